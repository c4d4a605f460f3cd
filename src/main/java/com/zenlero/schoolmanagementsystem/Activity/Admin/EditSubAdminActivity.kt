/*
 * Declares an activity that adds nothing to AppCompatActivity's inherited behaviour.
 */
package com.zenlero.schoolmanagementsystem.Activity.Admin

import androidx.appcompat.app.AppCompatActivity

class EditSubAdminActivity : AppCompatActivity()
