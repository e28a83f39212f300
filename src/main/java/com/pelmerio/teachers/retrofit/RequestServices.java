/*
 * Retrofit endpoint declarations: a form-encoded login POST, a calendar schedule GET with start_at
 * and end_at query values, and a user info GET.
 */
package com.pelmerio.teachers.retrofit;

import com.pelmerio.teachers.model.BaseResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryName;

/**
 * T appears only as the body type of the user info call; the other two calls fix theirs to
 * BaseResult and String.
 */
public interface RequestServices<T> {

    //登录请求
    @FormUrlEncoded
    @POST(Constant.LOGIN_API)
    Call<BaseResult> getUserLoginInfo(@Field("email") String email, @Field("password") String password);

    //日历记录
    @GET("classroom/schedules")
    Call<String> getCourseResult(@Query("start_at") String startAt, @Query("end_at") String endAt);

    //请求用户信息
    @GET(Constant.USER_INFO_API)
    Call<T> getUserInfoResult(@QueryName Object userInfoResults);

}
