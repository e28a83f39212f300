/*
 * Connects a CourseDetailActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id, casts it where a specific type is needed, and stores it in the activity's
 * fields. It also attaches debounced click listeners that forward to the activity's onClick. The
 * four clicked views are kept here so unbind can detach their listeners. unbind nulls every field
 * it set and clears those listeners, and it may run only once per binding, since a second call
 * throws.
 */
package com.pelmerio.teachers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmerio.customview.MNestedScrollView;
import com.pelmerio.teachers.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is null after unbind, which is how a repeated
     * unbind is detected.
     */
    private CourseDetailActivity target;

    /**
     * Views that received click listeners, held so unbind can remove them. rl_table_01 and
     * rl_table_02 have no field on the activity, so these are their only references.
     */
    private View imageViewBackView;
    private View tvErrorClassView;
    private View rlTable01View;
    private View rlTable02View;

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found. The content view must already be set when this runs, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException quoting the description text if the id
        // is absent from source. A layout missing any of these views therefore fails here instead
        // of leaving a null field. castView likewise throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.imageView_back, "field 'imageView_back' and method 'onClick'");
        target.imageView_back = Utils.castView(view, R.id.imageView_back, "field 'imageView_back'", ImageView.class);
        imageViewBackView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onClick once. All four listeners pass the clicked view,
        // which lets onClick tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step for views that need no
        // listener. The fields below follow the same pattern.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.mCourseDetailImg = Utils.findRequiredViewAsType(source, R.id.course_detail_img, "field 'mCourseDetailImg'", ImageView.class);
        target.mCourseDetailName = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_name, "field 'mCourseDetailName'", TextView.class);
        target.mCourseNumber = Utils.findRequiredViewAsType(source, R.id.tv_course_number, "field 'mCourseNumber'", TextView.class);
        target.mCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mCourseTime'", TextView.class);
        target.mCourseTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_time, "field 'mCourseTimeTitle'", TextView.class);
        target.tv_AppTimeAreaName = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_student, "field 'tv_AppTimeAreaName'", TextView.class);
        target.tvAppTimeArea = Utils.findRequiredViewAsType(source, R.id.tv_course_student, "field 'tvAppTimeArea'", TextView.class);
        target.mCourseDetailProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_course_detail, "field 'mCourseDetailProgressBar'", ProgressBar.class);
        target.ClassBeginName = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'ClassBeginName'", TextView.class);
        target.mCourseBejingTime = Utils.findRequiredViewAsType(source, R.id.item_tv_course_time, "field 'mCourseBejingTime'", TextView.class);
        target.mBejingTime = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'mBejingTime'", TextView.class);
        target.mAppAreaName = Utils.findRequiredViewAsType(source, R.id.item_tv_course_student, "field 'mAppAreaName'", TextView.class);
        target.mAppAreaCurrentClassTime = Utils.findRequiredViewAsType(source, R.id.item_tv_student, "field 'mAppAreaCurrentClassTime'", TextView.class);
        target.mDetailCaractorNo = Utils.findRequiredViewAsType(source, R.id.detail_tv_caractor_no, "field 'mDetailCaractorNo'", TextView.class);
        target.tv_table_01 = Utils.findRequiredViewAsType(source, R.id.tv_table_01, "field 'tv_table_01'", TextView.class);
        target.mCourseRecycleview = Utils.findRequiredViewAsType(source, R.id.course_recycleview, "field 'mCourseRecycleview'", RecyclerView.class);
        target.tv_table_02 = Utils.findRequiredViewAsType(source, R.id.tv_table_02, "field 'tv_table_02'", TextView.class);
        // Plain View fields need no cast, so only the lookup is done.
        target.view_table01 = Utils.findRequiredView(source, R.id.view_table01, "field 'view_table01'");
        target.view_table02 = Utils.findRequiredView(source, R.id.view_table02, "field 'view_table02'");
        target.mRlBegin = Utils.findRequiredViewAsType(source, R.id.rl_begin, "field 'mRlBegin'", RelativeLayout.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_error_class, "field 'mTvErrorClass' and method 'onClick'");
        target.mTvErrorClass = Utils.castView(view, R.id.tv_error_class, "field 'mTvErrorClass'", TextView.class);
        tvErrorClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIgvLoading = Utils.findRequiredViewAsType(source, R.id.loading_anim_img, "field 'mIgvLoading'", ImageView.class);
        target.mIncludeLoad = Utils.findRequiredView(source, R.id.include_load, "field 'mIncludeLoad'");
        target.mEmptyLayout = Utils.findRequiredView(source, R.id.course_rl_empty, "field 'mEmptyLayout'");
        target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.course_empty_img, "field 'mEmptyImg'", ImageView.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.course_empty_text, "field 'mEmptyText'", TextView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.detail_scroll_view, "field 'mNestedScrollView'", MNestedScrollView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'mTabLayout'", LinearLayout.class);
        // Only a click handler is bound for this row. The description mentions no field because
        // nothing on the activity receives the view.
        view = Utils.findRequiredView(source, R.id.rl_table_01, "method 'onClick'");
        rlTable01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_table_02, "method 'onClick'");
        rlTable02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local before the field is cleared, so the statements below can
        // still reach the activity.
        CourseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second unbind sees null and throws.
        this.target = null;

        // Dropping the activity's view references lets the views be collected even if the activity
        // object itself stays reachable.
        target.imageView_back = null;
        target.tv_title = null;
        target.mCourseDetailImg = null;
        target.mCourseDetailName = null;
        target.mCourseNumber = null;
        target.mCourseTime = null;
        target.mCourseTimeTitle = null;
        target.tv_AppTimeAreaName = null;
        target.tvAppTimeArea = null;
        target.mCourseDetailProgressBar = null;
        target.ClassBeginName = null;
        target.mCourseBejingTime = null;
        target.mBejingTime = null;
        target.mAppAreaName = null;
        target.mAppAreaCurrentClassTime = null;
        target.mDetailCaractorNo = null;
        target.tv_table_01 = null;
        target.mCourseRecycleview = null;
        target.tv_table_02 = null;
        target.view_table01 = null;
        target.view_table02 = null;
        target.mRlBegin = null;
        target.tvProgress = null;
        target.mLoadingLayout = null;
        target.mTvErrorClass = null;
        target.mIgvLoading = null;
        target.mIncludeLoad = null;
        target.mEmptyLayout = null;
        target.mEmptyImg = null;
        target.mEmptyText = null;
        target.mNestedScrollView = null;
        target.mTabLayout = null;

        // Each anonymous listener captures target, so removing it cuts the link from the view back
        // to the activity. The saved view is then released.
        imageViewBackView.setOnClickListener(null);
        imageViewBackView = null;
        tvErrorClassView.setOnClickListener(null);
        tvErrorClassView = null;
        rlTable01View.setOnClickListener(null);
        rlTable01View = null;
        rlTable02View.setOnClickListener(null);
        rlTable02View = null;
    }
}
