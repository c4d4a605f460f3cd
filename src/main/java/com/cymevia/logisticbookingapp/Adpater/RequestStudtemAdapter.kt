/*
 * Shows a selectable list of students, each row with a name, photo, number, email and a checkbox,
 * and records selections in the shared Links.no_request_student collection. set_data must run
 * first. It supplies the context used to inflate rows and load photos, and it makes arrayList and
 * temp_all_data_List point at one list. filter then replaces arrayList with a new list built from
 * temp_all_data_List, which always keeps the full set. Filtered and unfiltered views therefore
 * share the same entry objects, so is_selected flags carry across searches.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.RequestPermisionList.RequestStudList
import com.zenlero.schoolmanagementsystem.R

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class RequestStudtemAdapter : RecyclerView.Adapter<RequestStudtemAdapter.ViewHolder>() {
    /**
     * Null until set_data runs; both onCreateViewHolder and the Glide call read it.
     */
    var context: Context? = null
    /**
     * The rows currently shown. filter narrows it and restores it to every row when the search
     * text is empty.
     */
    var arrayList: ArrayList<RequestStudList>? = ArrayList<RequestStudList>()
    /**
     * The full list that filter searches; nothing here reassigns it after set_data.
     */
    var temp_all_data_List: ArrayList<RequestStudList>? = ArrayList<RequestStudList>()

    /**
     * Holds no view references, so onBindViewHolder looks up each child by id on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.batchin_student_detail_item_layout, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return arrayList!!.size
    }

    fun set_data(app_arrayList: List<RequestStudList>, app_context: Context) {
        // No copy is made. The caller's list becomes both arrayList and temp_all_data_List.
        this.arrayList = app_arrayList as ArrayList<RequestStudList>
        this.temp_all_data_List = arrayList
        this.context = app_context
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.name_txt).setText("" + arrayList!!.get(position).studentName)
        Glide.with(context!!).load("" + arrayList!!.get(position).getmStudentPhoto()).placeholder(context!!.resources.getDrawable(R.drawable.ic_engineer)).into(holder.itemView.findViewById<CircleImageView>(R.id.stud_img))
        holder.itemView.findViewById<TextView>(R.id.mobile_no_txt).setText("" + arrayList!!.get(position).getmStudentNumber())
        holder.itemView.findViewById<TextView>(R.id.email_txt).setText("" + arrayList!!.get(position).getmStudentEmail())


        // Both branches set the box because a recycled row would otherwise keep the previous row's
        // checked state.
        if (arrayList!!.get(position).isIs_selected())
        {
            holder.itemView.findViewById<CheckBox>(R.id.in_batch_check_box).isChecked=true
        }
        else
        {
            holder.itemView.findViewById<CheckBox>(R.id.in_batch_check_box).isChecked=false
        }

        holder.itemView.findViewById<CheckBox>(R.id.in_batch_check_box).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Every entry whose studentId matches the clicked row takes the clicked row's new
                // state, so duplicate students flip together. The id is added to or removed from
                // Links.no_request_student once to match.
                val was_selected = arrayList!![position].isIs_selected()
                // was_selected is read before the loop because the clicked row is itself one of
                // the matches. Reading its flag inside the loop would see the new value once i
                // passed position and would flip later duplicates back. For example, if rows 0 and
                // 3 share an id and row 0 is clicked while unselected, both rows become selected.
                for (i in 0..arrayList!!.size-1)
                {
                    if (arrayList!![position].studentId.equals(arrayList!![i].studentId))
                    {
                        if (was_selected)
                        {
                            holder.itemView.findViewById<CheckBox>(R.id.in_batch_check_box).isChecked=false
                            arrayList!![i].setIs_selected(false)
                            if (i == position) Links.no_request_student.remove(arrayList!![position].studentId)

                            Log.e("Seletced_id"," "+arrayList!![position].studentId)
                        }
                        else
                        {
                            holder.itemView.findViewById<CheckBox>(R.id.in_batch_check_box).isChecked=true
                            arrayList!![i].setIs_selected(true)
                            if (i == position) Links.no_request_student.add(arrayList!![position].studentId)
                            Log.e("Seletced_id"," "+arrayList!![position].studentId)
                        }
                    }
                }

                // Rebinds every row so duplicates elsewhere in the list show their new state, not
                // only the clicked row.
                notifyDataSetChanged()
            }
        })


    }


    /**
     * Matching is a case-insensitive substring test on name, then number, then email. For example,
     * the text "ra" keeps a student named Ravi. Empty text copies all of temp_all_data_List into a
     * fresh list.
     */
    fun filter(text: String) {
        val temp = ArrayList<RequestStudList>()
        if (text.length == 0) {
            temp.addAll(temp_all_data_List!!)
            update_list(temp)
            notifyDataSetChanged()
        } else {
            for (d in temp_all_data_List!!) {
                // each entry is added at most once, even if several fields match
                if (d.studentName.toString().toLowerCase().contains(text.toLowerCase())) temp.add(d)
                else if (d.getmStudentNumber().toString().toLowerCase().contains(text.toLowerCase())) temp.add(d)
                else if (d.getmStudentEmail().toString().toLowerCase().contains(text.toLowerCase())) temp.add(d)

            }
            update_list(temp)
            notifyDataSetChanged()
        }
    }


    /**
     * Only swaps the reference; filter notifies the RecyclerView itself afterwards.
     */
    private fun update_list(temp: ArrayList<RequestStudList>) {

        arrayList = temp
    }
}
