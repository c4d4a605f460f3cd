/*
 * Declares an activity that adds nothing to AppCompatActivity and sets no layout.
 */
package com.zenlero.schoolmanagementsystem.Activity.Student

import androidx.appcompat.app.AppCompatActivity

class StudentDetailActivity : AppCompatActivity()
