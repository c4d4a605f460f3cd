package com.zenlero.schoolmanagementsystem

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenlero.schoolmanagementsystem.User.SignIn_Activity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Runs each test against a fresh stand-in server on the port that base_url names. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(8080)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    val prefs: SharedPreferences
        get() = RuntimeEnvironment.getApplication().getSharedPreferences("School App", Context.MODE_PRIVATE)

    /** Idles the main looper until [done] holds (or fails after a bounded wait). */
    fun waitUntil(what: String = "the server's answer", done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun <T : Activity> start(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent ?: Intent(RuntimeEnvironment.getApplication(), screen)).setup().get()

    /** Signs in afresh through the sign-in screen's form; returns the started intent of the home. */
    fun signIn(contact: String, password: String = "pass1234"): Intent {
        prefs.edit().clear().commit()
        val screen = start(SignIn_Activity::class.java)
        screen.findViewById<EditText>(R.id.et_contact_number).setText(contact)
        screen.findViewById<EditText>(R.id.et_password).setText(password)
        screen.findViewById<View>(R.id.btn_sign_in).performClick()
        waitUntil("sign-in") { screen.isFinishing }
        return shadowOf(screen).nextStartedActivity
    }

    /** Signs in as [contact] and opens the home the sign-in screen started. */
    fun <T : Activity> home(contact: String, screen: Class<T>): T = start(screen, signIn(contact))

    /** Lays [rv] out on a phone-sized screen, scrolled to row [i], and returns that row. */
    fun row(rv: RecyclerView, i: Int): View {
        rv.scrollToPosition(i)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun texts(root: View): List<String> =
        if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else listOfNotNull((root as? TextView)?.text?.toString())

    /** The text of the Snackbar shown on [activity], once one shows. */
    fun snackbar(activity: Activity): String {
        var text: String? = null
        waitUntil("a snackbar") {
            text = activity.window.decorView.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
            text != null
        }
        return text!!
    }

    companion object {
        const val ADMIN = "9000000001"
        const val SUB_ADMIN = "9000000002"
        const val TEACHER = "9000000003"
        const val STUDENT = "9000000004"
    }
}
