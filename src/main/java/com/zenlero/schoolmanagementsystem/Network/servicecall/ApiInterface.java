/*
 * Declares the server requests for Retrofit to implement, and ServiceCall builds the one
 * implementation and wraps each method for the screens. A method only creates a Call. Nothing goes
 * over the network until the caller runs execute or enqueue, and the reply body is then parsed
 * into the type the Call names. Every request except signIn carries auth_id, auth_token, user_type
 * and ins_id first, then the fields of the action. Form methods take plain strings, while
 * multipart ones take ready RequestBody and MultipartBody.Part values that ServiceCall makes from
 * strings and files.
 */
package com.zenlero.schoolmanagementsystem.Network.servicecall;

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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The institute server's endpoints. Every call is a POST to the method's name; form fields carry
 * the names below (a null value is left out), and the calls that send a picture are multipart
 * with the file as its own part (no part when there is no file).
 */
public interface ApiInterface {

    /**
     * The only request without auth_id, auth_token, user_type or ins_id; it sends just the contact
     * number and password.
     */
    @FormUrlEncoded
    @POST("SignIn")
    Call<SignIn> signIn(@Field("contact_number") String contact_number, @Field("password") String password);

    // ---------------- home screens

    @FormUrlEncoded
    @POST("GetBannerList")
    Call<GetBannerBaseResponse> getBannerList(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id);

    /**
     * Takes the same four fields as getBannerList and nothing more; only the reply type differs.
     */
    @FormUrlEncoded
    @POST("AboutUsDetail")
    Call<AboutUsBaseResponse> aboutUsDetail(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id);

    /**
     * Sends a batch_id and one attendance_status string but no student id, and the status string
     * goes out exactly as the caller built it.
     */
    @FormUrlEncoded
    @POST("FillAttendenceDetail")
    Call<BaseResponse> fillAttendenceDetail(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id,
            @Field("batch_id") String batch_id, @Field("attendance_status") String attendance_status);

    // ---------------- batches

    @FormUrlEncoded
    @POST("GetBatchList")
    Call<BatchListBaseResponse> getBatchList(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id);

    /**
     * Same fields as getBatchList plus module_id, and the reply parses into the same
     * BatchListBaseResponse type.
     */
    @FormUrlEncoded
    @POST("GetBatchList2")
    Call<BatchListBaseResponse> getBatchList2(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id,
            @Field("module_id") String module_id);

    @Multipart
    @POST("AddBatch")
    Call<BaseResponse> addBatch(@Part("auth_id") RequestBody auth_id, @Part("auth_token") RequestBody auth_token,
            @Part("user_type") RequestBody user_type, @Part("ins_id") RequestBody ins_id,
            @Part("batch_class_name") RequestBody batch_class_name, @Part("select_batch") RequestBody select_batch,
            @Part("price") RequestBody price, @Part("offer_price") RequestBody offer_price,
            @Part("select_validity") RequestBody select_validity, @Part MultipartBody.Part batch_file,
            @Part("batch_desc") RequestBody batch_desc, @Part("flag") RequestBody flag,
            @Part("selected_server_start_date") RequestBody selected_server_start_date);

    /**
     * Same parts as addBatch with batch_id inserted after select_validity. The server reads parts
     * by name, but ServiceCall fills these parameters by position, so the order here and there
     * must stay in step.
     */
    @Multipart
    @POST("EditBatch")
    Call<BaseResponse> editBatch(@Part("auth_id") RequestBody auth_id, @Part("auth_token") RequestBody auth_token,
            @Part("user_type") RequestBody user_type, @Part("ins_id") RequestBody ins_id,
            @Part("batch_class_name") RequestBody batch_class_name, @Part("select_batch") RequestBody select_batch,
            @Part("price") RequestBody price, @Part("offer_price") RequestBody offer_price,
            @Part("select_validity") RequestBody select_validity, @Part("batch_id") RequestBody batch_id,
            @Part MultipartBody.Part batch_file, @Part("batch_desc") RequestBody batch_desc,
            @Part("flag") RequestBody flag, @Part("selected_server_start_date") RequestBody selected_server_start_date);

    /**
     * Here ins_id comes before user_type, the reverse of every other request. The field names
     * still tell the server which is which, so only callers passing values by position are
     * affected.
     */
    @FormUrlEncoded
    @POST("DeleteBatch")
    Call<BaseResponse> deleteBatch(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("ins_id") String ins_id, @Field("user_type") String user_type,
            @Field("batch_id") String batch_id);

    /**
     * Sends name, mobile_no and the shipping fields together with payment_amount and payment_id.
     * Nothing here checks or converts them; they go out as the caller's strings.
     */
    @FormUrlEncoded
    @POST("StudentSubscription")
    Call<BaseResponse> studentSubscription(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id,
            @Field("batch_id") String batch_id, @Field("name") String name, @Field("mobile_no") String mobile_no,
            @Field("payment_amount") String payment_amount, @Field("payment_id") String payment_id,
            @Field("shipping_addres") String shipping_addres, @Field("city") String city,
            @Field("state") String state, @Field("pincode") String pincode);

    /**
     * Narrows the listing by batch_id and file_type; file_type is also the last field of
     * studyMaterilList2.
     */
    @FormUrlEncoded
    @POST("GetDemoStudyMaterial")
    Call<MaterialListBaseResponse> getDemoStudyMaterial(@Field("auth_id") String auth_id,
            @Field("auth_token") String auth_token, @Field("user_type") String user_type,
            @Field("ins_id") String ins_id, @Field("batch_id") String batch_id, @Field("file_type") String file_type);

    /**
     * Needs both batch_id and material_id, whereas deleteStudyMaterial names the item by
     * material_id alone.
     */
    @FormUrlEncoded
    @POST("DeleteDemoStudyMaterial")
    Call<BaseResponse> deleteDemoStudyMaterial(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id,
            @Field("batch_id") String batch_id, @Field("material_id") String material_id);

    // ---------------- study material and folders

    @FormUrlEncoded
    @POST("StudyMaterilList2")
    Call<GetStudyMaterilBaseResponse> studyMaterilList2(@Field("auth_id") String auth_id,
            @Field("auth_token") String auth_token, @Field("user_type") String user_type,
            @Field("ins_id") String ins_id, @Field("batch_id") String batch_id, @Field("chapter_id") String chapter_id,
            @Field("folder_id") String folder_id, @Field("sub_folder_id") String sub_folder_id,
            @Field("sub_sub_folder_id") String sub_sub_folder_id, @Field("file_type") String file_type);

    @FormUrlEncoded
    @POST("Delete_StudyMaterial")
    Call<BaseResponse> deleteStudyMaterial(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id,
            @Field("material_id") String material_id);

    /**
     * Folders are requested by batch_id and chapter_id; addFolder takes the same pair plus
     * folder_name.
     */
    @FormUrlEncoded
    @POST("GetFolder")
    Call<GetFolderListBaseResponse> getFolder(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id,
            @Field("batch_id") String batch_id, @Field("chapter_id") String chapter_id);

    /**
     * Sends folder_name under the given batch and chapter, and the reply is the plain BaseResponse
     * type rather than a folder list.
     */
    @FormUrlEncoded
    @POST("AddFolder")
    Call<BaseResponse> addFolder(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id,
            @Field("batch_id") String batch_id, @Field("chapter_id") String chapter_id,
            @Field("folder_name") String folder_name);

    /**
     * test_id comes before batch_id, and both are Strings, so swapping them at a call site still
     * compiles.
     */
    @FormUrlEncoded
    @POST("GetTestQuestion")
    Call<TestQuestionBaseResponse> getTestQuestion(@Field("auth_id") String auth_id,
            @Field("auth_token") String auth_token, @Field("user_type") String user_type,
            @Field("ins_id") String ins_id, @Field("test_id") String test_id, @Field("batch_id") String batch_id);

    /**
     * Adds student_id and a type string to the four leading fields, and both are forwarded
     * unchanged.
     */
    @FormUrlEncoded
    @POST("GetStudentSubscriptionList2")
    Call<GetSubscriptionBaseResponse> getStudentSubscriptionList2(@Field("auth_id") String auth_id,
            @Field("auth_token") String auth_token, @Field("user_type") String user_type,
            @Field("ins_id") String ins_id, @Field("student_id") String student_id, @Field("type") String type);

    // ---------------- announcements

    @FormUrlEncoded
    @POST("GetAnnouncementList")
    Call<GetAnnouncementListBaseResponse> getAnnouncementList(@Field("auth_id") String auth_id,
            @Field("auth_token") String auth_token, @Field("user_type") String user_type,
            @Field("ins_id") String ins_id, @Field("student_id") String student_id);

    /**
     * Every announcement request, from listing to deleting, carries student_id after the four
     * leading fields.
     */
    @FormUrlEncoded
    @POST("AddAnnouncement")
    Call<BaseResponse> addAnnouncement(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id,
            @Field("student_id") String student_id, @Field("title") String title, @Field("desc") String desc);

    /**
     * Same fields as addAnnouncement plus edit_id at the end, which names the announcement being
     * changed.
     */
    @FormUrlEncoded
    @POST("EditAnnouncement")
    Call<BaseResponse> editAnnouncement(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id,
            @Field("student_id") String student_id, @Field("title") String title, @Field("desc") String desc,
            @Field("edit_id") String edit_id);

    /**
     * Names the announcement by the same edit_id key that editAnnouncement uses, and sends no
     * title or desc.
     */
    @FormUrlEncoded
    @POST("DeleteAnnouncement")
    Call<BaseResponse> deleteAnnouncement(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id,
            @Field("student_id") String student_id, @Field("edit_id") String edit_id);

    // ---------------- teachers

    @FormUrlEncoded
    @POST("GetTeacherList")
    Call<TeacherListBaseResponse> getTeacherList(@Field("auth_id") String auth_id,
            @Field("auth_token") String auth_token, @Field("user_type") String user_type,
            @Field("ins_id") String ins_id);

    /**
     * profile_file is an unnamed MultipartBody.Part like batch_file in addBatch. batch_ids is one
     * text part, so the caller must already have joined several batches into a single string.
     */
    @Multipart
    @POST("AddTeacher")
    Call<BaseResponse> addTeacher(@Part("auth_id") RequestBody auth_id, @Part("auth_token") RequestBody auth_token,
            @Part("user_type") RequestBody user_type, @Part("ins_id") RequestBody ins_id,
            @Part("name") RequestBody name, @Part("mobile") RequestBody mobile, @Part("password") RequestBody password,
            @Part MultipartBody.Part profile_file, @Part("batch_ids") RequestBody batch_ids);

    /**
     * Besides addTeacher's parts it takes teacher_id and the bank_name, ifsc_code and bank_no
     * parts. Its reply parses into EditTeacherBaseResponse instead of BaseResponse.
     */
    @Multipart
    @POST("EditTeacher")
    Call<EditTeacherBaseResponse> editTeacher(@Part("auth_id") RequestBody auth_id,
            @Part("auth_token") RequestBody auth_token, @Part("user_type") RequestBody user_type,
            @Part("ins_id") RequestBody ins_id, @Part("teacher_id") RequestBody teacher_id,
            @Part("name") RequestBody name, @Part("mobile") RequestBody mobile, @Part("password") RequestBody password,
            @Part MultipartBody.Part profile_file, @Part("bank_name") RequestBody bank_name,
            @Part("ifsc_code") RequestBody ifsc_code, @Part("bank_no") RequestBody bank_no,
            @Part("batch_ids") RequestBody batch_ids);

    /**
     * Sends teacher_id alone after the four leading fields; no batch or module fields go with it.
     */
    @FormUrlEncoded
    @POST("DeleteTeacher")
    Call<BaseResponse> deleteTeacher(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id,
            @Field("teacher_id") String teacher_id);

    /**
     * Asks about one teacher by teacher_id and parses the reply into TeacherBaseReponse. The path
     * string must match the server's route character for character.
     */
    @FormUrlEncoded
    @POST("TeacherBtachDetail")
    Call<TeacherBaseReponse> teacherBtachDetail(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id,
            @Field("teacher_id") String teacher_id);

    /**
     * Sends module_ids for one teacher_id within one batch_id. Like batch_ids in addTeacher,
     * module_ids is a single string holding every id.
     */
    @FormUrlEncoded
    @POST("AssignTeacherModuleDetail")
    Call<BaseResponse> assignTeacherModuleDetail(@Field("auth_id") String auth_id,
            @Field("auth_token") String auth_token, @Field("user_type") String user_type,
            @Field("ins_id") String ins_id, @Field("teacher_id") String teacher_id,
            @Field("batch_id") String batch_id, @Field("module_ids") String module_ids);

    // ---------------- students and homework

    @FormUrlEncoded
    @POST("GetBatchStudentList")
    Call<BatchStudentListBaseResponse> getBatchStudentList(@Field("auth_id") String auth_id,
            @Field("auth_token") String auth_token, @Field("user_type") String user_type,
            @Field("ins_id") String ins_id, @Field("batch_id") String batch_id);

    /**
     * Sends no batch_id, unlike getBatchStudentList, and parses into StudentListBaseResponse
     * instead.
     */
    @FormUrlEncoded
    @POST("GetStudentList")
    Call<StudentListBaseResponse> getStudentList(@Field("auth_id") String auth_id,
            @Field("auth_token") String auth_token, @Field("user_type") String user_type,
            @Field("ins_id") String ins_id);

    /**
     * Lists by batch_id, while deleteHomeWork and getHomeworkSubmittedStudList below name a single
     * item by homework_id only.
     */
    @FormUrlEncoded
    @POST("GetHomeWorkList")
    Call<HomeWorkListBaseResponse> getHomeWorkList(@Field("auth_id") String auth_id,
            @Field("auth_token") String auth_token, @Field("user_type") String user_type,
            @Field("ins_id") String ins_id, @Field("batch_id") String batch_id);

    /**
     * Sends only homework_id after the four leading fields.
     */
    @FormUrlEncoded
    @POST("DeleteHomeWork")
    Call<BaseResponse> deleteHomeWork(@Field("auth_id") String auth_id, @Field("auth_token") String auth_token,
            @Field("user_type") String user_type, @Field("ins_id") String ins_id,
            @Field("homework_id") String homework_id);

    @FormUrlEncoded
    @POST("GetHomeworkSubmittedStudList")
    Call<SubmittedStudListBaseResponse> getHomeworkSubmittedStudList(@Field("auth_id") String auth_id,
            @Field("auth_token") String auth_token, @Field("user_type") String user_type,
            @Field("ins_id") String ins_id, @Field("homework_id") String homework_id);
}
