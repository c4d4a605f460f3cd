/*
 * Handles changes from the inline DatePicker shown on Android O and above. It writes the chosen
 * date into the activity's start_Date Calendar and keeps display and server formatted copies. It
 * then puts the display text into et_batch_date and hides the picker panel.
 */
package com.zenlero.schoolmanagementsystem.Activity.Batch

import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RelativeLayout

import com.zenlero.schoolmanagementsystem.R

internal class DateChangedListener(private val activity: AddBatchClassActivity) :
    DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based, like Calendar, so it is passed through unchanged.
        activity.start_Date?.set(year, monthOfYear, dayOfMonth)
        activity.selected_start_date = activity.dateFormatter.format(activity.start_Date?.time)
        activity.selected_server_start_date = activity.server_dateFormatter.format(activity.start_Date?.time)

        val et_class_date = activity.findViewById<EditText>(R.id.et_batch_date)
        et_class_date.setText(activity.selected_start_date)
        val Date_Picker_RL = activity.findViewById<RelativeLayout>(R.id.date_picker_rel)
        Date_Picker_RL.setVisibility(View.GONE)
    }

}
