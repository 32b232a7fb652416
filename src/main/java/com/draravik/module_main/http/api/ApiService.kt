/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions, each resolved against the
 * base URL and converter of whatever Retrofit instance builds it. Every call returns an AppResult
 * wrapper, and the paged book endpoints nest an AppListResult inside it. Reads pass their
 * arguments as query parameters, while most writes send a Map or UpdateUser object as the request
 * body. The one upload goes as a multipart part.
 */
package com.draravik.module_main.http.api

import com.draravik.lib_network.base.AppListResult
import com.draravik.lib_network.base.AppResult
import com.draravik.module_main.bean.AppVersionModel
import com.draravik.module_main.bean.BannerModel
import com.draravik.module_main.bean.BookDetailModel
import com.draravik.module_main.bean.CourseListModel
import com.draravik.module_main.bean.FileResult
import com.draravik.module_main.bean.LearnPlanModel
import com.draravik.module_main.bean.ReaderModel
import com.draravik.module_main.bean.UpdateUser
import com.draravik.module_main.bean.UserModel
import com.draravik.module_main.bean.WxConfigModel

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Keeps Kotlin generics such as Map<String, Any> from becoming wildcard types (Map<String, ?
 * extends Object>) in the Java signatures Retrofit reflects on, so converters get the plain
 * declared type.
 */
@JvmSuppressWildcards
interface ApiService {

    @GET("common/publicBanner")
    suspend fun getBanner():AppResult<List<BannerModel>>

    /**
     * pageSize defaults to 10 only for Kotlin callers that omit it; an explicit null leaves the
     * pageSize query parameter out of the URL.
     */
    @GET("book/getBookList")
    suspend fun getBookList(@Query("pageNum") pageNum:Int,
                            @Query("pageSize")  pageSize: Int? = 10,
                            @Query("bookType") bookType:String):AppResult<AppListResult<ReaderModel>>

    /**
     * Paged like getBookList, and userId goes along with bookId on every call.
     */
    @GET("book/getBookInfo")
    suspend fun getBookDetail(@Query("pageNum") pageNum:Int,
                            @Query("pageSize")  pageSize: Int? = 10,
                            @Query("bookId")    bookId:String,
                            @Query("userId")    userId:String):AppResult<AppListResult<BookDetailModel>>

    /**
     * The map is written as the whole request body by the configured converter, so its keys become
     * the field names the server reads.
     */
    @POST("user/insUserCollection")
    suspend fun addCollection(@Body map: Map<String, Any>): AppResult<Any>

    @POST("user/delUserCollection")
    suspend fun delCollection(@Body map: Map<String, Any>): AppResult<Any>


    @GET("user/getUserCollection")
    suspend fun getCollection(@Query("userId")  userId:String,//用户id
                              @Query("bookType") bookType:String//书籍类型
                                ):AppResult<List<ReaderModel>>

    @GET("login/getPhoneCode")
    suspend fun getSmsCode(@Query("phone")  phone:String):AppResult<Any>


    @POST("login/oneClickLogin")
    suspend fun oneClickLogin(@Body map: Map<String, Any>): AppResult<UserModel>

    @POST("login/loginByCode")
    suspend fun loginByCode(@Body map: Map<String, Any>): AppResult<UserModel>

    @GET("user/getUser?")
    suspend fun getUserInfo(@Query("userId")  userId:String):AppResult<UserModel>


    @GET("course/getCourseByType")
    suspend fun getCourseByType(@Query("courseType")  courseType:String):AppResult<List<CourseListModel>>


    @GET("course/getOtherCourse")
    suspend fun getRecommend(@Query("courseId")  courseId:String,
                             @Query("courseTag") courseTag:String):AppResult<List<CourseListModel>>


    @GET("course/getCourseGroupTag")
    suspend fun getCultureClass():AppResult<List<CourseListModel>>


    @Multipart
    @POST("file/fileUpload")
    suspend fun fileUpload(@Part part: MultipartBody.Part): AppResult<FileResult>


    /**
     * The UpdateUser object is serialized whole as the body by the configured converter.
     */
    @POST("user/updateUser")
    suspend fun updateUser(@Body updateUser: UpdateUser): AppResult<Any>

    //获取个性化设置
    @GET("common/customized")
    suspend fun getCustomized():AppResult<LearnPlanModel>

    /**
    * 注销用户
    *
    **/
    @POST("user/cancelUser")
    suspend fun cancelUser(@Body map: Map<String, Any>):AppResult<Any>

    //获取新版本信息
    @GET("common/checkVersion")
    suspend fun checkVersion(@Query("checkType")  checkType:String = "Android"):AppResult<AppVersionModel>


    @GET("wx/configInfo")
    suspend fun getWxConfig():AppResult<WxConfigModel>

    @POST("course/insCourseHistory")
    suspend fun addHistory(@Body map: Map<String, Any>):AppResult<Any>


    @GET("user/getUserCourseHistory")
    suspend fun getHistory(@Query("userId")  userId:String):AppResult<List<CourseListModel>>

}
