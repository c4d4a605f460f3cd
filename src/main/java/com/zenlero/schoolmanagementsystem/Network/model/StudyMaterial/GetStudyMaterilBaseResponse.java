/*
 * Gson reads a study-material answer into success, message and one StudyMaterialList per element
 * of study_material_list; MaterialListBaseResponse extends this class unchanged.
 */
package com.zenlero.schoolmanagementsystem.Network.model.StudyMaterial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Study material of a batch / folder.
 */
public class GetStudyMaterilBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("study_material_list")
    @Expose
    private List<StudyMaterialList> studyMaterialList;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the key is missing.
     */
    public List<StudyMaterialList> getStudyMaterialList() {
        return studyMaterialList;
    }
}
