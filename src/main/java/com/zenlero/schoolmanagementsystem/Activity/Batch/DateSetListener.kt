/*
 * Updates the activity the same way as DateChangedListener, but for the dialog picker. It sets
 * start_Date, stores display and server formats and fills et_batch_date. No panel needs hiding
 * because the dialog closes itself.
 */
package com.zenlero.schoolmanagementsystem.Activity.Batch

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.EditText

import com.zenlero.schoolmanagementsystem.R

internal class DateSetListener(private val activity: AddBatchClassActivity) :DatePickerDialog.OnDateSetListener{
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        activity.start_Date?.set(year, monthOfYear, dayOfMonth)
        activity.selected_start_date = activity.dateFormatter.format(activity.start_Date?.time)
        activity.selected_server_start_date = activity.server_dateFormatter.format(activity.start_Date?.time)

        val et_class_date = activity.findViewById<EditText>(R.id.et_batch_date)
        et_class_date.setText(activity.selected_start_date)
    }
}
