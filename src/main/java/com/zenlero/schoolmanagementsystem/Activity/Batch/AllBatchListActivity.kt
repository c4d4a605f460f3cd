/*
 * Shows the institute's batches in a two-column grid and lets the user buy a batch through
 * Razorpay Checkout. On create, the list is loaded with credentials read from the "School App"
 * preferences and passed to AllBatchItemAdapter, which also receives this activity. startPayment
 * saves the batch id and amount in Batch_id and Links.payment_amount before it opens checkout,
 * because the success callback gets only a payment id and must read those values back to post the
 * subscription. A successful subscription reloads the list.
 */
package com.zenlero.schoolmanagementsystem.Activity.Batch

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.google.android.material.snackbar.Snackbar
import com.cymevia.logisticbookingapp.Adpater.AllBatchItemAdapter
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener

import kotlinx.android.synthetic.main.activity_all_batch_list.*

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllBatchListActivity : AppCompatActivity(), PaymentResultListener {
    /**
     * Starts empty, so the adapter gets an empty list when no load has returned data yet. Each
     * successful load replaces the list rather than adding to it.
     */
    var batch_list: List<BatchListDatum> = ArrayList()
    /**
     * Written by startPayment and read later by api_calling_for_student_subscription, so it holds
     * the batch of the latest checkout. A second startPayment before the first result arrives
     * overwrites it.
     */
    var Batch_id: String = ""
    /**
     * Sent as the shipping address of the subscription. In this class only onResume assigns it,
     * and always to an empty string.
     */
    var shipping_addres: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for dark status bar icons so they stay readable over a light background.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_all_batch_list)

        // Runs after setContentView because these steps reach views through synthetic properties,
        // and those need the inflated layout.
        init()
        set_data()
        click_fun()
    }

    private fun init() {
        Links.set_screenshot_data(this@AllBatchListActivity)
        only_for_78()
    }

    private fun set_data() {
        // Two columns filled row by row, so five batches take three rows.
        batch_class_rv.layoutManager = GridLayoutManager(applicationContext, 2)

        api_calling_for_batch_list()
    }

    private fun click_fun() {
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Public because the subscription callback calls it again to reload the grid after a purchase.
     */
    public fun api_calling_for_batch_list() {
        // The overlay stays visible until one of the callbacks below hides it.
        loading_layout.visibility = View.VISIBLE
        var preference: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        // A missing key yields an empty string, which is sent as is, so the server's reply decides
        // what the user sees.
        var auth_id: String? = preference.getString("Auth_ID", "")
        var auth_token: String? = preference.getString("Auth_Token", "")
        var ins_ID: String? = preference.getString("Ins_id", "")
        var login_type: String? = preference.getString("User_Type", "")
        var serviceCall = ServiceCall.callGetBatchList(
            this@AllBatchListActivity,
            auth_id,
            auth_token,
            login_type,
            ins_ID
        )
        // Retrofit runs the request in the background and calls back on the main thread, so the
        // callbacks can touch views directly.
        serviceCall.enqueue(object : Callback<BatchListBaseResponse> {
            override fun onResponse(
                call: Call<BatchListBaseResponse>,
                response: Response<BatchListBaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    // Only a success value of 1 counts. A null body or success makes the
                    // comparison false, and the else branch then shows "null" because of the
                    // string concatenation.
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout.visibility = View.GONE

                        // If batchListData is null, the previous list is kept. The adapter is then
                        // rebuilt from old or empty data rather than failing.
                        if (response.body()!!.batchListData != null) {
                            batch_list = response.body()!!.batchListData
                        }

                        // A new adapter is made on every load instead of updating the old one.
                        batch_class_rv.adapter =
                            AllBatchItemAdapter(batch_list, this@AllBatchListActivity)
                    } else {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    loading_layout.visibility = View.GONE
                    // A non-2xx status shows the HTTP reason phrase, not the server's JSON
                    // message.
                    Snackbar.make(
                        main_layout,
                        "" + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<BatchListBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    fun startPayment(plan_amount: Int, batch_id: String) {
        // The amount is kept in rupees for the subscription and multiplied by 100 for checkout.
        // For example, plan_amount 499 stores "499" here and sends 49900 paise.
        Links.payment_amount = plan_amount.toString()
        Batch_id = batch_id

        val activity: Activity = this
        val co = Checkout()

        // Razorpay expects the amount in paise
        var amount: Int = plan_amount * 100
        co.setKeyID("YOUR_RAZORPAY_KEY_ID")
        co.setImage(R.drawable.app_logo)

        // Preference reads and JSON puts sit inside the try, so a JSONException or a failure to
        // open checkout is logged and shown instead of crashing the screen.
        try {
            var preferences: SharedPreferences =
                getSharedPreferences("School App", Context.MODE_PRIVATE)
            var phone_number: String? = preferences.getString("ContactNumber", "")
            var email: String? = preferences.getString("Email", "")
            var ins_id: String? = preferences.getString("Ins_id", "")
            val options = JSONObject()
            options.put("name", "" + resources.getString(R.string.app_name))
            options.put("description", "Instituted ID : " + ins_id)
            options.put("image", "" + R.drawable.splash)
            options.put("order_id", "")
            options.put("theme.color", "#3399cc")
            // INR pairs with the paise amount computed above.
            options.put("currency", "INR")
            options.put("amount", amount)
            options.put("prefill.email", "" + email)
            options.put("prefill.contact", "" + phone_number)
            // The result comes back through onPaymentSuccess or onPaymentError on this activity,
            // since the activity implements PaymentResultListener.
            co.open(activity, options)
        } catch (e: Exception) {
            Log.e("PaymentLog", "Error in starting Razorpay Checkout", e)
            Snackbar.make(main_layout, "" + e.message, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        Log.e("PaymentLog", "Sucess " + razorpayPaymentID)
        // For a null id, toString gives "null", and that text is sent as the payment id.
        api_calling_for_student_subscription(razorpayPaymentID.toString())
    }

    /**
     * A failed payment is only logged. The user sees no message and no subscription request is
     * made.
     */
    override fun onPaymentError(code: Int, response: String?) {
        Log.e("PaymentLog", "Error  " + response + " " + code)
    }

    private fun api_calling_for_student_subscription(payment_id: String) {
        loading_layout.visibility = View.VISIBLE
        var preference: SharedPreferences = this.getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )

        var auth_id: String? = preference.getString("Auth_ID", "")
        var auth_token: String? = preference.getString("Auth_Token", "")
        var login_type: String? = preference.getString("User_Type", "")
        var ins_ID: String? = preference.getString("Ins_id", "")

        // The amount comes from Links.payment_amount in rupees, not from the paise value sent to
        // checkout. The batch comes from Batch_id as set by the last startPayment.
        var serviceCall: Call<BaseResponse> = ServiceCall.callStudentSubscription(
            this@AllBatchListActivity,
            auth_id,
            auth_token,
            login_type,
            ins_ID,
            Batch_id,
            "",
            "",
            Links.payment_amount,
            payment_id,
            shipping_addres,
            "",
            "",
            ""
        )
        serviceCall.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(

                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {


                    if (response.body()?.success?.toInt() == 1) {
                        // Reloading shows the loading overlay again until the list call finishes.
                        api_calling_for_batch_list()
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()


                    } else {

                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {

                    Snackbar.make(
                        main_layout,
                        "" + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }

            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Public so code outside this class, such as the adapter it is given, can show this prompt on
     * a batch not yet bought.
     */
    public fun mes_batch_selected() {
        Snackbar.make(
            main_layout,
            "Please purchase this batch",
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Finishes directly without calling super, which here has the same effect as the default back
     * action.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, including the first one after onCreate.
        shipping_addres = ""
    }

    private fun only_for_78() {
    }
}
