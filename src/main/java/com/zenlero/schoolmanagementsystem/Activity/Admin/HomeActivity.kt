/*
 * Drives the admin home screen: a drawer menu, a banner carousel, two batch lists and tiles that
 * open the school's other screens. onCreate binds views and listeners, and init fires three
 * Retrofit calls for banners, batches and about-us details. Their callbacks fill lists held in
 * Links and bind them to a ViewPager and two RecyclerViews. Session values (auth ID, token,
 * institute ID, user type, profile fields) come from the "School App" preferences, and logout
 * blanks them. The banner reply also saves the screenshot settings and starts a Handler loop that
 * pages the carousel until the activity is destroyed. The nine module tiles pass through
 * move_next_page_from_modeule, which opens nothing until Links.selected_batch_id is set.
 */
package com.zenlero.schoolmanagementsystem.Activity.Admin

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
import com.zenlero.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.zenlero.schoolmanagementsystem.Activity.Attendance.AttendanceListActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.AllBatchListActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchClassActivity
import com.zenlero.schoolmanagementsystem.Activity.Book.BookListActivity
import com.zenlero.schoolmanagementsystem.Activity.Chat.StudentChatListActivity
import com.zenlero.schoolmanagementsystem.Activity.DailyQuiz.DailyQuizActivity
import com.zenlero.schoolmanagementsystem.Activity.DoubtSession.DoubtSessionActivity
import com.zenlero.schoolmanagementsystem.Activity.Download.DownloadVideoActivity
import com.zenlero.schoolmanagementsystem.Activity.Enquiry.EnquiryListActivity
import com.zenlero.schoolmanagementsystem.Activity.Gallery.GalleryActivity
import com.zenlero.schoolmanagementsystem.Activity.GroupChat.StudentChatGActivity
import com.zenlero.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.zenlero.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.zenlero.schoolmanagementsystem.Activity.MSG.MSGListActivity
import com.zenlero.schoolmanagementsystem.Activity.Notification.NotificationActivity
import com.zenlero.schoolmanagementsystem.Activity.Settings.SettingsActivity
import com.zenlero.schoolmanagementsystem.Activity.Slider.SilderActivity
import com.zenlero.schoolmanagementsystem.Activity.Store.StoreListActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.EditStudentActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.PaymentHitsoryActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.StudentListActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.zenlero.schoolmanagementsystem.Activity.Teacher.EditProfileTeacher
import com.zenlero.schoolmanagementsystem.Activity.Teacher.TeacherListActivity
import com.zenlero.schoolmanagementsystem.Activity.Test.TestListActivity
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
import com.cymevia.logisticbookingapp.Adpater.PDBatchItemAdapter
import com.razorpay.Checkout
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener
import com.shashank.sony.fancydialoglib.Icon

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * Holds view references and the little state the callbacks share. The two lateinit lists must be
 * assigned by init (or only_for_78) before any batch reply arrives, because the reply sets their
 * adapters.
 */
class HomeActivity : AppCompatActivity() {
    /**
     * Shows the regular batch list. init gives it a horizontal layout and only_for_78 switches it
     * to vertical.
     */
    lateinit var batch_dashboard_rv: RecyclerView
    /**
     * Shows the pen-drive batch list from Links.pendrive_batch_list. The tab listener toggles its
     * visibility against batch_dashboard_rv.
     */
    lateinit var PD_batch_rv: RecyclerView

    /**
     * Only only_for_78 assigns this. setupViewPager dereferences it with !!, so it must be found
     * before that call.
     */
    var batch_type_tab_layout : TabLayout? = null
    /**
     * Index of the next banner page the auto-swipe runnable will show. A restarted loop does not
     * reset it, so it resumes from the current value.
     */
    var counter_banner = 0
    // Runs the banner auto-swipe: one loop, restarted by each banner reply, removed at destroy.
    val banner_handler = Handler()
    /**
     * Time of the last back press made with the drawer closed, in ms. It is 0 until the first
     * press.
     */
    var mBackPressed: Long = 0
    /**
     * Window in ms for the double-press exit in onBackPressed.
     */
    val TIME_INTERVAL = 9000
    /**
     * Delay in ms between banner page changes. It also sets the wait before the first change.
     */
    var speedScroll: Long = 9000

    /**
     * The social links start empty and set_data_aboutus fills them. The icon click handlers ignore
     * empty links, so taps before the about-us reply do nothing.
     */
    var youtube_link = ""
    var fb_link = ""
    var website_link = ""
    var insta_link = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        // Asks for dark status bar icons on a light background. Assigning the flag replaces any
        // other system UI flags set on the decor view.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.admin_drawer_layout)
        // Loads the Razorpay checkout ahead of any payment screen that needs it.
        Checkout.preload(applicationContext)

        // Order matters here. init binds the RecyclerViews that the batch callback later fills and
        // starts the network calls, and the listener methods run after every view exists.
        init()
        profile_detail()
        set_drawer()
        click_fun()
        tab_click_fun()
    }

    /**
     * Switches the home screen to an alternate layout. It hides the pen-drive, store, rating and
     * view-all entries, shows the share button, renames four tiles, makes both lists vertical and
     * lets a two-tab strip choose which list shows.
     */
    private fun only_for_78() {
        batch_type_tab_layout = findViewById(R.id.batch_type_tab_layout)
        findViewById<LinearLayout>(R.id.pendrive_li).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.store_rel).visibility = View.GONE
        findViewById<LinearLayout>(R.id.rate_us_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.share_app_li).visibility = View.GONE
        findViewById<ImageView>(R.id.btn_share).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.view_all_rel).visibility = View.GONE

        findViewById<TextView>(R.id.batch_clas).text = ""+resources.getString(R.string.courses)
        findViewById<TextView>(R.id.study_material_tb_txt).text = ""+resources.getString(R.string.video_lecture)
        findViewById<TextView>(R.id.doubt_session_tb_txt).text = ""+resources.getString(R.string.ask_doubt)
        findViewById<TextView>(R.id.book_tb_txt).text = ""+resources.getString(R.string.ebooks)

        // The lists and the tab layout are found before setupViewPager, because that method reads
        // all three.
        batch_dashboard_rv = findViewById(R.id.batch_dashboard_rv)
        batch_dashboard_rv.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        PD_batch_rv = findViewById(R.id.PD_batch_rv)
        PD_batch_rv.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

        setupViewPager()

        // Tab 0 shows the regular batch list. Any other tab, which is the Pen Drive tab added
        // second, shows the pen-drive list. Reselecting a tab changes nothing.
        batch_type_tab_layout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if(tab.position == 0){
                    batch_dashboard_rv.visibility = View.VISIBLE
                    PD_batch_rv.visibility = View.GONE
                }else{
                    batch_dashboard_rv.visibility = View.GONE
                    PD_batch_rv.visibility = View.VISIBLE
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Collapses the grid sections that init shows and reveals the folder container that init
        // hides. A later init call would undo this, so this must run after init.
        findViewById<TextView>(R.id.view_all).visibility = View.GONE
        findViewById<LinearLayout>(R.id.first_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.second_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.third_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.batch_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.batch_pendrive_folder_li).visibility = View.VISIBLE
    }

    /**
     * Wires the top tiles and toolbar buttons to their screens. Each handler only starts an
     * activity, adding a "type" extra where two tiles open the same screen.
     */
    private fun tab_click_fun() {
        // The my-course tile is hidden, so it gets no click handler.
        findViewById<RelativeLayout>(R.id.my_course_rel).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.download_rel).setOnClickListener {
            var intent = Intent(this@HomeActivity, DownloadVideoActivity::class.java)
            startActivity(intent)
        }
        findViewById<RelativeLayout>(R.id.enquiry_rel).setOnClickListener {
            var intent = Intent(this@HomeActivity, EnquiryListActivity::class.java)
            startActivity(intent)
        }
        findViewById<RelativeLayout>(R.id.pendrive_rel).setOnClickListener {
            // Opens the same screen as batches_rel below. The "type" extra ("1" here, "0" there)
            // is all that tells the two apart.
            var intent = Intent(this@HomeActivity, BatchPenDriverActivity::class.java)
            intent.putExtra("type","1")
            startActivity(intent)
        }
        findViewById<RelativeLayout>(R.id.batches_rel).setOnClickListener {
            var intent = Intent(this@HomeActivity, BatchPenDriverActivity::class.java)
            intent.putExtra("type","0")
            startActivity(intent)
        }
        // The toolbar bell and the drawer's notification_txt in click_fun both open the same
        // notification list.
        findViewById<ImageButton>(R.id.btn_notification).setOnClickListener {
            var intent = Intent(this@HomeActivity, NotificationActivity::class.java)
            startActivity(intent)
        }
        // The chat tile and the drawer's admin chat entry open the chat list with the same extra,
        // so they behave identically.
        findViewById<RelativeLayout>(R.id.chat_rel).setOnClickListener {
            var intent = Intent(this@HomeActivity, StudentChatListActivity::class.java)
            intent.putExtra("type","0")
            startActivity(intent)
        }
        findViewById<TextView>(R.id.admin_chat_txt).setOnClickListener {
            var intent = Intent(this@HomeActivity, StudentChatListActivity::class.java)
            intent.putExtra("type","0")
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.store_rel).setOnClickListener {
            var intent = Intent(this@HomeActivity, StoreListActivity::class.java)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.view_all).setOnClickListener {
            var intent = Intent(this@HomeActivity, AllBatchListActivity::class.java)
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.btn_share).setOnClickListener {
            share_app()
        }
    }

    /**
     * Lays out both lists horizontally, shows the three grid sections, hides the pen-drive folder
     * and then fires the three requests. Each request shows the loading overlay and each reply
     * hides it, so the overlay goes away with whichever reply arrives first.
     */
    private fun init() {
        batch_dashboard_rv = findViewById(R.id.batch_dashboard_rv)
        batch_dashboard_rv.layoutManager = LinearLayoutManager(applicationContext,
            RecyclerView.HORIZONTAL, false)
        PD_batch_rv = findViewById(R.id.PD_batch_rv)
        PD_batch_rv.layoutManager = LinearLayoutManager(applicationContext,
            RecyclerView.HORIZONTAL, false)
        findViewById<LinearLayout>(R.id.first_li).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.second_li).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.third_li).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.batch_pendrive_folder_li).visibility = View.GONE
        // This listener only forwards to the superclass. The carousel tracks its position in
        // counter_banner instead.
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
        findViewById<ImageView>(R.id.btn_new).visibility = View.GONE

        // The three calls run side by side and their replies can arrive in any order. Each
        // callback touches only its own views and lists.
        api_calling_for_banner_list()
        api_calling_for_batch_list()
        api_calling_for_list_about_us()
    }

    /**
     * Gets the published version name from Links.VersionChecker and waits on get() for the result.
     * It then compares that name with this package's versionName as plain strings. A null result,
     * an equal string or a finishing activity shows nothing; any other case opens the update
     * dialog.
     */
    private fun check_version_code() {
        var newVersion = Links.VersionChecker().execute().get()
        var pInfo =  packageManager.getPackageInfo(packageName, 0)
        var APP_VERSION = pInfo.versionName
        Log.e("Version"," "+ newVersion +" "+ APP_VERSION)
        if (newVersion!=null&&!APP_VERSION.equals(newVersion)&& !isFinishing) {
            update_app_dilogbox("Oops! Your application is in old version, Please update from play store")
        }
    }

    /* ToDO: For Get Profile Detail from SharedPreferences */
    private fun profile_detail() {
        // Missing keys fall back to empty strings. onResume calls this again, so profile edits
        // saved in other screens appear when the user returns.
        var sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val FullName = sharedPreferences.getString("FullName", "")
        val ContactNumber = sharedPreferences.getString("ContactNumber", "")
        val Photo = sharedPreferences.getString("Photo", "")

        Glide.with(applicationContext)
            .load(""+Photo)
            .placeholder(resources.getDrawable(R.drawable.ic_engineer))
            .into(findViewById<CircleImageView>(R.id.profile_img))
        findViewById<TextView>(R.id.tv_user_name).text = ""+FullName
        findViewById<TextView>(R.id.tv_user_mobile).text = ""+ContactNumber
    }

    /*ToDO: To handle All Onclick  */
    private fun click_fun() {
        // The menu button opens the drawer from the start edge. Most drawer entries close it
        // before starting their screen, so it is shut when the user comes back.
        findViewById<ImageButton>(R.id.btnMenu).setOnClickListener { v: View? -> findViewById<DrawerLayout>(R.id.drawerlayout).openDrawer(
            Gravity.START) }

        findViewById<TextView>(R.id.MSG_to_all_txt).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, MSGListActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.batch_class_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, BatchClassActivity::class.java)
            startActivity(intent)
        }

        // The nine module tiles call move_next_page_from_modeule with ids 1 to 9: test, study
        // material, live class, daily quiz, homework, doubt session, announcement, book and
        // gallery, in that order.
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

        // Attendance and group chat open directly, without the batch check the module tiles apply.
        findViewById<RelativeLayout>(R.id.attendance_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, AttendanceListActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.group_chat_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val intent = Intent(this@HomeActivity, StudentChatGActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.silder_img_video_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, SilderActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.your_students_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, StudentListActivity::class.java)
            intent.putExtra("type","1")
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.your_faculty_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, TeacherListActivity::class.java)
            startActivity(intent)
        }
        // This drawer entry opens the live class screen without a batch check. The live class tile
        // (module 3) requires a selected batch.
        findViewById<LinearLayout>(R.id.live_class_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, GetLiveClassActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.transaction_history_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, PaymentHitsoryActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.share_app_rel).setOnClickListener {
            share_app()
        }

        findViewById<RelativeLayout>(R.id.rate_us_rel).setOnClickListener {
            rate_app()
        }

        findViewById<LinearLayout>(R.id.settings_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, SettingsActivity::class.java)
            startActivity(intent)
        }
        // Picks the profile editor from the stored User_Type. "2" and "3" each have their own
        // screen, and every other value, including an empty or missing one, opens the student
        // editor.
        findViewById<TextView>(R.id.profile_txt).setOnClickListener {
            var sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
            val User_Type = sharedPreferences.getString("User_Type", "")
            if(User_Type.equals("2")){
                val intent = Intent(this@HomeActivity, EditSubAdminActivity::class.java)
                startActivity(intent)
            }else if(User_Type.equals("3")){
                val intent = Intent(this@HomeActivity, EditProfileTeacher::class.java)
                startActivity(intent)
            }else{
                val intent = Intent(this@HomeActivity, EditStudentActivity::class.java)
                startActivity(intent)
            }

        }
        findViewById<TextView>(R.id.notification_txt).setOnClickListener {
            val intent = Intent(this@HomeActivity, NotificationActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.logout_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            logout()
        }

        // Each social icon opens its link with ACTION_VIEW only when the link is non-empty. Any
        // exception from parsing or from having no app to handle the link is swallowed, so the tap
        // does nothing.
        findViewById<ImageView>(R.id.youtube_img).setOnClickListener {
            if(!youtube_link.isEmpty()&&youtube_link != null){
                try {
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse(youtube_link))
                    startActivity(intent)
                }catch (e :Exception){}
            }

        }
        findViewById<ImageView>(R.id.facebook_img).setOnClickListener {
            if(!fb_link.isEmpty()&&fb_link != null){
                try {
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse(fb_link))
                    startActivity(intent)
                }catch (e :Exception){}
            }

        }
        findViewById<ImageView>(R.id.website_img).setOnClickListener {
            if(!website_link.isEmpty()&&website_link != null){
                try {
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse(website_link))
                    startActivity(intent)
                }catch (e :Exception){}
            }

        }
        findViewById<ImageView>(R.id.insta_img).setOnClickListener {
            if(!insta_link.isEmpty()&&insta_link != null){
                try {
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse(insta_link))
                    startActivity(intent)
                }catch (e :Exception){}
            }

        }
    }

    /**
     * Gatekeeper for the module tiles. With an empty Links.selected_batch_id it only shows a
     * snackbar. Otherwise it closes the drawer and opens the screen for module_id; for example, 4
     * opens DailyQuizActivity. The default 0, or any id outside 1 to 9, does nothing once a batch
     * is set.
     */
    private fun move_next_page_from_modeule(module_id : Int = 0) {
        var selected_batch_id = Links.selected_batch_id
        // The batch check comes before any id test, so no module opens without a selection,
        // whatever id is passed.
        if(selected_batch_id.length == 0){
            Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), ""+resources.getString(R.string.select_batch), Snackbar.LENGTH_LONG).show()
        }else if(module_id == 1){
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, TestListActivity::class.java)
            startActivity(intent)
        }else if(module_id == 2){
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, SubjectActivity::class.java)
            startActivity(intent)
        }else if(module_id == 3){
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, GetLiveClassActivity::class.java)
            startActivity(intent)
        }
        else if(module_id == 4){
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, DailyQuizActivity::class.java)
            startActivity(intent)
        }
        else if(module_id == 5){
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, HomeWorkListActivity::class.java)
            startActivity(intent)
        }
        else if(module_id == 6){
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, DoubtSessionActivity::class.java)
            startActivity(intent)
        }
        else if(module_id == 7){
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, AnnouncemnetLsitActivity::class.java)
            startActivity(intent)
        }
        else if(module_id == 8){
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, BookListActivity::class.java)
            startActivity(intent)
        }
        else if(module_id == 9){
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(
                Gravity.START)
            val intent = Intent(this@HomeActivity, GalleryActivity::class.java)
            startActivity(intent)
        }
    }

    /*ToDO: For Logout*/
    fun logout() {
        // Blanks every session key and sets Is_Login to "False". commit writes before returning,
        // so the values are cleared by the time the sign-in screen starts.
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("FullName", "")
        editor.putString("ContactNumber", "")
        editor.putString("Photo", "")
        editor.putString("Auth_ID", "")
        editor.putString("Auth_Token", "")
        editor.putString("Ins_id", "")
        editor.putString("User_Type", "")
        editor.putString("Is_Login", "False")
        editor.commit()

        // Finishing first takes the home screen off the back stack, so Back from sign-in does not
        // come back here.
        finish()
        val intent = Intent(this@HomeActivity, SignIn_Activity::class.java)
        startActivity(intent)
    }

    /*ToDO: Set up the drawer slide and scale animation*/
    private fun set_drawer() {

        // Replaces the default dimming with a custom effect: the content slides by the drawer
        // width times slideOffset and shrinks by slideOffset/10. With a 300 px drawer half open
        // (offset 0.5), the content moves 150 px and scales to 0.95. Fully open, it moves 300 px
        // and scales to 0.9.
        val toggle = object : ActionBarDrawerToggle(this,
            findViewById<DrawerLayout>(R.id.drawerlayout), R.string.open, R.string.close) {
            private val scaleFactor = 10f
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                val slideX = drawerView.width * slideOffset
                findViewById<LinearLayout>(R.id.content).translationX = slideX
                findViewById<LinearLayout>(R.id.content).scaleX = 1 - slideOffset / scaleFactor
                findViewById<LinearLayout>(R.id.content).scaleY = 1 - slideOffset / scaleFactor
            }

            // The menu button icon follows the drawer state: the drawer icon when closed and a
            // back arrow when open.
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                findViewById<ImageButton>(R.id.btnMenu).setImageResource(R.drawable.ic_drawer)
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                findViewById<ImageButton>(R.id.btnMenu).setImageResource(R.drawable.ic_back_arrow)
            }
        }
        // A transparent scrim and zero elevation remove the dimming and shadow. The
        // slide-and-scale of the content is then the only visible effect.
        findViewById<DrawerLayout>(R.id.drawerlayout).setScrimColor(Color.TRANSPARENT)
        findViewById<DrawerLayout>(R.id.drawerlayout).drawerElevation = 0f
        // The toggle is added only as a listener and is not tied to a toolbar. The btnMenu click
        // handler in click_fun is what opens the drawer.
        findViewById<DrawerLayout>(R.id.drawerlayout).addDrawerListener(toggle)
    }

    /*ToDO: For calling of Banner List From API*/
    private fun api_calling_for_banner_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID = sharedPreferences.getString("Auth_ID","")
        val Auth_Token  = sharedPreferences.getString("Auth_Token","")
        val Ins_id  = sharedPreferences.getString("Ins_id","")

        // Retrofit's enqueue delivers onResponse and onFailure on the Android main thread, so
        // these callbacks can touch views directly.
        ServiceCall.callGetBannerList(this, Auth_ID, Auth_Token,"2", Ins_id).enqueue(
            object : Callback<GetBannerBaseResponse> {
            override fun onResponse(call: Call<GetBannerBaseResponse>, response: Response<GetBannerBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    val Status = response.body()?.success
                    // The shared banner list is cleared before the status check. Any reply other
                    // than status 1 therefore leaves the carousel data empty.
                    Links.banner_list.clear()
                    // Status 1 rebuilds the carousel and status 2 signs the user out after 1.5 s.
                    // Any other status shows the server's message.
                    if (Status != null && Status == 1L) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        // The body is non-null here because Status was read from it. A null
                        // bannerListData leaves the cleared list, which gives an empty carousel.
                        if (response.body()!!.bannerListData != null) {
                            Links.banner_list = response.body()!!.bannerListData!!
                        }
                        // A fresh adapter is set on every status-1 reply. It reads
                        // Links.banner_list directly, so the list must be filled before this line.
                        val walkAdapter = WalkAdapter()
                        findViewById<ViewPager>(R.id.viewpager).adapter = walkAdapter
                        findViewById<DotsIndicator>(R.id.dots).setViewPager(findViewById<ViewPager>(R.id.viewpager))
                        // The permission settings come in the banner reply and are saved before
                        // the swipe loop starts.
                        store_data(response.body()!!.mPermissionData)
                        // Every status-1 reply restarts the loop. auto_swipe_banner clears any
                        // runnable already posted, so loops do not stack.
                        auto_swipe_banner()
                    } else if (Status != null && Status == 2L) {
                        // withDelay posts logout to run 1500 ms later on the main thread.
                        withDelay(1500) {
                            logout()
                        }
                    } else {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), ""+response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    // Replies that are not 2xx show the HTTP reason phrase instead of a body
                    // message.
                    Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), ""+response.message(), Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<GetBannerBaseResponse?>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), t.message.toString(), Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Saves the server's device and screenshot settings. When screenshotMode is null nothing is
     * written, though the commit and the set_screenshot_data call still run. singleDeviceCheck is
     * only saved together with a non-null screenshotMode.
     */
    fun store_data(mPermissionData: Settings) {
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        if(mPermissionData.screenshotMode != null){
            editor.putString("singleDeviceCheck", ""+mPermissionData.singleDeviceCheck)
            // Only the exact string "0" stores "false"; any other value, such as "1", stores
            // "true". The preference and Links.screeshot_permission are set in the same branch, so
            // they always match.
            if (mPermissionData.screenshotMode.equals("0")) {
                editor.putString("screeshot_permission", "false")
                Links.screeshot_permission = false
            } else {
                editor.putString("screeshot_permission", "true")
                Links.screeshot_permission = true
            }


        }
        editor.commit()
        Links.set_screenshot_data(this)

    }

    /*ToDO: For calling of Batch List From API*/
    private fun api_calling_for_batch_list() {
        // Follows the same pattern as the banner call, with the same credentials and fixed "2"
        // argument. This reply feeds the two batch lists.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID = sharedPreferences.getString("Auth_ID","")
        val Auth_Token  = sharedPreferences.getString("Auth_Token","")
        val Ins_id  = sharedPreferences.getString("Ins_id","")

        ServiceCall.callGetBatchList(this, Auth_ID, Auth_Token,"2", Ins_id).enqueue(object :
            Callback<BatchListBaseResponse> {
            override fun onResponse(call: Call<BatchListBaseResponse>, response: Response<BatchListBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    val Status = response.body()?.success
                    // All three shared lists are cleared before the status check, so any reply
                    // other than status 1 leaves them empty. Unlike the banner call, status 2 only
                    // shows the message here.
                    Links.batch_list.clear()
                    Links.pendrive_batch_list.clear()
                    Links.dashboard_batch_list.clear()
                    if (Status != null && Status == 1L) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        if (response.body()!!.batchListData != null) {
                            Links.batch_list = response.body()!!.batchListData!!

                            // dashboard_batch_list is assigned from batch_list. Then every item is
                            // deselected and the first one marked, so exactly one item starts
                            // selected. An empty list gets no selection.
                            Links.dashboard_batch_list = Links.batch_list
                            for(j in 0 until Links.dashboard_batch_list.size){
                                Links.dashboard_batch_list[j].is_selected = false
                            }
                            if (Links.dashboard_batch_list.isNotEmpty()) {
                                Links.dashboard_batch_list[0].is_selected = true
                            }
                        }
                        if (response.body()!!.mPenDriveBatchListData != null) {
                            Links.pendrive_batch_list = response.body()!!.mPenDriveBatchListData!!
                            Log.e("Size" , " "+Links.pendrive_batch_list.size)
                            // Pen-drive batches all start unselected, with no default choice.
                            for(j in 0 until Links.pendrive_batch_list.size){
                                Links.pendrive_batch_list[j].is_selected = false
                            }
                        }

                        // Both adapters are rebuilt from the current shared lists on each status-1
                        // reply. If a data field was null, its list is the empty one cleared
                        // above, so that RecyclerView shows nothing.
                        batch_dashboard_rv.adapter =
                            BatchDashboardItemAdapter(
                                Links.batch_list,
                                this@HomeActivity
                            )
                        PD_batch_rv.adapter =
                            PDBatchItemAdapter(
                                Links.pendrive_batch_list,
                                this@HomeActivity
                            )

                    } else {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BatchListBaseResponse?>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /*ToDO: Share App on Social Media Platform*/
    private fun share_app(){
        // Sends a plain-text share with the app name as subject and a store link built from a
        // fixed package id, through a chooser. Any failure, such as no app accepting ACTION_SEND,
        // is only logged.
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, ""+resources.getString(
                R.string.app_name
            ))
            var shareMessage = "\nLet me recommend you this application\n\n"
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.zenlero.schoolmanagementsystem" + "\n\n"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: Exception) {
            Log.e("error", "" + e.toString())
        }
    }

    private fun rate_app(){
        // Tries the market: scheme first, which a store app handles. If no activity takes it, the
        // ActivityNotFoundException branch opens the web store page for the same package.
        val uri = Uri.parse("market://details?id=" + packageName)
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NEW_DOCUMENT with MULTIPLE_TASK opens the store in a new task of its own. NO_HISTORY
        // keeps that activity off the history stack once the user leaves it.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            startActivity(myAppLinkToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)))
        }
    }

    /**
     * Each time the screen returns, this re-applies the screenshot setting and reloads the name,
     * number and photo from preferences.
     */
    override fun onResume() {
        super.onResume()
        Links.set_screenshot_data(this)
        profile_detail()
        Log.e("size_home","" + Links.dashboard_batch_list.size)
    }
    /*ToDO: Handle OnBackPress*/
    override fun onBackPressed() {
        // Back first closes an open drawer. The double-press exit applies only when the drawer is
        // shut.
        if (findViewById<DrawerLayout>(R.id.drawerlayout)!!.isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.LEFT)
        } else {
            // Exits only when the previous press was less than 9000 ms ago. A press at t and
            // another at t+5000 ms finish the activity; a second press at t+10000 ms only shows
            // the hint again. The very first press compares against 0, so it always shows the
            // hint.
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                finish()
            } else {
                Links.Snackbar_Short(findViewById<RelativeLayout>(R.id.main_layout),
                    resources.getString(
                        R.string.exit_press_back_twice_message))
            }
            // The timestamp is updated in both branches, so every press starts a new window.
            mBackPressed = System.currentTimeMillis()
        }
    }

    /**
     * Starts the repeating banner loop. The runnable re-posts itself each tick and reads
     * Links.banner_list.size every time, so a refreshed list changes where it wraps.
     */
    fun auto_swipe_banner(){
        val handler = banner_handler
        val runnable = object : Runnable {
            override fun run() {
                // The counter runs from 0 up to the last banner before it wraps. With 3 banners
                // the pages asked for are 0, 1, 2, then 0 again. Each tick posts the next one, so
                // the loop runs every speedScroll ms (9 s) from then on.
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
        // Clearing first drops the previous loop's pending runnable. Without this, each banner
        // reply would add another loop and pages would change more often.
        handler.removeCallbacksAndMessages(null)
        // The first page change comes after a full speedScroll interval, not straight away.
        handler.postDelayed(runnable, speedScroll)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending runnable so the loop stops calling findViewById on a destroyed
        // activity and stops holding a reference to it.
        banner_handler.removeCallbacksAndMessages(null)
    }

    /**
     * Builds a non-cancellable dialog with the given message. OK opens the store page and shows a
     * Toast if nothing can open it. Cancel ends the whole process with System.exit(0), not just
     * this screen.
     */
    fun update_app_dilogbox(error: String) {
        FancyAlertDialog.Builder(this)
            .setTitle(resources.getString(
                R.string.app_name))
            .setMessage(error)
            .setPositiveBtnText(resources.getString(
                R.string.okay))
            .setNegativeBtnText(resources.getString(
                R.string.cancel))
            .setAnimation(Animation.POP)
            .isCancellable(false)
            .setIcon(
                R.drawable.ic_error,
                Icon.Visible
            )
            .OnPositiveClicked(object : FancyAlertDialogListener {
                override fun OnClick() {

                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sigmaschoolofphysics.schoolmanagementsystem"))
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        Toast.makeText(applicationContext, "Unable to Connect Try Again...", Toast.LENGTH_LONG).show()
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
     * Follows the same flow as the other two calls, but passes the stored User_Type instead of a
     * fixed value. On status 1, set_data_aboutus fills the social links and the contact number;
     * otherwise a snackbar appears and the links keep their current values.
     */
    private fun api_calling_for_list_about_us() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID = sharedPreferences.getString("Auth_ID","")
        val Auth_Token  = sharedPreferences.getString("Auth_Token","")
        val User_Type  = sharedPreferences.getString("User_Type","")
        val Ins_id  = sharedPreferences.getString("Ins_id","")

        ServiceCall.callAboutUsDetail(this, Auth_ID, Auth_Token,User_Type, Ins_id).enqueue(object :
            Callback<AboutUsBaseResponse> {
            override fun onResponse(call: Call<AboutUsBaseResponse>, response: Response<AboutUsBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    val Status = response.body()?.success
                    // A non-null Status means the body is present, which set_data_aboutus relies
                    // on with !!.
                    if (Status != null && Status == 1L) {
                        set_data_aboutus(response)
                    } else {
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<AboutUsBaseResponse?>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Uses only the first about-us entry. An empty aboutUsData list leaves the links and the
     * contact number as they are. A null phone is shown as the text "null".
     */
    private fun set_data_aboutus(response : Response<AboutUsBaseResponse>) {
        if (response.body()!!.aboutUsData.isEmpty()) return
        youtube_link = response.body()!!.aboutUsData.get(0).youtubeLink
        fb_link = response.body()!!.aboutUsData.get(0).facebookLink
        website_link = response.body()!!.aboutUsData.get(0).websiteLink
        insta_link = response.body()!!.aboutUsData.get(0).instagramLink
        findViewById<TextView>(R.id.contactus_no).text = ""+response.body()!!.aboutUsData.get(0).phone
    }

    /**
     * Posts block to run after delay ms (default 1000) on the Looper of the calling thread. The
     * banner callback calls it on the main thread with 1500 ms.
     */
    fun withDelay(
        delay: Long = 1000,
        block: () -> Unit
    ) {
        android.os.Handler()
            .postDelayed(block, delay)
    }

    /**
     * Adds a "Batch" tab and then a "Pen Drive" tab, giving them positions 0 and 1 as the tab
     * listener expects. The screen starts with the batch list visible.
     */
    private fun setupViewPager() {
        batch_type_tab_layout!!.addTab(batch_type_tab_layout!!.newTab().setText("Batch"))
        batch_type_tab_layout!!.addTab(batch_type_tab_layout!!.newTab().setText("Pen Drive"))
        batch_type_tab_layout!!.tabGravity = TabLayout.GRAVITY_FILL
        batch_dashboard_rv.visibility = View.VISIBLE
        PD_batch_rv.visibility = View.GONE

    }

    /**
     * Pager adapter for the banner carousel. Each page inflates layout_viewpager, loads its banner
     * image with Glide and is added to the container. The page's View is its own key object, so
     * isViewFromObject compares by identity and destroyItem removes that View directly.
     */
    inner class WalkAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val view = inflater.inflate(R.layout.layout_viewpager, container, false)
            // Glide is bound to the application context here, so these loads follow the
            // application's lifecycle rather than the activity's.
            Glide.with(applicationContext)
                .load("" + Links.banner_list.get(position).bannerImage)
                .placeholder(resources.getDrawable(R.drawable.ic_engineer))
                .into(view.findViewById<ImageView>(R.id.img_banner))
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * The count is read live from the shared Links.banner_list, the same list the swipe loop
         * measures, so both see the same size.
         */
        override fun getCount(): Int {
            return Links.banner_list.size
        }
    }
}
