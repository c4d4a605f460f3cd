/*
 * Tests the homes against the server from ServerTest, chiefly the sub-admin's and teacher's. It
 * covers banner paging, loaded data, batch selection, module tiles, drawer entries, links, back
 * handling, session expiry, screenshot flags and the batches / pen drives screen. Most tests start
 * with loaded, which signs in, waits until the home's requests have answered, and lays out the
 * batch strip. Clicks then go through tap or opens, and opened reads the next started intent from
 * the activity's shadow. Static fields of Links carry the selected batch and the payment amount,
 * so assertions on them depend on the order of taps. ScreenshotsOffTest repeats the screenshot
 * check with an edited server seed set before its class runs.
 */
package com.zenlero.schoolmanagementsystem

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zenlero.schoolmanagementsystem.Activity.Admin.*
import com.zenlero.schoolmanagementsystem.Activity.Announcement.*
import com.zenlero.schoolmanagementsystem.Activity.Attendance.*
import com.zenlero.schoolmanagementsystem.Activity.Batch.*
import com.zenlero.schoolmanagementsystem.Activity.Book.*
import com.zenlero.schoolmanagementsystem.Activity.Chat.*
import com.zenlero.schoolmanagementsystem.Activity.DailyQuiz.*
import com.zenlero.schoolmanagementsystem.Activity.DoubtSession.*
import com.zenlero.schoolmanagementsystem.Activity.Download.*
import com.zenlero.schoolmanagementsystem.Activity.Enquiry.*
import com.zenlero.schoolmanagementsystem.Activity.Gallery.*
import com.zenlero.schoolmanagementsystem.Activity.GroupChat.*
import com.zenlero.schoolmanagementsystem.Activity.HomeWork.*
import com.zenlero.schoolmanagementsystem.Activity.Live.*
import com.zenlero.schoolmanagementsystem.Activity.MSG.*
import com.zenlero.schoolmanagementsystem.Activity.MyCourse.*
import com.zenlero.schoolmanagementsystem.Activity.Notification.*
import com.zenlero.schoolmanagementsystem.Activity.Settings.*
import com.zenlero.schoolmanagementsystem.Activity.Slider.*
import com.zenlero.schoolmanagementsystem.Activity.Store.*
import com.zenlero.schoolmanagementsystem.Activity.Student.*
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.*
import com.zenlero.schoolmanagementsystem.Activity.Teacher.*
import com.zenlero.schoolmanagementsystem.Activity.Test.*
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.User.SignIn_Activity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The homes of the sub-admin, the teacher and the admin, and the batches / pen drives screen. */
class StaffHomesTest : ServerTest() {

    /**
     * The two staff roles checked against the shared tile, drawer and batch-strip ids.
     */
    private val staffHomes = listOf(SUB_ADMIN to HomeActivity::class.java, TEACHER to HomeTeacherActivity::class.java)

    /**
     * Each module tile id paired with the screen it should open. opens expects no "type" extra for
     * these.
     */
    private val tiles = listOf(
        R.id.test_rel to TestListActivity::class.java, R.id.study_material_rel to SubjectActivity::class.java,
        R.id.live_class_rel to GetLiveClassActivity::class.java, R.id.daily_quiz_rel to DailyQuizActivity::class.java,
        R.id.home_work_rel to HomeWorkListActivity::class.java, R.id.doubt_session_rel to DoubtSessionActivity::class.java,
        R.id.announcement_rel to AnnouncemnetLsitActivity::class.java, R.id.book_rel to BookListActivity::class.java,
        R.id.gallery_rel to GalleryActivity::class.java
    )

    @Test
    fun eachHomeSwipesItsBannersInOneLoopThatEndsWithTheScreen() {
        // One shadow of the main looper is reused. idleFor advances its clock and runs the delayed
        // tasks that fall due.
        val looper = shadowOf(Looper.getMainLooper())
        for ((contact, screen) in listOf(ADMIN to HomeTotalActivity::class.java, SUB_ADMIN to HomeActivity::class.java,
                TEACHER to HomeTeacherActivity::class.java, STUDENT to HomeStudentActivity::class.java)) {
            val home = Robolectric.buildActivity(screen, signIn(contact)).setup()
            val pager = home.get().findViewById<ViewPager>(R.id.viewpager)
            waitUntil("the banners") { pager.adapter != null }
            // Extra idling lets repeated banner requests answer before the clock is advanced.
            repeat(15) { looper.idle(); Thread.sleep(20) } // the admin's and the teacher's homes ask twice
            // The pager must be on page 0 after 9 s of looper time.
            looper.idleFor(Duration.ofSeconds(9))
            assertEquals(screen.simpleName, 0, pager.currentItem)
            // After pause, stop and destroy, a further 9 s must leave the page unchanged. Any
            // paging task therefore must not keep moving it once the screen has ended.
            home.pause().stop().destroy()
            looper.idleFor(Duration.ofSeconds(9))
            assertEquals(screen.simpleName, 0, pager.currentItem)
        }
    }

    @Test
    fun staffHomesOpenWithBannersSettingsStripsAboutUsAndHeader() {
        for ((contact, screen) in staffHomes) {
            val home = loaded(contact, screen)
            val pager = home.findViewById<ViewPager>(R.id.viewpager)
            // The server answers with two banners. The first child of the dots container holds one
            // dot per banner and may fill after the adapter is set, which is why it is awaited.
            assertEquals(2, pager.adapter!!.count)
            waitUntil("one dot per banner") { (home.findViewById<ViewGroup>(R.id.dots).getChildAt(0) as ViewGroup).childCount == 2 }
            // The settings answer is stored in preferences as strings.
            assertEquals("true", prefs.getString("screeshot_permission", ""))
            assertEquals("0", prefs.getString("singleDeviceCheck", ""))
            val batches = home.findViewById<RecyclerView>(R.id.batch_dashboard_rv)
            assertEquals(2, batches.adapter!!.itemCount)
            // Row 0 starts selected, and its id "1" is the value in Links.selected_batch_id.
            assertEquals(home.getString(R.string.selected), text(row(batches, 0), R.id.select_text))
            assertEquals(home.getString(R.string.select), text(row(batches, 1), R.id.select_text))
            assertEquals("1", Links.selected_batch_id)
            assertEquals("Physics on Pen Drive", text(row(home.findViewById(R.id.PD_batch_rv), 0), R.id.batch_txt))
            assertEquals("+91 90000 00000", text(home, R.id.contactus_no))
            assertEquals(contact, text(home, R.id.tv_user_mobile))
            // The name shown follows the role signed in.
            assertEquals(if (contact == SUB_ADMIN) "Ravi Kumar" else "Meera Iyer", text(home, R.id.tv_user_name))
            // Checks that the pager moves to page 1 on its own as looper time passes.
            swipesOnItsOwn(pager)
        }
    }

    @Test
    fun selectingBatchesOnTheStripAndOpeningTheCards() {
        val home = loaded(SUB_ADMIN, HomeActivity::class.java)
        val batches = home.findViewById<RecyclerView>(R.id.batch_dashboard_rv)
        // Selecting row 1 moves the selection: row 1 reads selected, the id becomes "2", and row 0
        // reverts to select. A second tap on the selected row clears the id to "", so a tap on a
        // selected row deselects it.
        tap(batches, 1, R.id.select_text)
        assertEquals(home.getString(R.string.selected), text(row(batches, 1), R.id.select_text))
        assertEquals("2", Links.selected_batch_id)
        assertFalse(Links.selected_batch_is_purchase)
        assertEquals(home.getString(R.string.select), text(row(batches, 0), R.id.select_text))
        tap(batches, 1, R.id.select_text)
        assertEquals("", Links.selected_batch_id)
        tap(batches, 0, R.id.select_text)
        row(batches, 0)
        assertEquals("1", Links.selected_batch_id)
        assertTrue(Links.selected_batch_is_purchase)

        // A tap on the card itself, rather than its select label, opens ViewBatchActivity. A strip
        // row passes type "0" with that row's batch_id. A pen-drive row passes type "1".
        tap(batches, 1, R.id.batch_class_cv)
        opened(home, ViewBatchActivity::class.java, "0", "batch_id" to "2")
        tap(home.findViewById(R.id.PD_batch_rv), 0, R.id.batch_class_cv)
        opened(home, ViewBatchActivity::class.java, "1", "batch_id" to "3")
    }

    @Test
    fun theNineModuleTilesOpenTheirScreensForTheSelectedBatch() {
        for ((contact, screen) in staffHomes) {
            val home = loaded(contact, screen)
            // Every tile opens its screen while row 0 stays selected from loaded.
            for ((id, target) in tiles) opens(home, id, target)
        }
    }

    @Test
    fun aTileWithNoBatchSelectedAsksForOneAndOpensNothing() {
        for ((contact, screen) in staffHomes) {
            val home = loaded(contact, screen)
            val batches = home.findViewById<RecyclerView>(R.id.batch_dashboard_rv)
            // Tapping the already selected row 0 clears the selection. The gallery tile then has
            // no batch, so it must show the select_batch snackbar and start nothing.
            tap(batches, 0, R.id.select_text)
            home.findViewById<View>(R.id.gallery_rel).performClick()
            assertEquals(home.getString(R.string.select_batch), snackbar(home))
            assertNull(shadowOf(home).nextStartedActivity)
        }
    }

    @Test
    fun theTeachersModuleGridFollowsTheSelectedBatch() {
        val home = loaded(TEACHER, HomeTeacherActivity::class.java)
        val modules = home.findViewById<RecyclerView>(R.id.module_rv)
        // While batch 1 is selected, the grid holds all nine modules. After batch 2 is selected it
        // holds three, so the grid is rebuilt from the selected batch.
        assertEquals(9, modules.adapter!!.itemCount)
        val batches = home.findViewById<RecyclerView>(R.id.batch_dashboard_rv)
        tap(batches, 1, R.id.select_text)
        row(batches, 1)
        assertEquals(listOf(R.string.tests, R.string.study_material, R.string.announcement).map { home.getString(it) },
            (0 until modules.adapter!!.itemCount).map { text(row(modules, it), R.id.module_title_txt) })
        // Position 2 of the three-entry grid is the announcement module.
        tap(modules, 2, R.id.module_li)
        opened(home, AnnouncemnetLsitActivity::class.java)
    }

    @Test
    fun teacherModuleListZeroIsAllEmptyIsNoneElseTheListedOnes() {
        val home = loaded(TEACHER, HomeTeacherActivity::class.java)
        val modules = home.findViewById<RecyclerView>(R.id.module_rv)
        // set_module_data is called directly. "0" gives all nine modules with gallery at position
        // 8, and "" gives none. "3,5" gives two entries that open the live class and homework
        // screens, the third and fifth targets in tiles.
        home.set_module_data("0")
        assertEquals(9, modules.adapter!!.itemCount)
        tap(modules, 8, R.id.module_li)
        opened(home, GalleryActivity::class.java)
        home.set_module_data("")
        assertEquals(0, modules.adapter!!.itemCount)
        home.set_module_data("3,5")
        assertEquals(2, modules.adapter!!.itemCount)
        tap(modules, 0, R.id.module_li)
        opened(home, GetLiveClassActivity::class.java)
        tap(modules, 1, R.id.module_li)
        opened(home, HomeWorkListActivity::class.java)
    }

    @Test
    fun drawerAndTabEntriesOpenTheirScreensAndTheProfileEditorOfTheRole() {
        // Entries both staff homes share. The optional third value is the expected "type" extra:
        // "1" for pen drives and "0" for batches, which open the same screen.
        val common = listOf(
            e(R.id.pendrive_rel, BatchPenDriverActivity::class.java, "1"), e(R.id.batches_rel, BatchPenDriverActivity::class.java, "0"),
            e(R.id.btn_notification, NotificationActivity::class.java), e(R.id.settings_li, SettingsActivity::class.java),
            e(R.id.view_all, AllBatchListActivity::class.java), e(R.id.silder_img_video_li, SilderActivity::class.java)
        )
        // Sub-admin entries. Its chat and admin-chat entries both expect type "0".
        val subAdmin = common + listOf(
            e(R.id.MSG_to_all_txt, MSGListActivity::class.java), e(R.id.batch_class_li, BatchClassActivity::class.java),
            e(R.id.attendance_rel, AttendanceListActivity::class.java), e(R.id.group_chat_rel, StudentChatGActivity::class.java),
            e(R.id.your_students_li, StudentListActivity::class.java, "1"), e(R.id.your_faculty_li, TeacherListActivity::class.java),
            e(R.id.live_class_li, GetLiveClassActivity::class.java), e(R.id.transaction_history_li, PaymentHitsoryActivity::class.java),
            e(R.id.notification_txt, NotificationActivity::class.java), e(R.id.download_rel, DownloadVideoActivity::class.java),
            e(R.id.enquiry_rel, EnquiryListActivity::class.java), e(R.id.chat_rel, StudentChatListActivity::class.java, "0"),
            e(R.id.admin_chat_txt, StudentChatListActivity::class.java, "0"), e(R.id.store_rel, StoreListActivity::class.java),
            e(R.id.profile_txt, EditSubAdminActivity::class.java)
        )
        // Teacher entries use the tea_-prefixed ids and open the teacher's profile editor.
        val teacher = common + listOf(
            e(R.id.tea_MSG_to_all_txt, MSGListActivity::class.java), e(R.id.tea_notification_txt, NotificationActivity::class.java),
            e(R.id.tea_chat_txt, StudentChatListActivity::class.java, "0"), e(R.id.tea_profile_txt, EditProfileTeacher::class.java)
        )
        for ((contact, screen) in staffHomes) {
            val home = loaded(contact, screen)
            // opens passes the id's resource entry name as the failure message, so a failing row
            // names its view.
            for ((id, target, type) in if (contact == SUB_ADMIN) subAdmin else teacher) opens(home, id, target, type)
        }
    }

    @Test
    fun socialIconsOpenTheLoadedLinksAndShareAndRateStartTheirIntents() {
        for ((contact, screen) in staffHomes) {
            val home = loaded(contact, screen)
            // Each icon must start an intent whose data string is exactly the address listed here
            // for that icon.
            for ((id, url) in listOf(
                R.id.youtube_img to "https://www.youtube.com/@sunrise-academy", R.id.facebook_img to "https://www.facebook.com/sunrise.academy",
                R.id.website_img to "https://sunrise-academy.example", R.id.insta_img to "https://www.instagram.com/sunrise.academy"
            )) assertEquals(url, link(home, id))
            // Both share entries wrap an ACTION_SEND intent in a chooser. Its text must hold a
            // store path ending in the app's package id.
            for (id in listOf(R.id.share_app_rel, R.id.btn_share)) {
                home.findViewById<View>(id).performClick()
                val chooser = shadowOf(home).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals(Intent.ACTION_SEND, send.action)
                assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=com.zenlero.schoolmanagementsystem"))
            }
            // Rate us starts an intent with a market URI built from the running package name.
            assertEquals("market://details?id=" + home.packageName, link(home, R.id.rate_us_rel))
        }
    }

    @Test
    fun backClosesTheDrawerThenExitsOnlyOnASecondPressWithinTheInterval() {
        for ((contact, screen) in staffHomes) {
            val home = loaded(contact, screen)
            val drawer = home.findViewById<DrawerLayout>(R.id.drawerlayout)
            home.findViewById<View>(R.id.btnMenu).performClick()
            // The drawer slides open over time, so settle runs its animation before the state is
            // read.
            settle(drawer)
            assertTrue(drawer.isDrawerOpen(GravityCompat.START))
            // The first back press only closes the open drawer and leaves the home running.
            home.onBackPressed()
            settle(drawer)
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            assertFalse(home.isFinishing)
            // The next press only shows the exit message. A further press inside the interval
            // finishes the home.
            home.onBackPressed()
            assertEquals(home.getString(R.string.exit_press_back_twice_message), snackbar(home))
            if (contact == TEACHER) {
                // Waiting 3.2 s of wall-clock time passes the teacher's interval. The next press
                // therefore counts as a first press again and does not finish the screen.
                Thread.sleep(3200) // the teacher's interval is 3 s of the device's clock (the sub-admin's 9 s)
                home.onBackPressed()
                assertFalse(home.isFinishing)
            }
            home.onBackPressed()
            assertTrue(home.isFinishing)
        }
    }

    @Test
    fun aBannerAnswerOfSessionExpiredSignsTheSubAdminOut() {
        val toHome = signIn(SUB_ADMIN)
        // The token is replaced after sign-in, so the home's requests carry "expired". The test
        // expects the home to clear the session and start sign-in.
        prefs.edit().putString("Auth_Token", "expired").commit()
        val home = start(HomeActivity::class.java, toHome)
        // Each try also advances the looper clock by 100 ms, so delayed work can run.
        waitUntil("the sign-out") { idle(100); home.isFinishing }
        assertEquals("False", prefs.getString("Is_Login", ""))
        assertEquals("", prefs.getString("Auth_ID", ""))
        opened(home, SignIn_Activity::class.java)
    }

    @Test
    fun screenshotsAreAllowedAgainWhenTheServerSaysSo() {
        for ((contact, screen) in staffHomes) {
            val toHome = signIn(contact)
            // Storing "false" before the home starts shows that the server's answer turns it back
            // to "true" and clears FLAG_SECURE.
            prefs.edit().putString("screeshot_permission", "false").commit()
            val home = start(screen, toHome)
            waitUntil("the settings") { prefs.getString("screeshot_permission", "") == "true" }
            assertEquals(0, home.window.attributes.flags and FLAG_SECURE)
        }
    }

    @Test
    fun adminHomeShowsTheBannersAndTheHeader() {
        val home = home(ADMIN, HomeTotalActivity::class.java)
        val pager = home.findViewById<ViewPager>(R.id.viewpager)
        // The admin home is not built through loaded, so the banner count itself is awaited.
        waitUntil("the banners") { pager.adapter?.count == 2 }
        waitUntil("one dot per banner") { (home.findViewById<ViewGroup>(R.id.dots).getChildAt(0) as ViewGroup).childCount == 2 }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.banner_rel).visibility)
        assertEquals("Asha Verma", text(home, R.id.tv_user_name))
        assertEquals("Asha Verma", text(home, R.id.tv_name))
        assertEquals(ADMIN, text(home, R.id.tv_user_mobile))
        swipesOnItsOwn(pager)
    }

    @Test
    fun adminModuleRowsMyCourseAndDrawerEntriesOpenTheirScreens() {
        val home = home(ADMIN, HomeTotalActivity::class.java)
        // Each admin module row opens BatchClassTActivity, with its number in the "module_id"
        // extra instead of "type".
        for ((id, module) in listOf(R.id.live_class_rel to "1", R.id.video_courses_rel to "2", R.id.test_rel to "3",
                R.id.book_rel to "4", R.id.study_material_rel to "5", R.id.daily_quiz_rel to "7")) {
            opens(home, id, BatchClassTActivity::class.java, module, "module_id")
        }
        opens(home, R.id.my_course_t_rel, MyCourseLsitActivity::class.java)
        for ((id, target) in listOf(
            R.id.download_t_li to DownloadVideoActivity::class.java, R.id.profile_rel to EditSubAdminActivity::class.java,
            R.id.silder_img_video_li to SilderActivity::class.java, R.id.your_students_li to StudentListActivity::class.java,
            R.id.your_faculty_li to TeacherListActivity::class.java, R.id.live_class_li to GetLiveClassActivity::class.java,
            R.id.transaction_history_li to PaymentHitsoryActivity::class.java, R.id.privacy_policy_li to PrivancyPoliceActivity::class.java,
            R.id.settings_li to SettingsActivity::class.java, R.id.doubt_session_rel to DoubtSessionActivity::class.java,
            R.id.notification_rel to AnnouncemnetLsitActivity::class.java, R.id.notification_t_li to AnnouncemnetLsitActivity::class.java,
            R.id.btn_notification to AnnouncemnetLsitActivity::class.java
        )) opens(home, id, target)
    }

    @Test
    fun adminSocialIconsOpenTheFixedLinks() {
        // The admin's addresses are checked against fixed values, unlike the staff homes, which
        // are checked against loaded links.
        val home = home(ADMIN, HomeTotalActivity::class.java)
        for ((id, url) in listOf(
            R.id.facebook_img to "https://www.facebook.com/demoacademy", R.id.instagram_img to "https://www.instagram.com/demoacademy/",
            R.id.youtube_img to "https://youtube.com/c/demoacademy", R.id.tiwer_img to "https://twitter.com/demoacademy",
            R.id.telegram_img to "https://t.me/demoacademy"
        )) assertEquals(url, link(home, id))
        home.findViewById<View>(R.id.whatspp_img).performClick()
        // The messaging icon must start nothing in this environment.
        assertNull("no messaging app to open", shadowOf(home).nextStartedActivity)
    }

    @Test
    fun batchesAndPenDrivesScreenShowsTitleAndListFromTheServer() {
        val home = loaded(SUB_ADMIN, HomeActivity::class.java)
        // The batches entry opens the list screen with type "0". Its title is batch_name, the
        // pen-drive list is gone, and the batch list shows the server's two batches.
        val screen = fromHome(home, R.id.batches_rel)
        assertEquals(screen.getString(R.string.batch_name), text(screen, R.id.tvTitle))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.PD_batch_rv_78).visibility)
        val list = screen.findViewById<RecyclerView>(R.id.batch_dashboard_rv_78)
        assertEquals(listOf("Foundation Maths", "Class 11 Physics"), (0..1).map { text(row(list, it), R.id.batch_txt) })

        // The pen-drive entry opens the same screen with type "1", showing the other list under a
        // different title.
        val drives = fromHome(home, R.id.pendrive_rel)
        assertEquals(drives.getString(R.string.Pen_drives_name), text(drives, R.id.tvTitle))
        assertEquals(View.GONE, drives.findViewById<View>(R.id.batch_dashboard_rv_78).visibility)
        val drive = row(drives.findViewById(R.id.PD_batch_rv_78), 0)
        // An unpurchased drive shows its price, offer price, a buy label and its validity period.
        assertEquals(listOf("Physics on Pen Drive", "₹2499", "₹1999", "Buy", "Validity : 12 Months"),
            listOf(R.id.batch_txt, R.id.price_txt, R.id.offer_price_txt, R.id.buy_text, R.id.expriy_date_txt).map { text(drive, it) })

        // Signing in as the student replaces the stored session. A fresh type "1" screen then
        // shows that drive as purchased, with an expiry date.
        signIn(STUDENT)
        val bought = start(BatchPenDriverActivity::class.java, Intent(home, BatchPenDriverActivity::class.java).putExtra("type", "1"))
        waitUntil("the list") { bought.findViewById<RecyclerView>(R.id.PD_batch_rv_78).adapter != null }
        val owned = row(bought.findViewById(R.id.PD_batch_rv_78), 0)
        assertEquals(listOf("Purchased", "Validity : 2027-06-01"), listOf(R.id.buy_text, R.id.expriy_date_txt).map { text(owned, it) })
    }

    @Test
    fun buyOnAnUnpurchasedPenDriveStartsThePaymentWhichTheStandInLeavesUnpaid() {
        val home = loaded(SUB_ADMIN, HomeActivity::class.java)
        // A second pen drive with price "1500" and offer "0" is added before the screen opens, so
        // the list holds two drives.
        ServiceCall.callAddBatch(home, prefs.getString("Auth_ID", ""), prefs.getString("Auth_Token", ""), "2", "1",
            "Chemistry on Pen Drive", "Private", "1500", "0", "6 Months", null, "No offer", "Pen Drive", "").execute()
        val screen = fromHome(home, R.id.pendrive_rel)
        tap(screen.findViewById(R.id.PD_batch_rv_78), 1, R.id.buy_text)
        assertEquals("1500", Links.payment_amount) // no offer: the price
        // Tapping buy on the first drive records Batch_id "3" and its offer price "1999" as the
        // payment amount.
        tap(screen.findViewById(R.id.PD_batch_rv_78), 0, R.id.buy_text)
        assertEquals("3", screen.Batch_id)
        assertEquals("1999", Links.payment_amount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_layout).visibility)
        // A hidden loading layout and no started screen mean the buy tap opened nothing here.
        assertNull(shadowOf(screen).nextStartedActivity)
        // onPaymentSuccess is called directly with a payment id, and the server's answer for this
        // user shows as a snackbar.
        screen.onPaymentSuccess("pay_TEST0000001")
        assertEquals("Only students can subscribe", snackbar(screen))
    }

    /**
     * Signs in and waits for the pen-drive adapter, the banner adapter, and a contact number that
     * no longer reads "Contact". It then lays out the batch strip so row 0 is bound before any
     * tap.
     */
    private fun <T : Activity> loaded(contact: String, screen: Class<T>): T {
        val home = home(contact, screen)
        waitUntil("the home's answers") {
            home.findViewById<RecyclerView>(R.id.PD_batch_rv).adapter != null && home.findViewById<ViewPager>(R.id.viewpager).adapter != null &&
                text(home, R.id.contactus_no) != "Contact"
        }
        row(home.findViewById(R.id.batch_dashboard_rv), 0)
        return home
    }

    /**
     * Clicks the entry and builds BatchPenDriverActivity from the intent the home started, so its
     * extras reach the screen. It returns once the pen-drive list has an adapter.
     */
    private fun fromHome(home: Activity, entry: Int): BatchPenDriverActivity {
        home.findViewById<View>(entry).performClick()
        val screen = start(BatchPenDriverActivity::class.java, shadowOf(home).nextStartedActivity)
        waitUntil("the list") { screen.findViewById<RecyclerView>(R.id.PD_batch_rv_78).adapter != null }
        return screen
    }

    /**
     * Advances the main looper clock by millis and runs every task that falls due.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the drawer's slide to its end, as the frames drawn meanwhile do. */
    private fun settle(drawer: DrawerLayout) = repeat(10) {
        // Each pass moves the clock 100 ms and lets the drawer step its scroll, so ten passes
        // cover one second.
        idle(100)
        drawer.computeScroll()
    }

    private fun swipesOnItsOwn(pager: ViewPager) {
        // Samples the page after 9, 18 and 27 s of looper time. The check passes if page 1 appears
        // in any sample, for example [1, 0, 1].
        val pages = (1..3).map { idle(9000); pager.currentItem }
        assertTrue("pages shown: $pages", 1 in pages)
    }

    /**
     * Builds the (id, target, type) triples used by the drawer tables.
     */
    private fun e(id: Int, target: Class<*>, type: String? = null) = Triple(id, target, type)

    /** Taps [id] and answers the address the started screen is to show. */
    private fun link(screen: Activity, id: Int): String? {
        screen.findViewById<View>(id).performClick()
        // The data string of the started intent is the address that screen is to show.
        return shadowOf(screen).nextStartedActivity.dataString
    }

    /**
     * row lays the list out first, so the view holder and its child exist before the click.
     */
    private fun tap(rv: RecyclerView, i: Int, id: Int) = row(rv, i).findViewById<View>(id).performClick()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Looks the id up from the window's decor view, so any view in the window is found.
     */
    private fun text(screen: Activity, id: Int) = text(screen.window.decorView, id)

    /**
     * The entry name is the failure message. type is compared with the string extra under key,
     * "type" by default. extra, when given, checks one more string extra.
     */
    private fun opened(screen: Activity, target: Class<*>, type: String? = null, extra: Pair<String, String>? = null, key: String = "type", entry: String = "") {
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(entry, target.name, next?.component?.className)
        assertEquals(entry, type, next.getStringExtra(key))
        extra?.let { assertEquals(it.second, next.getStringExtra(it.first)) }
    }

    private fun opens(screen: Activity, id: Int, target: Class<*>, type: String? = null, key: String = "type") {
        screen.findViewById<View>(id).performClick()
        // The view's resource entry name labels any failed assertion.
        opened(screen, target, type, key = key, entry = screen.resources.getResourceEntryName(id))
    }
}

/** The same institute with screenshots turned off in its settings (screenshot_mode 0). */
class ScreenshotsOffTest : ServerTest() {

    @After
    fun allowAgain() {
        // Links.screeshot_permission is static, so it is set back to true after each test for the
        // classes that run next.
        Links.screeshot_permission = true
    }

    @Test
    fun staffHomesBlockScreenshotsWhenTheServerSaysSo() {
        for ((contact, screen) in listOf(SUB_ADMIN to HomeActivity::class.java, TEACHER to HomeTeacherActivity::class.java)) {
            val home = home(contact, screen)
            waitUntil("the settings") { prefs.getString("screeshot_permission", "") == "false" }
            // A set FLAG_SECURE bit on the window means screenshots are blocked.
            assertNotEquals(0, home.window.attributes.flags and FLAG_SECURE)
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun screenshotsOff() {
            // Copies the seed file with screenshot_mode=1 replaced by 0 into a temporary file that
            // is removed on exit. Its path goes in the stubserver.seed property.
            val seed = File.createTempFile("seed", ".txt").apply { deleteOnExit() }
            seed.writeText(File("stubs/server/seed.txt").readText().replace("screenshot_mode=1", "screenshot_mode=0"))
            System.setProperty("stubserver.seed", seed.path)
        }

        @JvmStatic
        @AfterClass
        fun seedAgain() {
            // Clears the property so the edited seed does not outlast this class.
            System.clearProperty("stubserver.seed")
        }
    }
}
