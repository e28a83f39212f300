/*
 * Shows a contact screen of seven email addresses. A long press on any of the seven rows opens a
 * small popup just above that row, and tapping the popup copies that row's address to the
 * clipboard and shows a confirmation toast. Views and handlers are wired by
 * ToContactActivity_ViewBinding. The popup and its content view are created on the first long
 * press and reused afterwards.
 */
package com.pelmerio.teachers.activity;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.StringUtil;
import com.pelmerio.teachers.Utils.ToastUitl;
import com.pelmerio.teachers.presener.BasePresener;

public class ToContactActivity extends BaseActivity {


    @BindView(R.id.imageView_back)
    ImageView imageViewBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_QA_email)
    TextView tvQAEmail;
    @BindView(R.id.tv_copy_QA_email)
    TextView tvCopyQAEmail;
    @BindView(R.id.tv_Training_email)
    TextView tvTrainingEmail;
    @BindView(R.id.tv_copy_Training_email)
    TextView tvCopyTrainingEmail;
    @BindView(R.id.tv_Curriculum_email)
    TextView tvCurriculumEmail;
    @BindView(R.id.tv_copy_Curriculum_email)
    TextView tvCopyCurriculumEmail;
    @BindView(R.id.tv_Payment_email)
    TextView tvPaymentEmail;
    @BindView(R.id.tv_copy_Payment_email)
    TextView tvCopyPaymentEmail;
    @BindView(R.id.tv_Recruiting_email)
    TextView tvRecruitingEmail;
    @BindView(R.id.tv_copy_Recruiting_email)
    TextView tvCopyRecruitingEmail;
    @BindView(R.id.tv_Contract_email)
    TextView tvContractEmail;
    @BindView(R.id.tv_copy_Contract_email)
    TextView tvCopyContractEmail;
    @BindView(R.id.tv_Engagement_email)
    TextView tvEngagementEmail;
    @BindView(R.id.tv_copy_Engagement_email)
    TextView tvCopyEngagementEmail;
    /**
     * Created together with mCopyPopView on the first long press; while mCopyPopView is null,
     * neither exists.
     */
    private PopupWindow mCopyPopWindow ;
    private View mCopyPopView;

    @Override
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected BasePresener createPresener() {
        // This screen has no presenter, so it returns null.
        return null;
    }

    @Override
    int getContentViewId() {
        return R.layout.activity_to_contact;
    }

    @Override
    void initData(Bundle savedInstance) {

    }


    @Override
    void initView() {
        // The title comes from a string resource rather than the layout.
        tvTitle.setText(R.string.mine_toContact);
    }

    @OnClick({R.id.imageView_back })
    public void onViewClicked(View view) {
        // Only the back image is registered for clicks, so this switch has a single case.
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
        }
    }

    @OnLongClick({ R.id.llyt_QA_emial,  R.id.llyt_Training_email,  R.id.llyt_Curriculum_email, R.id.llyt_Payment_email,  R.id.llyt_Recruiting_email,
                    R.id.llyt_Contract_email,  R.id.llyt_Engagement_email })
    public boolean onLongClicked(View view) {
        // Each of the seven rows registered above routes here and passes itself as view, which the
        // popup later uses to pick the address.
        Log.e("lhr","onLongClicked");
        showPopWindows(view);
        // Returning true marks the long press as consumed, so no click is delivered for the same
        // touch.
        return true;
    }

    /**
     * 显示复制粘贴菜单
     */

    private void showPopWindows( final View view) {
        // A null mCopyPopView means this is the first long press; later presses reuse the same
        // popup and view.
        if (mCopyPopView == null) {
            mCopyPopView = LayoutInflater.from(this).inflate(R.layout.popwinodw_notice, null);
            // The last argument makes the popup focusable, so it takes input focus while shown.
            mCopyPopWindow = new PopupWindow(mCopyPopView,
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT, true);
        }
        // Color 0 gives the popup a fully transparent background.
        mCopyPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Passing 0 for both specs asks for an unspecified size, so the view reports its natural
        // width and height before it is ever shown.
        mCopyPopView.measure(0, 0);//保证尺寸测量值的准确
        int popupWidth = mCopyPopView.getMeasuredWidth();//获取顶部布局的宽高
        int popupHeight = mCopyPopView.getMeasuredHeight();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Centers the popup over the row and places its bottom edge at the row's top. For example,
        // a row at x=100 that is 400 wide, with a popup 200 wide, gives x = 100 + 200 - 100 = 200.
        // Gravity 0 means the coordinates are measured from the screen's top-left corner.
        mCopyPopWindow.showAtLocation(view, 0, (location[0] + view.getWidth() / 2) - popupWidth / 2, location[1] - popupHeight);
        mCopyPopWindow.update();

        // The listener is replaced on each long press so that it captures the row that was pressed
        // most recently.
        mCopyPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCopyPopWindow != null){
                    mCopyPopWindow.dismiss();
                }
                // s stays empty only for an unmatched id; the switch covers all seven rows
                // registered for long clicks.
                String s = "";
                switch (view.getId()) {
                    case R.id.llyt_QA_emial:

                        s = tvQAEmail.getText().toString();
                        break;
                    case R.id.llyt_Training_email:
                        s = tvTrainingEmail.getText().toString();
                        break;
                    case R.id.llyt_Curriculum_email:
                        s = tvCurriculumEmail.getText().toString();
                        break;
                    case R.id.llyt_Payment_email:
                        s = tvPaymentEmail.getText().toString();
                        break;
                    case R.id.llyt_Recruiting_email:
                        s = tvRecruitingEmail.getText().toString();
                        break;
                    case R.id.llyt_Contract_email:
                        s = tvContractEmail.getText().toString();
                        break;
                    case R.id.llyt_Engagement_email:
                        s = tvEngagementEmail.getText().toString();
                        break;
                }
                // The copy happens after the popup is dismissed, and the toast confirms it.
                StringUtil.CopyStringToClipboard(ToContactActivity.this ,s);
                ToastUitl.show(R.string.toContact_copyOk);

            }
        });
    }


}
