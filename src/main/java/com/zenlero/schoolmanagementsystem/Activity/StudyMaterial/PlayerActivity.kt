/*
 * Declares an activity that adds nothing to AppCompatActivity and sets no layout.
 */
package com.zenlero.schoolmanagementsystem.Activity.StudyMaterial

import androidx.appcompat.app.AppCompatActivity

class PlayerActivity : AppCompatActivity()
