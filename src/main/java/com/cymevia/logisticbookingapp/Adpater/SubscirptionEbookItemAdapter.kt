package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Activity.Book.BookListActivity
import com.zenlero.schoolmanagementsystem.Network.model.Subscirption.SubscriptionListDatum
import com.zenlero.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.subsription_detail_item_t_layout.view.*

/**
 * Lists ebook subscriptions (module "4") in the subscription detail layout. A tap opens the
 * batch's books.
 */
class SubscirptionEbookItemAdapter(
    private var arrayList: List<SubscriptionListDatum>,
    private val context: Context) :
    RecyclerView.Adapter<SubscirptionEbookItemAdapter.ViewHolder>()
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

        // Shares the subscription detail layout with the course and test adapters; only the icon
        // is the book one.
        holder.itemView.video_img.setImageResource(R.drawable.ic_books)
        holder.itemView.transaction_id_txt.text=""+ arrayList[position].mSubscriptionKey
        holder.itemView.amount_txt.text=""+"₹ "+ arrayList[position].subscriptionAmount
        holder.itemView.video_course_name_txt.text=""+ arrayList[position].batchName
        holder.itemView.date_txt.text=""+ arrayList[position].mSubscriptionDate
        holder.itemView.user_name_txt.text=""+ arrayList[position].mStudentName
        holder.itemView.mobile_txt.text=""+ arrayList[position].mStudentContactNumber

        holder.itemView.video_course_rel.setOnClickListener {

            // NEW_TASK is needed because the host passes its application context. The extras are
            // those the batch screens send when they open the books of module "4".
            val i = Intent(context, BookListActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra("Module_id","4")
            i.putExtra("Batch_id",""+ arrayList[position].batchId)
            i.putExtra("Batch_name",""+ arrayList[position].batchName)
            context.startActivity(i)
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
}
