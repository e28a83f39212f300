/*
 * Shows the started-course list in a RecyclerView. Items come from outside through
 * setmCourseStartedDatas, which refills the fragment's own list and pushes it to the adapter once
 * initView has created it. Items set earlier wait in the list and are handed over when initView
 * runs. CourseNoLessonFragment uses the same layout and adapter class but passes 1 where this
 * fragment passes 2.
 */
package com.pelmerio.teachers.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.CommonUtils;
import com.pelmerio.teachers.adapter.CourseDetailRecycleAdapter;
import com.pelmerio.teachers.model.Course;
import com.pelmerio.teachers.presener.MessagePresener;
import com.pelmerio.teachers.presener.interfaces.IMessageView;

import java.util.ArrayList;

/**
 * Description:已开课
 */

public class CourseStartedClassFragment extends BaseFragment<IMessageView, MessagePresener<IMessageView>> implements IMessageView {
    @BindView(R.id.course_detail_recyle_view)
    RecyclerView mDetailXRecyclerView;
    @BindView(R.id.course_rl_main)
    RelativeLayout mCourseRlMain;
    @BindView(R.id.course_rl_empty)
    RelativeLayout mCourserlEmpty;
    @BindView(R.id.course_empty_img)
    ImageView mCourseEmptyImg;
    @BindView(R.id.course_empty_text)
    TextView mCourseEmptyText;
    private Context mContext;
    CourseDetailRecycleAdapter mCourseDetailRecycleAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * setmCourseStartedDatas refills this instance in place; the adapter copies it in initView and
     * again on each later refill.
     */
    ArrayList mList = new ArrayList();//数据集合

    /**
     * Supplies no presenter; this fragment gets its items only through setmCourseStartedDatas.
     */
    @Override
    protected MessagePresener createPresener() {
        return null;
    }

    @Override
    void initData() {
        // initView reads mContext for the height calculation, so it relies on this having run
        // first.
        mContext = getActivity();
    }

    @Override
    void initView() {
        mCourseDetailRecycleAdapter = new CourseDetailRecycleAdapter(getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity());
        //设置样式这两个
        mDetailXRecyclerView.setLayoutManager(mLayoutManager);
        // Hands over whatever was stored before the view existed, which may be an empty list.
        mCourseDetailRecycleAdapter.setCourseDetailDatas(mList, 2);


        // Fixes the list height to the screen height minus the bar height minus 55 dp. For
        // example, a 1920 px screen, a 72 px bar and 55 dp that converts to 165 px leave 1683 px.
        mDetailXRecyclerView.setLayoutParams(
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        CommonUtils.getScreenHeight(mContext) - CommonUtils.getBarHeight(mContext) - CommonUtils.dp2px(mContext,55)));
        mDetailXRecyclerView.setAdapter(mCourseDetailRecycleAdapter);
    }

    @Override
    View getCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_course_list, container, false);
        return v;
    }

    /**
     * Required by IMessageView; it does nothing in this fragment.
     */
    @Override//空实现
    public void showFootOrN(boolean show) {

    }


    /**
     * 已开课的 学生，更新，传过来的数据
     *
     * @param table02datas
     */
    public void setmCourseStartedDatas(ArrayList<Course> table02datas) {
        // Clearing first makes each call a full replacement. A null argument throws only after the
        // old items are gone. Once the list is on screen, the adapter gets the new copy and is
        // notified.
        mList.clear();
        mList.addAll(table02datas);
        if (mCourseDetailRecycleAdapter != null) {
            mCourseDetailRecycleAdapter.setCourseDetailDatas(mList, 2);
            mCourseDetailRecycleAdapter.notifyDataSetChanged();
        }
    }


}
