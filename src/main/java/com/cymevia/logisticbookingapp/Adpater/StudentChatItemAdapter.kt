/*
 * Shows students as rows with a photo, name, contact number, creation date and a three-column grid
 * of batch names, and narrows the rows by search text. setData must run before the adapter is
 * attached or filter is called, because the item count and filtering use the lists with !!. Two
 * lists are kept: the full list for searching, and the shown list, which filter swaps for a new
 * list so the full list never shrinks. Tapping a row opens either the chat screen or the student
 * detail screen, depending on Type.
 */
package com.cymevia.logisticbookingapp.Adpater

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
import com.zenlero.schoolmanagementsystem.Activity.Chat.ChatActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.StudentDetailActivity
import com.zenlero.schoolmanagementsystem.Adapter.Chat.StudentBatchListItemAdapter
import com.zenlero.schoolmanagementsystem.Network.model.StudentList.StudentListDatum
import com.zenlero.schoolmanagementsystem.R

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

class StudentChatItemAdapter : RecyclerView.Adapter<StudentChatItemAdapter.ViewHolder>() {
    private var arrayList: ArrayList<StudentListDatum>? = null
    private var context: Context? = null
    /**
     * Full unfiltered list. setData points it at the same object as arrayList, and filter only
     * reads it, so every search starts from all students.
     */
    private var temp_all_data_List: ArrayList<StudentListDatum>? = null
    /**
     * Decides what a row tap opens. onBindViewHolder compares it with "0".
     */
    var Type: String = ""

    fun getArrayList(): ArrayList<StudentListDatum>? {
        return arrayList
    }

    fun setArrayList(arrayList: ArrayList<StudentListDatum>?) {
        this.arrayList = arrayList
    }

    fun getTemp_all_data_List(): ArrayList<StudentListDatum>? {
        return temp_all_data_List
    }

    fun setTemp_all_data_List(temp_all_data_List: ArrayList<StudentListDatum>?) {
        this.temp_all_data_List = temp_all_data_List
    }

    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.subadmin_detail_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Throws if neither setData nor setArrayList has supplied a list yet.
        return arrayList!!.size
    }

    fun setData(app_Type: String, app_arrayList: List<StudentListDatum>, app_context: Context) {
        Type = app_Type
        // The cast throws ClassCastException unless the caller passes a real ArrayList, such as
        // one built with arrayListOf.
        arrayList = app_arrayList as ArrayList<StudentListDatum>
        temp_all_data_List = arrayList
        context = app_context
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Adding "" in front turns each field into text, so a null name is shown as "null" instead
        // of throwing.
        Glide.with(context!!)
            .load("" + arrayList!![position].studentProfilePhoto)
            .placeholder(context!!.resources.getDrawable(R.drawable.ic_engineer))
            .into(holder.itemView.findViewById<CircleImageView>(R.id.person_img))
        holder.itemView.findViewById<TextView>(R.id.name_txt).text = "" + arrayList!![position].studentName
        holder.itemView.findViewById<TextView>(R.id.contact_txt).text = "" + arrayList!![position].studentContactNumber
        holder.itemView.findViewById<TextView>(R.id.created_date_txt).text =
            "" + arrayList!![position].mstudentCreatedDate
        // Each row gets its own grid adapter for that student's batches, rebuilt on every bind, so
        // a recycled row never shows another student's batches.
        holder.itemView.findViewById<RecyclerView>(R.id.batch_name_list_rv).layoutManager =
            GridLayoutManager(context, 3)
        holder.itemView.findViewById<RecyclerView>(R.id.batch_name_list_rv).adapter =
            StudentBatchListItemAdapter(arrayList!![position].getmBatchList(), context!!)
        holder.itemView.findViewById<RelativeLayout>(R.id.subadmin_detail_item_rel)
            .setOnClickListener(object : View.OnClickListener {
                // Type "0" opens a chat with the student, anything else opens the student's details
                override fun onClick(view: View?) {
                    if (Type.equals("0")) {
                        val intent = Intent(context, ChatActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // position was captured when the row was bound, so it indexes the list
                        // shown at that time. user_type "4" is a fixed value passed to the chat
                        // screen.
                        intent.putExtra("user_id", "" + arrayList!![position].studentId)
                        intent.putExtra("user_name", "" + arrayList!![position].studentName)
                        intent.putExtra("user_no", "" + arrayList!![position].studentContactNumber)
                        intent.putExtra("user_type", "4")
                        context!!.startActivity(intent)
                    } else {
                        val intent = Intent(context, StudentDetailActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Sends the row's index in the shown list as a string. After a search this
                        // can differ from the student's index in the full list.
                        intent.putExtra("position", "" + position)
                        context!!.startActivity(intent)
                    }
                }
            })
    }

    //Filter Function
    fun filter(text: String) {
        val temp = ArrayList<StudentListDatum>()
        // Empty text skips matching and restores a fresh copy of all students, so clearing the
        // search box shows everyone again. Both branches build a new list, so arrayList no longer
        // shares the full list's object after filtering.
        if (text.length == 0) {
            temp.addAll(temp_all_data_List!!)
            update_list(temp)
            notifyDataSetChanged()
        } else {
            // Matching ignores case (default locale) and checks for a substring of the contact
            // number and of the name. A student matching both is added twice: text "9" against
            // name "A9" and number "98" gives two rows.
            for (element in temp_all_data_List!!) {
                //match on contact number
                if (element.studentContactNumber.toString().lowercase(Locale.getDefault()).contains(text.lowercase(
                        Locale.getDefault()))) {
                    temp.add(element)
                }
                //match on name
                if (element.studentName.toString().lowercase(Locale.getDefault()).contains(text.lowercase(
                        Locale.getDefault()))) {
                    temp.add(element)
                }
            }
            update_list(temp)
            notifyDataSetChanged()
        }
    }

    //replaces the displayed list
    private fun update_list(temp: ArrayList<StudentListDatum>) {
        arrayList = temp
    }
}
