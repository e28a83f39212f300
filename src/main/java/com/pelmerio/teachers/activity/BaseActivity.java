package com.pelmerio.teachers.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmerio.teachers.presener.BasePresener;

/**
 * Base of the app's screens. onCreate colours the status bar, sets the layout, binds the views,
 * attaches the presenter (if any), then runs initTitle, initData and initView in that order.
 */
public abstract class BaseActivity<V, P extends BasePresener<V>> extends AppCompatActivity {

    /**
     * Null when createPresener returns null.
     */
    protected P mPresener;

    private Unbinder mUnbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, getStatusBarColor());
        setContentView(getContentViewId());
        mUnbinder = ButterKnife.bind(this);
        mPresener = createPresener();
        if (mPresener != null) {
            // The subclass is the view its presenter expects.
            mPresener.attach((V) this);
        }
        initTitle();
        initData(savedInstanceState);
        initView();
        ZJApplication.addActivity(this);
    }

    abstract int getContentViewId();

    abstract void initData(Bundle savedInstanceState);

    abstract void initView();

    protected abstract P createPresener();

    /**
     * The status bar colour of this screen.
     */
    protected abstract int getStatusBarColor();

    /**
     * Sets up the title bar; runs after the views are bound. Nothing to do by default.
     */
    void initTitle() {
    }

    /**
     * Back on a root screen: the task goes to the background instead of finishing the activity.
     */
    protected void onBackPreTask() {
        moveTaskToBack(true);
    }

    /**
     * Paints the status bar in the given colour (ARGB, so -1 is white and 0 transparent), letting
     * the screen's colour run to the top edge.
     */
    public static void fullScreen(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresener != null) {
            mPresener.detach();
        }
        // Clears the bound fields, so late callbacks find them null.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
