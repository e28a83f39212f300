/*
 * Presenter for course-schedule screens. For the list path it first asks CourseModelImpl for
 * schedules, then requests calendar data, and only after both finish does it update the view held
 * in mViewRef. isChangeMonth selects the showResult1/showError1 pair and shows no loading
 * indicator. Otherwise the loading indicator is hidden, showResult/showError is used, and
 * showUpdate can be signalled through ICourseView. getChooseData runs a background task on one
 * shared single-thread executor. The task picks out the courses of a selected day, merges upcoming
 * status-1 courses that are not yet stored into one "|||"-joined Course record saved through
 * CourseUtils, and collects the dates to mark.
 */
package com.pelmerio.teachers.presener;

import android.os.AsyncTask;

import com.custom.calendarview.Calendar;
import com.custom.calendarview.TimezoneUtil;
import com.elvishew.xlog.XLog;
import com.pelmerio.teachers.Utils.CourseUtils;
import com.pelmerio.teachers.Utils.TimeUtils;
import com.pelmerio.teachers.activity.ZJApplication;
import com.pelmerio.teachers.model.Course;
import com.pelmerio.teachers.model.CourseList;
import com.pelmerio.teachers.model.CourseList1;
import com.pelmerio.teachers.presener.interfaces.ICourseView;
import com.pelmerio.teachers.presener.interfaces.IVideoModel;
import com.pelmerio.teachers.presener.interfaces.IVideoView;
import com.pelmerio.teachers.retrofit.RequestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CoursePresener<V extends IVideoView> extends BasePresener<V> {
    private CourseModelImpl courseModelImpl = new CourseModelImpl();
    /**
     * Static, so every presenter instance shares one worker thread. ChooseAsyncTask runs therefore
     * execute one at a time in the order submitted, and their CourseUtils checks and inserts never
     * interleave with each other.
     */
    private static final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * List path with caller-chosen flags. isChangeMonth is false, so the result goes to showResult
     * and the loading and update flags apply.
     */
    public void fetch(RequestBean requestBean, boolean isShowLoading, boolean isShowUpdate) {
        loadData(false, false, requestBean, isShowLoading, isShowUpdate);
    }

    /**
     * Month change: isChangeMonth is true, so no loading indicator is shown, results go to
     * showResult1/showError1, and the update flag is forced off.
     */
    public void fetchChangeMonth(RequestBean requestBean, boolean isShowLoading) {
        loadData(true, false, requestBean, isShowLoading, false);
    }

    /**
     * Detail path: the loading indicator is always shown, and loadDetail makes a single request
     * with no calendars follow-up.
     */
    public void fetchDetail(RequestBean requestBean) {
        loadDetail(false, true, requestBean, true, false);
    }

    public void getCalendarsData(boolean isChangeMonth, boolean isShowUpdate, boolean isShowLoading) {

    }

    /**
     * One request only. If mViewRef itself is null, nothing is requested and no view method runs.
     */
    private void loadDetail(final boolean isChangeMonth, final boolean isDetail, RequestBean requestBean, boolean isShowLoading, boolean isShowUpdate) {
        if (mViewRef != null) {
            // Loading is shown only when isChangeMonth is false. That matches the callbacks, which
            // call hideLoading only in the branches where isChangeMonth is false.
            if (isShowLoading && !isChangeMonth) {
                if (mViewRef.get() != null)
                    mViewRef.get().showLoading();
            }

            // The listener is raw, so the result arrives as a plain Object, which is a
            // CourseDetail, a CourseList or null, and it is handed to the view without a cast.
            courseModelImpl.loadData(new IVideoModel.onLoadListener() {

                @Override
                public void onResponse(Object o) {

                    // The view can be gone by the time the response arrives, so get() is checked
                    // again in every callback before it is used.
                    if (mViewRef.get() != null) {
                        if (isChangeMonth) {
                            mViewRef.get().showResult1(o);
                        } else {
                            // When isShowUpdate is true, the view must implement ICourseView, or
                            // this cast throws ClassCastException.
                            if (isShowUpdate) {
                                ((ICourseView) mViewRef.get()).showUpdate(true);
                            }
                            mViewRef.get().hideLoading();
                            mViewRef.get().showResult(o);
                        }

                    }

                }

                @Override
                public void onFailure(Object data, Throwable throwable) {
                    if (mViewRef.get() != null) {
                        if (isChangeMonth)
                            mViewRef.get().showError1(throwable);
                        else {
                            if (isShowUpdate) {
                                ((ICourseView) mViewRef.get()).showUpdate(false);
                            }
                            mViewRef.get().hideLoading();
                            mViewRef.get().showError(throwable);
                        }
                    }
                }
            }, requestBean, isDetail);
        }

    }

    /**
     * Two requests run in sequence: first the schedules, then the calendars with the same
     * requestBean. The view sees nothing until the second request finishes. If the calendars
     * request fails, the error path runs and the schedule result o is not shown.
     */
    private void loadData(final boolean isChangeMonth, final boolean isDetail, final RequestBean requestBean, boolean isShowLoading, final boolean isShowUpdate) {
        if (mViewRef != null) {
            if (isShowLoading && !isChangeMonth) {
                if (mViewRef.get() != null)
                    mViewRef.get().showLoading();
            }

            courseModelImpl.loadData(new IVideoModel.onLoadListener() {

                @Override
                public void onResponse(Object o) {
                    // If the view is gone when the schedules arrive, the calendars request is
                    // never made.
                    if (mViewRef.get() != null) {
                        // 课程数据返回后再请求日历数据
                        courseModelImpl.loadCalendars(new IVideoModel.onLoadListener<CourseList1>() {

                            @Override
                            public void onResponse(CourseList1 courseList1) {
                                // The view is checked again because it can be released while the
                                // second request runs.
                                if (mViewRef.get() == null) {
                                    return;
                                }
                                // In both branches the schedule result o captured from the outer
                                // callback, which can be null, is shown first.
                                // onCalendarDataUpdate then receives the calendar data, so the
                                // view must implement ICourseView.
                                if (isChangeMonth) {
                                    mViewRef.get().showResult1(o);
                                } else {
                                    if (isShowUpdate) {
                                        ((ICourseView) mViewRef.get()).showUpdate(true);
                                    }
                                    mViewRef.get().hideLoading();
                                    mViewRef.get().showResult(o);
                                }

                                ((ICourseView) mViewRef.get()).onCalendarDataUpdate(courseList1);
                            }

                            @Override
                            public void onFailure(CourseList1 data, Throwable throwable) {
                                if (mViewRef.get() != null) {
                                    if (isChangeMonth)
                                        mViewRef.get().showError1(throwable);
                                    else {
                                        if (isShowUpdate) {
                                            ((ICourseView) mViewRef.get()).showUpdate(false);
                                        }
                                        mViewRef.get().hideLoading();
                                        mViewRef.get().showError(throwable);
                                    }
                                }
                            }

                        }, requestBean);

                    }

                }

                @Override
                public void onFailure(Object data, Throwable throwable) {
                    if (mViewRef.get() != null) {
                        if (isChangeMonth)
                            mViewRef.get().showError1(throwable);
                        else {
                            if (isShowUpdate) {
                                ((ICourseView) mViewRef.get()).showUpdate(false);
                            }
                            mViewRef.get().hideLoading();
                            mViewRef.get().showError(throwable);
                        }
                    }
                }
            }, requestBean, isDetail);
        }

    }

    public void adapteCalendarData() {
    }

    /**
     * Only year, month and day are set. Callers pass a 1-based month, adding 1 to
     * java.util.Calendar.MONTH.
     */
    private Calendar setSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * The varargs order must match the casts in doInBackground: the course list, the selected
     * Calendar, then the refresh flag as a Boolean.
     */
    public void getChooseData(ArrayList<Course> courseList, Calendar calendar, boolean isNeedRefresh) {

        new ChooseAsyncTask().executeOnExecutor(singleThreadExecutor, courseList, calendar, isNeedRefresh);

    }

    /**
     * The result has two shapes, told apart by length. With isNeedRefresh it is {date map, saved
     * course}; otherwise it is {date map, selected-day list, saved course}.
     */
    private class ChooseAsyncTask extends AsyncTask<Object, Integer, Object[]> {
        @Override
        protected Object[] doInBackground(Object... params) {

            // Keys are the string form of each marked Calendar, so courses whose days give the
            // same string share a single entry.
            Map<String, Calendar> map = new HashMap<>(); // 存放有日程的日期
            ArrayList<Course> courseList = (ArrayList<Course>) params[0];
            Calendar calendar = (Calendar) params[1];
            boolean isNeedRefresh = (boolean) params[2];
            CourseList currentCourseList = new CourseList();
            // Courses for the selected day are added to the list that getSchedules returns from
            // this fresh CourseList.
            ArrayList<Course> listSchedules = currentCourseList.getSchedules();
            Course course = null;

            // 以 "|||" 分隔拼接的多条课程信息
            StringBuilder sb_ids = new StringBuilder();
            StringBuilder sb_start_time = new StringBuilder();
            StringBuilder sb_end_time = new StringBuilder();
            StringBuilder sb_class_name = new StringBuilder();
            StringBuilder sb_meeting_id = new StringBuilder();
            StringBuilder sb_start_at_time = new StringBuilder();
            StringBuilder sb_end_at_time = new StringBuilder();
            // The current time is read once, so every course is compared with the same instant,
            // and that same instant is stored as the saved record's date.
            long currentTime = System.currentTimeMillis();
            XLog.d("--------currentTime--------" + currentTime);
            // MaxTime, the value TimeUtils.getHourTime returns for currentTime, is the upper bound
            // of the upcoming window below.
            long MaxTime = TimeUtils.getHourTime(currentTime);
            for (int i = 0; i < courseList.size(); i++) {
                Course tempDetail = courseList.get(i);
                String start_datetime = tempDetail.getStart_datetime();
                // Every date comparison below uses the fields of this app calendar derived from
                // the course's start_datetime.
                java.util.Calendar appCalendar = TimeUtils.getAppCalendar(ZJApplication.getContext(), start_datetime);

                XLog.d("去重----course_id=" + tempDetail.getCourse_id());

                XLog.e("calendar:" + appCalendar.get(java.util.Calendar.YEAR) + "-" + (appCalendar.get(java.util.Calendar.MONTH) + 1) + "-"
                        + appCalendar.get(java.util.Calendar.DAY_OF_MONTH));

                // The selected-day filter runs only when isNeedRefresh is false. Its month check
                // adds 1 because java.util.Calendar months start at 0: March is 2 there and 3 in
                // the custom Calendar.
                if (!isNeedRefresh) {
                    if ((appCalendar.get(java.util.Calendar.YEAR) == calendar.getYear()) &&
                            (appCalendar.get(java.util.Calendar.MONTH) + 1) == calendar.getMonth() &&
                            (appCalendar.get(java.util.Calendar.DAY_OF_MONTH) == calendar.getDay())) {
                        // 选中日期的日程
                        listSchedules.add(tempDetail);
                    }
                }

                // 过滤出状态为1的课程
                if (tempDetail.getStatus() == 1) {
                    // 过滤出 当前时间之后的数据
                    if (currentTime <= appCalendar.getTimeInMillis() && appCalendar.getTimeInMillis() <= MaxTime) {
                        // 数据库中已存在的课程不再加入
                        if (!CourseUtils.getInstance().isExistCourseIds(tempDetail.getId())) {
                            // Reached only for status-1 courses whose start lies between
                            // currentTime and MaxTime, both ends included, and whose id
                            // CourseUtils does not already hold. Every append ends with "|||", so
                            // the i-th entry in each builder belongs to the same course. For
                            // example, ids 7 and 9 give "7|||9|||".
                            sb_ids.append(tempDetail.getId() + "|||");
                            sb_start_time.append(start_datetime + "|||");
                            sb_end_time.append(tempDetail.getEnd_datetime() + "|||");
                            sb_class_name.append(tempDetail.getClassroom_name() + "|||");
                            sb_meeting_id.append(tempDetail.getMeeting_id() + "|||");

                            String start_time = TimeUtils.utc2App(start_datetime, "HH:mm");
                            String end_time = TimeUtils.utc2App(tempDetail.getEnd_datetime(), "HH:mm");
                            String year_time = TimeUtils.utc2App(start_datetime, "MM/dd/yyyy");
                            // Builds a local label in the form "HH:mm-HH:mm MM/dd/yyyy" from the
                            // converted start and end times and the start date.
                            String localTime = String.format("%s-%s %s", start_time, end_time, year_time);
                            XLog.d("--------localTime--------" + localTime);
                            sb_start_at_time.append(localTime + "|||");
                        }
                    }
                }

                // Every course except those with status 4 marks its day, including courses that
                // were not saved above.
                if (tempDetail.getStatus() != 4) {
                    map.put(setSchemeCalendar(appCalendar.get(java.util.Calendar.YEAR), appCalendar.get(java.util.Calendar.MONTH) + 1,
                            appCalendar.get(java.util.Calendar.DAY_OF_MONTH)).toString(),
                            setSchemeCalendar(appCalendar.get(java.util.Calendar.YEAR), appCalendar.get(java.util.Calendar.MONTH) + 1,
                                    appCalendar.get(java.util.Calendar.DAY_OF_MONTH)));
                }
            }

            // 保存即将开始的课程
            if (sb_start_time.length() > 0) {
                // This block runs only when at least one course qualified. Otherwise course stays
                // null and updateMsg receives null.
                course = new Course();
                course.setDate(currentTime);
                // The record also stores the current timezone difference and timezone name taken
                // from TimezoneUtil.
                course.setTimeDiff(TimezoneUtil.getCurrentTimeDiff(ZJApplication.getContext()));
                course.setCourse_id(sb_ids.toString());
                course.setStart_datetime(sb_start_time.toString());
                course.setEnd_datetime(sb_end_time.toString());
                course.setClassroom_name(sb_class_name.toString());
                course.setName(TimezoneUtil.getCurrentTimezoneName(ZJApplication.getContext()));
                //设置起始时间加输出样式
                course.setStart_at(sb_start_at_time.toString());
                course.setEnd_at(sb_end_at_time.toString());
                course.setMeeting_id((sb_meeting_id.toString()));

                CourseUtils.getInstance().insertCourse(course);
            }

            Object[] obj;
            // isNeedRefresh decides which of the two result shapes described above is built.
            if (isNeedRefresh) {
                obj = new Object[2];
                obj[0] = map;
                obj[1] = course;
            } else {
                obj = new Object[3];
                obj[0] = map;
                obj[1] = currentCourseList;
                obj[2] = course;
            }
            return obj;
        }

        @Override
        protected void onPostExecute(Object[] objects) {
            super.onPostExecute(objects);
            if (mViewRef != null) {
                ICourseView iCourseView = (ICourseView) mViewRef.get();
                if (iCourseView != null) {
                    // Length 2 means the refresh shape, so the saved course is at index 1;
                    // otherwise it is at index 2. The date map and the day list are not passed to
                    // the view here.
                    if (objects.length == 2) {
                        iCourseView.updateMsg(objects[1]);
                    } else {
                        iCourseView.updateMsg(objects[2]);
                    }
                }
            }
        }
    }
}
