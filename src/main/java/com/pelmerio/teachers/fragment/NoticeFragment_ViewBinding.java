/*
 * Binds the layout's views to NoticeFragment's fields and sends clicks on the error text to the
 * fragment's onClick. unbind clears those fields and removes the listener, and it may be called
 * only once.
 */
package com.pelmerio.teachers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelmerio.teachers.R;

public class NoticeFragment_ViewBinding implements Unbinder {
    private NoticeFragment target;

    /**
     * Kept so that unbind can remove the listener without reading the fragment's field, which is
     * cleared first.
     */
    private View mErrorTextViewClickView;

    @UiThread
    public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
        this.target = target;

        View view;
        target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
        target.mNoticeRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_recyle_view, "field 'mNoticeRecyclerView'", XRecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mEmptyLayout'", LinearLayout.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.notice_error, "field 'mErrorLayout'", RelativeLayout.class);
        target.mIgvLoading = Utils.findRequiredViewAsType(source, R.id.loading_anim_img, "field 'mIgvLoading'", ImageView.class);
        // The description names both the field and the method. It is used only in the exception
        // thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_error_class, "field 'mErrorTextView' and method 'onClick'");
        target.mErrorTextView = Utils.castView(view, R.id.tv_error_class, "field 'mErrorTextView'", TextView.class);
        mErrorTextViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeFragment target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbarTitle = null;
        target.mNoticeRecyclerView = null;
        target.mEmptyLayout = null;
        target.mErrorLayout = null;
        target.mIgvLoading = null;
        target.mErrorTextView = null;
        target.mLoadingLayout = null;

        // Removing the listener drops the listener's reference back to the fragment.
        mErrorTextViewClickView.setOnClickListener(null);
        mErrorTextViewClickView = null;
    }
}
