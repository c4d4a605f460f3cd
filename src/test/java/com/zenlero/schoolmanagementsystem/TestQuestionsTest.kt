/*
 * Checks how test questions are drawn, both on DisplayAllQuestionsActivity for one server test and
 * directly through QuestionListItemAdapter with questions built by Gson. shown lists the visible
 * option views, and marked lists the options drawn as correct while asserting that each option's
 * background and text colour agree. The adapter test binds one holder again and again, so a
 * recycled row must reset both its option count and its marking.
 */
package com.zenlero.schoolmanagementsystem

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevia.logisticbookingapp.Adpater.QuestionListItemAdapter
import com.google.gson.Gson
import com.zenlero.schoolmanagementsystem.Activity.Test.DisplayAllQuestionsActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.TestQuestion.TestQuestionListDatum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class TestQuestionsTest : ServerTest() {

    /**
     * Options A to F in order, so options.take(n) means the first n and options[i] the i-th
     * letter.
     */
    private val options = listOf(R.id.answer_a_txt, R.id.answer_b_txt, R.id.answer_c_txt, R.id.answer_d_txt, R.id.answer_e_txt, R.id.answer_f_txt)

    private fun shown(row: View) = options.filter { row.findViewById<View>(it).visibility == View.VISIBLE }

    /** The options drawn as the correct one (its art and white text). */
    private fun marked(row: View) = options.filter {
        // Every option is checked, not only the marked one.
        val option = row.findViewById<TextView>(it)
        // The correct_answer_border background must go with white text, and every other option
        // must use answer_border. An option that changed only one of the two fails here instead of
        // being counted either way.
        val correct = shadowOf(option.background).createdFromResId == R.drawable.correct_answer_border
        assertEquals(correct, option.currentTextColor == row.context.getColor(R.color.white))
        if (!correct) assertEquals(R.drawable.answer_border, shadowOf(option.background).createdFromResId)
        correct
    }

    @Test
    fun theTestsQuestionsShowWithTheirMarksHtmlOptionsAndAnswer() {
        signIn(TEACHER)
        // The batch id is a static set before the screen starts.
        Links.selected_batch_id = "2"
        val s = start(DisplayAllQuestionsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DisplayAllQuestionsActivity::class.java).putExtra("Test_id", "1"))
        val rv = s.findViewById<RecyclerView>(R.id.display_question_rv)
        waitUntil { rv.adapter != null }
        // Test 1 has three questions.
        assertEquals(3, rv.adapter!!.itemCount)
        val row = row(rv, 0)
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        assertEquals("1", text(R.id.question_no_txt))
        assertEquals("4", text(R.id.marks_txt))
        assertEquals("1", text(R.id.negative_marks_txt))
        assertTrue(text(R.id.question_detail_txt), text(R.id.question_detail_txt).startsWith("A car covers 100 m in 20 s."))
        assertTrue(text(R.id.explanation_detail_txt), text(R.id.explanation_detail_txt).startsWith("Speed = distance / time"))
        // The first question has four choices, so A to D show and only B is marked.
        assertEquals(options.take(4), shown(row))
        assertEquals(listOf(R.id.answer_b_txt), marked(row))
        // The second question has three choices, so only A to C show.
        assertEquals(options.take(3), shown(rv.findViewHolderForAdapterPosition(1)!!.itemView))
    }

    @Test
    fun eachChoiceCountShowsThatManyOptionsAndOnlyTheAnswerIsMarked() {
        val html = """"khc_main_html":"<p>Q</p>","khc_explanation_html":"<p>E</p>""""
        // Builds eleven questions. The first five have 2 to 6 choices and answer B; the last six
        // have six choices and answers A to F.
        val json = (2..6).map { """{$html,"khc_choices":"$it","khc_answer":"B"}""" } +
            "ABCDEF".map { """{$html,"khc_choices":"6","khc_answer":"$it"}""" }
        val questions = json.map { Gson().fromJson(it, TestQuestionListDatum::class.java) }
        val context = RuntimeEnvironment.getApplication()
        val adapter = QuestionListItemAdapter(questions, context)
        // One row bound again and again, as a recycled row is.
        val holder = adapter.createViewHolder(FrameLayout(context), 0)
        // Positions 0 to 4 hold 2 to 6 choices, so choices n sits at position n minus 2. As the
        // count rises, a row that showed fewer options must reveal more on rebind.
        for (n in 2..6) {
            adapter.bindViewHolder(holder, n - 2)
            assertEquals("choices $n", options.take(n), shown(holder.itemView))
        }
        // Positions 5 to 10 hold answers A to F. Each rebind must move the mark so that exactly
        // the new answer is drawn as correct.
        for (i in 0..5) {
            adapter.bindViewHolder(holder, 5 + i)
            assertEquals("answer " + "ABCDEF"[i], listOf(options[i]), marked(holder.itemView))
        }
    }
}
