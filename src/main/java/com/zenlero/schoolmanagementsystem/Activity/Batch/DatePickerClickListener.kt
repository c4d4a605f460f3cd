/*
 * Opens a start date picker for AddBatchClassActivity. Android O and above get the inline panel
 * with DateChangedListener attached, and older versions get a DatePickerDialog with
 * DateSetListener. Both paths update the same activity fields.
 */
package com.zenlero.schoolmanagementsystem.Activity.Batch

import android.app.DatePickerDialog
import android.os.Build
import android.view.View
import android.widget.DatePicker
import android.widget.RelativeLayout

import com.zenlero.schoolmanagementsystem.R

internal class DatePickerClickListener(private val activity: AddBatchClassActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {

        // Inline picker on Android O and above, dialog picker on older versions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val Date_Picker_RL: RelativeLayout =
                activity.findViewById<RelativeLayout>(R.id.date_picker_rel)
            Date_Picker_RL.setVisibility(View.VISIBLE)
            val datePicker: DatePicker = activity.findViewById(R.id.date_picker)
            // A new listener is set on every click, replacing the earlier one.
            datePicker.setOnDateChangedListener(DateChangedListener(activity))
        } else {
            // The dialog opens on the activity's mYear, mMonth and mDay, not on start_Date.
            val datePickerDialog = DatePickerDialog(
                activity,
                DateSetListener(activity),
                activity.mYear,
                activity.mMonth,
                activity.mDay
            )
           datePickerDialog.show()
        }
    }

}
