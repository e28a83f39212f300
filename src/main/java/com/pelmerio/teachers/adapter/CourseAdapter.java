/*
 * Shows a teacher's course schedule as grouped rows in a RecyclerView, under one or two headed
 * groups whose titles come from string resources. setData or resetGroups builds an ordered map
 * from each title to a course list, hands the map and the title order to the parent
 * GroupRecyclerAdapter, and then refreshes the view. Each row shows the course time in Beijing
 * time and, unless the app zone is Beijing, also in the app's zone. Courses with status 4 are
 * greyed out. A tap notifies an optional callback and then opens CourseDetailActivity for that
 * classroom.
 */
package com.pelmerio.teachers.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.calendarview.Calendar;
import com.custom.calendarview.TimezoneUtil;
import com.custom.calendarview.group.GroupRecyclerAdapter;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.TimeUtils;
import com.pelmerio.teachers.activity.CourseDetailActivity;
import com.pelmerio.teachers.model.Course;
import com.pelmerio.teachers.model.CourseList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CourseAdapter extends GroupRecyclerAdapter<String, Course> {

    /**
     * Used for resources, TimezoneUtil lookups and starting CourseDetailActivity.
     */
    private Context mContext;

    public CourseAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // mInflater comes from the parent class, and every row uses the same layout whatever the
        // type.
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_list_course, parent, false));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final Course item, int position) {
        ArticleViewHolder h = (ArticleViewHolder) holder;
        // Each time line follows the pattern "HH:mm - HH:mm    MM/dd/yyyy". The date comes from
        // the start time only, so a course that crosses midnight shows its start day.
        h.tv_time_china.setText(TimeUtils.utc2China(item.getStart_datetime(), "HH:mm") + " - " + TimeUtils.utc2China(item.getEnd_datetime(), "HH:mm") + "    " + TimeUtils.utc2China(item.getStart_datetime(), "MM/dd/yyyy"));
        h.tv_time_other.setText(TimeUtils.utc2App(item.getStart_datetime(), "HH:mm") + " - " + TimeUtils.utc2App(item.getEnd_datetime(), "HH:mm") + "    " + TimeUtils.utc2App(item.getStart_datetime(), "MM/dd/yyyy"));

        // When the app zone is Beijing, the second line would repeat the first, so it and its zone
        // label are hidden. Both branches set visibility because a recycled holder keeps the
        // previous row's state.
        if (TimezoneUtil.isBeijingTimezone(mContext)) {
            h.tv_time_other.setVisibility(View.GONE);
            h.tv_time_other_zone.setVisibility(View.GONE);
        } else {
            h.tv_time_other.setVisibility(View.VISIBLE);
            h.tv_time_other_zone.setVisibility(View.VISIBLE);
        }
        //课程状态
        if (item.getStatus() == 4) {
            // Status 4 rows get grey times and the status label. The else branch restores blue and
            // hides the label again for reused holders.
            h.tv_time_china.setTextColor(mContext.getResources().getColor(R.color.color_c6c3c3));
            h.tv_time_other.setTextColor(mContext.getResources().getColor(R.color.color_c6c3c3));
            h.tv_course_status.setVisibility(View.VISIBLE);
        } else {
            h.tv_time_china.setTextColor(mContext.getResources().getColor(R.color.color_41AEE2));
            h.tv_time_other.setTextColor(mContext.getResources().getColor(R.color.color_41AEE2));
            h.tv_course_status.setVisibility(View.GONE);
        }
        h.tv_number.setText("Course Code: " + item.getClassroom_name());
        h.tv_section.setText("Current Progress: Lesson " + item.getLesson_no());
        // The zone label shows TimezoneUtil's name unchanged, unlike CommendResultAdapter, which
        // strips the word Standard.
        h.tv_time_other_zone.setText(TimezoneUtil.getCurrentTimezoneName(mContext));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the activity starts. With no callback set, the tap just
                // opens the detail screen, which receives the classroom id under the key
                // "classroom_id".
                if (mCourseCallBack != null) {
                    mCourseCallBack.clickCallBack();
                }
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.putExtra("classroom_id", item.getClassroom_id());
                mContext.startActivity(intent);
            }
        });
    }

    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time_china;
        private TextView tv_time_china_zone;
        private TextView tv_time_other;
        private TextView tv_time_other_zone;
        private TextView tv_number;
        private TextView tv_section;
        private TextView tv_course_status;

        private ArticleViewHolder(View itemView) {
            super(itemView);
            tv_time_china = itemView.findViewById(R.id.tv_time_china);
            tv_time_china_zone = itemView.findViewById(R.id.tv_time_china_zone);
            tv_time_other = itemView.findViewById(R.id.tv_time_other);
            tv_time_other_zone = itemView.findViewById(R.id.tv_time_other_zone);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_section = itemView.findViewById(R.id.tv_section);
            tv_course_status = itemView.findViewById(R.id.tv_course_status);
        }
    }


    /**
     * Builds a single group, titled by course_schedule, that holds the schedules from courseList.
     * The LinkedHashMap and the titles list together fix the group order.
     */
    public void setData(CourseList courseList, Calendar selectedCalendar) {
        final LinkedHashMap<String, List<Course>> map = new LinkedHashMap<>();
        final List<String> titles = new ArrayList<>();
        final String title2 = mContext.getResources().getString(R.string.course_schedule);
        map.put(title2, courseList.getSchedules());
        titles.add(title2);
        resetGroups(map, titles);
        notifyDataSetChanged();
    }

    /**
     * Builds two groups, course_schedule_update and then course_schedule, both pointing at the
     * same schedules list, so each course appears under both titles. The two resource strings must
     * differ; otherwise the map holds one key while titles lists that title twice.
     */
    public void resetGroups(CourseList courseList, Calendar calendar) {
        final LinkedHashMap<String, List<Course>> map = new LinkedHashMap<>();
        final List<String> titles = new ArrayList<>();
        final String title1 = mContext.getResources().getString(R.string.course_schedule_update);
        final String title2 = mContext.getResources().getString(R.string.course_schedule);
        map.put(title1, courseList.getSchedules());
        map.put(title2, courseList.getSchedules());
        titles.add(title1);
        titles.add(title2);
        resetGroups(map, titles);
        notifyDataSetChanged();
    }

    /**
     * Optional listener for row taps; when it is null, no one is notified.
     */
    private CourseAdapter.ClickCallBack mCourseCallBack;

    public void setCallBack(CourseAdapter.ClickCallBack courseCallBack) {
        mCourseCallBack = courseCallBack;
    }

    public interface ClickCallBack {
        void clickCallBack();

    }
}
