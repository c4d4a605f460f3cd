package com.zenlero.schoolmanagementsystem.Activity.Batch

import androidx.appcompat.app.AppCompatActivity

class BatchStudentListActivity : AppCompatActivity()
