/*
 * Fills a RecyclerView with batch cards from a list of BatchListDatum. It inflates one layout per
 * row and binds the name, price, banner image and validity text into two sets of views, then shows
 * batch_rel and hides batch_rel_78. Each item's is_selected flag holds the selection state.
 * Binding a selected row writes its id, price and purchase status into static fields on Links, and
 * hands the batch's modules to the host when that host is a HomeTeacherActivity. Tapping
 * select_text updates the flags and rebinds every row, so Links is refreshed by the following
 * binds.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Activity.Batch.ViewBatchActivity
import com.zenlero.schoolmanagementsystem.Activity.Teacher.HomeTeacherActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.zenlero.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.batch_dashboard_detail_item_layout.view.*

class BatchDashboardItemAdapter(
    var arrayList: List<BatchListDatum>,
    var context: Context
) :
    RecyclerView.Adapter<BatchDashboardItemAdapter.ViewHolder>() {
    // Holds no view references of its own; each bind looks views up through itemView's synthetic
    // properties.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    // attachToRoot is false so the RecyclerView attaches the row itself, while the parent still
    // supplies layout params.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view =
            LayoutInflater.from(context).inflate(R.layout.batch_dashboard_detail_item_layout, parent, false)
        return ViewHolder(view)
    }

    // The row count is the list size, so an empty list shows no cards.
    override fun getItemCount(): Int {
        Log.e("Batch", "" + arrayList.size)
        return arrayList.size
    }

    // Recycled holders keep their old view state, so every branch below sets visibility and text
    // explicitly rather than relying on layout defaults.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.batch_rel_78.visibility=View.GONE
        holder.itemView.batch_rel.visibility=View.VISIBLE
        if(context!=null) {
            // The same banner URL goes into batch_class_img and batch_class_img_78, with defaul_bg
            // shown until Glide finishes loading.
            Glide.with(context).load("" + arrayList.get(position).getBannerImage())
                .placeholder(context.resources.getDrawable(R.drawable.defaul_bg))
                .into(holder.itemView.batch_class_img)
        }
        if(context!=null) {
            Glide.with(context).load("" + arrayList.get(position).getBannerImage())
                .placeholder(context.resources.getDrawable(R.drawable.defaul_bg))
                .into(holder.itemView.batch_class_img_78)
        }
        holder.itemView.batch_txt.setText("" + arrayList.get(position).getBatchName())
        holder.itemView.batch_txt_78.setText("" + arrayList.get(position).getBatchName())
        holder.itemView.batch_desc_txt_78.setText("" + arrayList.get(position).getmBatchDescription())

        holder.itemView.price_txt.setText("₹"+arrayList.get(position).getBatchPrice())
        holder.itemView.price_txt_78.setText("₹"+arrayList.get(position).getBatchPrice())
        // This label is provisional: each branch of the Free/paid check below sets expriy_date_txt
        // again, so the final text is decided there.
        if(arrayList.get(position).getmSubscriptionExpiredDate().length==0) {
            holder.itemView.expriy_date_txt.setText("")
        }
        else{
            holder.itemView.expriy_date_txt.setText(
                "Valid Till : " + arrayList.get(position).getmSubscriptionExpiredDate())
        }
        // A selected row publishes its batch to Links on bind. The purchase flag becomes true when
        // the batch is purchased or its type equals "Free", and false otherwise; for example, an
        // unpurchased paid batch gives false.
        if (arrayList.get(position).isIs_selected()) {
            Log.e("position", " " + position)
            holder.itemView.select_text.text = "" + context.resources.getString(R.string.selected)
            Links.selected_batch_id=arrayList.get(position).getBatchId()
            Links.payment_amount=arrayList.get(position).getBatchPrice()
            // Module data goes only to a HomeTeacherActivity host; other hosts skip this step.
            if(context is HomeTeacherActivity){
                (context as HomeTeacherActivity).set_module_data(arrayList.get(position).getTeacherBatchModule())
            }
            var is_purchase=arrayList.get(position).getmIsPurchased()
            if(is_purchase){
                Links.selected_batch_is_purchase=true
            }
            else{
                if(arrayList.get(position).getBatchType().equals("Free")){
                    Links.selected_batch_is_purchase=true
                }
                else {
                    Links.selected_batch_is_purchase = false
                }
            }
        }
        else {
            holder.itemView.select_text.text = "" + context.resources.getString(R.string.select)
        }
        // buy_text is labelled with the view string and made visible in both the Free and paid
        // branches.
        holder.itemView.buy_text.setText("" + context.resources.getString(R.string.view))
        // A Free batch shows "₹ 0", blanks both offer prices, hides price_view and amount_li_78,
        // and clears the expiry label.
        if(arrayList.get(position).getBatchType().equals("Free")){
            holder.itemView.price_txt.setText("₹ 0")
            holder.itemView.offer_price_txt.setText("")
            holder.itemView.offer_price_txt_78.setText("")
            holder.itemView.price_view.visibility=View.GONE
            holder.itemView.amount_li_78.visibility=View.GONE
            holder.itemView.buy_text.visibility=View.VISIBLE
            holder.itemView.expriy_date_txt.setText("")
        }
        else {
            holder.itemView.price_view.visibility=View.VISIBLE
            holder.itemView.offer_price_txt.setText("" + Links.batch_list.get(position).getBatchOfferPrice())
            holder.itemView.offer_price_txt_78.setText("₹" + Links.batch_list.get(position).getBatchOfferPrice())
            holder.itemView.buy_text.visibility=View.VISIBLE
            holder.itemView.amount_li_78.visibility=View.VISIBLE
            // A purchased paid batch shows its subscription expiry date. Otherwise, when
            // getBatchExpiredTime equals "Date", the fixed expiry date is shown; for any other
            // value, that value itself follows "Validity : ".
            if(arrayList.get(position).getmIsPurchased())
            {
                holder.itemView.expriy_date_txt.setText("Validity : "+Links.batch_list.get(position).getmSubscriptionExpiredDate())
                holder.itemView.expriy_date_txt.visibility=View.VISIBLE
            }else {
               if(arrayList.get(position).getBatchExpiredTime().equals("Date")){
                    holder.itemView.expriy_date_txt.setText("Validity : "+arrayList.get(position).getBatchExpiredDate())
                }
                else {
                    holder.itemView.expriy_date_txt.setText("Validity : "+
                        Links.batch_list.get(position).getBatchExpiredTime())
                }
                holder.itemView.expriy_date_txt.visibility=View.VISIBLE
            }
        }
        // The listener captures the position from this bind.
        holder.itemView.select_text.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Toggle the tapped batch and clear the selection of every other batch
                for (i in 0..arrayList.size - 1) {
                    if (i == position) {
                        if (arrayList.get(i).isIs_selected()) {
                            arrayList.get(i).setIs_selected(false)
                            // Deselecting clears selected_batch_id but leaves
                            // selected_batch_is_purchase and payment_amount as they were.
                            Links.selected_batch_id=""
                        } else {
                            arrayList.get(i).setIs_selected(true)
                            // This uses the same purchase rule as the bind path: Free or purchased
                            // gives true, anything else gives false.
                            if(arrayList.get(position).getBatchType().equals("Free")){
                                Links.selected_batch_is_purchase=true
                            }
                            else {
                                var is_purchase = arrayList.get(position).getmIsPurchased()
                                if (!is_purchase) {
                                    Links.selected_batch_is_purchase = false
                                } else {
                                    Links.selected_batch_is_purchase = true
                                }
                            }
                        }
                    } else {
                        arrayList.get(i).setIs_selected(false)
                    }
                }
                // Rebinding every row repaints the select labels, and lets the newly selected
                // row's bind write its price and modules into Links.
                notifyDataSetChanged()
            }
        })
        holder.itemView.buy_text.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(context, ViewBatchActivity::class.java)
                // NEW_TASK lets startActivity succeed when the adapter's context is not an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("batch_id", "" + arrayList.get(position).getBatchId())
                // buy_text, batch_class_cv and batch_rel_78 all start ViewBatchActivity with the
                // same extras: the batch id as a string and type "0".
                intent.putExtra("type", "0")
                context.startActivity(intent)
            }

        })
        holder.itemView.batch_class_cv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(context, ViewBatchActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("batch_id", "" + arrayList.get(position).getBatchId())
                intent.putExtra("type", "0")
                context.startActivity(intent)
            }

        })
        holder.itemView.batch_rel_78.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(context, ViewBatchActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("batch_id", "" + arrayList.get(position).getBatchId())
                intent.putExtra("type", "0")
                context.startActivity(intent)
            }

        })
    }
}
