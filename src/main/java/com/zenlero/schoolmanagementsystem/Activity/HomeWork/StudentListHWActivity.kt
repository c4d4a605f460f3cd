/*
 * Loads the submissions for one homework, whose id arrives in the "Home_id" intent extra, and
 * shows them in a list. Before the adapter is built, the shared Links.checked_status_list is
 * rebuilt so it has one unticked entry for each submission. Credentials come from the "School App"
 * preferences. Failures show a short snackbar.
 */
package com.zenlero.schoolmanagementsystem.Activity.HomeWork

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.StundentHWItemAdapter
import com.zenlero.schoolmanagementsystem.Model.Checked
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.HomeworkSubmittedStudList.SubmittedStudListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The students' submissions of the homework in "Home_id", each with its tick in
 * Links.checked_status_list.
 */
class StudentListHWActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_list_h_w)
        Links.set_screenshot_data(this)
        findViewById<RecyclerView>(R.id.student_hw_rv_list).layoutManager = LinearLayoutManager(this)
        api_calling_for_submitted_list()
    }

    private fun api_calling_for_submitted_list() {
        val sharedPref = getSharedPreferences("School App", MODE_PRIVATE)
        // If the "Home_id" extra is missing, null is sent as the homework id.
        ServiceCall.callGetHomeworkSubmittedStudList(
            this, sharedPref.getString("Auth_ID", ""), sharedPref.getString("Auth_Token", ""),
            sharedPref.getString("User_Type", ""), sharedPref.getString("Ins_id", ""), intent.getStringExtra("Home_id")
        ).enqueue(object : Callback<SubmittedStudListBaseResponse> {
            override fun onResponse(call: Call<SubmittedStudListBaseResponse>, response: Response<SubmittedStudListBaseResponse>) {
                if (response.body()?.success?.toInt() == 1) {
                    val submitted = response.body()!!.submittedData
                    // Clearing first drops ticks left from an earlier load; for example, 3
                    // submissions give exactly 3 Checked(false) entries at indexes 0 to 2.
                    Links.checked_status_list.clear()
                    for (i in submitted.indices) {
                        Links.checked_status_list.add(Checked(false))
                    }
                    // The adapter is built only after the tick list matches the submissions in
                    // length, index for index.
                    findViewById<RecyclerView>(R.id.student_hw_rv_list).adapter =
                        StundentHWItemAdapter(submitted, this@StudentListHWActivity)
                } else {
                    Links.Snackbar_Short(findViewById(R.id.main_layout), "" + response.body()?.message)
                }
            }

            override fun onFailure(call: Call<SubmittedStudListBaseResponse>, t: Throwable) {
                Links.Snackbar_Short(findViewById(R.id.main_layout), "" + t.message)
            }
        })
    }
}
