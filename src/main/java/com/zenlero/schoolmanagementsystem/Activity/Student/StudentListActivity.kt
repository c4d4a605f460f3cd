package com.zenlero.schoolmanagementsystem.Activity.Student

import androidx.appcompat.app.AppCompatActivity

class StudentListActivity : AppCompatActivity()
