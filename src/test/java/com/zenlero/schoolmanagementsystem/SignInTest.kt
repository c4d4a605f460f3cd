/*
 * Exercises the sign-in screen against the server from ServerTest. It covers the landing home and
 * stored preferences for each role, field validation, a rejected password, the shortcut taken when
 * a user is already signed in, and logout from each home. The preferences are the shared state
 * checked after each step. signIn clears them first, so one loop pass does not see the previous
 * role's values.
 */
package com.zenlero.schoolmanagementsystem

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenlero.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.zenlero.schoolmanagementsystem.Activity.Admin.HomeTotalActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.HomeStudentActivity
import com.zenlero.schoolmanagementsystem.Activity.Teacher.HomeTeacherActivity
import com.zenlero.schoolmanagementsystem.User.SignIn_Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SignInTest : ServerTest() {

    /**
     * Contact numbers paired with the home each role is expected to reach. Both looping tests use
     * this list.
     */
    private val homes = listOf(
        ADMIN to HomeTotalActivity::class.java, SUB_ADMIN to HomeActivity::class.java,
        TEACHER to HomeTeacherActivity::class.java, STUDENT to HomeStudentActivity::class.java
    )

    @Test
    fun eachRoleLandsOnItsHomeWithItsDetailsStored() {
        for ((contact, home) in homes) {
            // signIn returns the intent the sign-in screen started, so its component names the
            // home chosen for the role.
            assertEquals(home.name, signIn(contact).component!!.className)
            assertEquals(contact, prefs.getString("ContactNumber", ""))
            assertEquals("True", prefs.getString("Is_Login", ""))
            assertEquals("1", prefs.getString("Ins_id", ""))
            assertTrue(prefs.getString("Auth_Token", "")!!.isNotEmpty())
        }
        // These are checked after the loop, so they hold the last pair's values: the student, with
        // User_Type "4".
        assertEquals("Arjun Singh", prefs.getString("FullName", ""))
        assertEquals("4", prefs.getString("User_Type", ""))
    }

    @Test
    fun anEmptyFieldShowsItsErrorAndSendsNothing() {
        val screen = start(SignIn_Activity::class.java)
        screen.findViewById<View>(R.id.btn_sign_in).performClick()
        // With both fields empty, only the contact error is checked. The second click below shows
        // that a filled contact clears its message and moves the error to the password.
        assertEquals(screen.getString(R.string.mobile_error), screen.findViewById<TextView>(R.id.et_contact_number_error).text.toString())

        screen.findViewById<EditText>(R.id.et_contact_number).setText(SUB_ADMIN)
        screen.findViewById<View>(R.id.btn_sign_in).performClick()
        assertEquals("", screen.findViewById<TextView>(R.id.et_contact_number_error).text.toString())
        assertEquals(screen.getString(R.string.password_error), screen.findViewById<TextView>(R.id.et_password_error).text.toString())
        // A hidden loading layout and an unfinished screen together show that no request went out.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_layout).visibility)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val screen = start(SignIn_Activity::class.java)
        screen.findViewById<EditText>(R.id.et_contact_number).setText(SUB_ADMIN)
        screen.findViewById<EditText>(R.id.et_password).setText("wrong")
        screen.findViewById<View>(R.id.btn_sign_in).performClick()
        // snackbar waits until the rejection text from the server is shown.
        assertEquals("Invalid contact number or password", snackbar(screen))
        assertFalse(screen.isFinishing)
        // An empty default for Is_Login means the failed attempt stored no session.
        assertEquals("", prefs.getString("Is_Login", ""))
    }

    @Test
    fun aSecondStartWhileSignedInOpensTheHomeAtOnce() {
        // This leaves the teacher's session in preferences, so the fresh sign-in screen below
        // starts with Is_Login "True".
        signIn(TEACHER)
        val again = start(SignIn_Activity::class.java)
        assertTrue(again.isFinishing)
        // No sign-in button means the screen finished without showing its form.
        assertNull(again.findViewById<View>(R.id.btn_sign_in))
        assertEquals(HomeTeacherActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun logoutFromEachHomeClearsTheUserAndShowsSignIn() {
        for ((contact, home) in homes) {
            // home signs in afresh on each pass, so every logout starts from a signed-in state.
            val screen = home(contact, home)
            screen.findViewById<View>(R.id.logout_li).performClick()
            assertEquals("False", prefs.getString("Is_Login", ""))
            assertEquals("", prefs.getString("Auth_Token", ""))
            assertEquals("", prefs.getString("User_Type", ""))
            assertEquals(SignIn_Activity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
            assertTrue(screen.isFinishing)
        }
    }
}
