/*
 * Shows one teacher's batches as rows labelled with batchName. Tapping a name calls
 * open_module_layout with the teacher id, that batch's id and its module list, but only when the
 * context is a TeacherListActivity. With any other context the tap does nothing.
 */
package com.zenlero.schoolmanagementsystem.Adapter.Teacher

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Activity.Teacher.TeacherListActivity
import com.zenlero.schoolmanagementsystem.Network.model.TeacherList.BatchList
import com.zenlero.schoolmanagementsystem.R

/**
 * teacher_id is the same for every row, so each tap in one adapter refers to the same teacher.
 */
class TeacherBatchItemAdapter(var teacher_id: String, private var arrayList: List<BatchList>, var context: Context) : RecyclerView.Adapter<TeacherBatchItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.stud_batch_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.batch_name_txt).text = "${arrayList.get(position).batchName}"
        // The listener reads the list at the position captured when this row was bound.
        holder.itemView.findViewById<TextView>(R.id.batch_name_txt).setOnClickListener {
            if (context is TeacherListActivity) {

                (context as TeacherListActivity).open_module_layout(teacher_id, arrayList.get(position).batchId, arrayList.get(position).getmTeacherBatchModule())
            }
        }
    }

}
