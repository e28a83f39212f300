/*
 * Base for compound views that are a LinearLayout holding an inflated layout. Each constructor
 * inflates the subclass's layout from getContentView() into this view and then hands it to
 * initView(); the attribute-set constructor first fills typedArray when getStyleable() returns an
 * array, otherwise typedArray stays null. Both hooks run inside the superclass constructor, before
 * the subclass's own field initializers, so they must not rely on subclass fields.
 */
package com.pelmerio.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 自定义View继承的基类。
 * 只需进行初始化操作，和布局绑定即可。
 */
public abstract class BaseCustomView extends LinearLayout {
    protected Context mContext;

    protected View mView;

    protected TypedArray typedArray;

    protected LayoutInflater inflater;

    public BaseCustomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public BaseCustomView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context);
    }

    private void init(Context context, AttributeSet attributeSet) {
        if (getStyleable() != null) {
            typedArray = context.obtainStyledAttributes(attributeSet, getStyleable());
        }
        inflate(context);
    }

    private void inflate(Context context) {
        inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout is added as children of this view and the returned
        // root is this view itself.
        mView = inflater.inflate(getContentView(), this, true);
        initView(mView, typedArray);
    }

    /**
     * 获取自定义View的属性，如果有自定义属性，重写该方法，返回自定义属性数组
     * 
     * @return int[]
     */
    protected int[] getStyleable() {
        return null;
    }

    /**
     * 获得自定义View的布局id
     * 
     * @return int 布局id
     */
    protected abstract int getContentView();

    /**
     * 方法说明 : 进行初始化View，属性获取，回调接口绑定，监听器绑定等
     * 
     * @param contentView View 从getContentView()中获得的View
     * @param typedArray TypedArray 从getStyleable()中获得的属性
     * @return void
     */
    protected abstract void initView(View contentView, TypedArray typedArray);

}
