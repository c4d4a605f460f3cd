/*
 * Shows the institute's teachers in a searchable list and lets the user assign feature modules to
 * a teacher through a checkbox panel. Creation sets up the list, starts the teacher-list request
 * and attaches the search watcher; onResume requests the list again, so both run on first launch.
 * open_module_layout fills the panel and stores teacher_id and batch_id. The module button then
 * turns the checked boxes into module_ids, hides the panel and posts the assignment. A successful
 * assignment reloads the list, which is kept in the shared Links.teacher_list and shown through
 * one TeacherItemAdapter.
 */
package com.zenlero.schoolmanagementsystem.Activity.Teacher

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Adapter.Teacher.TeacherItemAdapter
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.TeacherList.TeacherListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherListActivity : AppCompatActivity() {

    /**
     * Comma-separated module numbers, rebuilt from the checkboxes on every module button click and
     * sent with the assignment request.
     */
    var module_ids=""
    /**
     * Set by open_module_layout and sent with the assignment request; it stays empty until that
     * method has run.
     */
    var teacher_id=""
    var batch_id=""
    /**
     * One adapter instance is reused for every reload, so the search watcher always filters the
     * adapter that is currently attached to the list.
     */
    var teacherItemAdapter = TeacherItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for dark status bar icons; the layout's background is assumed to be light.
        val decorView: View = getWindow().getDecorView()
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        // Sets the slide-in and slide-out transition for this screen's entry.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_teacher_list)
        // These steps run after setContentView because each one looks up views; click_fun also
        // needs the panel checkboxes to exist.
        init()
        set_data()
        click_fun()
    }

    private fun init() {
        Links.set_screenshot_data(this)
        // Only the layout manager is set here; the adapter is attached later, when the list
        // response arrives.
        val teacher_detail_rv_list = findViewById<RecyclerView>(R.id.teacher_detail_rv_list)
        teacher_detail_rv_list.layoutManager = LinearLayoutManager(
            applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    private fun set_data() {
        api_calling_for_teacher_list()
        serach_method()
    }

    /**
     * Any exception while attaching the watcher is swallowed, so the screen still opens without
     * search.
     */
    private fun serach_method() {
        try {
            findViewById<EditText>(R.id.serach_txt)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable) {
                        // Filters on the full current text after every edit; clearing the field
                        // passes an empty string to the adapter.
                        teacherItemAdapter.filter(editable.toString())
                    }

                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                })
        } catch (e: Exception) {
        }
    }

    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The toolbar back icon finishes the screen even while the module panel is open,
                // unlike the system back handling in onBackPressed.
                finish()
            }

        })

        findViewById<FloatingActionButton>(R.id.teacher_detail_fab).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the add-teacher screen in create mode; both extras are passed as strings,
                // not as a boolean and an int.
                startActivity(Intent(this@TeacherListActivity,AddTeacherActivity::class.java).putExtra("is_edit","no").putExtra("position","0"))
            }

        })

        findViewById<FloatingActionButton>(R.id.teacher_module_detail_fab).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Build a comma separated list of the checked module numbers (1..9)
                module_ids=""

                // Boxes are read in a fixed order from 1 to 9, so the list is ascending whatever
                // order they were clicked in. For example, tests plus live class gives "1" and
                // then "1,3". With nothing checked, module_ids stays empty and is still sent.
                if(findViewById<CheckBox>(R.id.tests_txt).isChecked){
                    if(module_ids.length==0){
                        module_ids="1"
                    }else{
                        module_ids="$module_ids,1"
                    }
                }
                if(findViewById<CheckBox>(R.id.study_material_txt).isChecked){
                    if(module_ids.length==0){
                        module_ids="2"
                    }else{
                        module_ids="$module_ids,2"
                    }
                }
                if(findViewById<CheckBox>(R.id.live_class_txt).isChecked){
                    if(module_ids.length==0){
                        module_ids="3"
                    }else{
                        module_ids="$module_ids,3"
                    }
                }
                if(findViewById<CheckBox>(R.id.daily_quiz_txt).isChecked){
                    if(module_ids.length==0){
                        module_ids="4"
                    }else{
                        module_ids="$module_ids,4"
                    }
                }
                if(findViewById<CheckBox>(R.id.home_work_txt).isChecked){
                    if(module_ids.length==0){
                        module_ids="5"
                    }else{
                        module_ids="$module_ids,5"
                    }
                }
                if(findViewById<CheckBox>(R.id.doubt_session_txt).isChecked){
                    if(module_ids.length==0){
                        module_ids="6"
                    }else{
                        module_ids="$module_ids,6"
                    }
                }
                if(findViewById<CheckBox>(R.id.annoucement_txt).isChecked){
                    if(module_ids.length==0){
                        module_ids="7"
                    }else{
                        module_ids="$module_ids,7"
                    }
                }
                if(findViewById<CheckBox>(R.id.book_txt).isChecked){
                    if(module_ids.length==0){
                        module_ids="8"
                    }else{
                        module_ids="$module_ids,8"
                    }
                }
                if(findViewById<CheckBox>(R.id.gallery_txt).isChecked){
                    if(module_ids.length==0){
                        module_ids="9"
                    }else{
                        module_ids="$module_ids,9"
                    }
                }
                // The panel is hidden before the request starts, so the loading layout shows over
                // the list rather than the panel.
                findViewById<RelativeLayout>(R.id.module_list_item_layout_li).visibility=View.GONE
                // Sends teacher_id and batch_id as stored by the last open_module_layout call.
                api_calling_for_add_teacher_module()
            }

        })

    }

    /**
     * Fetches the teacher list with credentials read from the "School App" preferences; a missing
     * key is sent as an empty string, not null.
     */
    private fun api_calling_for_teacher_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPref = getSharedPreferences("School App", MODE_PRIVATE)
        val Auth_ID = sharedPref.getString("Auth_ID", "")
        val Auth_Token = sharedPref.getString("Auth_Token", "")
        val User_Type = sharedPref.getString("User_Type", "")
        val Ins_id = sharedPref.getString("Ins_id", "")
        val call = ServiceCall.callGetTeacherList(
            this@TeacherListActivity,
            Auth_ID,
            Auth_Token,
            User_Type,
            Ins_id
        )
        // The callback runs on the main thread under Retrofit's default Android executor, which is
        // why it can touch views directly.
        call.enqueue(object : Callback<TeacherListBaseResponse> {
            override fun onResponse(
                call: Call<TeacherListBaseResponse>,
                response: Response<TeacherListBaseResponse>
            ) {
                // The loader is hidden first, so it disappears whether the status is success, an
                // error or an HTTP failure.
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful()) {
                    val status = response.body()?.getSuccess()
                    // The shared list is cleared only on an HTTP success and before the status
                    // check. A status other than 1 therefore leaves it empty, while an HTTP error
                    // keeps the previous entries.
                    Links.teacher_list.clear()
                    if (status != null && status.toInt() == 1) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        if (response.body()!!.teacherListData != null) {
                            // The reference is replaced only when the body carries data; a null
                            // payload leaves the cleared list, so the count shows 0.
                            Links.teacher_list = response.body()!!.teacherListData
                        }
                        // The adapter is given the new list and attached again on every successful
                        // response, which also covers the first load.
                        teacherItemAdapter.set_data(Links.teacher_list, this@TeacherListActivity)
                        val teacher_detail_rv_list =
                            findViewById<RecyclerView>(R.id.teacher_detail_rv_list)
                        teacher_detail_rv_list.adapter = teacherItemAdapter
                        // The count comes from the list size, for example 12 teachers shows "12".
                        findViewById<TextView>(R.id.total_teacher_count).setText("" + Links.teacher_list.size)
                    } else {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.getMessage(),
                            Snackbar.LENGTH_LONG
                        )
                            .show()
                        teacherItemAdapter.set_data(Links.teacher_list, this@TeacherListActivity)
                        val teacher_detail_rv_list = findViewById<RecyclerView>(R.id.teacher_detail_rv_list)
                        teacher_detail_rv_list.adapter = teacherItemAdapter
                        findViewById<TextView>(R.id.total_teacher_count).setText("0")
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    // Shows the HTTP reason phrase; the list and the count keep their previous
                    // contents.
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.message(),
                        Snackbar.LENGTH_LONG
                    )
                        .show()
                }
            }

            // Network or parsing failure: the loader is hidden and the throwable's message is
            // shown, which may print "null" when the throwable has no message.
            override fun onFailure(call: Call<TeacherListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(
                    findViewById<RelativeLayout>(R.id.main_layout),
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Posts the module assignment for the stored teacher and batch, using the same credentials as
     * the list request.
     */
    private fun api_calling_for_add_teacher_module() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPref = getSharedPreferences("School App", MODE_PRIVATE)
        val Auth_ID = sharedPref.getString("Auth_ID", "")
        val Auth_Token = sharedPref.getString("Auth_Token", "")
        val User_Type = sharedPref.getString("User_Type", "")
        val Ins_id = sharedPref.getString("Ins_id", "")
        val call = ServiceCall.callAssignTeacherModuleDetail(
            this@TeacherListActivity,
            Auth_ID,
            Auth_Token,
            User_Type,
            Ins_id,
            teacher_id,
            batch_id,
            module_ids
        )
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful()) {
                    val status = response.body()?.getSuccess()
                    // Success is a status of 1 in the body, checked after the HTTP response itself
                    // is successful.
                    if (status != null && status.toInt() == 1) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.getMessage(),
                            Snackbar.LENGTH_LONG
                        )
                            .show()

                        // The list is reloaded after the message is shown, so each row reflects
                        // the modules just assigned.
                        api_calling_for_teacher_list()
                        
                    } else {
                        // A rejected assignment shows the server message and does not reload the
                        // list, so the rows keep their old modules.
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.getMessage(),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.message(),
                        Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(
                    findViewById<RelativeLayout>(R.id.main_layout),
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Also refreshes the list when the user returns from the add-teacher screen; on first launch
     * this is a second request after the one from onCreate.
     */
    override fun onResume() {
        super.onResume()

        api_calling_for_teacher_list()
    }

    /**
     * Prepares the module panel for one teacher and shows it. Every parameter defaults to empty,
     * and the ids are stored only at the end, after the checkboxes are set.
     */
    fun open_module_layout(teacher_id:String="",batch_id:String="",modules_id:String=""){
        Log.e("modules_id", " "+modules_id)

        // All boxes are cleared first so that ticks from a previously opened teacher never carry
        // over.
        findViewById<CheckBox>(R.id.tests_txt).setChecked(false)
        findViewById<CheckBox>(R.id.study_material_txt).setChecked(false)
        findViewById<CheckBox>(R.id.live_class_txt).setChecked(false)
        findViewById<CheckBox>(R.id.daily_quiz_txt).setChecked(false)
        findViewById<CheckBox>(R.id.home_work_txt).setChecked(false)
        findViewById<CheckBox>(R.id.doubt_session_txt).setChecked(false)
        findViewById<CheckBox>(R.id.annoucement_txt).setChecked(false)
        findViewById<CheckBox>(R.id.book_txt).setChecked(false)
        findViewById<CheckBox>(R.id.gallery_txt).setChecked(false)

        // "0" stands for all modules
        if(modules_id.equals("0")){
            findViewById<CheckBox>(R.id.tests_txt).setChecked(true)
            findViewById<CheckBox>(R.id.study_material_txt).setChecked(true)
            findViewById<CheckBox>(R.id.live_class_txt).setChecked(true)
            findViewById<CheckBox>(R.id.daily_quiz_txt).setChecked(true)
            findViewById<CheckBox>(R.id.home_work_txt).setChecked(true)
            findViewById<CheckBox>(R.id.doubt_session_txt).setChecked(true)
            findViewById<CheckBox>(R.id.annoucement_txt).setChecked(true)
            findViewById<CheckBox>(R.id.book_txt).setChecked(true)
            findViewById<CheckBox>(R.id.gallery_txt).setChecked(true)
        }else if(modules_id.equals("")){
            findViewById<CheckBox>(R.id.tests_txt).setChecked(false)
            findViewById<CheckBox>(R.id.study_material_txt).setChecked(false)
            findViewById<CheckBox>(R.id.live_class_txt).setChecked(false)
            findViewById<CheckBox>(R.id.daily_quiz_txt).setChecked(false)
            findViewById<CheckBox>(R.id.home_work_txt).setChecked(false)
            findViewById<CheckBox>(R.id.doubt_session_txt).setChecked(false)
            findViewById<CheckBox>(R.id.annoucement_txt).setChecked(false)
            findViewById<CheckBox>(R.id.book_txt).setChecked(false)
            findViewById<CheckBox>(R.id.gallery_txt).setChecked(false)
        }else{
            // Each comma-separated token is matched exactly, for example "2,5" ticks study
            // material and homework. Tokens outside 1 to 9, or with spaces such as " 5", tick
            // nothing.
            val module_ids = modules_id.split(",")
            // split always returns at least one element, even for a string with no comma, so the
            // loop runs at least once.
            if (module_ids.size - 1 >= 0) {
                for (i in 0..module_ids.size - 1) {
                    if (module_ids.get(i).equals("1")) {
                        findViewById<CheckBox>(R.id.tests_txt).setChecked(true)
                    }  else if (module_ids.get(i).equals("2")) {
                        findViewById<CheckBox>(R.id.study_material_txt).setChecked(true)
                    }else if (module_ids.get(i).equals("3")) {
                        findViewById<CheckBox>(R.id.live_class_txt).setChecked(true)
                    } else if (module_ids.get(i).equals("4")) {
                        findViewById<CheckBox>(R.id.daily_quiz_txt).setChecked(true)
                    } else if (module_ids.get(i).equals("5")) {
                        findViewById<CheckBox>(R.id.home_work_txt).setChecked(true)
                    } else if (module_ids.get(i).equals("6")) {
                        findViewById<CheckBox>(R.id.doubt_session_txt).setChecked(true)
                    } else if (module_ids.get(i).equals("7")) {
                        findViewById<CheckBox>(R.id.annoucement_txt).setChecked(true)
                    } else if (module_ids.get(i).equals("8")) {
                        findViewById<CheckBox>(R.id.book_txt).setChecked(true)
                    } else if (module_ids.get(i).equals("9")) {
                        findViewById<CheckBox>(R.id.gallery_txt).setChecked(true)
                    }
                }
            }
        }

        // Stored for the module button, which reads these fields when it sends the assignment.
        this.teacher_id=teacher_id
        this.batch_id=batch_id
        // Shows the panel; while it is visible, onBackPressed closes it instead of leaving the
        // screen.
        findViewById<RelativeLayout>(R.id.module_list_item_layout_li).visibility=View.VISIBLE
    }

    override fun onBackPressed() {
        // The first back press closes an open module panel without sending anything; only a press
        // with the panel hidden leaves the screen.
        if(findViewById<RelativeLayout>(R.id.module_list_item_layout_li).visibility==View.VISIBLE){
            findViewById<RelativeLayout>(R.id.module_list_item_layout_li).visibility=View.GONE
        }else{
            super.onBackPressed()
        }

    }
}
