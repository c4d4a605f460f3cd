/*
 * Drives the app from its launcher entry, through a sub-admin sign-in, to the home that sign-in
 * opens, and prints what that home loaded from the server started by ServerTest. Nothing is
 * asserted beyond the waits and the non-null lookups, so the printed lines are the result. The
 * home is built from the intent the sign-in screen started, so it receives that intent's extras.
 */
package com.zenlero.schoolmanagementsystem

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app in its host, Robolectric, as a user would (see README):
 * mvn -B test -Dtest=RunApp
 */
class RunApp : ServerTest() {

    @Test
    fun signInAsTheSubAdminAndShowTheHome() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent comes from the package manager, so the test starts whatever activity
        // the manifest declares as launcher. The !! fails the test if there is none.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("launcher: " + launcher.component!!.className)
        val signIn = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(android.app.Activity::class.java), launcher).setup().get()
        signIn.findViewById<EditText>(R.id.et_contact_number).setText(SUB_ADMIN)
        signIn.findViewById<EditText>(R.id.et_password).setText("pass1234")
        signIn.findViewById<View>(R.id.btn_sign_in).performClick()
        // The sign-in request answers asynchronously. waitUntil idles the main looper until the
        // screen finishes, or throws after 300 tries of 20 ms.
        waitUntil { signIn.isFinishing }

        // nextStartedActivity gives the intent the sign-in screen started, which decides which
        // home is built next.
        val next: Intent = shadowOf(signIn).nextStartedActivity
        val home = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup().get()
        val batches = home.findViewById<RecyclerView>(R.id.batch_dashboard_rv)
        // The home's adapters are read after this wait. Reading them earlier could hit the !!
        // below with a null adapter.
        waitUntil { batches.adapter != null && home.findViewById<ViewPager>(R.id.viewpager).adapter != null }

        println("home: " + home.javaClass.simpleName)
        println("user: " + home.findViewById<TextView>(R.id.tv_user_name).text + " (" + home.findViewById<TextView>(R.id.tv_user_mobile).text + ")")
        println("banners: " + home.findViewById<ViewPager>(R.id.viewpager).adapter!!.count)
        // Links.batch_list and pendrive_batch_list are static fields, read here only after the
        // wait above.
        println("batches: " + Links.batch_list.joinToString { it.batchName + " (" + it.batchType + ")" })
        println("pen drives: " + Links.pendrive_batch_list.joinToString { it.batchName })
    }
}
