/*
 * Declares an activity with no members beyond what AppCompatActivity provides.
 */
package com.zenlero.schoolmanagementsystem.Activity.Announcement

import androidx.appcompat.app.AppCompatActivity

class AnnouncemnetLsitActivity : AppCompatActivity()
