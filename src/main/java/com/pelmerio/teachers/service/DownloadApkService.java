/*
 * Downloads an update APK in the background with the system DownloadManager, polls its status, and
 * starts installation on success. The URL arrives as the data of the intent built by
 * getStartIntent. Old .apk and .temp files are deleted first. The download is saved as .temp and
 * renamed to .apk only on success. The download id stored through VersionUpdateUtils is reset to
 * -1 however polling ends.
 */
package com.pelmerio.teachers.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.elvishew.xlog.XLog;
import com.pelmerio.teachers.Utils.AppUtil;
import com.pelmerio.teachers.Utils.VersionUpdateUtils;

import java.io.File;
import java.io.FileFilter;

// 下载APK
public class DownloadApkService extends IntentService {

    private static final String TAG = "DownloadApkService";

    /**
     * 1000 × 60 × 5 = 300,000 ms; reaching this limit stops polling but does not cancel the
     * enqueued download.
     */
    private static final long TIME_OUT_MILLIS = 1000 * 60 * 5L; // 下载超时时间 -- 5分钟

    /**
     * The no-argument constructor lets the system create the service; the name labels its worker
     * thread.
     */
    public DownloadApkService() {
        super("DownloadApkService");
    }

    /**
     * The URL travels in the intent's data URI, and onHandleIntent reads it back with
     * getDataString.
     */
    public static Intent getStartIntent(Context context, String downloadApkUrl) {
        Intent intent = new Intent(context, DownloadApkService.class);
        intent.setData(Uri.parse(downloadApkUrl));
        return intent;
    }

    /**
     * Runs on the IntentService worker thread, so the blocking poll below keeps the UI thread
     * free.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        String apkDownloadPath = intent.getDataString();
        XLog.i("DownloadApkService 新版本APK下载地址", apkDownloadPath);

        if (!TextUtils.isEmpty(apkDownloadPath)) {
            // getExternalFilesDir returns null when external storage is unavailable, and in that
            // case the cleanup step is skipped.
            File downloadParentFile = getExternalFilesDir(VersionUpdateUtils.DIR_TYPE);
            if (downloadParentFile != null) {
                // 删除已存在以及临时APK文件
                File[] preFiles = downloadParentFile.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        // Only regular files ending in .apk or .temp are deleted, so other files
                        // in the directory survive.
                        return pathname.isFile() && (pathname.getName().endsWith(".apk")
                                || pathname.getName().endsWith(".temp"));
                    }
                });
                if (preFiles != null && preFiles.length > 0) {
                    for (File file : preFiles) {
                        file.delete();
                    }
                }
            }

            String apkFileName = VersionUpdateUtils.getApkFileNameByUrl(apkDownloadPath);
            // 下载apk后，先以临时文件*.temp存在本地中，下载apk完成后，将临时文件重命名成*.apk
            String tempApkFileName = apkFileName + ".temp";

            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                DownloadManager.Request apkFileRequest = new DownloadManager.Request(Uri.parse(apkDownloadPath));
                // 设置保存地址，在APP自身存储目录
                apkFileRequest.setDestinationInExternalFilesDir(this, VersionUpdateUtils.DIR_TYPE, tempApkFileName);
                apkFileRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                apkFileRequest.setTitle(apkFileName);
                apkFileRequest.setDescription("downloading...");

                // enqueue returns an id at once and the transfer runs in the system download
                // service, so completion is learned by polling.
                long downloadId = downloadManager.enqueue(apkFileRequest);
                VersionUpdateUtils.saveDownloadState(this, downloadId);

                DownloadManager.Query apkFileQuery = new DownloadManager.Query();
                apkFileQuery.setFilterById(downloadId);
                boolean isDownloading = true;
                long startTimeMillis = System.currentTimeMillis();
                Cursor cursor;

                try {
                    // 超时判断
                    while (isDownloading && (System.currentTimeMillis() - startTimeMillis) < TIME_OUT_MILLIS) {
                        cursor = downloadManager.query(apkFileQuery);
                        if (cursor != null && cursor.moveToFirst()) {
                            // Pending, running and paused statuses match no case, so isDownloading
                            // stays true and polling continues.
                            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            switch (status) {
                                case DownloadManager.STATUS_SUCCESSFUL: // 下载完成
                                    isDownloading = false;
                                    File tempApkFile = new File(downloadParentFile, tempApkFileName);
                                    File apkFile = new File(downloadParentFile, apkFileName);
                                    // renameTo is not guaranteed to replace an existing file, so
                                    // any .apk with the final name is deleted first.
                                    if (apkFile.exists()) {
                                        apkFile.delete();
                                    }
                                    // 下载apk后，先以临时文件*.temp存在本地中，下载apk完成后，将临时文件重命名成*.apk
                                    if (tempApkFile.renameTo(apkFile)) {
                                        // Installation starts only after a successful rename;
                                        // otherwise the .temp file is kept and the failure is only
                                        // logged.
                                        AppUtil.installAPK(DownloadApkService.this, apkFile);
                                    } else {
                                        XLog.i("DownloadApkService 文件重命名失败！");
                                        Log.i(TAG, "文件重命名失败！");
                                    }
                                    break;
                                case DownloadManager.STATUS_FAILED: // failed: the download and its temp file are removed
                                    isDownloading = false;
                                    downloadManager.remove(downloadId);
                                    break;
                            }
                        }

                        // Closed on every pass, including when no row was found, because each
                        // query opens a new cursor.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // After a success or failure the elapsed time is normally still under the
                    // limit, so this logs only when the loop ended by timing out.
                    if ((System.currentTimeMillis() - startTimeMillis) > TIME_OUT_MILLIS) {
                        // 下载超时
                        XLog.e("DownloadApkService 新版本APK下载超时！");
                        Log.e(TAG, " 新版本APK下载超时！");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    XLog.e("DownloadApkService 新版本APK下载失败！", e);
                    Log.e("-----", " 新版本APK下载失败！", e);

                    // 删除下载失败的临时文件
                    File tempApkFile = new File(getExternalFilesDir(VersionUpdateUtils.DIR_TYPE), tempApkFileName);
                    // Only the .temp file is removed; an .apk that was already renamed stays in
                    // place.
                    if (tempApkFile.exists()) {
                        tempApkFile.delete();
                    }
                } finally {
                    // Clears the stored download id after success, failure, timeout or an
                    // exception alike.
                    VersionUpdateUtils.saveDownloadState(this, -1);
                }
            }
        }
    }
}
