/*
 * Connects MineFragment's six display fields (avatar, nickname, account name and title, time zone
 * and version) to its inflated view. It also wires five clickable rows to the one onViewClicked
 * handler, passing it the clicked view. Only the constructor with an explicit source exists, which
 * fits a fragment: BaseFragment binds against the view that getCreateView returned. Each instance
 * is used once, because unbind clears everything and a second call throws.
 */
package com.pelmerio.teachers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmerio.teachers.CustomView.ZoomAccountTextView;
import com.pelmerio.teachers.R;

/**
 * Binds MineFragment's views and sends clicks on its five rows to target.onViewClicked. The rows
 * are named by the raw ids of the fragment's @OnClick, which res/values/public.xml pins.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check at the top of unbind relies on this.
     */
    private MineFragment target;

    /**
     * Kept only so unbind() can detach the click listeners; the fragment has no field for them.
     */
    private View view2131690706;
    private View view2131690709;
    private View view2131690710;
    private View view2131690711;
    private View view2131690715;

    /**
     * source must be the fragment's inflated view, and every lookup throws if its id is missing
     * there, so the layout must contain all eleven views.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        // The layout's view must really be a ZoomAccountTextView, or the cast inside this lookup
        // throws.
        target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'tvAccountTitle'", ZoomAccountTextView.class);
        target.tvTimezone = Utils.findRequiredViewAsType(source, R.id.tv_mine_timeZone, "field 'tvTimezone'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_mine_version, "field 'tvVersion'", TextView.class);
        // ButterKnife's debounce flag is shared by all its listeners, so a click on any row blocks
        // the other rows too until the posted re-enable has run.
        view = Utils.findRequiredView(source, 2131690706, "method 'onViewClicked'");
        view2131690706 = view;
        // p0 is the clicked row, passed on unchanged so that onViewClicked can act on the row the
        // click came from.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131690709, "method 'onViewClicked'");
        view2131690709 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131690710, "method 'onViewClicked'");
        view2131690710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131690711, "method 'onViewClicked'");
        view2131690711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131690715, "method 'onViewClicked'");
        view2131690715 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a repeated unbind throws above before it reaches the row fields that
        // are nulled below.
        this.target = null;

        // From here until the next onCreateView binds again, fragment code that reads these fields
        // must expect null.
        target.ivAvatar = null;
        target.tvNickName = null;
        target.tvAccountName = null;
        target.tvAccountTitle = null;
        target.tvTimezone = null;
        target.tvVersion = null;

        // Each listener captures target, so it is removed to keep the views from holding on to the
        // fragment after unbind.
        view2131690706.setOnClickListener(null);
        // Dropping the stored row as well leaves this object holding no view at all.
        view2131690706 = null;
        view2131690709.setOnClickListener(null);
        view2131690709 = null;
        view2131690710.setOnClickListener(null);
        view2131690710 = null;
        view2131690711.setOnClickListener(null);
        view2131690711 = null;
        view2131690715.setOnClickListener(null);
        view2131690715 = null;
    }
}
