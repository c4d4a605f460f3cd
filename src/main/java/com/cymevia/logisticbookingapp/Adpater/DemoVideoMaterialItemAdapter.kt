package com.cymevia.logisticbookingapp.Adpater

import android.content.Context

import com.zenlero.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList

/**
 * The free (demo) videos (the Videos tab) of a batch on the batch page. Every row is of that one
 * type, which the all-types adapter already shows, downloads and opens by its type.
 */
class DemoVideoMaterialItemAdapter(
    user_type: String,
    arrayList: List<StudyMaterialList>,
    context: Context
) : DemoMaterialItemAdapter(user_type, arrayList, context)
