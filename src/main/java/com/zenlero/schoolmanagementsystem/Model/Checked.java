package com.zenlero.schoolmanagementsystem.Model;

/**
 * Tick state of one row in a checkbox list (e.g. a student's homework submission marked as checked).
 */
public class Checked {

    private boolean is_checked;

    public Checked() {
    }

    public Checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }
}
