/*
 * Looks up the views of a TimeZoneSelectActivity under a root view and stores them in the
 * activity's fields. It also wires the back image and the search cancel text so that a click on
 * either calls the activity's onViewClicked. Those two clickable views are kept in this object's
 * own fields so that unbind can later detach their listeners. unbind clears everything it set and
 * may run only once per binding.
 */
package com.pelmerio.teachers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.quicksidebar.QuickSideBarView;
import com.pelmerio.teachers.R;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class TimeZoneSelectActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as already
   * cleared.
   */
  private TimeZoneSelectActivity target;

  /**
   * Holds the back image only so unbind can remove its click listener.
   */
  private View view2131690756;

  /**
   * Holds the search cancel text only so unbind can remove its click listener.
   */
  private View view2131690650;

  @UiThread
  public TimeZoneSelectActivity_ViewBinding(TimeZoneSelectActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeZoneSelectActivity_ViewBinding(final TimeZoneSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error carrying this description text if the id is not found under
    // source, so a missing view fails here rather than later.
    view = Utils.findRequiredView(source, R.id.imageView_back, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
    view2131690756 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search_timezone_select, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvCancel'", TextView.class);
    view2131690650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvTimezoneSelect = Utils.findRequiredViewAsType(source, R.id.lv_timezone_select, "field 'lvTimezoneSelect'", PinnedSectionListView.class);
    target.quickSideBarView = Utils.findRequiredViewAsType(source, R.id.quickSideBarView_timezone_select, "field 'quickSideBarView'", QuickSideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeZoneSelectActivity target = this.target;
    // A second unbind call lands here and throws, because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.tvTitle = null;
    target.editSearch = null;
    target.tvCancel = null;
    target.lvTimezoneSelect = null;
    target.quickSideBarView = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous listener classes.
    view2131690756.setOnClickListener(null);
    view2131690756 = null;
    view2131690650.setOnClickListener(null);
    view2131690650 = null;
  }
}
