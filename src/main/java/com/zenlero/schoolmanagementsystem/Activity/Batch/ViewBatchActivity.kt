/*
 * Shows one batch taken from one of two shared lists in Links, lets a student pay for a paid batch
 * through Razorpay Checkout, and opens the batch's feature screens only when a shared purchase
 * flag allows it. onCreate runs init, which finds the batch, prepares tabs and lists and starts
 * three material fetches, then set_data, which fills the header and decides the purchase state
 * from the stored user type, and then attaches the click listeners. Links carries state that other
 * screens read: selected_batch_id, selected_batch_is_purchase, payment_amount, modules_list and
 * the three material lists. A payment goes from startPayment through Checkout to onPaymentSuccess
 * and then api_calling_for_student_subscription. That last call sends Batch_id and
 * Links.payment_amount, so startPayment or add_shipping_dialogbox must set them first.
 */
package com.zenlero.schoolmanagementsystem.Activity.Batch

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.zenlero.schoolmanagementsystem.Activity.Book.BookListActivity
import com.zenlero.schoolmanagementsystem.Activity.DailyQuiz.DailyQuizActivity
import com.zenlero.schoolmanagementsystem.Activity.DoubtSession.DoubtSessionActivity
import com.zenlero.schoolmanagementsystem.Activity.Gallery.GalleryActivity
import com.zenlero.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.zenlero.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.zenlero.schoolmanagementsystem.Activity.Test.TestListActivity
import com.zenlero.schoolmanagementsystem.Model.Modules
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.DemoStudyMaterial.MaterialListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.PlaceOrderBaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cymevia.logisticbookingapp.Adpater.DemoMaterialItemAdapter
import com.cymevia.logisticbookingapp.Adpater.DemoPDFMaterialItemAdapter
import com.cymevia.logisticbookingapp.Adpater.DemoVideoMaterialItemAdapter
import com.cymevia.logisticbookingapp.Adpater.ModuleItemAdapter
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements PaymentResultListener so that Razorpay Checkout, opened with this activity in
 * startPayment, reports its result back through onPaymentSuccess or onPaymentError.
 */
class ViewBatchActivity : AppCompatActivity(), PaymentResultListener {
    /**
     * Selects the visible panel in set_tab_data: 0 is overview, 1 is free material, and any other
     * value (the listeners use 2) is batch content.
     */
    var click:Int = 0
    /**
     * Index into Links.batch_list when Type is "0" and into Links.pendrive_batch_list otherwise.
     * It stays 0 when no entry matches the id, so the first batch is shown in that case, and an
     * empty list makes the get calls in set_data throw.
     */
    var selected_pos:Int = 0
    /**
     * Batch id sent with the subscription request. It is set only by startPayment and
     * add_shipping_dialogbox, not by init.
     */
    var Batch_id:String = ""
    /**
     * Batch id from the "batch_id" intent extra. A missing extra becomes the text "null" through
     * toString, and that text matches no batch.
     */
    var selected_batch_id:String = ""
    /**
     * "0" selects the regular batch list. Any other value selects the pendrive list, including
     * "null" when the extra is absent.
     */
    var Type:String = ""
    /**
     * The name, mobile, address, city, state and pincode fields are filled only by the shipping
     * sheet's submit handler. Of these, only shipping_addres is sent with the subscription
     * request.
     */
    var name:String = ""
    var mobile_no:String = ""
    var shipping_addres:String = ""
    var city:String = ""
    var state:String = ""
    var pincode:String = ""
    /**
     * The order matters: init must run before set_data because set_data reads Type and
     * selected_pos, which init fills. onResume runs right after onCreate, so on first launch each
     * material list is requested twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is assigned, not OR-ed, so it replaces any other system UI visibility flags on
        // the decor view.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_view_batch)

        init()
        set_data()
        click_fun()
        click_on_button()
    }

    private fun init() {
        Links.set_screenshot_data(this)

        // getStringExtra returns null when the extra is absent, and toString turns that into the
        // text "null".
        selected_batch_id = intent.getStringExtra("batch_id").toString()
        Type = intent.getStringExtra("type").toString()
        if (Type.equals("0")){
            // The loop has no break, so with duplicate ids the last match wins. For an empty list
            // the range 0..-1 is empty and selected_pos keeps its value.
            for (i in 0..Links.batch_list.size-1){
                if (Links.batch_list.get(i).getBatchId() == selected_batch_id){
                    selected_pos = i
                }
            }
        }else{
            for (i in 0..Links.pendrive_batch_list.size-1){
                if (Links.pendrive_batch_list.get(i).getBatchId() == selected_batch_id){
                    selected_pos = i
                }
            }
        }

        only_for_78()
        // Resets to the overview panel so that set_tab_data opens on the overview.
        click = 0
        set_tab_data()
        // Each list needs a layout manager before the adapters set in the fetch callbacks can show
        // any rows.
        findViewById<RecyclerView>(R.id.all_material_rv).layoutManager = LinearLayoutManager(
                applicationContext,
                RecyclerView.VERTICAL, false
        )
        findViewById<RecyclerView>(R.id.video_material_rv).layoutManager = LinearLayoutManager(
                applicationContext,
                RecyclerView.VERTICAL, false
        )
        findViewById<RecyclerView>(R.id.pdf_material_rv).layoutManager = LinearLayoutManager(
                applicationContext,
                RecyclerView.VERTICAL, false
        )
        // Three-column grid for the module tiles that set_module_data binds.
        findViewById<RecyclerView>(R.id.batch_module_rv).layoutManager = GridLayoutManager(
                applicationContext, 3
        )

        // addTab selects the first tab it adds, but the tab listener is only registered later in
        // click_fun. So no onTabSelected fires here, and the layout decides which material list is
        // visible at first.
        setupViewPager()
        // The three requests run at the same time and each one shows the shared loading overlay.
        // Whichever response arrives first hides it, so the overlay can disappear while other
        // requests are still pending.
        api_calling_for_study_material_list()
        api_calling_for_study_video_list()
        api_calling_for_study_pdf_list()
    }

    /**
     * Fills the header, prices, banner and purchase state for the batch at selected_pos. Both
     * branches apply the same rules to their own list. The regular list uses getmBatchDescription,
     * getmIsPurchased and getmSubscriptionExpiredDate, while the pendrive list uses
     * getBatchDescription, getIsPurchased and getSubscriptionExpiredDate. The branches differ only
     * in how the tile rows are shown at the end.
     */
    private fun set_data() {
        if (Type.equals("0")){
            findViewById<TextView>(R.id.tvTitle).setText("" + Links.batch_list.get(selected_pos).getBatchName())
            // For a free batch the title shows the batch type itself, and the free-material tab is
            // hidden. A paid batch shows its name and keeps that tab.
            if (Links.batch_list.get(selected_pos).getBatchType().equals("Free")) {
                findViewById<TextView>(R.id.batch_title).setText("" + Links.batch_list.get(selected_pos).getBatchType())
                findViewById<TextView>(R.id.batch_content_txt).setText("" + resources.getString(
                        R.string.lbl_contents
                ))
                findViewById<RelativeLayout>(R.id.free_material_rel).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.batch_title).setText("" + Links.batch_list.get(selected_pos).getBatchName())
                findViewById<TextView>(R.id.batch_content_txt).setText("" + resources.getString(
                        R.string.lbl_paid_contents
                ))
                findViewById<RelativeLayout>(R.id.free_material_rel).visibility = View.VISIBLE
            }

            // The description view is shown only for a non-empty description. Otherwise it keeps
            // whatever visibility the layout gives it.
            if (Links.batch_list.get(selected_pos).getmBatchDescription().length != 0) {
                findViewById<TextView>(R.id.batch_description).visibility = View.VISIBLE
                findViewById<TextView>(R.id.batch_description).setText("" + Links.batch_list.get(
                        selected_pos
                ).getmBatchDescription())
            }

            // Prices are inserted as returned, so an offer price of 499 shows as "₹ 499 /-" and
            // the button reads "Buy Now for ₹ 499 /-".
            findViewById<TextView>(R.id.batch_price).setText("₹ " + Links.batch_list.get(
                    selected_pos
            ).getBatchPrice() + " /-")
            findViewById<TextView>(R.id.batch_offer_price).setText("₹ " + Links.batch_list.get(
                    selected_pos
            ).getBatchOfferPrice() + " /-")

            findViewById<Button>(R.id.btn_batch_submit).setText("Buy Now for ₹ " + Links.batch_list.get(
                    selected_pos
            ).getBatchOfferPrice() + " /-")
            Glide.with(applicationContext)
                .load("" + Links.batch_list.get(selected_pos).getBannerImage())
                .placeholder(resources.getDrawable(R.drawable.defaul_bg))
                .into(findViewById<ImageView>(R.id.batch_img_icon))

            // Published to Links because the buy button reads it and other screens can read it
            // from there.
            Links.selected_batch_id = Links.batch_list.get(selected_pos).batchId

            // A missing "User_Type" falls back to "", which matches neither "4" nor "3", so such a
            // user takes the non-"4" path below.
            val sharedPreferences =
                getSharedPreferences("School App", MODE_PRIVATE)
            val user_type = sharedPreferences.getString("User_Type", "")
            // For user type "4" the purchase flag comes from the batch entry, and the add-material
            // button is hidden.
            if (user_type.equals("4")) {
                findViewById<FloatingActionButton>(R.id.add_detail_fab).visibility = View.GONE
                Links.selected_batch_is_purchase = Links.batch_list.get(selected_pos).getmIsPurchased()
                if (Links.batch_list.get(selected_pos).getBatchType().equals("Free")) {
                    findViewById<Button>(R.id.btn_batch_submit).visibility = View.GONE
                    findViewById<TextView>(R.id.batch_duration_txt).visibility = View.GONE
                    // A free batch is treated as purchased, so every feature tile opens without
                    // payment.
                    Links.selected_batch_is_purchase = true
                    findViewById<TextView>(R.id.batch_duration_txt).text =
                            "Validity : " + Links.batch_list.get(selected_pos).getBatchExpiredTime()
                } else {
                    // A paid batch already bought hides the buy button and shows the subscription
                    // end date instead of the plan's validity.
                    if (Links.selected_batch_is_purchase) {
                        findViewById<Button>(R.id.btn_batch_submit).visibility = View.GONE
                        findViewById<TextView>(R.id.batch_duration_txt).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.batch_duration_txt).text =
                                "Valid Till : " + Links.batch_list.get(selected_pos).getmSubscriptionExpiredDate()
                    } else {
                        findViewById<Button>(R.id.btn_batch_submit).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.batch_duration_txt).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.batch_duration_txt).text =
                                "Validity : " + Links.batch_list.get(selected_pos).getBatchExpiredTime()
                    }
                }
            } else {
                findViewById<FloatingActionButton>(R.id.add_detail_fab).visibility = View.VISIBLE
                Links.selected_batch_is_purchase = true
                findViewById<Button>(R.id.btn_batch_submit).visibility = View.GONE
                findViewById<TextView>(R.id.batch_duration_txt).text =
                        "Validity : " + Links.batch_list.get(selected_pos).getBatchExpiredTime()
            }

            // For user type "3" the three fixed tile rows are hidden, and the module grid is built
            // from the batch's module id string.
            if (user_type.equals("3")) {
                findViewById<LinearLayout>(R.id.batch_first_li).visibility = View.GONE
                findViewById<LinearLayout>(R.id.batch_second_li).visibility = View.GONE
                findViewById<LinearLayout>(R.id.batch_third_li).visibility = View.GONE
                set_module_data(Links.batch_list.get(selected_pos).getTeacherBatchModule())
            } else {
                findViewById<LinearLayout>(R.id.batch_first_li).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.batch_second_li).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.batch_third_li).visibility = View.VISIBLE
            }
        }else{
            // Pendrive batches follow the same rules as regular batches, but they read from
            // Links.pendrive_batch_list.
            findViewById<TextView>(R.id.tvTitle).setText("" + Links.pendrive_batch_list.get(selected_pos).getBatchName())
            if (Links.pendrive_batch_list.get(selected_pos).getBatchType().equals("Free")) {
                findViewById<TextView>(R.id.batch_title).setText("" + Links.pendrive_batch_list.get(selected_pos).getBatchType())
                findViewById<TextView>(R.id.batch_content_txt).setText("" + resources.getString(
                    R.string.lbl_contents
                ))
                findViewById<RelativeLayout>(R.id.free_material_rel).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.batch_title).setText("" + Links.pendrive_batch_list.get(selected_pos).getBatchName())
                findViewById<TextView>(R.id.batch_content_txt).setText("" + resources.getString(
                    R.string.lbl_paid_contents
                ))
                findViewById<RelativeLayout>(R.id.free_material_rel).visibility = View.VISIBLE
            }

            if (Links.pendrive_batch_list.get(selected_pos).getBatchDescription().length != 0) {
                findViewById<TextView>(R.id.batch_description).visibility = View.VISIBLE
                findViewById<TextView>(R.id.batch_description).setText("" + Links.pendrive_batch_list.get(
                    selected_pos
                ).getBatchDescription())
            }

            findViewById<TextView>(R.id.batch_price).setText("₹ " + Links.pendrive_batch_list.get(
                selected_pos
            ).getBatchPrice() + " /-")
            findViewById<TextView>(R.id.batch_offer_price).setText("₹ " + Links.pendrive_batch_list.get(
                selected_pos
            ).getBatchOfferPrice() + " /-")

            findViewById<Button>(R.id.btn_batch_submit).setText("Buy Now for ₹ " + Links.pendrive_batch_list.get(
                selected_pos
            ).getBatchOfferPrice() + " /-")
            Glide.with(applicationContext)
                .load("" + Links.pendrive_batch_list.get(selected_pos).getBannerImage())
                .placeholder(resources.getDrawable(R.drawable.defaul_bg))
                .into(findViewById<ImageView>(R.id.batch_img_icon))

            Links.selected_batch_id = Links.pendrive_batch_list.get(selected_pos).batchId

            val sharedPreferences =
                getSharedPreferences("School App", MODE_PRIVATE)
            val user_type = sharedPreferences.getString("User_Type", "")
            if (user_type.equals("4")) {
                findViewById<FloatingActionButton>(R.id.add_detail_fab).visibility = View.GONE
                Links.selected_batch_is_purchase = Links.pendrive_batch_list.get(selected_pos).getIsPurchased()
                if (Links.pendrive_batch_list.get(selected_pos).getBatchType().equals("Free")) {
                    findViewById<Button>(R.id.btn_batch_submit).visibility = View.GONE
                    findViewById<TextView>(R.id.batch_duration_txt).visibility = View.GONE
                    Links.selected_batch_is_purchase = true
                    findViewById<TextView>(R.id.batch_duration_txt).text =
                        "Validity : " + Links.pendrive_batch_list.get(selected_pos).getBatchExpiredTime()
                } else {
                    if (Links.selected_batch_is_purchase) {
                        findViewById<Button>(R.id.btn_batch_submit).visibility = View.GONE
                        findViewById<TextView>(R.id.batch_duration_txt).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.batch_duration_txt).text =
                            "Valid Till : " + Links.pendrive_batch_list.get(selected_pos).getSubscriptionExpiredDate()
                    } else {
                        findViewById<Button>(R.id.btn_batch_submit).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.batch_duration_txt).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.batch_duration_txt).text =
                            "Validity : " + Links.pendrive_batch_list.get(selected_pos).getBatchExpiredTime()
                    }
                }
            } else {
                findViewById<FloatingActionButton>(R.id.add_detail_fab).visibility = View.VISIBLE
                Links.selected_batch_is_purchase = true
                findViewById<Button>(R.id.btn_batch_submit).visibility = View.GONE
                findViewById<TextView>(R.id.batch_duration_txt).text =
                    "Validity : " + Links.pendrive_batch_list.get(selected_pos).getBatchExpiredTime()
            }

            // Pendrive batches always show the first two tile rows and hide the third, whatever
            // the user type. No module grid is built for them.
            findViewById<LinearLayout>(R.id.batch_first_li).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.batch_second_li).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.batch_third_li).visibility = View.GONE
        }
    }

    /**
     * Every branch sets all six views, so exactly one indicator-and-panel pair is visible. For
     * example, click = 2 hides the overview and free-material pairs and shows batch_content_view
     * with content_layout.
     */
    private fun set_tab_data() {
        if (click == 0){
            findViewById<View>(R.id.overview_view).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.overview_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.free_material_view).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.material_layout).visibility = View.GONE
            findViewById<View>(R.id.batch_content_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.content_layout).visibility = View.GONE
        }else{
            if (click == 1){
                findViewById<View>(R.id.overview_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.overview_layout).visibility = View.GONE
                findViewById<View>(R.id.free_material_view).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.material_layout).visibility = View.VISIBLE
                findViewById<View>(R.id.batch_content_view).visibility = View.GONE
                findViewById<LinearLayout>(R.id.content_layout).visibility = View.GONE
            }else {
                findViewById<View>(R.id.overview_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.overview_layout).visibility = View.GONE
                findViewById<View>(R.id.free_material_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.material_layout).visibility = View.GONE
                findViewById<View>(R.id.batch_content_view).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.content_layout).visibility = View.VISIBLE
            }
        }
    }

    private fun click_fun(){
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener { finish() }
        // The three header buttons only change click and redraw the panels. They never reload
        // data.
        findViewById<RelativeLayout>(R.id.batch_overview_rel).setOnClickListener {
            click = 0
            set_tab_data()
        }
        findViewById<RelativeLayout>(R.id.batch_content_rel).setOnClickListener {
            click = 2
            set_tab_data()
        }
        findViewById<RelativeLayout>(R.id.free_material_rel).setOnClickListener {
            click = 1
            set_tab_data()
        }

        // Opens the free-material editor with string extras: position "0", type "0" and is_edit
        // "no". onResume reloads the lists when this screen comes back.
        findViewById<FloatingActionButton>(R.id.add_detail_fab).setOnClickListener {
            startActivity(Intent(this@ViewBatchActivity, FreeStudyMaterialActivity::class.java).putExtra("position", "0").putExtra("type", "0").putExtra("is_edit", "no"))
        }

        val tabLayout = findViewById<TabLayout>(R.id.material_tab_layout)
        // Tab positions follow the order in setupViewPager: 0 is All, 1 is Videos, and any other
        // position is Notes. Exactly one of the three lists is visible.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    findViewById<RecyclerView>(R.id.all_material_rv).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.video_material_rv).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.pdf_material_rv).visibility = View.GONE
                } else {
                    if (tab.position == 1) {
                        findViewById<RecyclerView>(R.id.all_material_rv).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.video_material_rv).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.pdf_material_rv).visibility = View.GONE
                    } else {
                        findViewById<RecyclerView>(R.id.all_material_rv).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.video_material_rv).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.pdf_material_rv).visibility = View.VISIBLE
                    }
                }
            }

            // Unselecting or reselecting a tab changes nothing, so the list shown stays the same.
            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        val batch_submit = findViewById<Button>(R.id.btn_batch_submit)
        // Clears any shipping address left from the shipping sheet, because this direct purchase
        // sends none. The offer price must be a whole-number string, such as "499", for parseInt.
        // Any other text makes parseInt throw.
        batch_submit.setOnClickListener {
            shipping_addres = ""
            startPayment(Integer.parseInt((if (Type.equals("0")) Links.batch_list.get(selected_pos).getBatchOfferPrice() else Links.pendrive_batch_list.get(selected_pos).getBatchOfferPrice()).toString()), Links.selected_batch_id)
        }
    }

    /**
     * Each tile checks Links.selected_batch_is_purchase when it is tapped, not when it is set up.
     * So a successful subscription, which sets the flag, unlocks the tiles without reloading the
     * screen.
     */
    private fun click_on_button() {
        findViewById<RelativeLayout>(R.id.test_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase){
                val intent = Intent(this@ViewBatchActivity, TestListActivity::class.java)
                startActivity(intent)
            }else{
                Snackbar.make(findViewById(R.id.main_layout), "Please purchase this batch", Snackbar.LENGTH_LONG).show()
            }
        }

        findViewById<RelativeLayout>(R.id.batch_study_material_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                val intent = Intent(this@ViewBatchActivity, SubjectActivity::class.java)
                startActivity(intent)
            } else {
                Snackbar.make(
                        findViewById(R.id.main_layout),
                        "Please purchase this batch",
                        Snackbar.LENGTH_LONG
                ).show()
            }
        }

        findViewById<RelativeLayout>(R.id.batch_live_class_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                val intent = Intent(this@ViewBatchActivity, GetLiveClassActivity::class.java)
                startActivity(intent)
            } else {
                Snackbar.make(
                        findViewById(R.id.main_layout),
                        "Please purchase this batch",
                        Snackbar.LENGTH_LONG
                ).show()
            }
        }

        findViewById<RelativeLayout>(R.id.batch_daily_quiz_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                val intent = Intent(this@ViewBatchActivity, DailyQuizActivity::class.java)
                startActivity(intent)
            } else {
                Snackbar.make(
                        findViewById(R.id.main_layout),
                        "Please purchase this batch",
                        Snackbar.LENGTH_LONG
                ).show()
            }
        }

        findViewById<RelativeLayout>(R.id.batch_home_work_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                val intent = Intent(this@ViewBatchActivity, HomeWorkListActivity::class.java)
                startActivity(intent)
            } else {
                Snackbar.make(
                        findViewById(R.id.main_layout),
                        "Please purchase this batch",
                        Snackbar.LENGTH_LONG
                ).show()
            }
        }

        findViewById<RelativeLayout>(R.id.batch_doubt_session_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                val intent = Intent(this@ViewBatchActivity, DoubtSessionActivity::class.java)
                startActivity(intent)
            } else {
                Snackbar.make(
                        findViewById(R.id.main_layout),
                        "Please purchase this batch",
                        Snackbar.LENGTH_LONG
                ).show()
            }
        }

        findViewById<RelativeLayout>(R.id.batch_announcement_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                val intent = Intent(this@ViewBatchActivity, AnnouncemnetLsitActivity::class.java)
                startActivity(intent)
            } else {
                Snackbar.make(
                        findViewById(R.id.main_layout),
                        "Please purchase this batch",
                        Snackbar.LENGTH_LONG
                ).show()
            }
        }

        findViewById<RelativeLayout>(R.id.batch_book_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                val intent = Intent(this@ViewBatchActivity, BookListActivity::class.java)
                startActivity(intent)
            } else {
                Snackbar.make(
                        findViewById(R.id.main_layout),
                        "Please purchase this batch",
                        Snackbar.LENGTH_LONG
                ).show()
            }
        }

        findViewById<RelativeLayout>(R.id.batch_gallery_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                val intent = Intent(this@ViewBatchActivity, GalleryActivity::class.java)
                startActivity(intent)
            } else {
                Snackbar.make(
                        findViewById(R.id.main_layout),
                        "Please purchase this batch",
                        Snackbar.LENGTH_LONG
                ).show()
            }
        }

        // The rate and share tiles have no purchase check.
        findViewById<RelativeLayout>(R.id.batch_rate_us_rel).setOnClickListener {
            rate_app()
        }
        findViewById<RelativeLayout>(R.id.batch_share_app_rel).setOnClickListener { share_app() }
    }

    /**
     * Sends a plain-text share with the app name as subject and a store link built from a fixed
     * package id, opened through a chooser. Any exception is only logged.
     */
    private fun share_app() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "" + resources.getString(R.string.app_name)
            )

            val shareMessage =
                ("\nLet me recommend you this application\n\n"
                        + "https://play.google.com/store/apps/details?id=" + "com.zenlero.schoolmanagementsystem" + "\n\n")
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(Intent.createChooser(intent, "choose one"))
        } catch (e: java.lang.Exception) {
            Log.e("error", "" + e.toString())
        }
    }

    /**
     * Tries the store app through the market scheme first. The flags keep the store screen out of
     * this app's history and open it in a separate task. If no app handles the scheme, it opens
     * the web page for the same package instead.
     */
    private fun rate_app() {
        val uri: Uri = Uri.parse("market://details?id=" + this.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
                    )
            )
        }
    }

    /**
     * Takes a whole-rupee amount and multiplies it by 100 for Checkout, so 499 becomes 49900. It
     * also records the amount and batch id, which the subscription request sends after a
     * successful payment.
     */
    fun startPayment(plan_amount:Int,  batch_id:String) {
        // Kept in rupees, not the multiplied value, because the subscription request sends this
        // field.
        Links.payment_amount = plan_amount.toString()
        Batch_id = batch_id
        val amount = plan_amount

        val new_amount = amount * 100

        val activity: Activity = this
        val co = Checkout()
        co.setKeyID("YOUR_RAZORPAY_KEY_ID")
        co.setImage(R.drawable.app_logo)


        try {
            // Contact number, email and institute id come from the "School App" preferences.
            // Missing values become empty strings in the prefill fields.
            val options = JSONObject()
            val sharedPreferences = getSharedPreferences("School App", MODE_PRIVATE)
            val number = sharedPreferences.getString("ContactNumber", "")
            val email = sharedPreferences.getString("Email", "")
            val ins_id = sharedPreferences.getString("Ins_id", "")

            options.put("name", "" + this.resources.getString(R.string.app_name))
            options.put("description", "Instituted ID : $ins_id")
            options.put("image", "2131230818")
            options.put("order_id", "")
            options.put("theme.color", "#3399cc")
            options.put("currency", "INR")
            options.put("amount", new_amount)
            options.put("prefill.email", "" + email)
            options.put("prefill.contact", "" + number)
            // Opens the checkout screen. The outcome comes back asynchronously through
            // onPaymentSuccess or onPaymentError on this activity.
            co.open(activity, options)
        } catch (e: Exception) {
            Log.e("PaymentLog", "Error in starting Razorpay Checkout", e)
            Snackbar.make(findViewById(R.id.main_layout), "" + e.message, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * A null payment id becomes the text "null" through toString before it is sent.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        Log.e("PaymentLog", "Sucess $razorpayPaymentID")
        api_calling_for_student_subscription(razorpayPaymentID.toString())
    }

    /**
     * A failed or cancelled payment is only logged. The screen stays as it was, with the buy
     * button still visible.
     */
    override fun onPaymentError(code: Int, response: String?) {
        Log.e("PaymentLog", "Error  $response $code")
    }

    /**
     * Records the purchase with the server. It sends the saved credentials, Batch_id,
     * Links.payment_amount, the payment id and shipping_addres, with empty strings for the other
     * fields. It depends on startPayment or add_shipping_dialogbox having set Batch_id and the
     * amount beforehand.
     */
    private fun api_calling_for_student_subscription(payment_id:String) {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        //get shared preferance
        val sharedPreferences =
            getSharedPreferences("School App", MODE_PRIVATE)
        val auth_version = sharedPreferences.getString("Auth_ID", "")
        val api_key = sharedPreferences.getString("Auth_Token", "")
        val user_type = sharedPreferences.getString("User_Type", "")
        val ins_id = sharedPreferences.getString("Ins_id", "")

        val call: Call<PlaceOrderBaseResponse> = ServiceCall.callStudentSubscription(this, auth_version, api_key, user_type,
                ins_id, Batch_id, "", "", Links.payment_amount, payment_id, shipping_addres, "", "", "")

        call.enqueue(object : Callback<PlaceOrderBaseResponse> {
            override fun onResponse(
                call: Call<PlaceOrderBaseResponse>,
                response: Response<PlaceOrderBaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    // Only a body whose success value converts to 1 counts as a purchase. A null
                    // body or any other value falls through to the snackbar with the server
                    // message.
                    if (response.body()?.success?.toInt() == 1) {
                        // Setting the shared flag unlocks the feature tiles at once, because their
                        // listeners read it on each tap.
                        Links.selected_batch_is_purchase = true
                        Links.selected_batch_id = Batch_id
                        Links.success_dialogbox(this@ViewBatchActivity, "" + response.body()?.message)
                        findViewById<Button>(R.id.btn_batch_submit).visibility = View.GONE
                        findViewById<TextView>(R.id.batch_duration_txt).visibility = View.VISIBLE
                        // The end date comes from the cached list entry at selected_pos, chosen by
                        // Type as in set_data.
                        findViewById<TextView>(R.id.batch_duration_txt).text =
                                "Valid Till : " + (if (Type.equals("0")) Links.batch_list.get(selected_pos).getmSubscriptionExpiredDate() else Links.pendrive_batch_list.get(selected_pos).getSubscriptionExpiredDate())
                    } else {
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Snackbar.make(
                        findViewById(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            // Network or parsing failures hide the overlay and show the throwable's message. The
            // purchase flag stays unchanged.
            override fun onFailure(call: Call<PlaceOrderBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(
                    findViewById(R.id.main_layout),
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }


    /**
     * Runs block once after delay milliseconds, 1000 by default, through a Handler on the calling
     * thread's Looper.
     */
    fun withDelay(delay: Long = 1000L, block: () -> Unit) {
        val handler = Handler()
        handler.postDelayed(block, delay)
    }


    /**
     * Loads the "all" material list for selected_batch_id. Each response first clears
     * Links.Batch_Material_list and binds an empty adapter, so old items disappear even when the
     * request fails. Only a success value of 1 with a non-null list rebinds with the server's
     * data.
     */
    private fun api_calling_for_study_material_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE

        //get shared preferance
        val sharedPreferences =
            getSharedPreferences("School App", MODE_PRIVATE)
        val auth_id = sharedPreferences.getString("Auth_ID", "")
        val auth_token = sharedPreferences.getString("Auth_Token", "")
        val user_type = sharedPreferences.getString("User_Type", "")
        val ins_id = sharedPreferences.getString("Ins_id", "")

        val call: Call<MaterialListBaseResponse> = ServiceCall.callGetDemoStudyMaterial(this, auth_id, auth_token, user_type,
                ins_id, selected_batch_id, "all")

        call.enqueue(object : Callback<MaterialListBaseResponse> {
            override fun onResponse(
                call: Call<MaterialListBaseResponse>,
                response: Response<MaterialListBaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                Links.Batch_Material_list.clear()
                findViewById<RecyclerView>(R.id.all_material_rv).adapter = DemoMaterialItemAdapter(
                        user_type.toString(),
                        Links.Batch_Material_list, this@ViewBatchActivity)
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        if (response.body()!!.studyMaterialList != null) {
                            // The shared list reference is replaced, not filled, so a new adapter
                            // is built around the new list.
                            Links.Batch_Material_list = response.body()!!.studyMaterialList
                            findViewById<RecyclerView>(R.id.all_material_rv).adapter =
                                    DemoMaterialItemAdapter(
                                    user_type.toString(),
                                    Links.Batch_Material_list, this@ViewBatchActivity)
                        }
                    } else {
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<MaterialListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(
                    findViewById(R.id.main_layout),
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Same flow as the "all" fetch, but it requests the "video link" type and fills
     * Links.Batch_Video_Material_list and the video list.
     */
    private fun api_calling_for_study_video_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE

        //get shared preferance
        val sharedPreferences =
            getSharedPreferences("School App", MODE_PRIVATE)
        val auth_id = sharedPreferences.getString("Auth_ID", "")
        val auth_token = sharedPreferences.getString("Auth_Token", "")
        val user_type = sharedPreferences.getString("User_Type", "")
        val ins_id = sharedPreferences.getString("Ins_id", "")

        val call: Call<MaterialListBaseResponse> = ServiceCall.callGetDemoStudyMaterial(this, auth_id, auth_token, user_type,
                ins_id, selected_batch_id, "video link")

        call.enqueue(object : Callback<MaterialListBaseResponse> {
            override fun onResponse(
                call: Call<MaterialListBaseResponse>,
                response: Response<MaterialListBaseResponse>
            ) {

                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // Clearing before checking the response means the video list is empty after any
                // failure.
                Links.Batch_Video_Material_list.clear()
                findViewById<RecyclerView>(R.id.video_material_rv).adapter =
                        DemoVideoMaterialItemAdapter(
                        user_type.toString(),
                        Links.Batch_Video_Material_list, this@ViewBatchActivity
                )
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        if (response.body()!!.studyMaterialList != null) {
                            Links.Batch_Video_Material_list = response.body()!!.studyMaterialList
                            findViewById<RecyclerView>(R.id.video_material_rv).adapter =
                                    DemoVideoMaterialItemAdapter(
                                    user_type.toString(),
                                    Links.Batch_Video_Material_list, this@ViewBatchActivity
                            )
                        }
                    } else {
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<MaterialListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(
                    findViewById(R.id.main_layout),
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }


    /**
     * Same flow again, this time for the "file" type, filling Links.Batch_Pdf_Material_list and
     * the notes list.
     */
    private fun api_calling_for_study_pdf_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE

        //get shared preferance
        val sharedPreferences =
            getSharedPreferences("School App", MODE_PRIVATE)
        val auth_id = sharedPreferences.getString("Auth_ID", "")
        val auth_token = sharedPreferences.getString("Auth_Token", "")
        val user_type = sharedPreferences.getString("User_Type", "")
        val ins_id = sharedPreferences.getString("Ins_id", "")

        val call: Call<MaterialListBaseResponse> = ServiceCall.callGetDemoStudyMaterial(this, auth_id, auth_token, user_type,
                ins_id, selected_batch_id, "file")

        call.enqueue(object : Callback<MaterialListBaseResponse> {
            override fun onResponse(
                call: Call<MaterialListBaseResponse>,
                response: Response<MaterialListBaseResponse>
            ) {

                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Links.Batch_Pdf_Material_list.clear()
                findViewById<RecyclerView>(R.id.pdf_material_rv).adapter =
                        DemoPDFMaterialItemAdapter(
                        user_type.toString(),
                        Links.Batch_Pdf_Material_list, this@ViewBatchActivity
                )
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        if (response.body()!!.studyMaterialList != null) {
                            Links.Batch_Pdf_Material_list =
                                response.body()!!.studyMaterialList
                            findViewById<RecyclerView>(R.id.pdf_material_rv).adapter =
                                    DemoPDFMaterialItemAdapter(
                                    user_type.toString(),
                                    Links.Batch_Pdf_Material_list, this@ViewBatchActivity
                            )
                        }
                    } else {
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<MaterialListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(
                    findViewById(R.id.main_layout),
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Asks the server to delete one material of selected_batch_id and shows the server's message
     * whatever the outcome. It does not refetch the lists itself; that happens in onResume or
     * through another caller.
     */
    fun api_calling_for_delete_study_material(material_id:String="") {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE

        //get shared preferance
        val sharedPreferences =
                getSharedPreferences("School App", MODE_PRIVATE)
        val auth_id = sharedPreferences.getString("Auth_ID", "")
        val auth_token = sharedPreferences.getString("Auth_Token", "")
        val user_type = sharedPreferences.getString("User_Type", "")
        val ins_id = sharedPreferences.getString("Ins_id", "")

        val call: Call<BaseResponse> = ServiceCall.callDeleteDemoStudyMaterial(this, auth_id, auth_token, user_type,
                ins_id, selected_batch_id, material_id)

        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    } else {
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(
                        findViewById(R.id.main_layout),
                        "" + t.message,
                        Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Adds the tabs in the order All, Videos, Notes, which gives positions 0, 1 and 2 as the tab
     * listener expects. GRAVITY_FILL stretches them across the width.
     */
    private fun setupViewPager() {
        findViewById<TabLayout>(R.id.material_tab_layout).addTab(
                findViewById<TabLayout>(
                        R.id.material_tab_layout
                ).newTab().setText("All")
        )
        findViewById<TabLayout>(R.id.material_tab_layout).addTab(
                findViewById<TabLayout>(
                        R.id.material_tab_layout
                ).newTab().setText("Videos")
        )
        findViewById<TabLayout>(R.id.material_tab_layout).addTab(
                findViewById<TabLayout>(
                        R.id.material_tab_layout
                ).newTab().setText("Notes")
        )
        findViewById<TabLayout>(R.id.material_tab_layout).tabGravity = TabLayout.GRAVITY_FILL
    }

    /**
     * Runs each time the screen returns to the foreground, for example after the add-material
     * screen closes, so all three material lists are requested again.
     */
    override fun onResume() {
        super.onResume()
        api_calling_for_study_material_list()
        api_calling_for_study_video_list()
        api_calling_for_study_pdf_list()
    }

    //#####################shipping details dialogbox#######################
    fun add_shipping_dialogbox(offer_price:Int,  batch_id:String) {
        // Opens the shipping sheet and stores the amount and batch id, then sets the submit
        // handler. Each call replaces the earlier listener, so a submit uses the offer_price and
        // batch_id from the most recent call.
        findViewById<LinearLayout>(R.id.add_receive_bottom_sheet_layout).visibility = View.VISIBLE

        Links.payment_amount = offer_price.toString()
        Batch_id = batch_id

        findViewById<RelativeLayout>(R.id.btn_submit_rel).setOnClickListener {
            // Fields are checked in the order name, mobile, address, city, state, pincode. Only
            // the first empty one gets an error, and the others are cleared; for example, a filled
            // name with an empty mobile shows only the mobile error. Only zero length counts as
            // empty, so text made of spaces passes.
            if (findViewById<EditText>(R.id.et_name).text.toString().length == 0){
                findViewById<TextView>(R.id.et_mobile_no_error).setText("")
                findViewById<TextView>(R.id.et_shipping_address_error).setText("")
                findViewById<TextView>(R.id.et_city_error).setText("")
                findViewById<TextView>(R.id.et_state_error).setText("")
                findViewById<TextView>(R.id.et_pincode_error).setText("")
                findViewById<TextView>(R.id.et_name_error).setText(resources.getText(R.string.your_name))

            }else{
                if (findViewById<EditText>(R.id.et_mobile_no).text.toString().length == 0){
                    findViewById<TextView>(R.id.et_name_error).setText("")
                    findViewById<TextView>(R.id.et_shipping_address_error).setText("")
                    findViewById<TextView>(R.id.et_city_error).setText("")
                    findViewById<TextView>(R.id.et_state_error).setText("")
                    findViewById<TextView>(R.id.et_pincode_error).setText("")
                    findViewById<TextView>(R.id.et_mobile_no_error).setText(resources.getText(R.string.mobile_no))
                }else{
                    if (findViewById<EditText>(R.id.et_shipping_address).text.toString().length == 0){
                        findViewById<TextView>(R.id.et_name_error).setText("")
                        findViewById<TextView>(R.id.et_mobile_no_error).setText("")
                        findViewById<TextView>(R.id.et_city_error).setText("")
                        findViewById<TextView>(R.id.et_state_error).setText("")
                        findViewById<TextView>(R.id.et_pincode_error).setText("")
                        findViewById<TextView>(R.id.et_shipping_address_error).setText(resources.getText(R.string.shipping_address))
                    }else {
                        if (findViewById<EditText>(R.id.et_city).text.toString().length == 0){
                            findViewById<TextView>(R.id.et_name_error).setText("")
                            findViewById<TextView>(R.id.et_mobile_no_error).setText("")
                            findViewById<TextView>(R.id.et_shipping_address_error).setText("")
                            findViewById<TextView>(R.id.et_state_error).setText("")
                            findViewById<TextView>(R.id.et_pincode_error).setText("")
                            findViewById<TextView>(R.id.et_city_error).setText(resources.getText(R.string.city_error))
                        }else {
                            if (findViewById<EditText>(R.id.et_state).text.toString().length == 0) {
                                findViewById<TextView>(R.id.et_name_error).setText("")
                                findViewById<TextView>(R.id.et_mobile_no_error).setText("")
                                findViewById<TextView>(R.id.et_shipping_address_error).setText("")
                                findViewById<TextView>(R.id.et_city_error).setText("")
                                findViewById<TextView>(R.id.et_pincode_error).setText("")
                                findViewById<TextView>(R.id.et_state_error).setText(resources.getText(R.string.state_error))
                            } else {
                                if (findViewById<EditText>(R.id.et_pincode).text.toString().length == 0){
                                    findViewById<TextView>(R.id.et_name_error).setText("")
                                    findViewById<TextView>(R.id.et_mobile_no_error).setText("")
                                    findViewById<TextView>(R.id.et_shipping_address_error).setText("")
                                    findViewById<TextView>(R.id.et_city_error).setText("")
                                    findViewById<TextView>(R.id.et_state_error).setText("")
                                    findViewById<TextView>(R.id.et_pincode_error).setText(resources.getText(R.string.pincode_error))
                                }else {
                                    // Every field is filled, so all errors are cleared and the
                                    // values are copied into the activity fields. shipping_addres
                                    // is then sent with the subscription request.
                                    findViewById<TextView>(R.id.et_name_error).setText("")
                                    findViewById<TextView>(R.id.et_mobile_no_error).setText("")
                                    findViewById<TextView>(R.id.et_shipping_address_error).setText("")
                                    findViewById<TextView>(R.id.et_city_error).setText("")
                                    findViewById<TextView>(R.id.et_state_error).setText("")
                                    findViewById<TextView>(R.id.et_pincode_error).setText("")
                                    name =
                                        findViewById<EditText>(R.id.et_name).text.toString()
                                    mobile_no =
                                        findViewById<EditText>(R.id.et_mobile_no).text.toString()
                                    shipping_addres =
                                        findViewById<EditText>(R.id.et_shipping_address).text.toString()
                                    city =
                                        findViewById<EditText>(R.id.et_city).text.toString()
                                    state =
                                        findViewById<EditText>(R.id.et_state).text.toString()
                                    pincode =
                                        findViewById<EditText>(R.id.et_pincode).text.toString()

                                    // The sheet is hidden before Checkout opens. Otherwise,
                                    // pressing back after payment would still find it visible.
                                    findViewById<LinearLayout>(R.id.add_receive_bottom_sheet_layout).visibility =
                                            View.GONE
                                    // startPayment records offer_price and batch_id again, with
                                    // the same values stored above.
                                    startPayment(offer_price, batch_id)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the shared Links.modules_list and binds it to the module grid. "0" gives all nine
     * modules. Otherwise the text is split on commas, and each piece from "1" to "9" adds its
     * module, keeping order and duplicates, so "3,1,3" gives Live Classes, Tests, Live Classes.
     * Unknown pieces, or pieces with spaces such as " 2", are skipped, and "" gives an empty grid.
     */
    fun set_module_data(module_id:String) {
        // Cleared first so that a second call does not append to modules from an earlier batch.
        Links.modules_list.clear()
        if (module_id.equals("0")){
            Links.modules_list.add(Modules(1,
                    resources.getString(R.string.tests),
                    R.drawable.ic_test,
                    R.drawable.shape1))
            Links.modules_list.add(Modules(2,
                    resources.getString(R.string.study_material),
                    R.drawable.ic_reading,
                    R.drawable.shape3))
            Links.modules_list.add(Modules(3,
                    resources.getString(R.string.live_classes),
                    R.drawable.ic_live_video,
                    R.drawable.shape4))
            Links.modules_list.add(Modules(4,
                    resources.getString(R.string.daily_quiz),
                    R.drawable.ic_quiz,
                    R.drawable.shape2))
            Links.modules_list.add(Modules(5,
                    resources.getString(R.string.home_work),
                    R.drawable.ic_homework,
                    R.drawable.shape6))
            Links.modules_list.add(Modules(6, resources.getString(R.string.doubt_session),
                    R.drawable.ic_question,
                    R.drawable.shape9))
            Links.modules_list.add(Modules(7,
                    resources.getString(R.string.announcement),
                    R.drawable.ic_megaphone,
                    R.drawable.shape5))
            Links.modules_list.add(Modules(8,
                    resources.getString(R.string.book),
                    R.drawable.ic_books,
                    R.drawable.shape1))
            Links.modules_list.add(Modules(9,
                    resources.getString(R.string.gallery),
                    R.drawable.ic_colorfull_gallery,
                    R.drawable.shape2))

        }else {
            if (!module_id.equals("")) {
                val module_id_split = module_id.split(",")
                for (i in 0..module_id_split.size - 1) {
                    if (module_id_split.get(i).equals("1")) {
                        Links.modules_list.add(Modules(1,
                                resources.getString(R.string.tests),
                                R.drawable.ic_test,
                                R.drawable.shape1))
                    } else if (module_id_split.get(i).equals("2")) {
                        Links.modules_list.add(Modules(2,
                                resources.getString(R.string.study_material),
                                R.drawable.ic_reading,
                                R.drawable.shape3))
                    } else if (module_id_split.get(i).equals("3")) {
                        Links.modules_list.add(Modules(3,
                                resources.getString(R.string.live_classes),
                                R.drawable.ic_live_video,
                                R.drawable.shape4))
                    } else if (module_id_split.get(i).equals("4")) {
                        Links.modules_list.add(Modules(4,
                                resources.getString(R.string.daily_quiz),
                                R.drawable.ic_quiz,
                                R.drawable.shape2))
                    } else if (module_id_split.get(i).equals("5")) {
                        Links.modules_list.add(Modules(5,
                                resources.getString(R.string.home_work),
                                R.drawable.ic_homework,
                                R.drawable.shape6))
                    } else if (module_id_split.get(i).equals("6")) {
                        Links.modules_list.add(Modules(6,
                                resources.getString(R.string.doubt_session),
                                R.drawable.ic_question,
                                R.drawable.shape9))
                    } else if (module_id_split.get(i).equals("7")) {
                        Links.modules_list.add(Modules(7,
                                resources.getString(R.string.announcement),
                                R.drawable.ic_megaphone,
                                R.drawable.shape5))
                    } else if (module_id_split.get(i).equals("8")) {
                        Links.modules_list.add(Modules(8,
                                resources.getString(R.string.book),
                                R.drawable.ic_books,
                                R.drawable.shape1))
                    } else if (module_id_split.get(i).equals("9")) {
                        Links.modules_list.add(Modules(9,
                                resources.getString(R.string.gallery),
                                R.drawable.ic_colorfull_gallery,
                                R.drawable.shape2))
                    }
                }
            }
        }
        // The adapter gets the shared list and this activity, so it can call back into public
        // methods such as clicks.
        findViewById<RecyclerView>(R.id.batch_module_rv).adapter = ModuleItemAdapter(
            Links.modules_list, this@ViewBatchActivity
        )
    }

    /**
     * Index 0 to 8 opens the same screen as module id 1 to 9 in set_module_data; for example, 0
     * opens the test list and 8 opens the gallery. Unlike the fixed tiles, this path does not
     * check the purchase flag, and other values do nothing.
     */
    fun clicks(clickevent:Int=0) {
        if (clickevent == 0) {
            startActivity(Intent(this@ViewBatchActivity, TestListActivity::class.java))
        } else if (clickevent == 1) {
            startActivity(Intent(this@ViewBatchActivity, SubjectActivity::class.java))
        } else if (clickevent == 2) {
            startActivity(Intent(this@ViewBatchActivity, GetLiveClassActivity::class.java))
        } else if (clickevent == 3) {
            startActivity(Intent(this@ViewBatchActivity, DailyQuizActivity::class.java))
        } else if (clickevent == 4) {
            startActivity(Intent(this@ViewBatchActivity, HomeWorkListActivity::class.java))
        } else if (clickevent == 5) {
            startActivity(Intent(this@ViewBatchActivity, DoubtSessionActivity::class.java))
        } else if (clickevent == 6) {
            startActivity(Intent(this@ViewBatchActivity, AnnouncemnetLsitActivity::class.java))
        } else if (clickevent == 7) {
            startActivity(Intent(this@ViewBatchActivity, BookListActivity::class.java))
        } else if (clickevent == 8) {
            startActivity(Intent(this@ViewBatchActivity, GalleryActivity::class.java))
        }
    }


    private fun only_for_78(){}

    /**
     * While the shipping sheet is open, back only closes the sheet. Otherwise it finishes the
     * activity directly instead of calling the superclass.
     */
    override fun onBackPressed() {
        if (findViewById<LinearLayout>(R.id.add_receive_bottom_sheet_layout).visibility == View.VISIBLE){
            findViewById<LinearLayout>(R.id.add_receive_bottom_sheet_layout).visibility = View.GONE
        }else{
            finish()
        }

    }
}
