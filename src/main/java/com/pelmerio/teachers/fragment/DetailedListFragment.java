/*
 * Shows the message list in a pull-to-refresh XRecyclerView backed by the shared CourseMsgesList.
 * Messages arrive through toAddMsgData, which calls the adapter's packUpView and passes on to
 * onLoadMsgComplete. There, a pull result reloads the list and redraws it, while a single pushed
 * message is parsed and inserted at the head. Pull refresh and refreshByHanld both ask the
 * registered FechCourseCallBack to fetch. The empty view follows the shared list's size while tab
 * index 1 is selected.
 */
package com.pelmerio.teachers.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvishew.xlog.XLog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.CourseUtils;
import com.pelmerio.teachers.Utils.NetWorkUtils;
import com.pelmerio.teachers.Utils.ToastUitl;
import com.pelmerio.teachers.activity.MainActivity;
import com.pelmerio.teachers.adapter.MessageRecycleAdapter;
import com.pelmerio.teachers.model.Course;
import com.pelmerio.teachers.model.CourseMsgesList;
import com.pelmerio.teachers.presener.MessagePresener;
import com.pelmerio.teachers.presener.interfaces.IMessageView;

import java.util.ArrayList;

/**
 * 通知   界面
 */
public class DetailedListFragment extends BaseFragment<IMessageView, MessagePresener<IMessageView>> implements IMessageView, CourseUtils.MsgInserted {
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionBar_view)
    View actionBarView;
    @BindView(R.id.msg_recyle_view)
    XRecyclerView mMsgRecyleListView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * Created in createPresener and then shared with the adapter and with the list parameters in
     * initView.
     */
    MessagePresener mMessagePresener;
    MessageRecycleAdapter recAdapter;
    CourseMsgesList mCoursesList;
    private LinearLayoutManager mLayoutManager;
    /**
     * Counts load-more requests. It is never reset, so once the no-more state is reached it stays
     * for this instance.
     */
    private int times = 0;

    private FechCourseCallBack mCourseCallBack;
    private boolean isFirstLoad=true;

    @Override
    protected MessagePresener createPresener() {
        mMessagePresener = new MessagePresener(mBaseActivity);
        return mMessagePresener;
    }

    @Override
    void initData() {
        // Registers this fragment as the CourseUtils message listener.
        CourseUtils.getInstance().setMsgInsertedListener(this);
        mCoursesList = CourseMsgesList.getInstance();
    }
    /**
     * Empties the shared message list in place without notifying the adapter, so a redraw needs a
     * later notify.
     */
    public void clear(){
        if(mCoursesList!=null){
            mCoursesList.getMsgList().clear();
        }
    }
    @Override
    void initView() {
        actionbarTitle.setText(getContext().getString(R.string.tab_second_name));
        mLayoutManager = new LinearLayoutManager(getActivity());
        mCoursesList = CourseUtils.getInstance().queryMsgOfCourse(true);
        recAdapter = new MessageRecycleAdapter(getActivity(), mMessagePresener, mLayoutManager, mMsgRecyleListView);
        mMsgRecyleListView.setLayoutManager(mLayoutManager);
        mMessagePresener.setMessageRecycleAdapterParams(mMsgRecyleListView, mCoursesList);
        mMsgRecyleListView.setPullRefreshEnabled(true);
        mMsgRecyleListView.setLoadingMoreProgressStyle(7);
        mMsgRecyleListView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        mMsgRecyleListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                if (mCourseCallBack != null) {
                    mCourseCallBack.fechCourseCallBack(true);
                }
                // After 1.5 s the refresh indicator is closed whatever the fetch did. The offline
                // toast appears only when tab index 1 is selected, which also assumes the host
                // activity is MainActivity.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (getContext() != null && !NetWorkUtils.isNetWorkAvailable(getContext())) {
                            int currentFragment = ((MainActivity) getActivity()).getCurSelFragment();
                            Log.e("dev", "DetailedListFragment---currentFragment=" + currentFragment);
                            if (currentFragment == 1) {
                                ToastUitl.show(R.string.netError);
                            }
                        }
                        mMsgRecyleListView.refreshComplete();
                    }
                }, 1500);
            }

            @Override
            public void onLoadMore() {
                // Both footers are hidden so no loading row shows while the deferred query runs.
                mMsgRecyleListView.getFootView().setVisibility(View.GONE);
                mMsgRecyleListView.getDefaultFootView().setVisibility(View.GONE);
                // times is read before the increment below. The first and second requests finish
                // normally, and the third and every later one marks the list as having no more
                // items.
                if (times < 2) {
                    // A zero delay still defers the work to a later message-loop pass, after this
                    // callback returns.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            CourseUtils.getInstance().queryMsgOfCourse(false);
                            mMsgRecyleListView.loadMoreComplete();
                            recAdapter.notifyDataSetChanged();
                        }
                    }, 0);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            CourseUtils.getInstance().queryMsgOfCourse(false);
                            mMsgRecyleListView.setNoMore(true);
                            recAdapter.notifyDataSetChanged();
                        }
                    }, 0);
                }
                times++;
            }
        });
        ((SimpleItemAnimator) mMsgRecyleListView.getItemAnimator()).setSupportsChangeAnimations(false);
        mMsgRecyleListView.setAdapter(recAdapter);
    }


    /**
     * Defaults to tab index 1 when detached, so the new-message toast can still show without an
     * activity.
     */
    public void onLoadMsgComplete(Course course, boolean bPull) {
        int currentFragment = 1;
        if (getActivity() != null) {
            currentFragment = ((MainActivity) getActivity()).getCurSelFragment();
        }
        if (bPull) {
            mCoursesList = CourseUtils.getInstance().queryMsgOfCourse(true);
            // A pull that delivered no course skips the redraw, even though the list was reloaded.
            if (recAdapter != null && course != null) {
                recAdapter.notifyDataSetChanged();
            }
            // Only the else branch acts: the offline toast shows when a context exists and the
            // network is unavailable, whatever tab is selected.
            if (getContext() == null || NetWorkUtils.isNetWorkAvailable(getContext())) {
            } else {
                ToastUitl.show(R.string.netError);
            }
            XLog.d("onLoadMsgComplete fechFedback.");
        } else {
            addCourseToRecyView(course);
            // The new-message toast shows only when a course arrived and either tab index 1 is
            // current or no activity is attached.
            if (course != null && currentFragment == 1) {
                ToastUitl.show(R.string.toast_has_new_msg);
            }
        }
        // The empty view is updated only while tab index 1 is selected, and it follows the size of
        // the shared singleton list rather than mCoursesList.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            if (mainActivity.getCurSelFragment() == 1) {
                if (CourseMsgesList.getInstance().getMsgList().size() == 0) {
                    if (rl_empty != null) {
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (rl_empty != null) {
                        rl_empty.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isFirstLoad=false;
    }

    /**
     * Drives a refresh from code. It syncs the empty view, requests a fetch, then starts the
     * header refresh, scrolling to the top first when the first item is not fully visible,
     * including when no item is fully visible.
     */
    public void refreshByHanld() {
        if (CourseMsgesList.getInstance().getMsgList().size() == 0) {
            if (rl_empty != null) {
                rl_empty.setVisibility(View.VISIBLE);
            }
        } else {
            if (rl_empty != null) {
                rl_empty.setVisibility(View.GONE);
            }
        }
        if (mCourseCallBack != null) {
            mCourseCallBack.fechCourseCallBack(true);
        }
        if (mMsgRecyleListView == null) {
            return;
        }
        if (mMsgRecyleListView == null) {
            return;
        }
        int firstVisible = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstVisible == 0) {
            mMsgRecyleListView.myRefreshByHandl();
        } else {
            mMsgRecyleListView.smoothScrollToPosition(0);
            // The 500 ms delay gives the smooth scroll time to reach the top before the header
            // refresh starts.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mMsgRecyleListView.myRefreshByHandl();
                }
            }, 500);

        }
    }

    @Override
    View getCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message, container, false);
        return v;
    }

    @Override
    public void showFootOrN(boolean show) {

    }

    @Override
    public void toAddMsgData(Course course, boolean bPull) {
        XLog.d("toAddMsgData ...course=" + course + "....bPull=" + bPull);
        // packUpView gets true only for a pull that delivered a course; every other case passes
        // false. This needs the recAdapter created in initView.
        if (bPull) {
            if (course != null) {
                recAdapter.packUpView(true);
            } else {
                recAdapter.packUpView(false);
            }
        } else {
            recAdapter.packUpView(false);
        }
        onLoadMsgComplete(course, bPull);
    }


    /**
     * Turns one course into a list with parseCourse. When that list is non-empty, it pushes the
     * list onto the head of the shared message list and announces an insert at position 0.
     */
    private void addCourseToRecyView(Course course) {
        if (course == null) {
            XLog.d("courseCallBack o is null!");
        } else {
            ArrayList<Course> mList = CourseUtils.getInstance().parseCourse(course);
            if (recAdapter != null && mList.size() > 0)
                recAdapter.setViewType(0);
            if (mCoursesList == null) {
                mCoursesList = CourseMsgesList.getInstance();
                XLog.d("toAddMsgData mCoursesList is null ，getInstance");
            }
            if (mList != null && mList.size() > 0) {
                // The whole parsed list becomes one entry, which matches the single-row
                // notifyItemInserted(0) below.
                mCoursesList.getMsgList().addFirst(mList);
                Log.e("dev", "add new message mList.size=" + mList.size());
                if (getActivity() != null) {
                    // The adapter notification is posted to the UI thread, so it runs there
                    // whichever thread delivered the message; it is skipped while detached.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (recAdapter != null) {
                                Log.e("dev", "add new message");
                                recAdapter.notifyItemInserted(0);
                            }
                        }
                    });
                }

            } else {
                XLog.d("toAddMsgData mList is  " + (mList == null ? "null" : "empty"));
            }
        }
    }

    /**
     * Passing null stops refreshes from requesting fetches; both call sites check for null.
     */
    public void setCallBack(FechCourseCallBack courseCallBack) {
        mCourseCallBack = courseCallBack;
    }

    /**
     * Implemented by the host to start a fetch; both callers in this fragment pass true.
     */
    public interface FechCourseCallBack {
        void fechCourseCallBack(Boolean refresh);
    }
}
