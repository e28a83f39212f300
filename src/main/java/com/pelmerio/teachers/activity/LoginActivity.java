/*
 * Runs the login screen. initData restores a saved email and starts a version check that may show
 * an update dialog once. initView wires the fields so the login button is enabled only while both
 * email and password are non-empty. It also reshapes the layout when the soft keyboard opens or
 * closes. A tap on the button, throttled to one per second, validates the input and passes the
 * Base64 of "email:password" to LoginUtils. The returned isLoginFail flag makes the next edit of
 * the password clear the whole field.
 */
package com.pelmerio.teachers.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.custom.calendarview.SPUtils;
import com.elvishew.xlog.XLog;
import com.pelmerio.customview.CustomProgressDialog;
import com.pelmerio.customview.KeyBoardHelper;
import com.pelmerio.customview.WiseEditText;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.Base64Util;
import com.pelmerio.teachers.Utils.LoginUtils;
import com.pelmerio.teachers.Utils.NetWorkUtils;
import com.pelmerio.teachers.Utils.StringUtil;
import com.pelmerio.teachers.Utils.ToastUitl;
import com.pelmerio.teachers.Utils.VersionUpdateUtils;
import com.pelmerio.teachers.model.VersionInfo;
import com.pelmerio.teachers.presener.BasePresener;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound by ButterKnife from the ids in activity_login_login.
     */
    @BindView(R.id.image_user_email)
    ImageView nyImageUserEmail;
    @BindView(R.id.edit_username)
    EditText nyEditUsername;
    @BindView(R.id.login_layout)
    RelativeLayout nyLoginLayout;
    @BindView(R.id.image_user_password)
    ImageView nyImageUserPassword;
    @BindView(R.id.email_login_btn)
    Button nyLoginBtn;
    @BindView(R.id.layout_bottom)
    RelativeLayout nyLayoutBottom;
    @BindView(R.id.layout_content)
    LinearLayout nyLayoutContent;
    @BindView(R.id.edit_pw)
    WiseEditText nyEditPw;
    @BindView(R.id.image_layout)
    RelativeLayout nyImageLayout;
    @BindView(R.id.input_layout)
    RelativeLayout nyInputLayout;
    @BindView(R.id.password_layout)
    RelativeLayout nyPasswordLayout;

    private Context mContext;
    private KeyBoardHelper boardHelper;
    /**
     * Height of the bottom area in pixels. It stays 0 until the posted measurement in initView
     * runs after the first layout pass.
     */
    private int bottomHeight = 0;
    /**
     * Holds the result of the last login call. While true, the next typed character or delete key
     * in the password field empties the field and resets the flag.
     */
    boolean isLoginFail;

    /**
     * Filters of the password field, captured after each edit. The delete-key handler acts only
     * once this is non-null and non-empty.
     */
    InputFilter[] filtersPwd;
    /**
     * Latest contents of each field, compared together to decide whether the login button is
     * enabled.
     */
    CharSequence emailInputStr;
    CharSequence pwdInputStr;
    CustomProgressDialog progressDialog;
    String email;

    @Override
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected BasePresener createPresener() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    int getContentViewId() {
        return R.layout.activity_login_login;
    }

    @Override
    void initData(Bundle savedInstanceState) {
        // The stored email is read only if the key exists; otherwise email stays null and the
        // field starts empty.
        if (SPUtils.contains(this, "email")) {
            email = SPUtils.readString(this, "email");
        }
        VersionUpdateUtils.checkVersion(this, new VersionUpdateUtils.OnCheckVersion() {
            @Override
            public void onSuccess(VersionInfo versionInfo) {
                // VersionUpdateUtils.showDialog is static and is cleared after the first display,
                // so the update dialog appears at most once while it stays false. isFinishing()
                // skips showing a dialog on an activity that is closing.
                if (!isFinishing() && VersionUpdateUtils.showDialog) {
                    Dialog updateDialog = VersionUpdateUtils.createUpdateDialog(LoginActivity.this, versionInfo);
                    updateDialog.show();
                    VersionUpdateUtils.showDialog = false;
                }
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onLatest() {
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    void initView() {
        mContext = this;
        // The helper is created once and reused if initView runs again.
        if (boardHelper == null) {
            boardHelper = new KeyBoardHelper(this);
        }
        boardHelper.onCreate();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // Posting defers the height read until after layout. Reading it directly here would return
        // 0 because the view has not been measured yet.
        nyLayoutBottom
                .post(new Runnable() {

                    @Override
                    public void run() {
                        bottomHeight = nyLayoutBottom.getHeight();
                        XLog.d(" ===bottomHeight: " + bottomHeight);
                    }
                });
        nyEditUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // beforeTextChanged sees the text before the edit, while onTextChanged sees it
                // after and runs later, so the latter decides. Example: deleting the last email
                // character enables the button here on "a", then disables it on "".
                if (StringUtil.isNotEmpty(pwdInputStr) && StringUtil.isNotEmpty(charSequence.toString())) {
                    nyLoginBtn.setEnabled(true);
                } else {
                    nyLoginBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                emailInputStr = charSequence.toString();
                if (StringUtil.isNotEmpty(pwdInputStr) && StringUtil.isNotEmpty(emailInputStr)) {
                    nyLoginBtn.setEnabled(true);
                } else {
                    nyLoginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        nyEditUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // On focus loss the cursor moves to the start, so a long address shows its
                    // beginning.
                    nyEditUsername.setSelection(0);
                }
            }
        });
        nyEditPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // After a failed login, the first edit to a non-empty password field empties it
                // instead of appending to the rejected password.
                if (isLoginFail && StringUtil.isNotEmpty(charSequence.toString())) {
                    isLoginFail = false;
                    nyEditPw.setText("");
                    nyEditPw.setSelection(0);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                pwdInputStr = charSequence.toString();
                if (StringUtil.isNotEmpty(pwdInputStr) && StringUtil.isNotEmpty(emailInputStr)) {
                    nyLoginBtn.setEnabled(true);
                } else {
                    nyLoginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                filtersPwd = editable.getFilters();
            }
        });

        // Enter arrives with key code 66; returning true consumes it, so Enter does nothing here.
        // IME actions with a null event return false and get default handling.
        nyEditUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 回车键
                if (event != null && event.getKeyCode() == 66) {
                    return true;
                }
                return false;
            }
        });
        nyEditPw.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 回车键
                if (event != null && event.getKeyCode() == 66) {
                    return true;
                }
                return false;
            }
        });
        nyEditPw.setSoftKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A delete press after a failed login wipes the whole password and consumes the
                // key, so the normal one-character delete does not also run.
                boolean isDel = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (filtersPwd != null && filtersPwd.length > 0) {
                        if (isLoginFail) {
                            isLoginFail = false;
                            nyEditPw.setText("");
                            nyEditPw.setSelection(0);
                            isDel = true;
                        }
                    }
                }
                return isDel;
            }
        });
        // Set after the watchers are attached, so onTextChanged records emailInputStr for the
        // button check.
        if (StringUtil.isNotEmpty(email)) {
            nyEditUsername.setText(email);
        }
        nyLoginBtn.setOnClickListener(this);
    }

    /**
     * 键盘弹起后的相关布局调整
     */
    private KeyBoardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {

        @Override
        public void OnKeyBoardPop(int keyBoardheight) {
            nyLoginLayout.setBackgroundResource(R.mipmap.login_defalut_backgroud);
            if (bottomHeight > keyBoardheight) {
                nyLayoutBottom.setVisibility(View.GONE);
            } else {
                int offset = bottomHeight - keyBoardheight;
                ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) nyLayoutContent
                        .getLayoutParams();
                ll.topMargin = offset;
                nyLayoutContent.setLayoutParams(ll);
            }
        }

        @Override
        public void OnKeyBoardClose(int oldKeyBoardheight) {
            // Restores the normal background and the bottom area. The margin is reset, and layout
            // requested, only when it was changed.
            nyLoginLayout.setBackgroundResource(R.mipmap.login_backgroud);
            if (nyLayoutBottom.getVisibility() != View.VISIBLE) {
                nyLayoutBottom.setVisibility(View.VISIBLE);
            }
            ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) nyLayoutContent
                    .getLayoutParams();
            if (ll.topMargin != 0) {
                ll.topMargin = 0;
                nyLayoutContent.setLayoutParams(ll);
            }
        }
    };
    /**
     * Time of the last accepted click in milliseconds. A click within 1000 ms of it is ignored.
     * Example: clicks at 5000, 5600 and 6100 run at 5000 and 6100 only.
     */
    private long btnInterval = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.email_login_btn:
                if (System.currentTimeMillis() - btnInterval > 1000L) {
                    btnInterval = System.currentTimeMillis();
                    loginVerify();
                }
                break;
        }
    }

    /**
     * Checks run in this order: email non-empty, password non-empty, email valid, password at
     * least 6 characters, network available. The first failure shows its toast and stops. Example:
     * a valid email with "12345" shows the too-short toast.
     */
    private void loginVerify() {
        String email = nyEditUsername.getText().toString();
        String pwd = nyEditPw.getText().toString();
        if (StringUtil.isNotEmpty(email)) {
            if (StringUtil.isNotEmpty(pwd)) {
                if(StringUtil.isValidEmail(email)){
                    if (pwd.length() >= 6) {
                        //是否有网
                        if (NetWorkUtils.isNetWorkAvailable(this)) {
                            // The dialog is kept in a field so onDestroy can dismiss it if the
                            // activity closes during login.
                            progressDialog = CustomProgressDialog.show(mContext, "", true, null);
                            // Email and password are joined with a colon, converted with the
                            // platform default charset, and Base64-encoded.
                            String base64EmlAndPwd = Base64Util.encode((email + ":" + pwd).getBytes());
                            isLoginFail = LoginUtils.getInstance().login(this, base64EmlAndPwd, true, progressDialog);
                        } else {
                            ToastUitl.show(R.string.mine_login_toast_network_is_fail);
                        }
                    }else{
                        ToastUitl.show(R.string.mine_login_toast_pwd_is_too_short);
                    }
                }else{
                    ToastUitl.show(R.string.mine_login_toast_email_is_not_valid);
                }
            } else {
                ToastUitl.show(R.string.mine_login_toast_pwd_is_null);
            }
        } else {
            ToastUitl.show(R.string.mine_login_toast_email_is_null);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the keyboard helper's listener and dismisses any open progress dialog so
        // neither outlives the activity.
        super.onDestroy();
        if (boardHelper != null) {
            boardHelper.onDestory();
        }
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled by the base class's onBackPreTask; super.onBackPressed is never called,
        // so the default finish does not run here.
        onBackPreTask();
    }
}
