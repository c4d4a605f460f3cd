/*
 * Drives the batch study-material screen under Robolectric and checks what each signed-in role
 * sees and can do: the folder row, the video and notes lists, adding a subject, deleting,
 * downloading, opening a material and the student's buy button. Every test starts through open,
 * which signs in, builds the launch intent with the batch extras, holds until the folder list has
 * two rows and each material list has one, and then settles the main looper. Actions that make the
 * screen fetch its lists again go through reload. reload keeps the current adapters and waits
 * until both lists hold different adapter instances, so assertions read the new answer and not the
 * old one. VIDEOS and NOTES are the view ids of the two material lists.
 */
package com.zenlero.schoolmanagementsystem

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialTActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StudyMaterialTTest : ServerTest() {

    /** Opens batch 2's material as a module 2 batch does (a module 5 one sends no price), signed in as [contact]. */
    private fun open(contact: String, module: String = "2"): StudyMaterialTActivity {
        signIn(contact)
        // Purchase_status is sent as the string "false", which the student test relies on to get
        // the buy button and blocked taps.
        val intent = Intent(RuntimeEnvironment.getApplication(), StudyMaterialTActivity::class.java)
            .putExtra("Module_id", module).putExtra("Batch_id", "2").putExtra("Batch_name", "Class 11 Physics")
            .putExtra("Purchase_status", "false")
        if (module == "2") intent.putExtra("Batch_price", "799")
        val s = start(StudyMaterialTActivity::class.java, intent)
        // One video, one note and two folders is the seeded content of batch 2. All three counts
        // must match before returning, and count gives -1 while a list has no adapter, so a
        // half-filled screen never passes.
        waitUntil { count(s, R.id.folder_rv) == 2 && count(s, VIDEOS) == 1 && count(s, NOTES) == 1 }
        // The counts can match after the first of the two start answers. Settling lets the second
        // one land, so it cannot swap the adapters under an assertion or under the references that
        // reload captures.
        settle()
        return s
    }

    /** Lets the answers to the screen's start (it asks twice, from onCreate and onResume) all land. */
    private fun settle() = repeat(15) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun rv(s: StudyMaterialTActivity, id: Int) = s.findViewById<RecyclerView>(id)
    /**
     * Returns -1, not 0, when no adapter is set yet. That way a condition such as count == 0
     * cannot pass before the first answer arrives.
     */
    private fun count(s: StudyMaterialTActivity, id: Int) = rv(s, id).adapter?.itemCount ?: -1

    /**
     * Looks up the list by id and hands it to the base class's row(RecyclerView, Int) helper.
     */
    private fun row(s: StudyMaterialTActivity, id: Int, i: Int) = row(rv(s, id), i)

    private fun name(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** Runs [act], then waits until both material lists are the server's new answers. */
    private fun reload(s: StudyMaterialTActivity, act: () -> Unit) {
        // Compares adapter identity, not item counts, because after a delete or a folder switch
        // the new count can equal the old one. The check relies on the screen installing a new
        // adapter for each answer.
        val videos = rv(s, VIDEOS).adapter
        val notes = rv(s, NOTES).adapter
        act()
        waitUntil("the reload") { rv(s, VIDEOS).adapter !== videos && rv(s, NOTES).adapter !== notes }
    }

    @Test
    fun staffSeeTheFoldersAndTheVideosAndNotesOfTheBatch() {
        val s = open(SUB_ADMIN)
        assertEquals("Class 11 Physics", s.findViewById<TextView>(R.id.tvTitle_sub_sub).text.toString())
        assertEquals(listOf("Kinematics", "Laws of Motion"), (0..1).map { name(row(s, R.id.folder_rv, it), R.id.folder_name_txt) })
        assertEquals("Lecture 1: Motion in a straight line", name(row(s, VIDEOS, 0), R.id.folder_name))
        assertEquals("Kinematics notes", name(row(s, NOTES, 0), R.id.folder_name))
        // Staff get the add-chapter button and never see the buy button.
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.btn_add_chapter).visibility)
        assertEquals(View.GONE, s.findViewById<View>(R.id.btnContinue).visibility)
    }

    @Test
    fun choosingAFolderMarksItAndShowsOnlyItsMaterial() {
        val s = open(SUB_ADMIN)
        // Reads each folder row's background as a ColorDrawable colour and compares it with the on
        // and off ARGB values below.
        fun marked() = (0..1).map { (row(s, R.id.folder_rv, it).findViewById<View>(R.id.folder_item_rel).background as ColorDrawable).color }
        // createdFromResId names the drawable resource the All tile was inflated from:
        // square_folder_shape while All is active, square_folder_shape2 while a single folder is
        // chosen.
        fun allBg() = shadowOf(s.findViewById<View>(R.id.all_folder_rel).background).createdFromResId
        val on = 0xFF1E88E5.toInt()
        val off = 0xFFEEEEEE.toInt()
        assertEquals(listOf(off, off), marked())
        assertEquals(R.drawable.square_folder_shape, allBg())

        // The second folder has no material in the seeded data, so choosing it must empty both
        // lists.
        reload(s) { row(s, R.id.folder_rv, 1).findViewById<View>(R.id.folder_item_rel).performClick() }
        assertEquals(listOf(off, on), marked())
        assertEquals(R.drawable.square_folder_shape2, allBg())
        assertEquals(0, count(s, VIDEOS))
        assertEquals(0, count(s, NOTES))

        reload(s) { row(s, R.id.folder_rv, 0).findViewById<View>(R.id.folder_item_rel).performClick() }
        assertEquals(listOf(on, off), marked())
        assertEquals(1, count(s, VIDEOS))
        assertEquals(1, count(s, NOTES))

        // Choosing All also refetches the folders, so the test waits for a new folder adapter as
        // well. Otherwise marked() could read the old rows that still show a folder as chosen.
        val folders = rv(s, R.id.folder_rv).adapter
        reload(s) { s.findViewById<View>(R.id.all_folder_rel).performClick() }
        waitUntil { rv(s, R.id.folder_rv).adapter !== folders }
        assertEquals(listOf(off, off), marked())
        assertEquals(R.drawable.square_folder_shape, allBg())
        assertEquals(1, count(s, VIDEOS))
    }

    @Test
    fun staffAddASubjectWhichShowsInTheFolderRow() {
        val s = open(SUB_ADMIN)
        s.findViewById<View>(R.id.btn_add_chapter).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals(s.getString(R.string.add_subject), sheet.findViewById<TextView>(R.id.edit_folder_name_txt)!!.text.toString())
        // Submitting an empty name must keep the sheet open and put subject_error in the name
        // field's error text.
        sheet.findViewById<View>(R.id.btn_submit_folder_rel)!!.performClick()
        assertEquals(s.getString(R.string.subject_error), sheet.findViewById<TextView>(R.id.tl_folder_name)!!.text.toString())
        assertTrue(sheet.isShowing)

        sheet.findViewById<EditText>(R.id.et_folder_name)!!.setText("Optics")
        sheet.findViewById<View>(R.id.btn_submit_folder_rel)!!.performClick()
        // A valid name closes the sheet and shows a snackbar. The new folder is appended at index
        // 2, after the two seeded ones.
        assertFalse(sheet.isShowing)
        assertEquals("Optics added", snackbar(s))
        waitUntil { count(s, R.id.folder_rv) == 3 }
        assertEquals("Optics", name(row(s, R.id.folder_rv, 2), R.id.folder_name_txt))
    }

    @Test
    fun staffDeleteAMaterialAndTheListsReload() {
        val s = open(SUB_ADMIN)
        // Deleting the only video refetches both lists: videos drop to zero while notes stay at
        // one.
        reload(s) { row(s, VIDEOS, 0).findViewById<View>(R.id.delete_icon).performClick() }
        assertEquals("Lecture 1: Motion in a straight line deleted", snackbar(s))
        assertEquals(0, count(s, VIDEOS))
        assertEquals(1, count(s, NOTES))
    }

    @Test
    fun downloadStartsADownloadOfTheMaterialsKind() {
        // Opens as a module 5 batch, so this launch carries no Batch_price extra.
        val s = open(SUB_ADMIN, "5")
        row(s, VIDEOS, 0).findViewById<View>(R.id.download_img).performClick()
        row(s, NOTES, 0).findViewById<View>(R.id.download_img).performClick()
        // Robolectric's shadow DownloadManager records each enqueued request. The ids are read as
        // 0 for the video and 1 for the notes, which is the order of the two clicks.
        val downloads = shadowOf(s.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(2, downloads.requestCount)
        val (video, notes) = (0L..1L).map { shadowOf(downloads.getRequest(it)) }
        assertEquals("https://www.youtube.com/watch?v=kin0000001", video.uri.toString())
        // The destination file name is the material's title plus an extension chosen by its kind:
        // .mp4 for a video, .pdf for notes.
        assertTrue(video.destination.toString(), video.destination.toString().endsWith("Lecture 1: Motion in a straight line.mp4"))
        assertEquals("http://localhost:8080/files/kinematics-notes.pdf", notes.uri.toString())
        assertTrue(notes.destination.toString(), notes.destination.toString().endsWith("Kinematics notes.pdf"))
    }

    @Test
    fun tappingAMaterialOpensThePlayerOrTheViewer() {
        val s = open(TEACHER)
        // A video card starts PlayerActivity. The material's link, its kind and its title travel
        // as extras.
        row(s, VIDEOS, 0).findViewById<View>(R.id.batch_class_cv).performClick()
        val player = shadowOf(s).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals("https://www.youtube.com/watch?v=kin0000001", player.getStringExtra("Url_link"))
        assertEquals("video link", player.getStringExtra("File_Type"))
        assertEquals("Lecture 1: Motion in a straight line", player.getStringExtra("Header"))

        // A notes card starts MaterialShowActivity instead, and adds Page_type so the viewer knows
        // the file comes from the server.
        row(s, NOTES, 0).findViewById<View>(R.id.batch_class_cv).performClick()
        val viewer = shadowOf(s).nextStartedActivity
        assertEquals(MaterialShowActivity::class.java.name, viewer.component!!.className)
        assertEquals("http://localhost:8080/files/kinematics-notes.pdf", viewer.getStringExtra("Url_link"))
        assertEquals("file", viewer.getStringExtra("File_Type"))
        assertEquals("Kinematics notes", viewer.getStringExtra("Header"))
        assertEquals("server", viewer.getStringExtra("Page_type"))
    }

    @Test
    fun aStudentOfAnUnpurchasedBatchSeesBuyWithThePriceAndNothingOpens() {
        val s = open(STUDENT)
        // Every staff-only control is hidden for a student.
        for (id in listOf(R.id.study_material_fab, R.id.menu_img, R.id.add_subject_rel)) {
            assertEquals(View.GONE, s.findViewById<View>(id).visibility)
        }
        assertEquals(View.GONE, row(s, VIDEOS, 0).findViewById<View>(R.id.delete_icon).visibility)
        row(s, VIDEOS, 0).findViewById<View>(R.id.batch_class_cv).performClick()
        // A null next activity shows that tapping a material does nothing while the batch is
        // unpurchased.
        assertNull(shadowOf(s).nextStartedActivity)

        val buy = s.findViewById<Button>(R.id.btnContinue)
        assertEquals(View.VISIBLE, buy.visibility)
        assertEquals("Buy Now for ₹ 799/-", buy.text.toString())
        // Links.payment_amount is a static that persists across tests. Clearing it first proves
        // that this click writes the price and that the value is not left over from earlier.
        Links.payment_amount = ""
        buy.performClick()
        assertEquals("799", Links.payment_amount)
        // The button stays visible after the click.
        assertEquals(View.VISIBLE, buy.visibility)
    }

    companion object {
        /**
         * View ids of the two material lists, used by open, reload and the tests.
         */
        val VIDEOS = R.id.video_study_material_rv
        val NOTES = R.id.notes_study_material_rv
    }
}
