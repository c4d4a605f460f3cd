/*
 * Shows teachers with photo, name, contact number and a nested grid of their batches, and narrows
 * them by search text. set_data must run before the adapter is used, since it supplies both the
 * list and the context. temp_all_data_List keeps the full list while arrayList holds the rows on
 * screen, and filter rebuilds arrayList from the full list. Tapping a row opens AddTeacherActivity
 * in edit mode with that teacher's index in the full list.
 */
package com.zenlero.schoolmanagementsystem.Adapter.Teacher

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Activity.Teacher.AddTeacherActivity
import com.zenlero.schoolmanagementsystem.Network.model.TeacherList.TeacherListDatum
import com.zenlero.schoolmanagementsystem.R

import de.hdodenhof.circleimageview.CircleImageView

class TeacherItemAdapter : RecyclerView.Adapter<TeacherItemAdapter.ViewHolder>() {
    /**
     * Rows currently shown; filter replaces this with a new list.
     */
    var arrayList: ArrayList<TeacherListDatum>? = null
    var context: Context? = null
    /**
     * Full list from set_data; filter reads it but never changes it.
     */
    var temp_all_data_List: ArrayList<TeacherListDatum>? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.teacher_detail_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Needs set_data to have run first, since arrayList is null until then.
        return arrayList!!.size
    }

    fun set_data(app_arrayList: List<TeacherListDatum>, app_context: Context) {
        arrayList = app_arrayList as ArrayList<TeacherListDatum>
        // Both fields start as the same list object. This is harmless because filter assigns a new
        // list rather than changing this one.
        temp_all_data_List = arrayList
        context = app_context
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context!!)
                .load("${arrayList!!.get(position).teacherPhoto}")
                .placeholder(context!!.resources.getDrawable(R.drawable.ic_engineer))
                .into(holder.itemView.findViewById<CircleImageView>(R.id.person_img))



        holder.itemView.findViewById<TextView>(R.id.name_txt).text = "${arrayList!!.get(position).teacherName}"
        holder.itemView.findViewById<TextView>(R.id.contact_txt).text = "${arrayList!!.get(position).teacherContactNumber}"


        // Each row holds a three-column grid of the teacher's batches. A null batch list leaves
        // the grid without an adapter, so a reused row shows no earlier teacher's batches.
        holder.itemView.findViewById<RecyclerView>(R.id.batch_name_list_rv).layoutManager = GridLayoutManager(context, 3)
        if (arrayList!!.get(position).getmBatchList() != null) {
            holder.itemView.findViewById<RecyclerView>(R.id.batch_name_list_rv).adapter = TeacherBatchItemAdapter(arrayList!!.get(position).teacherId, arrayList!!.get(position).getmBatchList(), context!!)
        } else {
            holder.itemView.findViewById<RecyclerView>(R.id.batch_name_list_rv).adapter = null
        }
        holder.itemView.findViewById<RelativeLayout>(R.id.teacher_detail_item_rel).setOnClickListener {


            // indexOf maps the shown row back to its place in the full list. For example, if
            // filtering leaves only the third teacher, row 0 sends "2".
            val intent = Intent(context, AddTeacherActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Both the position in the full list and the edit flag are passed as strings.
            intent.putExtra("position", "${temp_all_data_List!!.indexOf(arrayList!!.get(position))}")
            intent.putExtra("is_edit", "yes")
            context!!.startActivity(intent)

        }

    }

    fun filter(text: String) {
        val temp: ArrayList<TeacherListDatum> = ArrayList()
        // Empty text restores every teacher, as a fresh copy of the full list.
        if (text.length == 0) {
            temp.addAll(temp_all_data_List!!)
            update_list(temp)
            notifyDataSetChanged()
        } else {

            // Keeps teachers whose contact number or name contains the text, ignoring case
            for (d in temp_all_data_List!!) {
                // When the text is non-empty, every teacher must have a non-null contact number
                // and name here.
                if (d.teacherContactNumber!!.toLowerCase().contains(text.toLowerCase())) {
                    temp.add(d)
                } else if (d.teacherName!!.toLowerCase().contains(text.toLowerCase())) {
                    temp.add(d)
                }

            }
            update_list(temp)
            notifyDataSetChanged()
        }

    }

    private fun update_list(temp: ArrayList<TeacherListDatum>) {

        // Only the shown list changes, so callers must call notifyDataSetChanged afterwards.
        arrayList = temp
    }
}
