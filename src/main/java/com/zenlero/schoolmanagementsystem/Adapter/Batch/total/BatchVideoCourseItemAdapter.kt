/*
 * Binds a list of batches to scrollable rows and turns taps on each row into navigation or
 * payment. Each row shows the batch name, its list price and a button whose label depends on
 * whether the batch is free and whether it has been purchased. The two constructor strings steer
 * everything: user_type "4" hides the staff buttons and gates paid content behind payment, and
 * module_id picks which screen a row or button tap opens. Payment runs through the hosting
 * BatchClassTActivity, and the chosen batch id is stored in the shared Links.selected_batch_id
 * before the payment call. Every screen gets the batch id and name as string extras, and some also
 * get a price and a purchase flag.
 */
package com.zenlero.schoolmanagementsystem.Adapter.Batch.total

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Activity.Batch.AddBatchClassActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchClassTActivity
import com.zenlero.schoolmanagementsystem.Activity.Batch.BatchStudentListActivity
import com.zenlero.schoolmanagementsystem.Activity.Book.BookListActivity
import com.zenlero.schoolmanagementsystem.Activity.DailyQuiz.DailyQuizActivity
import com.zenlero.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialTActivity
import com.zenlero.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.zenlero.schoolmanagementsystem.Activity.Test.TestListActivity
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.zenlero.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.batch_video_course_detail_item_layout.view.*

class BatchVideoCourseItemAdapter(
    var user_type: String,
    var module_id: String,
    private var arrayList: List<BatchListDatum>,
    private val context: Context
) : RecyclerView.Adapter<BatchVideoCourseItemAdapter.ViewHolder>() {
    // Holds only the inflated row; each child view is reached through the Kotlin synthetic
    // properties on itemView, which find it by id from the imported layout.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    // Inflates one row layout for every view type, since getItemViewType is not overridden.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        /**
         * Passing parent with attachToRoot false gives the row the parent's layout params, and the
         * RecyclerView attaches the row itself.
         */
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.batch_video_course_detail_item_layout, parent, false)
        return ViewHolder(view)
    }

    // One row per batch in arrayList, so an empty list shows nothing and no click handlers are
    // ever set.
    override fun getItemCount(): Int {
        return arrayList.size
    }

    // Fills the row's texts, then sets four click listeners that capture this position and read
    // arrayList at that index whenever they fire.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Students (user_type "4") lose the student-list and edit buttons, and nothing here makes
        // them visible again. For every other user type they keep the visibility the layout gives
        // them.
        if (user_type == "4") {
            holder.itemView.btn_show_student_list.visibility = View.GONE
            holder.itemView.edit_icon.visibility = View.GONE
        }
        // String concatenation turns a null batchName into the text "null" instead of failing.
        holder.itemView.video_course_name_txt.text = "" + arrayList[position].batchName
        // For example, a batchPrice of 500 gives "Price : 500". This is the list price, while the
        // button uses the offer price.
        holder.itemView.actual_price_txt.text = "Price : " + arrayList[position].batchPrice
        // Picks the button label. A batchType of exactly "Free" gives "View". A paid batch already
        // bought gives "Purchased". Otherwise the offer price is shown after the rupee sign, so an
        // offer price of 400 reads "Buy Now for ₹ 400/-".
        if (arrayList[position].batchType == "Free") {
            holder.itemView.btn_purchase.text = "View"
        } else {
            // Logs the purchase flag at error level on every bind of a paid row, and only as a
            // trace.
            Log.e("Purchase", " ${arrayList[position].getmIsPurchased()}")
            if (arrayList[position].getmIsPurchased()) {
                holder.itemView.btn_purchase.text = "Purchased"
            } else {
                holder.itemView.btn_purchase.text =
                    "Buy Now for \u20B9 ${arrayList[position].batchOfferPrice}/-"
            }
        }
        // Passes the row index in Links.batch_list (this list) as a string, with type "0", which
        // tells the edit screen to read that list.
        holder.itemView.edit_icon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(context, AddBatchClassActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity. Every intent in this adapter sets it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("position", "" + position)
                intent.putExtra("Edit", "yes")
                intent.putExtra("type", "0")
                context.startActivity(intent)
            }
        })
        // The live badge is only switched for module "1". For other modules is_live_txt keeps
        // whatever visibility the layout gives it.
        if (module_id == "1") {
            if (arrayList[position].getmIsLiveClass()) {
                holder.itemView.is_live_txt.visibility = View.VISIBLE
            } else {
                holder.itemView.is_live_txt.visibility = View.GONE
            }
        }
        // Tapping the row body first checks the payment gate and then routes by module_id. Unlike
        // the purchase button, it only gates modules "3", "4" and "7".
        holder.itemView.video_course_rel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Students must pay for a paid batch before opening content that has no purchase status of its own
                if ((module_id == "3" || module_id == "4" || module_id == "7") &&
                    user_type == "4" &&
                    arrayList[position].batchType != "Free" &&
                    !arrayList[position].getmIsPurchased()
                ) {
                    // Records the tapped batch in the shared static Links.selected_batch_id before
                    // payment begins.
                    Links.selected_batch_id = arrayList[position].batchId
                    // Payment only starts when the adapter's context is a BatchClassTActivity. In
                    // any other host the tap does nothing, because the return below still runs.
                    if (context is BatchClassTActivity) {
                        (context as BatchClassTActivity).startPayment(
                            arrayList[position].batchOfferPrice.toInt(),
                            arrayList[position].batchId
                        )
                    }
                    // Stops the tap here so an unpaid student never reaches the navigation below.
                    return
                }
                // Routing table for both listeners: "1" opens live classes, "2" and "5" open study
                // material, "3" opens tests, "4" opens books and "7" opens the daily quiz. Any
                // other module_id opens nothing. Students on unpaid batches still reach modules
                // "1", "2" and "5" from here, carrying Purchase_status "false".
                if (module_id == "1") {
                    val intent = Intent(context, GetLiveClassActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id", "" + module_id)
                    intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                    intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                    // Purchase_status is always a string, either "true" or "false". A free batch
                    // always sends "true", whatever its purchase flag says.
                    if (arrayList[position].batchType == "Free") {
                        intent.putExtra("Purchase_status", "true")
                    } else {
                        intent.putExtra("Purchase_status", "" + arrayList[position].getmIsPurchased())
                    }
                    context.startActivity(intent)
                } else if (module_id == "2") {
                    // Modules 2 and 5 also send Batch_price, taken from the offer price rather
                    // than batchPrice.
                    val intent = Intent(context, StudyMaterialTActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id", "" + module_id)
                    intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                    intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                    intent.putExtra("Batch_price", "" + arrayList[position].batchOfferPrice)
                    if (arrayList[position].batchType == "Free") {
                        intent.putExtra("Purchase_status", "true")
                    } else {
                        intent.putExtra("Purchase_status", "" + arrayList[position].getmIsPurchased())
                    }

                    context.startActivity(intent)
                } else if (module_id == "3") {
                    // Tests receive only the module, batch id and batch name, with no price and no
                    // purchase flag.
                    val intent = Intent(context, TestListActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id", "" + module_id)
                    intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                    intent.putExtra("Batch_name", "" + arrayList[position].batchName)

                    context.startActivity(intent)
                } else if (module_id == "4") {
                    // Books get the same three extras as tests.
                    val intent = Intent(context, BookListActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id", "" + module_id)
                    intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                    intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                    context.startActivity(intent)
                } else if (module_id == "5") {
                    // Same extras as module "2", and the same target screen. Only the Module_id
                    // value tells the two apart.
                    val intent = Intent(context, StudyMaterialTActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id", "" + module_id)
                    intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                    intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                    intent.putExtra("Batch_price", "" + arrayList[position].batchOfferPrice)
                    if (arrayList[position].batchType == "Free") {
                        intent.putExtra("Purchase_status", "true")
                    } else {
                        intent.putExtra("Purchase_status", "" + arrayList[position].getmIsPurchased())
                    }
                    context.startActivity(intent)
                } else if (module_id == "7") {
                    // Quiz extras match tests and books.
                    val intent = Intent(context, DailyQuizActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id", "" + module_id)
                    intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                    intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                    context.startActivity(intent)
                }
            }
        })
        // The purchase button has three cases. Free batches open for everyone. Paid batches open
        // for any non-student. Paid batches for a student either start payment or open, depending
        // on the purchase flag.
        holder.itemView.btn_purchase.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Unlike the row tap, this stores the batch id on every button tap, including free
                // batches and staff users.
                Links.selected_batch_id = arrayList[position].batchId
                // For a free batch the label is "View", and the routing matches the row tap for
                // every module.
                if (arrayList[position].batchType == "Free") {
                    if (module_id == "1") {
                        val intent = Intent(context, GetLiveClassActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                        intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                        if (arrayList[position].batchType == "Free") {
                            intent.putExtra("Purchase_status", "true")
                        } else {
                            intent.putExtra("Purchase_status", "" + arrayList[position].getmIsPurchased())
                        }
                        context.startActivity(intent)
                    } else if (module_id == "2") {
                        val intent = Intent(context, StudyMaterialTActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                        intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                        intent.putExtra("Batch_price", "" + arrayList[position].batchOfferPrice)
                        if (arrayList[position].batchType == "Free") {
                            intent.putExtra("Purchase_status", "true")
                        } else {
                            intent.putExtra("Purchase_status", "" + arrayList[position].getmIsPurchased())
                        }
                        context.startActivity(intent)
                    } else if (module_id == "3") {
                        val intent = Intent(context, TestListActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                        intent.putExtra("Batch_name", "" + arrayList[position].batchName)

                        context.startActivity(intent)
                    } else if (module_id == "4") {
                        val intent = Intent(context, BookListActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                        intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                        context.startActivity(intent)
                    } else if (module_id == "5") {
                        val intent = Intent(context, StudyMaterialTActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                        intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                        intent.putExtra("Batch_price", "" + arrayList[position].batchOfferPrice)
                        if (arrayList[position].batchType == "Free") {
                            intent.putExtra("Purchase_status", "true")
                        } else {
                            intent.putExtra("Purchase_status", "" + arrayList[position].getmIsPurchased())
                        }

                        context.startActivity(intent)
                    } else if (module_id == "7") {
                        val intent = Intent(context, DailyQuizActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                        intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                        context.startActivity(intent)
                    }
                } else if (user_type != "4") {
                    if (module_id == "1") {
                        val intent = Intent(context, GetLiveClassActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                        intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                        if (arrayList[position].batchType == "Free") {
                            intent.putExtra("Purchase_status", "true")
                        } else {
                            intent.putExtra("Purchase_status", "" + arrayList[position].getmIsPurchased())
                        }
                        context.startActivity(intent)
                    } else if (module_id == "2") {
                        val intent = Intent(context, StudyMaterialTActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                        intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                        intent.putExtra("Batch_price", "" + arrayList[position].batchOfferPrice)
                        if (arrayList[position].batchType == "Free") {
                            intent.putExtra("Purchase_status", "true")
                        } else {
                            intent.putExtra("Purchase_status", "" + arrayList[position].getmIsPurchased())
                        }

                        context.startActivity(intent)
                    } else if (module_id == "3") {
                        val intent = Intent(context, TestListActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                        intent.putExtra("Batch_name", "" + arrayList[position].batchName)

                        context.startActivity(intent)
                    } else if (module_id == "4") {
                        val intent = Intent(context, BookListActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                        intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                        context.startActivity(intent)
                    } else if (module_id == "5") {
                        val intent = Intent(context, StudyMaterialTActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                        intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                        intent.putExtra("Batch_price", "" + arrayList[position].batchOfferPrice)
                        if (arrayList[position].batchType == "Free") {
                            intent.putExtra("Purchase_status", "true")
                        } else {
                            intent.putExtra("Purchase_status", "" + arrayList[position].getmIsPurchased())
                        }
                        context.startActivity(intent)
                    } else if (module_id == "7") {
                        val intent = Intent(context, DailyQuizActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                        intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                        context.startActivity(intent)
                    }
                } else {
                    // Students must pay for a paid batch before opening it
                    if (!arrayList[position].getmIsPurchased()) {
                        if (!arrayList[position].getmIsPurchased()) {
                            // As with the row tap, payment needs a BatchClassTActivity host. The
                            // amount is the offer price converted with toInt, together with the
                            // batch id.
                            if (context is BatchClassTActivity) {
                                (context as BatchClassTActivity).startPayment(
                                    arrayList[position].batchOfferPrice.toInt(),
                                    arrayList[position].batchId
                                )
                            }
                        }
                    } else {
                        // Reached only by a student who has bought a paid batch, so every
                        // Purchase_status sent below is "true". For example, module "1" with a
                        // purchased flag of true sends "true".
                        if (module_id == "1") {
                            val intent = Intent(context, GetLiveClassActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("Module_id", "" + module_id)
                            intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                            intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                            if (arrayList[position].batchType == "Free") {
                                intent.putExtra("Purchase_status", "true")
                            } else {
                                intent.putExtra(
                                    "Purchase_status",
                                    "" + arrayList[position].getmIsPurchased()
                                )
                            }
                            context.startActivity(intent)
                        } else if (module_id == "2") {
                            // Purchased students on module "2" get the same study-material screen
                            // and extras as the other paths.
                            val intent = Intent(context, StudyMaterialTActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("Module_id", "" + module_id)
                            intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                            intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                            intent.putExtra("Batch_price", "" + arrayList[position].batchOfferPrice)
                            if (arrayList[position].batchType == "Free") {
                                intent.putExtra("Purchase_status", "true")
                            } else {
                                intent.putExtra("Purchase_status", "" + arrayList[position].getmIsPurchased())
                            }

                            context.startActivity(intent)
                        } else if (module_id == "3") {
                            // Routing for tests stays the same as the row tap.
                            val intent = Intent(context, TestListActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("Module_id", "" + module_id)
                            intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                            intent.putExtra("Batch_name", "" + arrayList[position].batchName)

                            context.startActivity(intent)
                        } else if (module_id == "4") {
                            // Routing for books stays the same as the row tap.
                            val intent = Intent(context, BookListActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("Module_id", "" + module_id)
                            intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                            intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                            context.startActivity(intent)
                        } else if (module_id == "5") {
                            // Only this path sends module "5" to SubjectActivity, and it sends no
                            // Batch_price or Purchase_status. Every other module "5" path opens
                            // StudyMaterialTActivity with both extras.
                            val intent = Intent(context, SubjectActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("Module_id", "" + module_id)
                            intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                            intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                            context.startActivity(intent)
                        } else if (module_id == "7") {
                            // Routing for the daily quiz stays the same as the row tap.
                            val intent = Intent(context, DailyQuizActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("Module_id", "" + module_id)
                            intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                            intent.putExtra("Batch_name", "" + arrayList[position].batchName)
                            context.startActivity(intent)
                        }
                    }
                }
            }
        })
        // Opens the students enrolled in this batch. The button is hidden for user_type "4", so in
        // practice only non-students reach it.
        holder.itemView.btn_show_student_list.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(context, BatchStudentListActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("Batch_id", "" + arrayList[position].batchId)
                // Sends the list price, not the offer price, under the key Batch_Amount. For
                // example, batchPrice 500 sends "500".
                intent.putExtra("Batch_Amount", "" + arrayList[position].batchPrice)
                // Edit "yes" is sent with no type extra, unlike the edit icon's intent.
                intent.putExtra("Edit", "yes")
                context.startActivity(intent)
            }
        })
    }
}
