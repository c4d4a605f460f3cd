package com.zenlero.schoolmanagementsystem.Network.Webutlis

import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.zenlero.schoolmanagementsystem.Model.Checked
import com.zenlero.schoolmanagementsystem.Model.Modules
import com.zenlero.schoolmanagementsystem.Network.model.AnnouncementList.AnnouncementDatum
import com.zenlero.schoolmanagementsystem.Network.model.Banner.BannerListDatum
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.PenDriveBatchListData
import com.zenlero.schoolmanagementsystem.Network.model.FolderList.FolderListDatum
import com.zenlero.schoolmanagementsystem.Network.model.HomeWorkList.HomeworkDatum
import com.zenlero.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.zenlero.schoolmanagementsystem.Network.model.Subscirption.SubscriptionListDatum
import com.zenlero.schoolmanagementsystem.Network.model.TeacherBatch.TeacherBatchDatum
import com.zenlero.schoolmanagementsystem.Network.model.TeacherList.BatchList
import com.zenlero.schoolmanagementsystem.Network.model.TeacherList.TeacherListDatum
import com.zenlero.schoolmanagementsystem.Network.model.TestQuestion.TestQuestionListDatum

/**
 * What the screens share while the app runs: the last lists the server sent, the batch and the
 * amount being paid for, the selections made on one screen for the next, and a few helpers.
 */
object Links {

    // Lists from the server's answers; each screen clears one, then points it at the new answer.
    var banner_list: MutableList<BannerListDatum> = ArrayList()
    var batch_list: MutableList<BatchListDatum> = ArrayList()
    var dashboard_batch_list: MutableList<BatchListDatum> = ArrayList()
    // Fields, not properties: these two names differ only in case, and their getters would clash.
    @JvmField var Temp_batch_list: MutableList<BatchListDatum> = ArrayList()
    @JvmField var temp_batch_list: MutableList<BatchListDatum> = ArrayList()
    var pendrive_batch_list: MutableList<PenDriveBatchListData> = ArrayList()
    var pendrive_Temp_batch_list: MutableList<PenDriveBatchListData> = ArrayList()
    var teacher_list: MutableList<TeacherListDatum> = ArrayList()
    var Inbatch_teacher_list: MutableList<TeacherBatchDatum> = ArrayList()
    var Selctec_Inbatch_list: MutableList<BatchList> = ArrayList()
    var Announcement_list: MutableList<AnnouncementDatum> = ArrayList()
    var Subscription_list: MutableList<SubscriptionListDatum> = ArrayList()
    var Test_Subscription_list: MutableList<SubscriptionListDatum> = ArrayList()
    var Ebook_Subscription_list: MutableList<SubscriptionListDatum> = ArrayList()
    var Study_Material_list: MutableList<StudyMaterialList> = ArrayList()
    var notes_Study_Material_list: MutableList<StudyMaterialList> = ArrayList()
    var Folder_list: MutableList<FolderListDatum> = ArrayList()
    var Batch_Material_list: MutableList<StudyMaterialList> = ArrayList()
    var Batch_Video_Material_list: MutableList<StudyMaterialList> = ArrayList()
    var Batch_Pdf_Material_list: MutableList<StudyMaterialList> = ArrayList()
    var test_question_list: MutableList<TestQuestionListDatum> = ArrayList()
    var pervious_hw_list: MutableList<HomeworkDatum> = ArrayList()
    var running_hw_list: MutableList<HomeworkDatum> = ArrayList()

    // Lists the screens build themselves.
    var modules_list: MutableList<Modules> = ArrayList()
    var checked_status_list: MutableList<Checked> = ArrayList()
    var batch_type: MutableList<String> = ArrayList()
    var validity_select: MutableList<String> = ArrayList()
    var selected_student_ids_list: MutableList<String> = ArrayList()
    var no_request_student: MutableList<String> = ArrayList()
    var present_student_list: MutableList<String> = ArrayList()

    var selected_batch_id: String = ""
    var selected_batch_is_purchase: Boolean = false
    var payment_amount: String = ""
    /** Comma-separated ids of the batches picked for a teacher. */
    var selected_batch_ids: String = ""
    /** The institute's screenshot setting: false keeps screens out of screenshots. */
    var screeshot_permission: Boolean = true

    /**
     * Applies the screenshot setting to this screen: FLAG_SECURE when screenshots are not allowed,
     * cleared otherwise. The value the home screens stored in "School App" wins when there is one.
     */
    fun set_screenshot_data(activity: Activity) {
        val stored = activity.getSharedPreferences("School App", Context.MODE_PRIVATE)
            .getString("screeshot_permission", null)
        if (stored != null) {
            screeshot_permission = stored != "false"
        }
        if (screeshot_permission) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    fun Snackbar_Short(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    fun success_dialogbox(activity: Activity, message: String) {
        if (!activity.isFinishing) {
            AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
        }
    }

    fun download_pdf(activity: Activity, url: String, file_name: String) = download(activity, url, file_name, "pdf")

    fun download_youtubevideo(activity: Activity, url: String, file_name: String) =
        download(activity, url, file_name, "mp4")

    fun download_audiofile(activity: Activity, url: String, file_name: String) = download(activity, url, file_name, "mp3")

    fun download_images(activity: Activity, url: String, file_name: String) = download(activity, url, file_name, "jpg")

    /** Hands the file to the system's DownloadManager, into the public Downloads folder. */
    private fun download(activity: Activity, url: String, file_name: String, default_ext: String) {
        val ext = MimeTypeMap.getFileExtensionFromUrl(url).ifEmpty { default_ext }
        val name = file_name.replace('/', '_').let { if (it.endsWith(".$ext", true)) it else "$it.$ext" }
        try {
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(file_name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
            (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            Toast.makeText(activity, "Downloading $name", Toast.LENGTH_SHORT).show()
        } catch (e: RuntimeException) {
            Toast.makeText(activity, "Download failed: " + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /** The store's version lookup, not made here (its callers are switched off): get() answers null. */
    class VersionChecker {
        fun execute(): VersionChecker = this
        fun get(): String? = null
    }
}
