/*
 * Shows a full-screen splash layout, then after two seconds opens LoginActivity or MainActivity
 * depending on a stored boolean, and closes itself. initData must load that flag before initView
 * schedules the timer task that reads it. onDestroy cancels the timer so a pending switch cannot
 * fire after the activity is gone.
 */
package com.pelmerio.teachers.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.custom.calendarview.SPUtils;
import com.pelmerio.teachers.R;

import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends AppCompatActivity {
    public static final int TIME_LIMIT = 2000;
    private Context mContext;
    private boolean isFrist;

    public Timer mTimer = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.fullScreen(this, -1);
        // When this is not the task root, a launcher start with the MAIN action finishes at once.
        // This keeps a relaunch from the home screen from stacking a second splash on the existing
        // task.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.guide_one);
        initData(savedInstanceState);
        initView();
        ZJApplication.addActivity(this);
    }

    public void initData(Bundle savedInstanceState) {
        isFrist = SPUtils.readBoolean(this, "isFirst");
    }

    public void initView() {
        mContext = this;
        mTimer = new Timer();
        final Intent intent = new Intent();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread after TIME_LIMIT (2000 ms). A true isFirst
                // value leads to LoginActivity, and false leads to MainActivity.
                if (isFrist) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, MainActivity.class);
                }
                startActivity(intent);
                finish();
            }
        }, TIME_LIMIT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling discards the task if it has not run yet, so leaving within two seconds starts
        // neither activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

}
