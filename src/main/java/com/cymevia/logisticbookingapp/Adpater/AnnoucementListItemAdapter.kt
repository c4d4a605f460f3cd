package com.cymevia.logisticbookingapp.Adpater

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Activity.MSG.MSGListActivity
import com.zenlero.schoolmanagementsystem.Network.model.AnnouncementList.AnnouncementDatum
import com.zenlero.schoolmanagementsystem.R

/**
 * Lists announcements. When user_type is "4" (a student) the rows are read-only; any other user
 * gets Edit, which opens the host's sheet in edit mode with the row's id, title and text (the
 * sheet also offers delete).
 */
class AnnoucementListItemAdapter(
    var user_type: String,
    private var arrayList: List<AnnouncementDatum>,
    private val context: Context
) : RecyclerView.Adapter<AnnoucementListItemAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.announcement_item_layout, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        holder.itemView.findViewById<TextView>(R.id.announcement_title_txt).text =
            "" + arrayList[position].announcementTitle
        holder.itemView.findViewById<TextView>(R.id.announcement_desc_txt).text =
            "" + arrayList[position].announcementDescription

        // Both branches set the visibility because rows are recycled.
        if (user_type == "4") {
            holder.itemView.findViewById<TextView>(R.id.edit_announcement_txt).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.edit_announcement_txt).visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.edit_announcement_txt).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // Editing happens only in the announcement screen, which owns the sheet. A missing
                // field is passed as "" so the sheet never shows the text "null".
                if (context is MSGListActivity) {
                    context.add_announcement_dialogbox(
                        true,
                        arrayList[position].announcementId ?: "",
                        arrayList[position].announcementTitle ?: "",
                        arrayList[position].announcementDescription ?: ""
                    )
                }
            }
        })
    }
}
