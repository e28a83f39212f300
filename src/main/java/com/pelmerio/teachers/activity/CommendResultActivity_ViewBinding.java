/*
 * Connects CommendResultActivity's annotated fields and back-button click to the views in its
 * layout, and undoes that connection in unbind.
 */
package com.pelmerio.teachers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelmerio.teachers.R;

public class CommendResultActivity_ViewBinding implements Unbinder {
  private CommendResultActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's own field is cleared.
   */
  private View imageViewBackView;

  @UiThread
  public CommendResultActivity_ViewBinding(CommendResultActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommendResultActivity_ViewBinding(final CommendResultActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, naming the field
    // in the message.
    view = Utils.findRequiredView(source, R.id.imageView_back, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    // The debouncing listener ignores clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_listView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommendResultActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.tvTitle = null;
    target.pullToRefreshListView = null;

    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
