/*
 * Loads the institute's students and shows them in a searchable list. A single adapter instance
 * lives for the whole activity. The search box filters that adapter on every edit, and the server
 * answer fills it through setData before it is attached to the list. Credentials come from the
 * "School App" preferences. The "type" intent extra is handed to the adapter as text, and failures
 * show a short snackbar.
 */
package com.zenlero.schoolmanagementsystem.Activity.Student

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.StudentChatItemAdapter
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.StudentList.StudentListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The institute's students with a search; a tap opens the student's details, or with "type" "0" a chat.
 */
open class StudentListActivity : AppCompatActivity() {

    /**
     * The adapter is created at construction, so the search watcher always has an adapter to
     * filter, even before the server answers.
     */
    var studentChatItemAdapter = StudentChatItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_list)
        Links.set_screenshot_data(this)
        findViewById<RecyclerView>(R.id.student_rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<EditText>(R.id.serach_txt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // The whole current text is passed after each edit, not just the changed
                // characters.
                studentChatItemAdapter.filter(editable.toString())
            }

            // Only the after-change hook is needed; this one and the next are left empty.
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // The request starts after the watcher is attached, so no text typed during loading is
        // missed.
        api_calling_for_student_list()
    }

    private fun api_calling_for_student_list() {
        val sharedPref = getSharedPreferences("School App", MODE_PRIVATE)
        ServiceCall.callGetStudentList(
            this, sharedPref.getString("Auth_ID", ""), sharedPref.getString("Auth_Token", ""),
            sharedPref.getString("User_Type", ""), sharedPref.getString("Ins_id", "")
        ).enqueue(object : Callback<StudentListBaseResponse> {
            override fun onResponse(call: Call<StudentListBaseResponse>, response: Response<StudentListBaseResponse>) {
                if (response.body()?.success?.toInt() == 1) {
                    // A missing "type" extra arrives as the text "null", because "" + null
                    // concatenates that word.
                    studentChatItemAdapter.setData(
                        "" + intent.getStringExtra("type"), response.body()!!.studentListData, this@StudentListActivity
                    )
                    // The adapter is attached only on success, so after a failure the list stays
                    // empty.
                    findViewById<RecyclerView>(R.id.student_rv_list).adapter = studentChatItemAdapter
                } else {
                    Links.Snackbar_Short(findViewById(R.id.main_layout), "" + response.body()?.message)
                }
            }

            override fun onFailure(call: Call<StudentListBaseResponse>, t: Throwable) {
                Links.Snackbar_Short(findViewById(R.id.main_layout), "" + t.message)
            }
        })
    }
}
