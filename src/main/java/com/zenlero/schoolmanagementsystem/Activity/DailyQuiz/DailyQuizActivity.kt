package com.zenlero.schoolmanagementsystem.Activity.DailyQuiz

import androidx.appcompat.app.AppCompatActivity

/**
 * Declares an activity that adds nothing to its AppCompatActivity parent.
 */
class DailyQuizActivity : AppCompatActivity()
