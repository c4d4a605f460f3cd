// Stands in for the FancyAlertDialog library's animation choice (com.shashank.sony.fancydialoglib).
// The app only passes POP; the stand-in dialog shows without an animation of its own.
package com.shashank.sony.fancydialoglib;

public enum Animation {
    POP
}
