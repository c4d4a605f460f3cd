/*
 * Lists homework items, each with a title and description and three actions: view, edit and open
 * the attached file. user_type decides whether the edit action is shown and which screen the view
 * action opens. The value "4" gets the upload screen and no edit button, while any other value
 * gets the student list screen with editing. Each action starts an activity from the supplied
 * context and passes the homework id, file link or title as string extras.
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

import com.zenlero.schoolmanagementsystem.Activity.HomeWork.AddHomeWorkActivity
import com.zenlero.schoolmanagementsystem.Activity.HomeWork.StudentListHWActivity
import com.zenlero.schoolmanagementsystem.Activity.HomeWork.StudentUploadHWActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.HomeWorkList.HomeworkDatum
import com.zenlero.schoolmanagementsystem.R

class RunningHWListItemAdapter(
    var user_type: String,
    private var arrayList: List<HomeworkDatum>,
    private val context: Context
) : RecyclerView.Adapter<RunningHWListItemAdapter.ViewHolder>() {



    /**
     * Holds no view references; each child is found by id every time a row is bound.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.running_hw_item_layout, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Visibility is set in both branches because recycled views would otherwise keep the
        // previous row's state.
        if (user_type.equals("4"))
        {
            holder.itemView.findViewById<TextView>(R.id.edit_img).visibility=View.GONE
        }
        else
        {
            holder.itemView.findViewById<TextView>(R.id.edit_img).visibility=View.VISIBLE
        }

        holder.itemView.findViewById<TextView>(R.id.topic_name_txt).setText(""+arrayList.get(position).khcHomeworkTitle)
        holder.itemView.findViewById<TextView>(R.id.topic_desc_txt).setText(""+arrayList.get(position).khcDescription)

        holder.itemView.findViewById<TextView>(R.id.view_img).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The id comes from Links.running_hw_list at this position, not from arrayList.
                // That list must be in the same order as this adapter's items for the right
                // homework to open.
                if (user_type.equals("4"))
                {
                    val intent = Intent(context, StudentUploadHWActivity::class.java)
                    intent.putExtra("Home_id", "" + Links.running_hw_list.get(position).khcHomewWorkId)
                    intent.putExtra("Home_type", "previous")
                    // context is typed as a plain Context, and starting an activity from a
                    // non-Activity context requires this flag.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                else
                {
                    val intent = Intent(context, StudentListHWActivity::class.java)
                    intent.putExtra("Home_id", "" + Links.running_hw_list.get(position).khcHomewWorkId)
                    intent.putExtra("Home_type", "running")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }

            }

        })


        holder.itemView.findViewById<TextView>(R.id.edit_img).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Reachable only for user types other than "4", because the button is hidden for
                // them. Sends the id with the "running" type and Is_Edit set to "yes".
                val intent = Intent(context, AddHomeWorkActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("Home_id", "" + arrayList.get(position).khcHomewWorkId)
                intent.putExtra("Home_type", "running")
                intent.putExtra("Is_Edit", "yes")
                context.startActivity(intent)
            }
        })


        holder.itemView.findViewById<TextView>(R.id.file_view_img).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the exact value "file" opens the document viewer with Page_type "server".
                // Any other type, null included, goes to the image screen with File_Type fixed to
                // "photo".
                if (arrayList.get(position).khcFileType.equals("file"))
                {
                    val intent = Intent(context, OpenPDFFileActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Url_link", arrayList.get(position).khcHomeWorkFile)
                    intent.putExtra("File_Type", arrayList.get(position).khcFileType)
                    intent.putExtra("Page_type", "server")
                    intent.putExtra("Header", arrayList.get(position).khcHomeworkTitle)
                    context.startActivity(intent)
                }
                else
                {
                    val intent = Intent(context, MaterialShowActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Url_link", arrayList.get(position).khcHomeWorkFile)
                    intent.putExtra("File_Type", "photo")
                    intent.putExtra("Header", arrayList.get(position).khcHomeworkTitle)
                    context.startActivity(intent)
                }
            }

        })


    }



}
