/*
 * Shows a list of StudyMaterialList entries as RecyclerView rows built from
 * study_material_item_t_layout. Each row gets an icon chosen by file type, a Glide-loaded
 * thumbnail and four click handlers. Row taps open PlayerActivity for "video link" and "video"
 * entries and MaterialShowActivity for the rest. Download and delete are handed to the hosting
 * StudyMaterialTActivity, and edit opens ActivityStudyMaterial. The folder ids, type,
 * purchase_status and user_type come in through the constructor, and every bind and click reads
 * them, so they act as shared state for all rows.
 */
package com.zenlero.schoolmanagementsystem.Adapter.StudyMaterial

import android.annotation.SuppressLint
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
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.ActivityStudyMaterial
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialTActivity
import com.zenlero.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.zenlero.schoolmanagementsystem.R

/**
 * The string properties are forwarded unchanged into the edit intent, while user_type and
 * purchase_status decide which actions a row offers. arrayList is the backing data, and each
 * adapter position indexes straight into it.
 */
class StudyMaterialItemTAdapter(
    var type: String,
    var batch_id: String,
    var chapter_id: String,
    var folder_id: String,
    var sub_folder_id: String,
    var sub_sub_folder_id: String,
    var folder_path: String,
    var purchase_status: String,
    var user_type: String,
    private var arrayList: List<StudyMaterialList>,
    private val context: Context,
) : RecyclerView.Adapter<StudyMaterialItemTAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent is
        // passed only so the layout params resolve.
        val view =
            LayoutInflater.from(context).inflate(R.layout.study_material_item_t_layout, parent, false)
        return ViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        // An empty list yields zero rows and onBindViewHolder is never called.
        return arrayList.size
    }


    /**
     * Views are looked up with findViewById on every bind because ViewHolder keeps no references.
     * Each listener captures the position given at bind time and reads arrayList at that index
     * when tapped.
     */
    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Edit and delete actions are hidden for user type "4"
        if (user_type == "4"){
            holder.itemView.findViewById<ImageView>(R.id.delete_icon).visibility=View.GONE
            holder.itemView.findViewById<ImageView>(R.id.edit_icon).visibility=View.GONE
        }
        else{
            holder.itemView.findViewById<ImageView>(R.id.delete_icon).visibility=View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.edit_icon).visibility=View.VISIBLE
        }

        // Only "photo" and "Photo" match case-insensitively. For example, "video", a null type, or
        // any unknown string falls through to the final else and gets the same ic_youtube icon as
        // "video link".
        if (arrayList[position].studyMaterialFileType == "photo" ||
            arrayList[position].studyMaterialFileType == "Photo"){
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_gallery)).into(holder.itemView.findViewById(R.id.img_icon))
        }
        else if (arrayList[position].studyMaterialFileType == "file"){
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_pdf_file)).into(holder.itemView.findViewById(R.id.img_icon))
        }
        else if (arrayList[position].studyMaterialFileType == "audio"){
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_headphones)).into(holder.itemView.findViewById(R.id.img_icon))
        }
        else if (arrayList[position].studyMaterialFileType == "video link"){
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_youtube)).into(holder.itemView.findViewById(R.id.img_icon))
        }
        else{
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_youtube)).into(holder.itemView.findViewById(R.id.img_icon))
        }
        // String templates render a null field as the text "null" instead of leaving the view
        // empty.
        holder.itemView.findViewById<TextView>(R.id.material_id).text="${arrayList[position].studyMaterialId}"
        holder.itemView.findViewById<TextView>(R.id.folder_name).text="${arrayList[position].studyMaterialName}"
        holder.itemView.findViewById<TextView>(R.id.date_name).text="${arrayList[position].mStudyMaterialCreatedDate}"
        // The gradient placeholder fills thumbnail_img until Glide finishes loading the thumbnail.
        Glide.with(context).load(arrayList[position].mStudyMaterialFileThumbnail).placeholder(
            context.resources.getDrawable(
            R.drawable.grdient_primary_color
        )).into(holder.itemView.findViewById(R.id.thumbnail_img))
        // The context is cast to StudyMaterialTActivity without a check. All three fields use !!,
        // so a null file, type or name throws when the icon is tapped, not when the row is bound.
        holder.itemView.findViewById<ImageView>(R.id.download_img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (context as StudyMaterialTActivity).download(arrayList[position].studyMaterialFile!!,arrayList[position].studyMaterialFileType!!,
                    arrayList[position].studyMaterialName!!
                )
            }
        })
        // For user type "4", a tap opens something only when purchase_status is "true" or "". For
        // example, user_type "4" with purchase_status "false" does nothing. Every other user type
        // skips the purchase check. Inside each allowed branch the routing is the same: "video
        // link" and "video" go to PlayerActivity, and all other types go to MaterialShowActivity.
        holder.itemView.findViewById<RelativeLayout>(R.id.batch_class_cv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (user_type == "4"){
                    if (purchase_status == "true"){
                        if (arrayList[position].studyMaterialFileType == "video link") {
                            val intent = Intent(context, PlayerActivity::class.java)
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even if the
                            // adapter was given a non-Activity context.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // PlayerActivity receives the same three extras, Url_link, File_Type
                            // and Header, for both video kinds.
                            intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                            intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                            intent.putExtra("Header", arrayList[position].studyMaterialName)
                            context.startActivity(intent)
                        }

                        else if (arrayList[position].studyMaterialFileType == "video") {
                            val intent = Intent(context, PlayerActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                            intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                            intent.putExtra("Header", arrayList[position].studyMaterialName)
                            context.startActivity(intent)
                        }
                        else{
                            val intent = Intent(context, MaterialShowActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                            intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                            intent.putExtra("Header", arrayList[position].studyMaterialName)
                            // Page_type "server" is added only on the MaterialShowActivity path
                            // and is never sent to PlayerActivity.
                            intent.putExtra("Page_type", "server")
                            context.startActivity(intent)
                        }
                    }
                    else if (purchase_status == ""){
                        if (arrayList[position].studyMaterialFileType == "video link") {
                            val intent = Intent(context, PlayerActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                            intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                            intent.putExtra("Header", arrayList[position].studyMaterialName)
                            context.startActivity(intent)
                        }

                        else if (arrayList[position].studyMaterialFileType == "video") {
                            val intent = Intent(context, PlayerActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                            intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                            intent.putExtra("Header", arrayList[position].studyMaterialName)
                            context.startActivity(intent)
                        }
                        else{
                            val intent = Intent(context, MaterialShowActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                            intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                            intent.putExtra("Header", arrayList[position].studyMaterialName)
                            intent.putExtra("Page_type", "server")
                            context.startActivity(intent)
                        }
                    }
                }

                else{
                    if (arrayList[position].studyMaterialFileType == "video link") {
                        val intent = Intent(context, PlayerActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        intent.putExtra("Header", arrayList[position].studyMaterialName)
                        context.startActivity(intent)
                    }

                    else if (arrayList[position].studyMaterialFileType == "video") {
                        val intent = Intent(context, PlayerActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        intent.putExtra("Header", arrayList[position].studyMaterialName)
                        context.startActivity(intent)
                    }
                    else{
                        val intent = Intent(context, MaterialShowActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        intent.putExtra("Header", arrayList[position].studyMaterialName)
                        intent.putExtra("Page_type", "server")
                        context.startActivity(intent)
                    }
                }

            }
        })
        holder.itemView.findViewById<ImageView>(R.id.delete_icon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The delete call is made only when the context really is a
                // StudyMaterialTActivity, so with any other context the tap is silently ignored. A
                // null studyMaterialId still throws through !!.
                if (context is StudyMaterialTActivity) {
                    context.api_calling_for_delete_study_materil(
                        arrayList[position].studyMaterialId!!
                    )
                }
            }
        })
        holder.itemView.findViewById<ImageView>(R.id.edit_icon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This intent carries no NEW_TASK flag, unlike the row-tap intents, so it relies
                // on the context being able to start activities directly.
                val intent = Intent(context, ActivityStudyMaterial::class.java)
                // Each id is wrapped in a template, so the receiver gets String extras even for
                // values that are numeric.
                intent.putExtra("Batch_id","${batch_id}")
                intent.putExtra("Chapter_id","${chapter_id}")
                intent.putExtra("Folder_id","${folder_id}")
                intent.putExtra("Subfolder_id","${sub_folder_id}")
                intent.putExtra("SubSubfolder_id","${sub_sub_folder_id}")
                intent.putExtra("material_id","${arrayList[position].studyMaterialId}")
                // The position is sent as a String along with is_edit "true" and the material id.
                // The receiver has to parse it if it needs a number.
                intent.putExtra("position","${position}")
                intent.putExtra("is_edit","true")
                intent.putExtra("type","${type}")
                context.startActivity(intent)
            }
        })
    }

    /**
     * The holder stores only the root view, so every child lookup happens in onBindViewHolder and
     * its listeners.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }
}
