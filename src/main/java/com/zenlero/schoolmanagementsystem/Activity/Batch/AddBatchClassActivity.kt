/*
 * Shows a form for creating, editing or deleting a batch (class or course) and sends it to the
 * server through ServiceCall. onCreate runs init, which refills the shared Links type and validity
 * lists and wires both spinners. It then runs click_fun for buttons, radios, date and image
 * pickers, and finally set_data, which in edit mode copies an entry from a Links list, chosen by
 * the type and position extras, into the form. Spinner and radio listeners keep select_batch,
 * select_validity and validity_type in step with the visible sections; validation reads them,
 * shows at most one error and then starts the add or edit request. A gallery or camera image
 * becomes batch_File, which both requests upload; each request hides the loading layout when it
 * ends and closes the screen when the server reports success 1.
 */
package com.zenlero.schoolmanagementsystem.Activity.Batch

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.PenDriveBatchListData
import com.zenlero.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.zenlero.schoolmanagementsystem.R
import com.google.android.material.snackbar.Snackbar
import com.mindorks.paracamera.Camera
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener
import com.shashank.sony.fancydialoglib.Icon

import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Call
import retrofit2.Response

/**
 * Form state lives in plain fields shared by the listeners and request builders, so whatever the
 * last listener or set_data wrote is what gets submitted.
 */
class AddBatchClassActivity : AppCompatActivity() {

    /**
     * Built anew on each camera tap; the camera branch of onActivityResult reads its bitmap, so it
     * has to be built before a camera result arrives.
     */
    lateinit var camera: Camera
    /**
     * Banner file passed to the add and edit requests; stays null until get_encoded_string
     * resolves a picked or captured image.
     */
    var batch_File: File? = null
    /**
     * Request codes given to startActivityForResult and the camera builder; onActivityResult tells
     * the two image sources apart by them.
     */
    var RESULT_GALLERY_IMAGE = 1
    var RESULT_CAMERA_IMAGE = 2
    /**
     * Image-store URI of the last camera shot, produced by getImageUri.
     */
    var selectedUri: Uri? = null
    /**
     * get_encoded_string only updates the banner and batch_File when this is "0".
     */
    var selected_photo_no = "0" // 0 means Profile Photo
    /**
     * Empty until the type spinner lands on position 1 or 2, then "Free" or "Private"; validation
     * requires it and both requests send it as the batch type.
     */
    var select_batch = ""
    /**
     * Spinner label such as "3 Months", or "" for the prompt row; the requests overwrite it with
     * "Date" when validity_type is "date".
     */
    var select_validity = ""
    /**
     * Compared with "yes" in set_data, only_for_78 and validation to choose between edit and add
     * behaviour.
     */
    var is_edit = ""
    /**
     * Index into the list chosen by Type; parsed with toInt only in set_data's edit branch.
     */
    var selected_pos = "0"
    /**
     * "month" or "date", set by the radios or by set_data, and "" before either; it decides which
     * validity check runs and whether "Date" is sent as the validity.
     */
    var validity_type = ""
    /**
     * dd-MM-yyyy text shown in et_batch_date after a pick.
     */
    var selected_start_date = ""
    /**
     * yyyy-MM-dd value sent as the last argument of add and edit; in edit mode it starts as the
     * entry's batchExpiredDate.
     */
    var selected_server_start_date = ""
    /**
     * Last picked date; the picker reopens on it, and it starts at the current date.
     */
    var start_Date = Calendar.getInstance()
    /**
     * Copies of start_Date's fields taken just before the picker opens.
     */
    var mDay = 0
    var mMonth = 0
    var mYear = 0
    var dateFormatter = SimpleDateFormat("dd-MM-yyyy")
    var server_dateFormatter = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Chooses the source list in set_data: "1" for pen drive, "0" for Links.batch_list, anything
     * else for Links.Temp_batch_list.
     */
    var Type = ""
    /**
     * Server id of the entry being edited; sent by edit and delete and left "" in add mode.
     */
    var batch_id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requests dark status bar icons; the assignment replaces any other system UI visibility
        // flags.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_add_batch_class)

        // init must run first: set_data's setSelection calls index the adapters built there and
        // rely on its listeners to fill select_batch and select_validity.
        init()
        // Radio listeners are attached before set_data checks a radio, so that check also runs the
        // matching listener.
        click_fun()
        set_data()
    }

    /**
     * Reads the extras, rebuilds the shared spinner lists, attaches both spinners and finishes
     * with only_for_78.
     */
    private fun init() {
        Links.set_screenshot_data(this)

        // getStringExtra gives null for a missing extra (the add buttons send no position or
        // type), and "" + turns that into the text "null". Anything other than exactly "yes"
        // therefore means add mode.
        is_edit = intent.getStringExtra("Edit").toString()
        // Only set_data's edit branch turns this into a number, so add mode never parses it.
        selected_pos = "" + intent.getStringExtra("position")
        Type = "" + intent.getStringExtra("type")

        // The shared list is cleared before refilling so reopening the screen adds no duplicates.
        // The order fixes the indexes: 1 is Free and 2 is Private, which the listener and
        // set_data's setSelection(1) and setSelection(2) depend on.
        Links.batch_type.clear()
        Links.batch_type.add("Select Batch / Class Type")
        Links.batch_type.add("Free")
        Links.batch_type.add("Private")

        // The labels have to equal the server's batchExpiredTime text for set_data to find and
        // restore a saved value; index 0 is the prompt row.
        Links.validity_select.clear()
        Links.validity_select.add("Select Validity")
        Links.validity_select.add("1 Month")
        Links.validity_select.add("2 Months")
        Links.validity_select.add("3 Months")
        Links.validity_select.add("4 Months")
        Links.validity_select.add("5 Months")
        Links.validity_select.add("6 Months")
        Links.validity_select.add("9 Months")
        Links.validity_select.add("12 Months")
        Links.validity_select.add("18 Months")
        Links.validity_select.add("24 Months")

        // spinner for Select Batch type
        if (findViewById<Spinner>(R.id.select_batch_type_sp) != null) {
            // The null check above skips the wiring when the layout has no such spinner; rows use
            // spinnerlayout with txt_spinner holding the text.
            val batch_type_Adapter = ArrayAdapter<String>(
                applicationContext,
                R.layout.spinnerlayout,
                R.id.txt_spinner,
                Links.batch_type
            )
            findViewById<Spinner>(R.id.select_batch_type_sp).adapter = batch_type_Adapter
            findViewById<Spinner>(R.id.select_batch_type_sp).onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {

                    // Prompt row: hides every type-dependent section and clears select_batch so
                    // validation reports a missing type.
                    if (position == 0) {
                        findViewById<LinearLayout>(R.id.select_validity_li).visibility = GONE
                        findViewById<LinearLayout>(R.id.offer_price_li).visibility = GONE
                        findViewById<LinearLayout>(R.id.price_li).visibility = GONE
                        findViewById<LinearLayout>(R.id.description_li).visibility = GONE
                        findViewById<LinearLayout>(R.id.batch_validity_type_li).visibility = GONE
                        findViewById<LinearLayout>(R.id.batch_date_li).visibility = GONE
                        select_batch = ""
                    } else if (position == 1) {
                        // Free: only the description shows, so price and validity are neither
                        // entered nor checked by validation.
                        findViewById<LinearLayout>(R.id.select_validity_li).visibility = GONE
                        findViewById<LinearLayout>(R.id.offer_price_li).visibility = GONE
                        findViewById<LinearLayout>(R.id.price_li).visibility = GONE
                        findViewById<LinearLayout>(R.id.description_li).visibility = VISIBLE
                        findViewById<LinearLayout>(R.id.batch_validity_type_li).visibility = GONE
                        findViewById<LinearLayout>(R.id.batch_date_li).visibility = GONE
                        select_batch = Links.batch_type[position]
                    } else if (position == 2) {
                        // Private: price, offer price, description and the validity-type radios
                        // show. select_validity_li and batch_date_li are left as they are, so the
                        // radio state decides which of those two is visible.
                        findViewById<LinearLayout>(R.id.offer_price_li).visibility = VISIBLE
                        findViewById<LinearLayout>(R.id.price_li).visibility = VISIBLE
                        findViewById<LinearLayout>(R.id.description_li).visibility = VISIBLE
                        select_batch = Links.batch_type[position]
                        findViewById<LinearLayout>(R.id.batch_validity_type_li).visibility = VISIBLE
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>) {
                }
            }
        }

        // spinner for Select Validity
        if (findViewById<Spinner>(R.id.select_validity_sp) != null) {
            val validity_type_Adapter = ArrayAdapter<String>(
                applicationContext,
                R.layout.spinnerlayout,
                R.id.txt_spinner,
                Links.validity_select
            )
            findViewById<Spinner>(R.id.select_validity_sp).adapter = validity_type_Adapter
            findViewById<Spinner>(R.id.select_validity_sp).onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    // The prompt row maps to "" so validation can report a missing validity in
                    // month mode; position 3, for example, gives "3 Months".
                    if (position == 0) {
                        select_validity = ""
                    } else {
                        select_validity = Links.validity_select[position]
                    }
                    Log.e("Cymevia", " $select_validity")
                }

                override fun onNothingSelected(parentView: AdapterView<*>) {}
            }
        }
        // Runs after both spinners are wired. set_data, called later from onCreate, sets tvTitle
        // again, so the title shown comes from set_data.
        only_for_78()
    }

    /**
     * Sets the title and, in edit mode, copies the chosen list entry into the form; add mode only
     * shows the type selector with empty fields.
     */
    private fun set_data() {

        if (is_edit.equals("yes")) {
            findViewById<TextView>(R.id.tvTitle).text =
                resources.getString(R.string.lbl_edit_batch_class)
        } else {
            findViewById<TextView>(R.id.tvTitle).text =
                resources.getString(R.string.lbl_add_batch_class)
        }

        if (is_edit.equals("yes")) {
            // Delete becomes visible here, only in edit mode, because it needs the batch_id read
            // below.
            findViewById<RelativeLayout>(R.id.delete_batch_rel).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.select_batch_li).visibility = VISIBLE
            // Type "1" reads the entry from the pen drive list, "0" from Links.batch_list (a module's
            // batches) and any other value from the regular list. All are indexed by the position
            // extra.
            if (Type == "1") {
                // selected_pos.toInt() fails on the text "null", so edit mode needs the position
                // extra.
                val batch_data: PenDriveBatchListData =
                    Links.pendrive_Temp_batch_list[selected_pos.toInt()]

                // Kept for the edit and delete requests.
                batch_id = batch_data.batchId

                // Shows the stored banner; batch_File stays null unless a new image is chosen on
                // this screen.
                Glide.with(applicationContext)
                    .load("" + batch_data.bannerImage).into(findViewById<ImageView>(R.id.batch_img))

                findViewById<EditText>(R.id.et_batch_class_name).setText(
                    batch_data.batchName
                )

                findViewById<EditText>(R.id.et_batch_desc)
                    .setText(batch_data.batchDescription)

                // Only "Private" restores price and validity; any other stored type selects Free
                // at index 1.
                if (batch_data.batchType == "Private") {
                    findViewById<LinearLayout>(R.id.batch_validity_type_li).visibility = VISIBLE
                    // select_batch is not assigned directly; the type listener sets it to
                    // "Private" when this selection reaches it.
                    findViewById<Spinner>(R.id.select_batch_type_sp).setSelection(2)
                    findViewById<EditText>(R.id.et_price).setText(
                        batch_data.batchPrice
                    )
                    findViewById<EditText>(R.id.et_offer_price).setText(
                        batch_data.batchOfferPrice
                    )

                    findViewById<LinearLayout>(R.id.price_li).visibility = VISIBLE
                    findViewById<LinearLayout>(R.id.offer_price_li).visibility = VISIBLE



                    // Linear search for the saved label: "6 Months" matches index 6. No match,
                    // such as "Date", leaves the spinner on the prompt row.
                    for (i in 0..Links.validity_select.size - 1) {
                        if (Links.validity_select[i] == batch_data.batchExpiredTime) {
                            findViewById<Spinner>(R.id.select_validity_sp).setSelection(i)
                        }
                    }


                    // "Date" is the label the requests send in date mode, so it marks an entry
                    // whose fixed expiry lives in batchExpiredDate.
                    if (batch_data.batchExpiredTime == "Date") {
                        validity_type = "date"
                        // Setting isChecked runs the click_fun listener, which writes the same
                        // validity_type and visibility again.
                        findViewById<RadioButton>(R.id.batch_type_month).isChecked = false
                        findViewById<RadioButton>(R.id.batch_type_date).isChecked = true
                        findViewById<EditText>(R.id.et_batch_date).setText(
                            batch_data.batchExpiredDate
                        )

                        findViewById<LinearLayout>(R.id.select_validity_li).visibility = GONE
                        findViewById<LinearLayout>(R.id.batch_date_li).visibility = VISIBLE
                    } else {
                        validity_type = "month"
                        findViewById<RadioButton>(R.id.batch_type_month).isChecked = true
                        findViewById<RadioButton>(R.id.batch_type_date).isChecked = false
                        findViewById<LinearLayout>(R.id.select_validity_li).visibility = VISIBLE
                        findViewById<LinearLayout>(R.id.batch_date_li).visibility = GONE
                    }

                    // Seeds the value sent on save, so an unchanged expiry date goes back without
                    // opening the picker.
                    selected_server_start_date = batch_data.batchExpiredDate
                } else {
                    findViewById<Spinner>(R.id.select_batch_type_sp).setSelection(1)
                }

                // User type "4" gets a read-only view: fields disabled, submit and delete hidden
                // and a plain batch title.
                if (getSharedPreferences("School App", MODE_PRIVATE).getString(
                        "User_Type", ""
                    ).equals("4")
                ) {
                    findViewById<EditText>(R.id.et_batch_class_name).isEnabled = false
                    findViewById<EditText>(R.id.et_price).isEnabled = false
                    findViewById<EditText>(R.id.et_offer_price).isEnabled = false
                    findViewById<EditText>(R.id.et_batch_desc).isEnabled = false
                    findViewById<LinearLayout>(R.id.select_batch_li).visibility = VISIBLE
                    findViewById<RelativeLayout>(R.id.select_validity_sp_rel).visibility = VISIBLE
                    findViewById<Button>(R.id.btn_submit).visibility = GONE
                    findViewById<RelativeLayout>(R.id.delete_batch_rel).visibility = GONE
                    findViewById<TextView>(R.id.tvTitle).text =
                        resources.getString(R.string.lbl_batch_class)
                }
                // Entries from the pen drive list keep the pen drive radio checked, so saving them
                // sends the "Pen Drive" flag.
                findViewById<RadioButton>(R.id.is_batch_add_as_pendrive_rb).isChecked =
                    true
            } else {
                // Same steps as the pen drive branch, except the description comes from
                // getmBatchDescription and the pen drive radio is left unchanged.
                val batch_data: BatchListDatum = (if (Type == "0") Links.batch_list else Links.Temp_batch_list)[selected_pos.toInt()]

                batch_id = batch_data.batchId

                Glide.with(applicationContext)
                    .load("" + batch_data.bannerImage).into(findViewById<ImageView>(R.id.batch_img))

                findViewById<EditText>(R.id.et_batch_class_name).setText(
                    batch_data.batchName
                )

                findViewById<EditText>(R.id.et_batch_desc)
                    .setText(batch_data.getmBatchDescription())

                if (batch_data.batchType == "Private") {
                    findViewById<LinearLayout>(R.id.batch_validity_type_li).visibility = VISIBLE
                    findViewById<Spinner>(R.id.select_batch_type_sp).setSelection(2)
                    findViewById<EditText>(R.id.et_price).setText(
                        batch_data.batchPrice
                    )
                    findViewById<EditText>(R.id.et_offer_price).setText(
                        batch_data.batchOfferPrice
                    )

                    findViewById<LinearLayout>(R.id.price_li).visibility = VISIBLE
                    findViewById<LinearLayout>(R.id.offer_price_li).visibility = VISIBLE



                    // Same label match as in the pen drive branch, selecting the saved validity
                    // row.
                    for (i in 0..Links.validity_select.size - 1) {
                        if (Links.validity_select[i] == batch_data.batchExpiredTime) {
                            findViewById<Spinner>(R.id.select_validity_sp).setSelection(i)
                        }
                    }


                    if (batch_data.batchExpiredTime == "Date") {
                        validity_type = "date"
                        findViewById<RadioButton>(R.id.batch_type_month).isChecked = false
                        findViewById<RadioButton>(R.id.batch_type_date).isChecked = true
                        findViewById<EditText>(R.id.et_batch_date).setText(
                            batch_data.batchExpiredDate
                        )

                        findViewById<LinearLayout>(R.id.select_validity_li).visibility = GONE
                        findViewById<LinearLayout>(R.id.batch_date_li).visibility = VISIBLE
                    } else {
                        validity_type = "month"
                        findViewById<RadioButton>(R.id.batch_type_month).isChecked = true
                        findViewById<RadioButton>(R.id.batch_type_date).isChecked = false
                        findViewById<LinearLayout>(R.id.select_validity_li).visibility = VISIBLE
                        findViewById<LinearLayout>(R.id.batch_date_li).visibility = GONE
                    }

                    // Seeds the sent expiry date from the stored entry, as in the pen drive
                    // branch.
                    selected_server_start_date = batch_data.batchExpiredDate
                } else {
                    findViewById<Spinner>(R.id.select_batch_type_sp).setSelection(1)
                }

                if (getSharedPreferences("School App", MODE_PRIVATE).getString(
                        "User_Type", ""
                    ).equals("4")
                ) {
                    findViewById<EditText>(R.id.et_batch_class_name).isEnabled = false
                    findViewById<EditText>(R.id.et_price).isEnabled = false
                    findViewById<EditText>(R.id.et_offer_price).isEnabled = false
                    findViewById<EditText>(R.id.et_batch_desc).isEnabled = false
                    findViewById<LinearLayout>(R.id.select_batch_li).visibility = VISIBLE
                    findViewById<RelativeLayout>(R.id.select_validity_sp_rel).visibility = VISIBLE
                    findViewById<Button>(R.id.btn_submit).visibility = GONE
                    findViewById<RelativeLayout>(R.id.delete_batch_rel).visibility = GONE
                    findViewById<TextView>(R.id.tvTitle).text =
                        resources.getString(R.string.lbl_batch_class)
                }

            }
        } else {
            // Add mode: the type selector shows, and select_batch stays "" until the user picks a
            // type.
            findViewById<LinearLayout>(R.id.select_batch_li).visibility = VISIBLE

        }
    }

    /**
     * Swaps the hint labels to course wording and shows the pen drive radio; it runs on every
     * open, in add and edit mode.
     */
    private fun only_for_78() {
        findViewById<TextView>(R.id.hint_batch_txt).text =
            "" + resources.getString(R.string.hint_course_name)

        findViewById<TextView>(R.id.hint_select_batch_class_txt).text =
            "" + resources.getString(R.string.hint_select_course_type)

        // Its checked state becomes the "Pen Drive" flag sent by add and edit.
        findViewById<RadioButton>(R.id.is_batch_add_as_pendrive_rb).setVisibility(View.VISIBLE)

        if (is_edit.equals("yes")) {
            findViewById<TextView>(R.id.tvTitle).text =
                resources.getString(R.string.lbl_edit_courses)
        } else {
            findViewById<TextView>(R.id.tvTitle).text =
                resources.getString(R.string.lbl_add_courses)
        }
    }

    /**
     * Wires every button, radio and picker; the handlers only update fields and views, except
     * submit and the delete confirmation, which lead to requests.
     */
    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        // Opens a confirmation dialog; only its positive button sends the delete.
        findViewById<RelativeLayout>(R.id.delete_batch_rel).setOnClickListener { //With Ok and Cancel Button
            delete_app_dilogbox(resources.getString(R.string.lbl_delete_mes))
        }

        // pick the batch expiry date
        findViewById<EditText>(R.id.et_batch_date).setOnClickListener {
            // The picker opens on start_Date, the current date at first and the last pick after
            // that.
            mYear = start_Date.get(Calendar.YEAR)
            mMonth = start_Date.get(Calendar.MONTH)
            mDay = start_Date.get(Calendar.DAY_OF_MONTH)
            DatePickerDialog(this, { _, year, monthOfYear, dayOfMonth ->
                start_Date.set(year, monthOfYear, dayOfMonth)
                selected_start_date = dateFormatter.format(start_Date.time)
                // The yyyy-MM-dd form is what the requests send; the dd-MM-yyyy form is only
                // displayed.
                selected_server_start_date = server_dateFormatter.format(start_Date.time)
                findViewById<EditText>(R.id.et_batch_date).setText(selected_start_date)
            }, mYear, mMonth, mDay).show()
        }

        // The month and date radios mirror each other: checking one shows its section, hides the
        // other and unchecks the other radio, whose listener ignores the false value, so the calls
        // stop there.
        findViewById<RadioButton>(R.id.batch_type_month).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                validity_type = "month"
                findViewById<LinearLayout>(R.id.select_validity_li).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.batch_date_li).visibility = GONE
                findViewById<RadioButton>(R.id.batch_type_month).isChecked = true
                findViewById<RadioButton>(R.id.batch_type_date).isChecked = false
            }
        }

        findViewById<RadioButton>(R.id.batch_type_date).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                validity_type = "date"
                findViewById<LinearLayout>(R.id.select_validity_li).visibility = GONE
                findViewById<LinearLayout>(R.id.batch_date_li).visibility = VISIBLE
                findViewById<RadioButton>(R.id.batch_type_date).isChecked = true
                findViewById<RadioButton>(R.id.batch_type_month).isChecked = false
            }
        }

        // All checks, and the choice between add and edit, happen in validation.
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            validation()
        }

        // The banner and its container both open the chooser panel selection_cv with gallery,
        // camera and cancel options.
        findViewById<ImageView>(R.id.batch_img).setOnClickListener {
            findViewById<LinearLayout>(R.id.selection_cv).visibility = VISIBLE
        }
        findViewById<RelativeLayout>(R.id.img_layout).setOnClickListener {
            findViewById<LinearLayout>(R.id.selection_cv).visibility = VISIBLE
        }

        // Gallery pick; the result returns to onActivityResult under RESULT_GALLERY_IMAGE.
        findViewById<TextView>(R.id.galley_gallery_txt).setOnClickListener {
            findViewById<LinearLayout>(R.id.selection_cv).visibility = GONE
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(intent, RESULT_GALLERY_IMAGE)
        }

        findViewById<TextView>(R.id.camera_gallery_txt).setOnClickListener {
            // A fresh Camera per tap writes a timestamped jpeg into "pics" at height 1000; its
            // request code routes the result to the camera branch of onActivityResult.
            camera = Camera.Builder().resetToCorrectOrientation(true) // it will rotate the camera bitmap to the correct orientation from meta data
                .setTakePhotoRequestCode(RESULT_CAMERA_IMAGE).setDirectory("pics").setName("ali_" + System.currentTimeMillis()) // image name
                .setImageFormat("jpeg").setCompression(75) // set the compression rate
                .setImageHeight(1000).build(this)
            // A takePicture exception is only printed; the chooser panel closes either way.
            try {
                camera.takePicture()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findViewById<LinearLayout>(R.id.selection_cv).visibility = GONE
        }

        findViewById<TextView>(R.id.cancel_gallery_txt).setOnClickListener {
            findViewById<LinearLayout>(R.id.selection_cv).visibility = GONE
        }

        // These two buttons only hide date_picker_rel; neither touches start_Date or the selected
        // date fields.
        findViewById<Button>(R.id.cancel_txt).setOnClickListener {
            findViewById<RelativeLayout>(R.id.date_picker_rel).visibility = GONE

        }

        findViewById<Button>(R.id.okay_txt).setOnClickListener {
            findViewById<RelativeLayout>(R.id.date_picker_rel).visibility = GONE
        }
    }

    /**
     * Checks run in order and stop at the first failure; clear_error wipes older messages first,
     * so one error shows at a time. Only when every check passes is a request sent, edit when
     * is_edit is "yes" and add otherwise.
     */
    private fun validation() {
        if (findViewById<EditText>(R.id.et_batch_class_name).text.toString().isEmpty()) {
            clear_error()
            findViewById<TextView>(R.id.et_batch_class_name_error).text =
                resources.getString(R.string.batch_error)
        } else if (select_batch.length == 0) {
            clear_error()
            findViewById<TextView>(R.id.select_batch_type_error).text =
                resources.getString(R.string.select_batch_type_error)
        } else if (select_batch.equals("Private") && findViewById<EditText>(R.id.et_price).text.toString().isEmpty()) {
            // Price checks apply only to Private; a Free batch passes straight to submission once
            // it has a name.
            clear_error()
            findViewById<TextView>(R.id.et_price_error).text =
                resources.getString(R.string.price_error)
        } else if (select_batch.equals("Private") && findViewById<EditText>(R.id.et_offer_price).text.toString()
                .isEmpty()
        ) {
            clear_error()
            findViewById<TextView>(R.id.et_offer_price_error).text =
                resources.getString(R.string.offer_price_error)
        } else if (select_batch.equals("Private") && findViewById<EditText>(R.id.et_offer_price).text.toString()
                .toInt() > findViewById<EditText>(R.id.et_price).text.toString().toInt()
        ) {
            // Reached when the offer exceeds the price as integers: offer 500 with price 400 lands
            // here, while equal values pass.
            clear_error()
            findViewById<TextView>(R.id.et_offer_price_error).text =
                resources.getString(R.string.offer_batch_price_error)
        } else if (select_batch.equals("Private") && validity_type == "month" && select_validity.length == 0) {
            // Month mode needs a spinner label; date mode checks the date text in the next branch
            // instead.
            clear_error()
            findViewById<TextView>(R.id.select_validity_error).text =
                resources.getString(R.string.validity_error)
        } else if (select_batch.equals("Private") && validity_type == "date" && findViewById<EditText>(R.id.et_batch_date).text.toString()
                .isEmpty()
        ) {
            clear_error()
            findViewById<TextView>(R.id.tl_batch_date_error).text =
                resources.getString(R.string.validity_error)
        } else {
            clear_error()
            if (is_edit.equals("yes")) {
                api_calling_for_edit_batch()
            } else {
                api_calling_for_add_batch()
            }
        }
    }

    /**
     * Nulling each text hides every error message; called before a new error is shown and before
     * submitting.
     */
    private fun clear_error() {
        findViewById<TextView>(R.id.et_batch_class_name_error).text = null
        findViewById<TextView>(R.id.select_batch_type_error).text = null
        findViewById<TextView>(R.id.et_offer_price_error).text = null
        findViewById<TextView>(R.id.et_price_error).text = null
        findViewById<TextView>(R.id.select_validity_error).text = null
        findViewById<TextView>(R.id.tl_batch_date_error).text = null

    }

    /**
     * Reads the session values from the "School App" preferences, builds the add call from the
     * form and state fields, and reports the server message.
     */
    private fun api_calling_for_add_batch() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        var shared = getSharedPreferences("School App", MODE_PRIVATE)
        var auth_id = shared.getString("Auth_ID", "")
        var auth_token = shared.getString("Auth_Token", "")
        var user_type = shared.getString("User_Type", "")
        var school_id = shared.getString("Ins_id", "")
        var flag = ""

        // The pen drive radio sets the flag to "Pen Drive", otherwise it stays "".
        if (findViewById<RadioButton>(R.id.is_batch_add_as_pendrive_rb).isChecked) {
            flag = "Pen Drive"
        } else {
            flag = ""
        }
        // Date mode sends "Date" as the validity label, the value set_data looks for to restore
        // date mode; select_validity keeps this value afterwards.
        if (validity_type == "date") {
            select_validity = "Date"
        }
        // selected_server_start_date is sent in both modes; in month mode it is "" unless a date
        // was picked or seeded earlier.
        var call = ServiceCall.callAddBatch(
            this,
            auth_id,
            auth_token,
            user_type,
            school_id,
            findViewById<EditText>(R.id.et_batch_class_name).text.toString(),
            select_batch,
            findViewById<EditText>(R.id.et_price).text.toString(),
            findViewById<EditText>(R.id.et_offer_price).text.toString(),
            select_validity,
            batch_File,
            findViewById<EditText>(R.id.et_batch_desc).text.toString(),
            flag,
            selected_server_start_date
        )

        // Retrofit delivers these callbacks on the Android main thread, so views are touched
        // directly.
        call.enqueue(object : retrofit2.Callback<BaseResponse> {
            override fun onResponse(
                call: Call<BaseResponse>, response: Response<BaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    // Success means the body's success field equals 1; the server message is shown
                    // either way and only success closes the screen.
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message.toString(),
                            Snackbar.LENGTH_LONG
                        ).show()
                        finish()
                    } else {
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message.toString(),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Snackbar.make(
                        findViewById(R.id.main_layout),
                        "" + response.body()?.message.toString(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            // Network or conversion failure: shows the throwable's message and keeps the form open
            // for another try.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(
                    findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Same flow as the add request, plus batch_id so the server knows which entry to change.
     */
    private fun api_calling_for_edit_batch() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        var shared = getSharedPreferences("School App", MODE_PRIVATE)
        var auth_id = shared.getString("Auth_ID", "")
        var auth_token = shared.getString("Auth_Token", "")
        var user_type = shared.getString("User_Type", "")
        var school_id = shared.getString("Ins_id", "")
        var flag = ""
        if (findViewById<RadioButton>(R.id.is_batch_add_as_pendrive_rb).isChecked) {
            flag = "Pen Drive"
        } else {
            flag = ""
        }

        if (validity_type == "date") {
            select_validity = "Date"
        }
        // batch_id comes from set_data; the arguments match the add call except that batch_id
        // comes just before batch_File.
        var call = ServiceCall.callEditBatch(
            this,
            auth_id,
            auth_token,
            user_type,
            school_id,
            findViewById<EditText>(R.id.et_batch_class_name).text.toString(),
            select_batch,
            findViewById<EditText>(R.id.et_price).text.toString(),
            findViewById<EditText>(R.id.et_offer_price).text.toString(),
            select_validity,
            batch_id,
            batch_File,
            findViewById<EditText>(R.id.et_batch_desc).text.toString(),
            flag,
            selected_server_start_date
        )

        call.enqueue(object : retrofit2.Callback<BaseResponse> {
            override fun onResponse(
                call: Call<BaseResponse>, response: Response<BaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message.toString(),
                            Snackbar.LENGTH_LONG
                        ).show()
                        finish()
                    } else {
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message.toString(),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Snackbar.make(
                        findViewById(R.id.main_layout),
                        "" + response.body()?.message.toString(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(
                    findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Sends only the session values and batch_id; on success the screen closes.
     */
    private fun api_calling_for_delete_batch() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        var shared = getSharedPreferences("School App", MODE_PRIVATE)
        var auth_id = shared.getString("Auth_ID", "")
        var auth_token = shared.getString("Auth_Token", "")
        var user_type = shared.getString("User_Type", "")
        var school_id = shared.getString("Ins_id", "")

        var call = ServiceCall.callDeleteBatch(
            this, auth_id, auth_token, school_id, user_type, batch_id,
        )

        call.enqueue(object : retrofit2.Callback<BaseResponse> {
            override fun onResponse(
                call: Call<BaseResponse>, response: Response<BaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message.toString(),
                            Snackbar.LENGTH_LONG
                        ).show()
                        finish()
                    } else {
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message.toString(),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Snackbar.make(
                        findViewById(R.id.main_layout),
                        "" + response.body()?.message.toString(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(
                    findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Stores the camera bitmap in the device image store with MediaStore.insertImage and parses
     * the returned string into a Uri, so camera shots follow the same URI path as gallery picks.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        val path =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    /**
     * Routes results by request code; a cancelled pick or shot, whose result is not RESULT_OK,
     * changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)
        if (requestCode == RESULT_GALLERY_IMAGE) {
            if (resultCode == RESULT_OK) {
                val imageUri = imageReturnedIntent!!.data
                // Decoding runs 500 ms later on the main looper through Handler; a null URI shows
                // the cannot-retrieve toast instead.
                Handler().postDelayed({
                    if (imageUri != null) {
                        get_encoded_string(imageUri)
                    } else {
                        Toast.makeText(
                            this@AddBatchClassActivity,
                            R.string.toast_cannot_retrieve_selected_image,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, 500)
            }
        }
        if (requestCode == RESULT_CAMERA_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Reads the bitmap held by the camera library and saves it to obtain a URI.
                val bitmap = camera.cameraBitmap
                selectedUri = getImageUri(applicationContext, bitmap)
                Handler().postDelayed({
                    selectedUri?.let {
                        get_encoded_string(it)
                    } ?: run {
                        Toast.makeText(
                            this@AddBatchClassActivity,
                            R.string.toast_cannot_retrieve_selected_image,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, 500)
            }
        }
    }

    /**
     * Decodes the image to show it and resolves a file for upload; any exception leaves batch_File
     * unchanged and shows a toast.
     */
    private fun get_encoded_string(selected_uri: Uri) {
        val bitmap: Bitmap
        try {
            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selected_uri)
            if (selected_photo_no == "0") {
                findViewById<ImageView>(R.id.batch_img).setImageBitmap(bitmap)
                // The upload takes a File, so the URI is resolved to a path by getRealPathFromURI.
                val file = File(getRealPathFromURI(selected_uri))
                Log.e("Photo_Type", " Profile")
                batch_File = file
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
        }
    }

    //bind the path
    private fun getRealPathFromURI(contentUri: Uri): String {
        // Tries the image store's DATA column first; when the query returns no cursor the URI's
        // own path is used.
        var path: String? = null
        val cursor = contentResolver.query(contentUri, null, null, null, null)
        if (cursor == null) {
            path = contentUri.path.toString()
        } else {
            cursor.use {
                val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                // index is -1 when the column is absent and moveToFirst is false on an empty
                // cursor; either case leaves path null for the cache copy below.
                if (index >= 0 && cursor.moveToFirst()) path = cursor.getString(index)
            }
        }

        // A provider that keeps no file path for the image (a documents provider) has the image
        // copied into the cache, and the copy is uploaded.
        return path ?: File(cacheDir, "batch_banner").also { file ->
            contentResolver.openInputStream(contentUri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        }.path
    }

    /**
     * Builds a non-cancellable confirmation with okay and cancel buttons; the cancel handler is
     * empty and only okay calls api_calling_for_delete_batch.
     */
    fun delete_app_dilogbox(error: String?) {
        FancyAlertDialog.Builder(this).setTitle(resources.getString(R.string.app_name))
            .setMessage(error).setPositiveBtnText(
                resources.getString(R.string.okay)
            ).setNegativeBtnText(resources.getString(R.string.cancel))
            .setAnimation(Animation.POP).isCancellable(false)
            .setIcon(R.drawable.sad_face, Icon.Visible)
            .OnPositiveClicked(object : FancyAlertDialogListener {
                override fun OnClick() {
                    api_calling_for_delete_batch()
                }
            }).OnNegativeClicked(object : FancyAlertDialogListener {
                override fun OnClick() {
                }
            }).build()
    }
}
