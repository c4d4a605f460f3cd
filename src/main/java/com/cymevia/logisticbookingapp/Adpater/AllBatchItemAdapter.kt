package com.cymevia.logisticbookingapp.Adpater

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
import com.zenlero.schoolmanagementsystem.Activity.Batch.AllBatchListActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchStudentListActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.ViewBatchActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.zenlero.schoolmanagementsystem.R

/**
 * Shows one card per batch in the "view all" grid. A student (User_Type "4") buys a paid batch he
 * has not bought through the host's startPayment, and is told to buy it first when he taps its
 * banner; free and bought batches, and every batch for the other user types, open the batch page.
 */
class AllBatchItemAdapter(
    private var arrayList: List<BatchListDatum>,
    private val context: Context
) : RecyclerView.Adapter<AllBatchItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.batch_detail_item_t_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user_type = context.getSharedPreferences("School App", Context.MODE_PRIVATE).getString("User_Type", "")

        // Students do not see the enrolled-student list; both branches set the visibility because
        // rows are recycled.
        if (user_type == "4") {
            holder.itemView.findViewById<Button>(R.id.btn_student_list).visibility = View.GONE
        } else {
            holder.itemView.findViewById<Button>(R.id.btn_student_list).visibility = View.VISIBLE
        }
        Glide.with(context)
            .load("" + arrayList[position].bannerImage).placeholder(context.resources.getDrawable(R.drawable.defaul_bg)).into(holder.itemView.findViewById<ImageView>(R.id.batch_class_img))
        holder.itemView.findViewById<TextView>(R.id.batch_class_txt).text = "" + arrayList[position].batchName
        holder.itemView.findViewById<TextView>(R.id.free_paid_txt).text = "" + arrayList[position].batchType

        // The label follows the click rules below: "View" opens the batch page, "Purchased" marks
        // a bought batch, and only a student sees a price on a batch he can buy.
        if (arrayList[position].batchType == "Free") {
            holder.itemView.findViewById<Button>(R.id.btn_purchase).text = "View"
        } else if (arrayList[position].getmIsPurchased()) {
            holder.itemView.findViewById<Button>(R.id.btn_purchase).text = "Purchased"
        } else if (user_type == "4") {
            // For example, a batchOfferPrice of "499" shows "Buy Now for ₹ 499/-".
            holder.itemView.findViewById<Button>(R.id.btn_purchase).text = "Buy Now for ₹ " + payment_price(arrayList[position]) + "/-"
        } else {
            holder.itemView.findViewById<Button>(R.id.btn_purchase).text = "View"
        }

        holder.itemView.findViewById<Button>(R.id.btn_purchase).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Links.selected_batch_id = "" + arrayList[position].batchId
                if (must_buy(user_type, arrayList[position])) {
                    // Payment runs only in the "view all" screen, which owns the checkout.
                    if (context is AllBatchListActivity) {
                        (context as AllBatchListActivity).startPayment(payment_price(arrayList[position]), "" + arrayList[position].batchId)
                    }
                } else {
                    open_batch(arrayList[position])
                }
            }
        })

        holder.itemView.findViewById<ImageView>(R.id.batch_class_img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (must_buy(user_type, arrayList[position])) {
                    if (context is AllBatchListActivity) {
                        (context as AllBatchListActivity).mes_batch_selected()
                    }
                } else {
                    Links.selected_batch_id = "" + arrayList[position].batchId
                    open_batch(arrayList[position])
                }
            }
        })

        // Opens the enrolled-student list with batchPrice and Edit set to "yes", as the batch
        // module cards do.
        holder.itemView.findViewById<Button>(R.id.btn_student_list).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val i = Intent(context, BatchStudentListActivity::class.java)
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                i.putExtra("Batch_id", "" + arrayList[position].batchId)
                i.putExtra("Batch_Amount", "" + arrayList[position].batchPrice)
                i.putExtra("Edit", "yes")
                context.startActivity(i)
            }
        })
    }

    /** A student must pay before he can open a paid batch he has not bought. */
    private fun must_buy(user_type: String?, batch: BatchListDatum): Boolean {
        return user_type == "4" && batch.batchType != "Free" && !batch.getmIsPurchased()
    }

    /**
     * The whole-rupee amount to charge: the offer price, or the list price when there is no offer
     * (empty or "0"). A decimal text such as "499.00" counts as 499.
     */
    private fun payment_price(batch: BatchListDatum): Int {
        val offer = ("" + batch.batchOfferPrice).trim().toDoubleOrNull()?.toInt() ?: 0
        if (offer > 0) {
            return offer
        }
        return ("" + batch.batchPrice).trim().toDoubleOrNull()?.toInt() ?: 0
    }

    /**
     * Opens the batch page, which looks the batch up by id in Links.batch_list. When that list
     * (filled by the home screens) does not hold it, this grid's list, from the same server call,
     * takes its place.
     */
    private fun open_batch(batch: BatchListDatum) {
        var known = false
        for (i in 0..Links.batch_list.size - 1) {
            if (Links.batch_list.get(i).getBatchId() == batch.getBatchId()) {
                known = true
            }
        }
        if (!known) {
            Links.batch_list = ArrayList(arrayList)
        }
        val intent = Intent(context, ViewBatchActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("batch_id", "" + batch.getBatchId())
        intent.putExtra("type", "0")
        context.startActivity(intent)
    }

    /**
     * Holds no view references; each bind looks the child views up again with findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
