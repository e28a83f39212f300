/*
 * A two-button confirmation dialog. The setters store the title, message, button labels and
 * callbacks in fields, and these are applied only when onCreate runs, so they must be set before
 * the dialog is first shown. onCreate inflates the layout, looks up the four views, copies the
 * stored texts over the layout defaults and attaches the click handlers. The button handlers only
 * forward to the listeners; closing the dialog is left to those listeners, and touching outside
 * does not cancel it.
 */
package com.pelmerio.teachers.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmerio.teachers.R;

public class LoginOutDialog extends Dialog {

    private TextView titleView;// 标题
    private TextView messageView;// 内容
    private Button yesButton;// 是
    private Button noButton;// 否
    private String titleText;// 标题的文字
    private String messageText;// 消息的文字
    private String yesText;// 是的文字
    private String noText;// 否的文字
    private onNoOnclickListener noListener;
    private onYesOnclickListener yesListener;
    /**
     * Any value other than 1 keeps the layout's own visibility; 1 also forces the message visible.
     */
    private int mode = 0;// 为1时隐藏标题

    public LoginOutDialog(Context context) {
        super(context, R.style.Custom_Progress);
    }

    public LoginOutDialog(Context context, int i) {
        super(context, R.style.Custom_Progress);
        mode = i;
    }

    /**
     * 设置否按钮的回调 no
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null label keeps the earlier text or the layout's default. The listener is replaced
        // even when it is null, which leaves the button doing nothing.
        if (str != null) {
            noText = str;
        }
        this.noListener = onNoOnclickListener;
    }

    /**
     * 设置是按钮的回调 yes
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesText = str;
        }
        this.yesListener = onYesOnclickListener;
    }


    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each step uses the result of the one before: views exist only after setContentView, and
        // texts and listeners need the looked-up views.
        setContentView(R.layout.login_out_dialog_layout);
        setCanceledOnTouchOutside(false);
        findViews();// 初始化界面控件
        applyTexts();
        bindClickListeners();
    }

    private void bindClickListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesListener != null) {
                    yesListener.onYesClick();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noListener != null) {
                    noListener.onNoClick();
                }
            }
        });
    }

    private void applyTexts() {
        // Null fields are skipped so the layout's own text stays.
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (messageText != null) {
            messageView.setText(messageText);
        }
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        if (noText != null) {
            noButton.setText(noText);
        }
        if (mode == 1) {
            titleView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
        }

    }

    private void findViews() {
        yesButton = (Button) this.findViewById(R.id.yes_btn);
        noButton = (Button) this.findViewById(R.id.no);
        titleView = (TextView) this.findViewById(R.id.title);
        messageView = (TextView) this.findViewById(R.id.message);
    }


    /**
     * Only stores the text, so it appears only if set before onCreate. For String arguments this
     * overload is chosen over Dialog.setTitle(CharSequence).
     */
    public void setTitle(String str) {
        titleText = str;
    }

    public void setMessage(String str) {
        messageText = str;
    }

}
