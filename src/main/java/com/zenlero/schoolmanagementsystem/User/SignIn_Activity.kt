/*
 * Routes each launch by the stored login flag: a stored "True" skips the form and opens the home
 * screen for the saved user type, otherwise the sign-in layout is shown. A tap on the button
 * checks the two fields, sends them to the sign-in service asynchronously, stores the returned
 * profile and token in the "School App" preferences, and then opens the home screen that the
 * returned user type selects. A rejected reply or a network failure leaves the user on the form
 * with a snackbar.
 */
package com.zenlero.schoolmanagementsystem.User

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.zenlero.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.zenlero.schoolmanagementsystem.Activity.Admin.HomeTotalActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.HomeStudentActivity
import com.zenlero.schoolmanagementsystem.Activity.Teacher.HomeTeacherActivity
import com.zenlero.schoolmanagementsystem.Network.model.SignIn.SignIn
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The launcher. A signed-in user goes straight to the home of their role; anyone else signs in with
 * contact number and password, and the answer fills the "School App" keys that every logout clears.
 */
class SignIn_Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Returning before setContentView means the layout is never inflated on this path, and
        // open_home finishes the activity straight away.
        if (sp.getString("Is_Login", "") == "True") {
            open_home(sp.getString("User_Type", ""))
            return
        }

        setContentView(R.layout.activity_sign_in)

        findViewById<Button>(R.id.btn_sign_in).setOnClickListener {
            validation()
        }
    }

    private fun validation() {
        // Only the contact number is trimmed, so a password made only of spaces passes the empty
        // check and is sent as typed.
        val contact_number = findViewById<EditText>(R.id.et_contact_number).text.toString().trim()
        val password = findViewById<EditText>(R.id.et_password).text.toString()

        // Both error labels are cleared first so a corrected field loses its old message, and then
        // only the first failing field gets an error; with both fields empty, only the mobile
        // error shows.
        findViewById<TextView>(R.id.et_contact_number_error).text = null
        findViewById<TextView>(R.id.et_password_error).text = null

        if (contact_number.isEmpty()) {
            findViewById<TextView>(R.id.et_contact_number_error).setText(R.string.mobile_error)
        } else if (password.isEmpty()) {
            findViewById<TextView>(R.id.et_password_error).setText(R.string.password_error)
        } else {
            api_calling_for_sign_in(contact_number, password)
        }
    }

    private fun api_calling_for_sign_in(contact_number: String, password: String) {

        // The loading layout stays visible until one of the two callbacks below hides it.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE

        ServiceCall.callSignIn(this, contact_number, password).enqueue(object : Callback<SignIn> {
            override fun onResponse(call: Call<SignIn>, response: Response<SignIn>) {

                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                val body = response.body()
                // A 2xx reply is not enough on its own: the body must also carry success equal to
                // 1 (a Long); otherwise the server's message is shown.
                if (response.isSuccessful && body?.success == 1L) {
                    val data = body.data
                    // commit writes synchronously, so every key, Is_Login included, is stored
                    // before the home screen is started.
                    getSharedPreferences("School App", Context.MODE_PRIVATE).edit()
                        .putString("FullName", data.fullName)
                        .putString("ContactNumber", data.contactNumber)
                        .putString("Email", data.email)
                        .putString("Photo", data.photo)
                        .putString("Auth_ID", data.authId)
                        .putString("Auth_Token", data.authToken)
                        .putString("User_Type", data.userType)
                        .putString("Ins_id", data.insId)
                        .putString("Is_Login", "True")
                        .commit()
                    open_home(data.userType)
                } else {
                    Snackbar.make(findViewById(R.id.main_layout), "" + body?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<SignIn>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    private fun open_home(user_type: String?) {
        // Any other value, including null or the empty default, falls through to the student home;
        // for example, "3" opens HomeTeacherActivity and "7" opens HomeStudentActivity.
        val home = when (user_type) {
            "1" -> HomeTotalActivity::class.java
            "2" -> HomeActivity::class.java
            "3" -> HomeTeacherActivity::class.java
            else -> HomeStudentActivity::class.java
        }
        startActivity(Intent(this, home))
        // finish removes sign-in from the back stack, so Back from a home screen does not return
        // to this form.
        finish()
    }
}
