/*
 * Connects CommendTeacherActivity's fields to the views of its layout and sends clicks on the back
 * image, the look-results row and the copy-link button to the activity's one onViewClicked
 * handler. The constructor looks up each view by id under source and stores it in the activity's
 * field. For the three clickable views it also keeps the view here. unbind later nulls the
 * activity's fields and detaches those listeners, and it may run only once per instance.
 */
package com.pelmerio.teachers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmerio.teachers.R;

public class CommendTeacherActivity_ViewBinding implements Unbinder {
  private CommendTeacherActivity target;

  /**
   * Kept so unbind can detach the listeners, which hold the activity.
   */
  private View imageViewBackView;

  private View lookResultsView;

  private View copyLinkView;

  @UiThread
  public CommendTeacherActivity_ViewBinding(CommendTeacherActivity target) {
    // Lookups then search the window's whole decor view, so this form only finds the views once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommendTeacherActivity_ViewBinding(final CommendTeacherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.imageView_back, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and not kept here, since unbind
    // only has to null the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commendTeacher_look_results, "field 'layoutLookResults' and method 'onViewClicked'");
    target.layoutLookResults = Utils.castView(view, R.id.commendTeacher_look_results, "field 'layoutLookResults'", RelativeLayout.class);
    lookResultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commendTeacher_copyLink, "field 'btnCopyLink' and method 'onViewClicked'");
    target.btnCopyLink = Utils.castView(view, R.id.btn_commendTeacher_copyLink, "field 'btnCopyLink'", Button.class);
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommendTeacherActivity target = this.target;
    // A second unbind fails here rather than going on to the view fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.tvTitle = null;
    target.layoutLookResults = null;
    target.btnCopyLink = null;
    target.tvLink = null;

    // Each kept view is nulled right after its listener is cleared, so this instance ends up
    // holding no view either.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    lookResultsView.setOnClickListener(null);
    lookResultsView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
  }
}
