/*
 * Fetches classroom data with OkHttp3Utils.doGet and parses each JSON body with Gson into a
 * BaseResult envelope, passing only its inner data to an onLoadListener. loadData fetches either
 * one classroom's detail or the schedules for a date range, depending on isDetail, and sends a
 * parse failure to onResponse as null. loadCalendars fetches calendar data for the same kind of
 * range but sends null data to onFailure instead. In both methods a transport failure reported by
 * the callback's onFailed goes to onFailure.
 */
package com.pelmerio.teachers.presener;

import android.support.annotation.NonNull;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmerio.teachers.Utils.GsonObjectCallback;
import com.pelmerio.teachers.Utils.OkHttp3Utils;
import com.pelmerio.teachers.model.BaseResult;
import com.pelmerio.teachers.model.CourseDetail;
import com.pelmerio.teachers.model.CourseList;
import com.pelmerio.teachers.model.CourseList1;
import com.pelmerio.teachers.presener.interfaces.IVideoModel;
import com.pelmerio.teachers.retrofit.RequestBean;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;

public class CourseModelImpl implements IVideoModel {
    /**
     * isDetail chooses both the URL and the type the body is parsed into. The detail URL uses only
     * the classroom id, and the list URL uses only the start and end values of requestBean.
     */
    @Override
    public void loadData(final onLoadListener listener, RequestBean requestBean, final boolean isDetail) {
        String url;
        if (isDetail) {
            url = String.format("https://teacher-api.example/classroom/info/%s", requestBean.getClassroom_id());
        } else {
            url = String.format("https://teacher-api.example/classroom/schedules?start_at=%s&end_at=%s", requestBean.getStartAt(), requestBean.getEndAt());
        }

        XLog.d("request course data url:" + url);
        OkHttp3Utils.doGet(url, new GsonObjectCallback() {

            @Override
            public void onUi(String json) {
                // isDetail is captured as final, so the body is parsed as the same kind of result
                // whose URL was requested.
                if (isDetail) {
                    CourseDetail courseResponse = null;
                    try {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds BaseResult<CourseDetail> and not a raw BaseResult.
                        Type type = new TypeToken<BaseResult<CourseDetail>>() {
                        }.getType();

                        Gson gson = new Gson();

                        BaseResult<CourseDetail> baseResult = gson.fromJson(json, type);

                        courseResponse = baseResult.getData();
                    } catch (Exception e) {
                        XLog.e("获取结果数据解析异常", e);
                    }
                    // courseResponse is still null if parsing threw, or if the envelope had no
                    // data, so onResponse can receive null. Gson returns null for an empty body,
                    // and the getData call that follows then throws and is caught.
                    listener.onResponse(courseResponse);

                } else {
                    CourseList courseResponse = null;
                    try {
                        Type type = new TypeToken<BaseResult<CourseList>>() {
                        }.getType();

                        Gson gson = new Gson();

                        BaseResult<CourseList> baseResult = gson.fromJson(json, type);

                        courseResponse = baseResult.getData();


                    } catch (Exception e) {
                        XLog.e("获取结果数据解析异常", e);
                    }
                    listener.onResponse(courseResponse);
                }

            }

            @Override

            public void onFailed(Call call, IOException e) {
                // The OkHttp call and the exception are passed through unchanged, so the listener
                // gets the call as its first argument.
                listener.onFailure(call, e);
            }
        });
    }

    /**
     * Unlike loadData, onResponse is called only after a successful parse that holds data. A parse
     * error, or an answer without data (an error envelope), goes to onFailure.
     */
    public void loadCalendars(final onLoadListener<CourseList1> listener, @NonNull RequestBean requestBean) {
        String url = String.format("https://teacher-api.example/classroom/calendars?start_at=%s&end_at=%s",
                requestBean.getStartAt(), requestBean.getEndAt());

        OkHttp3Utils.doGet(url, new GsonObjectCallback() {

            @Override
            public void onUi(String json) {
                CourseList1 courseResponse = null;
                try {
                    Type type = new TypeToken<BaseResult<CourseList1>>() {
                    }.getType();

                    Gson gson = new Gson();

                    BaseResult<CourseList1> baseResult = gson.fromJson(json, type);

                    courseResponse = baseResult.getData();

                } catch (Exception e) {
                    XLog.e("获取结果数据解析异常", e);
                }
                // A parse error and an answer without data (an error envelope) both fail.
                if (courseResponse == null) {
                    // The raw body goes into the exception message, so an error envelope can be
                    // read in the log or the view.
                    listener.onFailure(null, new IOException("no calendar data: " + json));
                } else {
                    listener.onResponse(courseResponse);
                }

            }

            @Override

            public void onFailed(Call call, IOException e) {
                // The call is replaced with null here, unlike in loadData, so listeners of this
                // method cannot use the first argument.
                listener.onFailure(null, e);
            }
        });

    }
}
