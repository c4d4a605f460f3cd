package com.zenlero.schoolmanagementsystem.Network.model.DemoStudyMaterial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlero.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList;
import java.util.List;

/**
 * Free (demo) study material of a batch; its items have the shape of the batch's study material.
 */
public class MaterialListBaseResponse {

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

    public List<StudyMaterialList> getStudyMaterialList() {
        return studyMaterialList;
    }
}
