package com.zenlero.schoolmanagementsystem.Activity.HomeWork

import androidx.appcompat.app.AppCompatActivity

class HomeWorkListActivity : AppCompatActivity() {

    fun delete_app_dilogbox(message: String, id: String?) {
    }
}
