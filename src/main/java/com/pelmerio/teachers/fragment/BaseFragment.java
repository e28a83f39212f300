package com.pelmerio.teachers.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmerio.teachers.activity.BaseActivity;
import com.pelmerio.teachers.presener.BasePresener;

/**
 * Base of the app's fragments. onCreateView inflates through getCreateView, binds the views,
 * creates and attaches the presenter (if any), then runs initData and initView in that order.
 */
public abstract class BaseFragment<V, P extends BasePresener<V>> extends Fragment {

    /**
     * Null when createPresener returns null.
     */
    protected P mPresener;

    /**
     * The host activity; set in onAttach (before createPresener) and cleared in onDetach.
     */
    protected BaseActivity mBaseActivity;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mBaseActivity = (BaseActivity) context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getCreateView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        mPresener = createPresener();
        if (mPresener != null) {
            // The subclass is the view its presenter expects.
            mPresener.attach((V) this);
        }
        initData();
        initView();
        return view;
    }

    protected abstract P createPresener();

    abstract void initData();

    abstract View getCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresener != null) {
            mPresener.detach();
        }
        // Clears the bound fields, so late callbacks find them null.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mBaseActivity = null;
    }
}
