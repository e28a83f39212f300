/*
 * Shows the about page with a title and a fixed version label, and lets the user ask for an update
 * check or go back. A tap on the update row first checks the network, then shows one reusable
 * loading dialog while VersionUpdateUtils.checkVersion runs. Each of its four outcomes dismisses
 * that dialog before showing either a toast or the update dialog built from the returned
 * VersionInfo.
 */
package com.pelmerio.teachers.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.NetWorkUtils;
import com.pelmerio.teachers.Utils.ToastUitl;
import com.pelmerio.teachers.Utils.VersionUpdateUtils;
import com.pelmerio.teachers.model.VersionInfo;
import com.pelmerio.teachers.presener.BasePresener;

/*
 * 关于页面Activity
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.imageView_back)
    ImageView imageViewBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version_content)
    TextView tvVersionContent;

    /**
     * Loading dialog shown during an update check; it is created on the first check and reused
     * afterwards, so repeated taps don't build new dialogs.
     */
    private Dialog mLoadingDialog;

    @Override
    protected int getStatusBarColor() {
        return -1;
    }

    @Override
    int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresener createPresener() {
        return null;
    }

    @Override
    void initData(Bundle savedInstanceState) {

    }

    @Override
    void initView() {
        tvTitle.setText(R.string.mine_about);
        String versionStr = "Version V1.2.0";
        tvVersionContent.setText(versionStr);
    }

    @OnClick({R.id.version_update_layout, R.id.imageView_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.version_update_layout:
                // Without a network the check stops here with a toast, so no loading dialog is
                // left open waiting for a callback.
                if (!NetWorkUtils.isNetWorkAvailable(this)) {
                    ToastUitl.show(R.string.netError);
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = initLoadingDialog(this);
                }
                mLoadingDialog.show();
                // Every callback below dismisses mLoadingDialog first; a path that skipped it
                // would leave the loading dialog on screen.
                VersionUpdateUtils.checkVersion(this, new VersionUpdateUtils.OnCheckVersion() {
                    @Override
                    public void onLatest() {
                        mLoadingDialog.dismiss();
                        ToastUitl.show(getString(R.string.about_is_new_version));
                    }

                    @Override
                    public void onSuccess(VersionInfo versionInfo) {
                        mLoadingDialog.dismiss();
                        Dialog updateDialog = VersionUpdateUtils.createUpdateDialog(AboutActivity.this, versionInfo);
                        updateDialog.show();
                    }

                    // Failure and error end the same way for the user: the network-error toast.
                    @Override
                    public void onFailed() {
                        mLoadingDialog.dismiss();
                        ToastUitl.show(getString(R.string.netError));
                    }

                    @Override
                    public void onError() {
                        mLoadingDialog.dismiss();
                        ToastUitl.show(getString(R.string.netError));
                    }
                });
                break;
            case R.id.imageView_back:
                finish();
                break;
        }
    }

    /**
     * Builds a dialog styled with dialog_style whose content is the loading layout; callers show
     * and dismiss it themselves.
     */
    private Dialog initLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_loading);
        return dialog;
    }
}
