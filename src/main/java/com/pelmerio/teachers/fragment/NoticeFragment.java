/*
 * Lists notices in a pull-to-refresh list and switches between list, empty, loading and error
 * layouts. NoticePresener fetches the data and answers through showList or showError. The fragment
 * stores the response's "ver" value in the "teacher" SharedPreferences and compares it with the
 * stored value to decide what to show. refresh and pullDown start a refresh by code: the list is
 * scrolled to the top first, then the header is shown, then data is requested after fixed delays
 * on a main-thread Handler.
 */
package com.pelmerio.teachers.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.ToastUitl;
import com.pelmerio.teachers.adapter.NoticeRecycleAdapter;
import com.pelmerio.teachers.model.NoticeResult;
import com.pelmerio.teachers.presener.NoticePresener;
import com.pelmerio.teachers.presener.interfaces.INoticeView;

import java.util.List;

/**
 * 通知页面fragment
 */
public class NoticeFragment extends BaseFragment<INoticeView, NoticePresener<INoticeView>>
        implements INoticeView<NoticeResult> {
    public static final String TAG = "NoticeFragment";

    @BindView(R.id.notice_recyle_view)
    XRecyclerView mNoticeRecyclerView;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.rl_empty)
    LinearLayout mEmptyLayout;
    @BindView(R.id.loading_anim_img)
    ImageView mIgvLoading;
    @BindView(R.id.notice_error)
    RelativeLayout mErrorLayout;
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.tv_error_class)
    TextView mErrorTextView;


    /**
     * Private "teacher" preferences. They hold the last notice version seen under the key "ver",
     * which defaults to 0.
     */
    private SharedPreferences mSharePreference;
    private LinearLayoutManager mLayoutManager;
    NoticeRecycleAdapter noticeRecycleAdapter;

    /**
     * Set by refresh when a smooth scroll to the top starts. The scroll listener clears it once
     * the scroll stops and then runs pullDown, so a refresh by code happens only after the list
     * has reached the top.
     */
    private boolean isScrollStart;

    /**
     * Non-null once a response with a list has arrived. showError uses it to keep an old list
     * visible instead of showing the error layout.
     */
    private List<NoticeResult.Notice> resultNotices;
    /**
     * Created on the thread that builds the fragment, so posted runnables run there.
     */
    private Handler mHandler = new Handler();

    @Override
    protected NoticePresener<INoticeView> createPresener() {
        return new NoticePresener<>();
    }

    @Override
    void initData() {
        Log.e(TAG, " initData()");
        // The first fetch starts as soon as data is initialised. Its result arrives later through
        // showList or showError.
        mPresener.getData(getActivity());
        mSharePreference = getActivity().getSharedPreferences("teacher", Context.MODE_PRIVATE);
    }

    @Override
    void initView() {
        actionbarTitle.setText(getString(R.string.fragment_notice_title));
        Glide.with(this).load(R.drawable.loading).into(mIgvLoading);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mNoticeRecyclerView.setLayoutManager(mLayoutManager);
        mNoticeRecyclerView.setPullRefreshEnabled(true);
        mNoticeRecyclerView.setLoadingMoreProgressStyle(7);
        mNoticeRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mNoticeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e(TAG, "  onScrollStateChanged  newState=" + newState + "----" + isScrollStart);
                // The reset only happens on IDLE, and only when refresh started the scroll. A
                // scroll by the user never triggers pullDown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollStart) {
                    isScrollStart = false;
                    pullDown();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mNoticeRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "  onRefresh");
                // The fetch is delayed by 1500 ms, so the refresh header stays visible until data
                // is requested.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresener.getData(getActivity());
                    }
                }, 1500);

            }

            @Override
            public void onLoadMore() {
                // Load-more is ended at once and never fetches another page, so the list holds
                // only what one getData returns.
                mNoticeRecyclerView.loadMoreComplete();
                Log.e(TAG, "  onLoadMore");
            }
        });
    }

    @Override
    View getCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice, container, false);
    }

    /**
     * 刷新初始化
     */
    public void refresh() {
        if (mPresener != null) {
            // If no item is fully visible, this returns -1 (RecyclerView.NO_POSITION). That is not
            // 0, so the scroll branch runs.
            int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            //跳转到预定好的位置
            if (position != 0) {
                // Set before scrolling, so the listener sees it when the scroll reaches IDLE.
                isScrollStart = true;
                //先滚动到指定位置
                mNoticeRecyclerView.smoothScrollToPosition(0);
            } else
                pullDown();
        }
    }

    @OnClick(R.id.tv_error_class)
    public void onClick(View view) {
        // The error layout is replaced by the loading spinner, and data is requested again.
        showloading();
        mPresener.getData(getActivity());
    }

    /**
     * 显示通知列表
     */
    @Override
    public void showList(final NoticeResult noticeResult) {
        // oldVer is read before the new version overwrites it. For example, stored 3 and a
        // response with version 4 and a null list shows empty at once and ends the refresh header.
        // A null list with version 3 goes through the UI-thread branch below, which also shows
        // empty and ends the refresh header.
        int oldVer = mSharePreference.getInt("ver", 0);
        SharedPreferences.Editor editor = mSharePreference.edit();
        editor.putInt("ver", noticeResult.getData().getVer());
        editor.commit();
        if (noticeResult.getData().getList() == null && noticeResult.getData().getVer() != oldVer) {
            showEmpty();
            mNoticeRecyclerView.refreshComplete();
        } else {
            resultNotices = noticeResult.getData().getList();
            Log.e(TAG, "showList=" + (resultNotices == null ? 0 : resultNotices.size()));
            // Both adapter changes and visibility changes run on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (noticeResult.getData().getList() != null) {
                        // The adapter is created once. Later responses replace its list and call
                        // notifyDataSetChanged.
                        if (noticeRecycleAdapter == null) {
                            noticeRecycleAdapter = new NoticeRecycleAdapter(getActivity(), noticeResult.getData().getList());
                            mNoticeRecyclerView.setAdapter(noticeRecycleAdapter);
                        } else {
                            noticeRecycleAdapter.setList(noticeResult.getData().getList());
                            noticeRecycleAdapter.notifyDataSetChanged();
                        }

                        // An empty list that is not null also shows the empty layout. The list
                        // view is hidden, but the adapter keeps the empty list.
                        if (noticeResult.getData().getList().size() <= 0) {
                            showEmpty();
                        } else {
                            mErrorLayout.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.GONE);
                            mNoticeRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showEmpty();
                    }

                    // Ends the refresh header in every branch, whether the list was shown or the
                    // empty layout was.
                    mNoticeRecyclerView.refreshComplete();
                }
            });

        }

    }

    @Override
    public void showError(String error) {
        Log.e(TAG, "error" + error);
        ToastUitl.show(R.string.netError);
        // The error layout is shown only if no list was ever loaded. Otherwise the old list stays
        // visible, and only a toast reports the error.
        if (resultNotices == null) {
            mErrorLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            mErrorTextView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            mNoticeRecyclerView.setVisibility(View.GONE);
        }
        // The header is ended even when the old list is kept, so it does not keep spinning.
        mNoticeRecyclerView.refreshComplete();
    }

    /**
     * Uses the error container to hold the loading spinner, with the error text hidden.
     */
    private void showloading() {
        mErrorLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mErrorTextView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        mNoticeRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Leaves mLoadingLayout and mErrorTextView as they were. It relies on hiding mErrorLayout,
     * which contains them.
     */
    private void showEmpty() {
        mErrorLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mNoticeRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 执行下拉刷新
     */
    private void pullDown() {
        // myRefreshByHandl is called after 100 ms, and data is requested after 1000 ms. Both
        // delays count from the same moment, so the call to myRefreshByHandl always comes first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mNoticeRecyclerView.myRefreshByHandl();
            }
        }, 100);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresener.getData(getActivity());
            }
        }, 1000);
    }

}
