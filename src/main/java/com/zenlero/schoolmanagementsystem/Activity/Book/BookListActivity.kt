package com.zenlero.schoolmanagementsystem.Activity.Book

import androidx.appcompat.app.AppCompatActivity

/**
 * An activity class that adds no members to AppCompatActivity.
 */
class BookListActivity : AppCompatActivity()
