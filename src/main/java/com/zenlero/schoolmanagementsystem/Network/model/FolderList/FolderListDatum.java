package com.zenlero.schoolmanagementsystem.Network.model.FolderList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One folder; is_selected marks the folder chosen on screen (isIs_selected()/setIs_selected()).
 */
public class FolderListDatum {

    @SerializedName("folder_id")
    @Expose
    private String folderId;
    @SerializedName("folder_name")
    @Expose
    private String folderName;
    /** Local selection state; not sent by the server. */
    private boolean is_selected;

    public String getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
