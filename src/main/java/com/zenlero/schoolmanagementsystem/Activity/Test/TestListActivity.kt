/*
 * Declares an activity that adds nothing to AppCompatActivity and sets no layout.
 */
package com.zenlero.schoolmanagementsystem.Activity.Test

import androidx.appcompat.app.AppCompatActivity

class TestListActivity : AppCompatActivity()
