package com.zenlero.schoolmanagementsystem.Activity.Enquiry

import androidx.appcompat.app.AppCompatActivity

/**
 * Declares an activity with no body, using only AppCompatActivity's behaviour.
 */
class EnquiryListActivity : AppCompatActivity()
