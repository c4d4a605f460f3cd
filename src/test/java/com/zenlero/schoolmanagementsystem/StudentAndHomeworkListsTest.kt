/*
 * Drives the batch, student, chat and homework list screens through Robolectric and checks which
 * rows they bind, which intents they start and which selections they leave in the static fields of
 * Links. The layOut and rows helpers force a fixed-size layout so that every row has a bound
 * holder that can be read or clicked. follow consumes the next started intent, checks its target
 * and starts that screen, so tests can go from screen to screen. Links fields outlive each screen,
 * so a batch chosen on the home stays active for the screens opened from it.
 */
package com.zenlero.schoolmanagementsystem

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenlero.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.AllBatchListActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchStudentListActivity
import com.zenlero.schoolmanagementsystem.Activity.Chat.ChatActivity
import com.zenlero.schoolmanagementsystem.Activity.Chat.StudentChatListActivity
import com.zenlero.schoolmanagementsystem.Activity.GroupChat.ChatGActivity
import com.zenlero.schoolmanagementsystem.Activity.GroupChat.StudentChatGActivity
import com.zenlero.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.zenlero.schoolmanagementsystem.Activity.HomeWork.StudentListHWActivity
import com.zenlero.schoolmanagementsystem.Activity.HomeWork.StudentUploadHWActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.StudentDetailActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.StudentListActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.RequestPermisionList.RequestStudList
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class StudentAndHomeworkListsTest : ServerTest() {

    /**
     * Measures and lays the list out at an exact 1080 by 6000 pixel size.
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out, so
     * the tall height is what lets every row of these short lists be bound.
     */
    private fun layOut(rv: RecyclerView) {
        val exactly = View.MeasureSpec.EXACTLY
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(6000, exactly))
        rv.layout(0, 0, 1080, 6000)
    }

    private fun rows(rv: RecyclerView): List<View> {
        layOut(rv)
        // The !! fails the test if a row did not fit into the laid-out area or if no adapter is
        // attached yet.
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Only works on lists whose row layouts contain name_txt.
     */
    private fun names(rv: RecyclerView) = rows(rv).map { it.findViewById<TextView>(R.id.name_txt).text.toString() }

    /**
     * Waits only until an adapter is attached, not for any item count; callers check the counts
     * themselves.
     */
    private fun loaded(screen: Activity, id: Int): RecyclerView {
        val rv = screen.findViewById<RecyclerView>(id)
        waitUntil { rv.adapter != null }
        return rv
    }

    /** Starts the screen [from] has just opened, checking that it is [screen]. */
    private fun <T : Activity> follow(from: Activity, screen: Class<T>): T {
        // nextStartedActivity takes the intent off the shadow's queue, so each started intent can
        // be followed only once.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return start(screen, intent)
    }

    /** The sub-admin's home with its first batch (Foundation Maths) selected, as its rows bind. */
    private fun homeWithBatch(): HomeActivity {
        val home = home(SUB_ADMIN, HomeActivity::class.java)
        val batches = home.findViewById<RecyclerView>(R.id.batch_dashboard_rv)
        // Waits for at least one batch row, then forces layout so those rows are bound.
        waitUntil { (batches.adapter?.itemCount ?: 0) > 0 }
        layOut(batches)
        // No click happens here, so binding the rows by itself must have set the first batch's id.
        assertEquals("1", Links.selected_batch_id)
        return home
    }

    private fun homeworkList(): HomeWorkListActivity {
        val home = homeWithBatch()
        // The homework tile is clicked only after a batch is selected, so the list it opens is for
        // batch "1".
        home.findViewById<View>(R.id.home_work_rel).performClick()
        return follow(home, HomeWorkListActivity::class.java)
    }

    @Test
    fun batchListStudentsButtonShowsTheBatchStudentsAndTheJoinRequests() {
        signIn(SUB_ADMIN)
        val list = start(AllBatchListActivity::class.java)
        val batches = list.findViewById<RecyclerView>(R.id.batch_class_rv)
        waitUntil { (batches.adapter?.itemCount ?: 0) > 1 }
        // Index 1 is the second batch row; the trailing note gives its name.
        rows(batches)[1].findViewById<View>(R.id.btn_student_list).performClick() // Class 11 Physics
        val screen = follow(list, BatchStudentListActivity::class.java)
        val students = loaded(screen, R.id.batch_student_rv_list)
        val requests = loaded(screen, R.id.request_student_rv_list)
        assertEquals(listOf("Kabir Das"), names(students))
        assertEquals(listOf("Arjun Singh", "Priya Nair"), names(requests))

        // A student already in the batch is bound with the box checked.
        val member = rows(students)[0].findViewById<CheckBox>(R.id.in_batch_check_box)
        assertTrue(member.isChecked)
        // Clicking the checked member leaves exactly its id, "6", in selected_student_ids_list;
        // the assertion reads it right away with no wait, so the click handler writes the field
        // directly.
        member.performClick()
        assertEquals(listOf("6"), Links.selected_student_ids_list)

        // Upper-case text still keeps the one matching request, so the filter ignores case; it
        // applies as soon as the text changes.
        screen.findViewById<EditText>(R.id.serach_txt).setText("PRIYA")
        assertEquals(listOf("Priya Nair"), names(requests))
        rows(requests)[0].findViewById<CheckBox>(R.id.in_batch_check_box).performClick()
        // Ticking the filtered request records that student's id, "5", in no_request_student.
        assertEquals(listOf("5"), Links.no_request_student)
    }

    @Test
    fun aStudentAskingTwiceIsCheckedInBothRowsAndListedOnce() {
        signIn(SUB_ADMIN)
        // Opens the screen directly with a Batch_id extra of "2" instead of going through the
        // home.
        val screen = start(BatchStudentListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BatchStudentListActivity::class.java).putExtra("Batch_id", "2"))
        val requests = loaded(screen, R.id.request_student_rv_list)
        // Builds a request list in which student "5" appears at positions 0 and 2, with another
        // student between them.
        val twice = Gson().fromJson("""[{"student_id":"5"},{"student_id":"4"},{"student_id":"5"}]""", Array<RequestStudList>::class.java)
        screen.requestStudtemAdapter.set_data(arrayListOf(*twice), screen)
        // set_data replaces the adapter's data; notifyDataSetChanged makes the next layout rebind
        // every row from it.
        requests.adapter!!.notifyDataSetChanged()
        fun checked() = rows(requests).map { it.findViewById<CheckBox>(R.id.in_batch_check_box).isChecked }

        // First click on row 0 checks both rows for student 5 (true, false, true) and adds "5" to
        // the list only once.
        rows(requests)[0].findViewById<CheckBox>(R.id.in_batch_check_box).performClick()
        assertEquals(listOf(true, false, true), checked())
        assertEquals(listOf("5"), Links.no_request_student)
        // Clicking the duplicate at row 2 unchecks both copies and takes the id out again, leaving
        // an empty list.
        rows(requests)[2].findViewById<CheckBox>(R.id.in_batch_check_box).performClick()
        assertEquals(listOf(false, false, false), checked())
        assertEquals(listOf<String>(), Links.no_request_student)
    }

    @Test
    fun yourStudentsListsTheInstituteStudentsAndOpensTheFoundOnesDetails() {
        val home = home(SUB_ADMIN, HomeActivity::class.java)
        home.findViewById<View>(R.id.your_students_li).performClick()
        val screen = follow(home, StudentListActivity::class.java)
        val rv = loaded(screen, R.id.student_rv_list)
        // Rows keep the order the server sends.
        assertEquals(listOf("Arjun Singh", "Priya Nair", "Kabir Das"), names(rv))
        // Arjun is enrolled in Foundation Maths and bought the pen drive
        assertEquals(2, rows(rv)[0].findViewById<RecyclerView>(R.id.batch_name_list_rv).adapter!!.itemCount)

        // The typed text narrows three students down to one.
        screen.findViewById<EditText>(R.id.serach_txt).setText("0006")
        assertEquals(listOf("Kabir Das"), names(rv))
        rows(rv)[0].findViewById<View>(R.id.subadmin_detail_item_rel).performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(StudentDetailActivity::class.java.name, detail.component!!.className)
        // The student was at index 2 before filtering, yet the extra is "0": the position passed
        // is the row's index in the filtered list.
        assertEquals("0", detail.getStringExtra("position"))
    }

    @Test
    fun chatOpensTheStudentListWhoseRowsOpenAChat() {
        val home = home(SUB_ADMIN, HomeActivity::class.java)
        home.findViewById<View>(R.id.chat_rel).performClick()
        val screen = follow(home, StudentChatListActivity::class.java)
        val rv = loaded(screen, R.id.student_rv_list)
        rows(rv)[1].findViewById<View>(R.id.subadmin_detail_item_rel).performClick()
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // Extras are read in a fixed order: id, name, number and type of the second row's student.
        assertEquals(listOf("5", "Priya Nair", "9000000005", "4"),
            listOf("user_id", "user_name", "user_no", "user_type").map { chat.getStringExtra(it) })
    }

    @Test
    fun groupChatListsTheSelectedBatchStudents() {
        val home = homeWithBatch()
        home.findViewById<View>(R.id.group_chat_rel).performClick()
        val screen = follow(home, StudentChatGActivity::class.java)
        val rv = loaded(screen, R.id.student_rv_list)
        // Only two students appear here, against three on the institute-wide list, because this
        // list is limited to the batch selected on the home.
        assertEquals(listOf("Arjun Singh", "Priya Nair"), names(rv))
        rows(rv)[1].findViewById<View>(R.id.subadmin_detail_item_rel).performClick()
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(ChatGActivity::class.java.name, chat.component!!.className)
        assertEquals("5", chat.getStringExtra("user_id"))
    }

    @Test
    fun homeworkListsRunningAndPreviousAndDeletesAfterAsking() {
        val screen = homeworkList()
        val running = loaded(screen, R.id.running_hw_rv_list)
        val previous = loaded(screen, R.id.pervious_hw_rv_list)
        val title = { row: View -> row.findViewById<TextView>(R.id.topic_name_txt).text.toString() }
        assertEquals(listOf("Algebra worksheet"), rows(running).map(title))
        assertEquals(listOf("Fractions practice"), rows(previous).map(title))
        // Links keeps the loaded homework: running first, then previous, with ids "1" and "2".
        assertEquals(listOf("1", "2"), (Links.running_hw_list + Links.pervious_hw_list).map { it.khcHomewWorkId })

        rows(previous)[0].findViewById<View>(R.id.delete_img).performClick()
        // Nothing is deleted until the confirm dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Fractions practice deleted", snackbar(screen))
        // The list is reloaded after the delete, so the test waits for it; the running list keeps
        // its one item.
        waitUntil("the reloaded list") { previous.adapter!!.itemCount == 0 }
        assertEquals(1, running.adapter!!.itemCount)
        assertTrue(Links.pervious_hw_list.isEmpty())
    }

    @Test
    fun aStudentSeesTheHomeworkWithoutEditOrDeleteAndOpensItsUpload() {
        // The student's home lists its batches without a layout manager, so no batch can be picked there.
        signIn(STUDENT)
        // The batch id is set straight in Links, since this home gives no way to pick one.
        Links.selected_batch_id = "1"
        val screen = start(HomeWorkListActivity::class.java)
        val running = rows(loaded(screen, R.id.running_hw_rv_list))[0]
        // For a student the edit and delete icons are hidden on rows of both lists.
        assertEquals(View.GONE, running.findViewById<View>(R.id.edit_img).visibility)
        assertEquals(View.GONE, rows(loaded(screen, R.id.pervious_hw_rv_list))[0].findViewById<View>(R.id.delete_img).visibility)
        running.findViewById<View>(R.id.view_img).performClick()
        val upload = shadowOf(screen).nextStartedActivity
        assertEquals(StudentUploadHWActivity::class.java.name, upload.component!!.className)
        // Home_id carries the running homework's id, "1".
        assertEquals("1", upload.getStringExtra("Home_id"))
    }

    @Test
    fun previousHomeworkViewShowsTheSubmissionsWithATickEach() {
        val list = homeworkList()
        rows(loaded(list, R.id.pervious_hw_rv_list))[0].findViewById<View>(R.id.view_img).performClick()
        val screen = follow(list, StudentListHWActivity::class.java)
        val rv = loaded(screen, R.id.student_hw_rv_list)
        // The previous homework shown here has two submissions.
        assertEquals(2, rv.adapter!!.itemCount)
        rows(rv)[1].findViewById<CheckBox>(R.id.checked_home_work).performClick()
        // Ticking the second row flips only that entry in checked_status_list, whose order follows
        // the rows.
        assertEquals(listOf(false, true), Links.checked_status_list.map { it.isIs_checked })
    }
}
