/*
 * Wires the login screen's views into LoginActivity's fields and releases them again. The
 * constructor looks up each view by id under a root view and stores it, typed, in a field of the
 * target. unbind then drops the target reference and sets every one of those fields to null. The
 * constructor must run before unbind, and unbind works only once: a second call throws.
 */
package com.pelmerio.teachers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmerio.customview.WiseEditText;
import com.pelmerio.teachers.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while it is bound. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // When no root is given, the window's decor view is used, so the lookups search the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class. The quoted
    // text names the field in that error.
    target.nyImageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'nyImageLayout'", RelativeLayout.class);
    target.nyImageUserEmail = Utils.findRequiredViewAsType(source, R.id.image_user_email, "field 'nyImageUserEmail'", ImageView.class);
    target.nyEditUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'nyEditUsername'", EditText.class);
    target.nyInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'nyInputLayout'", RelativeLayout.class);
    target.nyImageUserPassword = Utils.findRequiredViewAsType(source, R.id.image_user_password, "field 'nyImageUserPassword'", ImageView.class);
    target.nyEditPw = Utils.findRequiredViewAsType(source, R.id.edit_pw, "field 'nyEditPw'", WiseEditText.class);
    target.nyPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'nyPasswordLayout'", RelativeLayout.class);
    target.nyLoginBtn = Utils.findRequiredViewAsType(source, R.id.email_login_btn, "field 'nyLoginBtn'", Button.class);
    target.nyLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'nyLayoutContent'", LinearLayout.class);
    target.nyLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'nyLayoutBottom'", RelativeLayout.class);
    target.nyLoginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'nyLoginLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a second unbind fails at the null check above instead
    // of running again.
    this.target = null;

    // Setting each field to null removes the activity's references to these views.
    target.nyImageLayout = null;
    target.nyImageUserEmail = null;
    target.nyEditUsername = null;
    target.nyInputLayout = null;
    target.nyImageUserPassword = null;
    target.nyEditPw = null;
    target.nyPasswordLayout = null;
    target.nyLoginBtn = null;
    target.nyLayoutContent = null;
    target.nyLayoutBottom = null;
    target.nyLoginLayout = null;
  }
}
