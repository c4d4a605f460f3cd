package com.zenlero.schoolmanagementsystem.Activity.Chat

import com.zenlero.schoolmanagementsystem.Activity.Student.StudentListActivity

/** The student list opened with "type" "0": a tap opens a chat with the student. */
class StudentChatListActivity : StudentListActivity()
