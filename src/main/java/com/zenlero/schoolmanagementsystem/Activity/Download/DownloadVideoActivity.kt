package com.zenlero.schoolmanagementsystem.Activity.Download

import androidx.appcompat.app.AppCompatActivity

/**
 * Declares an activity whose whole behaviour is AppCompatActivity's inherited one.
 */
class DownloadVideoActivity : AppCompatActivity()
