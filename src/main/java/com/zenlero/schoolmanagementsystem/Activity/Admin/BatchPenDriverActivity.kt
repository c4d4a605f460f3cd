/*
 * Shows an admin screen with either a batch list or a pen-drive batch list, fetches both lists
 * from the server and gives each one to its own RecyclerView adapter. onCreate reads the "type"
 * extra, picks which list and title to show, then requests the data. The results go into shared
 * lists on Links, which the adapters read. A purchase goes through startPayment, which records the
 * amount and batch id and opens the Razorpay checkout; on success a subscription request is sent
 * with that payment id, and the batch list is fetched again.
 */
package com.zenlero.schoolmanagementsystem.Activity.Admin

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.google.android.material.snackbar.Snackbar
import com.cymevia.logisticbookingapp.Adpater.BatchDashboardItemAdapter
import com.cymevia.logisticbookingapp.Adpater.PDBatchItemAdapter
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements PaymentResultListener so the Razorpay checkout opened here reports its result to
 * onPaymentSuccess or onPaymentError on this activity.
 */
class BatchPenDriverActivity : AppCompatActivity(), PaymentResultListener {
    /**
     * Holds the "type" extra as text; "0" selects the batch view, and any other value selects the
     * pen-drive view.
     */
    var Type: String = ""
    /**
     * These fields are sent unchanged as the buyer and shipping fields of the subscription request
     * in api_calling_for_student_subscription.
     */
    var name: String =""
    var mobile_no: String =""
    var shipping_addres: String =""
    var city: String =""
    var state: String =""
    var pincode: String =""
    /**
     * Set by startPayment and read later when the payment succeeds, so it ties the checkout to the
     * batch being bought.
     */
    var Batch_id: String =""
    /**
     * init runs before set_data because set_data uses the Type that init reads and starts the
     * fetch that attaches adapters to the RecyclerViews init configures.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_batch_pen_driver)
        init()
        set_data()
        click_fun()
    }
    private fun init() {
        // If the extra is absent, getStringExtra returns null and toString() turns it into "null",
        // so Type is never null and such a launch shows the pen-drive view.
        Type = intent.getStringExtra("type").toString()
        // Both RecyclerViews get layout managers even though only one is visible, since each
        // successful fetch gives both of them adapters.
        findViewById<RecyclerView>(R.id.batch_dashboard_rv_78).layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.PD_batch_rv_78).layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
    }

    private fun set_data() {
        // Compares content. For example, "0" shows the batch list, hides the pen-drive list and
        // uses the batch title, while "1" or "null" does the opposite.
        if (Type.equals("0")) {
            findViewById<RecyclerView>(R.id.batch_dashboard_rv_78).visibility=View.VISIBLE
            findViewById<RecyclerView>(R.id.PD_batch_rv_78).visibility=View.GONE
            findViewById<TextView>(R.id.tvTitle).text = "" + resources.getString(R.string.batch_name)
        }
        else
        {
            findViewById<RecyclerView>(R.id.batch_dashboard_rv_78).visibility=View.GONE
            findViewById<RecyclerView>(R.id.PD_batch_rv_78).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tvTitle).text = "" + resources.getString(R.string.Pen_drives_name)
        }
        // The fetch runs in either mode, because one response fills both lists.
        api_calling_for_batch_list()
    }
    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener{
            finish()
        }
    }
    private fun api_calling_for_batch_list() {
        // The loading overlay stays visible until one of the callbacks below hides it.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.VISIBLE
        // Missing preference keys become empty strings and are sent as they are.
        val sharedPreferences: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val admin_uid: String = sharedPreferences.getString("Auth_ID", "").toString()
        val admin_token: String = sharedPreferences.getString("Auth_Token", "").toString()
        val ins_id: String = sharedPreferences.getString("Ins_id", "").toString()
        val user_type: String = sharedPreferences.getString("User_Type", "").toString()
        // The call runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, which lets them change views directly.
        ServiceCall.callGetBatchList(this@BatchPenDriverActivity, admin_uid, admin_token, user_type, ins_id).enqueue(
            object :
                Callback<BatchListBaseResponse> {
                override fun onResponse(
                    call: Call<BatchListBaseResponse>, response: Response<BatchListBaseResponse>)
                {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                    if (response.isSuccessful)
                    {
                        val success = response?.body()?.success
                        // All three shared lists are cleared before success is checked, so a
                        // response whose success is not 1 leaves them empty.
                        Links.batch_list.clear()
                        Links.pendrive_batch_list.clear()
                        Links.dashboard_batch_list.clear()
                        // Only a success value of 1 fills the lists; a null value or any other
                        // number shows the body message, which prints as "null" when the body is
                        // missing.
                        if (success != null && success.toInt() == 1) {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                            if (response?.body()!!.batchListData != null) {
                                Links.batch_list = response?.body()!!.batchListData
                                // Assigns the same list object, so the is_selected changes below
                                // also show in batch_list, which is the list
                                // BatchDashboardItemAdapter receives.
                                Links.dashboard_batch_list = Links.batch_list
                                // Deselect all batches, then preselect the first one
                                for(i in 0 .. Links.dashboard_batch_list.size-1)
                                {
                                    Links.dashboard_batch_list.get(i).is_selected=false
                                    // On the last pass the first item is selected. With size 3,
                                    // items 0, 1 and 2 are cleared and then item 0 is set at i=2.
                                    // With size 1 both happen at i=0. With an empty list the range
                                    // 0..-1 is empty and nothing is selected.
                                    if(i==Links.dashboard_batch_list.size-1)
                                    {
                                        Links.dashboard_batch_list.get(0).is_selected=true
                                    }
                                }
                            }
                            if (response?.body()!!.mPenDriveBatchListData != null) {
                                Links.pendrive_batch_list= response?.body()!!.mPenDriveBatchListData
                                Log.e("Size"," "+Links.pendrive_batch_list.size)
                                // Every pen-drive entry starts unselected, and unlike the batch
                                // list none is preselected.
                                for(i in 0 .. Links.pendrive_batch_list.size-1)
                                {
                                    Links.pendrive_batch_list.get(i).is_selected=false
                                }
                            }
                            // New adapters replace the old ones on each successful response, and
                            // each receives this activity.
                            findViewById<RecyclerView>(R.id.batch_dashboard_rv_78).adapter= BatchDashboardItemAdapter(Links.batch_list,this@BatchPenDriverActivity)
                            findViewById<RecyclerView>(R.id.PD_batch_rv_78).adapter= PDBatchItemAdapter(Links.pendrive_batch_list,this@BatchPenDriverActivity)
                        }
                        else {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                            Snackbar.make(
                                findViewById<RelativeLayout>(R.id.main_layout),
                                ""+response?.body()?.message,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                    else {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            ""+response.message(),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
                override fun onFailure(call: Call<BatchListBaseResponse>, t: Throwable)
                {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),"" + t.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            })
    }

    /**
     * Stores the amount as text in Links.payment_amount and the batch id in Batch_id; both are
     * read only after the checkout reports success, so this call must come first.
     */
    fun startPayment(plan_amount: Int, batch_id :String) {
        Links.payment_amount=plan_amount.toString()
        Batch_id=batch_id
        // Razorpay expects the amount in paise
        val amount = plan_amount * 100
        val activity: Activity = this
        var co = Checkout()
        co.setKeyID("YOUR_RAZORPAY_KEY_ID")
        co.setImage(R.drawable.app_logo)
        try {
            val sharedPreferences: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
            val mobile_no: String = sharedPreferences.getString("ContactNumber", "").toString()
            val email: String = sharedPreferences.getString("Email", "").toString()
            val ins_id: String = sharedPreferences.getString("Ins_id", "").toString()

            val options = JSONObject()
            options.put("name", "" + resources.getString(R.string.app_name))
            options.put("description", "Instituted ID : " + ins_id)
            options.put("image", "2131230818")
            options.put("order_id", "")
            options.put("theme.color", "#3399cc")
            options.put("currency", "INR")
            // Sends the converted amount, so a plan_amount of 499 is sent as 49900.
            options.put("amount", amount)
            options.put("prefill.email", "" + email)
            options.put("prefill.contact", "" + mobile_no)
            // Opens the checout UI, and the outcome comes back through the PaymentResultListener
            // methods. Any exception while building the options or opening the checkout is logged
            // and shown in a Snackbar.
            co.open(activity, options)
        } catch (e: Exception) {
            Log.e("Naimeee", "Error in starting Razorpay Checkout", e)
            Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + e.message, Snackbar.LENGTH_LONG).show()
        }
    }
    /**
     * Passes the payment id on, and toString() turns a null id into "null".
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        Log.e("Naimeee", "Sucess ${razorpayPaymentID}")
        api_calling_for_student_subscription(razorpayPaymentID.toString())
    }
    /**
     * A failed payment is only logged; no message is shown to the user and the loading overlay is
     * not touched.
     */
    override fun onPaymentError(code: Int, response: String?) {
        Log.e("Naimeee", "Error  $response $code")
    }
    /**
     * Posts the subscription using Batch_id and Links.payment_amount as captured by the most
     * recent startPayment call, together with the payment id from the checkout.
     */
    fun api_calling_for_student_subscription(
        payment_id: String
    )
    {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.VISIBLE
        val sharedPreferences: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val admin_uid: String = sharedPreferences.getString("Auth_ID", "").toString()
        val admin_token: String = sharedPreferences.getString("Auth_Token", "").toString()
        val user_type: String = sharedPreferences.getString("User_Type", "").toString()
        val ins_id: String = sharedPreferences.getString("Ins_id", "").toString()
        ServiceCall.callStudentSubscription(this@BatchPenDriverActivity,admin_uid,admin_token,user_type,ins_id,Batch_id,name,mobile_no,Links.payment_amount,payment_id,shipping_addres,city,state,pincode).enqueue(
            object :
                Callback<BaseResponse> {
                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>
                ) {
                    // The overlay is hidden for every response, whatever its outcome.
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                    if (response.isSuccessful) {
                        val success = response?.body()?.success
                        if (success != null && success.toInt() == 1) {
                            // Reloads the batch list, which shows the overlay again and rebuilds
                            // both adapters so the new subscription state appears.
                            api_calling_for_batch_list()
                            Snackbar.make(
                                findViewById<RelativeLayout>(R.id.main_layout),
                                ""+response?.body()?.message,
                                Snackbar.LENGTH_LONG
                            ).show()
                        } else {
                            Snackbar.make(
                                findViewById<RelativeLayout>(R.id.main_layout),
                                "" + response?.body()?.message,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.message(),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
                // A network failure only shows its message and does not retry.
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + t.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            })
    }
}
