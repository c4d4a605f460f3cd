/*
 * Shows homework entries as rows with a title and description, and routes taps by user_type. For
 * user_type "4", the delete control is hidden and viewing opens the upload screen. For any other
 * value, viewing opens the student list and deleting asks a HomeWorkListActivity host to confirm.
 * The file control opens a PDF viewer only when the entry's file type is "file", and an image
 * viewer otherwise. The view action takes its homework id from Links.pervious_hw_list rather than
 * from this adapter's list, so both must hold the same entries in the same order.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.zenlero.schoolmanagementsystem.Activity.HomeWork.StudentListHWActivity
import com.zenlero.schoolmanagementsystem.Activity.HomeWork.StudentUploadHWActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.HomeWorkList.HomeworkDatum
import com.zenlero.schoolmanagementsystem.R

/**
 * The list and context come in at construction, so the adapter is usable at once. user_type is
 * compared as a string.
 */
class PerviousHWListItemAdapter(
    var user_type: String,
    private var arrayList: List<HomeworkDatum>,
    private val context: Context
) : RecyclerView.Adapter<PerviousHWListItemAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.pervious_hw_item_layout, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // Null fields show as "null" because of the string concatenation.
        holder.itemView.findViewById<TextView>(R.id.topic_name_txt).text =
            "" + arrayList[position].khcHomeworkTitle
        holder.itemView.findViewById<TextView>(R.id.topic_desc_txt).text =
            "" + arrayList[position].khcDescription

        // Visibility is only ever set to GONE and never set back. user_type is the same for every
        // row, so no recycled view needs it reset.
        if (user_type == "4") {
            holder.itemView.findViewById<TextView>(R.id.delete_img).visibility = View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.view_img).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (user_type == "4") {
                    val intent = Intent(context, StudentUploadHWActivity::class.java)
                    // The !! throws if the entry in Links.pervious_hw_list at this position is
                    // null. The "" prefix makes the id go out as a String.
                    intent.putExtra("Home_id", "" + Links.pervious_hw_list.get(position)!!.khcHomewWorkId)
                    intent.putExtra("Home_type", "previous")
                    // Lets the activity start from a context that may not be an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, StudentListHWActivity::class.java)
                    intent.putExtra("Home_id", "" + Links.pervious_hw_list.get(position)!!.khcHomewWorkId)
                    intent.putExtra("Home_type", "previous")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
        })
        holder.itemView.findViewById<TextView>(R.id.file_img).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // equals on a null file type gives false, so entries with no type go to the image
                // viewer branch.
                if (arrayList[position].khcFileType.equals("file")) {
                    val intent = Intent(context, OpenPDFFileActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Url_link", arrayList[position].khcHomeWorkFile)
                    intent.putExtra("File_Type", arrayList[position].khcFileType)
                    intent.putExtra("Header", arrayList[position].khcHomeworkTitle)
                    // Only this branch passes Page_type "server".
                    intent.putExtra("Page_type", "server")
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, MaterialShowActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Url_link", arrayList[position].khcHomeWorkFile)
                    // File_Type is always "photo" here, whatever the entry's own type was.
                    intent.putExtra("File_Type", "photo")
                    intent.putExtra("Header", arrayList[position].khcHomeworkTitle)
                    context.startActivity(intent)
                }
            }
        })

        holder.itemView.findViewById<TextView>(R.id.delete_img).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // The branch is empty, so for user_type "4" a tap on delete does nothing, matching
                // the hidden control.
                if (user_type == "4") {
                } else {
                    // context is a val, so this check smart-casts it and delete_app_dilogbox can
                    // be called directly. In any other host the tap does nothing.
                    if (context is HomeWorkListActivity) {
                        context.delete_app_dilogbox(
                            context.resources.getString(R.string.lbl_delete_mes),
                            arrayList[position].khcHomewWorkId
                        )
                    }
                }
            }
        })
    }

}
