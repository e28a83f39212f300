/*
 * Connects a CourseNoLessonFragment to its inflated layout. The constructor looks up five views by
 * id in the source view and stores them in the fragment's fields, and unbind clears those fields
 * again, which can happen only once per binding.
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

public class CourseNoLessonFragment_ViewBinding implements Unbinder {
  private CourseNoLessonFragment target;

  @UiThread
  public CourseNoLessonFragment_ViewBinding(CourseNoLessonFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the source or the view has another type, so the
    // layout must contain all five views.
    target.mDetailXRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_detail_recyle_view, "field 'mDetailXRecyclerView'", RecyclerView.class);
    target.mCourseRlMain = Utils.findRequiredViewAsType(source, R.id.course_rl_main, "field 'mCourseRlMain'", RelativeLayout.class);
    target.mCourserlEmpty = Utils.findRequiredViewAsType(source, R.id.course_rl_empty, "field 'mCourserlEmpty'", RelativeLayout.class);
    target.mCourseEmptyImg = Utils.findRequiredViewAsType(source, R.id.course_empty_img, "field 'mCourseEmptyImg'", ImageView.class);
    target.mCourseEmptyText = Utils.findRequiredViewAsType(source, R.id.course_empty_text, "field 'mCourseEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseNoLessonFragment target = this.target;
    // A second unbind throws here because the target reference is dropped just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailXRecyclerView = null;
    target.mCourseRlMain = null;
    target.mCourserlEmpty = null;
    target.mCourseEmptyImg = null;
    target.mCourseEmptyText = null;
  }
}
