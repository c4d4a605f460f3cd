/*
 * Shows one batch's study material in three tabs (Videos, Notes, Downloads) under a horizontal
 * strip of folders, and, for User_Type "4", offers a Razorpay purchase of the batch. onCreate
 * reads ids from the launching intent, then sends three requests concurrently: one for folders,
 * one for video links and one for files. Each Retrofit callback writes its result into a shared
 * list on Links and installs a fresh adapter; Retrofit delivers these callbacks on the main thread
 * on Android, so they touch views directly. The folder_id field chooses which folder both material
 * lists are fetched for; the all-folders tile and set_data_folder_wisa change it. A payment runs
 * in this order: startPayment, then onPaymentSuccess, then the subscription request, which marks
 * purchase_status as bought.
 */
package com.zenlero.schoolmanagementsystem.Activity.StudyMaterial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Adapter.StudyMaterial.StudyMaterialItemTAdapter
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.FolderList.GetFolderListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.StudyMaterial.GetStudyMaterilBaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cymevia.logisticbookingapp.Adpater.FolderItemAdapter
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements PaymentResultListener because startPayment opens Razorpay Checkout with this
 * activity, and the result comes back through onPaymentSuccess or onPaymentError.
 */
class StudyMaterialTActivity : AppCompatActivity(), PaymentResultListener {

    /**
     * Request parameters are read once in init and reused by every API call and adapter. A missing
     * intent extra becomes the text "null", because both toString() on null and a string template
     * with null produce that text.
     */
    var batch_id: String = ""
    var chapter_id: String = ""
    var sub_folder_id: String = ""
    var sub_sub_folder_id: String = ""
    var module_id: String = ""
    var batch_name: String = ""
    var batch_price: String = ""
    /**
     * set_buy_btn compares this against the exact strings "true" and "false". For User_Type "4",
     * any other value, such as "null" from a missing extra, leaves the buy button as it already
     * was.
     */
    var purchase_status: String = ""
    /**
     * Holds the folder whose material both lists show, with "0" meaning no folder filter. The two
     * list-fetch methods take a parameter with the same name, which shadows this field inside
     * them.
     */
    var folder_id : String ="0"

    /**
     * init must run before the requests: it reads the intent ids those requests send, and it
     * attaches the layout managers the callbacks' adapters are shown in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = this.window.decorView
        // This assignment replaces all other system UI flags on the decor view and leaves only the
        // light-status-bar flag set.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // With FLAG_SECURE the system blocks screenshots of this window and does not show its
        // content on non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_study_material_t)

        init()
        click_fun()

        // The three calls are asynchronous and their callbacks can arrive in any order. onResume,
        // which runs right after onCreate, sends the two material requests again.
        api_calling_for_get_folder()
        api_calling_for_study_materil(folder_id)
        api_calling_for_study_material_for_notes(folder_id)

    }


    private fun init() {
        findViewById<RecyclerView>(R.id.video_study_material_rv).layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.notes_study_material_rv).layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.downloads_study_material_rv).layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        // A one-row horizontal grid, so the folders scroll sideways in a single line.
        findViewById<RecyclerView>(R.id.folder_rv).layoutManager =
            GridLayoutManager(applicationContext, 1, GridLayoutManager.HORIZONTAL, false)

        module_id = intent.getStringExtra("Module_id").toString()
        batch_name = intent.getStringExtra("Batch_name").toString()
        // Batch_price must be a plain whole-number string, because the buy button passes it to
        // Integer.parseInt.
        batch_price = "${intent.getStringExtra("Batch_price")}"
        purchase_status = intent.getStringExtra("Purchase_status").toString()
        batch_id = intent.getStringExtra("Batch_id").toString()
        chapter_id = "${intent.getStringExtra("Chapter_id")}"
        sub_folder_id = "${intent.getStringExtra("Sub_Folder_id")}"
        sub_sub_folder_id = "${intent.getStringExtra("Sub_Sub_Folder_id")}"

        // This "School App" preference file supplies the session values sent with every request:
        // Auth_ID, Auth_Token, Ins_id and User_Type.
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val UserType = sharedPreferences.getString("User_Type", "")
        // For User_Type "4" this hides the floating add button, the menu icon and the add-subject
        // row; every other type keeps them.
        if (UserType == "4")
        {
            findViewById<FloatingActionButton>(R.id.study_material_fab).visibility=View.GONE
            findViewById<ImageView>(R.id.menu_img).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.add_subject_rel).visibility=View.GONE
        }

        // Maps "2" to "1"; any other value is left unchanged.
        if (module_id == "2")
        {
            module_id = "1"
        }

        // Both list adapters read the title back from this TextView, so it has to be set before
        // any list callback runs.
        findViewById<TextView>(R.id.tvTitle_sub_sub).text = "" + batch_name

        // The tabs are added here, before click_fun registers its tab listener, so adding them
        // does not trigger onTabSelected. Until a tab is picked, the three lists keep the
        // visibility set in the layout.
        setupViewPager()
    }

    private fun click_fun()
    {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        // Opens ActivityStudyMaterial with every id sent as a string. folder_id is the current
        // filter ("0" for all folders), and position is always "0".
        findViewById<FloatingActionButton>(R.id.study_material_fab).setOnClickListener {

            val intent = Intent(this, ActivityStudyMaterial::class.java)
            intent.putExtra("Batch_id", "" + batch_id)
            intent.putExtra("Chapter_id", "" + chapter_id)
            intent.putExtra("Folder_id", "" + folder_id)
            intent.putExtra("Subfolder_id", "" + sub_folder_id)
            intent.putExtra("SubSubfolder_id", "" + sub_sub_folder_id)
            intent.putExtra("position", "0")

            startActivity(intent)

        }
        // Tab positions map to lists as 0 for videos, 1 for notes and any other position for
        // downloads. After each selection exactly one of the three RecyclerViews is visible;
        // reselecting a tab does nothing.
        findViewById<TabLayout>(R.id.study_material_tab_layout2)!!
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.position == 0) {
                        findViewById<RecyclerView>(R.id.video_study_material_rv).visibility =
                            View.VISIBLE
                        findViewById<RecyclerView>(R.id.notes_study_material_rv).visibility =
                            View.GONE
                        findViewById<RecyclerView>(R.id.downloads_study_material_rv).visibility =
                            View.GONE

                    } else if (tab.position == 1) {
                        findViewById<RecyclerView>(R.id.video_study_material_rv).visibility =
                            View.GONE
                        findViewById<RecyclerView>(R.id.notes_study_material_rv).visibility =
                            View.VISIBLE
                        findViewById<RecyclerView>(R.id.downloads_study_material_rv).visibility =
                            View.GONE
                    } else {
                        findViewById<RecyclerView>(R.id.video_study_material_rv).visibility =
                            View.GONE
                        findViewById<RecyclerView>(R.id.notes_study_material_rv).visibility =
                            View.GONE
                        findViewById<RecyclerView>(R.id.downloads_study_material_rv).visibility =
                            View.VISIBLE
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })

        // batch_price is treated as whole rupees. A non-numeric value, such as "null", makes
        // parseInt throw NumberFormatException before startPayment is entered.
        findViewById<Button>(R.id.btnContinue).setOnClickListener {
            startPayment(Integer.parseInt(batch_price))
        }
        // Resets the filter to "0" and reloads the folder strip, which also clears every folder's
        // selected flag, and then reloads both material lists.
        findViewById<RelativeLayout>(R.id.all_folder_rel).setOnClickListener {
            folder_id="0"
            api_calling_for_get_folder()
            api_calling_for_study_materil(folder_id)
            api_calling_for_study_material_for_notes(folder_id)
        }
        findViewById<Button>(R.id.btn_add_chapter).setOnClickListener { add_folder_type_dialogbox() }
    }

    /**
     * Fetches material of type "video link" for the given folder into Links.Study_Material_list
     * and rebuilds the videos adapter. Unlike the notes fetch, it sends the intent's sub folder
     * ids rather than "0".
     */
    private fun api_calling_for_study_materil(folder_id: String)
    {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val AuthId = sharedPreferences.getString("Auth_ID", "")
        val AuthToken = sharedPreferences.getString("Auth_Token", "")
        val ins_id = sharedPreferences.getString("Ins_id", "")
        val UserType = sharedPreferences.getString("User_Type", "")

        val serviceCall : Call<GetStudyMaterilBaseResponse> = ServiceCall.callStudyMaterilList2(this,AuthId,
            AuthToken,UserType,ins_id,batch_id, chapter_id,folder_id,sub_folder_id,sub_sub_folder_id,"video link")
        serviceCall.enqueue(object : Callback<GetStudyMaterilBaseResponse> {
            override fun onFailure(call: Call<GetStudyMaterilBaseResponse>, t: Throwable)
            {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<GetStudyMaterilBaseResponse>, response: Response<GetStudyMaterilBaseResponse>)
            {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                // Every HTTP-successful reply clears the shared list before success is checked. So
                // a body whose success is not 1 leaves the list empty, while an HTTP error leaves
                // it as it was.
                if (response.isSuccessful)
                {
                    Links.Study_Material_list.clear()

                    if (response.body()?.success?.toInt() == 1)
                    {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        // If studyMaterialList is null, the cleared list stays in place and the
                        // adapter gets an empty list.
                        if (response.body()!!.studyMaterialList != null)
                        {
                            Links.Study_Material_list = response.body()!!.studyMaterialList
                        }
                        // f_id is taken from the selection flags in Links.Folder_list, not from
                        // the folder_id field, and stays "0" if nothing is flagged. When several
                        // folders are flagged, the last one wins: flags false, true, true on ids
                        // 5, 7, 9 give "9".
                        var f_id = "0"
                        // For an empty list this range is 0..-1, which has no elements, so the
                        // loop body never runs.
                        for (i in 0..Links.Folder_list.size-1)
                        {
                            if (Links.Folder_list.get(i).isIs_selected)
                            {
                                f_id = Links.Folder_list.get(i).folderId
                            }
                        }
                        // The first argument "0" marks this as the video adapter; the notes
                        // adapter gets "1".
                        findViewById<RecyclerView>(R.id.video_study_material_rv).adapter =
                            StudyMaterialItemTAdapter("0",batch_id,chapter_id,
                                f_id,sub_folder_id,sub_sub_folder_id,
                                findViewById<TextView>(R.id.tvTitle_sub_sub).text.toString(),purchase_status,
                                UserType.toString(),Links.Study_Material_list,this@StudyMaterialTActivity)
                        // Called after each list load because the button's visibility depends on
                        // both shared lists; whichever load finishes last sees both results.
                        set_buy_btn()

                    }
                    else
                    {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
                else
                {
                    // Retrofit's body() is null for an HTTP error response, so this message shows
                    // the text "null".
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }


    /**
     * Reuses the folder-name bottom sheet layout with subject wording to collect a new subject
     * name.
     */
    fun add_folder_type_dialogbox()
    {
        val mBottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        mBottomSheetDialog.setContentView(R.layout.add_folder_name_bottom_sheet2)

        mBottomSheetDialog.findViewById<TextView>(R.id.edit_folder_name_txt)!!.text=resources.getText(R.string.add_subject)
        mBottomSheetDialog.findViewById<TextView>(R.id.folder_name_txt)!!.text=resources.getText(R.string.hint_subject_name)
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.btn_submit_folder_rel)!!.setOnClickListener {

            // An empty name shows the error text and keeps the sheet open. A name made only of
            // spaces is not empty, so it passes this check.
            if (mBottomSheetDialog.findViewById<EditText>(R.id.et_folder_name)!!.text.toString().length == 0)
            {
                mBottomSheetDialog.findViewById<TextView>(R.id.tl_folder_name)!!.text=resources.getString(R.string.subject_error)
            }
            else
            {
                // Clears the error text, then dismisses the sheet before the request goes out; the
                // EditText's text is still read afterwards.
                mBottomSheetDialog.findViewById<TextView>(R.id.tl_folder_name)!!.text=null
                mBottomSheetDialog.dismiss()
                // Always sends "0" as chapter_id, whatever the chapter_id field holds.
                api_calling_for_create_folder(batch_id ,"0",
                    mBottomSheetDialog.findViewById<EditText>(R.id.et_folder_name)!!.text.toString())
            }
        }
        mBottomSheetDialog.show()
    }

    /**
     * Creates a folder. On success only the folder strip is reloaded; the material lists are not
     * fetched again.
     */
    internal fun api_calling_for_create_folder(batch_id: String,chapter_id : String,folder_name : String)
    {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val AuthId = sharedPreferences.getString("Auth_ID", "")
        val AuthToken = sharedPreferences.getString("Auth_Token", "")
        val ins_id = sharedPreferences.getString("Ins_id", "")
        val UserType = sharedPreferences.getString("User_Type", "")

        val serviceCall : Call<BaseResponse> = ServiceCall.callAddFolder(this,AuthId, AuthToken,UserType,ins_id,batch_id,chapter_id,folder_name)

        serviceCall.enqueue(object : Callback<BaseResponse>{
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()

            }

            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {

                findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                if (response.isSuccessful && response.body()?.success?.toInt() == 1)
                {
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                    // Reloading the folders resets every folder's selection flag, while folder_id
                    // keeps its current value.
                    api_calling_for_get_folder()
                }
                else
                {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

        })
        }

    /**
     * Shows the buy button only for User_Type "4" with purchase_status "false" and at least one
     * video or notes item. For example, "4", "false", 0 videos and 2 notes make it visible with
     * the label carrying batch_price. Every other user type hides it.
     */
    private fun set_buy_btn()
    {
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val UserType = sharedPreferences.getString("User_Type", "")
        if (UserType == "4") {
            if (purchase_status == "true") {
                findViewById<Button>(R.id.btnContinue).visibility = View.GONE
            } else if (purchase_status == "false") {
                // The label is set before the visibility is decided, so it is already updated even
                // when the button ends up hidden.
                findViewById<Button>(R.id.btnContinue).text = "Buy Now for ₹ ${batch_price}/-"
                if (Links.Study_Material_list.size > 0)
                {
                    findViewById<Button>(R.id.btnContinue).visibility = View.VISIBLE
                }
                else if (Links.notes_Study_Material_list.size > 0)
                {
                    findViewById<Button>(R.id.btnContinue).visibility = View.VISIBLE
                }
                else
                {
                    findViewById<Button>(R.id.btnContinue).visibility = View.GONE
                }
            }
        } else {
            findViewById<Button>(R.id.btnContinue).visibility =
                View.GONE
        }
    }

    /**
     * Follows the same flow as the video fetch but for type "file", filling
     * Links.notes_Study_Material_list and the notes adapter. It sends "0" for both sub folder ids
     * and does not show the loading overlay itself.
     */
    private fun api_calling_for_study_material_for_notes(folder_id: String)
    {
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val AuthId = sharedPreferences.getString("Auth_ID", "")
        val AuthToken = sharedPreferences.getString("Auth_Token", "")
        val ins_id = sharedPreferences.getString("Ins_id", "")
        val UserType = sharedPreferences.getString("User_Type", "")

        val serviceCall : Call<GetStudyMaterilBaseResponse> = ServiceCall.callStudyMaterilList2(this,AuthId,
            AuthToken,UserType,ins_id,batch_id, chapter_id,folder_id,"0","0","file")
        serviceCall.enqueue(object : Callback<GetStudyMaterilBaseResponse> {
            override fun onFailure(call: Call<GetStudyMaterilBaseResponse>, t: Throwable)
            {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<GetStudyMaterilBaseResponse>, response: Response<GetStudyMaterilBaseResponse>)
            {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                if (response.isSuccessful)
                {
                    // Same order as the video callback: the list is cleared first and replaced
                    // only when the body carries a non-null list.
                    Links.notes_Study_Material_list.clear()

                    if (response.body()?.success?.toInt() == 1)
                    {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        if (response.body()!!.studyMaterialList != null)
                        {
                            Links.notes_Study_Material_list = response.body()!!.studyMaterialList
                        }
                        // The same selected-folder lookup as in the video callback; the last
                        // flagged folder wins, otherwise "0".
                        var f_id = "0"
                        for (i in 0..Links.Folder_list.size-1)
                        {
                            if (Links.Folder_list.get(i).isIs_selected)
                            {
                                f_id = Links.Folder_list.get(i).folderId
                            }
                        }
                        // The first argument "1" marks this as the notes adapter.
                        findViewById<RecyclerView>(R.id.notes_study_material_rv).adapter =
                            StudyMaterialItemTAdapter(
                                "1",batch_id,chapter_id,
                                f_id,sub_folder_id,sub_sub_folder_id,
                                findViewById<TextView>(R.id.tvTitle_sub_sub).text.toString(),purchase_status,UserType.toString(),
                                Links.notes_Study_Material_list,this@StudyMaterialTActivity)

                        set_buy_btn()

                    }
                    else
                    {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
                else
                {
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    /**
     * Runs after onCreate and every time the screen returns, for example when
     * ActivityStudyMaterial finishes. Both lists are refetched for the current folder_id; the
     * folder strip is not reloaded here.
     */
    override fun onResume()
    {
        super.onResume()

        // The all-folders tile uses square_folder_shape when no folder filter is active and
        // square_folder_shape2 otherwise. set_data_folder_wisa applies the same rule.
        if (folder_id == "0")
        {
            findViewById<RelativeLayout>(R.id.all_folder_rel).background=resources.getDrawable(R.drawable.square_folder_shape)
        }
        else
        {
            findViewById<RelativeLayout>(R.id.all_folder_rel).background=resources.getDrawable(R.drawable.square_folder_shape2)
        }

        api_calling_for_study_materil(folder_id)
        api_calling_for_study_material_for_notes(folder_id)

    }

    /**
     * Public and takes a material id. After a successful delete, both lists reload for the current
     * folder_id.
     */
    fun api_calling_for_delete_study_materil(material_id : String) {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val AuthId = sharedPreferences.getString("Auth_ID", "")
        val AuthToken = sharedPreferences.getString("Auth_Token", "")
        val ins_id = sharedPreferences.getString("Ins_id", "")
        val UserType = sharedPreferences.getString("User_Type", "")

        val serviceCall : Call<BaseResponse> = ServiceCall.callDelete_StudyMaterial(this,AuthId,
            AuthToken,UserType,ins_id,material_id)
        serviceCall.enqueue(object : Callback<BaseResponse>
        {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                if (response.isSuccessful && response.body()?.success?.toInt() == 1)
                {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                    // The reloads are asynchronous, so the snackbar appears right away, before the
                    // refreshed lists arrive.
                    api_calling_for_study_materil(folder_id)
                    api_calling_for_study_material_for_notes(folder_id)
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
                else
                {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    /**
     * Adds the tabs in the order the tab listener's positions expect: Videos at 0, Notes at 1 and
     * Downloads at 2.
     */
    private fun setupViewPager()
    {
        findViewById<TabLayout>(R.id.study_material_tab_layout2)!!.addTab(findViewById<TabLayout>(R.id.study_material_tab_layout2)!!.newTab().setText("Videos"))
        findViewById<TabLayout>(R.id.study_material_tab_layout2)!!.addTab(findViewById<TabLayout>(R.id.study_material_tab_layout2)!!.newTab().setText("Notes"))
        findViewById<TabLayout>(R.id.study_material_tab_layout2)!!.addTab(findViewById<TabLayout>(R.id.study_material_tab_layout2)!!.newTab().setText("Downloads"))
        // GRAVITY_FILL spreads the three tabs across the full width of the TabLayout.
        findViewById<TabLayout>(R.id.study_material_tab_layout2)!!.tabGravity =
            TabLayout.GRAVITY_FILL
    }
    /**
     * Takes the price in whole rupees and opens Razorpay Checkout for that amount.
     */
    fun startPayment(plan_amount : Int)
    {
        // Stores the rupee amount as text; the subscription request later sends it, so it reports
        // the amount of the most recently started checkout.
        Links.payment_amount = plan_amount.toString()
        // Razorpay expects the amount in paise
        val our_amount = plan_amount * 100
        // A new Checkout instance is created for each payment attempt.
        val co = Checkout()
        co.setKeyID("YOUR_RAZORPAY_KEY_ID")
        co.setImage(R.drawable.app_logo)
        val activity: Activity = this
        try {

            val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
            val phone = sharedPreferences.getString("ContactNumber", "")
            val email = sharedPreferences.getString("Email", "")
            val ins_id = sharedPreferences.getString("Ins_id", "")

            // Dotted keys such as "theme.color" and "prefill.email" are put as flat keys in the
            // options JSON.
            val options = JSONObject()
            options.put("name", resources.getString(R.string.app_name) + "")
            options.put("description", "Instituted ID : " + ins_id)
            options.put("image", "" + R.drawable.logo)
            options.put("order_id", "")
            options.put("theme.color", "#3399cc")
            options.put("currency", "INR")
            // For example, batch_price "499" gives 49900 here.
            options.put("amount", our_amount)
            options.put("prefill.email", "$email")
            options.put("prefill.contact", "$phone")
            // Opens the checkout screen; the result arrives later through onPaymentSuccess or
            // onPaymentError on this activity.
            co.open(activity, options)
        } catch (e: Exception) {
            Log.e("Naimeee", "Error in starting Razorpay Checkout", e)
            // An exception from building the options or opening checkout is logged and shown;
            // Links.payment_amount has already been updated by this point.
            Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + e.message, Snackbar.LENGTH_LONG).show()
        }
    }


    /**
     * razorpayPaymentID may be null, in which case toString() sends the text "null" as the payment
     * id.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?)
    {
        Log.e("Naimeee","Sucess "+razorpayPaymentID)
        api_calling_for_student_subscription(razorpayPaymentID.toString())
    }

    /**
     * Payment errors are only logged; no message is shown and purchase_status stays as it is.
     */
    override fun onPaymentError(code: Int, response: String?)
    {
        Log.e("Naimeee","Error  "+response+" "+code)
    }


    /**
     * Records the purchase of batch_id with the payment id and the amount stored by startPayment.
     */
    private fun api_calling_for_student_subscription(payment_id: String)
    {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val AuthId = sharedPreferences.getString("Auth_ID", "")
        val AuthToken = sharedPreferences.getString("Auth_Token", "")
        val UserType = sharedPreferences.getString("User_Type", "")
        val ins_id = sharedPreferences.getString("Ins_id", "")

        // The arguments are positional and empty strings fill the unused fields, so the order has
        // to match the parameters of ServiceCall.callStudentSubscription.
        val serviceCall: Call<BaseResponse> = ServiceCall.callStudentSubscription(
            this,
            AuthId,
            AuthToken,
            UserType,
            ins_id,
            batch_id,
            "",
            "",
            Links.payment_amount,
            payment_id,
            "",
            "",
            "",
            "",
        )
        serviceCall.enqueue(object : Callback<BaseResponse> {

            override fun onFailure(call: Call<BaseResponse>, t: Throwable)
            {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(
                    findViewById<RelativeLayout>(R.id.main_layout), "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>)
            {

                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful && response.body()?.success?.toInt() == 1) {

                    // Marks the batch as bought in memory only. The buy button changes the next
                    // time set_buy_btn runs, for example after onResume reloads the lists.
                    purchase_status = "true"
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                } else {
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }


    /**
     * Requests the folders for batch_id, with "0" as the last argument, and rebuilds the
     * horizontal folder strip.
     */
    private fun api_calling_for_get_folder()
    {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val AuthId = sharedPreferences.getString("Auth_ID", "")
        val AuthToken = sharedPreferences.getString("Auth_Token", "")
        val ins_id = sharedPreferences.getString("Ins_id", "")
        val UserType = sharedPreferences.getString("User_Type", "")

        val serviceCall : Call<GetFolderListBaseResponse> = ServiceCall.callGetFolder(this,AuthId, AuthToken,UserType,ins_id,
            batch_id,"0")

        serviceCall.enqueue(object : Callback<GetFolderListBaseResponse>{
            override fun onFailure(call: Call<GetFolderListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<GetFolderListBaseResponse>, response: Response<GetFolderListBaseResponse>)
            {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                if (response.isSuccessful) {
                    // Cleared on every HTTP-successful reply before success is checked, like the
                    // material lists.
                    Links.Folder_list.clear()

                    if (response.body()?.success?.toInt() == 1) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        if (response.body()!!.folderListData != null)
                        {
                            Links.Folder_list = response.body()!!.folderListData
                        }
                        // Clears every selection flag, so the lookups in the list callbacks give
                        // "0" until a folder is flagged again.
                        for (i in 0..Links.Folder_list.size-1)
                        {
                            Links.Folder_list.get(i).isIs_selected = false
                        }
                        // A fresh folder list has nothing selected, so the all-folders tile gets
                        // its active style even if folder_id is not "0".
                        findViewById<RelativeLayout>(R.id.all_folder_rel).background=resources.getDrawable(R.drawable.square_folder_shape)
                        // Passes "0" for the three values after batch_id, along with this activity
                        // and the user type.
                        findViewById<RecyclerView>(R.id.folder_rv).adapter = FolderItemAdapter(Links.Folder_list,batch_id,"0","0","0",this@StudyMaterialTActivity,UserType.toString())
                    }
                    else
                    {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }
                else
                {
                    Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

        })
    }


    /**
     * Sets the filter to sel_folder_id and reloads both lists. The default "" is not "0", so a
     * call with no argument styles the tile as a folder filter and sends an empty folder id.
     */
    fun set_data_folder_wisa(sel_folder_id : String="")
    {
        folder_id=sel_folder_id
        if (folder_id == "0")
        {
            findViewById<RelativeLayout>(R.id.all_folder_rel).background=resources.getDrawable(R.drawable.square_folder_shape)
        }
        else
        {
            findViewById<RelativeLayout>(R.id.all_folder_rel).background=resources.getDrawable(R.drawable.square_folder_shape2)
        }
        api_calling_for_study_materil(folder_id)
        api_calling_for_study_material_for_notes(folder_id)
    }

    /**
     * Chooses a downloader by file_type: "file" goes to download_pdf, "video link" to
     * download_youtubevideo, and "audio" to download_audiofile. Any other value, including unknown
     * ones, goes to download_images. "file" and "video link" are the same type strings the two
     * list requests send.
     */
    fun download(url: String, file_type: String, file_name: String) {
        if (file_type == "file") {
            Links.download_pdf(this, url, file_name)
        }
        else if (file_type == "video link") {
            Links.download_youtubevideo(this, url, file_name)
        } else if (file_type == "audio") {
            Links.download_audiofile(this, url, file_name)
        } else {
            Links.download_images(this, url, file_name)
        }
    }

}
