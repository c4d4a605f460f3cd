/*
 * Gson maps each student_list_data entry of a batch answer onto string fields, leaving a missing
 * key null; the unannotated selection flag starts false and changes only through setIs_selected.
 */
package com.zenlero.schoolmanagementsystem.Network.model.BatchStudent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One student of a batch; is_selected marks the students picked on screen.
 */
public class StudentListDatum {

    /**
     * Student id kept as a string, read from the same key that the StudentList package's
     * StudentListDatum uses.
     */
    @SerializedName("student_id")
    @Expose
    private String studentId;
    @SerializedName("student_name")
    @Expose
    private String studentName;
    @SerializedName("student_contact_number")
    @Expose
    private String studentContactNumber;
    @SerializedName("student_email")
    @Expose
    private String studentEmail;
    @SerializedName("student_profile_photo")
    @Expose
    private String studentProfilePhoto;
    /** Local selection state; not sent by the server. */
    private boolean is_selected;

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentContactNumber() {
        return studentContactNumber;
    }

    public String getStudentEmail() {
        return studentEmail;
    }

    public String getStudentProfilePhoto() {
        return studentProfilePhoto;
    }

    /**
     * False for every freshly parsed student until setIs_selected changes it.
     */
    public boolean isIs_selected() {
        return is_selected;
    }

    /**
     * Affects this instance only; fetching the batch again yields new objects with the flag
     * cleared.
     */
    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
