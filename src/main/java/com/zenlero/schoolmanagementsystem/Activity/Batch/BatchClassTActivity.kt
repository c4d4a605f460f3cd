/*
 * Shows a two-column grid of batches for one module, chosen by the "module_id" extra, and lets the
 * user pay for a batch through Razorpay Checkout. onCreate sets up the screen and loads the list,
 * and onResume loads it again, so the list is fetched on first show and each time the screen comes
 * back to the front. Fetched batches are kept in the shared Links.batch_list, which
 * set_live_class_data filters and hands to an adapter picked by module. startPayment stores the
 * amount in Links.payment_amount and the batch in Batch_id; onPaymentSuccess reads both to record
 * the subscription, then reloads the list.
 */
package com.zenlero.schoolmanagementsystem.Activity.Batch

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Adapter.Batch.total.BatchVideoCourseItemAdapter
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.google.android.material.snackbar.Snackbar
import com.cymevia.logisticbookingapp.Adpater.BatchItemTAdapter
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener

import kotlinx.android.synthetic.main.activity_batch_class_t.*

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements PaymentResultListener so that Razorpay Checkout reports the payment outcome back to
 * onPaymentSuccess or onPaymentError.
 */
class BatchClassTActivity : AppCompatActivity(), PaymentResultListener {
    /**
     * Set in init from the intent; a missing extra becomes the text "null" through toString(),
     * which matches no module branch, so no title is set and BatchItemTAdapter is used.
     */
    var module_id = ""
    /**
     * Written only by startPayment and read after a successful payment, so it holds the batch of
     * the most recent payment attempt.
     */
    var Batch_id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decor = this.window.decorView
        // Assigning instead of OR-ing replaces any other system UI flags with the light status bar
        // flag alone.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_batch_class_t)
        // init must run first because click_fun and the list request both read module_id, which
        // init sets.
        init()
        click_fun()
        // onResume runs right after onCreate, so on first launch the list is requested twice.
        api_calling_for_batch_list()
    }

    private fun init() {
        module_id = intent.getStringExtra("module_id").toString()
        // The batch grid always has two columns.
        batch_class_rv.setLayoutManager(GridLayoutManager(this.applicationContext, 2))
        val settings = getSharedPreferences("School App", MODE_PRIVATE)
        // For User_Type "4" the add button is hidden; the same value later limits live classes to
        // upcoming batches.
        if ((settings.getString("User_Type", "") == "4")) {
            batch_class_detail_fab.visibility = View.GONE
        }


        // Maps module ids to titles; "6" or any other value leaves the layout's own title text.
        if (module_id.equals("1")) {
            tvTitle.text = "" + resources.getString(R.string.live_classes)
        } else if (module_id.equals("2")) {
            tvTitle.text = "" + resources.getString(R.string.video_courses)
        } else if (module_id.equals("3")) {
            tvTitle.text = "" + resources.getString(R.string.tests_series)
        } else if (module_id.equals("4")) {
            tvTitle.text = "" + resources.getString(R.string.ebook)
        } else if (module_id.equals("5")) {
            tvTitle.text = "" + resources.getString(R.string.free_study_material)
        } else if (module_id.equals("7")) {
            tvTitle.text = "" + resources.getString(R.string.daily_quiz)
        }
    }

    private fun click_fun() {
        ivBack.setOnClickListener { v: View? -> finish() }
        batch_class_detail_fab.setOnClickListener { view: View? ->
            if (module_id.equals("2")) {
                val intent = Intent(this, AddBatchClassActivity::class.java)
                intent.putExtra("Batch_id", "0")
                intent.putExtra("Batch_Amount", "0")
                intent.putExtra("Edit", "no")
                intent.putExtra("Module_id", "1")
                startActivity(intent)
            } else {
                val intent = Intent(this, AddBatchClassActivity::class.java)
                intent.putExtra("Batch_id", "0")
                intent.putExtra("Batch_Amount", "0")
                intent.putExtra("Edit", "no")
                intent.putExtra("Module_id", "" + module_id)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        api_calling_for_batch_list()
    }

    /**
     * Reads the session values from the "School App" preferences, with missing ones sent as empty
     * strings, requests the batch list and fills the grid from the reply.
     */
    fun api_calling_for_batch_list() {
        loading_layout.visibility = View.VISIBLE
        val settings = getSharedPreferences("School App", MODE_PRIVATE)
        val Auth_ID = settings.getString("Auth_ID", "")
        val Auth_Token = settings.getString("Auth_Token", "")
        val Ins_id = settings.getString("Ins_id", "")
        val User_Type = settings.getString("User_Type", "")
        // module "2" batches are requested as module "1"
        val request_module_id = if (module_id.equals("2")) {
            "1"
        } else {
            module_id
        }

        ServiceCall.callGetBatchList2(
            this@BatchClassTActivity,
            Auth_ID, Auth_Token, User_Type, Ins_id, request_module_id
        ).enqueue(object : Callback<BatchListBaseResponse?> {
            override fun onResponse(
                call: Call<BatchListBaseResponse?>,
                response: Response<BatchListBaseResponse?>
            ) {
                // The loader is hidden first so that every reply path, success or error, ends with
                // it gone.
                loading_layout.setVisibility(View.GONE)
                if (response.isSuccessful) {
                    val success = response.body()?.success
                    // Links.batch_list is emptied and the current adapter notified before success
                    // is checked, so old entries do not remain in the shared list after an error
                    // reply.
                    Links.batch_list.clear()
                    findViewById<RecyclerView>(R.id.batch_class_rv).adapter?.notifyDataSetChanged()
                    // Only a success value of 1 fills the list; any other value shows the server's
                    // message.
                    if (success != null && success.toInt() == 1) {
                        loading_layout.setVisibility(View.GONE)
                        // A null batchListData leaves the shared list empty, but an adapter is
                        // still built for it.
                        if (response.body()!!.batchListData != null) {
                            Links.batch_list = response.body()!!.batchListData
                        }
                        set_live_class_data()
                    } else {
                        loading_layout.setVisibility(View.GONE)
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of throwing.
                        Snackbar.make(main_layout,""+response.body()?.message,Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    loading_layout.setVisibility(View.GONE)
                    Snackbar.make(main_layout,""+response.message(),Snackbar.LENGTH_LONG).show()
                }
            }
            // Network or parsing failures show the throwable's message in a snackbar.
            override fun onFailure(call: Call<BatchListBaseResponse?>, t: Throwable) {
                loading_layout.setVisibility(View.GONE)
                Snackbar.make(main_layout,""+t.message,Snackbar.LENGTH_LONG).show()
            }
        })

    }

    /**
     * Picks the adapter by module: modules "1" and "2" use BatchVideoCourseItemAdapter, every
     * other module uses BatchItemTAdapter.
     */
    private fun set_live_class_data() {
        val settings: SharedPreferences = getSharedPreferences(
            "School App",
            MODE_PRIVATE
        )
        val User_Type = settings.getString("User_Type", "")
        // For module "1" and User_Type "4", only batches with status exactly "Upcoming" are kept;
        // for example, statuses Upcoming, Live, Upcoming leave two entries.
        if (module_id.equals("1")) {
            if ((User_Type == "4")) {
                Links.temp_batch_list.clear()
                for (i in 0 until Links.batch_list.size) {
                    Log.e("Batch_status", " " + Links.batch_list[i].getmBatchStatus())
                    if (Links.batch_list[i].getmBatchStatus().equals("Upcoming")) {
                        Links.temp_batch_list.add(Links.batch_list[i])
                    }
                }
                Links.batch_list.clear()
                // After this, Links.batch_list and Links.temp_batch_list refer to the same list,
                // so the clear on the next fetch empties both.
                Links.batch_list = Links.temp_batch_list
            }
            val live_class_recycler: RecyclerView = findViewById(R.id.batch_class_rv)
            val video_course_item_adapter = BatchVideoCourseItemAdapter(
                "" + User_Type,
                module_id,
                Links.batch_list,
                this
            )
            live_class_recycler.setAdapter(video_course_item_adapter)
        } else if (module_id.equals("2")) {
            val live_class_recycler: RecyclerView = findViewById(R.id.batch_class_rv)
            val video_course_item_adapter = BatchVideoCourseItemAdapter(
                "" + User_Type,
                module_id,
                Links.batch_list,
                this
            )
            live_class_recycler.setAdapter(video_course_item_adapter)
        } else {
            val live_class_recycler: RecyclerView = findViewById(R.id.batch_class_rv)
            val batch_item_adapter = BatchItemTAdapter(
                "" + User_Type,
                module_id,
                Links.batch_list,
                this
            )
            live_class_recycler.setAdapter(batch_item_adapter)
        }
    }

    /**
     * Public so that code holding this activity can start a payment for a batch with a whole-rupee
     * amount.
     */
    fun startPayment(plan_amount: Int, batch_id: String) {
        // The value stays in rupees, e.g. "499", and is sent unchanged with the subscription after
        // payment.
        Links.payment_amount = plan_amount.toString().toString()
        Batch_id = batch_id
        // Razorpay expects the amount in paise, so 499 rupees becomes 49900.
        val amount = plan_amount * 100
        // initialize Razorpay account.
        val checkout = Checkout()

        // set the key id
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID")

        // set image
        checkout.setImage(R.drawable.app_logo)

        // initialize json object
        val `object`: JSONObject

        // to put activity
        val activity: Activity = this

        // put try catch block
        try {
            val User_shared: SharedPreferences =
                activity.getSharedPreferences("School App", MODE_PRIVATE)
            // Missing preference values give empty strings, so the prefill fields are sent empty.
            val ContactNumber: String? = User_shared.getString("ContactNumber", "")
            val Email: String? = User_shared.getString("Email", "")
            val Instituted_ID: String? = User_shared.getString("Ins_id", "")

            // put your company name
            `object` = JSONObject()
            `object`.put("name", "" + resources.getString(R.string.app_name))
            `object`.put(
                "description",
                "" + "Instituted ID : " + Instituted_ID
            )

            // put image here if required
            `object`.put("image", "2131230818")

            // put order id if created earlier
            `object`.put("order_id", "")

            // put theme color
            `object`.put("theme.color", "#3399cc")

            // put currency of payment
            `object`.put("currency", "INR")

            // put payment amount
            `object`.put("amount", amount)

            // put email address
            `object`.put("prefill.email", "" + Email)

            // put mobile number
            `object`.put("prefill.contact", "" + ContactNumber)

            // open razorpay to checkout activity
            checkout.open(activity, `object`)

        } catch (e: java.lang.Exception) {
            // Failures in building the options or opening Checkout are logged and shown; Batch_id
            // and Links.payment_amount keep the values set above.
            Log.e("BatchPay", "Error in starting Razorpay Checkout", e);
            Snackbar.make(main_layout, "" + e.message, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * A null payment id becomes the text "null" through toString() and is still sent to the
     * server.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        Log.e("BatchPay", "Sucess " + razorpayPaymentID.toString())
        api_calling_for_student_subscription(razorpayPaymentID.toString().toString())
    }

    /**
     * Payment errors are only logged; no message is shown and no request is made.
     */
    override fun onPaymentError(code: Int, response: String?) {
        Log.e("BatchPay", "Error  " + response.toString() + " " + code.toString())
    }

    /**
     * Must run after startPayment, since it sends Batch_id and Links.payment_amount as set there;
     * the empty-string arguments are sent as they are.
     */
    private fun api_calling_for_student_subscription(payment_id: String) {
        loading_layout.visibility = View.VISIBLE
        val settings = getSharedPreferences("School App", MODE_PRIVATE)
        val Auth_ID = settings.getString("Auth_ID", "")
        val Auth_Token = settings.getString("Auth_Token", "")
        val User_Type = settings.getString("User_Type", "")
        val Ins_id = settings.getString("Ins_id", "")
        val temp_livedata = ServiceCall.callStudentSubscription(
            this@BatchClassTActivity,
            Auth_ID, Auth_Token, User_Type, Ins_id,
            Batch_id, "", "", Links.payment_amount, payment_id,
            "", "", "", ""
        )
        temp_livedata.enqueue(object : Callback<BaseResponse?> {
            override fun onResponse(
                call: Call<BaseResponse?>,
                response: Response<BaseResponse?>,
            ) {
                // The loader is hidden on every reply before the result is checked.
                loading_layout.setVisibility(View.GONE)
                if (response.isSuccessful) {
                    val temp = response.body()?.success
                    if (temp != null && temp.toInt() == 1) {
                        // A confirmed subscription triggers a fresh list request, which shows its
                        // own loader and replaces Links.batch_list.
                        api_calling_for_batch_list()
                        Snackbar.make(main_layout,""+response.body()?.message,Snackbar.LENGTH_LONG).show()
                    } else {
                        Snackbar.make(main_layout,""+response.body()?.message,Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(main_layout,""+response.message(),Snackbar.LENGTH_LONG).show()
                }
            }

            // Network or parsing failures leave the subscription unrecorded on this screen and
            // only show the error text.
            override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                loading_layout.setVisibility(View.GONE)
                Snackbar.make(main_layout,""+t.message,Snackbar.LENGTH_LONG).show()
            }
        })

    }
}
