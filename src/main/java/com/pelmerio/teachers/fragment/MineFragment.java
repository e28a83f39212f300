/*
 * Shows the signed-in teacher's profile (avatar, nickname, account email, timezone, version) and
 * lets the user open settings screens or log out. initView fills the fields from values saved in
 * SPUtils. Each onResume then marks the view as ready and calls reFreshView, which shows the
 * current timezone and fetches fresh profile data over HTTP. The response is applied on the UI
 * thread only if the views are still bound. Logging out clears the token and the DAO session,
 * notifies an optional LogoutCallBack, and starts LoginActivity.
 */
package com.pelmerio.teachers.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.custom.calendarview.SPUtils;
import com.custom.calendarview.TimezoneUtil;
import com.elvishew.xlog.XLog;
import com.pelmerio.teachers.CustomView.ZoomAccountTextView;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.GlideCacheUtil;
import com.pelmerio.teachers.Utils.GsonObjectCallback;
import com.pelmerio.teachers.Utils.LoginOutDialog;
import com.pelmerio.teachers.Utils.LoginUtils;
import com.pelmerio.teachers.Utils.OkHttp3Utils;
import com.pelmerio.teachers.activity.AboutActivity;
import com.pelmerio.teachers.activity.CommendTeacherActivity;
import com.pelmerio.teachers.activity.LoginActivity;
import com.pelmerio.teachers.activity.TimeZoneActivity;
import com.pelmerio.teachers.activity.ToContactActivity;
import com.pelmerio.teachers.greendao.DaoManager;
import com.pelmerio.teachers.presener.CoursePresener;
import com.pelmerio.teachers.presener.interfaces.IVideoView;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * No presenter is supplied, so all profile loading happens directly in reFreshView.
 */
public class MineFragment extends BaseFragment<IVideoView, CoursePresener<IVideoView>> {

    private static final String TAG = "MineFragment-----";
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_title)
    ZoomAccountTextView tvAccountTitle;
    @BindView(R.id.tv_mine_timeZone)
    TextView tvTimezone;
    @BindView(R.id.tv_mine_version)
    TextView tvVersion;

    /**
     * Created lazily on the first logout click and then reused. Its listeners are set again on
     * every click.
     */
    LoginOutDialog dialog;

    /**
     * Stays false until the first onResume, so an outside call to reFreshView does nothing before
     * the views are ready.
     */
    private boolean isInitOk = false;

    /**
     * Optional: when it is null, logout still runs but nobody else is notified.
     */
    private LogoutCallBack mCallBack;

    @Override
    protected CoursePresener<IVideoView> createPresener() {
        return null;
    }

    @Override
    void initData() {
    }

    @Override
    View getCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index_mine, container, false);
    }

    @Override
    void initView() {

        //设置版本号
        String currentVersionName = "Version V1.2.0";
        tvVersion.setText(currentVersionName);

        //获取zoomAccount默认显示的文字部分并设置此部分宽度并获得宽度监听
        String str = getString(R.string.mine_zoom_account_default);

        // The listener receives the default prefix string. When the combined text overflows,
        // tvAccountName is made visible so the email can still be read on its own line.
        tvAccountTitle.setOnTextOverFlow(str, new ZoomAccountTextView.OnTextOverFlow() {
            @Override
            public void onTextOverFlow() {
                tvAccountName.setVisibility(View.VISIBLE);
            }
        });

        // Shows the last saved profile at once, so the screen is filled before the network refresh
        // in reFreshView answers.
        GlideCacheUtil.getInstance().loadUserImage(mBaseActivity, SPUtils.readString(mBaseActivity,"avatar"), ivAvatar);
        tvNickName.setText(SPUtils.readString(mBaseActivity, "nike_name"));
        String zoomEmail = SPUtils.readString(mBaseActivity, "zoom_email");
        tvAccountName.setText(zoomEmail);
        //设置zoomAccount 文本内容
        String tex = str + " " + zoomEmail;
        tvAccountTitle.setText(tex);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 界面已经完成初始化
         */
        isInitOk = true;
        // isInitOk is set before the call, so every resume (including the first one) triggers a
        // refresh.
        reFreshView();
    }

    /**
     * 刷新界面内容包括 时区信息,个人信息
     */
    public void reFreshView() {
        // The timezone is set synchronously. The profile is loaded asynchronously, and onUi or
        // onFailed runs when the request ends.
        if (isInitOk) {
            //设置时区
            tvTimezone.setText(TimezoneUtil.getCurrentTimezoneName(mBaseActivity));

            OkHttp3Utils.doGet("https://teacher-api.example/teacher/info", new GsonObjectCallback() {
                @Override
                public void onUi(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);

                        // getJSONObject and getString throw if "data" or any of the three keys is
                        // missing. The catch below then logs the error and leaves the views
                        // unchanged.
                        JSONObject data = jsonObject.getJSONObject("data");
                        final String avater = data.getString("avatar");
                        final String nickname = data.getString("nickname");
                        final String zoomEmail = data.getString("zoom_email");


                        // If the fragment is no longer attached, the parsed values are dropped.
                        if (mBaseActivity != null) {
                            mBaseActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    XLog.i(TAG, "更新个人信息");

                                    //请求过程中界面可能已销毁,先判空
                                    if (mBaseActivity != null && ivAvatar != null && tvNickName != null && tvAccountTitle != null && tvAccountName != null) {
                                        //接收到新的数据后修改页面展示
                                        //加载头像
                                        GlideCacheUtil.getInstance().loadUserImage(mBaseActivity, avater, ivAvatar);
                                        //设置nickname
                                        tvNickName.setText(nickname);

                                        //设置zoomAccount 文本内容
                                        tvAccountName.setText(zoomEmail);
                                        //重置账号样式
                                        tvAccountName.setVisibility(View.GONE);
                                        // tvAccountName was hidden just before this line. Setting
                                        // the new title lets the overflow listener from initView
                                        // decide again whether the email needs its own line.
                                        String accountInfo = mBaseActivity.getString(R.string.mine_zoom_account_default) + " " + zoomEmail;
                                        tvAccountTitle.setText(accountInfo);

                                        tvAccountName.setText(zoomEmail);
                                    } else {
                                        XLog.i(TAG, "fragment已销毁");
                                    }
                                }
                            });
                        }

                    } catch (Exception e) {
                        // Parse errors are only logged; the screen keeps showing the cached
                        // profile.
                        XLog.e("个人信息数据解析异常！",e);
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                }

                @Override
                public void onFailed(Call call, IOException e) {
                    XLog.d("onFailed");
                    XLog.d(Log.getStackTraceString(e));
                }
            });
        }

    }

    @OnClick({2131690706, 2131690709, 2131690710, 2131690711, 2131690715})
    public void onViewClicked(View view) {
        Intent intent;
        // Ids that match no case fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.rl_mine_timezone:
                intent = new Intent(getContext(), TimeZoneActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_commendTeacher_layout:
                intent = new Intent(getContext(), CommendTeacherActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_toContact_layout:
                intent = new Intent(getContext(), ToContactActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_about_layout:
                intent = new Intent(getContext(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_loginOut_layout:
                // 退出登录
                if (dialog == null) {
                    dialog = new LoginOutDialog(getContext());
                }
                dialog.setNoOnclickListener(null, new LoginOutDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.setYesOnclickListener(null, new LoginOutDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // The token and the DAO session are cleared before the callback and before
                        // LoginActivity starts, so neither can still see the old login.
                        LoginUtils.removeToken(getContext());
                        DaoManager.getInstance().closeDaoSession();
                        if (mCallBack != null) {
                            mCallBack.logoutCallBack();
                        }
                        Intent intent = new Intent();
                        intent.setClass(mBaseActivity, LoginActivity.class);
                        mBaseActivity.startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog from staying on screen after the fragment has been
        // destroyed.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 登出回调接口
     */
    public interface LogoutCallBack {
        /**
         * Called after the token and the session are cleared, and before LoginActivity is started.
         */
        void logoutCallBack();
    }

    /**
     * Replaces any earlier callback. Passing null turns off the notification.
     */
    public void setCallBack(LogoutCallBack courseCallBack) {
        this.mCallBack = courseCallBack;
    }
}
