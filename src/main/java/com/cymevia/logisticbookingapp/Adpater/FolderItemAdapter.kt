package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialTActivity
import com.zenlero.schoolmanagementsystem.Network.model.FolderList.FolderListDatum
import com.zenlero.schoolmanagementsystem.R

/**
 * Shows the folders (subjects) of one batch as a strip of chips, the chosen one coloured. A tap
 * marks that folder as the only selected one in the shared list (the study material screen reads
 * the mark back) and hands its id to the host, which shows that folder's videos and notes. The
 * batch, chapter and sub-folder ids and the user type the host passes are not needed here.
 */
class FolderItemAdapter(
    private var arrayList: List<FolderListDatum>,
    batch_id: String,
    chapter_id: String,
    sub_folder_id: String,
    sub_sub_folder_id: String,
    private val context: Context,
    user_type: String
) : RecyclerView.Adapter<FolderItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.folder_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.folder_name_txt).text = "" + arrayList[position].folderName

        // Both branches set the colours because rows are recycled.
        if (arrayList[position].isIs_selected()) {
            holder.itemView.findViewById<RelativeLayout>(R.id.folder_item_rel).setBackgroundColor(Color.parseColor("#1E88E5"))
            holder.itemView.findViewById<TextView>(R.id.folder_name_txt).setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.itemView.findViewById<RelativeLayout>(R.id.folder_item_rel).setBackgroundColor(Color.parseColor("#EEEEEE"))
            holder.itemView.findViewById<TextView>(R.id.folder_name_txt).setTextColor(Color.parseColor("#000000"))
        }

        holder.itemView.findViewById<RelativeLayout>(R.id.folder_item_rel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The mark is set before the host reloads, because the reload reads it to know
                // the current folder.
                for (i in 0..arrayList.size - 1) {
                    arrayList[i].setIs_selected(i == position)
                }
                notifyDataSetChanged()
                if (context is StudyMaterialTActivity) {
                    context.set_data_folder_wisa("" + arrayList[position].folderId)
                }
            }
        })
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
}
