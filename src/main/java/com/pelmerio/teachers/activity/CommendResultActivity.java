/*
 * Shows the user's referral results in a pull-to-refresh list that starts with any items handed
 * over in the intent. Pulling down reloads page 1 and replaces the list; pulling up asks for the
 * next page and appends it. loadResultData does the HTTP GET and Gson parsing and reports through
 * OnLoadOk. The listeners turn each report into a Handler message, and the Handler alone updates
 * the list and adapter and rolls the page counter back on empty pages. loadResultData is static
 * and is also called from CommendTeacherActivity.
 */
package com.pelmerio.teachers.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.GsonObjectCallback;
import com.pelmerio.teachers.Utils.NetWorkUtils;
import com.pelmerio.teachers.Utils.OkHttp3Utils;
import com.pelmerio.teachers.Utils.ToastUitl;
import com.pelmerio.teachers.adapter.CommendResultAdapter;
import com.pelmerio.teachers.model.BaseResult;
import com.pelmerio.teachers.model.CommendResult;
import com.pelmerio.teachers.model.CommendResultItem;
import com.pelmerio.teachers.presener.BasePresener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

/*
 * 推荐结果列表的Activity
 */
public class CommendResultActivity extends BaseActivity {

    private static final String TAG = "CommendResultActivity";

    @BindView(R.id.imageView_back)
    ImageView imageViewBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pull_to_refresh_listView)
    PullToRefreshListView pullToRefreshListView;

    /**
     * Backing list shared with mAdapter; it is changed in place and followed by
     * notifyDataSetChanged, and is assigned only in initData, so the adapter keeps seeing the same
     * list.
     */
    private ArrayList<CommendResultItem> dataList;
    private CommendResultAdapter mAdapter;
    /**
     * Last page requested; starts at 1, is set back to 1 by a pull-down, raised before a pull-up
     * request and lowered again when that page fails or comes back empty.
     */
    private int currentPage = 1;
    /**
     * Sent as per_page in every request from loadResultData.
     */
    private static final int pageSize = 10;

    private static final int HANDLER_REFRESH_COMPLETE = 0;
    private static final int HANDLER_LOAD_MORE_COMPLETE = 1;
    private static final int HANDLER_NET_ERROR = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case HANDLER_REFRESH_COMPLETE:
                    pullToRefreshListView.onRefreshComplete();
                    // A null result (empty body or parse failure) leaves the current list
                    // untouched instead of clearing it.
                    if (msg.obj != null) {
                        CommendResult result = (CommendResult) msg.obj;
                        dataList.clear();
                        dataList.addAll(result.getItems());
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case HANDLER_LOAD_MORE_COMPLETE:
                    pullToRefreshListView.onRefreshComplete();
                    // Empty or missing page: for example, page 2 was requested after page 1 and
                    // nothing came back, so currentPage returns to 1 and the next pull-up asks for
                    // page 2 again.
                    if (msg.obj == null || ((CommendResult) msg.obj).getItems().size() <= 0) {
                        currentPage--;
                        return;
                    }
                    CommendResult result = (CommendResult) msg.obj;
                    dataList.addAll(result.getItems());
                    mAdapter.notifyDataSetChanged();
                    break;
                case HANDLER_NET_ERROR:
                    pullToRefreshListView.onRefreshComplete();
                    ToastUitl.show(R.string.netError);
                    break;
            }
        }
    };

    @Override
    protected int getStatusBarColor() {
        return -1;
    }

    @Override
    int getContentViewId() {
        return R.layout.activity_commend_result;
    }

    @Override
    protected BasePresener createPresener() {
        return null;
    }

    @Override
    void initData(Bundle savedInstanceState) {
        dataList = new ArrayList<>();
        Intent receiveIntent = getIntent();
        // The list is optional; a missing extra, or one that can't be read as a list, leaves the
        // screen empty until a pull-down.
        if (receiveIntent != null && receiveIntent.hasExtra("dataList")) {
            try {
                ArrayList<CommendResultItem> intentDataList =
                        (ArrayList<CommendResultItem>) receiveIntent.getSerializableExtra("dataList");
                dataList.addAll(intentDataList);
            } catch (Exception e) {
                XLog.e(TAG, "获取intent传递的数据出错", e);
            }
        }
        mAdapter = new CommendResultAdapter(this, dataList);
        pullToRefreshListView.setAdapter(mAdapter);
    }

    @Override
    void initView() {
        tvTitle.setText(R.string.commendTeacher_result_title);
        pullToRefreshListView.setShowViewWhileRefreshing(true);
        pullToRefreshListView.getLoadingLayoutProxy().setPullLabel("");
        pullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("");
        pullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel("");
        pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts from the first page, so the reply replaces the list
                // rather than appending to it.
                currentPage = 1;
                loadResultData(CommendResultActivity.this, currentPage, new OnLoadOk() {
                    @Override
                    public void success(CommendResult result) {
                        // Results are posted to mHandler rather than applied here, so list changes
                        // happen on the main thread where the activity created mHandler.
                        Message message = Message.obtain();
                        message.what = HANDLER_REFRESH_COMPLETE;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void failed() {
                        mHandler.sendEmptyMessage(HANDLER_NET_ERROR);
                    }
                });
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request so the request asks for the new page; both failure
                // paths undo it.
                currentPage++;
                loadResultData(CommendResultActivity.this, currentPage, new OnLoadOk() {
                    @Override
                    public void success(CommendResult result) {
                        Message message = Message.obtain();
                        message.what = HANDLER_LOAD_MORE_COMPLETE;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void failed() {
                        // The failed page is asked again by the next pull-up.
                        currentPage--;
                        mHandler.sendEmptyMessage(HANDLER_NET_ERROR);
                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so none is handled after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Fetches one page of referral results and reports it through callBack: failed() when there is
     * no network or the request fails, success(null) for an empty body or an unparseable reply,
     * and otherwise success with the data of the BaseResult wrapper.
     */
    public static void loadResultData(final Context context, final int page, final OnLoadOk callBack) {
        if (!NetWorkUtils.isNetWorkAvailable(context)) {
            callBack.failed();
            return;
        }
        String url = String.format("https://api.teacher-platform.example/teacher/referral/applicant/list?page=%s&per_page=%s",
                page, pageSize);
        XLog.d(TAG, "loadResultData: page=" + page);
        OkHttp3Utils.doGet(url, new GsonObjectCallback() {
            @Override
            public void onUi(String json) {
                if (TextUtils.isEmpty(json)) {
                    callBack.success(null);
                } else {
                    CommendResult commendResult = null;
                    try {
                        // The anonymous TypeToken subclass keeps the generic type
                        // BaseResult<CommendResult>, which Gson needs to build the nested data
                        // object.
                        Type type = new TypeToken<BaseResult<CommendResult>>() {
                        }.getType();
                        BaseResult<CommendResult> baseResult = new Gson().fromJson(json, type);
                        commendResult = baseResult.getData();
                    } catch (Exception e) {
                        XLog.e(TAG, "获取推荐结果数据解析异常", e);
                    }
                    // Reached after a parse error too, with commendResult still null, so callers
                    // see it as an empty success rather than a failure.
                    callBack.success(commendResult);
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                XLog.e(TAG, "获取推荐结果数据异常！page=" + page, e);
                callBack.failed();
            }
        });

    }

    @OnClick(R.id.imageView_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Load outcome; success may carry null, so every implementation has to check it.
     */
    interface OnLoadOk {
        void success(CommendResult result);

        void failed();
    }

}
