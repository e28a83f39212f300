/*
 * Binds and releases the title view of a notice list row: the constructor looks up the
 * list_notice_title TextView in the row and stores it on the holder, and unbind clears that
 * reference.
 */
package com.pelmerio.teachers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmerio.teachers.R;

public class NoticeRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeRecycleAdapter.ViewHolder target;

  @UiThread
  public NoticeRecycleAdapter$ViewHolder_ViewBinding(NoticeRecycleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.list_notice_title, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeRecycleAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
