/*
 * Shows a dialog with a checkbox and a confirm view that does not close on outside touches, and
 * forwards checkbox changes and confirm clicks to listeners the caller registers.
 * setYesOnclickListener also records an owner dialog, which onCreate attaches as the tag of the
 * confirm view so the listener can read it from the clicked view. It must therefore be called
 * before the dialog is first created for the tag to be set, whereas the listeners themselves are
 * read only when an event happens.
 */
package com.pelmerio.teachers.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelmerio.teachers.R;

public class ZoomDialog extends Dialog {
    private Dialog ownerDialog;

    private onCheckboxOnclickListener checkboxListener;
    private onYesOnclickListener yesListener;

    private CheckBox nyNomore;
    private View nyTrueShown;

    public interface onYesOnclickListener {
        public void onYesClick(View view);
    }

    public interface onCheckboxOnclickListener {
        public void onCheckboxClick(boolean ischecked);
    }

    public void setNoOnclickListener(onCheckboxOnclickListener listener) {
        this.checkboxListener = listener;
    }

    /**
     * Stores both values; the dialog reaches the confirm view's tag only when onCreate runs.
     */
    public void setYesOnclickListener( Dialog dialog,onYesOnclickListener listener1) {
        this.yesListener = listener1;
        this.ownerDialog = dialog;
    }

    public ZoomDialog(@NonNull Context context) {
        // R.style.Custom_Progress supplies the window style of the dialog.
        super(context, R.style.Custom_Progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoom_dialog_layout);
        setCanceledOnTouchOutside(false);
        nyTrueShown = findViewById(R.id.true_shown);
        nyNomore = (CheckBox) findViewById(R.id.nomore);
        onClick();
    }

    private void onClick() {
        nyNomore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The null check lets the dialog run with no checkbox listener; when one is set,
                // every change, checked or unchecked, is forwarded.
                if (ZoomDialog.this.checkboxListener != null) {
                    ZoomDialog.this.checkboxListener.onCheckboxClick(isChecked);
                }
            }
        });
        // the owner dialog travels with the clicked view so the listener can reach it
        nyTrueShown.setTag(ownerDialog);

        nyTrueShown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ZoomDialog.this.yesListener != null) {
                    ZoomDialog.this.yesListener.onYesClick(view);
                }
            }
        });
    }


}
