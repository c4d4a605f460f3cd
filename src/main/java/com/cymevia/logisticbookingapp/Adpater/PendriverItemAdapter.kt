/*
 * Shows a list of batches as cards and lets the user filter them by text. set_Data must be called
 * first. It stores the list and the context, which is used for inflating rows, loading images and
 * starting screens. It also keeps a second reference to the full list. filter builds a new list
 * from that full list and shows it in place of the old one. Row positions therefore refer to the
 * filtered list, and the edit button maps them back to the full list.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Activity.Batch.AddBatchClassActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchClassActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchStudentListActivity
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.PenDriveBatchListData
import com.zenlero.schoolmanagementsystem.R
import java.util.Locale

class PendriverItemAdapter : RecyclerView.Adapter<PendriverItemAdapter.ViewHolder>() {

    /**
     * The rows shown now. After filter runs, this is a new list holding a subset of the items.
     */
    var arrayList: ArrayList<PenDriveBatchListData>? = null
    /**
     * The full set of items, which filter always reads from.
     */
    var temp_all_data_List: ArrayList<PenDriveBatchListData>? = null

    var context: Context? = null


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Inflates with the stored context, which stays null until set_Data runs.
         */
        val view = LayoutInflater.from(context).inflate(R.layout.batch_detail_item_layout, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Throws if set_Data has not been called yet.
        return arrayList!!.size
    }

    fun set_Data(app_arrayList: List<PenDriveBatchListData>, app_context: Context) {
        // The cast only succeeds if the caller passes an ArrayList at runtime; any other List type
        // throws ClassCastException.
        arrayList = app_arrayList as ArrayList<PenDriveBatchListData>
        // This is the same list object as arrayList, not a copy. It stays the full set because
        // filter replaces arrayList instead of changing its contents.
        temp_all_data_List = arrayList
        context = app_context
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // A null banner becomes the text "null" through the string concatenation. The placeholder
        // shows while the image loads.
        Glide.with(context!!).load("" + arrayList!![position].bannerImage)
            .placeholder(context!!.resources.getDrawable(R.drawable.defaul_bg))
            .into(holder.itemView.findViewById<ImageView>(R.id.batch_class_img))
        holder.itemView.findViewById<TextView>(R.id.batch_class_txt).text =
            "" + arrayList!![position].batchName
        holder.itemView.findViewById<TextView>(R.id.free_paid_txt).text =
            "" + arrayList!![position].batchType

        // The same button gets a new label here and, below, opens the edit screen.
        holder.itemView.findViewById<Button>(R.id.btn_view_batch).text = "Edit Batch"

        holder.itemView.findViewById<Button>(R.id.btn_show_student).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(context, BatchStudentListActivity::class.java)
                // Lets the activity start from a context that may not be an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("Batch_id", "" + arrayList!![position].batchId)
                intent.putExtra("Batch_Amount", "" + arrayList!![position].batchOfferPrice)
                intent.putExtra("Edit", "yes")
                context!!.startActivity(intent)
            }
        })
        holder.itemView.findViewById<Button>(R.id.btn_view_batch).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // Example for the index sent below: the full list [A, B, C] is filtered to [C], so
                // the tapped row has position 0 and indexOf gives 2. indexOf returns the first
                // element equal to the row's item.
                val intent = Intent(context, AddBatchClassActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The index in the full list (Links.pendrive_Temp_batch_list), which the edit screen
                // reads.
                intent.putExtra("position", "" + temp_all_data_List!!.indexOf(arrayList!![position]))
                intent.putExtra("Edit", "yes")
                intent.putExtra("type", "1")
                context!!.startActivity(intent)
            }
        })
        holder.itemView.findViewById<ImageView>(R.id.batch_class_img).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // Only a BatchClassActivity host can show the full image; in any other context the
                // tap does nothing.
                if (context is BatchClassActivity) {
                    (context as BatchClassActivity).open_full_img(arrayList!![position].bannerImage)
                }
            }
        })
    }

    // Filters the list by batch name or batch type
    fun filter(text: String) {
        val temp: ArrayList<PenDriveBatchListData> = ArrayList<PenDriveBatchListData>()
        // Empty text restores every item, as a new list copied from the full set.
        if (text.length == 0) {
            temp.addAll(temp_all_data_List!!)
            update_list(temp)
            notifyDataSetChanged()
        } else {
            for (d in temp_all_data_List!!) {
                // Case-insensitive substring match, where a null name becomes "null" through
                // toString. The else-if adds an item at most once, even when both name and type
                // match. Example: "PAID" lowercases to "paid" and matches both the types "Paid"
                // and "Unpaid".
                if (d.batchName.toString().lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))
                ) {
                    temp.add(d)
                } else if (d.batchType.toString().lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))
                ) {
                    temp.add(d)
                }
            }
            update_list(temp)
            notifyDataSetChanged()
        }
    }

    private fun update_list(temp: ArrayList<PenDriveBatchListData>) {
        // Only the displayed list changes and temp_all_data_List is untouched, so each filter call
        // starts again from the full set.
        arrayList = temp
    }
}
