/*
 * Shows a list of pen-drive batches as cards and sends taps on each card to the batch screen or to
 * the hosting activity's purchase flow. The adapter reads each PenDriveBatchListData by position
 * in onBindViewHolder and sets that row's banner, name, prices, validity text and Buy/Purchased
 * state. Rows marked is_selected also write their id and price into the shared Links fields while
 * they are bound. The type of the passed context decides what an unpurchased Buy tap does, so the
 * same adapter serves more than one screen.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Activity.Admin.BatchPenDriverActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.ViewBatchActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.HomeStudentActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.PenDriveBatchListData
import com.zenlero.schoolmanagementsystem.R

/**
 * The context is used for inflating, for Glide, for string and drawable resources and for starting
 * activities; arrayList is indexed directly, so any change to it shows only after the adapter is
 * notified.
 */
class PDBatchItemAdapter (
    var arrayList: List<PenDriveBatchListData>,
    var context: Context,

) : RecyclerView.Adapter<PDBatchItemAdapter.ViewHolder>() {

    /**
     * attachToRoot is false so RecyclerView attaches the row itself while the parent's layout
     * params still apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.batch_dashboard_detail_item_layout, parent, false);
        return ViewHolder(view);
    }

    /**
     * Holds no view references, so every bind looks up each view again with findViewById on
     * itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        Log.e("Batch", "" + arrayList.size);
        return arrayList.size;
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // The layout has two variants: the "_78" block and the amount section are hidden and
        // batch_rel is shown, yet both variants still get their text and image below.
        holder.itemView.findViewById<RelativeLayout>(R.id.batch_rel_78).visibility = View.GONE;
        holder.itemView.findViewById<RelativeLayout>(R.id.batch_rel).visibility = View.VISIBLE;
        holder.itemView.findViewById<LinearLayout>(R.id.amount_li_78).visibility = View.GONE;


        if (context != null) {

            // The defaul_bg drawable is shown as a placeholder until the banner loads.
            Glide.with(context!!).load("" + arrayList[position].bannerImage).placeholder(context!!.resources.getDrawable(
                R.drawable.defaul_bg
            )).into(
                ( holder.itemView.findViewById<ImageView>(R.id.batch_class_img))
            );
        }


        // Loads the same banner into the hidden variant's image view.
        if (context != null) {

            Glide.with(context!!).load("" + arrayList[position].bannerImage).placeholder(context!!.resources.getDrawable(
                R.drawable.defaul_bg
            )).into(
                ( holder.itemView.findViewById<ImageView>(R.id.batch_class_img_78))
            );
        }

        holder.itemView.findViewById<TextView>(R.id.batch_txt).text = "" + arrayList[position].batchName
        holder.itemView.findViewById<TextView>(R.id.batch_txt_78).text = "" + arrayList[position].batchName
        // May be replaced by "₹ 0" further down for Free batches.
        holder.itemView.findViewById<TextView>(R.id.price_txt).text = "₹" + arrayList[position].batchPrice
        holder.itemView.findViewById<TextView>(R.id.batch_desc_txt_78).text = "" + arrayList[position].batchDescription

        // The batchType checks further down set expriy_date_txt again for Free and paid rows,
        // after this first value.
        val subscriptionExpiredDate: String =arrayList[position].subscriptionExpiredDate
        if(subscriptionExpiredDate.length==0)
        {

            holder.itemView.findViewById<TextView>(R.id.expriy_date_txt).text = ""
        }
        else
        {
            holder.itemView.findViewById<TextView>(R.id.expriy_date_txt).text = "Valid Till : "+arrayList[position].subscriptionExpiredDate

        }
        // Set on every bind because recycled rows come back with whatever the previous row set.
        holder.itemView.findViewById<RelativeLayout>(R.id.batch_rel).setBackgroundResource(R.drawable.bg_btn_border_shape);


        val batchOfferPrice: String = arrayList[position].batchOfferPrice


        // Offer rules: empty hides price_view; "0" clears the offer text and hides price_view;
        // otherwise both are shown, e.g. price "999" and offer "499" give "₹999" and "₹499".
        if (batchOfferPrice.length!=0)
        {
            if(arrayList[position].batchOfferPrice.equals("0"))
            {
                holder.itemView.findViewById<TextView>(R.id.offer_price_txt).text = ""
                holder.itemView.findViewById<View>(R.id.price_view).visibility = View.GONE;


            }
            else{
                holder.itemView.findViewById<TextView>(R.id.offer_price_txt).text = "₹" + arrayList[position].batchOfferPrice
                holder.itemView.findViewById<View>(R.id.price_view).visibility = View.VISIBLE;

            }
        }

        else
        {
            holder.itemView.findViewById<View>(R.id.price_view).visibility = View.GONE;
        }

        // The match is exact and case-sensitive, so only "Free" hides Buy, shows "₹ 0" and clears
        // the offer and validity text, overriding the settings above.
        if (arrayList[position].batchType.equals("Free"))
        {

            holder.itemView.findViewById<TextView>(R.id.price_txt).setText("₹ "+"0")
            holder.itemView.findViewById<TextView>(R.id.offer_price_txt).text = ""
            holder.itemView.findViewById<View>(R.id.price_view).visibility = View.GONE;
            holder.itemView.findViewById<TextView>(R.id.buy_text).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.expriy_date_txt).text = ""


        } else {
            holder.itemView.findViewById<TextView>(R.id.buy_text).visibility = View.VISIBLE
            // Any exception here is swallowed, so the row keeps the Buy visibility set above and
            // whatever text the view last held.
            try {
                // Purchased rows show the subscription expiry and "Purchased"; others show
                // batchExpiredTime and "Buy".
                if (arrayList[position].isPurchased) {
                    holder.itemView.findViewById<TextView>(R.id.expriy_date_txt).text = "Validity : "+arrayList[position].subscriptionExpiredDate
                    holder.itemView.findViewById<TextView>(R.id.expriy_date_txt).visibility = View.VISIBLE

                    holder.itemView.findViewById<TextView>(R.id.buy_text).text = "Purchased"

                } else {
                    holder.itemView.findViewById<TextView>(R.id.buy_text).text = "Buy"
                    holder.itemView.findViewById<TextView>(R.id.expriy_date_txt).text = "Validity : "+arrayList[position].batchExpiredTime
                    holder.itemView.findViewById<TextView>(R.id.expriy_date_txt).visibility = View.VISIBLE

                }
            } catch (e: Exception) {
            }
        }

        // Links fields are global, so with several selected rows the last one bound wins, and
        // scrolling can rebind and overwrite them.
        if (arrayList[position].is_selected) {

            Log.e("position", " " + position)

            holder.itemView.findViewById<TextView>(R.id.select_text).text = "" + context!!.resources.getString(
                R.string.view
            );
            Links.selected_batch_id = arrayList[position].batchId;
            Links.payment_amount = arrayList[position].batchPrice;


            if (arrayList[position].isPurchased) {


            } else if (arrayList[position].batchType.equals("Free")) {

            }

        } else {
            holder.itemView.findViewById<TextView>(R.id.select_text).text = "" + context!!.resources.getString(
                R.string.view
            );

        }







        // The lambda captures the position passed to this bind, which the SuppressLint on the
        // parameter allows; if rows move without a rebind, it reads the old index.
        holder.itemView.findViewById<TextView>(R.id.select_text).setOnClickListener {

            val intent : Intent = Intent(context, ViewBatchActivity::class.java);
            // NEW_TASK lets the activity start even when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("batch_id", "" + arrayList[position].batchId);
            intent.putExtra("type", "1");

            context.startActivity(intent);

        }

        // For unpurchased batches the amount is the offer price, or the price when the offer is
        // empty or "0" (no offer, as the row shows it). HomeStudentActivity opens its shipping
        // dialog and BatchPenDriverActivity starts the payment; on other screens Buy does nothing.
        holder.itemView.findViewById<TextView>(R.id.buy_text).setOnClickListener {
            // amount goes through toInt, so it must be plain integer text. Examples: offer "" with
            // price "1500" gives 1500, offer "0" gives the price, and offer "1200" gives 1200.
            val offer = arrayList[position].batchOfferPrice
            val amount = if (offer.length == 0 || offer.equals("0")) arrayList[position].batchPrice else offer

            // A purchased batch opens the same screen as select_text, with the same extras.
            if (arrayList[position].isPurchased) {

                var intent: Intent = Intent(context, ViewBatchActivity::class.java);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("batch_id", "" + arrayList[position].batchId);
                intent.putExtra("type", "1");

                context.startActivity(intent);

            } else if (context is HomeStudentActivity) {

                (context as HomeStudentActivity).add_shipping_dialogbox(
                    amount.toInt(),
                    arrayList[position].batchId
                )
            } else if (context is BatchPenDriverActivity) {

                (context as BatchPenDriverActivity).startPayment(
                    amount.toInt(),
                    arrayList[position].batchId
                )
            }

        }

        (holder.itemView.findViewById<CardView>(R.id.batch_class_cv)).setOnClickListener {

            // A tap on the card opens the batch screen with the same extras as select_text.
            var intent: Intent = Intent(context, ViewBatchActivity::class.java);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("batch_id", "" + arrayList[position].batchId);
            intent.putExtra("type", "1");

            context.startActivity(intent);

        }

        (holder.itemView.findViewById<RelativeLayout>(R.id.batch_rel_78)).setOnClickListener {


            // The hidden "_78" variant keeps the same open-batch behaviour in case it is shown.
            var intent:Intent = Intent(context, ViewBatchActivity::class.java);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("batch_id", "" + arrayList[position].batchId);
            intent.putExtra("type", "1");

            context.startActivity(intent);

        }
    }


}
