/*
 * Shows a form that either adds a teacher or, when the "is_edit" extra is not "no", edits and can
 * delete the teacher at the "position" index of Links.teacher_list. Batch choices travel through
 * shared lists in Links: init clears them, another activity fills them, and onResume rebuilds the
 * batch list shown here. A profile photo from the gallery or camera is decoded, shown, and turned
 * into a File that the add or edit request uploads. Each request reads credentials from shared
 * preferences, shows loading_layout while the Retrofit call runs, and closes the screen only when
 * the server's success value is 1.
 */
package com.zenlero.schoolmanagementsystem.Activity.Teacher

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.zenlero.schoolmanagementsystem.Adapter.Teacher.TeacherBatchListItemAdapter
import com.zenlero.schoolmanagementsystem.Network.Webutlis.Links
import com.zenlero.schoolmanagementsystem.Network.model.BaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.EditTeacher.EditTeacherBaseResponse
import com.zenlero.schoolmanagementsystem.Network.model.TeacherList.BatchList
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

import kotlinx.android.synthetic.main.activity_add_teacher.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddTeacherActivity : AppCompatActivity() {
    /**
     * Holds the "is_edit" extra as text. "no" hides the batch controls, and only "yes" makes
     * submit run the edit checks. A missing extra becomes the text "null".
     */
    var is_edit = ""
    /**
     * The picked photo's file, found through getRealPathFromURI. It stays null until a pick
     * succeeds and is passed as is to the add and edit calls.
     */
    var profile_File: File? = null
    /**
     * Request codes for startActivityForResult. onActivityResult uses them to tell a gallery
     * result from a camera result.
     */
    var RESULT_GALLERY_IMAGE = 1
    var RESULT_CAMERA_IMAGE = 2
    var selectedUri: Uri? = null
    /**
     * Only "0", its starting value, makes get_encoded_string keep the decoded picture as the
     * profile photo.
     */
    var selected_photo_no: String = "0"
    /**
     * Index into Links.teacher_list for the teacher being edited. The edit, batch and delete
     * actions all read the list entry at this index.
     */
    var Position = 0
    /**
     * Built only when the camera option is tapped. onActivityResult reads its bitmap only for the
     * camera request code, which that build sets.
     */
    lateinit var camera: Camera
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        //Dark status bar icons
        val uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = uiOptions
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // The layout must be set before init and click_fun, since both reach its views through the
        // synthetic accessors.
        setContentView(R.layout.activity_add_teacher)
        init()
        click_fun()
    }


    private fun init() {
        // Resets the shared batch state so choices from an earlier visit are not sent or shown.
        // selected_batch_ids is later read by both the add and edit requests.
        Links.selected_batch_ids = ""
        // Emptying this list stops onResume, which runs right after onCreate, from replacing the
        // list that set_Data builds from the teacher's stored batches.
        Links.Inbatch_teacher_list.clear()
        Links.set_screenshot_data(this)
        is_edit = intent.getStringExtra("is_edit").toString()
        // Parsed as an Int, so the extra must hold digits; toInt throws on any other text.
        Position = intent.getStringExtra("position").toString().toInt()
        batch_name_list_rv.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        // Add mode hides batch selection. That means btn_select_batch, whose handler reads
        // Links.teacher_list at Position, can only be tapped while editing.
        if (is_edit.equals("no")) {
            batch_li.visibility = View.GONE
            btn_select_batch.visibility = View.GONE

        } else {
            set_Data()
            delete_teacher_rel.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the form from the teacher at Position and hides the password and bank rows, which only
     * add mode collects.
     */
    private fun set_Data() {
        tvTitle.text = "" + resources.getString(R.string.edit_teacher)

        // Glide loads the stored photo URL and shows the engineer drawable while it loads.
        Glide.with(applicationContext)
            .load("" + Links.teacher_list[Position].teacherPhoto)
            .placeholder(resources.getDrawable(R.drawable.ic_engineer))
            .into(ivProfileImage)

        et_Name.setText("" + Links.teacher_list[Position].teacherName)
        et_Mobile.setText("" + Links.teacher_list[Position].teacherContactNumber)
        password_li.visibility = View.GONE
        bank_detail_li.visibility = View.GONE
        ifsc_code_li.visibility = View.GONE
        bank_no_li.visibility = View.GONE
        batch_name_list_rv.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        // Starts with the batches already linked to the teacher. onResume swaps this adapter out
        // once the user has picked batches.
        batch_name_list_rv.adapter = TeacherBatchListItemAdapter(
            Links.teacher_list[Position].getmBatchList(), applicationContext
        )

    }

    /**
     * Runs after onCreate and again on return from AddBatchInTeacherActivity. Only entries whose
     * isAllow flag is 1 are copied into Selctec_Inbatch_list as id and name pairs. For example,
     * three returned batches flagged 1, 0, 1 show two rows. An empty Inbatch_teacher_list leaves
     * the current adapter untouched.
     */
    override fun onResume() {
        super.onResume()
        if (Links.Inbatch_teacher_list.size > 0) {
            // Cleared first so that repeated resumes do not append the same batches twice.
            Links.Selctec_Inbatch_list.clear()
            for (i in 0..Links.Inbatch_teacher_list.size - 1) {
                if (Links.Inbatch_teacher_list[i].getIsAllow() == 1) {
                    Links.Selctec_Inbatch_list.add(
                        BatchList(
                            Links.Inbatch_teacher_list[i].batchId,
                            Links.Inbatch_teacher_list[i].batchName
                        )
                    )
                }
            }

            batch_name_list_rv.adapter = TeacherBatchListItemAdapter(
                Links.Selctec_Inbatch_list, applicationContext
            )
        }

    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
        // Chooses the set of checks by mode; only the literal "yes" leads to the edit request.
        btn_submit.setOnClickListener {
            if (is_edit.equals("yes")) {
                validation_edit()
            } else {
                validation()
            }

        }
        btn_select_batch.setOnClickListener {
            val i = Intent(this, AddBatchInTeacherActivity::class.java)
            // Passes the edited teacher's id to the batch screen under "teacher_id".
            i.putExtra("teacher_id", "" + Links.teacher_list[Position].teacherId)
            startActivity(i)
        }
        ivProfileImage.setOnClickListener(View.OnClickListener {
            // Shows the gallery, camera and cancel chooser; each of the three choices hides it
            // again.
            selection_cv.setVisibility(View.VISIBLE)
        })
        galley_gallery_txt.setOnClickListener(View.OnClickListener {
            selection_cv.setVisibility(View.GONE)
            val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(photoPickerIntent, RESULT_GALLERY_IMAGE)
        })
        camera_gallery_txt.setOnClickListener(View.OnClickListener {
            // Photos are saved as JPEG in a "pics" directory at compression 75 and 1000 px height.
            // The current time in milliseconds keeps each file name distinct.
            camera = Camera.Builder()
                .resetToCorrectOrientation(true)
                .setTakePhotoRequestCode(RESULT_CAMERA_IMAGE)
                .setDirectory("pics")
                .setName("ali_" + System.currentTimeMillis())
                .setImageFormat("jpeg")
                .setCompression(75)
                .setImageHeight(1000)
                .build(this)
            try {
                // Errors from takePicture are only logged, and the chooser still closes below.
                camera.takePicture()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            selection_cv.setVisibility(View.GONE)
        })
        cancel_gallery_txt.setOnClickListener(View.OnClickListener {
            selection_cv.setVisibility(View.GONE)
        })
        delete_teacher_rel.setOnClickListener {
            // Asks for confirmation first; the delete request runs only from the dialog's positive
            // button.
            delete_app_dilogbox(resources.getString(R.string.lbl_delete_mes))
        }

    }

    /**
     * Checks fields in order and stops at the first failure, so only one error shows at a time.
     * clear_error runs in every branch to wipe earlier messages. For example, with a name filled
     * in, the mobile "98765" has length 5, not 10, so only the mobile length error appears. The
     * password needs at least 4 characters: "abc" fails and "abcd" passes.
     */
    private fun validation() {
        if (et_Name.text.toString().length == 0) {
            clear_error()
            et_Name_error.setText(resources.getString(R.string.name_error))
        } else if (et_Mobile.text.toString().length == 0) {
            clear_error()
            et_Mobile_error.setText(resources.getString(R.string.mobile_error))
        } else if (et_Mobile.text.toString().length != 10) {
            clear_error()
            et_Mobile_error.setText(resources.getString(R.string.mobile_lenght_error))
        } else if (et_password.text.toString().length == 0) {
            clear_error()
            et_password_error.setText(resources.getString(R.string.password_error))
        } else if (et_password.text.toString().length < 4) {
            clear_error()
            et_password_error.setText(resources.getString(R.string.password_lenght_error))
        } else {
            clear_error()
            api_calling_for_add_user()
        }
    }

    /**
     * Runs the same name and mobile checks as validation but skips the password rules, because the
     * password row is hidden while editing.
     */
    private fun validation_edit() {
        if (et_Name.text.toString().length == 0) {
            clear_error()
            et_Name_error.setText(resources.getString(R.string.name_error))
        } else if (et_Mobile.text.toString().length == 0) {
            clear_error()
            et_Mobile_error.setText(resources.getString(R.string.mobile_error))
        } else if (et_Mobile.text.toString().length != 10) {
            clear_error()
            et_Mobile_error.setText(resources.getString(R.string.mobile_lenght_error))
        } else {
            clear_error()
            api_calling_for_edit_teacher_profile()
        }
    }

    /**
     * Setting the text to null empties all three error labels.
     */
    private fun clear_error() {
        et_Name_error.text = null
        et_Mobile_error.text = null
        et_password_error.text = null
    }

    /**
     * Sends a new teacher with name, mobile, password, photo file and batch ids.
     */
    private fun api_calling_for_add_user() {
        loading_layout.visibility = View.VISIBLE

        // Credentials come from the "School App" preferences; a missing key is sent as an empty
        // string.
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var auth_id = pref.getString("Auth_ID", "")
        var auth_token = pref.getString("Auth_Token", "")
        var user_type = pref.getString("User_Type", "")
        val ins_id = pref.getString("Ins_id", "")


        // An empty batch id string is replaced with "0" just before sending, so the add request
        // never carries an empty batch value.
        if (Links.selected_batch_ids.length == 0) {
            Links.selected_batch_ids = "0"
        }
        ServiceCall.callAddTeacher(
            this,
            auth_id,
            auth_token,
            user_type,
            ins_id,
            et_Name.text.toString(),
            et_Mobile.text.toString(),
            et_password.text.toString(),
            profile_File,
            Links.selected_batch_ids
        ).enqueue(object : Callback<BaseResponse?> {
            override fun onResponse(
                call: Call<BaseResponse?>,
                response: Response<BaseResponse?>
            ) {
                loading_layout.visibility = View.GONE
                // There are three outcomes. An HTTP success with a success value of 1 closes the
                // screen. An HTTP success with any other value keeps the form and shows the
                // server's message. An HTTP error shows the status message.
                if (response.isSuccessful) {
                    // The body's success value is converted with toInt and compared to 1. A null
                    // body or null field makes this comparison false.
                    if (response.body()?.success?.toInt()==1) {
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                        finish()
                    }else{
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Snackbar.make(main_layout, "" + response.message(), Snackbar.LENGTH_LONG)
                        .show()
                }
            }

            // On a network or parsing failure, the spinner hides and the throwable's message is
            // shown. The message reads "null" when the throwable has none.
            override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

        })


    }

    /**
     * Edit request for the teacher at Position. Unlike the add request, it also sends the bank
     * fields, and it passes selected_batch_ids unchanged even when it is empty.
     */
    private fun api_calling_for_edit_teacher_profile() {
        loading_layout.visibility = View.VISIBLE

        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var auth_id = pref.getString("Auth_ID", "")
        var auth_token = pref.getString("Auth_Token", "")
        var user_type = pref.getString("User_Type", "")
        val ins_id = pref.getString("Ins_id", "")

        ServiceCall.callEditTeacher(
            this@AddTeacherActivity,
            auth_id,
            auth_token,
            user_type,
            ins_id,
            Links.teacher_list[Position].teacherId,
            et_Name.text.toString(),
            et_Mobile.text.toString(),
            et_password.text.toString(),
            profile_File,
            et_bank_name.text.toString(),
            et_ifsc_code.text.toString(),
            et_bank_no.text.toString(),
            Links.selected_batch_ids
        ).enqueue(object : Callback<EditTeacherBaseResponse?> {
            override fun onResponse(
                call: Call<EditTeacherBaseResponse?>,
                response: Response<EditTeacherBaseResponse?>
            ) {
                loading_layout.visibility = View.GONE
                // Handles the response the same way as the add request: it closes only on a
                // success value of 1.
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                        finish()
                    } else {
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Snackbar.make(main_layout, "" + response.message(), Snackbar.LENGTH_LONG)
                        .show()
                }
            }

            override fun onFailure(call: Call<EditTeacherBaseResponse?>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

        })


    }

    /**
     * Builds the confirmation dialog with the given message. It is set as not cancellable, so the
     * user has to answer with one of its two buttons.
     */
    fun delete_app_dilogbox(error: String?) {
        FancyAlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.app_name))
            .setMessage(error)
            .setPositiveBtnText(resources.getString(R.string.okay))
            .setNegativeBtnText(resources.getString(R.string.cancel))
            .setAnimation(Animation.POP)
            .isCancellable(false)
            .setIcon(R.drawable.sad_face, Icon.Visible)
            .OnPositiveClicked(object : FancyAlertDialogListener {
                override fun OnClick() {
                    api_calling_for_delete_teacher()
                }
            })
            .OnNegativeClicked(object : FancyAlertDialogListener {
                override fun OnClick() {
                }

            })
            .build()
    }

    /**
     * Deletes the teacher at Position using the stored credentials. On a success value of 1 the
     * screen closes; otherwise the message is shown and the form stays open.
     */
    private fun api_calling_for_delete_teacher() {
        loading_layout.visibility = View.VISIBLE
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var auth_id = pref.getString("Auth_ID", "")
        var auth_token = pref.getString("Auth_Token", "")
        var user_type = pref.getString("User_Type", "")
        val ins_id = pref.getString("Ins_id", "")

        ServiceCall.callDeleteTeacher(
            this,
            auth_id,
            auth_token,
            user_type,
            ins_id,
            Links.teacher_list[Position].teacherId
        ).enqueue(object : Callback<BaseResponse?> {
            override fun onResponse(
                call: Call<BaseResponse?>,
                response: Response<BaseResponse?>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt()==1) {
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                        finish()
                    }else{
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Snackbar.make(main_layout, "" + response.message(), Snackbar.LENGTH_LONG)
                        .show()
                }
            }

            override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

        })


    }

    /**
     * Saves the bitmap into the shared MediaStore images collection under the title "Title" and
     * parses the string that insertImage returns into a Uri. This lets a camera shot go through
     * the same decoding path as a gallery pick.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        val path =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    /**
     * Both sources end in get_encoded_string, posted to the main thread after 500 ms. A result
     * other than RESULT_OK, such as a cancelled pick, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_GALLERY_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The URI returned by the gallery; when it is null, the check below shows a toast
                // instead of decoding.
                val imageUri = data!!.data
                Handler().postDelayed({
                    if (imageUri != null)
                        get_encoded_string(imageUri)
                    else
                        Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()

                }, 500)
            }
        }
        if (requestCode == RESULT_CAMERA_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The camera library's bitmap of the last shot, saved into MediaStore to get a
                // content URI.
                val bitmap = camera.cameraBitmap
                selectedUri = getImageUri(applicationContext, bitmap)
                Handler().postDelayed({
                    if (selectedUri != null)
                        get_encoded_string(selectedUri!!)
                    else
                        Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()

                }, 500)
            }
        }
    }

    /**
     * Decodes the picked image, shows it in the profile view and sets profile_File from its path.
     * If decoding fails, a toast appears and nothing else changes. If only path resolution fails,
     * the new picture is shown, the toast appears, and profile_File keeps its earlier value.
     */
    private fun get_encoded_string(selected_uri: Uri) {
        var bitmap: Bitmap? = null
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selected_uri)

            if (selected_photo_no == "0") {
                ivProfileImage.setImageBitmap(bitmap)
                profile_File =File(getRealPathFromURI(selected_uri))
                Log.e("Photo_Type", " Profile")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
        }

    }

    private fun getRealPathFromURI(contentURI: Uri): String {

        val cursor = getContentResolver().query(contentURI, null, null, null, null)
        // With no cursor, the URI's own path is used as the file path. Otherwise the first row's
        // DATA column is read as the file path; a provider that gives none (a documents provider)
        // has the image copied into the cache, and the copy is uploaded.
        if (cursor == null) {
            // The URI's path part is returned unchanged.
            return contentURI.path.toString()
        } else {
            var path: String? = null
            // use closes the cursor once the DATA column has been read, before any fallback copy
            // is made.
            cursor.use {
                val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (idx >= 0 && cursor.moveToFirst()) path = cursor.getString(idx)
            }
            // The cache copy always has the name "profile_photo", so each new pick overwrites the
            // previous copy, and the returned path points to that copy.
            return path ?: File(cacheDir, "profile_photo").also { file ->
                contentResolver.openInputStream(contentURI)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            }.path
        }


    }

}
