/*
 * Shows the user's time zone setting and lets them either follow the system zone or pick one. A
 * switch controls following the system. When it is on, the label shows the system zone, the picker
 * row is disabled and a bean for the system zone is saved. When it is off, the row is enabled, and
 * tapping it opens TimeZoneSelectActivity. The picked TimezoneBean comes back through
 * onActivityResult, is shown as city or city(country), and is saved through TimezoneUtil. onResume
 * rebuilds the switch, the row and the label from TimezoneUtil each time the screen returns.
 */
package com.pelmerio.teachers.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.custom.calendarview.TimezoneBean;
import com.custom.calendarview.TimezoneUtil;
import com.elvishew.xlog.XLog;
import com.pelmerio.customview.Switch;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.presener.BasePresener;

public class TimeZoneActivity extends BaseActivity {

    private static final String TAG = "TimeZoneActivity";
    /**
     * Links the request made in onViewClicked to the result check in onActivityResult.
     */
    private static final int REQUEST_CODE = 111;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imageView_back)
    ImageView imageViewBack;
    @BindView(R.id.sb_followSystem)
    Switch sbFollowSystem;
    @BindView(R.id.timeZone_layout)
    RelativeLayout layoutTimeZone;
    @BindView(R.id.tv_mine_timeZone)
    TextView tvMineTimeZone;

    @Override
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected BasePresener createPresener() {
        return null;
    }

    @Override
    int getContentViewId() {
        return R.layout.activity_timezone;
    }

    @Override
    void initData(Bundle savedInstanceState) {

    }

    @Override
    void initView() {

        tvTitle.setText(R.string.mine_timeZone);

        sbFollowSystem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                XLog.i(TAG, "onCheckedChanged: " + isChecked);
                TimezoneUtil.setFollowingSystem(TimeZoneActivity.this, isChecked);
                // The picker row can be used only while the switch is off, that is, while not
                // following the system.
                layoutTimeZone.setEnabled(!isChecked);
                // Turning the switch off saves nothing here. The stored zone changes only once a
                // zone is picked from the list.
                if (isChecked) {
                    tvMineTimeZone.setText(TimezoneUtil.getLongSystemTimeZone());
                    // Saves the system zone together with the current difference from
                    // TimezoneUtil.getCurrentTimeDiff, into the same store a picked zone is
                    // written to.
                    TimezoneBean tmBean = new TimezoneBean(TimezoneUtil.getLongSystemTimeZone(), "", "",
                            TimezoneUtil.getCurrentTimeDiff(TimeZoneActivity.this), false);
                    TimezoneUtil.saveTimezone(TimeZoneActivity.this, tmBean);
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the screen from stored state each time, so the switch, row and label match it
        // after returning from the picker or from anywhere else.
        if (TimezoneUtil.isFollowingSystem(this)) {
            sbFollowSystem.setChecked(true);
            layoutTimeZone.setEnabled(false);
            tvMineTimeZone.setText(TimezoneUtil.getLongSystemTimeZone());
        } else {
            sbFollowSystem.setChecked(false);
            layoutTimeZone.setEnabled(true);
            tvMineTimeZone.setText(TimezoneUtil.getCurrentTimezoneName(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored. A result without a bean also returns without
        // any change.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            TimezoneBean timezoneBean = (TimezoneBean) data.getSerializableExtra(TimeZoneSelectActivity.RESULT_KEY);
            if (timezoneBean == null) {
                return;
            }
            String timeZoneName;
            // Example: city Tokyo with country Japan is shown as Tokyo(Japan). With an empty
            // country, only Tokyo is shown.
            if (TextUtils.isEmpty(timezoneBean.getTimeZoneCountry())) {
                timeZoneName = timezoneBean.getTimeZoneCity();
            } else {
                timeZoneName = timezoneBean.getTimeZoneCity() + "(" + timezoneBean.getTimeZoneCountry() + ")";
            }
            tvMineTimeZone.setText(timeZoneName);

            // Android delivers this result before onResume. onResume then sets the label again
            // from TimezoneUtil.getCurrentTimezoneName.
            TimezoneUtil.saveTimezone(this, timezoneBean);

        }
    }

    @OnClick({R.id.imageView_back, R.id.timeZone_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.timeZone_layout:

                startActivityForResult(new Intent(this, TimeZoneSelectActivity.class), REQUEST_CODE);
                break;
        }
    }
}
