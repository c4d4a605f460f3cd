// Stands in for the FancyAlertDialog library's icon visibility (com.shashank.sony.fancydialoglib).
package com.shashank.sony.fancydialoglib;

public enum Icon {
    Visible,
    Gone
}
