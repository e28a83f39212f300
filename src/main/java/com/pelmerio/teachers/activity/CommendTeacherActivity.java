/*
 * Shows the user's referral link, lets them copy it, and opens the results list. On start it
 * fetches page 1 of results through CommendResultActivity.loadResultData. Only when that reports a
 * total above zero are the items kept in commendList and the results row enabled. A tap on that
 * row passes commendList to CommendResultActivity as the dataList extra.
 */
package com.pelmerio.teachers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.custom.calendarview.SPUtils;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.StringUtil;
import com.pelmerio.teachers.Utils.ToastUitl;
import com.pelmerio.teachers.model.CommendResult;
import com.pelmerio.teachers.model.CommendResultItem;
import com.pelmerio.teachers.presener.BasePresener;

import java.util.ArrayList;

/*
 * 推荐老师Activity
 */
public class CommendTeacherActivity extends BaseActivity {

    @BindView(R.id.imageView_back)
    ImageView imageViewBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.commendTeacher_look_results)
    RelativeLayout layoutLookResults;
    @BindView(R.id.btn_commendTeacher_copyLink)
    Button btnCopyLink;
    @BindView(R.id.tv_link)
    TextView tvLink;

    /**
     * First page of results, handed to the results screen; it stays empty when the load fails or
     * finds no results.
     */
    private ArrayList<CommendResultItem> commendList;

    @Override
    protected int getStatusBarColor() {
        return -1;
    }

    @Override
    int getContentViewId() {
        return R.layout.activity_commendteacher;
    }

    @Override
    protected BasePresener createPresener() {
        return null;
    }

    @Override
    void initData(Bundle savedInstanceState) {
        commendList = new ArrayList<>();
    }

    @Override
    void initView() {
        tvTitle.setText(R.string.mine_commendTeacher);
        // The link embeds the user number read from SPUtils under user_no.
        String linkStr = String.format("http://web.teacher-platform.example#/employ/create?channel=referral&referred_by=%s", SPUtils.readString(this, "user_no"));
        tvLink.setText(linkStr);
        layoutLookResults.setEnabled(false);//初始不可点击
        // Only page 1 is fetched here; further pages are loaded by the results screen on pull-up.
        CommendResultActivity.loadResultData(this, 1, new CommendResultActivity.OnLoadOk() {
            @Override
            public void success(CommendResult result) {
                if (result != null && result.getTotal() > 0) {
                    if (commendList != null) {
                        commendList.addAll(result.getItems());
                    }
                    // The list is filled directly, but enabling the row is posted with
                    // runOnUiThread so the view is changed on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (layoutLookResults != null) {
                                layoutLookResults.setEnabled(true);
                            }
                        }
                    });
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    @OnClick({R.id.imageView_back, R.id.btn_commendTeacher_copyLink, R.id.commendTeacher_look_results})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.btn_commendTeacher_copyLink:
                // Copies the link text as shown, so the clipboard matches what the user sees.
                StringUtil.CopyStringToClipboard(this, tvLink.getText().toString());
                ToastUitl.show(R.string.toContact_copyOk);
                break;
            case R.id.commendTeacher_look_results:
                Intent intent = new Intent(CommendTeacherActivity.this, CommendResultActivity.class);
                // ArrayList is Serializable, which matches the getSerializableExtra read in
                // CommendResultActivity.
                intent.putExtra("dataList", commendList);
                startActivity(intent);
                break;
        }
    }

}
