/*
 * Shows the same subscription rows as SubscirptionItemTAdapter, using the same layout, but for
 * tests. Each row is given a test icon, and tapping its course area opens TestListActivity for
 * that batch. Data comes from arrayList by position, both when a row is bound and when it is
 * tapped.
 */
package com.zenlero.schoolmanagementsystem.Adapter.MyCourse

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Activity.Test.TestListActivity
import com.zenlero.schoolmanagementsystem.Network.model.Subscirption.SubscriptionListDatum
import com.zenlero.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.subsription_detail_item_t_layout.view.*

class SubscirptionTestItemAdapter(
    private var arrayList: List<SubscriptionListDatum>,
    private val context: Context) :
    RecyclerView.Adapter<SubscirptionTestItemAdapter.ViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.subsription_detail_item_t_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Set on every bind so each row in this list shows the test icon instead of the layout's
        // default image.
        holder.itemView.video_img.setImageResource(R.drawable.ic_test)
        holder.itemView.transaction_id_txt.text=""+ arrayList[position].mSubscriptionKey
        // Uses the same rupee format as the course list, so 250 is shown as "₹ 250".
        holder.itemView.amount_txt.text=""+"₹ "+ arrayList[position].subscriptionAmount
        holder.itemView.video_course_name_txt.text=""+ arrayList[position].batchName
        holder.itemView.date_txt.text=""+ arrayList[position].mSubscriptionDate
        holder.itemView.user_name_txt.text=""+ arrayList[position].mStudentName
        holder.itemView.mobile_txt.text=""+ arrayList[position].mStudentContactNumber

        // This click target is video_course_rel; the course adapter uses video_course_li from the
        // same layout.
        holder.itemView.video_course_rel.setOnClickListener {

            // NEW_TASK lets the start succeed from a non-Activity context.
            val i = Intent(context, TestListActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Unlike the course adapter, only the module, batch id and batch name are sent, with
            // no price or purchase status.
            i.putExtra("Module_id","3")
            i.putExtra("Batch_id",""+ arrayList[position].batchId)
            i.putExtra("Batch_name",""+ arrayList[position].batchName)
            context.startActivity(i)
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
}
