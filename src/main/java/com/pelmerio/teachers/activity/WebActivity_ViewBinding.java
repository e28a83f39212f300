/*
 * Connects a WebActivity to its layout views: the constructor looks up each required view by id,
 * stores it in the matching activity field, and wires the error layout and the back button to the
 * activity's onClick. unbind undoes all of this. The one-argument constructor searches from the
 * window's decor view, so it must run after the activity's content view is set. The two clickable
 * views are also kept in fields of this binding, so that unbind can later detach their listeners.
 */
package com.pelmerio.teachers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmerio.teachers.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Error layout view, kept so unbind can remove its click listener.
   */
  private View view2131690728;

  /**
   * Back button view, kept for the same reason.
   */
  private View view2131690546;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_notice, "field 'mWebView'", WebView.class);
    target.mPayProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_pay, "field 'mPayProgressBar'", ProgressBar.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.tv_error_class, "field 'mErrorTextView'", TextView.class);
    // The view is found as a plain View first, so the same reference can be cast into the field
    // and can also receive the listener. The description string names both uses in the exception
    // thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.wv_error, "field 'mErrorLayout' and method 'onClick'");
    target.mErrorLayout = Utils.castView(view, R.id.wv_error, "field 'mErrorLayout'", LinearLayout.class);
    view2131690728 = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the main
    // looper re-enables it, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
    target.mIgvLoading = Utils.findRequiredViewAsType(source, R.id.loading_anim_img, "field 'mIgvLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_back, "field 'mBackIV' and method 'onClick'");
    target.mBackIV = Utils.castView(view, R.id.action_bar_back, "field 'mBackIV'", ImageView.class);
    view2131690546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Calling unbind a second time fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbarTitle = null;
    target.mWebView = null;
    target.mPayProgressBar = null;
    target.mErrorTextView = null;
    target.mLoadingLayout = null;
    target.mErrorLayout = null;
    target.mIgvLoading = null;
    target.mBackIV = null;

    // The listeners are detached so that clicks after unbind no longer reach the activity's
    // onClick.
    view2131690728.setOnClickListener(null);
    view2131690728 = null;
    view2131690546.setOnClickListener(null);
    view2131690546 = null;
  }
}
