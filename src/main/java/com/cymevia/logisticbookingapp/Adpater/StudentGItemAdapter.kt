/*
 * Shows a fixed list of batch students with a photo, name and contact number. Tapping a row opens
 * the group chat screen with that student's details. The list and context come from the
 * constructor and are never replaced, so the item count stays the size of that list.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Activity.GroupChat.ChatGActivity
import com.zenlero.schoolmanagementsystem.Network.model.BatchStudent.StudentListDatum
import com.zenlero.schoolmanagementsystem.R

import de.hdodenhof.circleimageview.CircleImageView

class StudentGItemAdapter(private var arrayList: List<StudentListDatum>, context: Context) :
    RecyclerView.Adapter<StudentGItemAdapter.ViewHolder>() {
    /**
     * Set from the constructor parameter in init. Inflation, Glide and startActivity all use it.
     */
    private val context: Context

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    init {
        this.context = context

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context!!).inflate(R.layout.subadmin_detail_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context)
            .load("" + arrayList!![position].studentProfilePhoto)
            .placeholder(context.resources.getDrawable(R.drawable.ic_engineer))
            .into(holder.itemView.findViewById<CircleImageView>(R.id.person_img))
        holder.itemView.findViewById<TextView>(R.id.name_txt).text = "" + arrayList!![position].studentName
        holder.itemView.findViewById<TextView>(R.id.contact_txt).text = "" + arrayList!![position].studentContactNumber
        holder.itemView.findViewById<RelativeLayout>(R.id.subadmin_detail_item_rel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity, such as an application context.
                    val intent = Intent(context, ChatGActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Each value has "" added in front, so a null becomes the text "null".
                    // position is the one captured at bind time, and user_type "1" is a fixed
                    // value for the chat screen.
                    intent.putExtra("user_id", "" + arrayList!![position].studentId)
                    intent.putExtra("user_name", "" + arrayList!![position].studentName)
                    intent.putExtra("user_no", "" + arrayList!![position].studentContactNumber)
                    intent.putExtra("user_type", "1")
                    context.startActivity(intent)
                }
            })
    }
}
