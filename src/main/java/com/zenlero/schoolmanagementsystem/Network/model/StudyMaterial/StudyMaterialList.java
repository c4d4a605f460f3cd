/*
 * Gson fills one material entry from snake_case keys into four private fields and two public ones;
 * every value is a string, null when its key is absent.
 */
package com.zenlero.schoolmanagementsystem.Network.model.StudyMaterial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One piece of study material: studyMaterialFileType is "video link", "video", "file", "audio",
 * "photo"/"Photo"; studyMaterialFile is its URL. The m-prefixed members are public fields, read as properties.
 */
public class StudyMaterialList {

    @SerializedName("study_material_id")
    @Expose
    private String studyMaterialId;
    @SerializedName("study_material_name")
    @Expose
    private String studyMaterialName;
    @SerializedName("study_material_file")
    @Expose
    private String studyMaterialFile;
    /**
     * Compared as text: both "photo" and "Photo" occur, so case matters to any equality check on
     * it.
     */
    @SerializedName("study_material_file_type")
    @Expose
    private String studyMaterialFileType;
    /**
     * Date kept as the server's text; no parsing happens here.
     */
    @SerializedName("study_material_created_date")
    @Expose
    public String mStudyMaterialCreatedDate;
    /**
     * The public field and its getter read the same value; a thumbnail key missing from the answer
     * leaves it null.
     */
    @SerializedName("study_material_file_thumbnail")
    @Expose
    public String mStudyMaterialFileThumbnail;

    public String getStudyMaterialId() {
        return studyMaterialId;
    }

    public String getStudyMaterialName() {
        return studyMaterialName;
    }

    public String getStudyMaterialFile() {
        return studyMaterialFile;
    }

    public String getStudyMaterialFileType() {
        return studyMaterialFileType;
    }

    public String getmStudyMaterialCreatedDate() {
        return mStudyMaterialCreatedDate;
    }

    public String getmStudyMaterialFileThumbnail() {
        return mStudyMaterialFileThumbnail;
    }
}
