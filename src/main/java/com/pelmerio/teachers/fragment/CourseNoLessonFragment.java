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
 * Description:未开课
 */

public class CourseNoLessonFragment extends BaseFragment<IMessageView, MessagePresener<IMessageView>> implements IMessageView {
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
    CourseDetailRecycleAdapter mCourseDetailRecycleAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * setmCourseNoLessonDatas refills this same instance rather than replacing it. The adapter
     * copies it in initView and again on each later refill.
     */
    ArrayList mList = new ArrayList();//数据集合

    private Context mContext;

    @Override
    protected MessagePresener createPresener() {
        return null;
    }

    @Override
    void initData() {
        mContext = getActivity();
    }

    @Override
    void initView() {
        mCourseDetailRecycleAdapter = new CourseDetailRecycleAdapter(getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity());
        //设置样式这两个
        mDetailXRecyclerView.setLayoutManager(mLayoutManager);
        // The same adapter takes type 1 here; the started-class fragment passes 2.
        mCourseDetailRecycleAdapter.setCourseDetailDatas(mList, 1);

        // Relies on mContext already being set by initData. Height is screen height minus bar
        // height minus 55dp, e.g. 1920 - 72 - 165 (55dp at density 3) = 1683px.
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

    @Override//空实现
    public void showFootOrN(boolean show) {

    }

    /**
     * 我的课程,更新进来数据
     *
     * @param table01datas
     */
    public void setmCourseNoLessonDatas(ArrayList<Course> table01datas) {
        // Clears before copying, so repeated calls replace the contents instead of appending. A
        // null argument throws from addAll after the list is already emptied. Once the list is on
        // screen, the adapter gets the new copy and is notified.
        mList.clear();
        mList.addAll(table01datas);
        if (mCourseDetailRecycleAdapter != null) {
            mCourseDetailRecycleAdapter.setCourseDetailDatas(mList, 1);
            mCourseDetailRecycleAdapter.notifyDataSetChanged();
        }
    }

}
