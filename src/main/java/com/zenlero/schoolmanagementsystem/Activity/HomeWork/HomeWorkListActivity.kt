/*
 * Shows two lists of homework, running and previous, for the batch id held in Links, and lets a
 * homework be deleted after confirmation. onCreate sets the screenshot setting and both layout
 * managers, then loads the lists. A delete goes dialog, then server call, then on success a full
 * reload, which builds fresh adapters for both lists. Credentials come from the "School App"
 * preferences on every call. Failures and unsuccessful answers end in a short snackbar on
 * main_layout.
 */
package com.zenlero.schoolmanagementsystem.Activity.HomeWork

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.PerviousHWListItemAdapter
import com.cymevia.logisticbookingapp.Adpater.RunningHWListItemAdapter
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.HomeWorkList.HomeWorkListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener
import com.shashank.sony.fancydialoglib.Icon

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The running and previous homework of the batch in Links.selected_batch_id, kept in
 * Links.running_hw_list and Links.pervious_hw_list, which the rows' view buttons read.
 */
class HomeWorkListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_work_list)
        Links.set_screenshot_data(this)
        // Each list needs its own layout manager; a RecyclerView without one shows no rows.
        findViewById<RecyclerView>(R.id.running_hw_rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.pervious_hw_rv_list).layoutManager = LinearLayoutManager(this)
        api_calling_for_home_work_list()
    }

    private fun api_calling_for_home_work_list() {
        val sharedPref = getSharedPreferences("School App", MODE_PRIVATE)
        ServiceCall.callGetHomeWorkList(
            this, sharedPref.getString("Auth_ID", ""), sharedPref.getString("Auth_Token", ""),
            sharedPref.getString("User_Type", ""), sharedPref.getString("Ins_id", ""), Links.selected_batch_id
        ).enqueue(object : Callback<HomeWorkListBaseResponse> {
            override fun onResponse(call: Call<HomeWorkListBaseResponse>, response: Response<HomeWorkListBaseResponse>) {
                // A missing body or success field gives null, not 1, so it counts as a failure.
                if (response.body()?.success?.toInt() == 1) {
                    // Prefixing "" makes a non-null String for the adapters; with the default ""
                    // an absent user type stays empty.
                    val user_type = "" + sharedPref.getString("User_Type", "")
                    // Both lists are stored in Links as received, replacing the previous batch's
                    // lists, and the adapters are given those same references.
                    Links.running_hw_list = response.body()!!.runningHomeworkList
                    Links.pervious_hw_list = response.body()!!.previousHomeworkList
                    findViewById<RecyclerView>(R.id.running_hw_rv_list).adapter =
                        RunningHWListItemAdapter(user_type, Links.running_hw_list, this@HomeWorkListActivity)
                    findViewById<RecyclerView>(R.id.pervious_hw_rv_list).adapter =
                        PerviousHWListItemAdapter(user_type, Links.pervious_hw_list, this@HomeWorkListActivity)
                } else {
                    Links.Snackbar_Short(findViewById(R.id.main_layout), "" + response.body()?.message)
                }
            }

            override fun onFailure(call: Call<HomeWorkListBaseResponse>, t: Throwable) {
                Links.Snackbar_Short(findViewById(R.id.main_layout), "" + t.message)
            }
        })
    }

    /** Asks before deleting the homework with this id; Okay deletes it on the server. */
    fun delete_app_dilogbox(message: String, id: String?) {
        // The dialog only asks; the delete is sent from the positive button, with the id passed
        // straight through.
        FancyAlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.app_name))
            .setMessage(message)
            .setPositiveBtnText(resources.getString(R.string.okay))
            .setNegativeBtnText(resources.getString(R.string.cancel))
            .setAnimation(Animation.POP)
            .isCancellable(false)
            .setIcon(R.drawable.sad_face, Icon.Visible)
            .OnPositiveClicked(object : FancyAlertDialogListener {
                override fun OnClick() {
                    // The id given to the dialog is captured here, so the dialog deletes exactly
                    // the homework it was opened for.
                    api_calling_for_delete_home_work(id)
                }
            })
            .OnNegativeClicked(object : FancyAlertDialogListener {
                // Cancel sends nothing to the server.
                override fun OnClick() {
                }
            })
            .build()
    }

    /** Deletes the homework, then reloads both lists. */
    private fun api_calling_for_delete_home_work(id: String?) {
        // Uses the same stored credentials as the list call.
        val sharedPref = getSharedPreferences("School App", MODE_PRIVATE)
        ServiceCall.callDeleteHomeWork(
            this, sharedPref.getString("Auth_ID", ""), sharedPref.getString("Auth_Token", ""),
            sharedPref.getString("User_Type", ""), sharedPref.getString("Ins_id", ""), id
        ).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                // The server's message is shown whether or not the delete succeeded; with no body
                // it reads "null".
                Links.Snackbar_Short(findViewById(R.id.main_layout), "" + response.body()?.message)
                if (response.body()?.success?.toInt() == 1) {
                    // Reloading installs new adapters for both lists, so the deleted homework
                    // disappears only after the list call succeeds.
                    api_calling_for_home_work_list()
                }
            }

            // On a network failure the lists are left as they were.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                Links.Snackbar_Short(findViewById(R.id.main_layout), "" + t.message)
            }
        })
    }
}
