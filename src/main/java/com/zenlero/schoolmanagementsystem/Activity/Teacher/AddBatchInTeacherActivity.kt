/*
 * Fetches the batches of one teacher and shows them in a list where each batch can be marked as
 * allowed. onCreate calls init, set_data and click_fun in that order. init must run first, because
 * the request built in set_data sends teacher_id. Login values for the request come from the
 * "School App" preferences. A successful response replaces the shared Links.Inbatch_teacher_list,
 * and the same list object feeds the adapter and is later read by save_allowed_batch_ids.
 */
package com.zenlero.schoolmanagementsystem.Activity.Teacher

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Adapter.Teacher.BatchInTeacherItemAdapterJava
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.TeacherBatch.TeacherBaseReponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import java.io.File

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists a teacher's batches from the server. The action button collects the ids of allowed batches
 * into Links.selected_batch_ids, then closes the screen; no request is sent for that step.
 */
class AddBatchInTeacherActivity : AppCompatActivity() {

    /**
     * Stays null until a response arrives with success 1; each such response builds a new adapter.
     */
    var batchInTeacherItemAdapterJava: BatchInTeacherItemAdapterJava? = null

    var profile_File: File? = null

    /**
     * The "0" default never reaches the request, because init overwrites it with the "teacher_id"
     * extra before set_data runs.
     */
    var teacher_id: String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        setContentView(R.layout.activity_add_batch_in_teacher)

        init()
        set_data()
        click_fun()
    }

    private fun init() {

        // The string template turns a missing extra into the text "null" instead of a Kotlin null.
        teacher_id = "${intent.getStringExtra("teacher_id")}"

        val layoutmanager: LinearLayoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        // Only the layout manager is set here; the adapter is attached later, in the response
        // callback, once the batch list has arrived.
        findViewById<RecyclerView>(R.id.batchin_teacher_rv_list).layoutManager = layoutmanager
    }

    private fun set_data() {

        api_calling_for_teacher_batch_detail()
    }

    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        findViewById<FloatingActionButton>(R.id.delete_add_teacher_detail_fab).setOnClickListener {
            save_allowed_batch_ids()
        }
    }

    private fun api_calling_for_teacher_batch_detail() {

        // The overlay stays up until one of the two callbacks hides it.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE

        // A missing preference key gives "" rather than null, so the request is still built and
        // sent without a stored login.
        val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val authid = sp.getString("Auth_ID", "")
        val authtoken = sp.getString("Auth_Token", "")
        val usertype = sp.getString("User_Type", "")
        val instituteid = sp.getString("Ins_id", "")


        val service_call = ServiceCall.callTeacherBtachDetail(
            this, authid, authtoken, usertype, instituteid, teacher_id
        )

        // Retrofit on Android runs these callbacks on the main thread, so they can change views
        // directly.
        service_call.enqueue(object : Callback<TeacherBaseReponse> {
            override fun onResponse(
                call: Call<TeacherBaseReponse>,
                response: Response<TeacherBaseReponse>
            ) {

                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                // isSuccessful only checks for an HTTP 2xx status; the body's success field
                // decides the outcome at the app level.
                if (response.isSuccessful) {
                    val code = response.body()?.success

                    // Both shared lists are emptied on every 2xx reply. If success is not 1, the
                    // list stays empty and a later save joins nothing.
                    Links.Inbatch_teacher_list.clear()
                    Links.selected_student_ids_list.clear()

                    // A missing body or success field makes code null, and null is not equal to 1,
                    // so that case also goes to the Snackbar branch.
                    if (code?.toInt() == 1) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                        // save_allowed_batch_ids reads isAllow from this same list
                        // object, so it must stay the one passed to the adapter.
                        Links.Inbatch_teacher_list = response.body()!!.batchListData

                        batchInTeacherItemAdapterJava =
                            BatchInTeacherItemAdapterJava(
                                this@AddBatchInTeacherActivity,
                                Links.Inbatch_teacher_list
                            )
                        findViewById<RecyclerView>(R.id.batchin_teacher_rv_list).adapter =
                            batchInTeacherItemAdapterJava

                    } else {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                        // The "" + prefix turns a null message into the text "null" on screen.
                        Snackbar.make(
                            findViewById(R.id.tbatch_main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }

                } else {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                    Snackbar.make(
                        findViewById(R.id.tbatch_main_layout),
                        "" + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            // Retrofit calls this when no usable response exists, such as a network error or a
            // body that cannot be converted.
            override fun onFailure(call: Call<TeacherBaseReponse>, t: Throwable) {

                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                Snackbar.make(
                    findViewById(R.id.tbatch_main_layout),
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        });

    }

    /**
     * The result stays in the shared Links.selected_batch_ids after finish(). Example: allowed
     * batchIds 4 and 9 give "4,9", and no allowed batch gives "".
     */
    private fun save_allowed_batch_ids() {

        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE

        // The value is reset first, so pressing the button twice does not append the ids again.
        Links.selected_batch_ids = ""

        // Join the ids of all allowed batches into a comma-separated list
        for (i in 0..Links.Inbatch_teacher_list.size - 1) {
            // Only an isAllow value of exactly 1 counts; any other value leaves the batch out.
            if(Links.Inbatch_teacher_list[i].isAllow==1) {
                if (Links.selected_batch_ids.isEmpty()) {
                    Links.selected_batch_ids = Links.Inbatch_teacher_list[i].batchId
                } else {
                    Links.selected_batch_ids =
                        Links.selected_batch_ids + "," + Links.Inbatch_teacher_list[i].batchId
                }
            }
        }

        Log.e("Selected_student","" + Links.selected_batch_ids)

        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

        finish()

    }

}
