/*
 * Fetches the notice JSON from NoticePresener.URL and keeps the raw body in the "teacher"
 * SharedPreferences under "result". If a cached copy has the same getVer value as the new
 * response, the cached result is returned; otherwise the new body replaces the cache and is
 * returned. NoticePresener.getData assigns URL before calling getData here, and a transport
 * failure is reported to the callback as the string "failed".
 */
package com.pelmerio.teachers.presener;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pelmerio.teachers.Utils.GsonObjectCallback;
import com.pelmerio.teachers.Utils.OkHttp3Utils;
import com.pelmerio.teachers.activity.ZJApplication;
import com.pelmerio.teachers.model.NoticeResult;
import com.pelmerio.teachers.presener.interfaces.INoticeCallBack;

import java.io.IOException;

import okhttp3.Call;

public class NoticeModel {
    private static final String TAG = "NoticeModel";

    public void getData(final INoticeCallBack<NoticeResult> callBack) {
        OkHttp3Utils.doGet(NoticePresener.URL, new GsonObjectCallback() {

            @Override
            public void onUi(String json) {
                Log.e(TAG, "onUi..json:" + json);
                NoticeResult baseResult = new Gson().fromJson(json, NoticeResult.class);

                SharedPreferences sp = ZJApplication.getContext().
                        getSharedPreferences("teacher", Context.MODE_PRIVATE);
                String result = sp.getString("result", "");
                if (!TextUtils.isEmpty(result)) {
                    NoticeResult oldResult = new Gson().fromJson(result, NoticeResult.class);
                    // Equal versions return the previously cached object; a different version
                    // stores the new body and returns the new result.
                    if (baseResult.getData().getVer() == oldResult.getData().getVer()) {
                        callBack.onResult(oldResult);
                    } else {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("result", json);
                        // commit writes synchronously before the callback runs, so a later call
                        // already sees the new cache.
                        editor.commit();
                        callBack.onResult(baseResult);
                    }
                } else {
                    // No cached body yet: on the first fetch the response is stored and returned
                    // directly.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("result", json);
                    editor.commit();
                    callBack.onResult(baseResult);
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                Log.e(TAG, "onFailed");
                callBack.onError("failed");
            }
        });
    }
}
