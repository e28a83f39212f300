/*
 * Modal confirmation dialog with a title, a message and yes/no buttons. The text setters only
 * store strings; onCreate inflates the layout, finds the views, copies any non-null stored text
 * onto them and wires the buttons to the listener fields, so text must be set before the dialog is
 * first shown. Clicks read the listener fields at click time, so a listener set later still works,
 * and neither button dismisses the dialog by itself.
 */
package com.pelmerio.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PlayVideoDialog extends Dialog {

	/**
	 * 为1时隐藏标题，只显示内容
	 */
	private int mode = 0;
	private Button yesButton;
	private Button noButton;
	private onNoOnclickListener noClickListener;
	private onYesOnclickListener yesClickListener;
	private TextView messageView;
	private TextView titleView;
	private String message;
	private String title;
	private String yesText;

	private String noText;

	public PlayVideoDialog(Context context) {
		super(context, R.style.Custom_Progress);
	}

	public PlayVideoDialog(Context context, int mode) {
		super(context, R.style.Custom_Progress);
		this.mode = mode;
	}

	public interface onNoOnclickListener {
		public void onNoClick();
	}

	public interface onYesOnclickListener {
		public void onYesClick();
	}

	/**
	 * A null label keeps the previous text, or the layout's own label if none was set.
	 */
	public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
		if (str != null) {
			noText = str;
		}
		this.noClickListener = onNoOnclickListener;
	}

	public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
		if (str != null) {
			yesText = str;
		}
		this.yesClickListener = onYesOnclickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog_layout);

		setCanceledOnTouchOutside(false);

		// Views must be found first because updateViews and bindListeners dereference them.
		findViews();
		updateViews();
		bindListeners();

	}

	private void bindListeners() {
		yesButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (yesClickListener != null) {
					yesClickListener.onYesClick();
				}
			}
		});
		noButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (noClickListener != null) {
					noClickListener.onNoClick();
				}
			}
		});
	}

	private void updateViews() {
		if (title != null) {
			titleView.setText(title);
		}
		if (message != null) {
			messageView.setText(message);
		}
		if (yesText != null) {
			yesButton.setText(yesText);
		}
		if (noText != null) {
			noButton.setText(noText);
		}

		// Mode 1 hides the title entirely; other values leave the layout's visibility as it is.
		if (mode == 1) {
			titleView.setVisibility(View.GONE);
			messageView.setVisibility(View.VISIBLE);
		}
	}

	private void findViews() {
		yesButton = (Button) findViewById(R.id.yes_btn);
		noButton = (Button) findViewById(R.id.no);
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.message);
	}

	/**
	 * This String overload only stores the text for updateViews and does not set the window title.
	 */
	public void setTitle(String str) {
		title = str;
	}

	public void setMessage(String str) {
		message = str;
	}

}
