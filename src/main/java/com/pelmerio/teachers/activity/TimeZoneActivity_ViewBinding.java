/*
 * Binds TimeZoneActivity's five views by id and sends clicks on the back image and the time zone
 * row to its onViewClicked. The two clickable views are also kept here, so unbind can detach their
 * listeners after clearing the activity's fields. A second unbind throws.
 */
package com.pelmerio.teachers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmerio.customview.Switch;
import com.pelmerio.teachers.R;

public class TimeZoneActivity_ViewBinding implements Unbinder {
  private TimeZoneActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View imageViewBackView;

  private View timeZoneLayoutView;

  @UiThread
  public TimeZoneActivity_ViewBinding(TimeZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeZoneActivity_ViewBinding(final TimeZoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once, then cast to the field's type and given the click listener. A
    // missing view or a wrong class throws, using the quoted description.
    view = Utils.findRequiredView(source, R.id.imageView_back, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbFollowSystem = Utils.findRequiredViewAsType(source, R.id.sb_followSystem, "field 'sbFollowSystem'", Switch.class);
    view = Utils.findRequiredView(source, R.id.timeZone_layout, "field 'layoutTimeZone' and method 'onViewClicked'");
    target.layoutTimeZone = Utils.castView(view, R.id.timeZone_layout, "field 'layoutTimeZone'", RelativeLayout.class);
    timeZoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMineTimeZone = Utils.findRequiredViewAsType(source, R.id.tv_mine_timeZone, "field 'tvMineTimeZone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checks and clears the target first, so a second unbind throws before touching any field.
    TimeZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageViewBack = null;
    target.sbFollowSystem = null;
    target.layoutTimeZone = null;
    target.tvMineTimeZone = null;

    // Removing the listeners breaks the link from these views back to the activity through the
    // anonymous listeners.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    timeZoneLayoutView.setOnClickListener(null);
    timeZoneLayoutView = null;
  }
}
