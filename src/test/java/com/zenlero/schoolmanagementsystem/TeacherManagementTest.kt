/*
 * Tests the sub-admin's teacher screens under Robolectric: the faculty list with its batch chips
 * and search, the add/edit form with gallery and camera photos and its validation, the batch
 * picker, delete confirmation, and the per-batch module checkboxes. openList signs in on the home
 * screen and can first add teachers by calling ServiceCall.callAddTeacher directly. It then
 * follows the faculty tile to TeacherListActivity and steps that screen's lifecycle by hand,
 * waiting after create and after resume for a new teacher list. reload spots a new answer by the
 * identity of the static Links.teacher_list. next turns the last started intent into a set-up
 * controller, so tests chain list to form to picker. MediaStandIn, SHOT and shot together give the
 * camera test a one-image media provider backed by a real cache file.
 */
package com.zenlero.schoolmanagementsystem

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenlero.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.zenlero.schoolmanagementsystem.Activity.Teacher.AddBatchInTeacherActivity
import com.zenlero.schoolmanagementsystem.Activity.Teacher.AddTeacherActivity
import com.zenlero.schoolmanagementsystem.Activity.Teacher.TeacherListActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.TeacherList.TeacherListDatum
import com.google.gson.Gson
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The device's media store, as far as MediaStore.insertImage goes: one image, whose file it reports. */
private class MediaStandIn : ContentProvider() {
    /**
     * Returning true lets Robolectric treat the provider as created when it is registered.
     */
    override fun onCreate() = true
    /**
     * Every insert returns the fixed SHOT uri, whatever values are passed, and stores nothing.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = SHOT
    /**
     * Any query answers with one row whose DATA column holds the cache file's path. Code that
     * resolves an inserted image to a file path therefore reaches shot.jpg.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.DATA)).apply { addRow(arrayOf(shot(context!!).path)) }
    /**
     * update always reports one row changed and delete reports none; neither touches the file.
     */
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 1
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun getType(uri: Uri) = "image/jpeg"
}

private val SHOT = Uri.parse("content://media/external/images/media/1")

/**
 * The file behind SHOT in the app cache. The provider's query and the resolver's stream suppliers
 * must name the same file.
 */
private fun shot(context: Context) = File(context.cacheDir, "shot.jpg")

class TeacherManagementTest : ServerTest() {

    // The nine module checkboxes in panel order. checked() reports them in this order, so every
    // expected list must keep it.
    private val modules = listOf(R.id.tests_txt, R.id.study_material_txt, R.id.live_class_txt, R.id.daily_quiz_txt,
        R.id.home_work_txt, R.id.doubt_session_txt, R.id.annoucement_txt, R.id.book_txt, R.id.gallery_txt)

    /** Runs [action] and waits until the teacher list is answered anew. */
    private fun reload(action: () -> Unit) {
        // Links.teacher_list is replaced by each answer. Comparing with !== catches a new answer
        // even when its content equals the old one.
        val before = Links.teacher_list
        action()
        waitUntil("the teacher list") { Links.teacher_list !== before }
    }

    /** Signs in as the sub-admin, adds [extra] teachers (name to mobile, with a photo) and opens the faculty entry. */
    private fun openList(vararg extra: Pair<String, String>): ActivityController<TeacherListActivity> {
        val home = home(SUB_ADMIN, HomeActivity::class.java)
        // Each extra teacher is added with the stored sign-in values, the same password, batch 2
        // and a fresh picture(). This happens before the list opens, so the first answer already
        // contains them.
        for ((name, mobile) in extra) {
            ServiceCall.callAddTeacher(home, prefs.getString("Auth_ID", ""), prefs.getString("Auth_Token", ""),
                prefs.getString("User_Type", ""), prefs.getString("Ins_id", ""), name, mobile, "pass1234", picture(), "2").execute()
        }
        // Tapping the faculty tile must start TeacherListActivity. Its intent is replayed into a
        // controller so the test can step the lifecycle itself.
        home.findViewById<View>(R.id.your_faculty_li).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(TeacherListActivity::class.java.name, intent.component!!.className)
        val list = Robolectric.buildActivity(TeacherListActivity::class.java, intent)
        // create and the start-to-visible sequence each sit in their own reload, because each one
        // is expected to bring a new list. Waiting on both keeps the later answer from replacing
        // state the test is about to read.
        reload { list.create() }
        reload { list.start().postCreate(null).resume().visible() }
        return list
    }

    /** A real PNG file. */
    private fun picture(): File = File(RuntimeEnvironment.getApplication().cacheDir, "face.png").also {
        // Writes a 40 by 40 RGB PNG on every call, overwriting face.png. Every photo used here,
        // for gallery, camera or direct add, is this image.
        ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    private fun <T : Activity> next(from: Activity, screen: Class<T>): ActivityController<T> {
        // getNextStartedActivity removes the intent it returns. Calling next twice for one start
        // therefore finds nothing and fails on the null component.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // setup() runs create, start, postCreate, resume and visible, so the returned screen is
        // ready to tap.
        return Robolectric.buildActivity(screen, intent).setup()
    }

    private fun laid(rv: RecyclerView): RecyclerView {
        // A RecyclerView creates no row views until it is measured and laid out. Forcing an exact
        // 1080 by 1920 layout makes findViewHolderForAdapterPosition return holders for the
        // visible rows instead of null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv
    }

    private fun rows(activity: Activity) = laid(activity.findViewById(R.id.teacher_detail_rv_list))

    /** Each row's texts: name, number, then its batches. */
    private fun shown(list: Activity): List<List<String>> = rows(list).let { rv ->
        (0 until rv.adapter!!.itemCount).map { texts(rv.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    // The tests read shown() right after this call with no wait, so the list must narrow as soon
    // as the text is set.
    private fun search(list: Activity, text: String) = list.findViewById<EditText>(R.id.serach_txt).setText(text)

    // Taps row i of the list as currently shown, so after a search index 0 is the first match, not
    // the first teacher overall.
    private fun tapRow(list: Activity, i: Int) =
        rows(list).findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.teacher_detail_item_rel).performClick()

    /** Taps the batch named [batch] in row [i]. */
    private fun tapBatch(list: Activity, i: Int, batch: String) {
        // Batch chips sit in a list nested inside the row. first{} throws NoSuchElementException
        // when no chip carries that name.
        val chips = rows(list).findViewHolderForAdapterPosition(i)!!.itemView.findViewById<RecyclerView>(R.id.batch_name_list_rv)
        (0 until chips.adapter!!.itemCount).map { chips.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.batch_name_txt) }
            .first { it.text == batch }.performClick()
    }

    private fun checked(list: Activity) = modules.filter { list.findViewById<CheckBox>(it).isChecked }

    // Returns the module panel's visibility (VISIBLE or GONE) rather than a boolean.
    private fun panel(list: Activity) = list.findViewById<View>(R.id.module_list_item_layout_li).visibility

    /** The photo shown once Glide has loaded something other than the placeholder. */
    private fun photoShows(view: ImageView) = waitUntil("the photo") {
        // Drawables inflated from one resource share a constant state, so an equal state means the
        // placeholder is still showing. The condition needs a set drawable whose state differs
        // from ic_engineer's.
        view.drawable != null && view.drawable.constantState != view.context.getDrawable(R.drawable.ic_engineer)!!.constantState
    }

    // Fills all three fields, then submits. The validation test reuses one form across cases, so
    // each call overwrites the previous values.
    private fun fill(form: Activity, name: String, mobile: String, password: String) {
        form.findViewById<EditText>(R.id.et_Name).setText(name)
        form.findViewById<EditText>(R.id.et_Mobile).setText(mobile)
        form.findViewById<EditText>(R.id.et_password).setText(password)
        form.findViewById<View>(R.id.btn_submit).performClick()
    }

    @Test
    fun theListShowsTheTeachersWithTheirBatchesAndSearchNarrowsIt() {
        // One extra teacher makes the count 2: the seeded teacher plus the added one.
        val list = openList("Kiran Rao" to "9811111111").get()
        assertEquals("2", list.findViewById<TextView>(R.id.total_teacher_count).text.toString())
        // The seeded teacher comes first with two batch chips. The added teacher shows only batch
        // 2's name, because openList adds every teacher to batch 2.
        assertEquals(listOf(listOf("Meera Iyer", "9000000003", "Class 11 Physics", "Foundation Maths"),
            listOf("Kiran Rao", "9811111111", "Class 11 Physics")), shown(list))
        // Row 1 is the added teacher, whose photo is the uploaded PNG.
        photoShows(rows(list).findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.person_img))

        // An upper-case query still matches, so the name match ignores case.
        search(list, "MEERA")
        assertEquals(listOf("Meera Iyer"), shown(list).map { it[0] })
        // Clearing the field restores both rows.
        search(list, "")
        assertEquals(2, shown(list).size)
    }

    @Test
    fun aRowReusedForATeacherWithoutABatchListShowsNoBatches() {
        val list = openList().get()
        assertEquals(listOf("Meera Iyer", "9000000003", "Class 11 Physics", "Foundation Maths"), shown(list)[0])
        // Gson builds a teacher whose JSON has no batch list at all, so that field is left at its
        // default instead of being an empty list.
        val none = Gson().fromJson("""[{"teacher_id":"9","teacher_name":"Kiran Rao","teacher_contact_number":"9811111111"}]""", Array<TeacherListDatum>::class.java)
        // Rebinding row 0, which showed two chips, with this teacher must drop those chips rather
        // than keep the old ones.
        list.teacherItemAdapter.set_data(arrayListOf(*none), list)
        assertEquals(listOf(listOf("Kiran Rao", "9811111111")), shown(list))
    }

    @Test
    fun theSearchMatchesTheNumberOrTheNameAndListsATeacherOnce() {
        val list = openList("Kiran Rao 11" to "9811111111").get()
        // 000003 appears only in the seeded teacher's number.
        search(list, "000003")
        assertEquals(listOf("Meera Iyer"), shown(list).map { it[0] })
        // 11 matches the added teacher's name and also its number, while the seeded number has no
        // 11. Exactly one row means a teacher that matches on both fields is listed once, not
        // twice.
        search(list, "11")
        assertEquals(listOf("Kiran Rao 11"), shown(list).map { it[0] })
    }

    @Test
    fun addingATeacherWithAGalleryPhotoListsTheTeacherWithThePhoto() {
        val list = openList()
        // The fab opens an empty add form.
        list.get().findViewById<View>(R.id.teacher_detail_fab).performClick()
        val form = next(list.get(), AddTeacherActivity::class.java).get()
        form.findViewById<View>(R.id.ivProfileImage).performClick()
        // The gallery choice must start an ACTION_PICK for a result.
        form.findViewById<View>(R.id.galley_gallery_txt).performClick()
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The result carries a file uri of the PNG. Idling 500 ms lets the form take the picture
        // before the submit.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture())))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // A four-character password passes; the validation test shows that three characters fail.
        fill(form, "Kiran Rao", "9811111111", "pass")
        // The form finishes once the save is done. Pausing and resuming the list then brings the
        // new list that reload waits on.
        waitUntil { form.isFinishing }
        reload { list.pause().resume() }
        assertEquals("2", list.get().findViewById<TextView>(R.id.total_teacher_count).text.toString())
        // The new teacher has no batches, so its row holds only the name and the number.
        assertEquals(listOf("Kiran Rao", "9811111111"), shown(list.get())[1])
        photoShows(rows(list.get()).findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.person_img))
    }

    @Test
    fun aCameraPhotoIsUploadedWithTheNewTeacher() {
        Robolectric.setupContentProvider(MediaStandIn::class.java, MediaStore.AUTHORITY)
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        resolver.registerOutputStreamSupplier(SHOT) { shot(RuntimeEnvironment.getApplication()).outputStream() }
        resolver.registerInputStreamSupplier(SHOT) { shot(RuntimeEnvironment.getApplication()).inputStream() }
        val list = openList()
        list.get().findViewById<View>(R.id.teacher_detail_fab).performClick()
        val form = next(list.get(), AddTeacherActivity::class.java).get()
        form.findViewById<View>(R.id.ivProfileImage).performClick()
        form.findViewById<View>(R.id.camera_gallery_txt).performClick()
        val capture = shadowOf(form).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // Acts as the camera by copying the PNG to the EXTRA_OUTPUT uri's path. The path is used
        // as a file path, so this works only when the form passes a file uri.
        picture().copyTo(File(capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!))
        // A null data intent matches a capture that used EXTRA_OUTPUT, where the picture is found
        // at the output location and not in the result.
        shadowOf(form).receiveResult(capture.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        fill(form, "Kiran Rao", "9811111111", "pass")
        waitUntil { form.isFinishing }
        reload { list.pause().resume() }
        photoShows(rows(list.get()).findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.person_img))
    }

    @Test
    fun eachRuleOfTheFormShowsItsErrorAndSendsNothing() {
        val list = openList()
        list.get().findViewById<View>(R.id.teacher_detail_fab).performClick()
        val form = next(list.get(), AddTeacherActivity::class.java).get()
        // Each case breaks exactly one rule: empty name, empty mobile, five-digit mobile, empty
        // password, or three-character password.
        val cases = listOf(
            Triple("", "9811111111", "pass") to (R.id.et_Name_error to R.string.name_error),
            Triple("Kiran", "", "pass") to (R.id.et_Mobile_error to R.string.mobile_error),
            Triple("Kiran", "98111", "pass") to (R.id.et_Mobile_error to R.string.mobile_lenght_error),
            Triple("Kiran", "9811111111", "") to (R.id.et_password_error to R.string.password_error),
            Triple("Kiran", "9811111111", "pas") to (R.id.et_password_error to R.string.password_lenght_error))
        val errors = listOf(R.id.et_Name_error, R.id.et_Mobile_error, R.id.et_password_error)
        for ((input, error) in cases) {
            fill(form, input.first, input.second, input.third)
            // Expects the broken rule's message and the other two error texts blank. One form is
            // reused, so errors from the previous case must be cleared on every submit.
            assertEquals(errors.map { if (it == error.first) form.getString(error.second) else "" },
                errors.map { form.findViewById<TextView>(it).text.toString() })
            // loading_layout staying GONE is the sign that no save was sent.
            assertEquals(View.GONE, form.findViewById<View>(R.id.loading_layout).visibility)
        }

        // Tapping a row opens the same form in edit mode for that teacher.
        tapRow(list.get(), 0)
        val edit = next(list.get(), AddTeacherActivity::class.java).get()
        for ((mobile, error) in listOf("" to R.string.mobile_error, "98111" to R.string.mobile_lenght_error)) {
            // The password is left empty in every edit case, and only the mobile and name errors
            // are checked.
            fill(edit, "Meera Iyer", mobile, "")
            assertEquals(edit.getString(error), edit.findViewById<TextView>(R.id.et_Mobile_error).text.toString())
        }
        fill(edit, "", "9000000003", "")
        assertEquals(edit.getString(R.string.name_error), edit.findViewById<TextView>(R.id.et_Name_error).text.toString())
        assertEquals(View.GONE, edit.findViewById<View>(R.id.loading_layout).visibility)
    }

    @Test
    fun pickedBatchesComeBackToTheTeachersForm() {
        val list = openList()
        // Edits the seeded teacher, who is in both batches.
        tapRow(list.get(), 0)
        val form = next(list.get(), AddTeacherActivity::class.java)
        form.get().findViewById<View>(R.id.btn_select_batch).performClick()
        val picker = next(form.get(), AddBatchInTeacherActivity::class.java).get()
        val rv = picker.findViewById<RecyclerView>(R.id.batchin_teacher_rv_list)
        waitUntil { rv.adapter != null }
        laid(rv)
        val boxes = (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
        // The picker lists the batches with the teacher's current ones pre-checked, so both boxes
        // start checked.
        assertEquals(listOf("Foundation Maths", "Class 11 Physics"), boxes.map { it.findViewById<TextView>(R.id.name_txt).text.toString() })
        assertEquals(listOf(true, true), boxes.map { it.findViewById<CheckBox>(R.id.in_batch_check_box).isChecked })
        // Unchecking the first batch leaves only batch 2. The fab writes the chosen ids as a
        // string to the static Links.selected_batch_ids and closes the picker.
        boxes[0].findViewById<View>(R.id.in_batch_check_box).performClick()
        picker.findViewById<View>(R.id.delete_add_teacher_detail_fab).performClick()
        assertEquals("2", Links.selected_batch_ids)
        assertTrue(picker.isFinishing)

        // Pausing and resuming stands in for returning from the picker; the test expects the form
        // to show the new choice after resume.
        form.pause().resume()
        val batches = laid(form.get().findViewById(R.id.batch_name_list_rv))
        assertEquals(listOf("Class 11 Physics"), (0 until batches.adapter!!.itemCount).map { texts(batches.findViewHolderForAdapterPosition(it)!!.itemView)[0] })
        form.get().findViewById<View>(R.id.btn_submit).performClick()
        waitUntil { form.get().isFinishing }
        reload { list.pause().resume() }
        // After the save and a fresh list, the seeded teacher's row keeps only batch 2's chip.
        assertEquals(listOf("Meera Iyer", "9000000003", "Class 11 Physics"), shown(list.get())[0])
    }

    @Test
    fun editingTheTeacherFoundBySearchSavesThatTeacher() {
        val list = openList("Kiran Rao" to "9811111111")
        // After filtering, row 0 is the added teacher. The form must load that teacher and not
        // whoever is first in the full list.
        search(list.get(), "kiran")
        tapRow(list.get(), 0)
        val form = next(list.get(), AddTeacherActivity::class.java).get()
        assertEquals("Kiran Rao", form.findViewById<EditText>(R.id.et_Name).text.toString())
        assertEquals("9811111111", form.findViewById<EditText>(R.id.et_Mobile).text.toString())
        // The form shows the teacher's stored photo, not the placeholder.
        photoShows(form.findViewById(R.id.ivProfileImage))

        form.findViewById<EditText>(R.id.et_Name).setText("Kiran Rao Sharma")
        form.findViewById<View>(R.id.btn_submit).performClick()
        waitUntil { form.isFinishing }
        reload { list.pause().resume() }
        // The edited name replaces the old one in place, after the seeded teacher.
        assertEquals(listOf("Meera Iyer", "Kiran Rao Sharma"), shown(list.get()).map { it[0] })
    }

    @Test
    fun deletingATeacherAsksFirst() {
        val list = openList("Kiran Rao" to "9811111111")
        // Searching by number brings the added teacher to row 0.
        search(list.get(), "9811")
        tapRow(list.get(), 0)
        val form = next(list.get(), AddTeacherActivity::class.java).get()
        form.findViewById<View>(R.id.delete_teacher_rel).performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(form.getString(R.string.lbl_delete_mes), shadowOf(dialog).message.toString())
        // Cancel must leave the form open. Idling first lets any posted work run before that is
        // checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(form.isFinishing)

        form.findViewById<View>(R.id.delete_teacher_rel).performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming deletes the teacher and closes the form, and the list then holds only the
        // seeded teacher.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { form.isFinishing }
        reload { list.pause().resume() }
        assertEquals(listOf("Meera Iyer"), shown(list.get()).map { it[0] })
    }

    @Test
    fun aBatchOpensItsModulesAndTheButtonAssignsTheCheckedOnes() {
        val list = openList().get()
        // Tapping a chip opens the module panel with the checkboxes already assigned for that
        // teacher and batch.
        tapBatch(list, 0, "Class 11 Physics")
        assertEquals(View.VISIBLE, panel(list))
        assertEquals(listOf(R.id.tests_txt, R.id.study_material_txt, R.id.annoucement_txt), checked(list))
        // Back first closes an open panel and does not leave the screen.
        list.onBackPressed()
        assertEquals(View.GONE, panel(list))
        assertFalse(list.isFinishing)

        tapBatch(list, 0, "Class 11 Physics")
        list.findViewById<CheckBox>(R.id.study_material_txt).isChecked = false
        list.findViewById<CheckBox>(R.id.annoucement_txt).isChecked = false
        list.findViewById<CheckBox>(R.id.live_class_txt).isChecked = true
        // The module fab saves the checked boxes, closes the panel and brings a new list.
        // Reopening the chip then shows the saved set.
        reload { list.findViewById<View>(R.id.teacher_module_detail_fab).performClick() }
        assertEquals(View.GONE, panel(list))
        tapBatch(list, 0, "Class 11 Physics")
        assertEquals(listOf(R.id.tests_txt, R.id.live_class_txt), checked(list))
        // With the panel open, the first back closes it and only the second finishes the screen.
        list.onBackPressed()
        list.onBackPressed()
        assertTrue(list.isFinishing)
    }

    @Test
    fun moduleStringZeroChecksAllAndEmptyChecksNone() {
        val list = openList().get()
        // The seeded Foundation Maths assignment checks every box.
        tapBatch(list, 0, "Foundation Maths")
        assertEquals(modules, checked(list))
        modules.forEach { list.findViewById<CheckBox>(it).isChecked = false }
        // Saving with every box unchecked stores the assignment that checks none.
        reload { list.findViewById<View>(R.id.teacher_module_detail_fab).performClick() }
        // Opening another batch and then Foundation Maths again makes the panel redraw from the
        // new list instead of keeping the boxes as the test left them.
        tapBatch(list, 0, "Class 11 Physics")
        tapBatch(list, 0, "Foundation Maths")
        assertEquals(emptyList<Int>(), checked(list))
    }
}
