/*
 * Loads the questions of one test and shows them in a vertical list. onCreate calls init, which
 * reads the "Test_id" extra, sets the layout manager and starts the request at once; click_fun
 * only wires the back button. The request also sends the shared Links.selected_batch_id as it
 * stands at call time. On a reply with success 1 and a question list, the list is stored in
 * Links.test_question_list and that same object is passed to QuestionListItemAdapter. Every other
 * outcome hides the loading overlay and shows a Snackbar in main_layout, except a success reply
 * without a list, which leaves the screen as it was.
 */
package com.zenlero.schoolmanagementsystem.Activity.Test

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.TestQuestion.TestQuestionBaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.google.android.material.snackbar.Snackbar
import com.cymevia.logisticbookingapp.Adpater.QuestionListItemAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DisplayAllQuestionsActivity : AppCompatActivity() {

    /**
     * Set from the "Test_id" extra in init; a missing extra becomes the text "null" through the
     * string template.
     */
    var test_id: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        setContentView(R.layout.activity_display_all_questions)

        init()
        click_fun()
    }

    private fun init() {

        Links.set_screenshot_data(this)

        // test_id must be set before the request on the next lines reads it.
        test_id = "${intent.getStringExtra("Test_id")}"
        val layoutmanager: LinearLayoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.display_question_rv).layoutManager = layoutmanager

        // The request starts from init, so it runs again each time onCreate runs, including when
        // the activity is re-created.
        api_calling_for_get_test_detail()
    }

    private fun click_fun() {

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    //apicalling
    private fun api_calling_for_get_test_detail() {

        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE

        val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val authid = sp.getString("Auth_ID", "")
        val authtoken = sp.getString("Auth_Token", "")
        val usertype = sp.getString("User_Type", "")
        val instituteid = sp.getString("Ins_id", "")

        // Besides test_id, the request sends Links.selected_batch_id, read from shared state at
        // the moment the call is built.
        val service_call =
            ServiceCall.callGetTestQuestion(
                this,
                authid,
                authtoken,
                usertype,
                instituteid,
                test_id,
                Links.selected_batch_id
            )

        service_call.enqueue(object : Callback<TestQuestionBaseResponse> {
            override fun onResponse(
                call: Call<TestQuestionBaseResponse>,
                response: Response<TestQuestionBaseResponse>
            ) {

                // The overlay is hidden before any branching, so every path below leaves it
                // hidden.
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                if (response.isSuccessful) {
                    val code = response.body()?.success

                    // A null body or success field makes this comparison false, so those replies
                    // also show the body message.
                    if (code?.toInt() == 1) {

                        // A success reply without a question list shows nothing and leaves the
                        // previous Links.test_question_list in place.
                        if (response.body()!!.testQuestionListData != null) {
                            Links.test_question_list = response.body()!!.testQuestionListData

                            findViewById<RecyclerView>(R.id.display_question_rv).adapter =
                                QuestionListItemAdapter(
                                    Links.test_question_list,
                                    this@DisplayAllQuestionsActivity,
                                )
                        }

                    } else {
                        // The "" + prefix turns a null body or message into the text "null".
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }

                } else {
                    // An HTTP error has no parsed body: its status text is shown.
                    Snackbar.make(
                        findViewById(R.id.main_layout),
                        "" + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            // Called when no HTTP response was received or the body could not be parsed; the
            // exception text is shown instead.
            override fun onFailure(call: Call<TestQuestionBaseResponse>, t: Throwable) {

                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                Snackbar.make(
                    findViewById(R.id.main_layout),
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }

        });

    }
}
