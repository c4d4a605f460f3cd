/*
 * Shows a user's subscriptions as rows with key, amount, batch name, date, student name and phone.
 * Tapping a row's course area opens StudyMaterialActivity for that batch. The row data comes only
 * from arrayList, which is read once when a row is bound and again when a row is tapped.
 */
package com.zenlero.schoolmanagementsystem.Adapter.MyCourse

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialActivity
import com.zenlero.schoolmanagementsystem.Network.model.Subscirption.SubscriptionListDatum
import com.zenlero.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.subsription_detail_item_t_layout.view.*

class SubscirptionItemTAdapter(
    private var arrayList: List<SubscriptionListDatum>,
    private val context: Context) :
    RecyclerView.Adapter<SubscirptionItemTAdapter.ViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        // Shares subsription_detail_item_t_layout with SubscirptionTestItemAdapter, which changes
        // its icon and click target.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.subsription_detail_item_t_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.transaction_id_txt.text=""+ arrayList[position].mSubscriptionKey
        // The amount gets a rupee sign in front, so 499 is shown as "₹ 499".
        holder.itemView.amount_txt.text=""+"₹ "+ arrayList[position].subscriptionAmount
        holder.itemView.video_course_name_txt.text=""+ arrayList[position].batchName
        holder.itemView.date_txt.text=""+ arrayList[position].mSubscriptionDate
        holder.itemView.user_name_txt.text=""+ arrayList[position].mStudentName
        holder.itemView.mobile_txt.text=""+ arrayList[position].mStudentContactNumber

        // The lambda keeps the position from this bind and reads arrayList at that index when the
        // row is tapped.
        holder.itemView.video_course_li.setOnClickListener {

            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such
            // as an application context.
            val i = Intent(context, StudyMaterialActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Every extra is passed as a String; "2" here and "3" in the test adapter tell the
            // opened screens which module the batch is for.
            i.putExtra("Module_id","2")
            i.putExtra("Batch_id",""+ arrayList[position].batchId)
            i.putExtra("Batch_name",""+ arrayList[position].batchName)
            i.putExtra("Batch_price",""+ arrayList[position].subscriptionAmount)
            // Passed as the string "true", not a Boolean, so the reader must fetch it as a String.
            i.putExtra("Purchase_status","true")
            context.startActivity(i)
        }


    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
}
