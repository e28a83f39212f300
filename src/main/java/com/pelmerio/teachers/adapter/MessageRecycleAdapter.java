package com.pelmerio.teachers.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.TimeUtils;
import com.pelmerio.teachers.model.Course;
import com.pelmerio.teachers.model.CourseMsgesList;
import com.pelmerio.teachers.presener.MessagePresener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The reminders list: one row per stored reminder, read from CourseMsgesList (newest first). A row
 * shows when the reminder came and its classes with the times as stored (in the time zone named
 * on the row). A reminder with several classes shows the first one and can be opened to show all.
 */
public class MessageRecycleAdapter extends RecyclerView.Adapter<MessageRecycleAdapter.ViewHolder> {
    private Activity mActivity;
    private LayoutInflater mInflater;
    private MessagePresener mMessagePresener;
    private LinearLayoutManager mLayoutManager;
    private XRecyclerView mRecyclerView;
    // Every row uses the one reminder layout; 0 is its type.
    private int mViewType = 0;
    // Reminders opened to show all their classes, keyed by their first class id, so the state
    // survives a reload of the list.
    private final Set<String> mOpened = new HashSet<>();

    public MessageRecycleAdapter(Activity activity, MessagePresener messagePresener,
                                 LinearLayoutManager layoutManager, XRecyclerView recyclerView) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mMessagePresener = messagePresener;
        mLayoutManager = layoutManager;
        mRecyclerView = recyclerView;
    }

    /**
     * With true every opened reminder is packed up again to its first class; the caller redraws
     * the list.
     */
    public void packUpView(boolean packUp) {
        if (packUp) {
            mOpened.clear();
        }
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public int getItemCount() {
        return CourseMsgesList.getInstance().getMsgList().size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ArrayList<Course> courses = (ArrayList<Course>) CourseMsgesList.getInstance().getMsgList().get(position);
        Course first = courses.get(0);
        int count = courses.size();
        holder.title.setText(count == 1 ? "1 upcoming class" : count + " upcoming classes");
        holder.time.setText(receivedTime(first.getDate(), first.getTimeDiff()));
        bindClasses(holder, courses);
        holder.toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = courses.get(0).getId();
                if (mOpened.contains(key)) {
                    mOpened.remove(key);
                } else {
                    mOpened.add(key);
                }
                bindClasses(holder, courses);
            }
        });
    }

    /**
     * One block per class shown: zone and time, classroom, meeting id. The toggle shows only when
     * there is more than one class.
     */
    private void bindClasses(ViewHolder holder, ArrayList<Course> courses) {
        boolean opened = mOpened.contains(courses.get(0).getId());
        int shown = opened ? courses.size() : 1;
        holder.classes.removeAllViews();
        for (int i = 0; i < shown; i++) {
            Course course = courses.get(i);
            TextView classView = new TextView(mActivity);
            classView.setTextColor(0xFF161616);
            classView.setTextSize(14);
            classView.setPadding(0, (int) (8 * mActivity.getResources().getDisplayMetrics().density), 0, 0);
            classView.setText(course.getName() + ": " + course.getStart_at()
                    + "\nCourse Code: " + course.getClassroom_name()
                    + "\nMeeting ID: " + course.getMeeting_id());
            holder.classes.addView(classView);
        }
        if (courses.size() > 1) {
            holder.toggle.setVisibility(View.VISIBLE);
            holder.toggle.setText(opened ? "Pack up" : "Show all " + courses.size() + " classes");
        } else {
            holder.toggle.setVisibility(View.GONE);
        }
    }

    /**
     * When the reminder was stored: "HH:mm" today, "HH:mm MM/dd" this year, else
     * "HH:mm yyyy/MM/dd".
     */
    private String receivedTime(long date, long timeDiff) {
        String millis = String.valueOf(date);
        switch (TimeUtils.todayTimeType(millis + ".0")) {
            case TimeUtils.DATE_TYPE_DAY:
                return TimeUtils.utc2App(millis + ".0", TimeUtils.FORMAT_HOUR);
            case TimeUtils.DATE_TYPE_MONTH:
                return TimeUtils.utc2MonthTime(millis, timeDiff);
            default:
                return TimeUtils.utc2YearTime(millis, timeDiff);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        LinearLayout classes;
        TextView toggle;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.msg_title);
            time = itemView.findViewById(R.id.msg_time);
            classes = itemView.findViewById(R.id.msg_classes);
            toggle = itemView.findViewById(R.id.msg_toggle);
        }
    }
}
