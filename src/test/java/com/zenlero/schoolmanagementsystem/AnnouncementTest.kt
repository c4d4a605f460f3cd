/*
 * Robolectric tests, built on ServerTest's helpers, drive the announcement list screen as staff
 * and as a student. The open helper taps a role's announcement entry on its home, starts the
 * MSGListActivity from the recorded intent and waits for the list adapter. The add and edit form
 * is the latest BottomSheetDialog, reached through small extension helpers. Each change is
 * confirmed by the snackbar text and by waiting for the list to receive a different adapter
 * object. The starting data lists Holiday then Welcome.
 */
package com.zenlero.schoolmanagementsystem

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenlero.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.zenlero.schoolmanagementsystem.Activity.MSG.MSGListActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.HomeStudentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class AnnouncementTest : ServerTest() {

    private fun list(s: Activity) = s.findViewById<RecyclerView>(R.id.msg_detail_rv_list)

    /** Opens the announcements from [contact]'s home and waits for the list. */
    private fun open(contact: String, home: Class<out Activity>, link: Int): MSGListActivity {
        val h = home(contact, home)
        h.findViewById<View>(link).performClick()
        // Robolectric only records the home's launch; start creates the screen from that recorded
        // intent.
        val s = start(MSGListActivity::class.java, shadowOf(h).nextStartedActivity)
        // Titles are read only once the list has an adapter, so no assertion runs against an empty
        // screen.
        waitUntil { list(s).adapter != null }
        return s
    }

    /**
     * Staff come in as SUB_ADMIN through HomeActivity's send-to-all entry.
     */
    private fun staff() = open(SUB_ADMIN, HomeActivity::class.java, R.id.MSG_to_all_txt)

    private fun row(s: Activity, i: Int) = row(list(s), i)

    /**
     * Reads every row's title in adapter order; for the starting data this gives listOf("Holiday",
     * "Welcome").
     */
    private fun titles(s: Activity) = (0 until list(s).adapter!!.itemCount).map { row(s, it).findViewById<TextView>(R.id.announcement_title_txt).text.toString() }

    /**
     * The cast fails if the newest dialog is not a bottom sheet, so each caller opens its sheet
     * just before calling this.
     */
    private fun sheet() = ShadowDialog.getLatestDialog() as BottomSheetDialog
    private fun BottomSheetDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun BottomSheetDialog.type(id: Int, value: String) = findViewById<EditText>(id)!!.setText(value)
    private fun BottomSheetDialog.submit() = findViewById<View>(R.id.btn_submit_announcement_rel)!!.performClick()

    /** Waits for the list the server sends after a change. */
    private fun reloaded(s: Activity, before: RecyclerView.Adapter<*>?) = waitUntil("the reload") { list(s).adapter !== before }

    @Test
    fun staffAddAnAnnouncementAndTheListReloads() {
        val s = staff()
        assertEquals(listOf("Holiday", "Welcome"), titles(s))
        assertEquals("Classes of the new session start on Monday at 9 am.", row(s, 1).findViewById<TextView>(R.id.announcement_desc_txt).text.toString())

        s.findViewById<View>(R.id.msg_detail_fab).performClick()
        val sheet = sheet()
        // A new announcement has nothing to delete, so the add sheet hides the delete row, whereas
        // the edit sheet shows it.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.delete_announcemnet_rel)!!.visibility)
        sheet.type(R.id.et_announcement_title, "Exams")
        sheet.type(R.id.et_announcement_desc, "Term exams begin on the 10th.")
        // The adapter is captured before submit so that the reload wait cannot be satisfied by the
        // old list.
        val before = list(s).adapter
        sheet.submit()
        assertFalse(sheet.isShowing)
        assertEquals("Announcement added", snackbar(s))
        reloaded(s, before)
        // The new item is expected first, above the two older ones.
        assertEquals(listOf("Exams", "Holiday", "Welcome"), titles(s))
    }

    @Test
    fun tappingAnAnnouncementOpensItForEditingAndSavesTheChange() {
        val s = staff()
        // Row 0 is Holiday, so the sheet must open with the edit header and with that item's title
        // and description filled in.
        row(s, 0).findViewById<View>(R.id.edit_announcement_txt).performClick()
        val sheet = sheet()
        assertEquals(s.getString(R.string.edit_announcemnet), sheet.text(R.id.announcemnet_header_txt))
        assertEquals("Holiday", sheet.text(R.id.et_announcement_title))
        assertEquals("The institute stays closed on Friday for the festival.", sheet.text(R.id.et_announcement_desc))
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.delete_announcemnet_rel)!!.visibility)

        sheet.type(R.id.et_announcement_title, "Holiday on Friday")
        val before = list(s).adapter
        sheet.submit()
        assertEquals("Announcement updated", snackbar(s))
        reloaded(s, before)
        assertEquals(listOf("Holiday on Friday", "Welcome"), titles(s))
    }

    @Test
    fun deleteAsksFirstThenRemovesTheAnnouncement() {
        val s = staff()
        // Opens row 1 (Welcome) for editing and presses delete; the sheet must close and a confirm
        // dialog with the delete message must show. It is defined locally so that both the cancel
        // and the confirm branch start the same way.
        fun askToDelete(): AlertDialog {
            row(s, 1).findViewById<View>(R.id.edit_announcement_txt).performClick()
            val sheet = sheet()
            sheet.findViewById<View>(R.id.delete_announcemnet_rel)!!.performClick()
            assertFalse(sheet.isShowing)
            val ask = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(ask.isShowing)
            assertEquals(s.getString(R.string.lbl_delete_mes), shadowOf(ask).message.toString())
            return ask
        }
        val before = list(s).adapter
        askToDelete().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // After cancelling and idling the main looper, the same adapter object and a hidden
        // loading layout show that no request was sent.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(before, list(s).adapter)
        assertEquals(View.GONE, s.findViewById<View>(R.id.loading_layout).visibility)

        // Confirming deletes Welcome, so only Holiday remains after the reload.
        askToDelete().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Announcement deleted", snackbar(s))
        reloaded(s, before)
        assertEquals(listOf("Holiday"), titles(s))
    }

    @Test
    fun aStudentReadsTheAnnouncementsWithNoAddOrEdit() {
        // A student reaches the same list through HomeStudentActivity's own entry, with the add
        // button and the per-row edit control hidden.
        val s = open(STUDENT, HomeStudentActivity::class.java, R.id.stud_MSG_to_all_txt)
        assertEquals(listOf("Holiday", "Welcome"), titles(s))
        assertEquals(View.GONE, s.findViewById<View>(R.id.msg_detail_fab).visibility)
        assertEquals(View.GONE, row(s, 0).findViewById<View>(R.id.edit_announcement_txt).visibility)
    }

    @Test
    fun eachEmptyFieldShowsItsOwnErrorAndSendsNothing() {
        val s = staff()
        val before = list(s).adapter
        s.findViewById<View>(R.id.msg_detail_fab).performClick()
        val add = sheet()
        // An empty add form flags only the title; the description error stays empty until the
        // title has text.
        add.submit()
        assertEquals(s.getString(R.string.announcement_title_error), add.text(R.id.et_announcement_title_error))
        assertEquals("", add.text(R.id.et_announcement_desc_error))
        add.type(R.id.et_announcement_title, "Exams")
        add.submit()
        assertEquals(s.getString(R.string.announcement_desc_error), add.text(R.id.et_announcement_desc_error))
        // Failed checks keep the sheet open, so the user can correct the fields in place.
        assertTrue(add.isShowing)

        row(s, 0).findViewById<View>(R.id.edit_announcement_txt).performClick()
        val edit = sheet()
        // The edit sheet applies the same two rules to prefilled fields that the user has cleared.
        edit.type(R.id.et_announcement_title, "")
        edit.submit()
        assertEquals(s.getString(R.string.announcement_title_error), edit.text(R.id.et_announcement_title_error))
        edit.type(R.id.et_announcement_title, "Holiday")
        edit.type(R.id.et_announcement_desc, "")
        edit.submit()
        assertEquals(s.getString(R.string.announcement_desc_error), edit.text(R.id.et_announcement_desc_error))
        assertTrue(edit.isShowing)

        // Ten rounds of idling spaced 20 ms apart give any stray request time to return; the
        // unchanged adapter and the hidden loader then show that neither form sent anything.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertSame(before, list(s).adapter)
        assertEquals(View.GONE, s.findViewById<View>(R.id.loading_layout).visibility)
    }
}
