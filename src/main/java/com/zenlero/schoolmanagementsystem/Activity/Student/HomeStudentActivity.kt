/*
 * Runs the student home dashboard. On creation it fills the drawer header from the "School App"
 * preferences and fires three Retrofit calls (banners, batches, about-us); each reply fills the
 * banner pager, the two horizontal batch lists, or the social links and contact number. Banner and
 * batch data live in shared lists on Links, which WalkAdapter and the batch adapters read, so a
 * reply must store its list before the adapters are built. Module tiles go through
 * move_next_page_from_modeule, which opens a screen only once Links.selected_batch_id is set and
 * Links.selected_batch_is_purchase is true. Purchases run add_shipping_dialogbox, then
 * startPayment, then Razorpay Checkout, then onPaymentSuccess, then
 * api_calling_for_student_subscription, with the shipping fields and Batch_id kept in activity
 * fields between those steps.
 */
package com.zenlero.schoolmanagementsystem.Activity.Student

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Activity.Admin.BatchPenDriverActivity
import com.zenlero.schoolmanagementsystem.Activity.Admin.EditSubAdminActivity
import com.zenlero.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.AllBatchListActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.NewBatchListActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.PurchaseBatchListActivity
import com.zenlero.schoolmanagementsystem.Activity.Book.BookListActivity
import com.zenlero.schoolmanagementsystem.Activity.Chat.SubadminListActivity
import com.zenlero.schoolmanagementsystem.Activity.DailyQuiz.DailyQuizActivity
import com.zenlero.schoolmanagementsystem.Activity.DoubtSession.DoubtSessionActivity
import com.zenlero.schoolmanagementsystem.Activity.Download.DownloadVideoActivity
import com.zenlero.schoolmanagementsystem.Activity.Enquiry.AddEnquiryActivity
import com.zenlero.schoolmanagementsystem.Activity.Gallery.GalleryActivity
import com.zenlero.schoolmanagementsystem.Activity.GroupChat.SubAdminGActivity
import com.zenlero.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.zenlero.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.zenlero.schoolmanagementsystem.Activity.MSG.MSGListActivity
import com.zenlero.schoolmanagementsystem.Activity.Notification.NotificationActivity
import com.zenlero.schoolmanagementsystem.Activity.Settings.SettingsActivity
import com.zenlero.schoolmanagementsystem.Activity.Store.StoreListActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.zenlero.schoolmanagementsystem.Activity.Teacher.EditProfileTeacher
import com.zenlero.schoolmanagementsystem.Activity.Test.TestListActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.AboutUs.AboutUsBaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.Banner.GetBannerBaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.BaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.SignIn.Settings
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.zenlero.schoolmanagementsystem.User.SignIn_Activity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cymevia.logisticbookingapp.Adpater.BatchDashboardItemAdapter
import com.cymevia.logisticbookingapp.Adpater.PDBatchItemAdapter
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener
import com.shashank.sony.fancydialoglib.Icon
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import org.json.JSONObject

/**
 * Implements PaymentResultListener so that Checkout.open(this, ...) in startPayment reports its
 * result back to onPaymentSuccess or onPaymentError of this same activity.
 */
class HomeStudentActivity : AppCompatActivity() , PaymentResultListener{
    /**
     * Index of the next banner page auto_swipe_banner will show. It persists across restarts of
     * the swipe loop and is never reset on a new banner reply; the loop's else branch handles an
     * index that has run past the list.
     */
    var counter_banner = 0
    // Runs the banner auto-swipe: one loop, restarted by each banner reply, removed at destroy.
    val banner_handler = Handler()
    /**
     * Time in milliseconds of the last back press made while the drawer was closed. Starting at 0
     * means the first press can never fall within TIME_INTERVAL of it, so it always shows the exit
     * hint.
     */
    var mBackPressed: Long = 0
    /**
     * Width in milliseconds of the double-back-press window checked in onBackPressed.
     */
    val TIME_INTERVAL = 3000
    /**
     * Batch chosen for the payment in progress. startPayment writes it and
     * api_calling_for_student_subscription reads it after Checkout reports success, so it must not
     * change between those two calls.
     */
    var Batch_id = ""
    /**
     * Delay in milliseconds between banner moves, and also before the first move; 9000 means one
     * page every 9 seconds.
     */
    var speedScroll: Long = 9000
    /**
     * Filled from the first about-us entry in set_data_aboutus. Until that reply arrives, or if it
     * has no entries, it stays empty and the matching icon click does nothing.
     */
    var youtube_link : String = ""
    var fb_link : String = ""
    var website_link : String = ""
    var insta_link : String = ""

    /**
     * Shipping details typed in the bottom sheet of add_shipping_dialogbox and sent with the
     * subscription call. If startPayment is reached without that sheet, these keep whatever they
     * last held, which is empty at first.
     */
    var name = ""
    var mobile_no = ""
    var shipping_addres = ""
    var city = ""
    var state = ""
    var pincode = ""

    /**
     * Assigned only in only_for_78. setupViewPager and the tab listener dereference it with !!, so
     * they must run after that assignment.
     */
    var batch_type_tab_layout : TabLayout? = null


    /**
     * Order matters here. setContentView must come before init and the other helpers because every
     * step looks views up by id. The network calls started in init answer later on the main
     * thread, after the click wiring below has finished.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigning rather than OR-ing replaces any other system UI flags on the decor view with
        // only the light status bar flag, giving dark status bar icons.
        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = uiOptions
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.student_drawer_layout)
        init()
        profile_detail()
        set_drawer()
        click_fun()
        tab_click_fun()
    }

    /**
     * Reads the stored name, number and photo URL and shows them in the drawer header. Missing
     * keys fall back to empty strings, which leave the text blank and make Glide show the
     * ic_engineer placeholder. onResume calls it again so profile edits made on another screen
     * appear on return.
     */
    private fun profile_detail() {
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val name: String? = preferences.getString("FullName", "")
        val number: String? = preferences.getString("ContactNumber", "")
        val photo: String? = preferences.getString("Photo", "")
        findViewById<TextView>(R.id.tv_user_name).setText("" + name)
        findViewById<TextView>(R.id.tv_user_mobile).setText("" + number)
        Glide.with(applicationContext).load("" + photo)
                .placeholder(resources.getDrawable(R.drawable.ic_engineer))
                .into(findViewById<CircleImageView>(R.id.profile_img))
    }

    /**
     * Sets up the dashboard lists and starts the three dashboard requests. Each request shows
     * loading_layout and hides it in its own reply, so the first reply to arrive removes the
     * overlay even while the other two are still pending.
     */
    private fun init() {
        // Both batch lists scroll sideways. Their adapters are attached only when the batch list
        // reply arrives in api_calling_for_batch_list.
        findViewById<RecyclerView>(R.id.batch_dashboard_rv).layoutManager = LinearLayoutManager(applicationContext,LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.PD_batch_rv).layoutManager = LinearLayoutManager(applicationContext,LinearLayoutManager.HORIZONTAL,false)

        // These three rows start visible. only_for_78 is the one place that hides them again.
        findViewById<LinearLayout>(R.id.first_li).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.second_li).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.third_li).visibility = View.VISIBLE

        // Every callback of this page listener is empty, so it has no effect on the pager. Paging
        // is driven by swipes and by auto_swipe_banner.
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The calls are issued in this order, but their replies can arrive in any order. None of
        // the three depends on another's result.
        api_calling_for_banner_list()
        api_calling_for_batch_list()
        api_calling_for_list_about_us()
    }

    /**
     * Switches the dashboard to an alternate layout. It hides the pen drive, rate, share and store
     * entries, shows the share button, renames four tiles from string resources, and replaces the
     * three tile rows and batch row with batch_pendrive_folder_li. Two vertical lists are switched
     * by a Batch / Pen Drive tab bar.
     */
    private fun only_for_78() {
        // Must be assigned before setupViewPager and the listener below, both of which use
        // batch_type_tab_layout!!.
        batch_type_tab_layout = findViewById(R.id.batch_type_tab_layout)
        findViewById<LinearLayout>(R.id.pendrive_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.rate_us_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.share_app_li).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.store_rel).visibility = View.GONE
        findViewById<ImageView>(R.id.btn_share).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.view_all_rel).visibility = View.GONE


        findViewById<TextView>(R.id.batch_clas).text = "" + resources.getString(R.string.courses)
        findViewById<TextView>(R.id.study_material_tb_txt).text = "" + resources.getString(R.string.video_lecture)
        findViewById<TextView>(R.id.doubt_session_tb_txt).text = "" + resources.getString(R.string.ask_doubt)
        findViewById<TextView>(R.id.book_tb_txt).text = "" + resources.getString(R.string.ebooks)

        findViewById<RecyclerView>(R.id.batch_rv).layoutManager = LinearLayoutManager(applicationContext,LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.pendrive_batch_rv).layoutManager = LinearLayoutManager(applicationContext,LinearLayoutManager.VERTICAL,false)
        // Adds the two tabs in order, so the Batch tab is index 0 and the Pen Drive tab is index
        // 1, matching the position check in the listener.
        setupViewPager()
        batch_type_tab_layout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 shows batch_rv, and any other position shows pendrive_batch_rv. The
                // two lists are never visible together.
                if(tab!!.position == 0){
                    findViewById<RecyclerView>(R.id.batch_rv).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.pendrive_batch_rv).visibility = View.GONE
                }else{
                    findViewById<RecyclerView>(R.id.batch_rv).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.pendrive_batch_rv).visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        findViewById<TextView>(R.id.view_all).visibility = View.GONE


        // Hides the rows that init made visible, so calling this after init overrides that step.
        findViewById<LinearLayout>(R.id.first_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.second_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.third_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.batch_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.batch_pendrive_folder_li).visibility = View.VISIBLE


    }

    /**
     * Wires the dashboard tiles, the share button and the social icons. Most handlers only start
     * another activity. The social icons depend on links that arrive later from the about-us call.
     */
    private fun tab_click_fun() {
        findViewById<ImageView>(R.id.btn_share).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                share_app()
            }
        })

        // The pen drive tile and the batches tile open the same BatchPenDriverActivity. They
        // differ only in the "type" extra, which is "1" here and "0" for batches_rel.
        findViewById<RelativeLayout>(R.id.pendrive_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@HomeStudentActivity, BatchPenDriverActivity::class.java)
                intent.putExtra("type","1")
                startActivity(intent)
            }
        })
        findViewById<RelativeLayout>(R.id.batches_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@HomeStudentActivity, BatchPenDriverActivity::class.java)
                intent.putExtra("type","0")
                startActivity(intent)
            }
        })

        // The download tile and its label text are wired separately to the same target, so a tap
        // on either one opens DownloadVideoActivity. The chat and my-course pairs below follow the
        // same pattern.
        findViewById<RelativeLayout>(R.id.download_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@HomeStudentActivity, DownloadVideoActivity::class.java)
                startActivity(intent)
            }
        })
        findViewById<TextView>(R.id.download_txt).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@HomeStudentActivity, DownloadVideoActivity::class.java)
                startActivity(intent)
            }
        })

        findViewById<RelativeLayout>(R.id.enquiry_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@HomeStudentActivity, AddEnquiryActivity::class.java)
                startActivity(intent)
            }
        })
        findViewById<ImageButton>(R.id.btn_notification).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@HomeStudentActivity, NotificationActivity::class.java)
                startActivity(intent)
            }
        })
        findViewById<RelativeLayout>(R.id.chat_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@HomeStudentActivity, SubadminListActivity::class.java)
                startActivity(intent)
            }
        })
        findViewById<TextView>(R.id.chat_txt).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@HomeStudentActivity, SubadminListActivity::class.java)
                startActivity(intent)
            }
        })
        findViewById<RelativeLayout>(R.id.store_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@HomeStudentActivity, StoreListActivity::class.java)
                startActivity(intent)
            }
        })
        findViewById<RelativeLayout>(R.id.my_course_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@HomeStudentActivity, PurchaseBatchListActivity::class.java)
                startActivity(intent)
            }
        })
        findViewById<TextView>(R.id.mycourse_txt).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@HomeStudentActivity, PurchaseBatchListActivity::class.java)
                startActivity(intent)
            }
        })

        findViewById<RelativeLayout>(R.id.share_app_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                share_app()
            }
        })
        findViewById<RelativeLayout>(R.id.rate_us_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                rate_app()
            }
        })

        // view_all opens the full batch list. only_for_78 hides this link, so it is reachable only
        // in the default layout.
        findViewById<TextView>(R.id.view_all).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@HomeStudentActivity, AllBatchListActivity::class.java)
                startActivity(intent)
            }
        })

        // Does nothing while youtube_link is still empty, that is, before set_data_aboutus runs.
        // Any exception from starting the view intent, such as ActivityNotFoundException when
        // nothing handles the link, is caught and dropped without telling the user. The Facebook,
        // website and Instagram handlers below behave the same way.
        findViewById<ImageView>(R.id.youtube_img).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (youtube_link.length != 0 && youtube_link != null){
                    try {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(youtube_link))
                        startActivity(browserIntent)
                    } catch (e: Exception) {
                    }
                }
            }
        })

        findViewById<ImageView>(R.id.facebook_img).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (fb_link.length != 0 && fb_link != null){
                    try {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fb_link))
                        startActivity(browserIntent)
                    } catch (e: Exception) {
                    }
                }
            }
        })

        findViewById<ImageView>(R.id.website_img).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (website_link.length != 0 && website_link != null){
                    try {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(website_link))
                        startActivity(browserIntent)
                    } catch (e: Exception) {
                    }
                }
            }
        })

        findViewById<ImageView>(R.id.insta_img).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (insta_link.length != 0 && insta_link != null){
                    try {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(insta_link))
                        startActivity(browserIntent)
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    /**
     * Wires the menu button, the drawer entries and the nine module tiles. Most drawer entries
     * close the drawer before starting their screen. Module tiles pass ids 1 to 9 to
     * move_next_page_from_modeule, which enforces the batch and purchase checks.
     */
    private fun click_fun() {
        findViewById<ImageButton>(R.id.btnMenu).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<DrawerLayout>(R.id.drawerlayout).openDrawer(GravityCompat.START)
            }
        })

        findViewById<ImageView>(R.id.btn_new).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@HomeStudentActivity, NewBatchListActivity::class.java)
                startActivity(intent)
            }
        })

        // The drawer is closed first so it is already shut when the user comes back from the
        // opened screen.
        findViewById<LinearLayout>(R.id.transaction_history_li).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                val intent = Intent(this@HomeStudentActivity, PaymentHitsoryActivity::class.java)
                startActivity(intent)
            }
        })

        findViewById<LinearLayout>(R.id.settings_li).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                val intent = Intent(this@HomeStudentActivity, SettingsActivity::class.java)
                startActivity(intent)
            }
        })

        findViewById<TextView>(R.id.stud_MSG_to_all_txt).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                var intent = Intent(this@HomeStudentActivity, MSGListActivity::class.java)
                startActivity(intent)
            }
        })

        // Chooses the profile editor from the stored User_Type. "2" opens EditSubAdminActivity and
        // "3" opens EditProfileTeacher. Any other value, including an empty string after logout,
        // opens EditStudentActivity.
        findViewById<TextView>(R.id.stud_profile_txt).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val preferences = getSharedPreferences("School App", MODE_PRIVATE)
                val userType: String? = preferences.getString("User_Type", "")
                if (userType == "2"){
                    val intent = Intent(this@HomeStudentActivity, EditSubAdminActivity::class.java)
                    startActivity(intent)
                }
                else if (userType == "3"){
                    val intent = Intent(this@HomeStudentActivity, EditProfileTeacher::class.java)
                    startActivity(intent)
                }
                else{
                    val intent = Intent(this@HomeStudentActivity, EditStudentActivity::class.java)
                    startActivity(intent)
                }
            }
        })

        // Unlike the other drawer entries, this one starts NotificationActivity without closing
        // the drawer, so the drawer is still open on return.
        findViewById<TextView>(R.id.stud_notification_txt).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var intent = Intent(this@HomeStudentActivity, NotificationActivity::class.java)
                startActivity(intent)
            }
        })

        findViewById<LinearLayout>(R.id.logout_li).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                logout()
            }
        })

        findViewById<RelativeLayout>(R.id.group_chat_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                var intent = Intent(this@HomeStudentActivity, SubAdminGActivity::class.java)
                startActivity(intent)
            }
        })

        // Module ids used by move_next_page_from_modeule: 1 tests, 2 study material, 3 live class,
        // 4 daily quiz, 5 homework, 6 doubt session, 7 announcements, 8 books, 9 gallery.
        findViewById<RelativeLayout>(R.id.test_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                move_next_page_from_modeule(1)
            }
        })

        findViewById<RelativeLayout>(R.id.study_material_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                move_next_page_from_modeule(2)
            }
        })

        findViewById<RelativeLayout>(R.id.live_class_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                move_next_page_from_modeule(3)
            }
        })

        findViewById<RelativeLayout>(R.id.daily_quiz_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                move_next_page_from_modeule(4)
            }
        })

        findViewById<RelativeLayout>(R.id.home_work_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                move_next_page_from_modeule(5)
            }
        })

        findViewById<RelativeLayout>(R.id.doubt_session_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                move_next_page_from_modeule(6)
            }
        })

        findViewById<RelativeLayout>(R.id.announcement_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                move_next_page_from_modeule(7)
            }
        })

        findViewById<RelativeLayout>(R.id.book_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                move_next_page_from_modeule(8)
            }
        })

        findViewById<RelativeLayout>(R.id.gallery_rel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                move_next_page_from_modeule(9)
            }
        })


    }

    /**
     * Builds a drawer listener that moves and shrinks the main content as the drawer slides, and
     * swaps the menu icon for a back arrow while the drawer is open.
     */
    private fun set_drawer() {
        val toggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(this, findViewById(R.id.drawerlayout), R.string.open, R.string.close) {
            //below for animate actual content
            private val scaleFactor = 10f
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                // slideOffset runs from 0 when closed to 1 when fully open. With a 300 px drawer
                // at offset 0.5, the content moves 150 px right and scales to 1 - 0.5/10 = 0.95.
                // Fully open, it moves 300 px and scales to 0.9.
                val slideX: Float = drawerView.getWidth() * slideOffset
                findViewById<LinearLayout>(R.id.content).setTranslationX(slideX)
                findViewById<LinearLayout>(R.id.content).setScaleX(1 - (slideOffset / scaleFactor))
                findViewById<LinearLayout>(R.id.content).setScaleY(1 - (slideOffset / scaleFactor))
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                findViewById<ImageButton>(R.id.btnMenu).setImageResource(R.drawable.ic_drawer)
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                findViewById<ImageButton>(R.id.btnMenu).setImageResource(R.drawable.ic_back_arrow)
            }
        }
        // A transparent scrim and zero elevation keep the shifted, scaled content visible beside
        // the drawer instead of dimmed or shadowed behind it.
        findViewById<DrawerLayout>(R.id.drawerlayout).setScrimColor(Color.TRANSPARENT)
        findViewById<DrawerLayout>(R.id.drawerlayout).setDrawerElevation(0f)
        // The toggle is only added as a listener; syncState is never called, and the drawer is
        // opened by btnMenu's own click handler. Its slide and open/close callbacks still run
        // through this listener.
        findViewById<DrawerLayout>(R.id.drawerlayout).addDrawerListener(toggle)
    }

    /**
     * Clears the session by writing empty strings over the profile, auth, institute and user type
     * keys and setting Is_Login to "False". Other keys such as Email and the screenshot settings
     * keep their values. commit writes synchronously, so the sign-in screen started afterwards
     * reads the cleared values.
     */
    private fun logout() {
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("FullName", "")
        editor.putString("ContactNumber", "")
        editor.putString("Photo", "")
        editor.putString("Auth_ID", "")
        editor.putString("Auth_Token", "")
        editor.putString("Ins_id", "")
        editor.putString("User_Type", "")
        editor.putString("Is_Login", "False")
        editor.commit()
        // finish removes this dashboard from the back stack, so back from the sign-in screen does
        // not return here.
        finish()
        startActivity(Intent(this@HomeStudentActivity, SignIn_Activity::class.java))
    }

    /**
     * Loads the banner list, shows it in the pager with dot indicators, saves the permission
     * settings from the same reply and restarts the auto-swipe loop. Errors show the server
     * message or the HTTP or transport message in a Snackbar.
     */
    private fun api_calling_for_banner_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        val auth_id: String? = preferences.getString("Auth_ID", "")
        val auth_token: String? = preferences.getString("Auth_Token", "")
        val ins_id: String? = preferences.getString("Ins_id", "")
        val user_type: String? = preferences.getString("User_Type", "")
        ServiceCall.callGetBannerList(this@HomeStudentActivity, auth_id, auth_token,user_type, ins_id).enqueue(object : Callback<GetBannerBaseResponse> {
            override fun onResponse(call: Call<GetBannerBaseResponse>, response: Response<GetBannerBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if(response.isSuccessful){
                    val success = response.body()?.success
                    // The shared list is emptied on every HTTP-successful reply, before the
                    // success flag is even checked.
                    Links.banner_list.clear()
                    // A null success value compares as null == 1, which is false, so a missing
                    // flag takes the error branch.
                    if(success?.toInt() == 1){
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        // When the reply has no list, Links.banner_list stays empty and the new
                        // adapter reports zero pages.
                        if (response.body()!!.bannerListData != null){
                            Links.banner_list = response.body()!!.bannerListData
                        }

                        // A fresh adapter is created on each successful reply. It reads
                        // Links.banner_list directly, so the list has to be filled before this
                        // line.
                        val adapter = WalkAdapter()
                        findViewById<ViewPager>(R.id.viewpager).setAdapter(adapter)

                        findViewById<DotsIndicator>(R.id.dots).setViewPager(findViewById<ViewPager>(R.id.viewpager))

                        // store_data dereferences its argument with !!, so a successful reply is
                        // expected to carry the permission block.
                        store_data(response.body()!!.getmPermissionData())
                        // Restarting here clears any earlier pending swipe on banner_handler
                        // first, so repeated banner replies never stack two loops.
                        auto_swipe_banner()
                    }
                    else{
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),
                                "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }
                else{
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<GetBannerBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Saves singleDeviceCheck and the screenshot flag only when screenshotMode is present. "0"
     * stores "false" and any other value stores "true", mirroring the choice into
     * Links.screeshot_permission. Links.set_screenshot_data runs even when nothing was written, so
     * it then sees whatever Links.screeshot_permission already held.
     */
    private fun store_data(mPermissionData: Settings?) {
        val preference = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val editor = preference.edit()
        if (mPermissionData!!.screenshotMode != null){
            // The "" + prefix turns a null singleDeviceCheck into the stored string "null" rather
            // than skipping the key.
            editor.putString("singleDeviceCheck", "" + mPermissionData.singleDeviceCheck)
            if (mPermissionData.screenshotMode.equals("0")){
                editor.putString("screeshot_permission", "false")
                Links.screeshot_permission = false
            }
            else{
                editor.putString("screeshot_permission", "true")
                Links.screeshot_permission = true
            }
        }
        // commit writes synchronously, so the preference is saved before
        // Links.set_screenshot_data(this) runs on the next line.
        editor.commit()
        Links.set_screenshot_data(this)
    }

    /**
     * Loads the batch and pen drive batch lists into Links and attaches a new adapter to each
     * dashboard list. The subscription call runs it again after a purchase so the lists reflect
     * the new state.
     */
    private fun api_calling_for_batch_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        val auth_id: String? = preferences.getString("Auth_ID", "")
        val auth_token: String? = preferences.getString("Auth_Token", "")
        val insID: String? = preferences.getString("Ins_id", "")
        val user_type: String? = preferences.getString("User_Type", "")
        ServiceCall.callGetBatchList(this@HomeStudentActivity, auth_id, auth_token,user_type, insID).enqueue(object : Callback<BatchListBaseResponse> {
            override fun onResponse(call: Call<BatchListBaseResponse>, response: Response<BatchListBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if(response.isSuccessful){
                    val success = response.body()?.success
                    // Both shared lists are cleared on any HTTP-successful reply. On the success
                    // path the adapters below are then built from whatever is left, which is empty
                    // for a list the reply omits.
                    Links.batch_list.clear()
                    Links.pendrive_batch_list.clear()
                    if(success?.toInt() == 1){
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                        if (response.body()!!.batchListData != null){
                            // The reply list replaces the cleared one by reference, so
                            // Links.batch_list and the adapter built from it hold the same list
                            // object.
                            Links.batch_list = response.body()!!.batchListData
                        }

                        if (response.body()!!.getmPenDriveBatchListData() != null){
                            Links.pendrive_batch_list = response.body()!!.getmPenDriveBatchListData()
                            Log.e("Size"," "+Links.pendrive_batch_list.size)
                            // Resets every pen drive entry to unselected. For an empty list the
                            // range is 0..-1, which has no elements, so the loop body never runs.
                            for (i in 0..Links.pendrive_batch_list.size - 1){
                                Links.pendrive_batch_list.get(i).setIs_selected(false)
                            }
                        }
                        // Adapters are rebuilt rather than notified, so each refresh shows the
                        // current Links lists from scratch. Both adapters get this activity, not
                        // applicationContext, as their second argument.
                        findViewById<RecyclerView>(R.id.PD_batch_rv).adapter = PDBatchItemAdapter(Links.pendrive_batch_list,this@HomeStudentActivity)
                        findViewById<RecyclerView>(R.id.batch_dashboard_rv).adapter = BatchDashboardItemAdapter(Links.batch_list,this@HomeStudentActivity)
                    }
                    else{
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),
                                "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }
                else{
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BatchListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Opens the system share chooser with a plain-text message holding the app name as the subject
     * and a store link in the body. Any exception is only logged.
     */
    private fun share_app() {
        try {
            val appLink = "https://play.google.com/store/apps/details?id=" + "com.example.schoolapp"
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "" + resources.getString(R.string.app_name))
            val shareMessage = "\nLet me recommend you this application\n\n" + appLink + "\n\n"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: java.lang.Exception) {
            Log.e("error", "" + e.toString())
        }
    }

    /**
     * Tries the store app first through the market: scheme. If no activity handles that scheme,
     * ActivityNotFoundException is caught and the same listing opens as a web URL instead.
     */
    private fun rate_app() {
        val uri = Uri.parse("market://details?id=" + this.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // These flags open the store as its own document and task and leave no history entry, so
        // back from the store returns to this dashboard.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)))
        }
    }

/**
 * Remembers the amount as a string in Links.payment_amount and the batch in Batch_id for the
 * subscription call after payment. For example, plan_amount 499 becomes 49900 in the amount
 * option. Values above 21474836 overflow Int when multiplied by 100.
 */
fun startPayment(plan_amount:Int,batch_id:String) {
            Links.payment_amount = plan_amount.toString()
            Batch_id = "" + batch_id
            // Razorpay expects the amount in paise
            val amount: Int = (plan_amount * 100)
            val checkout = Checkout()

            checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");

            checkout.setImage(R.drawable.app_logo)
            try {
            // Prefill values come from preferences. Missing Email or ContactNumber keys give empty
            // strings, which the "" + concatenation passes through unchanged.
            val preferences = getSharedPreferences("School App", MODE_PRIVATE)
            val mobile_no: String? = preferences.getString("ContactNumber","")
            val email: String? = preferences.getString("Email","")
            val insID: String? = preferences.getString("Ins_id","")
            val options = JSONObject()
            options.put("name", ""+resources.getString(R.string.app_name))
            options.put("description", "Instituted ID : "+insID)
            options.put("image", "2131230818")
            options.put("order_id", "")
            options.put("theme.color", "#3399cc")
            options.put("currency", "INR")
            options.put("amount", amount)
            options.put("prefill.email", ""+email)
            options.put("prefill.contact", "" + mobile_no)

            // Opens Checkout over this activity, which receives the outcome through its
            // PaymentResultListener methods. An exception from building the options or opening
            // Checkout is logged and its message is shown in a Snackbar.
            checkout.open(this, options)
            } catch (e: Exception) {
            Log.e("Payment", "Error in starting Razorpay Checkout", e)
            Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + e.message, Snackbar.LENGTH_LONG).show()
            }
    }

    /**
     * Calls toString on the nullable id, so a null id would be sent to the server as the text
     * "null".
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        Log.e("Payment","Sucess "+razorpayPaymentID)
        api_calling_for_student_subscription(razorpayPaymentID.toString())
    }

    /**
     * Failure or cancellation is only logged. The user gets no message here, and no subscription
     * call is made.
     */
    override fun onPaymentError(code: Int, response: String?) {
        Log.e("Payment","Error  "+response+" "+code)
    }

    /**
     * Tells the server about a completed payment, sending Batch_id, the shipping fields,
     * Links.payment_amount and the payment id. All of these were set before Checkout opened. On
     * success it refreshes the batch list, whose reply hides loading_layout again after this call
     * hid it.
     */
    fun api_calling_for_student_subscription(payment_id:String){
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        val auth_id: String? = preferences.getString("Auth_ID", "")
        val auth_token: String? = preferences.getString("Auth_Token", "")
        val user_type: String? = preferences.getString("User_Type", "")
        val insID: String? = preferences.getString("Ins_id", "")
        ServiceCall.callStudentSubscription(this@HomeStudentActivity, auth_id, auth_token,user_type, insID,Batch_id,name,mobile_no,Links.payment_amount,payment_id,shipping_addres,city,state,pincode).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if(response.isSuccessful){
                    if(response.body()?.success?.toInt() == 1){
                        // The refresh re-fetches and rebuilds both dashboard batch lists, so the
                        // newly purchased batch shows its updated state.
                        api_calling_for_batch_list() //for refresh batch list
                        Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                    else{
                        Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),
                                "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }
                else{
                    Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Pager adapter whose pages come straight from Links.banner_list. It is an inner class so it
     * can reach the activity's applicationContext and resources when loading each image.
     */
    inner class WalkAdapter : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the page view that instantiateItem returned for this position.
            container.removeView(`object` as View)
        }

        /**
         * Inflates one page, starts a Glide load of that banner's image, adds the page to the
         * pager and returns the view itself as the page key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context).inflate(R.layout.layout_viewpager, container, false)

            Glide.with(applicationContext).load("" + Links.banner_list.get(
                    position).bannerImage)
                    .placeholder(resources.getDrawable(R.drawable.ic_engineer))
                    .into(view.findViewById<ImageView>(R.id.img_banner))

            container.addView(view)
            return view
        }

        override fun getCount(): Int {
            return Links.banner_list.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Identity comparison works because instantiateItem returns the same view object it
            // adds to the container.
            return view === `object`
        }
    }

    /**
     * Re-reads the header fields each time the dashboard comes back to the front, so changes saved
     * on the profile screens appear.
     */
    override fun onResume() {
        super.onResume()
        profile_detail()
    }

    /**
     * An open drawer is closed first. Otherwise exiting needs two presses within TIME_INTERVAL.
     * For example, a press at t=10000 records the time and shows the hint; a press at 12000
     * finishes because 13000 > 12000; a press at 14000 instead shows the hint again and resets the
     * time.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawerlayout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.LEFT)
        } else {
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                finish()
            } else {
                Links.Snackbar_Short(findViewById<RelativeLayout>(R.id.main_layout),resources.getString(R.string.exit_press_back_twice_message))
            }
            // The timestamp is updated on both branches, so a late second press restarts the
            // 3-second window rather than exiting.
            mBackPressed = System.currentTimeMillis()
        }
    }

    // Advances the banner pager every speedScroll ms and wraps around at the end
    private fun auto_swipe_banner() {
        // Trace with 3 banners, starting from counter_banner 0: after 9 s it shows page 0 and sets
        // counter to 1, then shows page 1, then page 2 with counter 3. On the next run 3 < 3 is
        // false, so it resets to page 0 and sets counter to 1. With an empty list every run takes
        // the reset branch, so the loop keeps posting itself every 9 s.
        val handler = banner_handler
        val update: Runnable = object : Runnable {
            override fun run() {
                if (counter_banner < Links.banner_list.size) {
                    findViewById<ViewPager>(R.id.viewpager).setCurrentItem(counter_banner)
                    counter_banner++
                    handler.postDelayed(this, speedScroll)
                    Log.e("counter_banner",""+counter_banner)
                } else {
                    counter_banner = 0
                    findViewById<ViewPager>(R.id.viewpager).setCurrentItem(counter_banner)
                    counter_banner++
                    handler.postDelayed(this, speedScroll)
                    Log.e("counter_banner",""+counter_banner)
                }
            }
        }
        // Clears every pending post on the shared handler so only one loop runs. counter_banner is
        // not reset, so a restarted loop continues from the earlier index.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(update, speedScroll)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending swipe so the runnable no longer reposts itself or looks up the pager
        // after the activity is destroyed.
        banner_handler.removeCallbacksAndMessages(null)
    }

    private fun check_version_code() {
        // execute().get() waits on the calling thread until Links.VersionChecker finishes and
        // returns its result. A null result skips the comparison entirely.
        val latestVersion: String? = Links.VersionChecker().execute().get()
        val pInfo = this.packageManager.getPackageInfo(this.packageName, 0)
        val version = pInfo.versionName
        Log.e("Version"," "+latestVersion+" "+version)
        if (latestVersion != null){
            // Plain string equality on versionName, so any difference between the two strings,
            // even one where the installed version is newer, shows the update prompt. isFinishing
            // stops a dialog being opened on an activity that is closing.
            if (!version.equals(latestVersion)){
                if (!isFinishing){
                    update_app_dilogbox("Oops! Your application is in old version, Please update from play store")
                }
            }
        }
    }

    /**
     * Builds a non-cancellable prompt. Okay tries to open a store listing through a view intent,
     * showing a toast and printing the stack trace if that fails; Cancel does nothing.
     */
    fun update_app_dilogbox(error: String) {
        FancyAlertDialog.Builder(this)
                .setTitle(resources.getString(R.string.app_name))
                .setMessage(error)
                .setPositiveBtnText(resources.getString(R.string.okay))
                .setNegativeBtnText(resources.getString(R.string.cancel))
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.ic_error, Icon.Visible)
                .OnPositiveClicked(object : FancyAlertDialogListener {
                    override fun OnClick() {
                        try {
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherschoolapp"))
                            startActivity(browserIntent)
                        } catch (e: java.lang.Exception) {
                            Toast.makeText(applicationContext, "Unable to Connect Try Again...", Toast.LENGTH_LONG).show()
                            e.printStackTrace()
                        }
                    }
                })
                .OnNegativeClicked(object : FancyAlertDialogListener {
                    override fun OnClick() {
                    }
                })
                .build()
    }

    /**
     * Builds a non-cancellable prompt with the given message. Okay submits attendance through
     * api_calling_for_list_fill_attendance, and Cancel does nothing.
     */
    fun attendance_app_dilogbox(error: String) {
        FancyAlertDialog.Builder(this)
                .setTitle(resources.getString(R.string.app_name))
                .setMessage(error)
                .setPositiveBtnText(resources.getString(R.string.okay))
                .setNegativeBtnText(resources.getString(R.string.cancel))
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.app_logo, Icon.Visible)
                .OnPositiveClicked(object : FancyAlertDialogListener {
                    override fun OnClick() {
                        api_calling_for_list_fill_attendance()
                    }
                })
                .OnNegativeClicked(object : FancyAlertDialogListener {
                    override fun OnClick() {
                    }
                })
                .build()
    }

    /**
     * Posts an attendance entry for Links.selected_batch_id with the fixed value "1". On any
     * HTTP-successful reply it clears Links.present_student_list and shows the server message,
     * whether or not success is 1.
     */
    private fun api_calling_for_list_fill_attendance() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        val auth_id: String? = preferences.getString("Auth_ID", "")
        val auth_token: String? = preferences.getString("Auth_Token", "")
        val user_type: String? = preferences.getString("User_Type", "")
        val insID: String? = preferences.getString("Ins_id", "")
        ServiceCall.callFillAttendenceDetail(this@HomeStudentActivity, auth_id, auth_token,user_type, insID,Links.selected_batch_id,"1").enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if(response.isSuccessful){
                    Links.present_student_list.clear()
                    if(response.body()?.success?.toInt() == 1){
                        Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),
                                "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                    else{
                        Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),
                                "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }
                else{
                    Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Fetches the about-us data. On success set_data_aboutus stores the social links and shows the
     * contact number; failures show the server, HTTP or transport message.
     */
    private fun api_calling_for_list_about_us() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        val auth_id: String? = preferences.getString("Auth_ID", "")
        val auth_token: String? = preferences.getString("Auth_Token", "")
        val user_type: String? = preferences.getString("User_Type", "")
        val insID: String? = preferences.getString("Ins_id", "")
        ServiceCall.callAboutUsDetail(this@HomeStudentActivity, auth_id, auth_token,user_type, insID).enqueue(object : Callback<AboutUsBaseResponse> {
            override fun onResponse(call: Call<AboutUsBaseResponse>, response: Response<AboutUsBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if(response.isSuccessful){
                    if(response.body()?.success?.toInt() == 1){
                        set_data_aboutus(response)
                    }
                    else{
                        Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),
                                "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }
                else{
                    Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<AboutUsBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Uses only the first about-us entry. An empty list returns early, leaving all four links
     * empty so the social icons stay inert. body() is known non-null here because the caller has
     * already read success == 1 from it.
     */
    private fun set_data_aboutus(response: Response<AboutUsBaseResponse>) {
        if (response.body()!!.aboutUsData.isEmpty()) return
        youtube_link = response.body()!!.aboutUsData.get(0).youtubeLink
        fb_link = response.body()!!.aboutUsData.get(0).facebookLink
        website_link = response.body()!!.aboutUsData.get(0).websiteLink
        insta_link = response.body()!!.aboutUsData.get(0).instagramLink
        findViewById<TextView>(R.id.contactus_no).text = ""+response.body()!!.aboutUsData.get(0).phone
    }

    /**
     * Shows a new bottom sheet on each call. Submitting copies all six fields into the activity,
     * passing empty fields as empty strings, dismisses the sheet and starts the payment. Closing
     * the sheet without submitting leaves the fields as they were and starts no payment.
     */
    fun add_shipping_dialogbox(offer_price:Int,batch_id:String){
        var bottomSheetDialog : BottomSheetDialog? = null
        bottomSheetDialog = BottomSheetDialog(this,R.style.CustomBottomSheetDialogTheme)
        bottomSheetDialog.setContentView(R.layout.add_receive_bottom_sheet_layout)
        bottomSheetDialog.findViewById<RelativeLayout>(R.id.btn_submit_rel)!!.setOnClickListener {
            name = bottomSheetDialog.findViewById<EditText>(R.id.et_name)!!.text.toString()
            mobile_no = bottomSheetDialog.findViewById<EditText>(R.id.et_mobile_no)!!.text.toString()
            shipping_addres = bottomSheetDialog.findViewById<EditText>(R.id.et_shipping_address)!!.text.toString()
            city = bottomSheetDialog.findViewById<EditText>(R.id.et_city)!!.text.toString()
            state = bottomSheetDialog.findViewById<EditText>(R.id.et_state)!!.text.toString()
            pincode = bottomSheetDialog.findViewById<EditText>(R.id.et_pincode)!!.text.toString()
            bottomSheetDialog.dismiss()
            // The fields are stored before the payment starts because onPaymentSuccess later sends
            // them through api_calling_for_student_subscription.
            startPayment(offer_price, batch_id)
        }
        bottomSheetDialog.show()
    }

    /**
     * Adds the Batch and Pen Drive tabs in that order and shows batch_dashboard_rv while hiding
     * PD_batch_rv. The tab listener in only_for_78 toggles batch_rv and pendrive_batch_rv, not
     * these two lists.
     */
    private fun setupViewPager() {
        batch_type_tab_layout!!.addTab(batch_type_tab_layout!!.newTab().setText("Batch"))
        batch_type_tab_layout!!.addTab(batch_type_tab_layout!!.newTab().setText("Pen Drive"))
        batch_type_tab_layout!!.tabGravity = TabLayout.GRAVITY_FILL

        findViewById<RecyclerView>(R.id.batch_dashboard_rv).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.PD_batch_rv).visibility = View.GONE
    }

    /**
     * Checks in this order: an empty Links.selected_batch_id shows the select_batch message, and
     * an unpurchased batch shows a purchase prompt. Only after both pass does it close the drawer
     * and open the screen for ids 1 to 9. Any other id, including the default 0, opens nothing
     * after the checks.
     */
    private fun move_next_page_from_modeule(module_id:Int = 0) {
        val batch_id: String = Links.selected_batch_id
        if (batch_id.length == 0){
            Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),
                    "" + resources.getString(R.string.select_batch), Snackbar.LENGTH_LONG).show()
        }
        else{
            if (!Links.selected_batch_is_purchase){
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),
                        "Please purchase this batch", Snackbar.LENGTH_LONG).show()
            }
            else{
                if (module_id == 1){
                    findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                    startActivity(Intent(this,TestListActivity::class.java))
                }else if (module_id == 2){
                    findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                    startActivity(Intent(this,SubjectActivity::class.java))
                }else if (module_id == 3){
                    findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                    startActivity(Intent(this,GetLiveClassActivity::class.java))
                }else if (module_id == 4){
                    findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                    startActivity(Intent(this,DailyQuizActivity::class.java))
                }else if (module_id == 5){
                    findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                    startActivity(Intent(this,HomeWorkListActivity::class.java))
                }else if (module_id == 6){
                    findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                    startActivity(Intent(this,DoubtSessionActivity::class.java))
                }else if (module_id == 7){
                    findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                    startActivity(Intent(this,AnnouncemnetLsitActivity::class.java))
                }else if (module_id == 8){
                    findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                    startActivity(Intent(this,BookListActivity::class.java))
                }else if (module_id == 9){
                    findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                    startActivity(Intent(this,GalleryActivity::class.java))
                }
            }
        }
    }
}
