/*
 * Shows a list of BatchList items as rows, with each row's batch_name_txt set to the item's batch
 * name. RecyclerView asks getItemCount for the row count, makes rows in onCreateViewHolder and
 * fills them in onBindViewHolder; the ViewHolder adds no fields.
 */
package com.zenlero.schoolmanagementsystem.Adapter.Chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Network.model.StudentList.BatchList
import com.zenlero.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.stud_batch_item_layout.view.*

class StudentBatchListItemAdapter(
    private var arrayList: List<BatchList> ,
    private val context: Context) :
    RecyclerView.Adapter<StudentBatchListItemAdapter.ViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.stud_batch_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Adding to "" turns the value into a String, so a null batchName shows as the text
        // "null".
        holder.itemView.batch_name_txt.text=""+ arrayList[position].batchName

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
}
