/*
 * Shows each submitted homework image in a zoomable view, next to a checkbox. The checkbox state
 * is kept in the shared Links.checked_status_list, which uses the same row positions as the
 * submission list. Binding reads that list and tapping writes to it, so it must have at least as
 * many entries as there are submissions, or get throws.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.HomeworkSubmittedStudList.SubmittedDatum
import com.zenlero.schoolmanagementsystem.R
import com.jsibbold.zoomage.ZoomageView

class StundentHWItemAdapter(
    private var arrayList: List<SubmittedDatum>,
    private val context: Context
) : RecyclerView.Adapter<StundentHWItemAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context!!).inflate(R.layout.student_hw_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context)
            .load("" + arrayList!![position].khcHomeworkSubmissionData)
            .into(holder.itemView.findViewById<ZoomageView>(R.id.student_hw_img))

        // Both branches set the checkbox outright, so a recycled view never keeps the previous
        // row's tick.
        val mchecked = Links.checked_status_list.get(position)
        if (mchecked.isIs_checked){
            holder.itemView.findViewById<CheckBox>(R.id.checked_home_work).isChecked = true
        }else{
            holder.itemView.findViewById<CheckBox>(R.id.checked_home_work).isChecked = false
        }


        holder.itemView.findViewById<CheckBox>(R.id.checked_home_work).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {

                    // Goes through the shared list and changes only the entry at the bound
                    // position, saving the checkbox state after the tap. For example, ticking row
                    // 2 sets entry 2 to true.
                    for (i in 0..Links.checked_status_list.size-1) {
                        if (i==position){

                            if (holder.itemView.findViewById<CheckBox>(R.id.checked_home_work).isChecked){
                                Links.checked_status_list.get(i).setIs_checked(true)
                            }else{
                                Links.checked_status_list.get(i).setIs_checked(false)
                            }
                        }

                        // Stops at the last index, which is also where the range ends.
                        if (i == Links.checked_status_list.size-1){
                            break
                        }
                    }



            }
        })



    }
}
