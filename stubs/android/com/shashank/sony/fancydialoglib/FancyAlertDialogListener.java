// Stands in for the FancyAlertDialog library's button listener (com.shashank.sony.fancydialoglib),
// which no package registry reachable here serves. Only the member the app calls is given.
package com.shashank.sony.fancydialoglib;

public interface FancyAlertDialogListener {
    void OnClick();
}
