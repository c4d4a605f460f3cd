/*
 * Lists batch names for display only. Each stud_batch_detail_item_layout row shows its batch's
 * batchName and has no click handling. The row count is the size of the list given at
 * construction.
 */
package com.zenlero.schoolmanagementsystem.Adapter.Teacher

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Network.model.TeacherList.BatchList
import com.zenlero.schoolmanagementsystem.R

class TeacherBatchListItemAdapter(private var arrayList: List<BatchList>, private val context: Context) : RecyclerView.Adapter<TeacherBatchListItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.stud_batch_detail_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are reused, so the text is set on every bind. The list is never reassigned here, so
        // positions always match it.
        holder.itemView.findViewById<TextView>(R.id.batch_name_txt).text = "${arrayList.get(position).batchName}"

    }

}
