/*
 * Provides a dialog click callback whose body takes no action.
 */
package com.zenlero.schoolmanagementsystem.Activity.Batch

import com.shashank.sony.fancydialoglib.FancyAlertDialogListener

 class DeleteDialogListener : FancyAlertDialogListener {
     override fun OnClick() {
    }
}
