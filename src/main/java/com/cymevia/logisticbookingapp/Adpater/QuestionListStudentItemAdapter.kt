/*
 * Shows a list of TestQuestionListDatum records in a RecyclerView, one row per question.
 * RecyclerView calls onCreateViewHolder to inflate a question_test_item_layout row and then
 * onBindViewHolder to fill it for a position. Binding writes the question number, both mark values
 * and the submitted answer as text, and renders the question and explanation HTML. It then styles
 * the six option views A–F and shows or hides them. The list and context passed to the constructor
 * are read on every bind, so the rows reflect whatever that list holds when a row is bound.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Network.model.CheckTestResult.TestQuestionListDatum
import com.zenlero.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.question_test_item_layout.view.*

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

/**
 * The context is used both to inflate rows and to look up the strings, drawables and colors
 * applied during binding.
 */
class QuestionListStudentItemAdapter(
    private var arrayList: List<TestQuestionListDatum>,
    private val context: Context
) : RecyclerView.Adapter<QuestionListStudentItemAdapter.ViewHolder>() {
    /**
     * Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.question_test_item_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * An empty list gives zero rows, so onBindViewHolder is never called and no index can go out
     * of range.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions are 0-based but the number shown is 1-based, so position 0 shows "1" and
        // position 4 shows "5".
        holder.itemView.question_no_txt.text="" + (position + 1)
        holder.itemView.marks_txt.text="" + arrayList[position].khcCorrectMarks
        holder.itemView.negative_marks_txt.text="" + arrayList[position].khcIncorrectMarks
        // A submitted answer of exactly "0" is shown as "Skipped", for example "<your_answer>
        // Skipped". Any other value, such as "C", is appended after a space as it stands.
        if (arrayList[position].submittedAnswer.equals("0")) {
            holder.itemView.correct_answer_txt.text = context.resources.getString(R.string.your_answer) + " Skipped"
        } else {
            holder.itemView.correct_answer_txt.text = context.resources.getString(R.string.your_answer) + " " + arrayList[position].submittedAnswer
        }

        // Each HTML view gets its own image getter bound to that same view, so images referenced
        // in the HTML are loaded into the view that shows them.
        holder.itemView.question_detail_txt.setHtml(arrayList[position].khcMainHtml, HtmlHttpImageGetter(holder.itemView.question_detail_txt))

        holder.itemView.explanation_detail_txt.setHtml(arrayList[position].khcExplanationHtml, HtmlHttpImageGetter(holder.itemView.explanation_detail_txt))

        // Every option is first reset to the plain border and header color because rows are
        // recycled. Without this, a highlight from an earlier bound question would stay on a
        // reused row.
        holder.itemView.answer_a_txt.background = context.resources.getDrawable(R.drawable.answer_border)
        holder.itemView.answer_a_txt.setTextColor(context.resources.getColor(R.color.textHeader))
        holder.itemView.answer_b_txt.background = context.resources.getDrawable(R.drawable.answer_border)
        holder.itemView.answer_b_txt.setTextColor(context.resources.getColor(R.color.textHeader))
        holder.itemView.answer_c_txt.background = context.resources.getDrawable(R.drawable.answer_border)
        holder.itemView.answer_c_txt.setTextColor(context.resources.getColor(R.color.textHeader))
        holder.itemView.answer_d_txt.background = context.resources.getDrawable(R.drawable.answer_border)
        holder.itemView.answer_d_txt.setTextColor(context.resources.getColor(R.color.textHeader))
        holder.itemView.answer_e_txt.background = context.resources.getDrawable(R.drawable.answer_border)
        holder.itemView.answer_e_txt.setTextColor(context.resources.getColor(R.color.textHeader))
        holder.itemView.answer_f_txt.background = context.resources.getDrawable(R.drawable.answer_border)
        holder.itemView.answer_f_txt.setTextColor(context.resources.getColor(R.color.textHeader))

        // At most one option is highlighted, the one whose letter equals khcAnswer. The match is
        // case-sensitive, so "a" or any value outside A–F leaves all six options plain.
        if (arrayList[position].khcAnswer.equals("A")) {
            holder.itemView.answer_a_txt.background = context.resources.getDrawable(R.drawable.correct_answer_border)
            holder.itemView.answer_a_txt.setTextColor(context.resources.getColor(R.color.white))
        } else if (arrayList[position].khcAnswer.equals("B")) {
            holder.itemView.answer_b_txt.background = context.resources.getDrawable(R.drawable.correct_answer_border)
            holder.itemView.answer_b_txt.setTextColor(context.resources.getColor(R.color.white))
        } else if (arrayList[position].khcAnswer.equals("C")) {
            holder.itemView.answer_c_txt.background = context.resources.getDrawable(R.drawable.correct_answer_border)
            holder.itemView.answer_c_txt.setTextColor(context.resources.getColor(R.color.white))
        } else if (arrayList[position].khcAnswer.equals("D")) {
            holder.itemView.answer_d_txt.background = context.resources.getDrawable(R.drawable.correct_answer_border)
            holder.itemView.answer_d_txt.setTextColor(context.resources.getColor(R.color.white))
        } else if (arrayList[position].khcAnswer.equals("E")) {
            holder.itemView.answer_e_txt.background = context.resources.getDrawable(R.drawable.correct_answer_border)
            holder.itemView.answer_e_txt.setTextColor(context.resources.getColor(R.color.white))
        } else if (arrayList[position].khcAnswer.equals("F")) {
            holder.itemView.answer_f_txt.background = context.resources.getDrawable(R.drawable.correct_answer_border)
            holder.itemView.answer_f_txt.setTextColor(context.resources.getColor(R.color.white))
        }


        // Each branch sets all six visibilities, so a recycled row never keeps hidden options from
        // an earlier bind. For example, "3" shows A–C and hides D–F.
        if (arrayList[position].khcChoices.equals("2")) {
            holder.itemView.answer_a_txt.visibility = View.VISIBLE
            holder.itemView.answer_b_txt.visibility = View.VISIBLE
            holder.itemView.answer_c_txt.visibility = View.GONE
            holder.itemView.answer_d_txt.visibility = View.GONE
            holder.itemView.answer_e_txt.visibility = View.GONE
            holder.itemView.answer_f_txt.visibility = View.GONE
        } else if (arrayList[position].khcChoices.equals("3")) {
            holder.itemView.answer_a_txt.visibility = View.VISIBLE
            holder.itemView.answer_b_txt.visibility = View.VISIBLE
            holder.itemView.answer_c_txt.visibility = View.VISIBLE
            holder.itemView.answer_d_txt.visibility = View.GONE
            holder.itemView.answer_e_txt.visibility = View.GONE
            holder.itemView.answer_f_txt.visibility = View.GONE
        } else if (arrayList[position].khcChoices.equals("4")) {
            holder.itemView.answer_a_txt.visibility = View.VISIBLE
            holder.itemView.answer_b_txt.visibility = View.VISIBLE
            holder.itemView.answer_c_txt.visibility = View.VISIBLE
            holder.itemView.answer_d_txt.visibility = View.VISIBLE
            holder.itemView.answer_e_txt.visibility = View.GONE
            holder.itemView.answer_f_txt.visibility = View.GONE
        } else if (arrayList[position].khcChoices.equals("5")) {
            holder.itemView.answer_a_txt.visibility = View.VISIBLE
            holder.itemView.answer_b_txt.visibility = View.VISIBLE
            holder.itemView.answer_c_txt.visibility = View.VISIBLE
            holder.itemView.answer_d_txt.visibility = View.VISIBLE
            holder.itemView.answer_e_txt.visibility = View.VISIBLE
            holder.itemView.answer_f_txt.visibility = View.GONE
        } else {
            holder.itemView.answer_a_txt.visibility = View.VISIBLE
            holder.itemView.answer_b_txt.visibility = View.VISIBLE
            holder.itemView.answer_c_txt.visibility = View.VISIBLE
            holder.itemView.answer_d_txt.visibility = View.VISIBLE
            holder.itemView.answer_e_txt.visibility = View.VISIBLE
            holder.itemView.answer_f_txt.visibility = View.VISIBLE
        }
    }

    /**
     * The holder adds no fields of its own. Child views are reached through the synthetic
     * properties on itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
