/*
 * Fills MainActivity's view pager, tab bar and action bar fields from its layout and clears them
 * again on unbind. None of the three gets a listener, so this class keeps no view of its own.
 */
package com.pelmerio.teachers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmerio.customview.ActionBarMainView;
import com.pelmerio.customview.NoScrollViewPager;
import com.pelmerio.customview.TabViewPager;
import com.pelmerio.teachers.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view found is not of the named
    // class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", NoScrollViewPager.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", TabViewPager.class);
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBar_view, "field 'actionBarView'", ActionBarMainView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    target.viewPager = null;
    target.tabView = null;
    target.actionBarView = null;
  }
}
