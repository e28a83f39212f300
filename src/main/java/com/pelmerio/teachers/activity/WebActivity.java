/*
 * Shows a notice page in a WebView. initData builds the page address from the notice id passed in
 * the NOTICE_ID intent extra, and initView sets up the WebView and loads that address, so initData
 * must run first. Two flags, isLoadError and isLoadSuccess, are set by the WebViewClient callbacks
 * and decide what is shown: a progress bar while loading, the page when a load finishes without
 * error, or an error layout. Tapping the error layout resets both flags and reloads.
 */
package com.pelmerio.teachers.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.presener.BasePresener;

public class WebActivity extends BaseActivity {
    /**
     * Serves both as the intent extra key and as the query parameter name in the page address.
     */
    public static final  String NOTICE_ID ="n_id";
    /**
     * Filled in by initData; it stays empty until then.
     */
    private String webUrl = "";
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.action_bar_back)
    ImageView mBackIV;
    @BindView(R.id.wv_notice)
    WebView mWebView;
    @BindView(R.id.wv_error)
    LinearLayout mErrorLayout;
    @BindView(R.id.progressBar_pay)
    ProgressBar mPayProgressBar;
    @BindView(R.id.loading_anim_img)
    ImageView mIgvLoading;
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.tv_error_class)
    TextView mErrorTextView;

    /**
     * Set by onReceivedError and cleared only by the retry tap.
     */
    private boolean isLoadError;
    /**
     * Set in onPageFinished only when no error was recorded for the load.
     */
    private boolean isLoadSuccess;
    private String noticeId;


    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected BasePresener createPresener() {
        return null;
    }

    @Override
    int getContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    void initData(Bundle savedInstance) {
        noticeId = getIntent().getStringExtra(NOTICE_ID);
        // The id is appended as the NOTICE_ID query value. A missing extra leaves noticeId null,
        // and Java concatenation then writes the text "null".
        webUrl = "https://appupg-api.school.example/notices/detail" + "?"+NOTICE_ID+"=" + noticeId;
        Log.e("lhr", "webUrl=" + webUrl);
    }


    @Override
    void initView() {
        actionbarTitle.setText(getString(R.string.activity_web_title));
        mBackIV.setVisibility(View.VISIBLE);
        Log.e("WebActivity" ,"  noticeId="+(noticeId));

        initWebView();
    }

    @OnClick({R.id.action_bar_back,R.id.wv_error})
    public void onClick(View view) {
        if (view.getId() == R.id.action_bar_back) {
            // While neither flag is set (the page is still loading), the action bar back arrow
            // does nothing.
            if (isLoadSuccess || isLoadError) {
                finish();
            }
        } else {
            // The loading view is shown inside the error layout, and the error text is hidden,
            // until onPageFinished or onReceivedError changes the view again.
            mErrorLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.loading).into(mIgvLoading);
            mErrorTextView.setVisibility(View.GONE);
            // Both flags are cleared so the back arrow is blocked again until the reload ends one
            // way or the other.
            isLoadError = false;
            isLoadSuccess = false;
            mWebView.reload();
        }
    }


    private void initWebView() {
        mWebView.getSettings().setUseWideViewPort(true);
        //设置加载进来的页面自适应手机屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);

        mWebView.getSettings().setBuiltInZoomControls(true);//设置出现缩放工具
        mWebView.getSettings().setDisplayZoomControls(false);//隐藏缩放按钮
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.getSettings().setDomStorageEnabled(true); //开启DOM storage API 功能
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); //缓存最多可以有8M
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath); //设置缓存路径
        mWebView.getSettings().setAllowFileAccess(false); // the page is remote: no file:// access
        // LOAD_NO_CACHE makes every load and reload fetch the page from the network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the superclass result leaves navigation to the WebView itself.
                return super.shouldOverrideUrlLoading(view, url);
            }



            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                mPayProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPayProgressBar.setVisibility(View.GONE);
                Log.e("lhr","onPageFinished");
                // onPageFinished also fires after a failed load, so this check keeps the error
                // screen from being replaced by the page.
                if (isLoadError) {
                    isLoadSuccess = false;
                } else {
                    isLoadSuccess = true;
                    mErrorLayout.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e("lhr","onReceivedError");
                // Recorded before onPageFinished runs, which then reads it to leave isLoadSuccess
                // false.
                isLoadError = true;
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorTextView.setVisibility(View.VISIBLE);
                mLoadingLayout.setVisibility(View.GONE);
                mWebView.setVisibility(View.GONE);
                mPayProgressBar.setVisibility(View.GONE);

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and is passed straight to the progress bar.
                mPayProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.loadUrl(webUrl);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mWebView.stopLoading();
            // Neither flag set means the load was cut off by the back key before finishing or
            // failing; only then is the cache cleared.
            if (!isLoadError && !isLoadSuccess) {
                mWebView.clearCache(false);
            }
        }

        // Passing the key on lets the default back handling close the activity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy skip the cleanup if the WebView has already been released.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }


    }
}
