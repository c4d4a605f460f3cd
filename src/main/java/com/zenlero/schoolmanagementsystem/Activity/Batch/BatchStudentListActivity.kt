/*
 * Fetches the batch's members and join requests in one call from onCreate and shows them in two
 * lists. The request list is filtered as the search text changes. The request adapter exists from
 * construction but gets its rows only when the call succeeds, so the search box can call filter
 * before set_data. A successful reply first clears two shared lists in Links, then marks every
 * member selected and builds both adapters.
 */
package com.zenlero.schoolmanagementsystem.Activity.Batch

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.BatchInStudentItemAdapter
import com.cymevia.logisticbookingapp.Adpater.RequestStudtemAdapter
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BatchStudent.BatchStudentListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The students of the batch in "Batch_id" (checked: in the batch) and the students asking to join
 * it (unchecked), the requests filtered by the search text.
 */
class BatchStudentListActivity : AppCompatActivity() {

    /**
     * Created once, so the text watcher and the request list use the same adapter, even before any
     * data arrives.
     */
    var requestStudtemAdapter = RequestStudtemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_student_list)
        Links.set_screenshot_data(this)
        findViewById<RecyclerView>(R.id.batch_student_rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.request_student_rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<EditText>(R.id.serach_txt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Gets the whole current text after each edit, so typing "r" then "a" calls
                // filter("r") and then filter("ra").
                requestStudtemAdapter.filter(editable.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // Called last, after the layout managers and the watcher are set up.
        api_calling_for_batch_student_list()
    }

    private fun api_calling_for_batch_student_list() {
        // Missing credentials are sent as "", and a missing "Batch_id" extra is sent as null.
        val sharedPref = getSharedPreferences("School App", MODE_PRIVATE)
        ServiceCall.callGetBatchStudentList(
            this, sharedPref.getString("Auth_ID", ""), sharedPref.getString("Auth_Token", ""),
            sharedPref.getString("User_Type", ""), sharedPref.getString("Ins_id", ""), intent.getStringExtra("Batch_id")
        ).enqueue(object : Callback<BatchStudentListBaseResponse> {
            override fun onResponse(call: Call<BatchStudentListBaseResponse>, response: Response<BatchStudentListBaseResponse>) {
                // A null body, or a success other than 1, goes to the else branch, where a null
                // body makes the snackbar read "null".
                if (response.body()?.success?.toInt() == 1) {
                    // Both shared lists start empty on each successful load, before the new
                    // adapters are built.
                    Links.selected_student_ids_list.clear()
                    Links.no_request_student.clear()
                    val students = response.body()!!.studentListData
                    for (student in students) {
                        // Marked before the adapter is built, so every member row binds as
                        // selected.
                        student.setIs_selected(true)
                    }
                    findViewById<RecyclerView>(R.id.batch_student_rv_list).adapter =
                        BatchInStudentItemAdapter(students, this@BatchStudentListActivity)
                    requestStudtemAdapter.set_data(response.body()!!.requestStudentList, this@BatchStudentListActivity)
                    findViewById<RecyclerView>(R.id.request_student_rv_list).adapter = requestStudtemAdapter
                } else {
                    Links.Snackbar_Short(findViewById(R.id.main_layout), "" + response.body()?.message)
                }
            }

            override fun onFailure(call: Call<BatchStudentListBaseResponse>, t: Throwable) {
                // Network or parse failures show the throwable's message, or "null" if it has
                // none.
                Links.Snackbar_Short(findViewById(R.id.main_layout), "" + t.message)
            }
        })
    }
}
