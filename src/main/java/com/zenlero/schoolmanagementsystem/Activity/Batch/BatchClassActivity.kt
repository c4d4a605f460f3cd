/*
 * Shows an institute's batches in two two-column grids, one for batches and one for pen-drive
 * batches, with a two-tab bar that keeps only one grid visible at a time. onCreate sets up the
 * views, fetches the list and wires the click handlers. The fetch runs again on every onResume, so
 * the grids reload when the user comes back from the add screen. The request uses the credentials
 * and user type stored in the "School App" shared preferences. Its response fills both adapters
 * and the shared lists on Links, and text typed in the search box filters whichever grid is
 * showing.
 */
package com.zenlero.schoolmanagementsystem.Activity.Batch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cymevia.logisticbookingapp.Adpater.BatchItemAdapter
import com.cymevia.logisticbookingapp.Adpater.PendriverItemAdapter

import kotlinx.android.synthetic.main.activity_batch_class.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BatchClassActivity : AppCompatActivity() {
    /**
     * Both adapters are created once with the activity and reused; each successful fetch hands
     * them new data instead of creating new ones.
     */
    var batchItemAdapter = BatchItemAdapter()
    var pendriverItemAdapter = PendriverItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_batch_class)
        // The order matters: init assigns batch_tab_layout, and click_fun reads it with !!, so
        // calling click_fun first would throw a NullPointerException.
        init()
        set_data()
        click_fun()


    }

    private fun init() {
        Links.set_screenshot_data(this)
        // The property starts null and is filled here; setupViewPager and the tab listener both
        // depend on this assignment.
        batch_tab_layout = findViewById(R.id.batchpendriver_tab_layout)
        batch_class_rv.layoutManager = GridLayoutManager(this.applicationContext, 2)
        pendrive_class_rv.layoutManager = GridLayoutManager(this.applicationContext, 2)
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // User type "4" gets no add button. Any other value, including the empty default when
        // nothing is stored, leaves it visible.
        if (pref.getString("User_Type", "").equals("4")) {
            batch_class_detail_fab.visibility = View.GONE
        }
        setupViewPager()
        only_for_78()
    }

    private fun set_data() {
        // onResume also calls this method after onCreate, so the list is requested twice on first
        // launch.
        api_calling_for_batch_list()

        serach_method()

    }


    private fun serach_method() {
        try {
            serach_txt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The batch grid's visibility tells which tab is active, because the tab
                    // listener toggles the two grids. The text goes only to the visible grid's
                    // adapter, and the hidden one is not told about it.
                    if (batch_class_rv.visibility == View.VISIBLE) {
                        batchItemAdapter.filter(s.toString())
                    } else {
                        pendriverItemAdapter.filter(s.toString())
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }


            })
        } catch (e: Exception) {

        }
    }

    private fun click_fun() {
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                finish()
            }

        })


        batch_class_detail_fab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val i = Intent(this@BatchClassActivity, AddBatchClassActivity::class.java)
                // The id and amount are sent as "0" and Edit as "no", because no existing batch is
                // chosen from this button.
                i.putExtra("Batch_id", "0")
                i.putExtra("Batch_Amount", "0")
                i.putExtra("Edit", "no")
                startActivity(i)
            }

        })



        batch_tab_layout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            //            Called when a tab enters the selected state.
            override fun onTabSelected(tab: TabLayout.Tab) {

                // Position 0 is the "Batch" tab, added first in setupViewPager; every other
                // position shows the pen-drive grid.
                if (tab.getPosition() == 0) {
                    batch_class_rv.setVisibility(View.VISIBLE)
                    pendrive_class_rv.setVisibility(View.GONE)
                } else {
                    batch_class_rv.setVisibility(View.GONE)
                    pendrive_class_rv.setVisibility(View.VISIBLE)

                }


            }

            override fun onTabUnselected(tab: TabLayout.Tab) {


            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })

    }

    override fun onResume() {
        super.onResume()
        api_calling_for_batch_list()
    }

    fun api_calling_for_batch_list() {
        // Every callback path hides this loader again: success, server error and network failure.
        loading_layout.visibility = View.VISIBLE

        var pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var Auth_id = pref.getString("Auth_ID", "")
        var Auth_Token = pref.getString("Auth_Token", "")
        var Insid = pref.getString("Ins_id", "")
        var User_Type = pref.getString("User_Type", "")

        // The request runs asynchronously. On Android, Retrofit delivers these callbacks on the
        // main thread, so the views are changed directly.
        ServiceCall.callGetBatchList(
            this@BatchClassActivity,
            Auth_id,
            Auth_Token,
            User_Type,
            Insid
        ).enqueue(object : Callback<BatchListBaseResponse> {
            override fun onResponse(
                call: Call<BatchListBaseResponse>,
                response: Response<BatchListBaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {

                    // A null body or null success gives null here, which is not 1, so it falls
                    // through to the Snackbar branch.
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout.visibility = View.GONE
                        // Both shared lists are cleared first. If either part of the response is
                        // null, its shared list stays empty and its adapter is not given new data.
                        Links.Temp_batch_list.clear()
                        Links.pendrive_Temp_batch_list.clear()
                        if (response.body()!!.batchListData != null) {
                            Links.Temp_batch_list = response.body()!!.batchListData
                            batchItemAdapter.set_Data(
                                response.body()!!.batchListData,
                                this@BatchClassActivity
                            )
                            // The adapter is set again after each fetch so the grid shows the data
                            // just passed in.
                            batch_class_rv.adapter = batchItemAdapter
                        }
                        if (response.body()!!.mPenDriveBatchListData != null) {
                            Links.pendrive_Temp_batch_list = response.body()!!.mPenDriveBatchListData
                            Log.e("Size", " ${Links.pendrive_Temp_batch_list.size}")
                            pendriverItemAdapter.set_Data(
                                Links.pendrive_Temp_batch_list,
                                this@BatchClassActivity
                            )
                            pendrive_class_rv.adapter = pendriverItemAdapter
                        }
                    } else {
                        loading_layout.visibility = View.GONE
                        // When success is not 1, the server's message is shown to the user.
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        )
                            .show()
                    }
                } else {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(
                        main_layout,
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    )
                        .show()
                }
            }

            // Runs when no usable response arrives, for example on a network error; the
            // throwable's message is shown.
            override fun onFailure(call: Call<BatchListBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG)
                    .show()
            }

        })
    }

    private fun setupViewPager() {


        // The order in which tabs are added fixes the positions read by the tab listener: 0 is
        // "Batch" and 1 is "Pen Drive".
        batch_tab_layout!!.addTab(batch_tab_layout!!.newTab().setText("Batch"));
        batch_tab_layout!!.addTab(batch_tab_layout!!.newTab().setText("Pen Drive"));
        batch_tab_layout!!.setTabGravity(TabLayout.GRAVITY_FILL)
        // This is set by hand because the first tab is selected while being added, before
        // click_fun registers the listener, so onTabSelected never runs for it.
        batch_class_rv.setVisibility(View.VISIBLE)
        pendrive_class_rv.setVisibility(View.GONE)


    }

    /**
     * This is nullable and assigned in init; after that it is always read with !!.
     */
    var batch_tab_layout: TabLayout? = null

    private fun only_for_78() {

    }

    /**
     * Shows the overlay with the image that Glide loads from img_url, and the close button hides
     * the overlay again. The close listener is set on every call, replacing the previous one.
     */
    fun open_full_img(img_url: String) {

        full_screen_img_layout.visibility = View.VISIBLE
        Glide.with(this).load(img_url).into(full_screen_img)


        iv_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                full_screen_img_layout.visibility = View.GONE

            }

        })

    }


}
