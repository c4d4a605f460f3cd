/*
 * Gson fills one entry per requesting student from snake_case keys, keeping photo, number and
 * email in m-prefixed fields read through getm-named getters. The unannotated selection flag is
 * the only state screens change after parsing.
 */
package com.zenlero.schoolmanagementsystem.Network.model.RequestPermisionList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One student in a permission-request list; is_selected marks the students picked on screen.
 */
public class RequestStudList {

    @SerializedName("student_id")
    @Expose
    private String studentId;
    @SerializedName("student_name")
    @Expose
    private String studentName;
    /**
     * The key here is student_photo, unlike student_profile_photo in the batch student model, so
     * the two classes cannot share one field mapping.
     */
    @SerializedName("student_photo")
    @Expose
    private String mStudentPhoto;
    @SerializedName("student_number")
    @Expose
    private String mStudentNumber;
    @SerializedName("student_email")
    @Expose
    private String mStudentEmail;
    /** Local selection state; not sent by the server. */
    private boolean is_selected;

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getmStudentPhoto() {
        return mStudentPhoto;
    }

    public String getmStudentNumber() {
        return mStudentNumber;
    }

    public String getmStudentEmail() {
        return mStudentEmail;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    /**
     * Changes one in-memory entry; a new list from the server starts with every flag false.
     */
    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
