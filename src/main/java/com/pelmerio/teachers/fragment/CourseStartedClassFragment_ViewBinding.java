/*
 * Binds a CourseStartedClassFragment's view fields to the views of its inflated layout and
 * releases them on unbind. The constructor performs one required lookup per field, and unbind
 * nulls the same five fields so the fragment no longer references the destroyed views.
 */
package com.pelmerio.teachers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmerio.teachers.R;

public class CourseStartedClassFragment_ViewBinding implements Unbinder {
  private CourseStartedClassFragment target;

  @UiThread
  public CourseStartedClassFragment_ViewBinding(CourseStartedClassFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail at binding time rather than
    // later, at first use.
    target.mDetailXRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_detail_recyle_view, "field 'mDetailXRecyclerView'", RecyclerView.class);
    target.mCourseRlMain = Utils.findRequiredViewAsType(source, R.id.course_rl_main, "field 'mCourseRlMain'", RelativeLayout.class);
    target.mCourserlEmpty = Utils.findRequiredViewAsType(source, R.id.course_rl_empty, "field 'mCourserlEmpty'", RelativeLayout.class);
    target.mCourseEmptyImg = Utils.findRequiredViewAsType(source, R.id.course_empty_img, "field 'mCourseEmptyImg'", ImageView.class);
    target.mCourseEmptyText = Utils.findRequiredViewAsType(source, R.id.course_empty_text, "field 'mCourseEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseStartedClassFragment target = this.target;
    // Guards against a repeated unbind, since the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailXRecyclerView = null;
    target.mCourseRlMain = null;
    target.mCourserlEmpty = null;
    target.mCourseEmptyImg = null;
    target.mCourseEmptyText = null;
  }
}
