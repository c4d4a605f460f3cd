/*
 * Shows the signed-in user's subscriptions in three two-column grids, one per tab, each filled by
 * its own network request sent as soon as the screen is created. onCreate sets up the window and
 * layout. init then gives each RecyclerView a grid layout, builds the tabs and starts all three
 * requests, and click_fun wires the back button and tab switching. Each request reads the same
 * saved login values and asks ServiceCall.callGetStudentSubscriptionList2 for one list. It stores
 * the result in a matching list on Links and wraps it in its own adapter. Only the grid for the
 * selected tab is visible, and a shared loading overlay and Snackbar report progress and errors.
 */
package com.zenlero.schoolmanagementsystem.Activity.MyCourse

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlero.schoolmanagementsystem.Adapter.MyCourse.SubscirptionItemTAdapter
import com.zenlero.schoolmanagementsystem.Adapter.MyCourse.SubscirptionTestItemAdapter
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.Subscirption.GetSubscriptionBaseResponse
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cymevia.logisticbookingapp.Adpater.SubscirptionEbookItemAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps no fields of its own: views are looked up by id on each use, and loaded data is kept in
 * the lists on Links rather than in this Activity.
 */
class MyCourseLsitActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for dark status bar icons so they stay readable over a light bar; assigning this
        // value replaces any other system UI flags set on the decor view.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Plays the slide-in-from-right and slide-out-to-left animations for this transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Passing FLAG_SECURE as both flags and mask turns secure mode on: the system blocks
        // screenshots and screen recording of this window and hides its content in the recent apps
        // view.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_my_course_lsit)
        // init must run before click_fun. setupViewPager adds the tabs, and the first added tab
        // becomes selected before the listener exists, so no onTabSelected call fires for it.
        init()
        click_fun()

    }

    private fun init() {
        // All three grids get two columns here; their adapters arrive later from the request
        // callbacks, so until then each grid shows nothing.
        findViewById<RecyclerView>(R.id.course_history_rv_list).layoutManager =
            GridLayoutManager(applicationContext, 2);
        findViewById<RecyclerView>(R.id.test_series_history_rv_list).layoutManager =
            GridLayoutManager(applicationContext, 2);

        findViewById<RecyclerView>(R.id.ebook_history_rv_list).layoutManager =
            GridLayoutManager(applicationContext, 2);

        // Tabs and the starting visibilities are set before the requests start, so the course grid
        // is the one shown while data loads.
        setupViewPager()

        // The three requests are enqueued one after another without waiting, so they run together
        // and their callbacks may arrive in any order; each callback writes only its own list and
        // grid.
        api_calling_for_transaction_history_list()
        api_calling_for_test_history_list()
        api_calling_for_ebook_history_list()
    }

    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Maps tab positions to grids: 0 shows courses, 1 test series, and any other position the
        // ebook grid; the other two are set to GONE so exactly one grid is visible.
        findViewById<TabLayout>(R.id.my_course_tab_layout)!!.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    findViewById<RecyclerView>(R.id.course_history_rv_list)!!.visibility =
                        View.VISIBLE
                    findViewById<RecyclerView>(R.id.test_series_history_rv_list)!!.visibility =
                        View.GONE
                    findViewById<RecyclerView>(R.id.ebook_history_rv_list)!!.visibility = View.GONE
                } else if (tab.position == 1) {
                    findViewById<RecyclerView>(R.id.course_history_rv_list)!!.visibility =
                        View.GONE
                    findViewById<RecyclerView>(R.id.test_series_history_rv_list)!!.visibility =
                        View.VISIBLE
                    findViewById<RecyclerView>(R.id.ebook_history_rv_list)!!.visibility = View.GONE
                } else {
                    findViewById<RecyclerView>(R.id.course_history_rv_list)!!.visibility =
                        View.GONE
                    findViewById<RecyclerView>(R.id.test_series_history_rv_list)!!.visibility =
                        View.GONE
                    findViewById<RecyclerView>(R.id.ebook_history_rv_list)!!.visibility =
                        View.VISIBLE
                }
            }

            // Unselect and reselect need no work because onTabSelected already sets all three
            // visibilities.
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Loads the first list into course_history_rv_list; the other two loaders repeat these steps
     * with a different final argument, Links list, adapter and grid.
     */
    private fun api_calling_for_transaction_history_list() {
        // The overlay is shown here and hidden at the start of every callback path: success, error
        // reply or failure.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE;


        // Login values come from the private "School App" preferences; a missing key reads as the
        // default empty string.
        var sharedPreferences: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)

        var Auth_ID = sharedPreferences.getString("Auth_ID", "")
        var Auth_Token = sharedPreferences.getString("Auth_Token", "")
        var User_Type = sharedPreferences.getString("User_Type", "")
        var Ins_id = sharedPreferences.getString("Ins_id", "")


        // student_id defaults to "0" and becomes the user's Auth_ID only when User_Type is "4".
        // For example, User_Type "4" with Auth_ID "57" sends "57", while User_Type "2" or a
        // missing type sends "0".
        var student_id: String = "0";
        if (User_Type.equals("4")) {
            student_id = Auth_ID.toString()
        }

        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the callbacks can touch views directly.
        ServiceCall.callGetStudentSubscriptionList2(
            this,
            Auth_ID, Auth_Token, User_Type, Ins_id, student_id, "1"
        )
            .enqueue(object : Callback<GetSubscriptionBaseResponse> {
                override fun onResponse(
                    call: Call<GetSubscriptionBaseResponse>,
                    response: Response<GetSubscriptionBaseResponse>
                ) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE;
                    // isSuccessful covers HTTP status codes 200 to 299; any other status goes to
                    // the else branch and shows the HTTP status message.
                    if (response.isSuccessful) {
                        var success = response?.body()?.success
                        // The shared list is cleared on every successful HTTP reply, before
                        // success is checked, so a reply whose success is not 1 leaves it empty.
                        Links.Subscription_list.clear();
                        // Only a success value of 1 fills the grid; any other value, or a missing
                        // one, shows the server's message instead.
                        if (success != null && success!!.toInt() == 1) {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                View.GONE;

                            // When the data list is null, the cleared list is kept, so the adapter
                            // gets an empty list and the grid shows no items.
                            if (response.body()!!.subscriptionListData != null) {
                                Links.Subscription_list = response.body()!!.subscriptionListData;
                            }
                            // A new adapter is built on each reply rather than updating an
                            // existing one, and it is given the application context.
                            findViewById<RecyclerView>(R.id.course_history_rv_list).adapter =
                                SubscirptionItemTAdapter(
                                    Links.Subscription_list,
                                    applicationContext
                                );
                        } else {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                View.GONE;
                            // Concatenating with an empty string turns a null message into the
                            // text "null".
                            Snackbar.make(
                                findViewById<RelativeLayout>(R.id.main_layout),
                                "" + response?.body()?.message,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE;
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.message(),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }

                // onFailure covers network errors and replies that cannot be converted; a null
                // t.message is shown as "null".
                override fun onFailure(call: Call<GetSubscriptionBaseResponse>, t: Throwable) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE;

                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + t.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            })
    }

    /**
     * Same flow as the course loader, with final argument "3", Links.Test_Subscription_list and
     * the test series grid.
     */
    private fun api_calling_for_test_history_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE;


        var sharedPreferences: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)

        var Auth_ID = sharedPreferences.getString("Auth_ID", "")
        var Auth_Token = sharedPreferences.getString("Auth_Token", "")
        var User_Type = sharedPreferences.getString("User_Type", "")
        var Ins_id = sharedPreferences.getString("Ins_id", "")


        var student_id: String = "0";
        if (User_Type.equals("4")) {
            student_id = Auth_ID.toString()
        }

        ServiceCall.callGetStudentSubscriptionList2(
            this,
            Auth_ID, Auth_Token, User_Type, Ins_id, student_id, "3"
        )
            .enqueue(object : Callback<GetSubscriptionBaseResponse> {
                override fun onResponse(
                    call: Call<GetSubscriptionBaseResponse>,
                    response: Response<GetSubscriptionBaseResponse>
                ) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE;
                    if (response.isSuccessful) {
                        var success = response?.body()?.success
                        // Cleared before the success check, as in the course loader.
                        Links.Test_Subscription_list.clear();
                        if (success != null && success!!.toInt() == 1) {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                View.GONE;

                            if (response.body()!!.subscriptionListData != null) {
                                Links.Test_Subscription_list = response.body()!!.subscriptionListData;
                            }
                            findViewById<RecyclerView>(R.id.test_series_history_rv_list).adapter =
                                SubscirptionTestItemAdapter(
                                    Links.Test_Subscription_list,
                                    applicationContext
                                );
                        } else {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                View.GONE;
                            Snackbar.make(
                                findViewById<RelativeLayout>(R.id.main_layout),
                                "" + response?.body()?.message,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE;
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.message(),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onFailure(call: Call<GetSubscriptionBaseResponse>, t: Throwable) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE;

                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + t.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            })
    }

    /**
     * Same flow again, with final argument "4", Links.Ebook_Subscription_list and the ebook grid;
     * its adapter is imported from a different package than the other two.
     */
    private fun api_calling_for_ebook_history_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE;


        var sharedPreferences: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)

        var Auth_ID = sharedPreferences.getString("Auth_ID", "")
        var Auth_Token = sharedPreferences.getString("Auth_Token", "")
        var User_Type = sharedPreferences.getString("User_Type", "")
        var Ins_id = sharedPreferences.getString("Ins_id", "")


        var student_id: String = "0";
        if (User_Type.equals("4")) {
            student_id = Auth_ID.toString()
        }

        ServiceCall.callGetStudentSubscriptionList2(
            this,
            Auth_ID, Auth_Token, User_Type, Ins_id, student_id, "4"
        )
            .enqueue(object : Callback<GetSubscriptionBaseResponse> {
                override fun onResponse(
                    call: Call<GetSubscriptionBaseResponse>,
                    response: Response<GetSubscriptionBaseResponse>
                ) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE;
                    if (response.isSuccessful) {
                        var success = response?.body()?.success
                        Links.Ebook_Subscription_list.clear();
                        if (success != null && success!!.toInt() == 1) {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                View.GONE;

                            if (response.body()!!.subscriptionListData != null) {
                                Links.Ebook_Subscription_list = response.body()!!.subscriptionListData;
                            }
                            findViewById<RecyclerView>(R.id.ebook_history_rv_list).adapter =
                                SubscirptionEbookItemAdapter(
                                    Links.Ebook_Subscription_list,
                                    applicationContext
                                );
                        } else {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                View.GONE;
                            Snackbar.make(
                                findViewById<RelativeLayout>(R.id.main_layout),
                                "" + response?.body()?.message,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE;
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.message(),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onFailure(call: Call<GetSubscriptionBaseResponse>, t: Throwable) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE;

                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + t.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            })
    }

    /**
     * Adds three tabs in the order the listener in click_fun expects: positions 0, 1 and 2 map to
     * the course, test series and ebook grids.
     */
    private fun setupViewPager() {
        findViewById<TabLayout>(R.id.my_course_tab_layout)!!
            .addTab(findViewById<TabLayout>(R.id.my_course_tab_layout)!!.newTab().setText("Coures"))
        findViewById<TabLayout>(R.id.my_course_tab_layout)!!.addTab(
            findViewById<TabLayout>(
                R.id.my_course_tab_layout
            )!!.newTab().setText("Test Series")
        )
        findViewById<TabLayout>(R.id.my_course_tab_layout)!!.addTab(
            findViewById<TabLayout>(
                R.id.my_course_tab_layout
            )!!.newTab().setText("Ebook")
        )


        // GRAVITY_FILL spreads the tabs across the full width when the tab layout is in fixed
        // mode.
        findViewById<TabLayout>(R.id.my_course_tab_layout)!!.setTabGravity(TabLayout.GRAVITY_FILL)
        // Starting visibility matches the first tab, which TabLayout selects automatically when it
        // is added, with no callback because the listener is not yet attached.
        findViewById<RecyclerView>(R.id.course_history_rv_list)!!.visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.test_series_history_rv_list)!!.visibility = View.GONE
        findViewById<RecyclerView>(R.id.ebook_history_rv_list)!!.visibility = View.GONE
    }

}
