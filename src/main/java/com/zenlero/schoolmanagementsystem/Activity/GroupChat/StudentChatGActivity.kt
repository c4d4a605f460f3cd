/*
 * Loads the students of the currently selected batch from the server and shows them in one
 * vertical list. onCreate applies the screenshot setting, gives the list its layout manager, then
 * starts the request. The batch id is read from the shared Links object when the request is built,
 * so whichever screen set it last decides which batch loads. Credentials come from the "School
 * App" preferences, with empty strings when absent. A success installs a new adapter; anything
 * else shows a short snackbar.
 */
package com.zenlero.schoolmanagementsystem.Activity.GroupChat

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.StudentGItemAdapter
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BatchStudent.BatchStudentListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The students of the batch in Links.selected_batch_id; a tap opens the chat with that student.
 */
class StudentChatGActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_chat_g)
        Links.set_screenshot_data(this)
        // The layout manager is set before the request so the list can lay out its rows as soon as
        // the adapter arrives.
        findViewById<RecyclerView>(R.id.student_rv_list).layoutManager = LinearLayoutManager(this)
        api_calling_for_batch_student_list()
    }

    private fun api_calling_for_batch_student_list() {
        val sharedPref = getSharedPreferences("School App", MODE_PRIVATE)
        ServiceCall.callGetBatchStudentList(
            this, sharedPref.getString("Auth_ID", ""), sharedPref.getString("Auth_Token", ""),
            sharedPref.getString("User_Type", ""), sharedPref.getString("Ins_id", ""), Links.selected_batch_id
        ).enqueue(object : Callback<BatchStudentListBaseResponse> {
            override fun onResponse(call: Call<BatchStudentListBaseResponse>, response: Response<BatchStudentListBaseResponse>) {
                // A missing body or missing success field gives null, which is not 1, so it falls
                // to the else branch: success 1 shows the list, 0 shows the message.
                if (response.body()?.success?.toInt() == 1) {
                    findViewById<RecyclerView>(R.id.student_rv_list).adapter =
                        StudentGItemAdapter(response.body()!!.studentListData, this@StudentChatGActivity)
                } else {
                    // With no body the text reads "null", because "" + null concatenates that
                    // word.
                    Links.Snackbar_Short(findViewById(R.id.main_layout), "" + response.body()?.message)
                }
            }

            override fun onFailure(call: Call<BatchStudentListBaseResponse>, t: Throwable) {
                Links.Snackbar_Short(findViewById(R.id.main_layout), "" + t.message)
            }
        })
    }
}
