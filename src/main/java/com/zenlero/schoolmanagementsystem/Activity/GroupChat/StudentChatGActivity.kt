package com.zenlero.schoolmanagementsystem.Activity.GroupChat

import androidx.appcompat.app.AppCompatActivity

class StudentChatGActivity : AppCompatActivity()
