package com.zenlero.schoolmanagementsystem.Activity.Chat

import androidx.appcompat.app.AppCompatActivity

class StudentChatListActivity : AppCompatActivity()
