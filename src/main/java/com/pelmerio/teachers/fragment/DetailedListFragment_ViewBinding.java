/*
 * Wires DetailedListFragment's four view fields to its layout and clears them on unbind. The
 * action bar view is bound as a plain View, so its lookup skips the type check that the other
 * three perform.
 */
package com.pelmerio.teachers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelmerio.teachers.R;

public class DetailedListFragment_ViewBinding implements Unbinder {
  private DetailedListFragment target;

  @UiThread
  public DetailedListFragment_ViewBinding(DetailedListFragment target, View source) {
    this.target = target;

    target.mMsgRecyleListView = Utils.findRequiredViewAsType(source, R.id.msg_recyle_view, "field 'mMsgRecyleListView'", XRecyclerView.class);
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.actionBarView = Utils.findRequiredView(source, R.id.actionBar_view, "field 'actionBarView'");
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedListFragment target = this.target;
    // Throws on a second call, because the line below drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the fragment's view fields null, which is the state its checks on rl_empty and
    // mMsgRecyleListView test for.
    target.mMsgRecyleListView = null;
    target.actionbarTitle = null;
    target.actionBarView = null;
    target.rl_empty = null;
  }
}
