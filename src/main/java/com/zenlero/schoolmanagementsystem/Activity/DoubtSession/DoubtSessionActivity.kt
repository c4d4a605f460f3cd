package com.zenlero.schoolmanagementsystem.Activity.DoubtSession

import androidx.appcompat.app.AppCompatActivity

/**
 * An activity class with no members of its own beyond AppCompatActivity.
 */
class DoubtSessionActivity : AppCompatActivity()
