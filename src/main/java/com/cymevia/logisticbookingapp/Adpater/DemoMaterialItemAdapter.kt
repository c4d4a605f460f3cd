/*
 * Binds each study material row and wires four taps: download, open, delete and edit. One string,
 * studyMaterialFileType, steers three separate choices: the icon, the download helper and the
 * viewer. Each choice tests its own set of values, so a new or renamed type must be checked in all
 * three. For example, "video link" gets the video icon, the video download and the player, while
 * "Photo" gets the gallery icon, the image download and the material viewer. Delete and edit hand
 * the work to other screens and never change the list held here.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Activity.Batch.FreeStudyMaterialActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.ViewBatchActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.zenlero.schoolmanagementsystem.R

/**
 * Shows every free (demo) study material row of a batch, whatever its type, on the batch page.
 * Demo material is free, so a tap always opens it. user_type "4" rows hide edit and delete.
 */
open class DemoMaterialItemAdapter(
    var user_type: String,
    private var arrayList: List<StudyMaterialList>,
    private val context: Context
) : RecyclerView.Adapter<DemoMaterialItemAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.study_material_item_t_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The list passed in is never replaced or changed here, so the count changes only with a
        // new adapter.
        return arrayList.size
    }

    /**
     * Listeners are replaced on every bind, so each one reads the position from the most recent
     * bind of this holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Both branches set visibility because row views are recycled.
        if (user_type == "4") {
            // The listeners further down are still set on these icons, but a gone view takes no
            // taps.
            holder.itemView.findViewById<ImageView>(R.id.delete_icon).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.edit_icon).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.delete_icon).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.edit_icon).visibility = View.VISIBLE
        }

        // The icon tells the type: photo, file, audio, and the video icon for the rest.
        if (arrayList[position].studyMaterialFileType == "photo" ||
            arrayList[position].studyMaterialFileType == "Photo") {
            // Only the icon test accepts both "photo" and "Photo". The download and open tests
            // below fall to their default branches for either spelling.
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_gallery)).into(holder.itemView.findViewById(R.id.img_icon))
        } else if (arrayList[position].studyMaterialFileType == "file") {
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_pdf_file)).into(holder.itemView.findViewById(R.id.img_icon))
        } else if (arrayList[position].studyMaterialFileType == "audio") {
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_headphones)).into(holder.itemView.findViewById(R.id.img_icon))
        } else {
            // Reached by "video link", "video", and any other or null type.
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_youtube)).into(holder.itemView.findViewById(R.id.img_icon))
        }
        // A null field shows as the text "null", because a string template turns null into that
        // word.
        holder.itemView.findViewById<TextView>(R.id.material_id).text = "${arrayList[position].studyMaterialId}"
        holder.itemView.findViewById<TextView>(R.id.folder_name).text = "${arrayList[position].studyMaterialName}"
        holder.itemView.findViewById<TextView>(R.id.date_name).text = "${arrayList[position].mStudyMaterialCreatedDate}"
        // The gradient placeholder stays in view until the thumbnail loads.
        Glide.with(context).load(arrayList[position].mStudyMaterialFileThumbnail).placeholder(
            context.resources.getDrawable(R.drawable.grdient_primary_color)
        ).into(holder.itemView.findViewById(R.id.thumbnail_img))

        holder.itemView.findViewById<ImageView>(R.id.download_img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The download kind follows the type, as on the study material screen.
                if (context is Activity) {
                    // Runs only when the host is an Activity; with any other context the tap does
                    // nothing. A null file or name becomes the text "null".
                    val file = "" + arrayList[position].studyMaterialFile
                    val name = "" + arrayList[position].studyMaterialName
                    if (arrayList[position].studyMaterialFileType == "file") {
                        Links.download_pdf(context, file, name)
                    } else if (arrayList[position].studyMaterialFileType == "video link") {
                        Links.download_youtubevideo(context, file, name)
                    } else if (arrayList[position].studyMaterialFileType == "audio") {
                        Links.download_audiofile(context, file, name)
                    } else {
                        // The default covers "photo", "Photo", "video" and any other type, all
                        // downloaded as images.
                        Links.download_images(context, file, name)
                    }
                }
            }
        })
        holder.itemView.findViewById<RelativeLayout>(R.id.batch_class_cv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Videos open in the player, files in the PDF viewer, anything else (photos,
                // audio) in the material viewer.
                if (arrayList[position].studyMaterialFileType == "video link" ||
                    arrayList[position].studyMaterialFileType == "video") {
                    // Only this branch matches both "video link" and "video". The player gets the
                    // link, type and name but no Page_type.
                    val intent = Intent(context, PlayerActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                    intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                    intent.putExtra("Header", arrayList[position].studyMaterialName)
                    context.startActivity(intent)
                } else if (arrayList[position].studyMaterialFileType == "file") {
                    // NEW_TASK is set on all three viewer launches, so they can start from a
                    // context that is not an Activity.
                    val intent = Intent(context, OpenPDFFileActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                    intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                    intent.putExtra("Header", arrayList[position].studyMaterialName)
                    intent.putExtra("Page_type", "server")
                    context.startActivity(intent)
                } else {
                    // Photos and audio both come here, so audio opens in the material viewer, not
                    // in a player.
                    val intent = Intent(context, MaterialShowActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                    intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                    intent.putExtra("Header", arrayList[position].studyMaterialName)
                    intent.putExtra("Page_type", "server")
                    context.startActivity(intent)
                }
            }
        })
        holder.itemView.findViewById<ImageView>(R.id.delete_icon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Delete does nothing unless the adapter is hosted in the batch page.
                if (context is ViewBatchActivity) {
                    // The id is sent as a string. Removing the row is up to the host, since this
                    // adapter keeps its list unchanged.
                    context.api_calling_for_delete_study_material(
                        "" + arrayList[position].studyMaterialId
                    )
                }
            }
        })
        holder.itemView.findViewById<ImageView>(R.id.edit_icon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The same screen the batch page opens to add demo material, here in edit mode.
                val intent = Intent(context, FreeStudyMaterialActivity::class.java)
                // Every extra is a string, so position 3 is sent as "3". Unlike the viewer
                // launches, no NEW_TASK flag is set.
                intent.putExtra("material_id", "${arrayList[position].studyMaterialId}")
                intent.putExtra("position", "${position}")
                intent.putExtra("type", "0")
                intent.putExtra("is_edit", "yes")
                context.startActivity(intent)
            }
        })
    }

    /**
     * Holds no view references, so every bind looks its views up again with findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
}
