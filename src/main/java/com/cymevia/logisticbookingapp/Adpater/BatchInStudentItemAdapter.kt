/*
 * Shows each StudentListDatum as a row with a Glide-loaded photo, name, contact number, email and
 * a check box that mirrors the item's is_selected flag. Tapping the check box flips that flag on
 * every entry sharing the tapped studentId and updates the shared Links.selected_student_ids_list,
 * then redraws all rows. The selection state lives in the list items rather than in the views, so
 * it survives view recycling and is read back on each bind.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BatchStudent.StudentListDatum
import com.zenlero.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.batchin_student_detail_item_layout.view.*

class BatchInStudentItemAdapter(
    private var arrayList: List<StudentListDatum>,
    private val context: Context
) : RecyclerView.Adapter<BatchInStudentItemAdapter.ViewHolder>() {
    // Inflates without attaching to the parent, since RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.batchin_student_detail_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The "" + prefix turns a null photo field into the text "null" instead of passing null to
        // Glide, and the ic_engineer drawable shows while the request loads.
        Glide.with(context)
            .load("" + arrayList[position].studentProfilePhoto)
            .placeholder(context.resources.getDrawable(R.drawable.ic_engineer))
            .into(holder.itemView.stud_img)
        holder.itemView.name_txt.text = "" + arrayList[position].studentName
        holder.itemView.mobile_no_txt.text = "" + arrayList[position].studentContactNumber
        holder.itemView.email_txt.text = "" + arrayList[position].studentEmail

        // Both branches are set on every bind because a recycled row would otherwise keep the
        // checked state of the item it showed before.
        if (arrayList[position].isIs_selected()) {
            holder.itemView.in_batch_check_box.isChecked = true
        } else {
            holder.itemView.in_batch_check_box.isChecked = false
        }
        holder.itemView.in_batch_check_box.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Every entry with the clicked studentId takes the clicked row's new state, so
                // duplicate rows of one student stay in step; the id is listed or unlisted once.
                val was_selected = arrayList[position].isIs_selected()
                for (i in arrayList.indices) {
                    if (arrayList[position].studentId.equals(arrayList[i].studentId)) {
                        if (was_selected) {
                            holder.itemView.in_batch_check_box.isChecked = false
                            arrayList[i].setIs_selected(false)

                            if (i == position) Links.selected_student_ids_list.add(arrayList[position].studentId)
                            Log.e("Seletced_id", " " + arrayList[position].studentId)
                        } else {
                            holder.itemView.in_batch_check_box.isChecked = true
                            arrayList[i].setIs_selected(true)

                            if (i == position) Links.selected_student_ids_list.remove(arrayList[position].studentId)
                            Log.e("Seletced_id", " " + arrayList[position].studentId)
                        }
                    }
                }
                // Rebinds every row so that duplicates elsewhere in the list show the new state,
                // not only this holder.
                notifyDataSetChanged()
            }

        })

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    )
}
