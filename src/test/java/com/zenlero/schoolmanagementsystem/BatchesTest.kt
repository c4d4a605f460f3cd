/*
 * Robolectric tests, built on ServerTest's helpers, cover the batch screens: listing and search,
 * the add, edit and delete form and its rules, read-only views, module screens, the batch page and
 * purchases. Helpers wrap Robolectric's recorded launches: next takes the most recent started
 * intent, open starts the target from it, and settle gives the main looper and network replies
 * time to finish. Purchases never reach a payment service: a buy tap must set Links.payment_amount
 * and log "Payment service unavailable", and the test then calls onPaymentSuccess with its own
 * payment id and reads the subscription back from the server. Several tests empty static Links
 * lists first and wait for a home screen to refill them.
 */
package com.zenlero.schoolmanagementsystem

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenlero.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.zenlero.schoolmanagementsystem.Activity.Admin.HomeTotalActivity
import com.zenlero.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.AddBatchClassActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.AllBatchListActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchClassActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchClassTActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchStudentListActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.FreeStudyMaterialActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.ViewBatchActivity
import com.zenlero.schoolmanagementsystem.Activity.Book.BookListActivity
import com.zenlero.schoolmanagementsystem.Activity.DailyQuiz.DailyQuizActivity
import com.zenlero.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.HomeStudentActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialTActivity
import com.zenlero.schoolmanagementsystem.Activity.Teacher.HomeTeacherActivity
import com.zenlero.schoolmanagementsystem.Activity.Test.TestListActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/** A documents provider: it serves an image (registered with the resolver) but no file path for it. */
class DocumentsStandIn : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query, whatever its projection, gets the same single row holding only DISPLAY_NAME
     * "chem.png", with no other column to derive a file location from.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("chem.png")) }
    /**
     * Writes change nothing: insert returns null, and update and delete report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    /**
     * Any Uri reports an image MIME type, so a type check on the picked banner accepts it.
     */
    override fun getType(uri: Uri) = "image/png"
}

class BatchesTest : ServerTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Spinners report a selection once laid out, with the selected view, as on a device. */
    @Before
    fun realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    @After
    fun shadowSpinners() {
        // Clearing the property after each test keeps the real-spinner mode from leaking into
        // other tests in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    /**
     * Each of the ten rounds advances the main looper by 20 ms and also sleeps 20 ms of real time,
     * about 200 ms in total, so both posted UI work and replies from background threads can land.
     */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }

    /** Taps a view a user can see. */
    private fun tap(root: Any, id: Int) {
        // The root may be an activity or a view such as a list row; any other type fails the cast.
        val view = if (root is Activity) root.findViewById<View>(id) else (root as View).findViewById<View>(id)
        // performClick would run even on a hidden view, so isShown also catches views hidden
        // through a parent; the failure message names the id's resource entry.
        assertTrue(view.resources.getResourceEntryName(id) + " is not shown", view.isShown)
        view.performClick()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next launch, or
     * null if nothing else was started.
     */
    private fun next(a: Activity): Intent? = shadowOf(a).nextStartedActivity

    private fun opened(a: Activity) = next(a)!!.component!!.className

    private fun seen(a: Activity, id: Int) = a.findViewById<View>(id).visibility

    private fun <T : Activity> open(from: Activity, screen: Class<T>): T = start(screen, next(from)).also { settle() }

    /**
     * Extras come as name/value pairs; for example, ("batch_id", "2", "type", "0") puts batch_id=2
     * and type=0. An odd count fails on the missing value.
     */
    private fun intent(screen: Class<*>, vararg extras: String) =
        Intent(app, screen).apply { for (i in extras.indices step 2) putExtra(extras[i], extras[i + 1]) }

    private fun rv(a: Activity, id: Int): RecyclerView = a.findViewById(id)

    /**
     * Returning -1 tells a list that has no adapter yet apart from an empty one.
     */
    private fun count(a: Activity, id: Int) = rv(a, id).adapter?.itemCount ?: -1

    /** Row i of a list, laid out on a tall screen. */
    private fun label(list: RecyclerView, i: Int) = row(list, i).findViewById<TextView>(R.id.btn_purchase).text.toString()

    /**
     * Searches every TextView under the window, so the message may sit in a snackbar or a dialog;
     * matching only the prefix lets the rest of the text vary.
     */
    private fun shows(a: Activity, start: String) = waitUntil(start) { texts(a.window.decorView).any { it.startsWith(start) } }

    /**
     * True once any log message holds this text; purchase tests use it to show that a buy tap
     * reached checkout before they call onPaymentSuccess themselves.
     */
    private fun paymentStartedUnpaid() = ShadowLog.getLogs().any { it.msg.contains("Payment service unavailable") }

    /** The signed-in student's course subscriptions as the server lists them: batch id to amount and payment id. */
    private fun subscriptions() = ServiceCall.callGetStudentSubscriptionList2(app, prefs.getString("Auth_ID", ""),
        prefs.getString("Auth_Token", ""), "4", "1", "", "1").execute().body()!!.subscriptionListData
        .associate { it.batchId to (it.subscriptionAmount to it.getmSubscriptionKey()) }

    /**
     * module opens one module's batch screen, page opens a batch page (type "1" is how these tests
     * open pen drives), and form passes its extras through unchanged; each then settles.
     */
    private fun module(id: String) = start(BatchClassTActivity::class.java, intent(BatchClassTActivity::class.java, "module_id", id)).also { settle() }

    private fun page(id: String, type: String) = start(ViewBatchActivity::class.java, intent(ViewBatchActivity::class.java, "batch_id", id, "type", type)).also { settle() }

    private fun form(vararg extras: String) = start(AddBatchClassActivity::class.java, intent(AddBatchClassActivity::class.java, *extras)).also { settle() }

    /**
     * The type is selected and settled before the prices because the selection decides which
     * fields show; the prices are set even when their row is hidden, and the empty defaults leave
     * them blank.
     */
    private fun fill(form: Activity, name: String, type: Int, price: String = "", offer: String = "") {
        form.findViewById<EditText>(R.id.et_batch_class_name).setText(name)
        form.findViewById<Spinner>(R.id.select_batch_type_sp).setSelection(type)
        settle()
        form.findViewById<EditText>(R.id.et_price).setText(price)
        form.findViewById<EditText>(R.id.et_offer_price).setText(offer)
    }

    @Test
    fun subAdminSearchesTheBatchesAndOpensTheTappedOne() {
        val home = home(SUB_ADMIN, HomeActivity::class.java)
        home.findViewById<View>(R.id.batch_class_li).performClick() // in the drawer
        val list = open(home, BatchClassActivity::class.java)
        // The filter applies as soon as the text changes, since the count is read right after
        // setText: "private" narrows two batches to one, Class 11 Physics.
        waitUntil { count(list, R.id.batch_class_rv) == 2 }
        list.findViewById<EditText>(R.id.serach_txt).setText("private")
        assertEquals(1, count(list, R.id.batch_class_rv))
        val card = row(rv(list, R.id.batch_class_rv), 0)
        tap(card, R.id.btn_view_batch)
        assertEquals("Class 11 Physics", text(open(list, AddBatchClassActivity::class.java), R.id.et_batch_class_name))
        // The same card also launches the student list with Batch_id "2" and opens a full-screen
        // banner overlay, which iv_close hides again.
        tap(card, R.id.btn_show_student)
        val students = next(list)!!
        assertEquals(BatchStudentListActivity::class.java.name, students.component!!.className)
        assertEquals("2", students.getStringExtra("Batch_id"))
        tap(card, R.id.batch_class_img)
        assertEquals(View.VISIBLE, seen(list, R.id.full_screen_img_layout))
        tap(list, R.id.iv_close)
        assertEquals(View.GONE, seen(list, R.id.full_screen_img_layout))
        // The add button opens the form in add mode, marked by Edit = "no".
        tap(list, R.id.batch_class_detail_fab)
        assertEquals("no", next(list)!!.getStringExtra("Edit"))
    }

    @Test
    fun aPenDriveAddedThroughTheFormWithADateAndABannerIsListed() {
        signIn(SUB_ADMIN)
        // Batch_id and Batch_Amount "0" with Edit "no" open an empty add form.
        val form = form("Batch_id", "0", "Batch_Amount", "0", "Edit", "no")
        // Position 2 is a priced type, here with price 1500 and offer 1200, so the offer is not
        // above the price.
        fill(form, "Chemistry Drive", 2, "1500", "1200")
        tap(form, R.id.batch_type_date)
        tap(form, R.id.et_batch_date)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2027, 0, 31) }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        // DatePicker months start at 0, so (2027, 0, 31) is 31 January 2027, shown here as
        // dd-MM-yyyy; the edit form later shows the stored yyyy-MM-dd form.
        assertEquals("31-01-2027", text(form, R.id.et_batch_date))
        tap(form, R.id.batch_img)
        tap(form, R.id.camera_gallery_txt)
        // The camera choice only records an ACTION_IMAGE_CAPTURE intent, and next consumes it, so
        // the result below answers the gallery launch.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, next(form)!!.action)
        tap(form, R.id.batch_img)
        tap(form, R.id.galley_gallery_txt)
        val photo = File(app.cacheDir, "chem.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The gallery result is a file Uri for a 3-byte file in the cache, and 600 ms of looper
        // time lets the form take it in before submit.
        shadowOf(form).receiveResult(next(form), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        tap(form, R.id.is_batch_add_as_pendrive_rb)
        form.findViewById<EditText>(R.id.et_batch_desc).setText("Chemistry lectures")
        tap(form, R.id.btn_submit)
        waitUntil { form.isFinishing }

        val list = start(BatchClassActivity::class.java).also { settle() }
        // Tab 1 holds the pen drives, where the new one is found by searching "chem".
        list.findViewById<TabLayout>(R.id.batchpendriver_tab_layout).getTabAt(1)!!.select()
        list.findViewById<EditText>(R.id.serach_txt).setText("chem")
        assertEquals(1, count(list, R.id.pendrive_class_rv))
        tap(row(rv(list, R.id.pendrive_class_rv), 0), R.id.btn_view_batch)
        val edit = open(list, AddBatchClassActivity::class.java)
        assertEquals("Chemistry Drive", text(edit, R.id.et_batch_class_name))
        assertEquals("1200", text(edit, R.id.et_offer_price))
        assertEquals("2027-01-31", text(edit, R.id.et_batch_date))
        assertTrue(edit.findViewById<RadioButton>(R.id.is_batch_add_as_pendrive_rb).isChecked)
        // The uploaded banner keeps the picked file's name.
        assertTrue(Links.pendrive_Temp_batch_list[1].bannerImage.endsWith("chem.png"))
    }

    @Test
    fun aBannerPickedFromADocumentsProviderIsUploaded() {
        val doc = Uri.parse("content://documents/image/7")
        // The provider is registered under the "documents" authority so that the name query
        // resolves, while the resolver supplies the three bytes from the registered stream.
        Robolectric.setupContentProvider(DocumentsStandIn::class.java, "documents")
        shadowOf(app.contentResolver).registerInputStreamSupplier(doc) { byteArrayOf(1, 2, 3).inputStream() }
        signIn(SUB_ADMIN)
        val form = form("Batch_id", "0", "Batch_Amount", "0", "Edit", "no")
        fill(form, "Chemistry", 1)
        tap(form, R.id.batch_img)
        tap(form, R.id.galley_gallery_txt)
        shadowOf(form).receiveResult(next(form), Activity.RESULT_OK, Intent().setData(doc))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        tap(form, R.id.btn_submit)
        waitUntil { form.isFinishing }
        val batches = ServiceCall.callGetBatchList(app, prefs.getString("Auth_ID", ""), prefs.getString("Auth_Token", ""), "2", "1").execute().body()!!
        // With no usable path from the provider, the last listed batch's banner name ends in
        // batch_banner rather than in chem.png.
        assertTrue(batches.batchListData.last().bannerImage.endsWith("batch_banner"))
    }

    @Test
    fun aTypeReportedWithoutItsRowViewStillShowsItsFields() {
        val form = form("Edit", "no")
        val types = form.findViewById<Spinner>(R.id.select_batch_type_sp)
        // The listener is called directly with a null view; position 2 must still reveal the price
        // row.
        types.onItemSelectedListener!!.onItemSelected(types, null, 2, 2L)
        assertEquals(View.VISIBLE, seen(form, R.id.price_li))
    }

    @Test
    fun eachFormRuleShowsItsErrorAndSendsNothingWhileAFreeBatchNeedsNoPrice() {
        signIn(SUB_ADMIN)
        val form = form("Edit", "no")
        // Each rejection taps submit, settles, checks the expected message and requires the form
        // to stay open, showing that nothing was saved.
        fun rejects(error: Int, message: Int) {
            tap(form, R.id.btn_submit)
            settle()
            assertEquals(form.getString(message), text(form, error))
            assertFalse(form.isFinishing)
        }
        // Rules are checked in order: name, type, price, offer price, offer not above price, then
        // validity for the month or date choice; for example, price 500 with offer 600 fails,
        // while 500 with 500 passes.
        rejects(R.id.et_batch_class_name_error, R.string.batch_error)
        fill(form, "Biology", 0)
        rejects(R.id.select_batch_type_error, R.string.select_batch_type_error)
        // Passing a later rule clears the name error, so only the current failure is shown.
        assertEquals("", text(form, R.id.et_batch_class_name_error))
        fill(form, "Biology", 2)
        rejects(R.id.et_price_error, R.string.price_error)
        fill(form, "Biology", 2, "500")
        rejects(R.id.et_offer_price_error, R.string.offer_price_error)
        fill(form, "Biology", 2, "500", "600")
        rejects(R.id.et_offer_price_error, R.string.offer_batch_price_error)
        fill(form, "Biology", 2, "500", "500")
        tap(form, R.id.batch_type_month)
        rejects(R.id.select_validity_error, R.string.validity_error)
        tap(form, R.id.batch_type_date)
        rejects(R.id.tl_batch_date_error, R.string.validity_error)
        // Type 1 needs no price, so the blank prices left by fill pass and the form submits and
        // finishes.
        fill(form, "Biology", 1)
        tap(form, R.id.btn_submit)
        waitUntil { form.isFinishing }
    }

    @Test
    fun editingSavesTheChangeAndDeleteAsksFirst() {
        signIn(SUB_ADMIN)
        val list = start(BatchClassActivity::class.java).also { settle() }
        // Row 1 is the paid Class 11 Physics batch, which loads with offer 799 and a validity of 6
        // Months.
        tap(row(rv(list, R.id.batch_class_rv), 1), R.id.btn_view_batch)
        val form = open(list, AddBatchClassActivity::class.java)
        assertEquals("799", text(form, R.id.et_offer_price))
        assertEquals("6 Months", form.findViewById<Spinner>(R.id.select_validity_sp).selectedItem)
        form.findViewById<EditText>(R.id.et_batch_class_name).setText("Class 12 Physics")
        tap(form, R.id.btn_submit)
        waitUntil { form.isFinishing }

        val again = start(BatchClassActivity::class.java).also { settle() }
        val card = row(rv(again, R.id.batch_class_rv), 1)
        assertEquals("Class 12 Physics", card.findViewById<TextView>(R.id.batch_class_txt).text.toString())
        tap(card, R.id.btn_view_batch)
        val delete = open(again, AddBatchClassActivity::class.java)
        tap(delete, R.id.delete_batch_rel)
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(delete.getString(R.string.lbl_delete_mes), shadowOf(ask).message.toString())
        settle()
        // Showing the dialog deletes nothing; only its positive button does.
        assertFalse(delete.isFinishing)
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { delete.isFinishing }
        // Two batches less the deleted one leaves 1 row.
        assertEquals(1, count(start(BatchClassActivity::class.java).also { settle() }, R.id.batch_class_rv))
    }

    @Test
    fun aStudentSeesTheBatchFormReadOnly() {
        signIn(STUDENT)
        // After a module screen has loaded batches as the student, the form is opened with Edit
        // "yes", position 1 and type 0. It must show that batch with a disabled name field and no
        // submit or delete.
        module("2")
        val form = form("Edit", "yes", "position", "1", "type", "0")
        assertEquals("Class 11 Physics", text(form, R.id.et_batch_class_name))
        assertFalse(form.findViewById<EditText>(R.id.et_batch_class_name).isEnabled)
        assertEquals(View.GONE, seen(form, R.id.btn_submit))
        assertEquals(View.GONE, seen(form, R.id.delete_batch_rel))
        assertEquals(form.getString(R.string.lbl_batch_class), text(form, R.id.tvTitle))
    }

    @Test
    fun aStudentBuysAPaidBatchFromAllBatchesAndTheListReloads() {
        val home = home(STUDENT, HomeStudentActivity::class.java)
        tap(home, R.id.view_all)
        val all = open(home, AllBatchListActivity::class.java)
        val list = rv(all, R.id.batch_class_rv)
        waitUntil { count(all, R.id.batch_class_rv) == 2 }
        // The free batch is labelled View, while the paid one shows its 799 offer price.
        assertEquals("View", label(list, 0))
        assertEquals("Buy Now for ₹ 799/-", label(list, 1))
        tap(row(list, 1), R.id.batch_class_img)
        // Tapping an unbought paid batch's image only prompts the user to purchase.
        shows(all, "Please purchase this batch")
        tap(row(list, 1), R.id.btn_purchase)
        // Buy starts no screen: it sets payment_amount to the offer price and reaches checkout.
        assertNull(next(all))
        assertEquals("799", Links.payment_amount)
        assertTrue(paymentStartedUnpaid())
        // The simulated success reloads the list, so the label turns Purchased and buy then opens
        // the batch page with batch_id "2".
        all.onPaymentSuccess("pay_ALL1")
        shows(all, "Subscribed to Class 11 Physics")
        waitUntil { label(list, 1) == "Purchased" }
        tap(row(list, 1), R.id.btn_purchase)
        assertEquals("2", next(all)!!.getStringExtra("batch_id"))
        tap(row(list, 0), R.id.batch_class_img)
        // The free batch's image opens ViewBatchActivity directly.
        assertEquals(ViewBatchActivity::class.java.name, opened(all))
    }

    @Test
    fun eachModuleScreenTitlesItsBatchesAndRoutesATapWithItsExtras() {
        val home = home(ADMIN, HomeTotalActivity::class.java)
        Links.Temp_batch_list = ArrayList() // the batch list screen has not been opened
        val modules = listOf(
            Triple(R.id.live_class_rel, R.string.live_classes, GetLiveClassActivity::class.java),
            Triple(R.id.video_courses_rel, R.string.video_courses, StudyMaterialTActivity::class.java),
            Triple(R.id.test_rel, R.string.tests_series, TestListActivity::class.java),
            Triple(R.id.book_rel, R.string.ebook, BookListActivity::class.java),
            Triple(R.id.study_material_rel, R.string.free_study_material, StudyMaterialTActivity::class.java),
            Triple(R.id.daily_quiz_rel, R.string.daily_quiz, DailyQuizActivity::class.java))
        // Each home tile opens BatchClassTActivity with its own module_id, and the loop reads that
        // id to check the screen's title and where row 1 leads.
        for ((entry, title, target) in modules) {
            tap(home, entry)
            val screen = open(home, BatchClassTActivity::class.java)
            val module = screen.intent.getStringExtra("module_id")
            waitUntil { count(screen, R.id.batch_class_rv) == 2 }
            assertEquals(screen.getString(title), text(screen, R.id.tvTitle))
            // Modules 1 and 2 are opened through video_course_rel, the others through
            // btn_purchase.
            tap(row(rv(screen, R.id.batch_class_rv), 1), if (module == "1" || module == "2") R.id.video_course_rel else R.id.btn_purchase)
            val opened = next(screen)!!
            assertEquals(target.name, opened.component!!.className)
            assertEquals(module, opened.getStringExtra("Module_id"))
            assertEquals("2", opened.getStringExtra("Batch_id"))
            // The target always gets Module_id and Batch_id "2", and Batch_price "799" only for
            // modules 2 and 5.
            assertEquals(if (module == "2" || module == "5") "799" else null, opened.getStringExtra("Batch_price"))
        }
        tap(home, R.id.live_class_rel)
        // A fresh live-class screen then checks that the row's edit icon opens the form for that
        // batch.
        val live = open(home, BatchClassTActivity::class.java)
        tap(row(rv(live, R.id.batch_class_rv), 1), R.id.edit_icon)
        assertEquals("Class 11 Physics", text(open(live, AddBatchClassActivity::class.java), R.id.et_batch_class_name))
    }

    @Test
    fun aStudentPaysForAPaidBatchOnAModuleScreenAndTheServerRecordsThePayment() {
        signIn(STUDENT)
        val live = module("1")
        assertEquals(1, count(live, R.id.batch_class_rv)) // only upcoming live batches
        val tests = module("3")
        val list = rv(tests, R.id.batch_class_rv)
        assertEquals("View", label(list, 0))
        // On module 3, the free row 0 opens TestListActivity at once, while the paid row 1 has to
        // go through payment first.
        tap(row(list, 0), R.id.btn_purchase)
        assertEquals(TestListActivity::class.java.name, opened(tests))
        tap(row(list, 1), R.id.btn_purchase)
        assertNull(next(tests))
        assertEquals("799", Links.payment_amount)
        assertTrue(paymentStartedUnpaid())
        tests.onPaymentSuccess("pay_BCT1")
        waitUntil { label(list, 1) == "Purchased" }
        // The server records amount 799 and the test's payment id against batch "2".
        assertEquals("799" to "pay_BCT1", subscriptions()["2"])
        tap(row(list, 1), R.id.btn_purchase)
        assertEquals("2", next(tests)!!.getStringExtra("Batch_id"))
    }

    @Test
    fun studyMaterialOpenedFromModuleFiveSellsAtTheBatchPriceAndRecordsThePayment() {
        signIn(ADMIN)
        val screen = module("5")
        tap(row(rv(screen, R.id.batch_class_rv), 1), R.id.btn_purchase)
        // The launch comes from the admin's tap on row 1 of module 5, and the three zero ids are
        // added to it.
        val launch = next(screen)!!.putExtra("Chapter_id", "0").putExtra("Sub_Folder_id", "0")
            .putExtra("Sub_Sub_Folder_id", "0") // read by the screen, sent by no launch
        // The same intent is then started as the student, who gets a buy button at the 799 batch
        // price once the screen has loaded.
        signIn(STUDENT)
        val material = start(StudyMaterialTActivity::class.java, launch)
        val buy = material.findViewById<Button>(R.id.btnContinue)
        waitUntil { buy.visibility == View.VISIBLE }
        assertEquals("Buy Now for ₹ 799/-", buy.text.toString())
        buy.performClick()
        assertEquals("799", Links.payment_amount)
        material.onPaymentSuccess("pay_STM1")
        shows(material, "Subscribed to Class 11 Physics")
        assertEquals("799" to "pay_STM1", subscriptions()["2"])
    }

    @Test
    fun theBatchPageShowsItsDetailsTabsAndDemoMaterialAndABuyOpensItsShortcuts() {
        // The list is emptied and the test waits for two entries, so the page reads the batches
        // that the student home has just loaded.
        Links.batch_list = ArrayList()
        home(STUDENT, HomeStudentActivity::class.java)
        waitUntil { Links.batch_list.size == 2 }
        val page = page("2", "0")
        assertEquals("Class 11 Physics", text(page, R.id.tvTitle))
        // The page shows the full 999 price, while buying charges the 799 offer.
        assertEquals("₹ 999 /-", text(page, R.id.batch_price))
        assertEquals("Validity : 6 Months", text(page, R.id.batch_duration_txt))
        // The demo material is two items in all, one video and one PDF, and students get no delete
        // icon on it.
        waitUntil { count(page, R.id.all_material_rv) == 2 && count(page, R.id.video_material_rv) == 1 && count(page, R.id.pdf_material_rv) == 1 }
        assertEquals(View.GONE, row(rv(page, R.id.all_material_rv), 0).findViewById<View>(R.id.delete_icon).visibility)
        tap(page, R.id.free_material_rel)
        assertEquals(View.VISIBLE, seen(page, R.id.material_layout))
        assertEquals(View.GONE, seen(page, R.id.overview_layout))
        tap(page, R.id.batch_content_rel)
        assertEquals(View.VISIBLE, seen(page, R.id.content_layout))
        tap(page, R.id.test_rel)
        // Before buying, a content shortcut only prompts the user to purchase and launches
        // nothing.
        shows(page, "Please purchase this batch")
        assertNull(next(page))
        tap(page, R.id.btn_batch_submit)
        assertEquals("799", Links.payment_amount)
        page.onPaymentSuccess("pay_VB1")
        // After payment the buy button hides and a dialog confirms; the test shortcut then opens
        // TestListActivity, share opens a chooser, and rate opens a market: Uri.
        waitUntil { seen(page, R.id.btn_batch_submit) == View.GONE }
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.startsWith("Subscribed to Class 11 Physics"))
        tap(page, R.id.test_rel)
        assertEquals(TestListActivity::class.java.name, opened(page))
        tap(page, R.id.batch_share_app_rel)
        assertEquals(Intent.ACTION_CHOOSER, next(page)!!.action)
        tap(page, R.id.batch_rate_us_rel)
        assertEquals("market", next(page)!!.data!!.scheme)
    }

    @Test
    fun onAPenDrivePageBuyChargesThePenDrivePriceWhileFreeAndBoughtOnesAreOpen() {
        signIn(SUB_ADMIN)
        // The service is called directly to add Maths Drive as a pen drive priced 1500 with an
        // offer of 1200; the student's pen drive list then holds two entries.
        ServiceCall.callAddBatch(app, prefs.getString("Auth_ID", ""), prefs.getString("Auth_Token", ""), "2", "1", "Maths Drive",
            "Private", "1500", "1200", "12 Months", null, "Maths lectures", "Pen Drive", "").execute()
        Links.pendrive_batch_list = ArrayList()
        home(STUDENT, HomeStudentActivity::class.java)
        waitUntil { Links.pendrive_batch_list.size == 2 }
        for (open in listOf(page("3", "1"), page("1", "0"))) { // bought pen drive, free batch
            assertEquals(View.GONE, seen(open, R.id.btn_batch_submit))
            tap(open, R.id.batch_content_rel)
            tap(open, R.id.test_rel)
            assertEquals(TestListActivity::class.java.name, opened(open))
        }
        val drive = page("4", "1")
        // A pen drive charges its offer price, 1200, and once bought its duration line reads Valid
        // Till.
        assertEquals("Buy Now for ₹ 1200 /-", text(drive, R.id.btn_batch_submit))
        tap(drive, R.id.btn_batch_submit)
        assertEquals("1200", Links.payment_amount)
        drive.onPaymentSuccess("pay_PD1")
        waitUntil { seen(drive, R.id.btn_batch_submit) == View.GONE }
        assertTrue(text(drive, R.id.batch_duration_txt).startsWith("Valid Till"))
        // The server stores the 1200 amount and the payment id under batch "4".
        assertEquals("1200" to "pay_PD1", subscriptions()["4"])
    }

    @Test
    fun staffDeleteDemoMaterialAndATeacherOpensTheModulesOfHisBatch() {
        Links.batch_list = ArrayList()
        home(SUB_ADMIN, HomeActivity::class.java)
        waitUntil { Links.batch_list.size == 2 }
        val page = page("2", "0")
        waitUntil { count(page, R.id.all_material_rv) == 2 }
        assertEquals(View.GONE, seen(page, R.id.btn_batch_submit))
        tap(page, R.id.free_material_rel)
        // Staff see a delete icon on demo material, and removing the first item leaves one item
        // when the page is reopened.
        tap(row(rv(page, R.id.all_material_rv), 0), R.id.delete_icon)
        shows(page, "Demo: What is physics? deleted")
        val reopened = page("2", "0")
        waitUntil { count(reopened, R.id.all_material_rv) == 1 }
        tap(reopened, R.id.add_detail_fab)
        // The staff add button opens FreeStudyMaterialActivity.
        assertEquals(FreeStudyMaterialActivity::class.java.name, opened(reopened))

        Links.batch_list = ArrayList()
        home(TEACHER, HomeTeacherActivity::class.java)
        waitUntil { Links.batch_list.size == 2 }
        val teacher = page("2", "0")
        // A teacher's page hides batch_first_li and offers a grid of the batch's modules instead.
        assertEquals(View.GONE, seen(teacher, R.id.batch_first_li))
        tap(teacher, R.id.batch_content_rel)
        val grid = rv(teacher, R.id.batch_module_rv)
        assertEquals(3, grid.adapter!!.itemCount) // modules 1, 2 and 7 of batch 2
        // Grid position 2 opens the announcement list and position 0 opens the test list.
        tap(row(grid, 2), R.id.module_li)
        assertEquals(AnnouncemnetLsitActivity::class.java.name, opened(teacher))
        tap(row(grid, 0), R.id.module_li)
        assertEquals(TestListActivity::class.java.name, opened(teacher))
    }
}
