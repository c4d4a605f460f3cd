/*
 * An activity class whose whole behaviour is inherited from AppCompatActivity.
 */
package com.zenlero.schoolmanagementsystem.Activity.Attendance

import androidx.appcompat.app.AppCompatActivity

class AttendanceListActivity : AppCompatActivity()
