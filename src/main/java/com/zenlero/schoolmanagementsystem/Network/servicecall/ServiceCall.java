/*
 * Gives the screens one static method per server request, each returning an unsent Retrofit Call
 * built from a single shared ApiInterface client. api() builds that client on first use under a
 * lock and hands the same instance to every later caller, so the Context matters only once. Form
 * wrappers pass their strings through unchanged. Multipart wrappers turn each string into a body
 * with text() and each File into a part with file() before calling the interface. Parameter order
 * in each wrapper mirrors the interface method, since values are handed over by position.
 */
package com.zenlero.schoolmanagementsystem.Network.servicecall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenlero.schoolmanagementsystem.Network.model.AboutUs.AboutUsBaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.AnnouncementList.GetAnnouncementListBaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.Banner.GetBannerBaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.BaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.BatchStudent.BatchStudentListBaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.DemoStudyMaterial.MaterialListBaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.EditTeacher.EditTeacherBaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.FolderList.GetFolderListBaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.HomeWorkList.HomeWorkListBaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.HomeworkSubmittedStudList.SubmittedStudListBaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.SignIn.SignIn;
import com.zenlero.schoolmanagementsystem.Network.model.StudentList.StudentListBaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.StudyMaterial.GetStudyMaterilBaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.Subscirption.GetSubscriptionBaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.TeacherBatch.TeacherBaseReponse;
import com.zenlero.schoolmanagementsystem.Network.model.TeacherList.TeacherListBaseResponse;
import com.zenlero.schoolmanagementsystem.Network.model.TestQuestion.TestQuestionBaseResponse;
import com.zenlero.schoolmanagementsystem.R;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every request the screens make to the institute's server. The arguments come straight from the
 * screens (prefs values may be null): a null text goes out as nothing (form) or "" (multipart), a
 * null file sends no file part. Answers are delivered on the main thread.
 */
public class ServiceCall {

    /**
     * Shared for the life of the process. Only api() reads or writes it, and that method is
     * synchronized, so two threads making the first call cannot build two clients, and the written
     * value is seen by both.
     */
    private static ApiInterface api;

    /** One shared client, built on first use against the base_url setting. */
    private static synchronized ApiInterface api(Context context) {
        // Built once: later calls skip this block, so a different Context or base_url value seen
        // afterwards has no effect.
        if (api == null) {
            // If build() throws, for instance because Retrofit rejects a base URL not ending in
            // '/', api stays null and the next call tries again from scratch. Handler::post used
            // as the callback Executor is what moves enqueue callbacks onto the main looper, so
            // onResponse and onFailure may touch views. GsonConverterFactory maps reply JSON onto
            // the model fields by their @SerializedName keys.
            api = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
        }
        // Later callers get this cached instance, and their Context is never read.
        return api;
    }

    private static RequestBody text(String value) {
        // Because text/plain names no charset, OkHttp adds charset=utf-8 and encodes the string as
        // UTF-8, so non-ASCII names and descriptions arrive intact.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /**
     * Makes a form-data part named by the first argument, with the file's own name as its
     * filename. For example, "profile_file" with a file pic.png gives filename "pic.png".
     */
    private static MultipartBody.Part file(String name, File file) {
        // Checked first because file.getName() below would throw on null.
        if (file == null) {
            return null;
        }
        // The type is guessed from the extension only, never from the bytes: pic.png gives
        // image/png, and an unknown or missing extension gives null.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        // A null type falls back to application/octet-stream, so the part always has a type.
        // OkHttp reads the file only when it writes the request, so a file removed before sending
        // makes the call fail then, not here.
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
        // createFormData writes the name and filename into the part's Content-Disposition header.
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }

    /**
     * The one wrapper without auth values. Like every form wrapper it forwards its strings as
     * given, so any trimming or checking is left to the screen.
     */
    public static Call<SignIn> callSignIn(Context context, String contact_number, String password) {
        return api(context).signIn(contact_number, password);
    }

    /**
     * From here on each wrapper takes Context first, then auth_id, auth_token, user_type and
     * ins_id; callDeleteBatch is the one exception in order.
     */
    public static Call<GetBannerBaseResponse> callGetBannerList(Context context, String auth_id, String auth_token,
            String user_type, String ins_id) {
        return api(context).getBannerList(auth_id, auth_token, user_type, ins_id);
    }

    public static Call<AboutUsBaseResponse> callAboutUsDetail(Context context, String auth_id, String auth_token,
            String user_type, String ins_id) {
        return api(context).aboutUsDetail(auth_id, auth_token, user_type, ins_id);
    }

    /**
     * attendance_status goes to the server untouched.
     */
    public static Call<BaseResponse> callFillAttendenceDetail(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String batch_id, String attendance_status) {
        return api(context).fillAttendenceDetail(auth_id, auth_token, user_type, ins_id, batch_id, attendance_status);
    }

    public static Call<BatchListBaseResponse> callGetBatchList(Context context, String auth_id, String auth_token,
            String user_type, String ins_id) {
        return api(context).getBatchList(auth_id, auth_token, user_type, ins_id);
    }

    /**
     * module_id is the only field beyond the four shared ones.
     */
    public static Call<BatchListBaseResponse> callGetBatchList2(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String module_id) {
        return api(context).getBatchList2(auth_id, auth_token, user_type, ins_id, module_id);
    }

    /**
     * Twelve string values go through text() and batch_file through file(). Their order must match
     * addBatch exactly, because a swap would send a value under another part's name.
     */
    public static Call<BaseResponse> callAddBatch(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String batch_class_name, String select_batch, String price,
            String offer_price, String select_validity, File batch_file, String batch_desc, String flag,
            String selected_server_start_date) {
        // Example: price "500", offer_price null and batch_file null send price as 500,
        // offer_price as an empty part and no batch_file part at all.
        return api(context).addBatch(text(auth_id), text(auth_token), text(user_type), text(ins_id),
                text(batch_class_name), text(select_batch), text(price), text(offer_price), text(select_validity),
                file("batch_file", batch_file), text(batch_desc), text(flag), text(selected_server_start_date));
    }

    /**
     * Same as callAddBatch plus batch_id, placed between select_validity and batch_file both here
     * and in editBatch, for thirteen text parts.
     */
    public static Call<BaseResponse> callEditBatch(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String batch_class_name, String select_batch, String price,
            String offer_price, String select_validity, String batch_id, File batch_file, String batch_desc,
            String flag, String selected_server_start_date) {
        // batch_id is wrapped by text() like the rest, so a null id still goes out, as an empty
        // part.
        return api(context).editBatch(text(auth_id), text(auth_token), text(user_type), text(ins_id),
                text(batch_class_name), text(select_batch), text(price), text(offer_price), text(select_validity),
                text(batch_id), file("batch_file", batch_file), text(batch_desc), text(flag),
                text(selected_server_start_date));
    }

    /** Note the order of this one: the institute id comes before the user type. */
    public static Call<BaseResponse> callDeleteBatch(Context context, String auth_id, String auth_token,
            String ins_id, String user_type, String batch_id) {
        // Values go over in the same swapped order that deleteBatch declares, so each still lands
        // in its own field.
        return api(context).deleteBatch(auth_id, auth_token, ins_id, user_type, batch_id);
    }

    /**
     * payment_amount and payment_id are forwarded as the screen gives them, with no parsing or
     * rounding here.
     */
    public static Call<BaseResponse> callStudentSubscription(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String batch_id, String name, String mobile_no, String payment_amount,
            String payment_id, String shipping_addres, String city, String state, String pincode) {
        return api(context).studentSubscription(auth_id, auth_token, user_type, ins_id, batch_id, name, mobile_no,
                payment_amount, payment_id, shipping_addres, city, state, pincode);
    }

    public static Call<MaterialListBaseResponse> callGetDemoStudyMaterial(Context context, String auth_id,
            String auth_token, String user_type, String ins_id, String batch_id, String file_type) {
        return api(context).getDemoStudyMaterial(auth_id, auth_token, user_type, ins_id, batch_id, file_type);
    }

    public static Call<BaseResponse> callDeleteDemoStudyMaterial(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String batch_id, String material_id) {
        return api(context).deleteDemoStudyMaterial(auth_id, auth_token, user_type, ins_id, batch_id, material_id);
    }

    /**
     * The three folder levels and chapter_id are separate fields. Any the screen leaves null are
     * dropped from the form, so only the given levels reach the server.
     */
    public static Call<GetStudyMaterilBaseResponse> callStudyMaterilList2(Context context, String auth_id,
            String auth_token, String user_type, String ins_id, String batch_id, String chapter_id,
            String folder_id, String sub_folder_id, String sub_sub_folder_id, String file_type) {
        return api(context).studyMaterilList2(auth_id, auth_token, user_type, ins_id, batch_id, chapter_id, folder_id,
                sub_folder_id, sub_sub_folder_id, file_type);
    }

    /**
     * Reaches the Delete_StudyMaterial path through the interface method deleteStudyMaterial.
     */
    public static Call<BaseResponse> callDelete_StudyMaterial(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String material_id) {
        return api(context).deleteStudyMaterial(auth_id, auth_token, user_type, ins_id, material_id);
    }

    public static Call<GetFolderListBaseResponse> callGetFolder(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String batch_id, String chapter_id) {
        return api(context).getFolder(auth_id, auth_token, user_type, ins_id, batch_id, chapter_id);
    }

    public static Call<BaseResponse> callAddFolder(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String batch_id, String chapter_id, String folder_name) {
        return api(context).addFolder(auth_id, auth_token, user_type, ins_id, batch_id, chapter_id, folder_name);
    }

    /**
     * test_id comes before batch_id here and in getTestQuestion, and both are Strings, so a swap
     * at the call site still compiles.
     */
    public static Call<TestQuestionBaseResponse> callGetTestQuestion(Context context, String auth_id,
            String auth_token, String user_type, String ins_id, String test_id, String batch_id) {
        return api(context).getTestQuestion(auth_id, auth_token, user_type, ins_id, test_id, batch_id);
    }

    public static Call<GetSubscriptionBaseResponse> callGetStudentSubscriptionList2(Context context, String auth_id,
            String auth_token, String user_type, String ins_id, String student_id, String type) {
        return api(context).getStudentSubscriptionList2(auth_id, auth_token, user_type, ins_id, student_id, type);
    }

    public static Call<GetAnnouncementListBaseResponse> callGetAnnouncementList(Context context, String auth_id,
            String auth_token, String user_type, String ins_id, String student_id) {
        return api(context).getAnnouncementList(auth_id, auth_token, user_type, ins_id, student_id);
    }

    public static Call<BaseResponse> callAddAnnouncement(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String student_id, String title, String desc) {
        return api(context).addAnnouncement(auth_id, auth_token, user_type, ins_id, student_id, title, desc);
    }

    /**
     * edit_id comes last, after title and desc, matching editAnnouncement.
     */
    public static Call<BaseResponse> callEditAnnouncement(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String student_id, String title, String desc, String edit_id) {
        return api(context).editAnnouncement(auth_id, auth_token, user_type, ins_id, student_id, title, desc, edit_id);
    }

    public static Call<BaseResponse> callDeleteAnnouncement(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String student_id, String edit_id) {
        return api(context).deleteAnnouncement(auth_id, auth_token, user_type, ins_id, student_id, edit_id);
    }

    public static Call<TeacherListBaseResponse> callGetTeacherList(Context context, String auth_id,
            String auth_token, String user_type, String ins_id) {
        return api(context).getTeacherList(auth_id, auth_token, user_type, ins_id);
    }

    /**
     * Eight string values go through text(). profile_file, like batch_file above, becomes a part
     * only when a File is given.
     */
    public static Call<BaseResponse> callAddTeacher(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String name, String mobile, String password, File profile_file,
            String batch_ids) {
        // batch_ids must arrive already joined into one string; nothing here builds it from a
        // list.
        return api(context).addTeacher(text(auth_id), text(auth_token), text(user_type), text(ins_id), text(name),
                text(mobile), text(password), file("profile_file", profile_file), text(batch_ids));
    }

    /**
     * Adds teacher_id and the three bank fields to callAddTeacher's set, twelve text parts in all,
     * and returns an EditTeacherBaseResponse call.
     */
    public static Call<EditTeacherBaseResponse> callEditTeacher(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String teacher_id, String name, String mobile, String password,
            File profile_file, String bank_name, String ifsc_code, String bank_no, String batch_ids) {
        // Example: with password and bank_name null, both still go out, each as an empty part,
        // beside the filled ones.
        return api(context).editTeacher(text(auth_id), text(auth_token), text(user_type), text(ins_id),
                text(teacher_id), text(name), text(mobile), text(password), file("profile_file", profile_file),
                text(bank_name), text(ifsc_code), text(bank_no), text(batch_ids));
    }

    public static Call<BaseResponse> callDeleteTeacher(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String teacher_id) {
        return api(context).deleteTeacher(auth_id, auth_token, user_type, ins_id, teacher_id);
    }

    public static Call<TeacherBaseReponse> callTeacherBtachDetail(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String teacher_id) {
        return api(context).teacherBtachDetail(auth_id, auth_token, user_type, ins_id, teacher_id);
    }

    /**
     * module_ids is a single string carrying every id, passed along unchanged.
     */
    public static Call<BaseResponse> callAssignTeacherModuleDetail(Context context, String auth_id,
            String auth_token, String user_type, String ins_id, String teacher_id, String batch_id,
            String module_ids) {
        return api(context).assignTeacherModuleDetail(auth_id, auth_token, user_type, ins_id, teacher_id, batch_id,
                module_ids);
    }

    public static Call<BatchStudentListBaseResponse> callGetBatchStudentList(Context context, String auth_id,
            String auth_token, String user_type, String ins_id, String batch_id) {
        return api(context).getBatchStudentList(auth_id, auth_token, user_type, ins_id, batch_id);
    }

    public static Call<StudentListBaseResponse> callGetStudentList(Context context, String auth_id,
            String auth_token, String user_type, String ins_id) {
        return api(context).getStudentList(auth_id, auth_token, user_type, ins_id);
    }

    public static Call<HomeWorkListBaseResponse> callGetHomeWorkList(Context context, String auth_id,
            String auth_token, String user_type, String ins_id, String batch_id) {
        return api(context).getHomeWorkList(auth_id, auth_token, user_type, ins_id, batch_id);
    }

    public static Call<BaseResponse> callDeleteHomeWork(Context context, String auth_id, String auth_token,
            String user_type, String ins_id, String homework_id) {
        return api(context).deleteHomeWork(auth_id, auth_token, user_type, ins_id, homework_id);
    }

    public static Call<SubmittedStudListBaseResponse> callGetHomeworkSubmittedStudList(Context context,
            String auth_id, String auth_token, String user_type, String ins_id, String homework_id) {
        // Only homework_id follows the four shared fields; no batch_id is sent.
        return api(context).getHomeworkSubmittedStudList(auth_id, auth_token, user_type, ins_id, homework_id);
    }
}
