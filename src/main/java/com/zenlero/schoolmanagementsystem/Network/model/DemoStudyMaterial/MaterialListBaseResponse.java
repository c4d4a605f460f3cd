package com.zenlero.schoolmanagementsystem.Network.model.DemoStudyMaterial;

import com.zenlero.schoolmanagementsystem.Network.model.StudyMaterial.GetStudyMaterilBaseResponse;

/**
 * Free (demo) study material of a batch: the same answer as the batch's study material list.
 */
public class MaterialListBaseResponse extends GetStudyMaterilBaseResponse {
}
