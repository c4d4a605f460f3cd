/*
 * Binds one card per batch and picks, on each tap, between the host's payment or prompt and
 * opening the batch page. The choice rests on three inputs: the user type stored in preferences,
 * the batch's type text and its purchase flag. Only a student's tap on an unbought paid batch
 * takes the host path, and only when the host is AllBatchListActivity. Every other case opens
 * ViewBatchActivity through open_batch.
 */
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
 * Shows one card per batch in the "view all" grid. A student (User_Type "4") pays for a paid batch
 * he has not bought through the host's startPayment, and is asked to buy it when he taps its
 * banner; every other tap opens the batch page.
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
        // Read on every bind from the "School App" preferences. A missing key gives "", which
        // never equals "4", so that user is treated as a non-student.
        val user_type = context.getSharedPreferences("School App", Context.MODE_PRIVATE).getString("User_Type", "")
        // No branch sets the button visible again. Every row reads the same preference value, so
        // all rows of one list take the same branch.
        if (user_type == "4") {
            holder.itemView.findViewById<Button>(R.id.btn_student_list).visibility = View.GONE
        }
        Glide.with(context)
            .load("" + arrayList[position].bannerImage).placeholder(context.resources.getDrawable(R.drawable.defaul_bg)).into(holder.itemView.findViewById<ImageView>(R.id.batch_class_img))
        holder.itemView.findViewById<TextView>(R.id.batch_class_txt).text = "" + arrayList[position].batchName
        holder.itemView.findViewById<TextView>(R.id.free_paid_txt).text = "" + arrayList[position].batchType

        // The label depends on the type and the purchase flag. A batch whose type is exactly
        // "Free" reads "View", a bought paid batch reads "Purchased", and an unbought one with
        // offer price 499 reads "Buy Now for ₹ 499/-".
        if (arrayList[position].batchType == "Free") {
            holder.itemView.findViewById<Button>(R.id.btn_purchase).text = "View"
        } else {
            if (arrayList[position].getmIsPurchased()) {
                holder.itemView.findViewById<Button>(R.id.btn_purchase).text = "Purchased"
            } else {
                holder.itemView.findViewById<Button>(R.id.btn_purchase).text = "Buy Now for ₹ " + arrayList[position].batchOfferPrice + "/-"
            }
        }
        holder.itemView.findViewById<Button>(R.id.btn_purchase).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Set on every tap of this button, before either branch, so the shared selected id
                // is the tapped batch whether payment starts or the page opens.
                Links.selected_batch_id = arrayList[position].batchId
                // For a student with an unbought paid batch, the offer price goes to startPayment
                // as an Int together with the batch id. Outside AllBatchListActivity such a tap
                // does nothing.
                if (user_type == "4" && arrayList[position].batchType != "Free" && !arrayList[position].getmIsPurchased()) {
                    if (context is AllBatchListActivity) {
                        (context as AllBatchListActivity).startPayment(arrayList[position].batchOfferPrice.toInt(), arrayList[position].batchId)
                    }
                } else {
                    open_batch(position)
                }
            }
        })
        holder.itemView.findViewById<ImageView>(R.id.batch_class_img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same test as the button, but the banner only asks the host for its message and
                // sets no selected id.
                if (user_type == "4" && arrayList[position].batchType != "Free" && !arrayList[position].getmIsPurchased()) {
                    if (context is AllBatchListActivity) {
                        (context as AllBatchListActivity).mes_batch_selected()
                    }
                } else {
                    open_batch(position)
                }
            }
        })
        // Opens the batch's student list with the full batchPrice, not the offer price, and "Edit"
        // set to "yes". Students never see this button.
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

    // Opens the batch page as the home screens' batch cards do.
    private fun open_batch(position: Int) {
        val intent = Intent(context, ViewBatchActivity::class.java)
        // NEW_TASK lets the launch work when the context is not an Activity; "type" is always sent
        // as "0".
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("batch_id", "" + arrayList[position].batchId)
        intent.putExtra("type", "0")
        context.startActivity(intent)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
