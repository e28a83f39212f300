package com.pelmerio.teachers.retrofit;

import com.pelmerio.teachers.model.BaseResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryName;

public interface RequestServices<T> {

    //登录请求
    @POST(Constant.LOGIN_API)
    Call<BaseResult> getUserLoginInfo(@QueryName String email, @QueryName String password);

    //日历记录
    @GET(Constant.API_COURSELIST)
    Call<String> getCourseResult(@QueryName RequestBean requestBean);

    //请求用户信息
    @GET(Constant.USER_INFO_API)
    Call<T> getUserInfoResult(@QueryName Object userInfoResults);

}
