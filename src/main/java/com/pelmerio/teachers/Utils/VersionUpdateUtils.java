/*
 * Asks a remote service whether a newer app version exists, and builds an update dialog that
 * either installs an APK already on disk or starts a download. checkVersion sends the local
 * version and device id, parses the reply with Gson, compares versions numerically and reports one
 * of four callback outcomes. The dialog looks for the APK in the app's external Downloads
 * directory under the file name derived from the download URL. It also reads a download id kept in
 * the "versionUpdateInfo" preferences, so that a second download is not started while one is
 * queued or running.
 */
package com.pelmerio.teachers.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.model.BaseResult;
import com.pelmerio.teachers.model.VersionInfo;
import com.pelmerio.teachers.service.DownloadApkService;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;

public class VersionUpdateUtils {
    private static final String TAG = "VersionUpdateUtils";
    public final static String DIR_TYPE = Environment.DIRECTORY_DOWNLOADS;
    public static boolean showDialog = true;
    /**
     * Outcomes of checkVersion: onSuccess only for a strictly newer version, onLatest when the
     * reply has no data or no newer version, onError for an empty or unparseable reply, and
     * onFailed when the request itself fails.
     */
    public interface OnCheckVersion {
        void onSuccess(VersionInfo versionInfo);

        void onLatest();

        void onFailed();

        void onError();
    }
    /**
     * Takes the text after the last '/', so "a/b/app.apk" gives "app.apk"; an empty URL or one
     * ending in '/' falls back to the default name, and a URL with no '/' is used whole because
     * lastIndexOf returns -1.
     */
    public static String getApkFileNameByUrl(String url) {
        String appFileName = "WE Teacher";
        if (!TextUtils.isEmpty(url)) {
            int startIndex = url.lastIndexOf("/");
            if (startIndex < url.length() - 1) {
                appFileName = url.substring(url.lastIndexOf("/") + 1);
            }
        }
        return appFileName;
    }

    public static boolean hasApk(Context context, String url) {
        // This path must match the one the install branch of the dialog builds, since both come
        // from DIR_TYPE and getApkFileNameByUrl.
        return new File(context.getExternalFilesDir(DIR_TYPE), getApkFileNameByUrl(url)).exists();
    }

    public static long getDownloadId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("versionUpdateInfo", Context.MODE_PRIVATE);
        // -1 means no download id has been stored, and the dialog then treats no download as being
        // in progress.
        return sp.getLong("downloadId", -1L);
    }

    public static boolean saveDownloadState(Context context, long downloadId) {
        SharedPreferences sp = context.getSharedPreferences("versionUpdateInfo", Context.MODE_PRIVATE);
        // commit writes synchronously and returns whether the write succeeded.
        return sp.edit()
                .putLong("downloadId", downloadId)
                .commit();
    }

    /**
     * Builds the dialog without showing it, so the caller must call show; the download button
     * either installs or downloads as described below, and the cancel button only dismisses.
     */
    public static Dialog createUpdateDialog(final Activity activity, final VersionInfo versionInfo) {
        String versionStr = "Version " + versionInfo.getHighstVer();
        final Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_update);
        TextView tvVersionName = (TextView) dialog.findViewById(R.id.tv_version_name);
        tvVersionName.setText(versionStr);
        TextView tvVersionDesc = (TextView) dialog.findViewById(R.id.tv_version_desc);
        tvVersionDesc.setText(versionInfo.getDescrible());
        Button btnDownload = (Button) dialog.findViewById(R.id.btn_download);
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An APK already on disk is installed directly, with no network access.
                if (hasApk(activity, versionInfo.getURL())) {
                    AppUtil.installAPK(activity,
                            new File(activity.getExternalFilesDir(DIR_TYPE),
                                    getApkFileNameByUrl(versionInfo.getURL())));
                    dialog.dismiss();
                } else {
                    //1. 检测有无在下载中的任务
                    long downloadId = getDownloadId(activity);
                    // Only a stored id is looked up, and DownloadManager reports that download's
                    // status through a cursor row.
                    if(downloadId != -1L) {
                        DownloadManager downloadManager = (DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE);
                        if(downloadManager != null) {
                            DownloadManager.Query query = new DownloadManager.Query();
                            query.setFilterById(downloadId);
                            Cursor c = downloadManager.query(query);
                            if(c != null && c.moveToFirst()) {
                                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                // The cursor is closed before the switch so the early return below
                                // cannot leave it open.
                                c.close();
                                // Paused, pending and running downloads end the click with a toast
                                // so the same APK is not fetched twice; successful, failed and
                                // unknown states fall through to a fresh download.
                                switch (status) {
                                    case DownloadManager.STATUS_PAUSED:
                                    case DownloadManager.STATUS_PENDING:
                                    case DownloadManager.STATUS_RUNNING:
                                        XLog.d("新版本下载中");
                                        Log.d(TAG, "新版本下载中");
                                        ToastUitl.show(R.string.downloading);
                                        dialog.dismiss();
                                        return;
                                    case DownloadManager.STATUS_SUCCESSFUL:
                                    case DownloadManager.STATUS_FAILED:
                                    default:
                                        break;
                                }
                            } else if (c != null) {
                                c.close();
                            }
                        }
                    }
                    //2.开始下载
                    if(NetWorkUtils.isNetWorkAvailable(activity)) {
                        ToastUitl.show(R.string.start_download);
                        activity.startService(
                                DownloadApkService.getStartIntent(activity, versionInfo.getURL()));
                        dialog.dismiss();
                    } else {
                        // Without a network the dialog stays open, so the user can press download
                        // again.
                        ToastUitl.show(R.string.netError);
                    }
                }
            }
        });
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Compares dotted versions part by part, numbers as numbers: 1.10.0 is newer than 1.2.0. A
     * missing part counts as 0; a part that is not a number is compared as text.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            // Digit-only parts are compared as longs, so "010" equals "10" and "10" is newer than
            // "9"; any other pair is compared as case-insensitive text, so "2" sorts before "2b".
            int c = x.matches("\\d+") && y.matches("\\d+")
                    ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareToIgnoreCase(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static void checkVersion(final Activity activity, final OnCheckVersion callback) {
        String versionName = "V1.2.0"; //应用版本
        //去掉版本号前缀
        if (versionName.length() > 1) {
            if (versionName.startsWith("T")
                    || versionName.startsWith("V")
                    || versionName.startsWith("D")) {
                versionName = versionName.substring(1);
            }
        }
        final String localVersionName = versionName; //本地版本号
        final String localDeviceId = AppUtil.getUniqueId(activity);
        // The server receives the stripped version and the device id from AppUtil.getUniqueId as
        // query parameters.
        String versionUpdateUrl = String.format(
                "https://appupg-api.app.example/queryVersion?clientType=Android&version=%s&deviceId=%s",
                localVersionName,
                localDeviceId);
        OkHttp3Utils.doGet(versionUpdateUrl, new GsonObjectCallback(){
            @Override
            public void onUi(String json) {
                XLog.d("VersionUpdateUtils 服务器返回的版本信息：" + json);
                Log.d(TAG, "服务器返回的版本信息：" + json);
                // A finishing activity ends the check with no callback at all, so callers get no
                // outcome in that case.
                if (activity.isFinishing()) {
                    XLog.d("VersionUpdateUtils Activity已销毁");
                    Log.d(TAG, "Activity已销毁");
                    return;
                }
                if(TextUtils.isEmpty(json)) {
                    callback.onError();
                    return;
                }
                try {
                    Type type = new TypeToken<BaseResult<VersionInfo>>(){}.getType();
                    // A reply of JSON null parses to null, and the getData call then throws inside
                    // the try, which is reported as onError like any other malformed reply.
                    BaseResult<VersionInfo> result = new Gson().fromJson(json, type);
                    VersionInfo versionInfo = result.getData();
                    if(versionInfo == null) {
                        callback.onLatest();
                        return;
                    }
                    String newVersion = versionInfo.getHighstVer();
                    // Example: the server's "1.10.0" against local "1.2.0" compares positive and
                    // reaches onSuccess; an equal, older or empty server version reports onLatest.
                    if(TextUtils.isEmpty(newVersion)
                            || compareVersion(newVersion, localVersionName) <= 0) {
                        callback.onLatest();
                        return;
                    }
                    callback.onSuccess(versionInfo); //返回版本信息
                } catch (Exception e) {
                    XLog.e("VersionUpdateUtils 检查新版本出错", e);
                    Log.e(TAG, " 检查新版本出错", e);
                    callback.onError();
                }
                return;
            }

            @Override
            public void onFailed(Call call, IOException e) {
                XLog.e("VersionUpdateUtils 检查新版本失败", e);
                Log.e(TAG, "检查新版本失败", e);
                callback.onFailed();
            }
        });
    }
}
