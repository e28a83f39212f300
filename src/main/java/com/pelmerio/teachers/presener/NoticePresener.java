/*
 * Builds the notice URL from the int "ver" in the "teacher" preferences, using 0 when it is
 * absent, and asks NoticeModel for the data, passing the result or error to the view. URL is
 * static and NoticeModel reads it, so it must be assigned before noticeModel.getData runs.
 */
package com.pelmerio.teachers.presener;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.pelmerio.teachers.model.NoticeResult;
import com.pelmerio.teachers.presener.interfaces.INoticeCallBack;
import com.pelmerio.teachers.presener.interfaces.INoticeView;

public class NoticePresener<V extends INoticeView> extends BasePresener<V> {

    private NoticeModel noticeModel = new NoticeModel();

    SharedPreferences sp;
    /**
     * Shared by all instances and read by NoticeModel.getData, so the value from the most recent
     * getData call is the one used.
     */
    public static String URL ;

    public void getData(Context context) {
        sp = context.getSharedPreferences("teacher", Context.MODE_PRIVATE);
        int ver = sp.getInt("ver", 0);
        // The stored version becomes the ver query value; for example, a stored 3 gives ver=3, and
        // a missing key gives ver=0.
        URL = "https://appupg-api.example/h5notice?ver=" + ver;
        Log.e("lhr", "url----" + URL + "----ver=" + ver);
        noticeModel.getData(new INoticeCallBack<NoticeResult>() {

            @Override
            public void onResult(NoticeResult noticeResult) {
                mViewRef.get().showList(noticeResult);
            }

            @Override
            public void onError(String error) {
                mViewRef.get().showError(error);
            }
        });

    }
}
