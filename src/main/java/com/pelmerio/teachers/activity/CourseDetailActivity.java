/*
 * Shows one class's details for the classroom id passed in the launching intent. The presenter
 * fetches the detail, and showResult fills the header: name, number, session progress, the date
 * range in Beijing time and the device's time zone, and the next-lesson block. It also splits the
 * schedules into two tabs by status. initView relies on initData having run first, because it
 * reads mContext and mClassroomId. A scroll listener lets the lesson list scroll on its own only
 * once the outer scroll view reaches the tab strip.
 */
package com.pelmerio.teachers.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.custom.calendarview.TimezoneUtil;
import com.pelmerio.customview.MNestedScrollView;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.CommonUtils;
import com.pelmerio.teachers.Utils.GlideCacheUtil;
import com.pelmerio.teachers.Utils.SystemUtils;
import com.pelmerio.teachers.Utils.TimeUtils;
import com.pelmerio.teachers.adapter.CourseDetailRecycleAdapter;
import com.pelmerio.teachers.model.Course;
import com.pelmerio.teachers.model.CourseDetail;
import com.pelmerio.teachers.model.CourseInfo;
import com.pelmerio.teachers.presener.CoursePresener;
import com.pelmerio.teachers.presener.interfaces.IVideoView;
import com.pelmerio.teachers.retrofit.RequestFactory;

import java.util.ArrayList;

public class CourseDetailActivity extends BaseActivity<IVideoView,CoursePresener<IVideoView>> implements IVideoView {

    @BindView(R.id.tv_course_detail_name)
    TextView mCourseDetailName;
    @BindView(R.id.tv_course_detail_time)
    TextView mCourseTimeTitle;
    @BindView(R.id.pb_course_detail)
    ProgressBar mCourseDetailProgressBar;
    @BindView(R.id.course_detail_img)
    ImageView mCourseDetailImg;
    @BindView(R.id.imageView_back)
    ImageView imageView_back;
    @BindView(R.id.detail_scroll_view)
    MNestedScrollView mNestedScrollView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_course_number)
    TextView mCourseNumber;
    @BindView(R.id.tv_course_time)
    TextView mCourseTime;
    @BindView(R.id.tv_course_student)
    TextView tvAppTimeArea;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.course_recycleview)
    RecyclerView mCourseRecycleview;
    @BindView(R.id.tv_course_detail_student)
    TextView tv_AppTimeAreaName;
    @BindView(R.id.rl_begin)
    RelativeLayout mRlBegin;
    @BindView(R.id.ll_table)
    LinearLayout mTabLayout;
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.loading_anim_img)
    ImageView mIgvLoading;
    @BindView(R.id.include_load)
    View mIncludeLoad;
    @BindView(R.id.item_tv_course_time)
    TextView mCourseBejingTime;
    @BindView(R.id.item_tv_student)
    TextView mAppAreaCurrentClassTime;
    @BindView(R.id.item_tv_course_student)
    TextView mAppAreaName;
    private LinearLayoutManager mLayoutManager;
    private CourseDetailRecycleAdapter mCourseDetailRecycleAdapter;
    @BindView(R.id.course_empty_img)
    ImageView mEmptyImg;
    @BindView(R.id.course_empty_text)
    TextView mEmptyText;
    @BindView(R.id.course_rl_empty)
    View mEmptyLayout;
    @BindView(R.id.tv_error_class)
    TextView mTvErrorClass;

    /**
     * Read from the "classroom_id" intent extra and sent with every detail request, including the
     * retry from the error view.
     */
    String mClassroomId;

    private Context mContext;

    @BindView(R.id.item_tv_time)
    TextView mBejingTime;
    @BindView(R.id.tv_begin)
    TextView ClassBeginName;
    @BindView(R.id.detail_tv_caractor_no)
    TextView mDetailCaractorNo;

    /**
     * Device time-zone name, used as the label prefix in front of each time shown in the device's
     * zone.
     */
    private String currentTimeZone;

    /**
     * When true, initView hides the device-zone time views, since the Beijing line already covers
     * that zone.
     */
    private boolean  isBeiJin=false;

    @BindView(R.id.tv_table_01)
    TextView tv_table_01;
    @BindView(R.id.tv_table_02)
    TextView tv_table_02;

    /**
     * Schedules split from the latest result: status 1 goes to the first tab and status 2 to the
     * second. Each result clears and refills both lists.
     */
    private ArrayList<Course> table01datas = new ArrayList<>();
    private ArrayList<Course> table02datas = new ArrayList<>();

    @BindView(R.id.view_table01)
    View view_table01;
    @BindView(R.id.view_table02)
    View view_table02;
    @Override
    protected int getStatusBarColor() {
        return Color.parseColor("#FFFFFF");
    }

    @Override
    protected CoursePresener<IVideoView> createPresener() {
        return new CoursePresener<>();
    }

    @Override
    int getContentViewId() {
        return R.layout.activity_course_detail;
    }

    @Override
    void initData(Bundle savedInstanceState) {
        // Keep these assignments ahead of initView, which reads mContext in setRecycleviewHight
        // and mClassroomId in the first fetch.
        mContext = this;
        mClassroomId = getIntent().getStringExtra("classroom_id");
        currentTimeZone = TimezoneUtil.getCurrentTimezoneName(mContext);
        isBeiJin = TimezoneUtil.isBeijingTimezone(CourseDetailActivity.this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    void initView() {

        // t and oldt are the new and old vertical scroll offsets. While scrolling down, the list
        // gets nested scrolling only once the offset reaches the tab strip's Y. For example, with
        // the strip at 600px, t=550 leaves it disabled and t=620 enables it. Any scroll back up
        // disables it again, so the outer view moves first.
        mNestedScrollView.setListener(new MNestedScrollView.ScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                Log.e("lhr", "-----l=" + l + "    t=" + t + "      oldl=" + oldl + "     oldt=" + oldt);
                if (t > oldt) {
                    if (t < mTabLayout.getY()) {
                        mCourseRecycleview.setNestedScrollingEnabled(false);
                    } else {
                        mCourseRecycleview.setNestedScrollingEnabled(true);
                    }
                } else {
                    mCourseRecycleview.setNestedScrollingEnabled(false);
                }

            }
        });
        mCourseDetailRecycleAdapter = new CourseDetailRecycleAdapter(this);
        mLayoutManager = new LinearLayoutManager(this);
        mCourseRecycleview.setLayoutManager(mLayoutManager);

        // The list starts on the first tab's still-empty data with adapter mode 1. showResult
        // later switches to the real data through toTable01.
        mCourseDetailRecycleAdapter.setCourseDetailDatas(table01datas,1);
        mCourseRecycleview.setAdapter(mCourseDetailRecycleAdapter);
        mCourseRecycleview.setFocusableInTouchMode(false);
        // Nested scrolling starts off to match the scroll listener's state before any scrolling
        // happens.
        mCourseRecycleview.setNestedScrollingEnabled(false);
        setRecycleviewHight();

        // The result arrives through showResult, or through showError if the request fails.
        mPresener.fetchDetail(RequestFactory.createRequest(RequestFactory.REQUEST_DETAIL,mClassroomId));

        if (isBeiJin) {
            tv_AppTimeAreaName.setVisibility(View.GONE);
            tvAppTimeArea.setVisibility(View.GONE);
            mAppAreaName.setVisibility(View.GONE);
            mAppAreaCurrentClassTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    void initTitle() {
        super.initTitle();
        tv_title.setText("Class Info");
        imageView_back.setImageResource(R.mipmap.pin_left);
    }

    /**
     * The two tab rows switch the visible schedule list, the error text retries the fetch, and the
     * back arrow closes the screen.
     */
    @OnClick({R.id.imageView_back,R.id.rl_table_01,R.id.rl_table_02,R.id.tv_error_class})
    public void onClick(View view){
        switch (view.getId()){

            case R.id.rl_table_01:
                toTable01();
                break;
            case R.id.rl_table_02:
                toTable02();
                break;

            case R.id.tv_error_class:
                // Shows the loading layout and hides the error text before the same detail request
                // is sent again.
                mLoadingLayout.setVisibility(View.VISIBLE);
                mTvErrorClass.setVisibility(View.GONE);
                mPresener.fetchDetail(RequestFactory.createRequest(RequestFactory.REQUEST_DETAIL,mClassroomId));
                break;

            case R.id.imageView_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The list height is the screen height minus a fixed 109dp top area and the status bar. For
     * example, a 1920px screen at density 3 gives a top of 327px; with a 72px status bar the list
     * gets 1920-327-72 = 1521px. This assumes the list sits in a RelativeLayout, because of the
     * LayoutParams cast.
     */
    private void setRecycleviewHight(){
        int top = SystemUtils.dp2px(mContext, 109);
        int stateH = SystemUtils.stateBarHeight(mContext);
        int height = SystemUtils.getHeight(mContext);
        Log.e("lhr","---top="+top+"   height="+height+"     stateH="+stateH);
        int rHeight = height - top - stateH;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCourseRecycleview.getLayoutParams();
        lp.height = rHeight;
        mCourseRecycleview.setLayoutParams(lp);
    }

    /**
     * Marks the first tab active by swapping the underline drawables and text colours. It then
     * shows its schedules with adapter mode 1, or the "no class" empty state when the list is
     * empty.
     */
    private void toTable01(){
        view_table01.setBackgroundResource(R.drawable.course_text_shape);
        view_table02.setBackgroundResource(R.drawable.course_text_shape_enable);
        tv_table_01.setTextColor(getResources().getColor(R.color.umeng_black));
        tv_table_02.setTextColor(getResources().getColor(R.color.color_B0B0B0));
        if(table01datas.size() == 0){

            // INVISIBLE rather than GONE, so the list keeps its layout space while the empty
            // layout shows.
            mCourseRecycleview.setVisibility(View.INVISIBLE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyImg.setImageResource(R.drawable.ic_no_class);
            mEmptyText.setText(mContext.getString(R.string.detail_as_class_empty));
        }else {
            mCourseRecycleview.setVisibility(View.VISIBLE);
            mCourseDetailRecycleAdapter.setCourseDetailDatas(table01datas,1);
            mCourseDetailRecycleAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Mirror of toTable01 for the second tab. It uses adapter mode 2 and its own empty image and
     * text.
     */
    private void toTable02(){
        view_table02.setBackgroundResource(R.drawable.course_text_shape);
        view_table01.setBackgroundResource(R.drawable.course_text_shape_enable);
        tv_table_01.setTextColor(getResources().getColor(R.color.color_B0B0B0));
        tv_table_02.setTextColor(getResources().getColor(R.color.umeng_black));
        if(table02datas.size() == 0){

            mCourseRecycleview.setVisibility(View.INVISIBLE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyImg.setImageResource(R.drawable.ic_no_schedule);
            mEmptyText.setText(mContext.getString(R.string.detail_as_scheduled_empty));
        }else {
            mCourseRecycleview.setVisibility(View.VISIBLE);
            mCourseDetailRecycleAdapter.setCourseDetailDatas(table02datas,2);
            mCourseDetailRecycleAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // The null check skips the loading UI when the view was not bound. Glide plays the loading
        // drawable into the spinner image.
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.loading).into(mIgvLoading);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResult(Object result) {
        // Hides the included loading view before any field is read, so it is hidden even when the
        // result is null.
        mIncludeLoad.setVisibility(View.GONE);
        // The presenter's result is cast to CourseDetail. A null result only logs and leaves the
        // screen unchanged.
        CourseDetail courseDetail = (CourseDetail) result;
        Log.d("CourseDetailActivity","courseDetail====="+courseDetail);
        if (courseDetail == null) {
            Log.d("CourseDetailActivity", "courseDetail == NULL");
        }else {
            String mCourseName = courseDetail.getCourse_name_EN();
            String mCoureseNumber = courseDetail.getNo();
            String mTimeStart = courseDetail.getStarted_at();
            String mTimeExpire = courseDetail.getExpire_at();
            // Both lines use the form "HH:mm - HH:mm    MM/dd/yyyy to MM/dd/yyyy". One converts
            // the UTC start and expiry with utc2China, the other with utc2App for the device-side
            // display.
            String timeBeijing = TimeUtils.utc2China(mTimeStart, "HH:mm") + " - " + TimeUtils.utc2China(mTimeExpire, "HH:mm") + "    "
                    + TimeUtils.utc2China(mTimeStart, "MM/dd/yyyy") + " to " + TimeUtils.utc2China(mTimeExpire, "MM/dd/yyyy");
            String timeUTCLocal = TimeUtils.utc2App(mTimeStart, "HH:mm") + " - " + TimeUtils.utc2App(mTimeExpire, "HH:mm") + "    "
                    + TimeUtils.utc2App(mTimeStart, "MM/dd/yyyy") + " to " + TimeUtils.utc2App(mTimeExpire, "MM/dd/yyyy");
            CourseInfo mCourseInfo = courseDetail.getCourse_info();
            Course next_schedule = courseDetail.getNext_schedule();//下一节课
            String resetTimes = courseDetail.getRest_session_times();
            String sessionTimes = courseDetail.getSession_times();
            // Both counts must be numeric strings, because Integer.parseInt throws
            // NumberFormatException otherwise.
            int res = Integer.parseInt(resetTimes);
            int sess = Integer.parseInt(sessionTimes);
            // Every view update below runs only when the progress bar is bound. Otherwise the
            // whole result is ignored.
            if (mCourseDetailProgressBar != null) {
                mCourseDetailProgressBar.setMax(sess);
                // Progress counts the sessions already used. With 20 sessions and 5 remaining, the
                // bar shows 15 of 20 and the text reads "15/20".
                mCourseDetailProgressBar.setProgress(sess - res);
                tvProgress.setText((sess - res) + "/" + sessionTimes);
                mCourseDetailName.setText(mCourseName);
                mCourseNumber.setText(mCoureseNumber);
                String bj_timpe = mContext.getResources().getString(R.string.bj_time);
                mCourseTimeTitle.setText(bj_timpe + " " + timeBeijing);
                // When CommonUtils.isCover returns true, the text is set again with a line break
                // after the zone label.
                boolean isCover = CommonUtils.isCover(mContext, mCourseTimeTitle);
                if(isCover){
                    mCourseTimeTitle.setText(bj_timpe + " \n" + timeBeijing);

                }

                tv_AppTimeAreaName.setText(currentTimeZone + ": " + timeUTCLocal);
                boolean isCover1 = CommonUtils.isCover(mContext, tv_AppTimeAreaName);
                if(isCover1){
                    tv_AppTimeAreaName.setText(currentTimeZone+ ": \n" + timeUTCLocal);
                }
                // Hidden even outside Beijing, because the device-zone time is shown in
                // tv_AppTimeAreaName instead.
                tvAppTimeArea.setVisibility(View.GONE);
                // Stays an empty string when the detail has no course info. That value is still
                // passed to the image loader below.
                String thumb_url = "";
                if (mCourseInfo != null) {
                    thumb_url = mCourseInfo.getThumb_url();
                }


                // The next-lesson block shows only when the detail has a next schedule. It lists
                // the lesson name, number, and start and end times in both zones, without an end
                // date.
                if (next_schedule != null) {
                    mRlBegin.setVisibility(View.VISIBLE);
                    String beginName = next_schedule.getLesson_name_EN();
                    if (TextUtils.isEmpty(beginName)) {
                        beginName = "";
                    } else {
                        // Collapses each run of whitespace, including line breaks, into a single
                        // space so the name reads as one line.
                        beginName = beginName.replaceAll("\\s+", " ");
                    }
                    String beginTime = next_schedule.getStart_datetime();
                    String endTime = next_schedule.getEnd_datetime();
                    String lessonNo =next_schedule.getLesson_no();

                    String mUTC = TimeUtils.utc2China(beginTime, "HH:mm") + " - " + TimeUtils.utc2China(endTime, "HH:mm") + "    "
                            + TimeUtils.utc2China(beginTime, "MM/dd/yyyy");
                    String mUTCtoLOCAL =TimeUtils.utc2App(beginTime, "HH:mm") + " - " + TimeUtils.utc2App(endTime, "HH:mm") + "    "
                    + TimeUtils.utc2App(beginTime, "MM/dd/yyyy");
                    ClassBeginName.setText(beginName);
                    mCourseBejingTime.setText(" "+mUTC);
                    mAppAreaName.setText(currentTimeZone+ ": " +mUTCtoLOCAL);
                    mDetailCaractorNo.setText(lessonNo);

                    boolean isCover2 = CommonUtils.isCover(mContext, mAppAreaName);
                    if(isCover2){
                        mAppAreaName.setText(currentTimeZone+ ": \n" +mUTCtoLOCAL);
                    }
                    mAppAreaCurrentClassTime.setVisibility(View.GONE);
                } else {
                    mRlBegin.setVisibility(View.GONE);
                }
                ArrayList<Course> schedules = courseDetail.getSchedules();
                GlideCacheUtil.getInstance().loadImageNoType(this, thumb_url, mCourseDetailImg);

                // Clearing both lists first stops a retry or repeated result from adding
                // duplicates.
                table01datas.clear();
                table02datas.clear();
                if (schedules!=null) {
                    Log.d(" CourseDetailActivity", "schedules  is null ");
                    for (int i = 0; i < schedules.size(); i++) {
                        Course mCourse = schedules.get(i);
                        // Only statuses 1 and 2 are kept, and schedules with any other status
                        // appear on neither tab.
                        if(mCourse.getStatus() == 1){
                            table01datas.add(mCourse);
                        }else if(mCourse.getStatus() == 2 ){
                            table02datas.add(mCourse);
                        }
                    }
                }

                // Each result opens on the first tab, whichever tab was selected before.
                toTable01();
            }

        }
    }

    @Override
    public void showResult1(Object result) {

    }

    @Override
    public void showError(Object error) {
        // Only shows the retry text. Tapping it sends the request again through onClick.
        mTvErrorClass.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError1(Object error) {

    }
}
