/*
 * Binds a list of batches to rows in a RecyclerView and turns each row's purchase button into a
 * router to the screen for the current module. Each row shows a banner, name and type, and a label
 * that depends on whether the batch is free, purchased or neither. A purchase click first writes
 * the batch id into the shared Links.selected_batch_id. It then either starts an activity chosen
 * by module_id or, for user type "4" on an unpurchased paid batch, asks the hosting
 * BatchClassTActivity to start a payment. A second button opens the student list for the batch.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchClassTActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchStudentListActivity
import com.zenlero.schoolmanagementsystem.Activity.Book.BookListActivity
import com.zenlero.schoolmanagementsystem.Activity.DailyQuiz.DailyQuizActivity
import com.zenlero.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialTActivity
import com.zenlero.schoolmanagementsystem.Activity.Test.TestListActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.zenlero.schoolmanagementsystem.R

/**
 * user_type and module_id are mutable and are read inside the click listeners when a click
 * happens, not when the row is bound, so changing them later changes how rows that are already on
 * screen route. Every row is routed by the same module_id.
 */
class BatchItemTAdapter(
    var user_type: String, var module_id: String, private var arrayList: List<out BatchListDatum?>, private val context: Context) : RecyclerView.Adapter<BatchItemTAdapter.ViewHolder>() {
    /**
     * attachToRoot is false because RecyclerView attaches the row view itself; the parent is still
     * passed so the layout params of the row's root are resolved against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.batch_detail_item_t_layout, parent, false))
    }

    override fun getItemCount(): Int {
        // Null entries still count as rows. onBindViewHolder dereferences every entry with !!, so
        // each one must be non-null by the time it is bound.
        return arrayList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Nothing in this method sets the button back to visible, so for user type "4" it stays
        // hidden on recycled rows as well.
        if (user_type == "4") {
            holder.itemView.findViewById<Button>(R.id.btn_student_list).visibility = View.GONE
        }
        // Prefixing "" turns a null bannerImage into the text "null", which Glide cannot resolve
        // as an image. The defaul_bg placeholder is shown while the load is pending.
        Glide.with(context)
            .load("" + arrayList!![position]!!.bannerImage).placeholder(context.resources.getDrawable(R.drawable.defaul_bg)).into(holder.itemView.findViewById<ImageView>(R.id.batch_class_img))
        // As with the banner, a null batchName is shown as the literal text "null".
        holder.itemView.findViewById<TextView>(R.id.batch_class_txt).text = "" + arrayList!![position]!!.batchName
        holder.itemView.findViewById<TextView>(R.id.free_paid_txt).text = "" + arrayList!![position]!!.batchType

        // This is an exact, case-sensitive match on "Free". Any other value, including null or
        // "free", takes the paid path.
        if (arrayList!![position]!!.batchType == "Free") {
            holder.itemView.findViewById<Button>(R.id.btn_purchase).text = "View"
        } else {
            // Writes the purchase flag at error level on every bind of a paid row.
            Log.e("Purchase", " " + arrayList!![position]!!.getmIsPurchased())
            if (arrayList!![position]!!.getmIsPurchased()) {
                holder.itemView.findViewById<Button>(R.id.btn_purchase).text = "Purchased"
            } else {
                // For example, a batchOfferPrice of "499" gives the label "Buy Now for ₹ 499/-". A
                // null price gives "Buy Now for ₹ null/-".
                holder.itemView.findViewById<Button>(R.id.btn_purchase).text = "Buy Now for ₹ " + arrayList!![position]!!.batchOfferPrice + "/-"
            }
        }
        // A new listener replaces the previous one on every bind. It captures the position passed
        // to this bind and reads the list entry at that index when clicked.
        holder.itemView.findViewById<Button>(R.id.btn_purchase).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This shared global is set before any branching, so it changes even when no
                // branch matches, for example module_id "6". The screens it opens can read it
                // alongside the Batch_id extra.
                Links.selected_batch_id = arrayList!![position]!!.batchId
                // Free batches open the module screen for every user type and never reach payment.
                // Modules 1, 2 and 5 receive Purchase_status "true"; modules 3, 4 and 7 receive no
                // status extra.
                if (arrayList!![position]!!.batchType == "Free") {
                    // Modules "1" and "2" open the same GetLiveClassActivity. The two intents
                    // differ only in the Module_id extra.
                    if (module_id == "1") {
                        val i = Intent(context, GetLiveClassActivity::class.java)
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's
                        // context is not an Activity, such as an application context.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra("Module_id", "" + module_id)
                        i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                        i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                        i.putExtra("Purchase_status", "true")
                        context.startActivity(i)

                    } else if (module_id == "2") {
                        val i = Intent(context, GetLiveClassActivity::class.java)
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra("Module_id", "" + module_id)
                        i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                        i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                        i.putExtra("Purchase_status", "true")
                        context.startActivity(i)

                    } else if (module_id == "3") {
                        val i = Intent(context, TestListActivity::class.java)
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra("Module_id", "" + module_id)
                        i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                        i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                        context.startActivity(i)

                    } else if (module_id == "4") {
                        val i = Intent(context, BookListActivity::class.java)
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra("Module_id", "" + module_id)
                        i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                        i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                        context.startActivity(i)

                    } else if (module_id == "5") {
                        val i = Intent(context, StudyMaterialTActivity::class.java)
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra("Module_id", "" + module_id)
                        i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                        i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                        // Only the study material screen receives a price, and it is the offer
                        // price, not batchPrice.
                        i.putExtra("Batch_price", "" + arrayList!![position]!!.batchOfferPrice)
                        i.putExtra("Purchase_status", "true")
                        context.startActivity(i)

                    } else if (module_id == "7") {
                        val i = Intent(context, DailyQuizActivity::class.java)
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra("Module_id", "" + module_id)
                        i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                        i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                        context.startActivity(i)
                    }
                } else if (user_type == "4") {
                    if (!arrayList!!.get(position)!!.getmIsPurchased()) {
                        if (!arrayList!!.get(position)!!.getmIsPurchased()) {
                            // Payment starts only when the adapter was created with a
                            // BatchClassTActivity as its context; with any other context the click
                            // does nothing. batchOfferPrice must be an integer string: "499"
                            // passes 499, while "499.00" or a null price makes the call throw
                            // before payment begins.
                            if (context is BatchClassTActivity) {
                                (context as BatchClassTActivity).startPayment(arrayList!!.get(position)!!.batchOfferPrice!!.toInt(), arrayList!!.get(position)!!.batchId!!)
                            }
                        }
                    } else {
                        // This branch is reached only for a purchased paid batch. It uses the same
                        // module routing as the free branch.
                        if (module_id == "1") {
                            val i = Intent(context, GetLiveClassActivity::class.java)
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i.putExtra("Module_id", "" + module_id)
                            i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                            i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                            // In this branch batchType is never "Free" and the purchase flag is
                            // true, so both arms put Purchase_status "true".
                            if (arrayList!![position]!!.batchType == "Free") {
                                i.putExtra("Purchase_status", "true")
                            } else {
                                i.putExtra("Purchase_status", "" + arrayList!![position]!!.getmIsPurchased())
                            }
                            context.startActivity(i)

                        } else if (module_id == "2") {
                            val i = Intent(context, GetLiveClassActivity::class.java)
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i.putExtra("Module_id", "" + module_id)
                            i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                            i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                            if (arrayList!![position]!!.batchType == "Free") {
                                i.putExtra("Purchase_status", "true")
                            } else {
                                i.putExtra("Purchase_status", "" + arrayList!![position]!!.getmIsPurchased())
                            }
                            context.startActivity(i)

                        } else if (module_id == "3") {
                            val i = Intent(context, TestListActivity::class.java)
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i.putExtra("Module_id", "" + module_id)
                            i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                            i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                            context.startActivity(i)

                        } else if (module_id == "4") {
                            val i = Intent(context, BookListActivity::class.java)
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i.putExtra("Module_id", "" + module_id)
                            i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                            i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                            context.startActivity(i)

                        } else if (module_id == "5") {
                            // The study material screen again receives the offer price as
                            // Batch_price, with the same purchase-status rule as modules 1 and 2.
                            val i = Intent(context, StudyMaterialTActivity::class.java)
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i.putExtra("Module_id", "" + module_id)
                            i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                            i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                            i.putExtra("Batch_price", "" + arrayList!![position]!!.batchOfferPrice)
                            if (arrayList!![position]!!.batchType == "Free") {
                                i.putExtra("Purchase_status", "true")
                            } else {
                                i.putExtra("Purchase_status", "" + arrayList!![position]!!.getmIsPurchased())
                            }
                            context.startActivity(i)

                        } else if (module_id == "7") {
                            val i = Intent(context, DailyQuizActivity::class.java)
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i.putExtra("Module_id", "" + module_id)
                            i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                            i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                            context.startActivity(i)
                        }
                    }
                } else {
                    // Every other user type navigates on a paid batch whether or not it was
                    // bought. The real flag is passed through, so an unpurchased batch sends
                    // Purchase_status "false".
                    if (module_id == "1") {
                        val i = Intent(context, GetLiveClassActivity::class.java)
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra("Module_id", "" + module_id)
                        i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                        i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                        if (arrayList!![position]!!.batchType == "Free") {
                            i.putExtra("Purchase_status", "true")
                        } else {
                            // The Boolean is turned into text, so the extra is the string "true"
                            // or "false", never a Boolean.
                            i.putExtra("Purchase_status", "" + arrayList!![position]!!.getmIsPurchased())
                        }
                        context.startActivity(i)

                    } else if (module_id == "2") {
                        val i = Intent(context, GetLiveClassActivity::class.java)
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra("Module_id", "" + module_id)
                        i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                        i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                        if (arrayList!![position]!!.batchType == "Free") {
                            i.putExtra("Purchase_status", "true")
                        } else {
                            i.putExtra("Purchase_status", "" + arrayList!![position]!!.getmIsPurchased())
                        }
                        context.startActivity(i)

                    } else if (module_id == "3") {
                        // As in the other branches, modules "3", "4" and "7" send no
                        // Purchase_status, whatever the purchase state.
                        val i = Intent(context, TestListActivity::class.java)
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra("Module_id", "" + module_id)
                        i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                        i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                        context.startActivity(i)

                    } else if (module_id == "4") {
                        val i = Intent(context, BookListActivity::class.java)
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra("Module_id", "" + module_id)
                        i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                        i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                        context.startActivity(i)

                    } else if (module_id == "5") {
                        val i = Intent(context, StudyMaterialTActivity::class.java)
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra("Module_id", "" + module_id)
                        i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                        i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                        i.putExtra("Batch_price", "" + arrayList!![position]!!.batchOfferPrice)
                        // Same rule as for modules 1 and 2: "true" for a free batch, otherwise the
                        // stored flag as text.
                        if (arrayList!![position]!!.batchType == "Free") {
                            i.putExtra("Purchase_status", "true")
                        }  else {
                            i.putExtra("Purchase_status", "" + arrayList!![position]!!.getmIsPurchased())
                        }
                        context.startActivity(i)

                    } else if (module_id == "7") {
                        val i = Intent(context, DailyQuizActivity::class.java)
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra("Module_id", "" + module_id)
                        i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                        i.putExtra("Batch_name", "" + arrayList!![position]!!.batchName)
                        context.startActivity(i)
                    }
                }
            }
        })

        // The listener is attached even when the button was hidden for user type "4", so it does
        // not fire for those rows while the button is gone.
        holder.itemView.findViewById<Button>(R.id.btn_student_list).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val i = Intent(context, BatchStudentListActivity::class.java)
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                i.putExtra("Batch_id", "" + arrayList!![position]!!.batchId)
                // Batch_Amount carries batchPrice, whereas the purchase label and the payment call
                // use batchOfferPrice. The two screens can therefore see different amounts for the
                // same batch.
                i.putExtra("Batch_Amount", "" + arrayList!![position]!!.batchPrice)
                // Edit is always "yes" from this adapter, for every row and user type.
                i.putExtra("Edit", "yes")
                context.startActivity(i)
            }
        })
    }

    /**
     * The holder keeps no view references, so every bind looks up each child view again with
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
