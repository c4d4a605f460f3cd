/*
 * Runs the teacher home screen: a slide-out drawer menu, an auto-swiping banner pager, two batch
 * lists, a grid of module tiles and social link icons. onCreate sets the layout, then init starts
 * three Retrofit requests (banners, batches, about-us). Their callbacks fill lists shared on Links
 * and hand them to adapters, or store link fields on this activity. Every request reads the auth
 * ID, token and institute ID from the "School App" preferences, which logout blanks. Banner
 * replies also save screenshot settings there. Module taps open a feature screen only after
 * Links.selected_batch_id has been set.
 */
package com.zenlero.schoolmanagementsystem.Activity.Teacher

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Activity.Admin.BatchPenDriverActivity
import com.zenlero.schoolmanagementsystem.Activity.Admin.EditSubAdminActivity
import com.zenlero.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.AllBatchListActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchClassActivity
import com.zenlero.schoolmanagementsystem.Activity.Book.BookListActivity
import com.zenlero.schoolmanagementsystem.Activity.Chat.StudentChatListActivity
import com.zenlero.schoolmanagementsystem.Activity.DailyQuiz.DailyQuizActivity
import com.zenlero.schoolmanagementsystem.Activity.DoubtSession.DoubtSessionActivity
import com.zenlero.schoolmanagementsystem.Activity.Enquiry.EnquiryListActivity
import com.zenlero.schoolmanagementsystem.Activity.Gallery.GalleryActivity
import com.zenlero.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.zenlero.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.zenlero.schoolmanagementsystem.Activity.MSG.MSGListActivity
import com.zenlero.schoolmanagementsystem.Activity.Notification.NotificationActivity
import com.zenlero.schoolmanagementsystem.Activity.Settings.SettingsActivity
import com.zenlero.schoolmanagementsystem.Activity.Slider.SilderActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.EditStudentActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.StudentListActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.zenlero.schoolmanagementsystem.Activity.Test.TestListActivity
import com.zenlero.schoolmanagementsystem.Model.Modules
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.AboutUs.AboutUsBaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.Banner.GetBannerBaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.SignIn.Settings
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.zenlero.schoolmanagementsystem.User.SignIn_Activity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cymevia.logisticbookingapp.Adpater.BatchDashboardItemAdapter
import com.cymevia.logisticbookingapp.Adpater.ModuleItemAdapter
import com.cymevia.logisticbookingapp.Adpater.PDBatchItemAdapter
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener
import com.shashank.sony.fancydialoglib.Icon
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeTeacherActivity : AppCompatActivity() {

    /**
     * Time in milliseconds of the last back press made while the drawer was closed. It starts at
     * 0, so the first press can never count as the second press of a pair.
     */
    var mBackPressed: Long = 0
    /**
     * Window in milliseconds (3 s) within which a second back press finishes the activity.
     */
    val TIME_INTERVAL = 3000
    /**
     * Index of the next banner page the swipe loop will show. It is not reset when a new banner
     * list arrives, so it can point past the end of a shorter list; the loop then wraps it to 0 on
     * its next tick.
     */
    var counter_banner=0
    // Runs the banner auto-swipe: one loop, restarted by each banner reply, removed at destroy.
    val banner_handler = Handler()
    /**
     * Delay in milliseconds (9 s) between banner moves. It is also the wait before the first move
     * after each restart.
     */
    var speedScroll : Long = 9000
    var batch_type_tab_layout: TabLayout? = null
    /**
     * These four link targets are filled from the first about-us entry. They stay empty until that
     * reply arrives, and while a link is empty a tap on its icon does nothing.
     */
    var youtube_link: String = ""
    var fb_link: String = ""
    var website_link: String = ""
    var insta_link: String = ""

    /**
     * On first start onResume runs right after onCreate, so profile_detail and the banner request
     * each run twice at launch. The second banner reply rebuilds the pager adapter and restarts
     * the swipe loop.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        // Assigning only the light-status-bar flag replaces any other system UI flags, so the
        // status bar shows dark icons.
        val uiOptions: Int = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = uiOptions
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Every later findViewById call looks up views in teacher_drawer_layout, so this call must
        // come before init and the other setup calls. Retrofit delivers callbacks on the main
        // thread only after onCreate returns, so the listeners are in place before any reply can
        // touch the views.
        setContentView(R.layout.teacher_drawer_layout)
        init()
        profile_detail()
        set_drawer()
        click_fun()
    }

    private fun init() {

        // Both batch lists scroll sideways on this screen; their adapters are attached only when
        // the batch reply succeeds.
        val rv = findViewById<RecyclerView>(R.id.batch_dashboard_rv)
        rv.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)

        val pd = findViewById<RecyclerView>(R.id.PD_batch_rv)
        pd.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)

        val module_rv = findViewById<RecyclerView>(R.id.module_rv)
        // Module tiles are laid out three per row. set_module_data supplies their adapter.
        module_rv.layoutManager = GridLayoutManager(applicationContext, 3, )

        // Start state: the three dashboard rows are shown, while the chat, enquiry, student list
        // and batch class entries are hidden. The click listeners that click_fun later attaches to
        // those hidden views cannot be reached while they stay gone.
        findViewById<LinearLayout>(R.id.first_li).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.second_li).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.third_li).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.chat_rel).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.enquiry_rel).visibility = View.GONE
        findViewById<LinearLayout>(R.id.your_students_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.chat_li).visibility = View.GONE
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })

        findViewById<ImageView>(R.id.btn_new).visibility = View.GONE
        findViewById<LinearLayout>(R.id.batch_class_li).visibility = View.GONE
        // The three requests run in parallel. Each one shows the shared loading_layout and hides
        // it in its own callback, so the overlay disappears when the first reply arrives, not the
        // last.
        api_calling_for_banner_list()
        api_calling_for_batch_list()
        api_calling_for_list_about_us()
    }

    private fun only_for_78() {

        batch_type_tab_layout = findViewById(R.id.batch_type_tab_layout)
        findViewById<LinearLayout>(R.id.pendrive_li).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.store_rel).visibility = View.GONE
        findViewById<LinearLayout>(R.id.rate_us_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.share_app_li).visibility = View.GONE
        findViewById<ImageView>(R.id.btn_share).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.view_all_rel).visibility = View.GONE
        findViewById<TextView>(R.id.batch_clas).text = "" + resources.getString(R.string.courses)
        findViewById<TextView>(R.id.study_material_tb_txt).text =
            "" + resources.getString(R.string.video_lecture)
        findViewById<TextView>(R.id.doubt_session_tb_txt).text =
            "" + resources.getString(R.string.ask_doubt)
        findViewById<TextView>(R.id.book_tb_txt).text = "" + resources.getString(R.string.ebooks)

        val batch_dashboard_rv = findViewById<RecyclerView>(R.id.batch_dashboard_rv)
        batch_dashboard_rv.layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

        val PD_batch_rv = findViewById<RecyclerView>(R.id.PD_batch_rv)
        PD_batch_rv.layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

        setupViewPager()
        batch_type_tab_layout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                if (tab.position == 0) {
                    batch_dashboard_rv.visibility = View.VISIBLE
                    PD_batch_rv.visibility = View.GONE
                } else {
                    batch_dashboard_rv.visibility = View.GONE
                    PD_batch_rv.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        findViewById<TextView>(R.id.view_all).visibility = View.GONE
        findViewById<LinearLayout>(R.id.first_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.second_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.third_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.batch_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.batch_pendrive_folder_li).visibility = View.VISIBLE

    }

    /**
     * Fills the drawer header from values saved in "School App" preferences. A missing key falls
     * back to an empty string, and Glide shows the ic_engineer placeholder while the photo loads.
     */
    private fun profile_detail() {

        val mPref = getSharedPreferences("School App", MODE_PRIVATE)
        val fullName = mPref.getString("FullName", "")
        val phnnumber = mPref.getString("ContactNumber", "")
        val profile_img = mPref.getString("Photo", "")

        findViewById<TextView>(R.id.tv_user_name).text = "" + fullName
        findViewById<TextView>(R.id.tv_user_mobile).text = "" + phnnumber
        Glide.with(applicationContext).load("" + profile_img)
            .placeholder(resources.getDrawable(R.drawable.ic_engineer))
            .into(findViewById<CircleImageView>(R.id.profile_img))
    }

    /**
     * Attaches the tap handlers for the dashboard and drawer. Drawer entries close the drawer
     * before opening their screen. Dashboard module tiles go through move_next_page_from_modeule
     * with ids 1 to 9, which requires a selected batch.
     */
    private fun click_fun() {

        findViewById<RelativeLayout>(R.id.my_course_rel).visibility = View.GONE
        // Opens the drawer from the start edge. The toggle built in set_drawer then swaps this
        // button's icon to the back arrow.
        findViewById<ImageButton>(R.id.btnMenu).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).openDrawer(Gravity.START)
        }

        findViewById<ImageView>(R.id.btn_share).setOnClickListener {
                share_app()
        }

        // Both this tile and batches_rel open BatchPenDriverActivity. They differ only in the
        // "type" extra: "1" here, "0" for batches.
        findViewById<RelativeLayout>(R.id.pendrive_rel).setOnClickListener {
            val intent = Intent(this, BatchPenDriverActivity::class.java)
            intent.putExtra("type", "1")
            startActivity(intent)

        }

        findViewById<RelativeLayout>(R.id.batches_rel).setOnClickListener {
            val intent = Intent(this, BatchPenDriverActivity::class.java)
            intent.putExtra("type", "0")
            startActivity(intent)
        }

        findViewById<ImageButton>(R.id.btn_notification).setOnClickListener {
            val intent = Intent(this, NotificationActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.store_rel).setOnClickListener {

        }

        // Closes the drawer first, so it is already shut when the user comes back from the message
        // list.
        findViewById<TextView>(R.id.tea_MSG_to_all_txt).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val intent = Intent(this, MSGListActivity::class.java)
            startActivity(intent)
        }
        // Settings
        findViewById<LinearLayout>(R.id.settings_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val intent = Intent(this, SettingsActivity::class.java)
            startActivity(intent)
        }
        // Your Profile
        findViewById<TextView>(R.id.tea_profile_txt).setOnClickListener {

            val mPref = getSharedPreferences("School App", MODE_PRIVATE)
            // The profile editor is picked by User_Type. "2" opens EditSubAdminActivity and "3"
            // opens EditProfileTeacher. Any other value, including the empty string written by
            // logout, opens EditStudentActivity.
            when (mPref.getString("User_Type", "")) {
                "2" -> {
                    val intent = Intent(this, EditSubAdminActivity::class.java)
                    startActivity(intent)
                }
                "3" -> {
                    val intent = Intent(this, EditProfileTeacher::class.java)
                    startActivity(intent)
                }
                else -> {

                    val intent = Intent(this, EditStudentActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        // Notification
        findViewById<TextView>(R.id.tea_notification_txt).setOnClickListener {
            val intent = Intent(this, NotificationActivity::class.java)
            startActivity(intent)
        }

        // view_all opens the full batch list without needing a selected batch.
        findViewById<TextView>(R.id.view_all).setOnClickListener {
            val intent = Intent(this, AllBatchListActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.enquiry_rel).setOnClickListener {
            val intent = Intent(this, EnquiryListActivity::class.java)
            startActivity(intent)
        }
        // Chat
        findViewById<RelativeLayout>(R.id.chat_rel).setOnClickListener {

            // chat_rel is hidden by init; it and tea_chat_txt start the same chat list with type
            // "0".
            val intent = Intent(this, StudentChatListActivity::class.java)
            intent.putExtra("type", "0")
            startActivity(intent)

        }

        findViewById<TextView>(R.id.tea_chat_txt).setOnClickListener {
            val intent = Intent(this, StudentChatListActivity::class.java)
            intent.putExtra("type", "0")
            startActivity(intent)

        }
        // your_students_li is hidden by init; when shown, it opens the student list with type "1".
        findViewById<LinearLayout>(R.id.your_students_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val intent = Intent(this, StudentListActivity::class.java)
            intent.putExtra("type", "1")
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.batch_class_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val intent = Intent(this, BatchClassActivity::class.java)
            startActivity(intent)
        }

        // Slider
        findViewById<LinearLayout>(R.id.silder_img_video_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val intent = Intent(this, SilderActivity::class.java)
            startActivity(intent)
        }

        // The dashboard tiles pass ids 1 to 9, the same numbers set_module_data gives its Modules
        // entries. For example, tapping study_material_rel passes 2, which opens SubjectActivity
        // once a batch is selected.
        findViewById<RelativeLayout>(R.id.test_rel).setOnClickListener {

            move_next_page_from_modeule(1)
        }

        findViewById<RelativeLayout>(R.id.study_material_rel).setOnClickListener {
            move_next_page_from_modeule(2)
        }

        findViewById<RelativeLayout>(R.id.live_class_rel).setOnClickListener {
            move_next_page_from_modeule(3)
        }

        findViewById<RelativeLayout>(R.id.daily_quiz_rel).setOnClickListener {
            move_next_page_from_modeule(4)
        }

        findViewById<RelativeLayout>(R.id.home_work_rel).setOnClickListener {
            move_next_page_from_modeule(5)
        }

        findViewById<RelativeLayout>(R.id.doubt_session_rel).setOnClickListener {
            move_next_page_from_modeule(6)

        }
        findViewById<RelativeLayout>(R.id.announcement_rel).setOnClickListener {
            move_next_page_from_modeule(7)
        }

        findViewById<RelativeLayout>(R.id.book_rel).setOnClickListener {
            move_next_page_from_modeule(8)
        }

        findViewById<RelativeLayout>(R.id.gallery_rel).setOnClickListener {
            move_next_page_from_modeule(9)
        }

        // Logout
        findViewById<LinearLayout>(R.id.logout_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            logout()
        }

        findViewById<RelativeLayout>(R.id.share_app_rel).setOnClickListener {
            share_app()

        }
        findViewById<RelativeLayout>(R.id.rate_us_rel).setOnClickListener {
            rate_app()

        }

        // Each link icon opens its stored URL with ACTION_VIEW only when the URL is non-empty. Any
        // exception from parsing or starting the intent is caught and dropped, so a link that no
        // installed app can open makes the tap do nothing.
        findViewById<ImageView>(R.id.youtube_img).setOnClickListener {
            if (youtube_link.isNotEmpty()) {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(youtube_link))
                    startActivity(i)
                } catch (e: Exception) {
                }
            }
        }

        findViewById<ImageView>(R.id.facebook_img).setOnClickListener {
            if (fb_link.isNotEmpty()) {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(fb_link))
                    startActivity(i)

                } catch (e: Exception) {
                }
            }
        }

        findViewById<ImageView>(R.id.website_img).setOnClickListener {
            if (website_link.isNotEmpty()) {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(website_link))
                    startActivity(i)

                } catch (e: Exception) {
                }
            }
        }

        findViewById<ImageView>(R.id.insta_img).setOnClickListener {
            if (insta_link.isNotEmpty()) {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(insta_link))
                    startActivity(i)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * First tries the store app through the market: scheme. If no activity handles that URI,
     * ActivityNotFoundException triggers the fallback, which opens the same package's store page
     * over http in a browser.
     */
    private fun rate_app() {

        val uri: Uri = Uri.parse("market://details?id=" + packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY finishes the store screen as soon as the user leaves it, so it is not kept on
        // the back stack.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "http://play.google.com/store/apps/details?id="
                                + packageName
                    )
                )
            )
        }
    }

    /**
     * Builds a drawer toggle that is used only as a drawer listener. It moves and shrinks the main
     * content as the drawer slides and swaps the menu button icon when the drawer opens or closes.
     */
    private fun set_drawer() {

        val actionBarDrawerToggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(
            this@HomeTeacherActivity,
            findViewById(R.id.drawerlayout),
            R.string.open,
            R.string.close
        ) {
            // The content shrinks by slideOffset / scaleFactor. Fully open (offset 1) gives a
            // scale of 0.9, and half open gives 0.95.
            private val scaleFactor = 10f
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                val slideX = drawerView.width * slideOffset // shifts the content along with the drawer
                findViewById<LinearLayout>(R.id.content).setTranslationX(slideX)
                // Worked example: with a drawer 300 px wide at offset 0.5, the content moves 150
                // px to the side and is drawn at 95% of its size on both axes.
                findViewById<LinearLayout>(R.id.content).scaleX = 1 - (slideOffset / scaleFactor)
                findViewById<LinearLayout>(R.id.content).scaleY = 1 - (slideOffset / scaleFactor)
            }

            // Icons are swapped only when a slide ends fully closed or fully open, not partway
            // through.
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                findViewById<ImageButton>(R.id.btnMenu).setImageResource(R.drawable.ic_drawer)
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                findViewById<ImageButton>(R.id.btnMenu).setImageResource(R.drawable.ic_back_arrow)
            }
        }

        // A transparent scrim and zero elevation mean the shifted, shrunken content next to the
        // open drawer is neither dimmed nor shadowed.
        findViewById<DrawerLayout>(R.id.drawerlayout).setScrimColor(Color.TRANSPARENT)
        findViewById<DrawerLayout>(R.id.drawerlayout).drawerElevation = 0f
        findViewById<DrawerLayout>(R.id.drawerlayout).addDrawerListener(actionBarDrawerToggle)
    }

    /**
     * Overwrites each session key with an empty string and sets Is_Login to "False" rather than
     * removing the keys. commit writes synchronously, so the sign-in screen started next already
     * reads the cleared values.
     */
    private fun logout() {

        val mPref = getSharedPreferences("School App", MODE_PRIVATE)
        val editor = mPref.edit()
        editor.putString("FullName", "")
        editor.putString("ContactNumber", "")
        editor.putString("Photo", "")
        editor.putString("Auth_ID", "")
        editor.putString("Auth_Token", "")
        editor.putString("Ins_id", "")
        editor.putString("User_Type", "")
        editor.putString("Is_Login", "False")
        editor.commit()
        // finish only marks this activity for closing. It is still a valid context for the
        // startActivity call that follows, and it will not be on the back stack under the sign-in
        // screen.
        finish()
        startActivity(Intent(this@HomeTeacherActivity, SignIn_Activity::class.java))
    }

    /**
     * Requests the banner list with the same stored credentials as the other requests. A reply
     * counts as good only if the HTTP status is successful and the body's success value is 1. A
     * good reply replaces Links.banner_list, rebuilds the pager, saves permission settings and
     * restarts the swipe loop.
     */
    private fun api_calling_for_banner_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE

        val mPref = getSharedPreferences("School App", MODE_PRIVATE)
        val auth_id = mPref.getString("Auth_ID", "")
        val auth_code = mPref.getString("Auth_Token", "")
        val ins_id = mPref.getString("Ins_id", "")

        val call =
            ServiceCall.callGetBannerList(
                this,
                auth_id,
                auth_code,
                "3",
                ins_id
            )
        call!!.enqueue(object : Callback<GetBannerBaseResponse?> {

            override fun onResponse(
                call: Call<GetBannerBaseResponse?>,
                response: Response<GetBannerBaseResponse?>
            ) {

                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                if (response!!.isSuccessful) {
                    val success = response.body()?.getSuccess()

                    // The list is cleared on every successful HTTP reply, before success is
                    // checked. A reply whose success value is not 1 therefore leaves banner_list
                    // empty.
                    Links.banner_list.clear()
                    if (success != null && success.toInt() == 1) {

                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        // If bannerListData is null, the cleared list stays empty, and the new
                        // adapter reports zero pages.
                        if (response!!.body()!!.bannerListData != null) {
                            Links.banner_list = response.body()!!.bannerListData!!
                        }

                        // Each successful reply builds a new adapter and restarts auto_swipe_banner.
                        val viewPagerAdapter = WalkAdapter()
                        findViewById<ViewPager>(R.id.viewpager).adapter = viewPagerAdapter
                        // The dots indicator is re-bound to the pager every time a new adapter is
                        // set.
                        findViewById<DotsIndicator>(R.id.dots).setViewPager(findViewById(R.id.viewpager))
                        // The same reply carries the permission settings, which store_data writes
                        // to preferences before the swipe loop restarts.
                        store_data(response.body()!!.getmPermissionData())

                        auto_swipe_banner()

                    } else {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        // Concatenating with "" turns a null message into the text "null", so a
                        // body without a message shows "null".
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.getMessage(),
                            Snackbar.LENGTH_LONG
                        ).show()


                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                    Snackbar.make(
                        findViewById(R.id.main_layout),
                        "" + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            // Network or parsing failures land here. The loading overlay is hidden and the
            // throwable's message is shown; as above, a null message is shown as "null".
            override fun onFailure(call: Call<GetBannerBaseResponse?>, t: Throwable) {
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
     * Writes settings only when screenshotMode is non-null. singleDeviceCheck is copied as text,
     * and screeshot_permission is "false" when the mode is "0" and "true" for any other value,
     * such as "1" or "2". Links.screeshot_permission mirrors the stored flag. commit and
     * set_screenshot_data run even when the mode is null and nothing was written.
     */
    private fun store_data(mPermissionData: Settings) {

        val mPref = getSharedPreferences("School App", MODE_PRIVATE)
        val editor = mPref.edit()

        if (mPermissionData.screenshotMode != null) {

            editor.putString("singleDeviceCheck", "" + mPermissionData.singleDeviceCheck)
            if (mPermissionData.screenshotMode == "0") {
                editor.putString("screeshot_permission", "false")
                Links.screeshot_permission = false

            } else {
                editor.putString("screeshot_permission", "true")
                Links.screeshot_permission = true
            }


        }

        // commit writes synchronously, so the values are saved before set_screenshot_data runs.
        editor.commit()
        Links.set_screenshot_data(this)

    }

    /**
     * Requests the regular and pen drive batch lists in one call. On a good reply it resets the
     * selection flags, so only the first regular batch is selected, and attaches fresh adapters to
     * both horizontal lists.
     */
    private fun api_calling_for_batch_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val mPref = getSharedPreferences("School App", MODE_PRIVATE)
        val auth_id = mPref.getString("Auth_ID", "")
        val auth_code = mPref.getString("Auth_Token", "")
        val ins_id = mPref.getString("Ins_id", "")

        val call =
            ServiceCall.callGetBatchList(
                this,
                auth_id,
                auth_code,
                "3",
                ins_id
            )
        call!!.enqueue(object : Callback<BatchListBaseResponse?> {

            override fun onResponse(
                call: Call<BatchListBaseResponse?>,
                response: Response<BatchListBaseResponse?>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                if (response!!.isSuccessful) {
                    val success = response.body()?.success

                    // Both shared lists are cleared on every successful HTTP reply, so a reply
                    // whose success value is not 1 leaves them empty without updating the
                    // adapters.
                    Links.batch_list.clear()
                    Links.pendrive_batch_list.clear()
                    if (success != null && success.toInt() == 1) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        if (response!!.body()!!.batchListData != null) {
                            Links.batch_list = response.body()!!.batchListData!!
                        }


                        // The dashboard list takes the regular batch list, and its flags are then
                        // reset below.
                        Links.dashboard_batch_list = Links.batch_list

                        // For an empty list the range is 0..-1, so the loop body never runs. The
                        // isNotEmpty guard then skips preselection. With 3 batches the flags end
                        // as true, false, false.
                        for (i in 0..(Links.dashboard_batch_list.size - 1)) {
                            Links.dashboard_batch_list[i].is_selected = false
                        }
                        if (Links.dashboard_batch_list.isNotEmpty()) {
                            Links.dashboard_batch_list[0].is_selected = true
                        }


                        // Pen drive batches all start unselected; none is preselected.
                        if (response!!.body()!!.getmPenDriveBatchListData() != null) {
                            Links.pendrive_batch_list = response.body()!!.getmPenDriveBatchListData()!!
                            Log.e("Size"," "+Links.pendrive_batch_list.size)
                            for (i in 0..(Links.pendrive_batch_list.size - 1)) {
                                Links.pendrive_batch_list[i].is_selected = false
                            }
                        }


                        // Adapters are rebuilt on every good reply from the current lists and this
                        // activity, replacing any earlier adapter.
                        val pd = findViewById<RecyclerView>(R.id.PD_batch_rv)
                        pd.adapter =
                            PDBatchItemAdapter(Links.pendrive_batch_list, this@HomeTeacherActivity)

                        val rv = findViewById<RecyclerView>(R.id.batch_dashboard_rv)
                        rv.adapter =
                            BatchDashboardItemAdapter(Links.dashboard_batch_list, this@HomeTeacherActivity)


                    } else {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.getMessage(),
                            Snackbar.LENGTH_LONG
                        ).show()


                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                    Snackbar.make(
                        findViewById(R.id.main_layout),
                        "" + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<BatchListBaseResponse?>, t: Throwable) {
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
     * Opens the system share sheet with plain text: the app name as subject and a store link built
     * from a fixed package id. Any exception while building or starting the share is logged and
     * the tap does nothing.
     */
    private fun share_app() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "" + resources.getString(R.string.app_name)
            )
            var shareMessage = "\nLet me recommend you this application\n\n"
            shareMessage =
                shareMessage + "https://play.google.com/store/apps/details?id=" + "com.zenlero.schoolmanagementsystem" + "\n\n"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            // createChooser shows the app picker on every share, even when the user has set a
            // default app for plain text.
            startActivity(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: Exception) {
            Log.e("error", "" + e.toString())
        }
    }

    /**
     * Runs on every return to this screen. It refreshes the header after a profile edit and
     * requests banners again; the reply restarts the swipe loop, with counter_banner carried over.
     */
    override fun onResume() {
        super.onResume()
        profile_detail()
        api_calling_for_banner_list()
    }

    /**
     * Back first closes an open drawer. With the drawer closed, two presses within TIME_INTERVAL
     * finish the activity, and a single press only shows a hint.
     */
    override fun onBackPressed() {

        if (findViewById<DrawerLayout>(R.id.drawerlayout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.LEFT)
        } else {
            // Worked example: a press at t = 10000 ms with mBackPressed = 0 gives 3000 > 10000,
            // which is false, so only the hint shows. A second press at 11500 ms gives 13000 >
            // 11500, which is true, so the activity finishes.
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                finish()
            } else {
                Links.Snackbar_Short(
                    findViewById<RelativeLayout>(R.id.main_layout),
                    resources.getString(R.string.exit_press_back_twice_message)
                )
            }
            // The timestamp is updated on every press made while the drawer is closed, including
            // the press that finishes the activity.
            mBackPressed = System.currentTimeMillis()
        }
    }

    /**
     * Builds banner pages on demand from Links.banner_list. The count is read from that shared
     * list each time the pager asks, so a replaced list is picked up once a new adapter is set.
     */
    inner class WalkAdapter : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The page is inflated with attachToRoot false and then added to the container by
            // hand, because PagerAdapter expects instantiateItem to add its own view.
            val layout = LayoutInflater.from(container.context)
                .inflate(R.layout.layout_viewpager, container, false)
            Glide.with(applicationContext)
                .load("" + Links.banner_list[position].bannerImage)
                .placeholder(resources.getDrawable(R.drawable.ic_engineer))
                .into(layout.findViewById<ImageView>(R.id.img_banner))

            container.addView(layout)
            // The page view itself is the key object. isViewFromObject matches it by identity, and
            // destroyItem removes it from the container.
            return layout
        }

        override fun getCount(): Int {
            return Links.banner_list.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    private fun auto_swipe_banner() {

        val handler = banner_handler
        // With zero banners, the check 0 < 0 is false, so each tick takes the else branch: it sets
        // page 0 and counter 1. On the next tick 1 < 0 is false again, so the loop keeps running
        // and keeps asking for page 0.
        val runnable = object : Runnable {

            override fun run() {

                // Each tick shows page counter_banner and then advances it, wrapping after the
                // last index. With 3 banners the pages shown are 0, 1, 2, 0, 1, 2 and so on.
                if (counter_banner<Links.banner_list.size) {
                    findViewById<ViewPager>(R.id.viewpager).currentItem = counter_banner
                    counter_banner += 1
                    handler.postDelayed(this, speedScroll)
                    Log.e("counter_banner",""+counter_banner)

                }
                else {
                    counter_banner=0
                    findViewById<ViewPager>(R.id.viewpager).currentItem = counter_banner
                    counter_banner += 1
                    handler.postDelayed(this, speedScroll)
                    Log.e("counter_banner",""+counter_banner)

                }
            }
        }

        // The first move happens one speedScroll (9 s) after the call. The runnable then reposts
        // itself on every tick. A later call replaces the running loop; counter_banner is a
        // field, so it continues from the current count.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(runnable, speedScroll)

    }

    /**
     * Removing the queued ticks stops the runnable from calling findViewById on a destroyed
     * activity and lets the Handler's queue release its reference to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        banner_handler.removeCallbacksAndMessages(null)
    }

    private fun check_version_code() {

        val newVersion = Links.VersionChecker().execute().get()
        val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName: String = packageInfo.versionName
        Log.e("Version", " " + newVersion + " " + versionName)
        if (newVersion != null && versionName != newVersion) {

            if (!isFinishing) {
                update_app_dilogbox("Oops! Your application is in old version, Please update from play store")
            }
        }
    }

    /**
     * Builds a dialog the user cannot dismiss by tapping outside it. OK opens a fixed store page
     * with ACTION_VIEW; if that fails, a toast is shown and the stack trace is printed. Cancel
     * calls System.exit(0), which ends the whole process.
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
                        val i = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.sigmaschoolofphysics.schoolmanagementsystem")
                        )
                        startActivity(i)
                    } catch (e: Exception) {
                        Toast.makeText(
                            applicationContext,
                            "Unable to Connect Try Again...",
                            Toast.LENGTH_LONG
                        ).show()
                        e.printStackTrace()
                    }
                }
            })
            .OnNegativeClicked(object : FancyAlertDialogListener {
                override fun OnClick() {
                    System.exit(0)
                }
            })
            .build()
    }

    /**
     * Requests the about-us details. Unlike the banner and batch requests, it passes the stored
     * User_Type instead of a fixed value. Only a reply whose success value is 1 reaches
     * set_data_aboutus; any other reply shows a snackbar and leaves the link fields unchanged.
     */
    private fun api_calling_for_list_about_us() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE

        val mPref = getSharedPreferences("School App", MODE_PRIVATE)
        val auth_id = mPref.getString("Auth_ID", "")
        val auth_code = mPref.getString("Auth_Token", "")
        val user_type = mPref.getString("User_Type", "")
        val ins_id = mPref.getString("Ins_id", "")

        val call = ServiceCall.callAboutUsDetail(
            this,
            auth_id,
            auth_code,
            user_type,
            ins_id
        )
        call!!.enqueue(object : Callback<AboutUsBaseResponse?> {

            override fun onResponse(
                call: Call<AboutUsBaseResponse?>,
                response: Response<AboutUsBaseResponse?>
            ) {
                // This is the only place the overlay is hidden on a reply, which covers both the
                // success branch and the error branches below.
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                if (response!!.isSuccessful) {

                    val success = response.body()?.success
                    if (success != null && success.toInt() == 1) {
                        set_data_aboutus(response)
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
                        "" + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<AboutUsBaseResponse?>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(
                    findViewById(R.id.main_layout),
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }

    private fun set_data_aboutus(response: Response<AboutUsBaseResponse?>) {

        // Only the first about-us entry is used; an empty list leaves the links as they are.
        if (response.body()!!.aboutUsData!!.isEmpty()) return
        youtube_link = response.body()!!.aboutUsData!![0].youtubeLink
        fb_link = response.body()!!.aboutUsData!![0].facebookLink
        website_link = response.body()!!.aboutUsData!![0].websiteLink
        insta_link = response.body()!!.aboutUsData!![0].instagramLink

        // The contact number shown in the drawer comes from the same first entry as the four
        // links.
        findViewById<TextView>(R.id.contactus_no).text = "" + response.body()!!.aboutUsData!![0].phone
    }

    /**
     * Rebuilds Links.modules_list from a module id string. "0" adds all nine modules in the fixed
     * order 1 to 9. An empty string leaves the list empty. Any other value is read as
     * comma-separated ids. The adapter is rebuilt in every case, so the grid always reflects the
     * result.
     */
    fun set_module_data(module_id : String) {
        Links.modules_list.clear()

        if (module_id == "0") {
            Links.modules_list.add(Modules(1, "" + resources.getString(R.string.tests), R.drawable.ic_test, R.drawable.shape1))
            Links.modules_list.add(Modules(2, "" + resources.getString(R.string.study_material), R.drawable.ic_reading, R.drawable.shape3))
            Links.modules_list.add(Modules(3, "" + resources.getString(R.string.live_classes), R.drawable.ic_live_video, R.drawable.shape4))
            Links.modules_list.add(Modules(4, "" + resources.getString(R.string.daily_quiz), R.drawable.ic_quiz, R.drawable.shape2))
            Links.modules_list.add(Modules(5, "" + resources.getString(R.string.home_work), R.drawable.ic_homework, R.drawable.shape6))
            Links.modules_list.add(Modules(6, "" + resources.getString(R.string.doubt_session), R.drawable.ic_question, R.drawable.shape9))
            Links.modules_list.add(Modules(7, "" + resources.getString(R.string.announcement), R.drawable.ic_megaphone, R.drawable.shape5))
            Links.modules_list.add(Modules(8, "" + resources.getString(R.string.book), R.drawable.ic_books, R.drawable.shape1))
            Links.modules_list.add(Modules(9, "" + resources.getString(R.string.gallery), R.drawable.ic_colorfull_gallery, R.drawable.shape2))

        }
        else if (module_id != "") {

            // Each part is matched exactly, without trimming. Unknown parts are skipped and
            // repeated ids are added again. Example: "3,1,x,3" gives live classes, tests, live
            // classes, while "1, 2" gives only tests, because " 2" does not match.
            val modules : List<String> = module_id.split(",")

            for (i in 0..(modules.size - 1)) {

                if (modules[i] == "1") Links.modules_list.add(Modules(1, "" + resources.getString(R.string.tests), R.drawable.ic_test, R.drawable.shape1))
                else if (modules[i] == "2")  Links.modules_list.add(Modules(2, "" + resources.getString(R.string.study_material), R.drawable.ic_reading, R.drawable.shape3))
                else if (modules[i] == "3") Links.modules_list.add(Modules(3, "" + resources.getString(R.string.live_classes), R.drawable.ic_live_video, R.drawable.shape4))
                else if (modules[i] == "4") Links.modules_list.add(Modules(4, "" + resources.getString(R.string.daily_quiz), R.drawable.ic_quiz, R.drawable.shape2))
                else if (modules[i] == "5") Links.modules_list.add(Modules(5, "" + resources.getString(R.string.home_work), R.drawable.ic_homework, R.drawable.shape6))
                else if (modules[i] == "6") Links.modules_list.add(Modules(6, "" + resources.getString(R.string.doubt_session), R.drawable.ic_question, R.drawable.shape9))
                else if (modules[i] == "7") Links.modules_list.add(Modules(7, "" + resources.getString(R.string.announcement), R.drawable.ic_megaphone, R.drawable.shape5))
                else if (modules[i] == "8") Links.modules_list.add(Modules(8, "" + resources.getString(R.string.book), R.drawable.ic_books, R.drawable.shape1))
                else if (modules[i] == "9") Links.modules_list.add(Modules(9, "" + resources.getString(R.string.gallery), R.drawable.ic_colorfull_gallery, R.drawable.shape2))
            }
        }

        // A new adapter is attached on every call, replacing the grid's previous contents.
        val rv = findViewById<RecyclerView>(R.id.module_rv)
        rv.adapter = ModuleItemAdapter(Links.modules_list,this)
    }

    /**
     * Zero-based routing: values 0 to 8 open the same screens that move_next_page_from_modeule
     * opens for ids 1 to 9, and any other value does nothing. Unlike that method, it neither
     * checks for a selected batch nor closes the drawer.
     */
    fun  clicks(clickevent : Int = 0)  {

        if (clickevent == 0)  {
            startActivity(Intent(this, TestListActivity::class.java))
        }
        else if (clickevent == 1) {
            startActivity(Intent(this, SubjectActivity::class.java))
        }
        else if (clickevent == 2) {
            startActivity(Intent(this, GetLiveClassActivity::class.java))
        }
        else if (clickevent == 3) {
            startActivity(Intent(this, DailyQuizActivity::class.java))
        }
        else if (clickevent == 4) {
            startActivity(Intent(this, HomeWorkListActivity::class.java))
        }
        else if (clickevent == 5) {
            startActivity(Intent(this, DoubtSessionActivity::class.java))
        }
        else if (clickevent == 6) {
            startActivity(Intent(this, AnnouncemnetLsitActivity::class.java))
        }
        else if (clickevent == 7) {
            startActivity(Intent(this, BookListActivity::class.java))
        }
        else if (clickevent == 8) {
            startActivity(Intent(this, GalleryActivity::class.java))
        }
    }

    private fun setupViewPager() {

        batch_type_tab_layout!!.addTab(batch_type_tab_layout!!.newTab().setText("Batch"));
        batch_type_tab_layout!!.addTab(batch_type_tab_layout!!.newTab().setText("Pen Drive"));
        batch_type_tab_layout!!.setTabGravity(TabLayout.GRAVITY_FILL);

        findViewById<RecyclerView>(R.id.batch_dashboard_rv).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.PD_batch_rv).visibility = View.GONE
    }

    /**
     * Opens the feature screen for module id 1 to 9 only when Links.selected_batch_id is
     * non-empty. Otherwise a snackbar asks the user to select a batch. The drawer is closed before
     * each launch, and ids outside 1 to 9 do nothing.
     */
    private fun move_next_page_from_modeule(id : Int = 0) {

        val batch_id = Links.selected_batch_id

        // The batch check comes first, so with no batch selected no id opens anything, even an id
        // outside 1 to 9.
        if (batch_id.isEmpty()) Snackbar.make(findViewById(R.id.main_layout), "" + resources.getString(R.string.select_batch), Snackbar.LENGTH_LONG).show()
        else {

            if (id == 1) {
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
                startActivity(Intent(this, TestListActivity::class.java))
            }
            else if (id == 2) {
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
                startActivity(Intent(this, SubjectActivity::class.java))
            }
            else if (id == 3) {
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
                startActivity(Intent(this, GetLiveClassActivity::class.java))
            }
            else if (id == 4) {
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
                startActivity(Intent(this, DailyQuizActivity::class.java))
            }
            else if (id == 5) {
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
                startActivity(Intent(this, HomeWorkListActivity::class.java))
            }
            else if (id == 6) {
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
                startActivity(Intent(this, DoubtSessionActivity::class.java))
            }
            else if (id == 7) {
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
                startActivity(Intent(this, AnnouncemnetLsitActivity::class.java))
            }
            else if (id == 8) {
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
                startActivity(Intent(this, BookListActivity::class.java))
            }
            else if (id == 9) {
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
                startActivity(Intent(this, GalleryActivity::class.java))
            }
        }
    }
}
