/*
 * Drives the About screen's update check against the test API server. It opens About from the
 * profile row of a logged-in main screen, taps the version row, and reads the toast or dialog that
 * follows. The update dialog's Download button does one of three things: it starts
 * DownloadApkService, it only toasts while a saved download id is still running, or it sends an
 * APK already on disk to the installer. The service test follows one download from queueing to
 * rename and install, through the DownloadManager id that VersionUpdateUtils saves and clears.
 * Results are awaited with TestSupport.waitFor rather than checked at once.
 */
package com.pelmerio.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.pelmerio.teachers.Utils.VersionUpdateUtils;
import com.pelmerio.teachers.activity.AboutActivity;
import com.pelmerio.teachers.service.DownloadApkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** About and update (AboutActivity, the update dialog) and the download (DownloadApkService). */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends WithApiStandIn {
    private static final String APK_URL = "http://appupg-api.app.example/download/WETeacher_V1.3.0.apk";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * This is the app-specific external Downloads directory. The tests expect the APK and its
     * .temp file here, each named after the last path segment of APK_URL.
     */
    private File downloads;

    @Before
    public void setUp() {
        downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /** Up to date toasts; a newer version shows the update dialog; Download starts the service. */
    @Test
    public void checkUpdateThenDownload() throws Exception {
        AboutActivity about = openAbout();
        assertEquals("Version V1.2.0", ((TextView) about.findViewById(R.id.tv_version_content)).getText().toString());

        TestSupport.click(about.findViewById(R.id.version_update_layout));
        waitForToast(R.string.about_is_new_version);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog

        // Versions compare part by part as numbers: 1.10.0 is newer than 1.2.0.
        api.setNewestVersion("1.10.0");
        // 1.10.0 only counts as newer if the parts compare as numbers, because 10 > 2 in the
        // second part. A string compare would put "1.10.0" before "1.2.0". Cancelling here lets
        // the next check open a fresh dialog, which showUpdateDialog tells apart from this one.
        TestSupport.click(showUpdateDialog(about).findViewById(R.id.btn_cancel));

        api.setNewestVersion("1.3.0");
        Dialog update = showUpdateDialog(about);
        assertEquals("Version 1.3.0", ((TextView) update.findViewById(R.id.tv_version_name)).getText().toString());
        TestSupport.click(update.findViewById(R.id.btn_download));

        // With no saved id and no APK on disk, Download starts the service with the APK address as
        // the intent data.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), service.getComponent().getClassName());
        assertEquals(APK_URL, service.getDataString());
        assertEquals(app.getString(R.string.start_download), ShadowToast.getTextOfLatestToast());
        assertFalse(update.isShowing());
    }

    /** Cancel closes; a download still running only toasts; an APK already there goes to the installer; offline toasts. */
    @Test
    public void updateDialogBranches() throws Exception {
        AboutActivity about = openAbout();
        api.setNewestVersion("1.3.0");
        Dialog update = showUpdateDialog(about);
        TestSupport.click(update.findViewById(R.id.btn_cancel));
        assertFalse(update.isShowing());

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // A real queued request is marked running and its id is saved where the dialog looks.
        // Download should then only toast and not start a second download.
        long running = manager.enqueue(new DownloadManager.Request(Uri.parse(APK_URL)));
        shadowOf(shadowOf(manager).getRequest(running)).setStatus(DownloadManager.STATUS_RUNNING);
        VersionUpdateUtils.saveDownloadState(app, running);
        update = showUpdateDialog(about);
        TestSupport.click(update.findViewById(R.id.btn_download));
        assertEquals(app.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(update.isShowing());

        // The running id is still saved at this point, yet the installer opens. So a finished file
        // with the version's name is checked before the running state, and no service starts.
        File apk = new File(downloads, "WETeacher_V1.3.0.apk");
        write(apk);
        update = showUpdateDialog(about);
        TestSupport.click(update.findViewById(R.id.btn_download));
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK_TYPE, install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertNull(shadowOf(app).getNextStartedService());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network the check toasts a network error. The unchanged /queryVersion
        // count shows that no request went out.
        int asked = api.requests("/queryVersion");
        TestSupport.click(about.findViewById(R.id.version_update_layout));
        assertEquals(app.getString(R.string.netError), ShadowToast.getTextOfLatestToast());
        assertEquals(asked, api.requests("/queryVersion"));
    }

    /** The URL is queued and its id saved; on success the file is renamed and installed, the id cleared. */
    @Test
    public void serviceQueuesDownloadThenInstalls() throws Exception {
        // This is an earlier version's APK, which the service should delete before it queues the
        // new one.
        File older = new File(downloads, "WETeacher_V1.2.0.apk");
        write(older);
        Robolectric.buildService(DownloadApkService.class, DownloadApkService.getStartIntent(app, APK_URL))
                .create().startCommand(0, 1);

        final DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // getDownloadId returns -1 when no id is saved. So this wait ends once the service has
        // queued the request and stored its id.
        TestSupport.waitFor("the download queued and its id saved", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return VersionUpdateUtils.getDownloadId(app) != -1L;
            }
        });
        ShadowDownloadManager.ShadowRequest request =
                shadowOf(shadowOf(manager).getRequest(VersionUpdateUtils.getDownloadId(app)));
        assertEquals(APK_URL, request.getUri().toString());
        // The download writes under a .temp suffix. Until success, no file carries the final name
        // that the update dialog checks for.
        File temp = new File(downloads, "WETeacher_V1.3.0.apk.temp");
        assertEquals(Uri.fromFile(temp), request.getDestination());
        assertFalse(older.exists()); // earlier APKs are removed first

        // The download writes its file and reports success.
        write(temp);
        // The service reacts to the successful status. It renames .temp to the final name, starts
        // the installer and resets the saved id to -1.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        final Intent[] install = new Intent[1];
        TestSupport.waitFor("the installer", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                install[0] = shadowOf(app).getNextStartedActivity();
                // Both conditions are required, so that no assertion runs between the install and
                // the clearing of the id.
                return install[0] != null && VersionUpdateUtils.getDownloadId(app) == -1L;
            }
        });
        File apk = new File(downloads, "WETeacher_V1.3.0.apk");
        assertTrue(apk.exists());
        assertFalse(temp.exists());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(APK_TYPE, install[0].getType());
        assertEquals(Uri.fromFile(apk), install[0].getData());
    }

    private AboutActivity openAbout() throws Exception {
        // About is reached the way a user gets there: log in, then tap the profile row. The intent
        // that tap produces builds the activity.
        Intent about = TestSupport.openProfileRow(TestSupport.logIn(), R.id.mine_about_layout);
        return Robolectric.buildActivity(AboutActivity.class, about).setup().get();
    }

    /** Taps "check update" and waits for the update dialog. */
    private Dialog showUpdateDialog(AboutActivity about) throws Exception {
        // This dialog is remembered so the wait ignores a dialog that is still the latest one,
        // such as the one just cancelled.
        final Dialog before = ShadowDialog.getLatestDialog();
        TestSupport.click(about.findViewById(R.id.version_update_layout));
        TestSupport.waitFor("the update dialog", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                Dialog latest = ShadowDialog.getLatestDialog();
                // The loading dialog is also a Dialog. Requiring btn_download picks out the update
                // dialog.
                return latest != before && latest.isShowing() && latest.findViewById(R.id.btn_download) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private void waitForToast(final int text) throws Exception {
        TestSupport.waitFor("toast " + app.getString(text), 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return app.getString(text).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Writes a short, non-empty file. The tests only check file names and whether files exist,
     * never the contents.
     */
    private static void write(File file) throws Exception {
        // The Downloads directory may not exist yet in a fresh test environment, so it is created
        // first.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{'P', 'K', 3, 4});
        out.close();
    }
}
