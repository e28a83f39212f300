/*
 * Shows a course schedule as a month calendar above a pull-to-refresh list of one day's courses,
 * with loading, empty, error and "updated" indicators. initView sets up the views and starts the
 * first load; every load goes through fetch or fetchChangeMonth to the presenter, which answers
 * through the ICourseView callbacks (showResult, showResult1, showError, showError1,
 * onCalendarDataUpdate and others). onCalendarDataUpdate keeps the latest CourseList1 and starts
 * two AsyncTasks: one marks the days that have courses on the calendar, the other builds the list
 * for the displayed page's day. A 30-minute CountDownTimer repeats the refresh, and a 3-second
 * timer hides the status text after an update. Flags set in onPause, onStop and clickCallBack
 * decide whether the next onResume refreshes.
 */
package com.pelmerio.teachers.fragment;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.custom.calendarview.Calendar;
import com.custom.calendarview.CalendarLayout;
import com.custom.calendarview.CalendarView;
import com.custom.calendarview.group.GroupItemDecoration;
import com.elvishew.xlog.XLog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.TimeUtils;
import com.pelmerio.teachers.Utils.ToastUitl;
import com.pelmerio.teachers.activity.MainActivity;
import com.pelmerio.teachers.activity.ZJApplication;
import com.pelmerio.teachers.adapter.SchedulesAdapter;
import com.pelmerio.teachers.adapter.SchedulesAdapter.SchedulesInfos;
import com.pelmerio.teachers.model.Course;
import com.pelmerio.teachers.model.CourseList;
import com.pelmerio.teachers.model.CourseList1;
import com.pelmerio.teachers.model.Schedules;
import com.pelmerio.teachers.presener.CoursePresener;
import com.pelmerio.teachers.presener.interfaces.ICourseView;
import com.pelmerio.teachers.retrofit.RequestFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFragment
        extends BaseFragment<ICourseView, CoursePresener<ICourseView>>
        implements ICourseView,
        CalendarView.OnDateSelectedListener,
        CalendarView.OnMonthChangeListener,
        XRecyclerView.LoadingListener,
        CalendarLayout.CalendarChangeStatus,
        SchedulesAdapter.ClickCallBack {
    /**
     * Calendar framework
     */
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView mTextMonthDay;//month,year
    @BindView(R.id.fragment_main_show_detail)
    ImageButton mShowDetail;
    @BindView(R.id.tv_empty_class)
    TextView mTvEmptyClass;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.tv_error_class)
    TextView mTvErrorClass;
    @BindView(R.id.igv_loading)
    ImageView mIgvLoading;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.igv_update_loading)
    ImageView igv_update_loading;

    private SchedulesAdapter schedulesAdapter;
    private CountDownTimer mTimer;
    /**
     * Schedule count from the last showResult; an automatic refresh that returns more than this
     * shows a new-course toast, for example 5 stored and 7 received.
     */
    private int mCount;
    /**
     * Last month result from showResult or showResult1; onDateSelected filters it again when the
     * user taps another day.
     */
    private CourseList mCourseList;
    /**
     * Last calendar data from onCalendarDataUpdate, reused by onDateSelected to rebuild the day
     * list without a new request.
     */
    private CourseList1 courseList1;

    /**
     * Hides the update status text three seconds after it is shown; it is cancelled while a new
     * update spinner is showing.
     */
    private CountDownTimer mUpdateTimer;
    /**
     * True only after the 30-minute timer has fired and until the next resetTimer; it decides
     * whether showResult may show the new-course toast.
     */
    private boolean mAutoRefresh = false;

    /**
     * Makes onMonthChange ignore the first callback it receives, so only later page changes fetch;
     * the first load comes from initView.
     */
    private boolean isFirst = true;

    /**
     * Together with onPause, onStop and isClicked, decides whether onResume refreshes. A plain
     * pause and resume does not refresh, because onResume sees true and clears it. Pause, then
     * stop, then resume does refresh, because onStop sets it back to false. If clickCallBack ran
     * before the stop, it stays true and that resume skips the refresh.
     */
    private boolean isFirstResume = true;


    private CourseCallBack mCourseCallBack;

    /**
     * Set by the adapter's click callback and cleared in every onStop, so it only affects the stop
     * that follows the click.
     */
    private boolean isClicked = false;
    GroupItemDecoration<String, Course> groupItemDecoration;


    @Override
    protected CoursePresener<ICourseView> createPresener() {
        return new CoursePresener<>();
    }

    @Override
    void initData() {

    }

    @Override
    View getCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    void initView() {
        mCalendarView.getCurYear();
        mCalendarView.getCurMonth();
        mCalendarView.setWeekStarWithMon();
        mCalendarView.setSelectSingleMode();
        // The title starts from the selected date; later it follows the displayed page through
        // onMonthChange, isCalendarExpand and onDateSelected.
        setCalendarTitle(mCalendarView.getSelectedCalendar(), false);
        //calendar listener
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        groupItemDecoration = new GroupItemDecoration<>(mBaseActivity);
        mRecyclerView.addItemDecoration(new GroupItemDecoration(mBaseActivity));
        // Pull-to-refresh reaches onRefresh; loading more is off, so onLoadMore is not expected to
        // do anything.
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(false);
        View header = LayoutInflater.from(mBaseActivity)
                .inflate(R.layout.header_course_layout, (ViewGroup) mBaseActivity.findViewById
                        (android.R.id.content), false);
        mRecyclerView.addHeaderView(header);
        mRecyclerView.setLoadingListener(this);
        schedulesAdapter = new SchedulesAdapter();
        schedulesAdapter.setCallback(this);
        // The adapter gets an empty SchedulesInfos so the list has data to show before the first
        // load returns.
        schedulesAdapter.setData(new SchedulesAdapter.SchedulesInfos());
        mRecyclerView.setAdapter(schedulesAdapter);
        mRecyclerView.addItemDecoration(new SchedulesAdapter.MyItemDecoration(requireContext()));
        // Expand and collapse events come back through isCalendarExpand, which redraws the title.
        mCalendarLayout.setCalendarOnChange(this);
        // The first load shows the full-screen loading view, not the small update spinner.
        refreshCourse(true, false);

    }

    @Override
    public void onResume() {

        // Only a resume that follows a stop without a list click triggers a quiet refresh with the
        // update spinner.
        if (!isFirstResume) {
            refreshCourse(false, true);
        }
        isFirstResume = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting this here means a pause that is not followed by a stop leads to a resume that
        // does not refresh.
        isFirstResume = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // A stop caused by a list click leaves the flag true, so returning from that screen does
        // not reload.
        if (!isClicked) {
            isFirstResume = false;
        }
        isClicked = false;
    }

    public void refreshCourse(boolean isShowLoading, boolean isShowUpdate) {
        // The views are checked for null so that this public method does nothing to the views when
        // they are not bound; without the calendar view, no request is sent either.
        if (mTvEmptyClass != null && mTvErrorClass != null) {
            mTvEmptyClass.setVisibility(View.GONE);
            mTvErrorClass.setVisibility(View.GONE);
            if (isShowUpdate) {
                setUpdate(true, false);
            }
        }
        if (mCalendarView != null) {
            int curYear = mCalendarView.getSelectedCalendar().getYear();
            int curMonth = mCalendarView.getSelectedCalendar().getMonth();
            // Every refresh cancels the 30-minute timer and starts a new one, so the automatic
            // reload always comes 30 minutes after the latest refresh of any kind; this also
            // clears mAutoRefresh.
            resetTimer();
            retryRefreshTimer();
            fetch(curYear, curMonth, isShowLoading, isShowUpdate);
        }
    }

    /**
     * Same steps as refreshCourse without the null checks; it is only reached from the recycler's
     * pull-to-refresh callback, when the views are bound.
     */
    private void pullRefreshCourse(boolean isShowLoading, boolean isShowUpdate) {
        mTvEmptyClass.setVisibility(View.GONE);
        mTvErrorClass.setVisibility(View.GONE);
        int curYear = mCalendarView.getSelectedCalendar().getYear();
        int curMonth = mCalendarView.getSelectedCalendar().getMonth();
        resetTimer();
        retryRefreshTimer();
        fetch(curYear, curMonth, isShowLoading, isShowUpdate);
    }


    /**
     * Requests the month of the selected date, not of the displayed page; the two flags choose
     * between the full loading view and the update spinner.
     */
    private void fetch(int curYear, int curMonth, boolean isShowLoading, boolean isShowUpdate) {
        mPresener.fetch(RequestFactory.createRequest(RequestFactory.REQUEST_MAIN, curYear, curMonth), isShowLoading, isShowUpdate);
    }

    /**
     * Page changes always show the update spinner first; the presenter answers through showResult1
     * or showError1.
     */
    private void fetchChangeMonth(int curYear, int curMonth, boolean isShowLoading) {
        setUpdate(true, false);
        mPresener.fetchChangeMonth(RequestFactory.createRequest(RequestFactory.REQUEST_MAIN, curYear, curMonth), isShowLoading);
    }

    /**
     * One method drives both status states. Loading hides the text, shows the animated spinner and
     * cancels any pending hide timer. Done sets success or failure text, shows it and starts or
     * restarts the 3-second timer that hides it again, then hides the spinner.
     */
    private void setUpdate(boolean isLoading, boolean isSuccess) {
        if (isLoading) {
            mTvUpdate.setVisibility(View.GONE);
            igv_update_loading.setVisibility(View.VISIBLE);
            if (mUpdateTimer != null) {
                mUpdateTimer.cancel();
                mUpdateTimer = null;
            }
            Glide.with(this).load(R.drawable.loading).into(igv_update_loading);
        } else {
            if (isSuccess) {
                mTvUpdate.setText(getString(R.string.course_schedule_update));
            } else {
                mTvUpdate.setText(getString(R.string.course_schedule_update_failed));
            }
            mTvUpdate.setVisibility(View.VISIBLE);
            // The timer is created once and reused; when it already exists, calling start again
            // starts the three seconds over.
            if (mUpdateTimer == null) {
                mUpdateTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // The view may be unbound by the time the timer finishes, so it is checked
                        // before it is hidden.
                        if (mTvUpdate != null && mTvUpdate.getVisibility() == View.VISIBLE) {
                            mTvUpdate.setVisibility(View.GONE);
                        }
                    }
                };
                if (mUpdateTimer != null) {
                    mUpdateTimer.start();
                }
            } else {
                mUpdateTimer.start();
            }
            igv_update_loading.setVisibility(View.GONE);

        }
    }

    /**
     * Returns the display name of a month.
     *
     * @param nMonth month （eg: 1~12）
     * @return month name
     */
    private String getMonthEng(int nMonth) {
        // An out-of-range month gives an empty name and a log entry instead of an array index
        // error; month 3 reads entry 2 of the string array.
        String sMonth = "";
        if (nMonth < 1 || nMonth > 12) {
            sMonth = "";
            XLog.e("Month is out of range: month=" + nMonth);
        } else {
            sMonth = getContext().getResources().getStringArray(R.array.month_string_array)[nMonth - 1];
        }
        return sMonth;
    }


    @OnClick({R.id.imageView_lst, R.id.imageView_next, R.id.fragment_main_show_detail, R.id.tv_error_class})
    public void onClick(View view) {
        // Navigation works from the displayed page (index calendar), not the selected date, so it
        // moves from what the user sees.
        Calendar selectedCalendar = mCalendarView.getIndexCalendar();
        int year = selectedCalendar.getYear();
        int month = selectedCalendar.getMonth();
        int curMonth = mCalendarView.getCurMonth();
        XLog.d("month:" + month + " curMonth:" + curMonth);
        switch (view.getId()) {
            case R.id.imageView_lst:
                // The true argument asks the calendar whether the previous month is in range;
                // nothing happens if it is not.
                boolean isRange = mCalendarView.isRange(year, month, true);
                if (isRange) {
                    // When expanded, the calendar pages by month itself; when collapsed to a week,
                    // it jumps to day 1 of the previous month, so month 1 of year Y goes to month
                    // 12 of Y minus 1.
                    if (mCalendarLayout.isExpand()) {
                        mCalendarView.scrollToPre();
                    } else {
                        if (month == 1) {
                            mCalendarView.scrollToCalendar(year - 1, 12, 1);
                        } else {
                            mCalendarView.scrollToCalendar(year, month - 1, 1);
                        }
                    }
                }
                break;
            case R.id.imageView_next:
                boolean range = mCalendarView.isRange(year, month, false);
                if (range) {
                    if (mCalendarLayout.isExpand()) {
                        mCalendarView.scrollToNext();
                    } else {
                        // Mirrors the previous-month case: month 12 of year Y goes to month 1 of Y
                        // plus 1; otherwise it goes to day 1 of the next month.
                        if (month == 12) {
                            mCalendarView.scrollToCalendar(year + 1, 1, 1);
                        } else {
                            mCalendarView.scrollToCalendar(year, month + 1, 1);
                        }
                    }
                }
                break;
            case R.id.fragment_main_show_detail:
                showDetail();
                break;

            // Tapping the error text retries with the full loading view.
            case R.id.tv_error_class:
                refreshCourse(true, false);
                break;
        }
    }

    /**
     * Builds a new dialog on each tap; button2 closes it, and the transparent window background
     * lets the layout's own background show through.
     */
    private void showDetail() {
        Dialog dialog = new Dialog(requireContext());
        View v = LayoutInflater.from(requireContext()).inflate(R.layout.activity_show_detail, null);
        v.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        dialog.setOwnerActivity(requireActivity());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }

    @Override
    public void showResult1(Object result) {
        XLog.d("change month update course success");
        CourseList courseList = (CourseList) result;
        ArrayList<Course> schedules = null;
        if (courseList != null) {
            schedules = courseList.getSchedules();
            mCourseList = courseList;

        }
        setUpdate(false, true);
        if (schedules != null && schedules.size() >= 0) {
            Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
            ((CoursePresener) mPresener).getChooseData(schedules, selectedCalendar, !isCurrentMonth());
        }
    }

    @Override
    public void showResult(Object result) {
        // Ends the pull-to-refresh animation whatever the result holds.
        mRecyclerView.refreshComplete();
        mTvErrorClass.setVisibility(View.GONE);
        if (result != null) {
            CourseList courseList = (CourseList) result;
            mCourseList = courseList;
            ArrayList<Course> schedules = null;
            if (courseList != null) {
                schedules = courseList.getSchedules();
                // The count is compared before it is overwritten, and the toast only appears for
                // the first result after the 30-minute timer fired.
                if (mAutoRefresh && schedules.size() > mCount) {
                    ToastUitl.show(getString(R.string.has_new_course));
                }
                mCount = schedules.size();
            }
            if (schedules != null && schedules.size() >= 0) {
                Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
                ((CoursePresener) mPresener).getChooseData(schedules, selectedCalendar,false);
            } else {
                // A result without a schedule list shows the empty text instead of filtering.
                mTvEmptyClass.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts a 30-minute countdown only if none is running; when it finishes it refreshes quietly.
     * refreshCourse calls resetTimer first, which clears mAutoRefresh, and the flag is set to true
     * afterwards, so the result of that refresh can show the new-course toast.
     */
    private void retryRefreshTimer() {
        if (mTimer == null) {
            mTimer = new CountDownTimer(30 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    refreshCourse(false, true);
                    mAutoRefresh = true;
                }
            };
            mTimer.start();
        }

    }

    /**
     * Clears mAutoRefresh only when a timer existed; with no timer the flag is left unchanged.
     */
    private void resetTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mAutoRefresh = false;
        }
    }

    @Override
    public void showError(Object error) {
        mTvEmptyClass.setVisibility(View.GONE);
        mTvErrorClass.setVisibility(View.VISIBLE);
        mRecyclerView.refreshComplete();
        mCalendarView.clearSchemeDate();
        schedulesAdapter.setData(new SchedulesAdapter.SchedulesInfos());
        if (isCurrentMonth()) {
            int currentItem = ((MainActivity) getActivity()).getCurSelFragment();
            if (currentItem == 0) {
                ToastUitl.show(R.string.netError);
            }
        }
        // Listeners registered through setCallBack receive null when a load fails.
        updateMsg(null);
    }

    @Override
    public void showError1(Object error) {
        setUpdate(false, false);
        mCalendarView.clearSchemeDate();
        if (isCurrentMonth()) {
            mTvEmptyClass.setVisibility(View.GONE);
            mTvErrorClass.setVisibility(View.VISIBLE);
            schedulesAdapter.setData(new SchedulesAdapter.SchedulesInfos());
            int currentItem = ((MainActivity) getActivity()).getCurSelFragment();
            if (currentItem == 0) {
                ToastUitl.show(R.string.netError);
            }
        }
        updateMsg(null);
    }

    /**
     * Means the displayed page holds the selected date, not that it is today's month; only year
     * and month are compared.
     */
    private boolean isCurrentMonth() {
        Calendar indexCalendar = mCalendarView.getIndexCalendar();
        Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
        return selectedCalendar.getYear() == indexCalendar.getYear() &&
                indexCalendar.getMonth() == selectedCalendar.getMonth();
    }

    @Override
    public void showLoading() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.loading).into(mIgvLoading);
        }
    }

    @Override
    public void hideLoading() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        if (isClick) {
            setCalendarTitle(calendar, mCalendarLayout.isExpand());
            mTvEmptyClass.setVisibility(View.GONE);
            mTvErrorClass.setVisibility(View.GONE);
            if (mCourseList != null) {
                ArrayList<Course> schedules = mCourseList.getSchedules();
                // Unlike showResult, this filter only runs when the stored month has at least one
                // schedule.
                if (schedules != null && schedules.size() > 0) {
                    Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
                    ((CoursePresener) mPresener).getChooseData(schedules, selectedCalendar,false);
                }
            }
            // The day list is rebuilt from the last courseList1 kept by onCalendarDataUpdate. It
            // is filtered to the index calendar's day. Before a first load, there is none.
            if (courseList1 != null) {
                new UpdateSchedulesAdapter(schedulesAdapter, mCalendarView.getIndexCalendar(), mTvEmptyClass, mTvErrorClass).execute(courseList1);
            }

        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        if (!isFirst) {
            Calendar calendar = new Calendar();
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(1);
            setCalendarTitle(calendar, mCalendarLayout.isExpand());
            fetchChangeMonth(year, month, false);
        }
        isFirst = false;
    }


    @Override
    public void updateSchemeDate(Object map) {
        mCalendarView.setSchemeDate((Map<String, Calendar>) map);
    }

    @Override
    public void updateChooseDate(Object currentCourseList) {
        CourseList courseList = (CourseList) currentCourseList;
        if (courseList.getSchedules().size() <= 0) {
            mTvEmptyClass.setVisibility(View.VISIBLE);
        } else {
            mTvEmptyClass.setVisibility(View.GONE);
        }
        if (mTvErrorClass.getVisibility() == View.VISIBLE) {
            mTvErrorClass.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateMsg(Object o) {
        if (mCourseCallBack != null) {
            mCourseCallBack.courseCallBack(o);
        }
    }

    @Override
    public void showUpdate(boolean isSuccess) {
        setUpdate(false, isSuccess);
    }

    @Override
    public void onCalendarDataUpdate(Object o) {
        courseList1 = (CourseList1) o;
        new UpdateCalendarScheme(mCalendarView).execute(courseList1);
        new UpdateSchedulesAdapter(schedulesAdapter, mCalendarView.getIndexCalendar(), mTvEmptyClass, mTvErrorClass).execute(courseList1);
    }

    private Calendar setSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the 30-minute timer so it does not trigger a refresh after the fragment is
        // destroyed.
        resetTimer();
    }

    @Override
    public void onRefresh() {
        pullRefreshCourse(false, true);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void isCalendarExpand(boolean isExpand) {
        Calendar calendar = mCalendarView.getIndexCalendar();
        setCalendarTitle(calendar, isExpand);
    }

    private void setCalendarTitle(Calendar calendar, boolean isExpand) {
        // The title is the month's name and the year, for example the name for month 3 followed by
        // the year.
        mTextMonthDay.setText(getMonthEng(calendar.getMonth()) + " " + calendar.getYear());
    }

    @Override
    public void clickCallBack() {
        isClicked = true;
    }

    /**
     * Only one listener is held, and a new call replaces the previous one.
     */
    public void setCallBack(CourseCallBack courseCallBack) {
        this.mCourseCallBack = courseCallBack;
    }

    /**
     * Builds the day marks for the calendar from CourseList1 on a background thread. The view is
     * held weakly, so the task neither keeps it alive nor touches it once it is gone. The map is
     * keyed by the toString of a year, month and day Calendar, so several schedules on the same
     * day produce one mark.
     */
    private static class UpdateCalendarScheme extends AsyncTask<CourseList1, Void, Map<String, Calendar>> {

        private WeakReference<CalendarView> calendarViewRef;

        UpdateCalendarScheme(CalendarView calendarView) {
            this.calendarViewRef = new WeakReference<>(calendarView);
        }

        @Override
        protected Map<String, Calendar> doInBackground(CourseList1... courseList1s) {
            CalendarView calendarView = calendarViewRef.get();
            // If the view is gone already, the task returns null, and onPostExecute does nothing.
            if (calendarView == null) {
                return null;
            }
            CourseList1 courseList1 = courseList1s[0];
            Map<String, Calendar> monthSchedules = new HashMap<>();
            List<Schedules> schedules = courseList1.getSchedules();
            for (Schedules schedule : schedules) {
                String startDateTime = schedule.getStart_datetime();
                java.util.Calendar calendar = TimeUtils.getAppCalendar(ZJApplication.getContext(), startDateTime);
                // java.util.Calendar counts months from 0, so 1 is added to match the 1 to 12
                // months of the calendar view's Calendar.
                String key = setSchemeCalendar(calendar.get(java.util.Calendar.YEAR),
                        calendar.get(java.util.Calendar.MONTH) + 1,
                        calendar.get(java.util.Calendar.DAY_OF_MONTH)).toString();
                Calendar val = setSchemeCalendar(calendar.get(java.util.Calendar.YEAR),
                        calendar.get(java.util.Calendar.MONTH) + 1,
                        calendar.get(java.util.Calendar.DAY_OF_MONTH));
                monthSchedules.put(key, val);
            }
            return monthSchedules;
        }

        private Calendar setSchemeCalendar(int year, int month, int day) {
            Calendar calendar = new Calendar();
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(day);
            return calendar;
        }

        @Override
        protected void onPostExecute(Map<String, Calendar> resultHolder) {
            super.onPostExecute(resultHolder);
            CalendarView calendarView = calendarViewRef.get();
            if (resultHolder == null || calendarView == null) {
                return;
            }
            calendarView.setSchemeDate(resultHolder);
        }
    }

    /**
     * Builds the list for one day on a background thread. Only schedules whose start falls on the
     * given day (year, month and day) are kept. They are grouped by status and put into
     * calendarDatas in this order: in session, occupied, processing, then still available.
     * Statuses other than these are not shown. The adapter is held strongly, and the two text
     * views weakly.
     */
    private static class UpdateSchedulesAdapter extends AsyncTask<CourseList1, Void, SchedulesAdapter.SchedulesInfos> {
        private SchedulesAdapter adapter;
        private Calendar today;
        private WeakReference<TextView> emptyViewRef;
        private WeakReference<TextView> errorViewRef;

        private UpdateSchedulesAdapter(SchedulesAdapter adapter, Calendar today, TextView emptyView, TextView errorView) {
            this.adapter = adapter;
            this.today = today;
            this.emptyViewRef = new WeakReference<>(emptyView);
            this.errorViewRef = new WeakReference<>(errorView);
        }

        @Override
        protected SchedulesAdapter.SchedulesInfos doInBackground(CourseList1... schedules) {
            CourseList1 courseList1 = schedules[0];
            SchedulesAdapter.SchedulesInfos schedulesInfos = new SchedulesAdapter.SchedulesInfos();
            List<Schedules> schedulesList = courseList1.getSchedules();
            for (Schedules s : schedulesList) {
                String startTime = s.getStart_datetime();
                java.util.Calendar calendar = TimeUtils.getAppCalendar(ZJApplication.getContext(), startTime);
                boolean isCurrentYear = calendar.get(java.util.Calendar.YEAR) == today.getYear();
                boolean isCurrentMonth = calendar.get(java.util.Calendar.MONTH) + 1 == today.getMonth();
                boolean isCurrentDay = calendar.get(java.util.Calendar.DAY_OF_MONTH) == today.getDay();
                if (isCurrentYear && isCurrentMonth && isCurrentDay) {
                    // group the day's schedules by status: 0 in session, 1 occupied, 2 processing
                    int calendersStatus = s.getCalendars_status();
                    if (calendersStatus == SchedulesInfos.KEY_CLASS_IN_SESSION) {
                        // Each group's list is created when it is first needed and put back into
                        // temp, so later schedules with the same status add to the same list.
                        List<Schedules> classInSessions = schedulesInfos.temp.get(SchedulesInfos.KEY_CLASS_IN_SESSION);
                        if (classInSessions == null) {
                            classInSessions = new ArrayList<>();
                        }
                        classInSessions.add(s);
                        schedulesInfos.temp.put(SchedulesInfos.KEY_CLASS_IN_SESSION, classInSessions);
                    } else if (calendersStatus == SchedulesInfos.KEY_CLASS_OCCUPIED) {
                        List<Schedules> occupied = schedulesInfos.temp.get(SchedulesInfos.KEY_CLASS_OCCUPIED);
                        if (occupied == null) {
                            occupied = new ArrayList<>();
                        }
                        occupied.add(s);
                        schedulesInfos.temp.put(SchedulesInfos.KEY_CLASS_OCCUPIED, occupied);
                    } else if (calendersStatus == SchedulesInfos.KEY_PROCESSING) {
                        List<Schedules> processing = schedulesInfos.temp.get(SchedulesInfos.KEY_PROCESSING);
                        if (processing == null) {
                            processing = new ArrayList<>();
                        }
                        processing.add(s);
                        schedulesInfos.temp.put(SchedulesInfos.KEY_PROCESSING, processing);
                    }
                }
            }
            // The groups are joined in a fixed order, so status order comes first and start order
            // only holds within a group.
            List<Schedules> classInsession = schedulesInfos.temp.get(SchedulesInfos.KEY_CLASS_IN_SESSION);
            if (classInsession != null && !classInsession.isEmpty()) {
                schedulesInfos.calendarDatas.addAll(classInsession);
            }
            List<Schedules> classOccupied = schedulesInfos.temp.get(SchedulesInfos.KEY_CLASS_OCCUPIED);
            if (classOccupied != null && !classOccupied.isEmpty()) {
                schedulesInfos.calendarDatas.addAll(classOccupied);
            }
            List<Schedules> processing = schedulesInfos.temp.get(SchedulesInfos.KEY_PROCESSING);
            if (processing != null) {
                schedulesInfos.calendarDatas.addAll(processing);
            }
            List<Schedules> available = schedulesInfos.temp.get(SchedulesInfos.KEY_STILL_AVAILABLE);
            if (available != null) {
                schedulesInfos.calendarDatas.addAll(available);
            }
            return schedulesInfos;
        }

        @Override
        protected void onPostExecute(SchedulesAdapter.SchedulesInfos schedulesInfos) {
            super.onPostExecute(schedulesInfos);
            // An empty day shows the empty text and hides the error text, but only if both views
            // are still alive; the adapter gets the result either way, so the list is cleared.
            if (schedulesInfos.calendarDatas.isEmpty()) {
                View emptyView = emptyViewRef.get();
                View errorView = errorViewRef.get();
                if (emptyView != null && errorView != null) {
                    errorView.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            adapter.setData(schedulesInfos);
        }
    }

    /**
     * Receives what the presenter passes through updateMsg, and null after either load failure.
     */
    public interface CourseCallBack {
        void courseCallBack(Object data);
    }
}
