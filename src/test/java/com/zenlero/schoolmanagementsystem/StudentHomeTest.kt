/*
 * Exercises the student home screen: banners and header, the batch list and its module tiles,
 * which open only for a selected batch that is free or paid for, the drawer and tab entries,
 * back-press handling, buying a pen drive, and the My Course tabs. Each test starts with no batch
 * selected in Links and reads started intents off the Robolectric shadows; started consumes each
 * intent, so a loop can click many entries in turn. Some tests also call ServiceCall directly,
 * once to add a batch before the home loads and once to read back the subscriptions the server
 * holds after a payment.
 */
package com.zenlero.schoolmanagementsystem

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.zenlero.schoolmanagementsystem.Activity.Admin.BatchPenDriverActivity
import com.zenlero.schoolmanagementsystem.Activity.Admin.HomeTotalActivity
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
import com.zenlero.schoolmanagementsystem.Activity.MyCourse.MyCourseLsitActivity
import com.zenlero.schoolmanagementsystem.Activity.Notification.NotificationActivity
import com.zenlero.schoolmanagementsystem.Activity.Settings.SettingsActivity
import com.zenlero.schoolmanagementsystem.Activity.Store.StoreListActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.EditStudentActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.HomeStudentActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.PaymentHitsoryActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.zenlero.schoolmanagementsystem.Activity.Test.TestListActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

class StudentHomeTest : ServerTest() {

    /**
     * Links keeps static fields for the life of the JVM, so without this reset a batch picked in
     * an earlier test would already unlock the tiles.
     */
    @Before
    fun noBatchSelected() {
        Links.selected_batch_id = ""
    }

    private fun openHome(): HomeStudentActivity {
        val home = home(STUDENT, HomeStudentActivity::class.java)
        // The pen-drive list and the contact number come from separate loads; the test waits for
        // both before going on.
        waitUntil { list(home, R.id.PD_batch_rv).adapter != null && text(home, R.id.contactus_no).isNotEmpty() }
        return home
    }

    private fun list(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Lays the list out and answers its row at [pos]. */
    private fun rowText(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Returns null when nothing new was started, which the gating test checks with assertNull.
     */
    private fun started(a: Activity): Intent? = shadowOf(a).nextStartedActivity

    /**
     * My Course rows start their screens from the application context, so their intents land in
     * the application's queue and not in the activity's.
     */
    private fun startedFromApp(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Counts ImageViews at any depth; a ViewGroup only adds up its children. Used on the dot
     * strip, which has one image per banner page.
     */
    private fun images(v: View): Int =
        if (v is ViewGroup) (0 until v.childCount).sumOf { images(v.getChildAt(it)) } else if (v is ImageView) 1 else 0

    /**
     * The ?. chain treats "no snackbar yet" as not matching, so the wait keeps going until the
     * expected text shows.
     */
    private fun shownSnackbar(a: Activity, expected: String) = waitUntil("snackbar \"$expected\"") {
        a.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == expected
    }

    private fun select(home: Activity, pos: Int) {
        // Clicking select_text on row pos makes that row's batch the selected one.
        row(list(home, R.id.batch_dashboard_rv), pos).findViewById<View>(R.id.select_text).performClick()
        row(list(home, R.id.batch_dashboard_rv), pos)
    }

    @Test
    fun openingShowsBannersSettingsListsAboutUsAndHeader() {
        // Set to false before opening, so that the "true" read from prefs below can only have been
        // written by the home as it loaded.
        Links.screeshot_permission = false
        val home = openHome()
        assertEquals(2, home.findViewById<ViewPager>(R.id.viewpager).adapter!!.count)
        assertEquals(2, images(home.findViewById(R.id.dots)))
        // Moving the main looper's clock forward 19 seconds takes the pager from page 0 to page 1
        // with no swipe, so a timed scroll has run.
        shadowOf(home.mainLooper).idleFor(Duration.ofSeconds(19))
        assertEquals(1, home.findViewById<ViewPager>(R.id.viewpager).currentItem)

        assertEquals("true", prefs.getString("screeshot_permission", ""))
        assertEquals("0", prefs.getString("singleDeviceCheck", ""))
        // With screenshots allowed, FLAG_SECURE is absent from the window flags.
        assertEquals(0, home.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)

        assertEquals(2, list(home, R.id.batch_dashboard_rv).adapter!!.itemCount)
        assertEquals("Foundation Maths", rowText(row(list(home, R.id.batch_dashboard_rv), 0), R.id.batch_txt))
        val drive = row(list(home, R.id.PD_batch_rv), 0)
        assertEquals("Physics on Pen Drive", rowText(drive, R.id.batch_txt))
        // The pen-drive row the student already owns shows Purchased instead of Buy.
        assertEquals("Purchased", rowText(drive, R.id.buy_text))

        assertEquals("+91 90000 00000", text(home, R.id.contactus_no))
        // The tile starts a view intent whose data string is the channel address.
        home.findViewById<View>(R.id.youtube_img).performClick()
        assertEquals("https://www.youtube.com/@sunrise-academy", started(home)!!.dataString)
        assertEquals("Arjun Singh", text(home, R.id.tv_user_name))
        assertEquals(STUDENT, text(home, R.id.tv_user_mobile))
    }

    @Test
    fun aSelectedFreeBatchOpensEveryModuleTile() {
        val home = openHome()
        // Selecting row 0, a free batch, puts id "1" in Links and changes that row's label to the
        // selected string.
        select(home, 0)
        assertEquals("1", Links.selected_batch_id)
        assertEquals(home.getString(R.string.selected), rowText(row(list(home, R.id.batch_dashboard_rv), 0), R.id.select_text))
        val tiles = listOf(
            R.id.test_rel to TestListActivity::class.java, R.id.study_material_rel to SubjectActivity::class.java,
            R.id.live_class_rel to GetLiveClassActivity::class.java, R.id.daily_quiz_rel to DailyQuizActivity::class.java,
            R.id.home_work_rel to HomeWorkListActivity::class.java, R.id.doubt_session_rel to DoubtSessionActivity::class.java,
            R.id.announcement_rel to AnnouncemnetLsitActivity::class.java, R.id.book_rel to BookListActivity::class.java,
            R.id.gallery_rel to GalleryActivity::class.java
        )
        // Each click's intent is consumed before the next tile is clicked, so each assertion sees
        // only its own tile's screen.
        for ((tile, screen) in tiles) {
            home.findViewById<View>(tile).performClick()
            assertEquals(screen.name, started(home)!!.component!!.className)
        }
    }

    @Test
    fun aTileWantsASelectedBatchThatIsPaidForOrFree() {
        val home = openHome()
        // With no batch selected the tile only shows the select-batch snackbar and starts nothing.
        home.findViewById<View>(R.id.test_rel).performClick()
        shownSnackbar(home, home.getString(R.string.select_batch))
        assertNull(started(home))

        // Row 1 is batch "2", which is not paid for, so the same tile asks for a purchase instead.
        select(home, 1)
        assertEquals("2", Links.selected_batch_id)
        home.findViewById<View>(R.id.test_rel).performClick()
        shownSnackbar(home, "Please purchase this batch")
        assertNull(started(home))

        // Going back to the free batch opens the tile's screen.
        select(home, 0)
        home.findViewById<View>(R.id.test_rel).performClick()
        assertEquals(TestListActivity::class.java.name, started(home)!!.component!!.className)
    }

    @Test
    fun drawerAndTabEntriesOpenTheirScreens() {
        val home = openHome()
        val entries = listOf(
            R.id.btn_new to NewBatchListActivity::class.java, R.id.transaction_history_li to PaymentHitsoryActivity::class.java,
            R.id.settings_li to SettingsActivity::class.java, R.id.stud_MSG_to_all_txt to MSGListActivity::class.java,
            R.id.stud_profile_txt to EditStudentActivity::class.java, R.id.stud_notification_txt to NotificationActivity::class.java,
            R.id.btn_notification to NotificationActivity::class.java, R.id.group_chat_rel to SubAdminGActivity::class.java,
            R.id.download_rel to DownloadVideoActivity::class.java, R.id.download_txt to DownloadVideoActivity::class.java,
            R.id.enquiry_rel to AddEnquiryActivity::class.java, R.id.chat_rel to SubadminListActivity::class.java,
            R.id.chat_txt to SubadminListActivity::class.java, R.id.store_rel to StoreListActivity::class.java,
            R.id.my_course_rel to PurchaseBatchListActivity::class.java, R.id.mycourse_txt to PurchaseBatchListActivity::class.java,
            R.id.view_all to AllBatchListActivity::class.java
        )
        for ((entry, screen) in entries) {
            home.findViewById<View>(entry).performClick()
            assertEquals(screen.name, started(home)!!.component!!.className)
        }
        // Both entries open the same screen and differ only in the type extra: "1" for pen drives,
        // "0" for batches.
        for ((entry, type) in listOf(R.id.pendrive_rel to "1", R.id.batches_rel to "0")) {
            home.findViewById<View>(entry).performClick()
            val i = started(home)!!
            assertEquals(BatchPenDriverActivity::class.java.name, i.component!!.className)
            assertEquals(type, i.getStringExtra("type"))
        }
        // Both share entries wrap an ACTION_SEND in a chooser; the shared text must hold a store
        // address.
        for (share in listOf(R.id.share_app_rel, R.id.btn_share)) {
            home.findViewById<View>(share).performClick()
            val chooser = started(home)!!
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id="))
        }
        home.findViewById<View>(R.id.rate_us_rel).performClick()
        // Rate us opens a market URI built from this app's package name.
        assertEquals("market://details?id=" + home.packageName, started(home)!!.dataString)
    }

    /** Runs the drawer's slide frame by frame (nothing draws here, and drawing is what steps it). */
    private fun settle(drawer: DrawerLayout) = repeat(60) {
        // Sixty 16 ms frames advance the clock about 960 ms; computeScroll after each frame lets
        // the drawer continue its settle animation.
        shadowOf(drawer.context.mainLooper).idleFor(Duration.ofMillis(16))
        drawer.computeScroll()
    }

    @Test
    fun backClosesTheDrawerThenExitsOnlyOnASecondPress() {
        val home = openHome()
        val drawer = home.findViewById<DrawerLayout>(R.id.drawerlayout)
        home.findViewById<View>(R.id.btnMenu).performClick()
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // First back press closes the open drawer and does not finish.
        home.onBackPressed()
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(home.isFinishing)
        // Second press only shows the press-again snackbar.
        home.onBackPressed()
        shownSnackbar(home, home.getString(R.string.exit_press_back_twice_message))
        assertFalse(home.isFinishing)
        // Third press, the second one in a row, finishes the screen.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun buyingAPenDriveSendsTheShippingSheetWithThePaidSubscription() {
        signIn(ADMIN)
        val app = RuntimeEnvironment.getApplication()
        // As admin, adds a pen-drive batch with the two prices "1500" and "1200" and a length of
        // "6 Months", so that the student has one not yet bought.
        val added = ServiceCall.callAddBatch(app, prefs.getString("Auth_ID", ""), prefs.getString("Auth_Token", ""), "1", "1",
            "Chemistry on Pen Drive", "Private", "1500", "1200", "6 Months", null, "Chemistry lectures", "Pen Drive", "").execute()
        assertEquals(1L, added.body()!!.success)
        val home = openHome()
        // The newly added pen drive is the second row and shows Buy.
        val drive = row(list(home, R.id.PD_batch_rv), 1)
        assertEquals("Buy", rowText(drive, R.id.buy_text))
        drive.findViewById<View>(R.id.buy_text).performClick()

        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val filled = listOf(R.id.et_name to "Arjun S", R.id.et_mobile_no to "9111111111", R.id.et_shipping_address to "4 Hill Street",
            R.id.et_city to "Nashik", R.id.et_state to "Maharashtra", R.id.et_pincode to "422001")
        for ((field, value) in filled) sheet.findViewById<EditText>(field)!!.setText(value)
        sheet.findViewById<View>(R.id.btn_submit_rel)!!.performClick()
        // A submit with every shipping field filled closes the sheet and sets the charge to
        // "1200", the second of the two prices.
        assertFalse(sheet.isShowing)
        assertEquals("1200", Links.payment_amount)
        // Submitting alone creates no subscription: the Payment log says not paid and the server
        // still has one.
        assertTrue(ShadowLog.getLogsForTag("Payment").any { it.msg.contains("not paid") })
        assertEquals(1, subscriptions("1").size)

        // Calls the payment success callback directly with a payment key, in place of a real
        // checkout.
        home.onPaymentSuccess("pay_TEST0001")
        // The expected end date is today plus the batch's six months.
        val till = java.time.LocalDate.now().plusMonths(6)
        shownSnackbar(home, "Subscribed to Chemistry on Pen Drive, valid till $till, shipping to Arjun S, 9111111111, 4 Hill Street, Nashik, Maharashtra, 422001")
        // The list reloads after the purchase, so the test waits for the row to flip to Purchased.
        waitUntil("the reloaded list") { rowText(row(list(home, R.id.PD_batch_rv), 1), R.id.buy_text) == "Purchased" }
        // The new subscription is found by the payment key and carries the charged amount.
        val bought = subscriptions("1").single { it.mSubscriptionKey == "pay_TEST0001" }
        assertEquals("1200", bought.subscriptionAmount)
    }

    /** The signed-in user's subscriptions of [type], as the server now answers them. */
    private fun subscriptions(type: String) = ServiceCall.callGetStudentSubscriptionList2(RuntimeEnvironment.getApplication(),
        prefs.getString("Auth_ID", ""), prefs.getString("Auth_Token", ""), prefs.getString("User_Type", ""), "1", "0", type)
        .execute().body()!!.subscriptionListData

    @Test
    fun myCourseFromTheAdminHomeShowsTheTabsAndOpensCoursesAndTests() {
        val total = home(ADMIN, HomeTotalActivity::class.java)
        total.findViewById<View>(R.id.my_course_t_rel).performClick()
        // The tile's intent is passed to start, so My Course opens with whatever extras the admin
        // home put in it.
        val course = start(MyCourseLsitActivity::class.java, started(total))
        val grids = listOf(R.id.course_history_rv_list, R.id.test_series_history_rv_list, R.id.ebook_history_rv_list)
        waitUntil { grids.all { list(course, it).adapter != null } }
        val tabs = course.findViewById<TabLayout>(R.id.my_course_tab_layout)
        assertEquals(listOf("Coures", "Test Series", "Ebook"), (0..2).map { tabs.getTabAt(it)!!.text.toString() })

        val row = row(list(course, R.id.course_history_rv_list), 0)
        assertEquals("Arjun Singh", rowText(row, R.id.user_name_txt))
        row.findViewById<View>(R.id.video_course_li).performClick()
        val study = startedFromApp()
        assertEquals(StudyMaterialActivity::class.java.name, study.component!!.className)
        // The row's extras give module, batch, name, price and a purchase flag for the study
        // screen.
        assertEquals(listOf("2", "3", "Physics on Pen Drive", "1999", "true"),
            listOf("Module_id", "Batch_id", "Batch_name", "Batch_price", "Purchase_status").map { study.getStringExtra(it) })

        tabs.getTabAt(1)!!.select()
        // Selecting a tab shows only its own grid and sets the other two to GONE.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), grids.map { list(course, it).visibility })
        row(list(course, R.id.test_series_history_rv_list), 0).findViewById<View>(R.id.video_course_rel).performClick()
        val tests = startedFromApp()
        assertEquals(TestListActivity::class.java.name, tests.component!!.className)
        // Test-series rows send module, batch and batch name to the test list.
        assertEquals(listOf("3", "2", "Class 11 Physics"), listOf("Module_id", "Batch_id", "Batch_name").map { tests.getStringExtra(it) })
        tabs.getTabAt(2)!!.select()
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), grids.map { list(course, it).visibility })
    }

    @Test
    fun eachMyCourseTabListsTheStudentsSubscriptionsOfItsKind() {
        signIn(STUDENT)
        val course = start(MyCourseLsitActivity::class.java)
        val kinds = listOf(R.id.course_history_rv_list to "pay_SEED0000001", R.id.test_series_history_rv_list to "pay_SEED0000002",
            R.id.ebook_history_rv_list to "pay_SEED0000003")
        waitUntil { kinds.all { list(course, it.first).adapter != null } }
        for ((grid, key) in kinds) {
            // Each grid holds exactly one row, and that row's transaction id matches the seeded
            // payment key for its kind.
            assertEquals(1, list(course, grid).adapter!!.itemCount)
            assertEquals(key, rowText(row(list(course, grid), 0), R.id.transaction_id_txt))
        }
    }
}
