/*
 * Lists the lessons of one course in a RecyclerView, one row per Course. Each row shows the
 * English lesson name, the lesson number, the Beijing time and, outside Beijing, the time in the
 * app's zone. The caller fills the adapter through setCourseDetailDatas, whose type selects one of
 * two colour schemes for every row. The zone name and the Beijing check are read once, in the
 * constructor. All rows use a single layout and holder, whose views ButterKnife binds when the
 * holder is created.
 */
package com.pelmerio.teachers.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.calendarview.TimezoneUtil;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.CommonUtils;
import com.pelmerio.teachers.Utils.TimeUtils;
import com.pelmerio.teachers.model.Course;

import java.util.ArrayList;

public class CourseDetailRecycleAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter: setCourseDetailDatas copies the caller's items in, so later changes to
     * the caller's list don't reach the rows.
     */
    private ArrayList<Course> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    LinearLayoutManager mLayoutManager;
    private boolean isBeiJin = false;
    String currentTimeZone;//    当前时区
    /**
     * A value of 1 selects the blue and white scheme with the course_book icon. Any other value
     * selects black and grey with course_book_black.
     */
    private int cursoeType = 1;

    private int viewType = 0;

    public CourseDetailRecycleAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        currentTimeZone = TimezoneUtil.getCurrentTimezoneName(mContext);//当前时区
        isBeiJin = TimezoneUtil.isBeijingTimezone(mContext);
    }

    /**
     * Replaces the items but doesn't notify, so the RecyclerView shows them only after the caller
     * calls notifyDataSetChanged or a similar method. A null list makes addAll throw. Items that
     * are not Course objects fail with ClassCastException when their row is bound.
     */
    public void setCourseDetailDatas(ArrayList list, int type) {
        mList.clear();
        mList.addAll(list);
        this.cursoeType = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is ignored because getItemViewType always returns 0.
        View view1 = mLayoutInflater.inflate(R.layout.course_detail_item, parent, false);
        RecyclerView.ViewHolder item1ViewHolder = new Item1ViewHolder(view1);
        return item1ViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final Course mCourse = mList.get(position);
        mCourse.getStatus();
        String startDate = mCourse.getStart_datetime();
        String endDate = mCourse.getEnd_datetime();
        final String courseName = mCourse.getLesson_name_EN();
        //将多个空格替换为一个空格
        String courseNameEn;
        if (TextUtils.isEmpty(courseName)) {
            courseNameEn = "";
        } else {
            // Collapses any run of whitespace, including tabs and line breaks, into one space; for
            // example, "Lesson  1\nReview" becomes "Lesson 1 Review". A null or empty name shows
            // as blank.
            courseNameEn = courseName.replaceAll("\\s+", " ");
        }

//        北京时间显示
        String mTurnedBeijing = TimeUtils.utc2China(startDate, "HH:mm") + " - " + TimeUtils.utc2China(endDate, "HH:mm") + "    " + TimeUtils.utc2China(startDate, "MM/dd/yyyy");
        // Uses the same pattern as the Beijing line but in the app's zone, and both lines take the
        // date from the start time only.
        String mUTClocal = TimeUtils.utc2App(startDate, "HH:mm") + " - " + TimeUtils.utc2App(endDate, "HH:mm") + "    " + TimeUtils.utc2App(startDate, "MM/dd/yyyy");
        String no = mCourse.getLesson_no();

        if (holder instanceof Item1ViewHolder) {
            Item1ViewHolder itemViewHolder = (Item1ViewHolder) holder;
            itemViewHolder.courseName.setText(courseNameEn);
            itemViewHolder.detailBeijingTime.setText(" " + mTurnedBeijing);
            itemViewHolder.detailArea.setText(currentTimeZone + ": " + mUTClocal);
            // If CommonUtils.isCover reports true for the zone view after the one-line text is
            // set, the text is reset with a line break after the zone name, which puts the time on
            // its own line.
            if (CommonUtils.isCover(mContext, itemViewHolder.detailArea)) {
                itemViewHolder.detailArea.setText(currentTimeZone + ": \n" + mUTClocal); //设置显示多行
            }
            // itemAreaTime is hidden in every row, whatever the zone.
            itemViewHolder.itemAreaTime.setVisibility(View.GONE);
            itemViewHolder.itemCatagrayNo.setText(no);

            // Outside Beijing the zone line is needed, but in Beijing it would repeat the Beijing
            // time, so it is hidden. The line is never made visible again, which works because
            // isBeiJin stays fixed for the adapter's life.
            if (isBeiJin) {
                itemViewHolder.detailArea.setVisibility(View.GONE);
                itemViewHolder.itemAreaTime.setVisibility(View.GONE);
            }
            if (cursoeType == 1) {
                itemViewHolder.cursorIcon.setImageResource(R.mipmap.course_book);
                itemViewHolder.itemCatagrayNo.setTextColor(mContext.getResources().getColor(R.color.umeng_white));
                itemViewHolder.courseName.setTextColor(mContext.getResources().getColor(R.color.color_41AEE2));
                itemViewHolder.mBJTitle.setTextColor(mContext.getResources().getColor(R.color.color_161616));
                itemViewHolder.detailBeijingTime.setTextColor(mContext.getResources().getColor(R.color.color_161616));
                itemViewHolder.detailArea.setTextColor(mContext.getResources().getColor(R.color.color_161616));
            } else {
                itemViewHolder.cursorIcon.setImageResource(R.mipmap.course_book_black);
                itemViewHolder.itemCatagrayNo.setTextColor(mContext.getResources().getColor(R.color.umeng_black));
                itemViewHolder.courseName.setTextColor(mContext.getResources().getColor(R.color.umeng_black));
                itemViewHolder.mBJTitle.setTextColor(mContext.getResources().getColor(R.color.color_B0B0B0));
                itemViewHolder.detailBeijingTime.setTextColor(mContext.getResources().getColor(R.color.color_B0B0B0));
                itemViewHolder.detailArea.setTextColor(mContext.getResources().getColor(R.color.color_B0B0B0));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class Item1ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_detail_item_img_begin)
        ImageView cursorIcon;
        @BindView(R.id.course_detail_item_tv_begin)
        TextView courseName;
        @BindView(R.id.course_detail_item_tv_time)
        TextView mBJTitle;
        @BindView(R.id.detail_item_tv_course_time)
        TextView detailBeijingTime;
        @BindView(R.id.detail_item_tv_course_student)
        TextView detailArea;
        @BindView(R.id.item_tv_student)
        TextView itemAreaTime;
        @BindView(R.id.detail_tv_item_no)
        TextView itemCatagrayNo;

        public Item1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
