/*
 * Declares an activity that adds nothing to AppCompatActivity and sets no layout.
 */
package com.zenlero.schoolmanagementsystem.Activity.Slider

import androidx.appcompat.app.AppCompatActivity

class SilderActivity : AppCompatActivity()
