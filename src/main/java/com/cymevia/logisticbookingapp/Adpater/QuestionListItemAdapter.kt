/*
 * Turns a list of test questions into RecyclerView rows. Each row shows the question number
 * counted from 1, the marks for a correct answer, the marks for an incorrect answer, HTML question
 * and explanation text, and up to six answer options labelled A to F. onCreateViewHolder inflates
 * one row layout, getItemCount limits which positions are requested, and onBindViewHolder fills
 * the row from the list item at that position. Rows are recycled, so each bind restores the
 * default style and the visibility of all six options before showing the current item.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenlero.schoolmanagementsystem.Network.model.TestQuestion.TestQuestionListDatum
import com.zenlero.schoolmanagementsystem.R
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * The list is read by index on every bind, so each requested position must fall within its size.
 * The context is used to inflate rows and to load drawables and colors.
 */
class QuestionListItemAdapter(private var arrayList: List<TestQuestionListDatum>, private val context: Context) :
    RecyclerView.Adapter<QuestionListItemAdapter.ViewHolder>() {
    /**
     * The parent supplies layout params, but attachToRoot is false because RecyclerView attaches
     * the returned row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.question_test_item_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * RecyclerView only binds positions 0 to size minus 1, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is zero-based, so position 4 displays "5". Joining with "" turns the Int
        // into text.
        holder.itemView.findViewById<TextView>(R.id.question_no_txt)
            .setText("" + (position + 1))
        // Both mark values are shown by string concatenation, so they appear exactly as their text
        // form with no formatting.
        holder.itemView.findViewById<TextView>(R.id.marks_txt)
            .setText("" + arrayList[position].khcCorrectMarks)
        holder.itemView.findViewById<TextView>(R.id.negative_marks_txt)
            .setText("" + arrayList[position].khcIncorrectMarks)

        // Passing an HtmlHttpImageGetter built on the same view lets images referenced in the HTML
        // load into that view.
        val khcMainHtml: String? = arrayList[position].khcMainHtml
        val questionDetail = holder.itemView.findViewById<HtmlTextView>(R.id.question_detail_txt)
        questionDetail.setHtml(khcMainHtml, HtmlHttpImageGetter(questionDetail))

        // The explanation is bound the same way as the question, with its own image getter.
        val khcExplanationHtml: String? = arrayList[position].khcExplanationHtml
        val explanationDetail = holder.itemView.findViewById<HtmlTextView>(R.id.explanation_detail_txt)
        explanationDetail.setHtml(khcExplanationHtml, HtmlHttpImageGetter(explanationDetail))

        // Reset every answer to the default style before marking the correct one
        holder.itemView.findViewById<TextView>(R.id.answer_a_txt).setBackground(context.resources.getDrawable(R.drawable.answer_border))
        // Both the background and the text color are reset because a recycled row may still carry
        // the highlighted style from an earlier question.
        holder.itemView.findViewById<TextView>(R.id.answer_a_txt)
            .setTextColor(context.resources.getColor(R.color.textHeader))

        holder.itemView.findViewById<TextView>(R.id.answer_b_txt).setBackground(context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.findViewById<TextView>(R.id.answer_b_txt)
            .setTextColor(context.resources.getColor(R.color.textHeader))

        holder.itemView.findViewById<TextView>(R.id.answer_c_txt).setBackground(context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.findViewById<TextView>(R.id.answer_c_txt)
            .setTextColor(context.resources.getColor(R.color.textHeader))

        holder.itemView.findViewById<TextView>(R.id.answer_d_txt).setBackground(context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.findViewById<TextView>(R.id.answer_d_txt)
            .setTextColor(context.resources.getColor(R.color.textHeader))

        holder.itemView.findViewById<TextView>(R.id.answer_e_txt).setBackground(context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.findViewById<TextView>(R.id.answer_e_txt)
            .setTextColor(context.resources.getColor(R.color.textHeader))

        holder.itemView.findViewById<TextView>(R.id.answer_f_txt).setBackground(context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.findViewById<TextView>(R.id.answer_f_txt)
            .setTextColor(context.resources.getColor(R.color.textHeader))

        // The comparison is case-sensitive and needs an exact single letter. For example, "B"
        // highlights option B, but "b" or any other value leaves all six options in the default
        // style.
        if (arrayList[position].khcAnswer.equals("A")) {
            // The correct option swaps to the highlighted border with white text. Only one branch
            // can run, so at most one option is highlighted.
            holder.itemView.findViewById<TextView>(R.id.answer_a_txt).setBackground(context.resources.getDrawable(R.drawable.correct_answer_border))
            holder.itemView.findViewById<TextView>(R.id.answer_a_txt)
                .setTextColor(context.resources.getColor(R.color.white))
        } else if (arrayList[position].khcAnswer.equals("B")) {
            holder.itemView.findViewById<TextView>(R.id.answer_b_txt).setBackground(context.resources.getDrawable(R.drawable.correct_answer_border))
            holder.itemView.findViewById<TextView>(R.id.answer_b_txt)
                .setTextColor(context.resources.getColor(R.color.white))
        } else if (arrayList[position].khcAnswer.equals("C")) {
            holder.itemView.findViewById<TextView>(R.id.answer_c_txt).setBackground(context.resources.getDrawable(R.drawable.correct_answer_border))
            holder.itemView.findViewById<TextView>(R.id.answer_c_txt)
                .setTextColor(context.resources.getColor(R.color.white))
        } else if (arrayList[position].khcAnswer.equals("D")) {
            holder.itemView.findViewById<TextView>(R.id.answer_d_txt).setBackground(context.resources.getDrawable(R.drawable.correct_answer_border))
            holder.itemView.findViewById<TextView>(R.id.answer_d_txt)
                .setTextColor(context.resources.getColor(R.color.white))
        } else if (arrayList[position].khcAnswer.equals("E")) {
            holder.itemView.findViewById<TextView>(R.id.answer_e_txt).setBackground(context.resources.getDrawable(R.drawable.correct_answer_border))
            holder.itemView.findViewById<TextView>(R.id.answer_e_txt)
                .setTextColor(context.resources.getColor(R.color.white))
        } else if (arrayList[position].khcAnswer.equals("F")) {
            holder.itemView.findViewById<TextView>(R.id.answer_f_txt).setBackground(context.resources.getDrawable(R.drawable.correct_answer_border))
            holder.itemView.findViewById<TextView>(R.id.answer_f_txt)
                .setTextColor(context.resources.getColor(R.color.white))
        }

        // Show only as many answer options as the question has choices
        if (arrayList[position].khcChoices.equals("2")) {
            // The choice count is compared as text, so only the exact strings "2" to "5" pick a
            // reduced set. GONE removes the hidden options from layout, so the row collapses
            // instead of leaving empty space.
            holder.itemView.findViewById<TextView>(R.id.answer_a_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_b_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_c_txt).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.answer_d_txt).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.answer_e_txt).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.answer_f_txt).visibility = View.GONE
        } else if (arrayList[position].khcChoices.equals("3")) {
            // With "3", options A to C stay visible and D to F are hidden.
            holder.itemView.findViewById<TextView>(R.id.answer_a_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_b_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_c_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_d_txt).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.answer_e_txt).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.answer_f_txt).visibility = View.GONE
        } else if (arrayList[position].khcChoices.equals("4")) {
            // With "4", options A to D stay visible and E and F are hidden.
            holder.itemView.findViewById<TextView>(R.id.answer_a_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_b_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_c_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_d_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_e_txt).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.answer_f_txt).visibility = View.GONE
        } else if (arrayList[position].khcChoices.equals("5")) {
            // With "5", only option F is hidden. Visibility is set apart from highlighting, so an
            // answer letter beyond the choice count marks an option that is not shown.
            holder.itemView.findViewById<TextView>(R.id.answer_a_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_b_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_c_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_d_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_e_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_f_txt).visibility = View.GONE
        } else {
            // Every other value, including "6" and any string not matched above, shows all six
            // options.
            holder.itemView.findViewById<TextView>(R.id.answer_a_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_b_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_c_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_d_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_e_txt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.answer_f_txt).visibility = View.VISIBLE
        }
    }

    /**
     * The holder adds nothing to the base class. onBindViewHolder looks up each view through
     * itemView on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
