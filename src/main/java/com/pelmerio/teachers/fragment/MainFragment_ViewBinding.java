/*
 * Binds the layout's views to MainFragment's fields and forwards clicks on four views to the
 * fragment's single onClick method. The constructor looks each view up by id under the given root
 * and stores it on the fragment. It also keeps every clicked view in its own field, because two of
 * them have no fragment field. unbind reverses both steps exactly once, so the fragment must not
 * touch the bound views after that call.
 */
package com.pelmerio.teachers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.custom.calendarview.CalendarLayout;
import com.custom.calendarview.CalendarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelmerio.teachers.R;

/**
 * Holds the fragment only between construction and unbind. The four View fields exist so that
 * unbind can still reach listeners that were attached to views the fragment does not keep.
 */
public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and then used as the guard against a second unbind.
     */
    private MainFragment target;

    /**
     * These are the same instances that received click listeners. They are kept here rather than
     * read back from the fragment, because imageView_lst and imageView_next are never stored on
     * it.
     */
    private View mTvErrorClassView;
    private View mShowDetailView;
    private View mImageViewLstView;
    private View mImageViewNextView;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException if the id is missing under source or
        // the view has the wrong type. The quoted description is used only in that error message.
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextMonthDay'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        target.mIgvLoading = Utils.findRequiredViewAsType(source, R.id.igv_loading, "field 'mIgvLoading'", ImageView.class);
        target.mTvEmptyClass = Utils.findRequiredViewAsType(source, R.id.tv_empty_class, "field 'mTvEmptyClass'", TextView.class);
        // The view is looked up once and then cast, so the fragment field and the listener refer
        // to the same object.
        view = Utils.findRequiredView(source, R.id.tv_error_class, "field 'mTvErrorClass' and method 'onClick'");
        target.mTvErrorClass = Utils.castView(view, R.id.tv_error_class, "field 'mTvErrorClass'", TextView.class);
        mTvErrorClassView = view;
        // The debouncing listener ignores further clicks until the main thread resets it. A quick
        // double tap therefore reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
        target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
        target.igv_update_loading = Utils.findRequiredViewAsType(source, R.id.igv_update_loading, "field 'igv_update_loading'", ImageView.class);
        target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_main_show_detail, "field 'mShowDetail' and method 'onClick'");
        target.mShowDetail = Utils.castView(view, R.id.fragment_main_show_detail, "field 'mShowDetail'", ImageButton.class);
        mShowDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view only needs a click handler, so nothing is assigned on the fragment.
        view = Utils.findRequiredView(source, R.id.imageView_lst, "method 'onClick'");
        mImageViewLstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_next, "method 'onClick'");
        mImageViewNextView = view;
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
        MainFragment target = this.target;
        // Calling unbind a second time fails here, because target was already cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment's view fields read null, which code running later
        // can check before touching a view.
        target.mCalendarView = null;
        target.mTextMonthDay = null;
        target.mRecyclerView = null;
        target.mIgvLoading = null;
        target.mTvEmptyClass = null;
        target.mTvErrorClass = null;
        target.mCalendarLayout = null;
        target.ll_loading = null;
        target.igv_update_loading = null;
        target.mTvUpdate = null;
        target.mShowDetail = null;

        // Removing each listener drops the anonymous class, and with it the reference from the
        // view back to the fragment.
        mTvErrorClassView.setOnClickListener(null);
        mTvErrorClassView = null;
        mShowDetailView.setOnClickListener(null);
        mShowDetailView = null;
        mImageViewLstView.setOnClickListener(null);
        mImageViewLstView = null;
        mImageViewNextView.setOnClickListener(null);
        mImageViewNextView = null;
    }
}
