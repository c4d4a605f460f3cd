package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Activity.Batch.ViewBatchActivity
import com.zenlero.schoolmanagementsystem.Activity.Teacher.HomeTeacherActivity
import com.zenlero.schoolmanagementsystem.Model.Modules
import com.zenlero.schoolmanagementsystem.R

/**
 * Shows one tile per module: the module's icon and title on its own background. A tap hands the
 * module to the host's clicks(), which counts from 0 (Tests) to 8 (Gallery), so the module id
 * (1 to 9) is passed less one; the list position is not used, because a teacher's list may hold
 * only some modules, in any order.
 */
class ModuleItemAdapter(
    private var arrayList: List<Modules>,
    private val context: Context
) : RecyclerView.Adapter<ModuleItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.module_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.module_img).setImageResource(arrayList[position].icon)
        holder.itemView.findViewById<TextView>(R.id.module_title_txt).text = "" + arrayList[position].title
        holder.itemView.findViewById<LinearLayout>(R.id.module_li).setBackgroundResource(arrayList[position].bg)

        holder.itemView.findViewById<LinearLayout>(R.id.module_li).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the two screens that build this grid have a clicks(); any other host makes
                // the tap do nothing.
                if (context is HomeTeacherActivity) {
                    context.clicks(arrayList[position].id.toInt() - 1)
                } else if (context is ViewBatchActivity) {
                    context.clicks(arrayList[position].id.toInt() - 1)
                }
            }
        })
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
}
