/*
 * Gson reads a folder-list answer into success, message and a list of FolderListDatum taken from
 * folder_list_data.
 */
package com.zenlero.schoolmanagementsystem.Network.model.FolderList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Folders (subjects) of a batch's study material.
 */
public class GetFolderListBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("folder_list_data")
    @Expose
    private List<FolderListDatum> folderListData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null rather than empty when the key is absent; each entry's selection flag starts false.
     */
    public List<FolderListDatum> getFolderListData() {
        return folderListData;
    }
}
