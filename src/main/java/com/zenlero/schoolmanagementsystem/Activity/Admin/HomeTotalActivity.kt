/*
 * Builds the admin home screen: a sliding side drawer, a row of shortcut tiles, social links and a
 * banner carousel fed from the server. onCreate sets up the window, loads the profile from the
 * "School App" preferences, and wires the drawer and click handlers. It also starts the banner
 * request, which onResume repeats. Each successful banner reply replaces Links.banner_list, gives
 * the ViewPager a new WalkAdapter and restarts one auto-swipe loop on banner_handler, which
 * onDestroy clears. Many tiles open the same batch screen and differ only in the module_id extra;
 * logout blanks the stored session and returns to sign-in.
 */
package com.zenlero.schoolmanagementsystem.Activity.Admin

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchClassTActivity
import com.zenlero.schoolmanagementsystem.Activity.DoubtSession.DoubtSessionActivity
import com.zenlero.schoolmanagementsystem.Activity.Download.DownloadVideoActivity
import com.zenlero.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.zenlero.schoolmanagementsystem.Activity.MyCourse.MyCourseLsitActivity
import com.zenlero.schoolmanagementsystem.Activity.Settings.PrivancyPoliceActivity
import com.zenlero.schoolmanagementsystem.Activity.Settings.SettingsActivity
import com.zenlero.schoolmanagementsystem.Activity.Slider.SilderActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.PaymentHitsoryActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.StudentListActivity
import com.zenlero.schoolmanagementsystem.Activity.Teacher.TeacherListActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.Banner.GetBannerBaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.zenlero.schoolmanagementsystem.User.SignIn_Activity
import com.google.android.material.snackbar.Snackbar
import com.cymevia.logisticbookingapp.Adpater.BatchDashboardItemAdapter
import com.razorpay.Checkout
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener
import com.shashank.sony.fancydialoglib.Icon
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import de.hdodenhof.circleimageview.CircleImageView

import java.net.URLEncoder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeTotalActivity : AppCompatActivity() {
    /**
     * Time in milliseconds of the last back press outside the drawer; onBackPressed compares it
     * with the clock to detect a second press.
     */
    var mBackPressed: Long = 0
    /**
     * Window in milliseconds within which a second back press closes the screen.
     */
    val TIME_INTERVAL: Int = 9000
    var newVersion: String = ""
    /**
     * Delay in milliseconds before the first banner page change and between each later change.
     */
    var speedScroll: Long = 9000
    /**
     * Next page index for the banner auto-swipe. It is a field, so it keeps its value when
     * auto_swipe_banner restarts the loop.
     */
    var counter_banner = 0
    // Runs the banner auto-swipe: one loop, restarted by each banner reply, removed at destroy.
    val banner_handler = Handler()

    /**
     * The order matters: setContentView must run before init and the other setup calls, because
     * each of them looks up views by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR


        // A light status bar draws dark status icons so they stay readable on a light background.
        decorView.systemUiVisibility = uiOptions
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE blocks screenshots and screen recording of this window and keeps it off
        // non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.admin_drawer_total_layout)
        /*Razor Pay*/
        Checkout.preload(applicationContext)
        // init also starts the first banner request, so the loading overlay shows while the rest
        // of onCreate runs.
        init()

        profile_detail()


        set_drawer()

        click_fun()
        tab_click_fun()
        share_fun()
    }


    /**
     * Wires the top-bar bell icon to the announcement list, using the same steps as the drawer's
     * notification entries.
     */
    private fun tab_click_fun() {

        findViewById<ImageView>(R.id.btn_notification).setOnClickListener {

            // Writes "0" to the shared Links.selected_batch_id before opening, replacing any batch
            // id an earlier screen stored there.
            Links.selected_batch_id="0"
            val i = Intent(this@HomeTotalActivity, AnnouncemnetLsitActivity::class.java)
            startActivity(i)
        }

    }


    /**
     * Sets up the home views once and hides menu rows by user type; the banner request it starts
     * runs again in onResume.
     */
    private fun init() {
        // The dashboard batch list scrolls sideways, one row of cards.
        findViewById<RecyclerView>(R.id.batch_dashboard_rv).layoutManager = LinearLayoutManager(
            applicationContext,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })

        // The batch-class drawer row is always hidden here, even though click_fun still attaches a
        // handler to it.
        findViewById<LinearLayout>(R.id.batch_class_li).visibility = View.GONE

        val pref: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // User_Type is read from the same preferences that sign-in fills; the value "4" hides the
        // slider, student and faculty rows, and any other value leaves them visible.
        if (pref.getString("User_Type","")=="4"){
            findViewById<LinearLayout>(R.id.silder_img_video_li).visibility = View.GONE
            findViewById<LinearLayout>(R.id.your_students_li).visibility = View.GONE
            findViewById<LinearLayout>(R.id.your_faculty_li).visibility = View.GONE
        }



        api_calling_for_banner_list()
    }

    /**
     * Compares the installed versionName with the version string from Links.VersionChecker and
     * shows the update dialog when they differ.
     */
    private fun check_version_code() {
        // execute().get() waits for the checker's result before the comparison runs.
        val newVerson = Links.VersionChecker().execute().get()
        val pinfo = this@HomeTotalActivity.packageManager.getPackageInfo(this@HomeTotalActivity.packageName, 0)
        val versionName: String? = pinfo.versionName
        Log.e("Version", " $newVerson $versionName")
        // A null result skips the check, so no dialog appears when the version could not be
        // fetched.
        if (newVerson!=null){
            // isFinishing is tested so the dialog is not built for a screen that is already
            // closing.
            if ((!versionName.equals(newVerson))&&(!isFinishing)){
                update_app_dilogbox("Oops! Your application is in old version, Please update from play store")
            }
        }


    }

    /**
     * Fills the drawer header and the greeting from stored profile values. It runs again in
     * onResume, so values written to the preferences while another screen was on top show on
     * return.
     */
    private fun profile_detail() {
        var pref: SharedPreferences = this@HomeTotalActivity.getSharedPreferences("School App", Context.MODE_PRIVATE)
        val name=pref.getString("FullName","")
        val contact=pref.getString("ContactNumber","")
        val photo=pref.getString("Photo","")
        // Glide shows the placeholder while the photo loads, and also when the stored address is
        // empty or fails to load.
        Glide.with(applicationContext).load("$photo")
            .placeholder(resources.getDrawable(R.drawable.ic_engineer))
            .into(findViewById<CircleImageView>(R.id.profile_img))
        findViewById<TextView>(R.id.tv_user_name).text="$name"
        findViewById<TextView>(R.id.tv_user_mobile).text="$contact"

        findViewById<TextView>(R.id.tv_name).text="$name"
    }


    /**
     * Attaches a handler to each social icon. Most icons start an ACTION_VIEW intent for a fixed
     * web address, so whichever installed app or browser handles that address opens it.
     */
    private fun share_fun() {

        findViewById<ImageView>(R.id.facebook_img).setOnClickListener {

            try {
                // In each of these handlers the catch branch starts an intent with the same
                // address and action as the try branch.
                val facebookIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/demoacademy"))
                startActivity(facebookIntent)
            } catch (e: Exception) {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/demoacademy"))
                startActivity(browserIntent)
            }

        }


        findViewById<ImageView>(R.id.whatspp_img).setOnClickListener {

            try {
                val i = Intent(Intent.ACTION_VIEW)
                try {
                    // The message text is URL-encoded so spaces and punctuation survive as a query
                    // parameter.
                    val url = "https://api.whatsapp.com/send?phone=+910000000000&text=" + URLEncoder.encode("Hello...", "UTF-8")

                    // setPackage limits the intent to the messaging app named here, so no browser
                    // or other app is offered.
                    i.setPackage("com.whatsapp")
                    i.data = Uri.parse(url)
                    // When no installed activity can handle the restricted intent, resolveActivity
                    // returns null and the tap does nothing.
                    if (i.resolveActivity(packageManager) != null) {
                        startActivity(i)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
            }
        }


        findViewById<ImageView>(R.id.instagram_img).setOnClickListener {

            try {
                val instagramIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/demoacademy/"))
                startActivity(instagramIntent)
            } catch (e: Exception) {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/demoacademy/"))
                startActivity(browserIntent)
            }

        }

        findViewById<ImageView>(R.id.youtube_img).setOnClickListener {

            try {
                val youtubeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://youtube.com/c/demoacademy"))
                startActivity(youtubeIntent)
            } catch (e: Exception) {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://youtube.com/c/demoacademy"))
                startActivity(browserIntent)
            }

        }



        findViewById<ImageView>(R.id.tiwer_img).setOnClickListener {

            try {
                val twitterIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/demoacademy"))
                startActivity(twitterIntent)
            } catch (e: Exception) {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/demoacademy"))
                startActivity(browserIntent)
            }
        }

        findViewById<ImageView>(R.id.telegram_img).setOnClickListener {

            try {
                val telegramIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/demoacademy"))
                startActivity(telegramIntent)
            } catch (e: Exception) {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/demoacademy"))
                startActivity(browserIntent)
            }

        }

    }

    /**
     * Binds the drawer rows and dashboard tiles. Most handlers close the drawer first, so it is
     * shut when the user comes back to this screen.
     */
    private fun click_fun() {
        // The menu button only opens the drawer; closing it is left to the back key, the drawer
        // gesture and the row handlers.
        findViewById<ImageButton>(R.id.btnMenu).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).openDrawer(Gravity.START)
        }

        findViewById<RelativeLayout>(R.id.store_rel).setOnClickListener {

        }


        findViewById<LinearLayout>(R.id.download_t_li).setOnClickListener {

            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity,
                DownloadVideoActivity::class.java)
            startActivity(i) }

        // The drawer batch row opens the batch screen with no module_id extra, unlike the
        // dashboard tiles below.
        findViewById<LinearLayout>(R.id.batch_class_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity,
                BatchClassTActivity::class.java)
            startActivity(i) }

        // The live, test, video, study-material, quiz and book tiles all open BatchClassTActivity
        // and differ only in the module_id string they pass.
        findViewById<RelativeLayout>(R.id.live_class_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity,
                BatchClassTActivity::class.java)
            i.putExtra("module_id","1")
            startActivity(i) }

        findViewById<RelativeLayout>(R.id.test_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity,
                BatchClassTActivity::class.java)
            i.putExtra("module_id","3")

            startActivity(i) }


        findViewById<LinearLayout>(R.id.profile_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity, EditSubAdminActivity::class.java)
            startActivity(i)}

        findViewById<RelativeLayout>(R.id.video_courses_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity,
                BatchClassTActivity::class.java)
            i.putExtra("module_id","2")
            startActivity(i) }

        findViewById<LinearLayout>(R.id.silder_img_video_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity,
                SilderActivity::class.java)
            startActivity(i) }

        findViewById<RelativeLayout>(R.id.doubt_session_rel).setOnClickListener {
            // Same reset of the shared batch id as for announcements, done before the
            // doubt-session screen opens.
            Links.selected_batch_id="0"
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity,
                DoubtSessionActivity::class.java)
            startActivity(i) }

        findViewById<RelativeLayout>(R.id.notification_rel).setOnClickListener {

            Links.selected_batch_id="0"
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity, AnnouncemnetLsitActivity::class.java)
            startActivity(i)
        }

        findViewById<LinearLayout>(R.id.notification_t_li).setOnClickListener {
            Links.selected_batch_id="0"
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity, AnnouncemnetLsitActivity::class.java)
            startActivity(i)
        }
        findViewById<RelativeLayout>(R.id.my_course_t_rel).setOnClickListener {
            val i = Intent(this@HomeTotalActivity, MyCourseLsitActivity::class.java)
            startActivity(i)
        }

        findViewById<LinearLayout>(R.id.your_students_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity, StudentListActivity::class.java)
            startActivity(i)
        }

        findViewById<LinearLayout>(R.id.your_faculty_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity, TeacherListActivity::class.java)
            startActivity(i)
        }

        findViewById<LinearLayout>(R.id.live_class_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity, GetLiveClassActivity::class.java)
            startActivity(i)
        }

        findViewById<LinearLayout>(R.id.transaction_history_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity, PaymentHitsoryActivity::class.java)
            startActivity(i)
        }

        findViewById<RelativeLayout>(R.id.study_material_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity,
                BatchClassTActivity::class.java)
            i.putExtra("module_id","5")
            startActivity(i) }

        //daily_quiz_rel

        findViewById<RelativeLayout>(R.id.daily_quiz_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity,
                BatchClassTActivity::class.java)
            i.putExtra("module_id","7")
            startActivity(i) }



        findViewById<LinearLayout>(R.id.privacy_policy_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity, PrivancyPoliceActivity::class.java)
            startActivity(i)
        }

        findViewById<LinearLayout>(R.id.settings_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity, SettingsActivity::class.java)
            startActivity(i)
        }

        // Logging out from the drawer closes it first, then clears the session.
        findViewById<LinearLayout>(R.id.logout_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            logout()
        }

        findViewById<RelativeLayout>(R.id.book_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)
            val i = Intent(this@HomeTotalActivity,
                BatchClassTActivity::class.java)
            i.putExtra("module_id","4")
            startActivity(i) }

    }


    /**
     * Ends the session by overwriting each stored profile and auth value with an empty string and
     * setting Is_Login to "False".
     */
    private fun logout() {
        val pref: SharedPreferences = this@HomeTotalActivity.getSharedPreferences("School App", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("FullName","")
        editor.putString("ContactNumber","")
        editor.putString("Photo","")
        editor.putString("Auth_ID","")
        editor.putString("Auth_Token","")
        editor.putString("Ins_id","")
        editor.putString("User_Type","")
        editor.putString("Is_Login","False")
        // commit writes synchronously, so the cleared values are stored before the sign-in screen
        // starts and reads them.
        editor.commit()
        // finish removes this screen from the back stack, so back from sign-in does not return
        // here.
        finish()

        val intent = Intent(this@HomeTotalActivity, SignIn_Activity::class.java)
        startActivity(intent)
    }


    /**
     * Makes the drawer push and shrink the main content instead of covering it. The toggle is used
     * only as a drawer listener, and the menu icon is swapped by hand when the drawer opens or
     * closes.
     */
    private fun set_drawer() {
        val drawerToggle = object : ActionBarDrawerToggle(
            this@HomeTotalActivity,
            findViewById<DrawerLayout>(R.id.drawerlayout),
            R.string.open,
            R.string.close
        ) {
            // Shrink divisor: scale is 1 - slideOffset / 10, so the fully open drawer leaves the
            // content at 90 percent size.
            private val scaleFactor = 10f
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                // slideOffset runs from 0 (closed) to 1 (open). With a 300 px wide drawer half
                // open, the content moves 150 px right and scales to 0.95.
                val slideX = drawerView.width * slideOffset

                findViewById<LinearLayout>(R.id.content).translationX = slideX
                findViewById<LinearLayout>(R.id.content).scaleX = 1 - slideOffset / scaleFactor
                findViewById<LinearLayout>(R.id.content).scaleY = 1 - slideOffset / scaleFactor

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
        // A transparent scrim and zero elevation keep the shifted content fully visible beside the
        // open drawer.
        findViewById<DrawerLayout>(R.id.drawerlayout).setScrimColor(Color.TRANSPARENT)
        findViewById<DrawerLayout>(R.id.drawerlayout).drawerElevation = 0f

        findViewById<DrawerLayout>(R.id.drawerlayout).addDrawerListener(drawerToggle)
    }



    /**
     * Pages the banner carousel. Each page reads Links.banner_list when it is built, so the
     * adapter reflects whatever list that shared field holds at the time.
     */
    inner class WalkAdapter : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)

        }

        /**
         * Inflates one page, loads the banner image for this position into it, adds it to the
         * pager and returns the page view itself as the page key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            val view =
                LayoutInflater.from(container.context).inflate(R.layout.layout_viewpager, container, false)
            Glide.with(this@HomeTotalActivity.applicationContext)
                .load("" + Links.banner_list.get(position).bannerImage)
                .placeholder(resources.getDrawable(R.drawable.ic_engineer))
                .into(view.findViewById<ImageView>(R.id.img_banner))

            // The page must be added to the container here; the pager does not add it on its own.
            container.addView(view)
            return view
        }

        override fun getCount(): Int {
            return Links.banner_list.size
        }

        /**
         * Because instantiateItem returns the view as its key, the pager matches pages by
         * identity.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

    }



    /**
     * Fetches the banners with the stored auth id, token, user type and institute id, then
     * rebuilds the carousel. The reply arrives on the main thread, so its callbacks touch views
     * directly.
     */
    private fun api_calling_for_banner_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.VISIBLE
        val pref: SharedPreferences = this@HomeTotalActivity.getSharedPreferences("School App", Context.MODE_PRIVATE)
        val auth_id=pref.getString("Auth_ID","")
        val auth_token=pref.getString("Auth_Token","")
        val ins_id=pref.getString("Ins_id","")
        val user_type=pref.getString("User_Type","")

        // enqueue runs the request off the main thread; the Retrofit callbacks below then run on
        // the main thread.
        ServiceCall.callGetBannerList(this@HomeTotalActivity,auth_id,auth_token,user_type,ins_id).enqueue(object :
            Callback<GetBannerBaseResponse> {
            override fun onResponse(
                call: Call<GetBannerBaseResponse>,
                response: Response<GetBannerBaseResponse>
            ) {


                findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE

                if (response.isSuccessful) {

                    val res_code = response.body()?.success

                    // The list is cleared and the banner area hidden before the success code is
                    // checked, so any reply without success 1 leaves no banners shown.
                    Links.banner_list.clear()
                    findViewById<RelativeLayout>(R.id.banner_rel).visibility=View.GONE

                    if (res_code?.toInt() == 1) {

                        findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                        /*get data code*/
                        if (response.body()!!.bannerListData!= null) {
                           // The shared list is replaced by the reply's list rather than filled,
                           // and WalkAdapter reads the replacement.
                           Links.banner_list=response.body()!!.bannerListData

                        }
                        // The banner area is shown only when at least one banner arrived; an empty
                        // list keeps it hidden.
                        if (Links.banner_list.size>0){
                            findViewById<RelativeLayout>(R.id.banner_rel).visibility=View.VISIBLE
                        }

                        // A new adapter is set on each reply, and the dots indicator is bound
                        // again to the same pager.
                        val adapter =  WalkAdapter()
                        findViewById<ViewPager>(R.id.viewpager).adapter = adapter
                        findViewById<DotsIndicator>(R.id.dots).setViewPager(findViewById<ViewPager>(R.id.viewpager))
                        // Every successful response restarts the one loop on banner_handler.
                        auto_swipe_banner()

                    } else {
                        // A reply with a code other than 1 shows the server's message; when the
                        // body is null the text is "null".
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }

            }

            // Network or parse failures land here: the overlay is hidden and the error text is
            // shown.
            override fun onFailure(call: Call<GetBannerBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                Snackbar.make(
                    findViewById<RelativeLayout>(R.id.main_layout),
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }


    /**
     * Fetches the batch list with a fixed user type argument "2" and shows it as horizontal cards
     * with the first batch marked selected.
     */
    private fun api_calling_for_batch_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.VISIBLE
        val pref: SharedPreferences = this@HomeTotalActivity.getSharedPreferences("School App", Context.MODE_PRIVATE)
        val auth_id=pref.getString("Auth_ID","")
        val auth_token=pref.getString("Auth_Token","")
        val ins_id=pref.getString("Ins_id","")

        // Unlike the banner call, the user type is a fixed value here and is not read from the
        // stored preferences.
        ServiceCall.callGetBatchList(this@HomeTotalActivity,auth_id,auth_token,"2",ins_id).enqueue(object :
            Callback<BatchListBaseResponse> {
            override fun onResponse(
                call: Call<BatchListBaseResponse>,
                response: Response<BatchListBaseResponse>
            ) {


                findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE

                if (response.isSuccessful) {

                    val res_code = response.body()?.success

                    Links.batch_list.clear()
                    Links.dashboard_batch_list.clear()

                    if (res_code?.toInt() == 1) {

                        findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                        /*get data code*/
                        if (response.body()!!.batchListData!= null) {
                            // dashboard_batch_list is then pointed at this same list object, so
                            // selection flags set through one field show up through the other.
                            Links.batch_list=response.body()!!.batchListData

                            /*set data in dashboard_batch_list*/

                            Links.dashboard_batch_list=Links.batch_list

                            //clear the selection of every batch
                            for (pos in 0 until (Links.dashboard_batch_list?.size ?:0)){
                                Links.dashboard_batch_list?.get(pos)?.setIs_selected(false)
                            }

                            //select the first batch
                            Links.dashboard_batch_list?.get(0)?.setIs_selected(true)


                        }


                        // When the dashboard list is null, let returns null and the RecyclerView
                        // is left without an adapter.
                        findViewById<RecyclerView>(R.id.batch_dashboard_rv).adapter= Links.dashboard_batch_list?.let {
                            BatchDashboardItemAdapter(
                                it, this@HomeTotalActivity)
                        }

                    } else {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }

            }

            override fun onFailure(call: Call<BatchListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility=View.GONE
                Snackbar.make(
                    findViewById<RelativeLayout>(R.id.main_layout),
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }




    /**
     * Opens the system share chooser with plain text that recommends the app and carries a store
     * link.
     */
    private fun share_app() {

        try {
            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            i.putExtra(Intent.EXTRA_SUBJECT, "" + resources.getString(R.string.app_name))
            var shareMessage = "\nLet me recommend you this application\n\n"
            // The package name in the link is written out here, not taken from packageName.
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.southacademy.schoolmanagementsystem" + "\n\n"
            i.putExtra(Intent.EXTRA_TEXT, shareMessage)
            this@HomeTotalActivity.startActivity(Intent.createChooser(i, "choose one"))
        } catch (e: Exception) {
            Log.e("error","" + e.toString())
        }
    }


    /**
     * Tries the store app through a market: address and falls back to the web store page when no
     * app handles that scheme.
     */
    private fun rate_app() {
        val uri = Uri.parse("market://details?id=" + this@HomeTotalActivity.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store page off the back stack; NEW_DOCUMENT with MULTIPLE_TASK
        // opens it in its own task.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // Reached only on ActivityNotFoundException, meaning no installed app accepts the
            // market: address.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this@HomeTotalActivity.packageName)
                )
            )
        }
    }

    /**
     * On first launch this runs right after onCreate, so the banners are requested both by init
     * and here. Later resumes refresh the profile and banners after returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        profile_detail()
        api_calling_for_banner_list()
    }

    /**
     * An open drawer is closed first; otherwise a second press within TIME_INTERVAL finishes the
     * screen.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawerlayout).isDrawerOpen(Gravity.START)) {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.LEFT)
        } else {
            // Example: a press at time T shows the hint and stores T; a press at T+4000 ms is
            // inside 9000 ms and finishes, while one at T+10000 ms only shows the hint again.
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                finish()
            } else {
                Links.Snackbar_Short(
                    this@HomeTotalActivity.findViewById<RelativeLayout>(R.id.main_layout),
                    resources.getString(R.string.exit_press_back_twice_message)
                )
            }
            // The time is stored on every press, so each hint starts a new 9000 ms window.
            mBackPressed = System.currentTimeMillis()
        }
    }

    /**
     * Loops on the main thread until the screen is destroyed. With 3 banners, the pages set are
     * 0, 1, 2, then the counter reaches 3 and resets to 0.
     */
    private fun auto_swipe_banner(){
        // Works on the shared banner_handler so onDestroy and later restarts can clear this loop.
        val handlerBanner = banner_handler
        val runnableBanner = object : Runnable {
            override fun run() {
                // counter_banner is never reset on restart, so a new loop continues from the page
                // after the last one set. With an empty list every tick takes the reset branch.
                if (counter_banner <Links.banner_list.size) {
                    findViewById<ViewPager>(R.id.viewpager).currentItem = counter_banner
                    counter_banner++
                    handlerBanner.postDelayed(this, speedScroll)

                    Log.e("counter_banner","" + counter_banner)
                } else {
                    // Past the last page the counter wraps to 0 and is advanced to 1 at once, so
                    // the next tick shows page 1.
                    counter_banner = 0
                    findViewById<ViewPager>(R.id.viewpager).currentItem = counter_banner
                    counter_banner++
                    handlerBanner.postDelayed(this, speedScroll)

                    Log.e("counter_banner","" + counter_banner)

                }
            }
        }
        // Clears any loop still pending; without this, each banner reply would add another loop
        // and pages would change more often.
        handlerBanner.removeCallbacksAndMessages(null)
        handlerBanner.postDelayed(runnableBanner, speedScroll)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the handler stops the loop from touching views of a destroyed screen.
        banner_handler.removeCallbacksAndMessages(null)
    }

    /*ask the user to update the app from the store*/

    fun update_app_dilogbox(error: String) {
        // The dialog cannot be dismissed by tapping outside or by back, so the user must pick one
        // of the two buttons.
        FancyAlertDialog.Builder(this@HomeTotalActivity)
            .setTitle(resources.getString(R.string.app_name))
            .setMessage(error)
            .setPositiveBtnText(resources.getString(R.string.okay))
            .setNegativeBtnText(this@HomeTotalActivity.resources.getString(R.string.cancel))
            .setAnimation(Animation.POP)
            .isCancellable(false)
            .setIcon(R.drawable.ic_error, Icon.Visible)
            .OnPositiveClicked(object : FancyAlertDialogListener {
                // Opens the store page for the update; when starting the intent throws, a toast
                // asks the user to try again.
                override fun OnClick() {
                    try {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.northacademy.schoolmanagementsystem"))
                        startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(applicationContext, "Unable to Connect Try Again...",
                                        Toast.LENGTH_LONG).show()
                        e.printStackTrace()
                    }
                }})
            .OnNegativeClicked(object : FancyAlertDialogListener {
                override fun OnClick() {
                    // System.exit(0) ends the whole app process, not just this screen.
                    System.exit(0)
                }
            })
            .build()
    }


}
