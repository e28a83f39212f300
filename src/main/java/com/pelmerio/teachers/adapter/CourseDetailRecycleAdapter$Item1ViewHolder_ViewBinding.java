/*
 * Connects a CourseDetailRecycleAdapter.Item1ViewHolder to the seven views of its row. The
 * constructor looks up each view by id under the row view and stores it in the holder's matching
 * field. It fails with an exception naming the field if an id is missing or its view has the wrong
 * type. unbind clears the same fields and the target, so it can run only once.
 */
package com.pelmerio.teachers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmerio.teachers.R;

public class CourseDetailRecycleAdapter$Item1ViewHolder_ViewBinding implements Unbinder {
  private CourseDetailRecycleAdapter.Item1ViewHolder target;

  @UiThread
  public CourseDetailRecycleAdapter$Item1ViewHolder_ViewBinding(
      CourseDetailRecycleAdapter.Item1ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only under source, the row view that ButterKnife.bind passes in.
    target.cursorIcon = Utils.findRequiredViewAsType(source, R.id.course_detail_item_img_begin, "field 'cursorIcon'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_detail_item_tv_begin, "field 'courseName'", TextView.class);
    target.mBJTitle = Utils.findRequiredViewAsType(source, R.id.course_detail_item_tv_time, "field 'mBJTitle'", TextView.class);
    target.detailBeijingTime = Utils.findRequiredViewAsType(source, R.id.detail_item_tv_course_time, "field 'detailBeijingTime'", TextView.class);
    target.detailArea = Utils.findRequiredViewAsType(source, R.id.detail_item_tv_course_student, "field 'detailArea'", TextView.class);
    target.itemAreaTime = Utils.findRequiredViewAsType(source, R.id.item_tv_student, "field 'itemAreaTime'", TextView.class);
    target.itemCatagrayNo = Utils.findRequiredViewAsType(source, R.id.detail_tv_item_no, "field 'itemCatagrayNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailRecycleAdapter.Item1ViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cursorIcon = null;
    target.courseName = null;
    target.mBJTitle = null;
    target.detailBeijingTime = null;
    target.detailArea = null;
    target.itemAreaTime = null;
    target.itemCatagrayNo = null;
  }
}
