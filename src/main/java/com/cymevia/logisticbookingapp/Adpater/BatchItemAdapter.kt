/*
 * Lists BatchListDatum entries as cards with a banner image, name and type, and narrows them by a
 * text query. set_Data must be called before the adapter is used, because it supplies the full
 * list, the shown list and the context, which the other methods dereference with !!. filter builds
 * a new list from the full one and swaps it in as the shown list, so the full list stays whole for
 * later queries. The card buttons open the student list or the edit screen, with extras taken from
 * the shown item.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Activity.Batch.AddBatchClassActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchClassActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchStudentListActivity
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.zenlero.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.batch_detail_item_layout.view.*

class BatchItemAdapter : RecyclerView.Adapter<BatchItemAdapter.ViewHolder>() {
    // The rows currently shown; null until set_Data, replaced by each filter call.
    var arrayList: ArrayList<BatchListDatum>? = null
    // The unfiltered list that every filter call starts from.
    var temp_all_data_List: ArrayList<BatchListDatum>? = null
    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.batch_detail_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList!!.size
    }

    fun set_Data(app_arrayList: List<BatchListDatum>, app_context: Context) {
        // The cast needs the passed list to be an ArrayList at runtime; afterwards both fields
        // refer to the same list object until filter assigns a new one.
        arrayList = app_arrayList as ArrayList<BatchListDatum>
        temp_all_data_List = arrayList
        context = app_context
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context!!)
            .load("" + arrayList!![position].bannerImage)
            .placeholder(context!!.resources.getDrawable(R.drawable.defaul_bg))
            .into(holder.itemView.batch_class_img)
        holder.itemView.batch_class_txt.text = "" + arrayList!![position].batchName
        holder.itemView.free_paid_txt.text = "" + arrayList!![position].batchType
        holder.itemView.btn_view_batch.text = "Edit Batch"
        holder.itemView.btn_show_student.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {


                val intent = Intent(context, BatchStudentListActivity::class.java)
                // Needed because the stored context may not be an Activity, and starting an
                // activity from a non-activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("Batch_id", "" + arrayList!![position].batchId)
                intent.putExtra("Batch_Amount", "" + arrayList!![position].batchOfferPrice)
                intent.putExtra("Edit", "yes")
                context!!.startActivity(intent)
            }
        })
        holder.itemView.btn_view_batch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                val intent = Intent(context, AddBatchClassActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The index in the full list (Links.Temp_batch_list), which the edit screen reads.
                intent.putExtra("position", "" + temp_all_data_List!!.indexOf(arrayList!![position]))
                intent.putExtra("Edit", "yes")
                context!!.startActivity(intent)
            }
        })

        holder.itemView.batch_class_img.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Only a BatchClassActivity host can show the banner full size; taps in any other
                // host do nothing.
                if (context is BatchClassActivity) {
                    (context as BatchClassActivity).open_full_img(arrayList!![position].bannerImage)
                }

            }
        })
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    )

    fun filter(text: String) {
        val temp = ArrayList<BatchListDatum>()
        /**
         * An empty query copies the whole full list, which brings back every batch.
         */
        if (text.length == 0) {
            temp.addAll(temp_all_data_List!!)
            update_list(temp)
            notifyDataSetChanged()
        } else {
            // The match is case-insensitive on batchName or batchType, and the else-if keeps an
            // item that matches both from being added twice; for example, the query "pa" keeps a
            // batch named "Maths" whose type is "Paid".
            for (d in temp_all_data_List!!) {
                if (d.batchName.toString().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(d)
                } else if (d.batchType.toString().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(d)
                }
            }
            update_list(temp)
            notifyDataSetChanged()
        }
    }

    private fun update_list(temp: ArrayList<BatchListDatum>) {
        arrayList = temp
    }
}
