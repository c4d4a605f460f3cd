/*
 * Shows the announcements fetched from the server in a list, and lets the user add, edit or delete
 * them through a bottom sheet and a confirmation dialog. onCreate sets up the screen and starts
 * the first list request. The list, add, edit and delete requests all read the same session values
 * from the "School App" shared preferences and show the loading overlay while they run. Each of
 * their callbacks hides the overlay again, on every path. A successful add, edit or delete starts
 * a new list request, so the adapter is rebuilt from fresh server data. Each successful list load
 * replaces the shared Links.Announcement_list.
 */
package com.zenlero.schoolmanagementsystem.Activity.MSG

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.AnnouncementList.GetAnnouncementListBaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.BaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.cymevia.logisticbookingapp.Adpater.AnnoucementListItemAdapter
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener
import com.shashank.sony.fancydialoglib.Icon
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A single screen that holds both the announcement list and its add, edit and delete flows; it
 * keeps no fields of its own, so all state lives in views, preferences and Links.
 */
class MSGListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This flag asks the system for dark status bar icons, which suits a light status bar
        // background.
        getWindow().getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)//light status bar !!
        // Sets the entry animation: this screen slides in from the right while the previous one
        // slides out to the left.
        overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )

        // The layout must be set before init, because init and click_fun look up views in it.
        // set_data only starts an asynchronous request, so the layout manager set in init is
        // already in place when the adapter arrives.
        setContentView(R.layout.activity_m_s_g_list)
        init()
        set_data()
        click_fun()
    }


    private fun init() {

        Links.set_screenshot_data(this)

        val rv_announcement_list = findViewById<RecyclerView>(R.id.msg_detail_rv_list)
        rv_announcement_list.layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

        // User type "4" hides the add button, so those users cannot open the add sheet from this
        // screen. A missing value reads as "" and leaves the button visible.
        val prefs = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val utype = prefs.getString("User_Type", "")
        if (utype == "4") {
            findViewById<FloatingActionButton>(R.id.msg_detail_fab).setVisibility(View.GONE);

        }


    }

    private fun set_data() {

        api_calling_for_list_announcement()

    }

    private fun click_fun() {

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        // The listener is attached even when init has hidden the button; a view set to GONE cannot
        // be tapped, so it has no effect then.
        findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.msg_detail_fab).setOnClickListener {

            // Opens the sheet in add mode. The empty id, title and description are defaults, and
            // the delete row is only made visible in edit mode.
            add_announcement_dialogbox(false, "", "", "")
        }


    }

    private fun api_calling_for_list_announcement() {
        // The overlay is shown before the request, and each callback below hides it, whether the
        // request succeeds, is rejected or fails.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE


        val prefs = getSharedPreferences("School App", Context.MODE_PRIVATE)

        val authId = prefs.getString("Auth_ID", "")
        val authToken = prefs.getString("Auth_Token", "")
        val utype = prefs.getString("User_Type", "")
        val ins_id = prefs.getString("Ins_id", "")
        // The student id is fixed at "0" in all four requests on this screen.
        val student_id = "0"


        // enqueue runs the request in the background. Retrofit on Android delivers these callbacks
        // on the main thread, so they can touch views directly.
        ServiceCall.callGetAnnouncementList(this, authId, authToken, utype, ins_id, student_id)
            .enqueue(object : Callback<GetAnnouncementListBaseResponse> {
                override fun onResponse(
                    call: Call<GetAnnouncementListBaseResponse>,
                    response: Response<GetAnnouncementListBaseResponse>,
                ) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                    if (response.isSuccessful) {
                        // The server's success field is compared as an Int against 1. A missing
                        // body or success field gives null, which is not equal to 1, so that case
                        // shows the body message in the else branch.
                        if (response?.body()?.success?.toInt() == 1) {
                            // When the data is null, the current adapter and list are left as they
                            // are and no message is shown.
                            if (response.body()!!.announcementData != null) {

                                // clear() empties the old list object before the shared reference
                                // is pointed at the response's list.
                                Links.Announcement_list.clear()
                                Links.Announcement_list = response.body()!!.announcementData

                                val rvlist =
                                    findViewById<RecyclerView>(R.id.msg_detail_rv_list)
                                // A new adapter is built on every successful load. It gets the
                                // user type, the shared list and this activity.
                                rvlist.adapter =
                                    AnnoucementListItemAdapter(
                                        utype.toString(), Links.Announcement_list,
                                        this@MSGListActivity
                                    )

                            }
                        } else {
                            // The HTTP call succeeded but the server reported failure, so its own
                            // message is shown.
                            Snackbar.make(
                                findViewById<RelativeLayout>(R.id.msg_main_layout), "${
                                    response?.body()?.message

                                }",
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // A non-2xx HTTP status; response.message() is the HTTP reason phrase.
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.msg_main_layout), "${
                                response.message()

                            }",
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onFailure(call: Call<GetAnnouncementListBaseResponse>, t: Throwable) {
                    // Called when there is no usable response at all, such as a network error or a
                    // body that could not be parsed. The throwable's message is shown.
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.msg_main_layout), "${t.message}", Snackbar.LENGTH_LONG
                    ).show()

                }

            })

    }


    /**
     * One bottom sheet serves both add and edit. With is_edit true, the sheet fills in the fields,
     * changes the header and shows the delete row. edit_id is carried to both the edit request and
     * the delete confirmation.
     */
    fun add_announcement_dialogbox(
        is_edit: Boolean,
        edit_id: String = "",
        title: String = "",
        desc: String = ""
    ) {

        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.add_announcement_bottom_sheet_layout)


        if (is_edit) {
            dialog.findViewById<EditText>(R.id.et_announcement_title)?.setText(title)
            dialog.findViewById<EditText>(R.id.et_announcement_desc)?.setText(desc)
            dialog.findViewById<TextView>(R.id.announcemnet_header_txt)?.setText("${resources.getString(R.string.edit_announcemnet)}")

            val delete_main = dialog.findViewById<RelativeLayout>(R.id.delete_announcemnet_rel)
            // The !! throws a NullPointerException if the sheet layout has no delete row.
            delete_main!!.setVisibility(View.VISIBLE);

        }

        var btn_announcemnet = dialog.findViewById<RelativeLayout>(R.id.btn_submit_announcement_rel)

        btn_announcemnet!!.setOnClickListener {
            // Validation checks the title first and stops there. With both fields empty, only the
            // title error is shown. The description is checked only once the title is non-empty.
            // Only the length is checked, so a title made of spaces passes.
            if (dialog.findViewById<EditText>(R.id.et_announcement_title)?.text.toString().length == 0) {
                dialog.findViewById<TextView>(R.id.et_announcement_title_error)
                    ?.setText("${resources.getString(R.string.announcement_title_error)}")


            } else if (dialog.findViewById<EditText>(R.id.et_announcement_desc)?.text.toString().length == 0) {
                // The title is now valid, so its old error is cleared before the description error
                // is shown.
                dialog.findViewById<TextView>(R.id.et_announcement_title_error)?.setText(null)
                dialog.findViewById<TextView>(R.id.et_announcement_desc_error)
                    ?.setText("${resources.getString(R.string.announcement_desc_error)}")

            } else {

                dialog.findViewById<TextView>(R.id.et_announcement_title_error)?.setText(null)
                dialog.findViewById<TextView>(R.id.et_announcement_desc_error)?.setText(null)
                // Both errors are cleared and the sheet closes before the request starts. The
                // values are then read from the sheet's fields.
                dialog.dismiss()

                // Edit mode sends edit_id so the server knows which announcement to change; add
                // mode sends only the text.
                if (is_edit) {

                    val tit = dialog.findViewById<EditText>(R.id.et_announcement_title)?.text.toString()
                    val details = dialog.findViewById<EditText>(R.id.et_announcement_desc)
                    api_calling_for_edit_announcement(tit, details?.text.toString(), edit_id)
                } else {
                    val tit = dialog.findViewById<EditText>(R.id.et_announcement_title)?.text.toString()
                    val details = dialog.findViewById<EditText>(R.id.et_announcement_desc)
                    api_calling_for_add_announcement(tit, details?.text.toString())
                }

            }
        }

        var btn_delete_announcement = dialog.findViewById<RelativeLayout>(R.id.delete_announcemnet_rel)

        // Delete closes the sheet first and then asks for confirmation, passing the same edit_id.
        // No request is sent until the user confirms.
        btn_delete_announcement!!.setOnClickListener {
            dialog.dismiss()
            delete_app_dilogbox("${resources.getString(R.string.lbl_delete_mes)}", edit_id)
        }

        dialog.show()
    }

    /**
     * Sends a new announcement using the stored session values. On success it shows the server's
     * message and reloads the list.
     */
    internal fun api_calling_for_add_announcement(title: String = "", desc: String = "") {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE


        val prefs = getSharedPreferences("School App", Context.MODE_PRIVATE)

        val authId = prefs.getString("Auth_ID", "")
        val authToken = prefs.getString("Auth_Token", "")
        val utype = prefs.getString("User_Type", "")
        val ins_id = prefs.getString("Ins_id", "")
        val student_id = "0"


        ServiceCall.callAddAnnouncement(
            this,
            authId,
            authToken,
            utype,
            ins_id,
            student_id,
            title,
            desc
        )
            .enqueue(object : Callback<BaseResponse> {
                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>,
                ) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                    if (response.isSuccessful) {
                        if (response?.body()?.success?.toInt() == 1) {


                            Snackbar.make(
                                findViewById<RelativeLayout>(R.id.msg_main_layout), "${
                                    response?.body()?.message

                                }",
                                Snackbar.LENGTH_LONG
                            ).show()

                            // Reloading fetches the updated list and swaps in a new adapter. The
                            // list request shows the loading overlay again while it runs.
                            api_calling_for_list_announcement()


                        } else {
                            Snackbar.make(
                                findViewById<RelativeLayout>(R.id.msg_main_layout), "${
                                    response?.body()?.message

                                }",
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.msg_main_layout), "${
                                response.message()

                            }",
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.msg_main_layout),
                        "${t.message}",
                        Snackbar.LENGTH_LONG
                    ).show()

                }

            })


    }

    /**
     * Works like the add request, with edit_id added to identify the announcement being changed.
     */
    internal fun api_calling_for_edit_announcement(
        title: String = "",
        desc: String = "",
        edit_id: String = ""
    ) {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE


        val prefs = getSharedPreferences("School App", Context.MODE_PRIVATE)

        val authId = prefs.getString("Auth_ID", "")
        val authToken = prefs.getString("Auth_Token", "")
        val utype = prefs.getString("User_Type", "")
        val ins_id = prefs.getString("Ins_id", "")
        val student_id = "0"


        ServiceCall.callEditAnnouncement(
            this,
            authId,
            authToken,
            utype,
            ins_id,
            student_id,
            title,
            desc,
            edit_id
        )
            .enqueue(object : Callback<BaseResponse> {
                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>,
                ) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                    if (response.isSuccessful) {
                        if (response?.body()?.success?.toInt() == 1) {


                            Snackbar.make(
                                findViewById<RelativeLayout>(R.id.msg_main_layout), "${
                                    response?.body()?.message

                                }",
                                Snackbar.LENGTH_LONG
                            ).show()

                            // A successful edit reloads the list so the changed title and
                            // description appear.
                            api_calling_for_list_announcement()


                        } else {
                            Snackbar.make(
                                findViewById<RelativeLayout>(R.id.msg_main_layout), "${
                                    response?.body()?.message

                                }",
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.msg_main_layout), "${
                                response.message()

                            }",
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.msg_main_layout),
                        "${t.message}",
                        Snackbar.LENGTH_LONG
                    ).show()

                }

            })


    }

    /**
     * The error argument is used as the dialog's message text. The dialog cannot be cancelled, so
     * the user must pick one of the two buttons.
     */
    fun delete_app_dilogbox(error: String?, edit_id: String) {
        FancyAlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.app_name))
            .setMessage(error)
            .setPositiveBtnText("${resources.getString(R.string.okay)}")
            .setNegativeBtnText("${resources.getString(R.string.cancel)}")
            .setAnimation(Animation.POP)
            .isCancellable(false)
            .setIcon(R.drawable.sad_face, Icon.Visible)
            .OnPositiveClicked(object : FancyAlertDialogListener {
                // Only the positive button sends the delete request, with the id captured when the
                // sheet was opened.
                override fun OnClick() {
                    api_calling_for_delete_announcement(edit_id)
                }

            })
            .OnNegativeClicked(object : FancyAlertDialogListener {
                // The negative listener does nothing, so cancelling leaves the announcement and
                // the list unchanged.
                override fun OnClick() {

                }

            })
            .build()
    }

    /**
     * Deletes the announcement with edit_id using the stored session values. On success it shows
     * the server's message and reloads the list.
     */
    private fun api_calling_for_delete_announcement(edit_id: String = "") {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE


        val prefs = getSharedPreferences("School App", Context.MODE_PRIVATE)

        val authId = prefs.getString("Auth_ID", "")
        val authToken = prefs.getString("Auth_Token", "")
        val utype = prefs.getString("User_Type", "")
        val ins_id = prefs.getString("Ins_id", "")
        val student_id = "0"


        ServiceCall.callDeleteAnnouncement(
            this,
            authId,
            authToken,
            utype,
            ins_id,
            student_id, edit_id
        )
            .enqueue(object : Callback<BaseResponse> {
                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>,
                ) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                    if (response.isSuccessful) {
                        if (response?.body()?.success?.toInt() == 1) {


                            Snackbar.make(
                                findViewById<RelativeLayout>(R.id.msg_main_layout), "${
                                    response?.body()?.message

                                }",
                                Snackbar.LENGTH_LONG
                            ).show()

                            // A successful delete reloads the list, and the removed announcement
                            // drops out of the new adapter.
                            api_calling_for_list_announcement()


                        } else {
                            Snackbar.make(
                                findViewById<RelativeLayout>(R.id.msg_main_layout), "${
                                    response?.body()?.message

                                }",
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.msg_main_layout), "${
                                response.message()

                            }",
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }

                // Like the other requests, a failure only hides the overlay and shows the
                // throwable's message; the list is not reloaded.
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.msg_main_layout),
                        "${t.message}",
                        Snackbar.LENGTH_LONG
                    ).show()

                }

            })

    }


}
