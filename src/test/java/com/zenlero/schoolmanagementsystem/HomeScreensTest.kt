/*
 * Checks that each of the four role homes inflates its own layout when started directly, with a
 * signed-in session written into the "School App" preferences instead of going through the sign-in
 * form.
 */
package com.zenlero.schoolmanagementsystem

import android.app.Activity
import android.content.Context
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.zenlero.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.zenlero.schoolmanagementsystem.Activity.Admin.HomeTotalActivity
import com.zenlero.schoolmanagementsystem.Activity.Student.HomeStudentActivity
import com.zenlero.schoolmanagementsystem.Activity.Teacher.HomeTeacherActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {

    /**
     * Writes a signed-in session for userType, then builds home through create, start and resume.
     * The values are committed rather than applied, so they are already stored when the activity
     * reads them during setup.
     */
    private fun <T : Activity> startAs(userType: String, home: Class<T>): T {
        RuntimeEnvironment.getApplication().getSharedPreferences("School App", Context.MODE_PRIVATE).edit()
            .putString("Auth_ID", "1").putString("Auth_Token", "t").putString("User_Type", userType)
            .putString("Ins_id", "1").putString("FullName", "Someone").putString("Is_Login", "True").commit()
        return Robolectric.buildActivity(home).setup().get()
    }

    /**
     * Passes when the activity's view tree holds a view with this id, which shows that the
     * expected layout was inflated.
     */
    private fun shown(activity: Activity, id: Int) = assertNotNull(activity.findViewById<View>(id))

    @Test
    fun eachHomeShowsItsLayout() {
        // User types "1" to "4" pair with the admin, sub-admin, teacher and student homes in that
        // order. Each check looks for an id from that home's layout.
        shown(startAs("1", HomeTotalActivity::class.java), R.id.my_course_t_rel)
        shown(startAs("2", HomeActivity::class.java), R.id.MSG_to_all_txt)
        shown(startAs("3", HomeTeacherActivity::class.java), R.id.tea_MSG_to_all_txt)
        shown(startAs("4", HomeStudentActivity::class.java), R.id.stud_MSG_to_all_txt)
    }
}
