package com.zenlero.schoolmanagementsystem.Activity.Gallery

import androidx.appcompat.app.AppCompatActivity

/**
 * An activity class adding no members to the AppCompatActivity it extends.
 */
class GalleryActivity : AppCompatActivity()
