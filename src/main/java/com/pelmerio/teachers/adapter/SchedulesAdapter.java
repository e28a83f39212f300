/*
 * Lists teacher schedule slots in a RecyclerView, one card per Schedules entry in
 * SchedulesInfos.calendarDatas. Each card shows the slot's start time, end time and date twice:
 * once through TimeUtils.utc2China, and once through TimeUtils.utc2App next to the device zone
 * name. It also shows the course code and lesson number, and is styled by its calendars status.
 * setData must supply the data before the list is laid out, because the count and every bind read
 * the stored SchedulesInfos. Tapping a card bound with any status other than still-available calls
 * the optional ClickCallBack and then opens CourseDetailActivity for that classroom.
 */
package com.pelmerio.teachers.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.custom.calendarview.TimezoneUtil;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.TimeUtils;
import com.pelmerio.teachers.activity.CourseDetailActivity;
import com.pelmerio.teachers.model.Schedules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchedulesAdapter extends RecyclerView.Adapter<SchedulesAdapter.MyViewHolder> {
    /**
     * Holds the rows to render; it stays null until setData is called.
     */
    private SchedulesInfos schedules;
    /**
     * Optional; when set, it is called just before the course detail screen opens.
     */
    private ClickCallBack callBack;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Every view type shares the same layout; the status changes only the styling at bind
        // time.
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_list_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Schedules item = schedules.calendarDatas.get(position);

        // The text is the start and end times joined by " - ", then four spaces, then the start
        // date, following the pattern HH:mm - HH:mm    MM/dd/yyyy filled from the two timestamps.
        String timeChina = TimeUtils.utc2China(item.getStart_datetime(), "HH:mm")
                + " - " + TimeUtils.utc2China(item.getEnd_datetime(), "HH:mm")
                + "    " + TimeUtils.utc2China(item.getStart_datetime(), "MM/dd/yyyy");
        holder.tv_time_china.setText(timeChina);

        String timeOther = TimeUtils.utc2App(item.getStart_datetime(), "HH:mm")
                + " - " + TimeUtils.utc2App(item.getEnd_datetime(), "HH:mm")
                + "    " + TimeUtils.utc2App(item.getStart_datetime(), "MM/dd/yyyy");
        holder.tv_time_other.setText(timeOther);
        // When the device zone is reported as Beijing, the second time row, its zone label and its
        // dot are hidden. The else branch shows them again, so a recycled card that was hidden
        // before does not stay hidden.
        if (TimezoneUtil.isBeijingTimezone(holder.tv_time_other.getContext())) {
            holder.tv_time_other.setVisibility(View.GONE);
            holder.tv_time_other_zone.setVisibility(View.GONE);
            holder.imageView9.setVisibility(View.GONE);
        } else {
            holder.tv_time_other.setVisibility(View.VISIBLE);
            holder.tv_time_other_zone.setVisibility(View.VISIBLE);
            holder.imageView9.setVisibility(View.VISIBLE);
        }

        String code = "Course Code: " + item.getClassroom_name();
        String section = "Current Progress: Lesson " + item.getLesson_no();

        holder.tv_number.setText(code);
        holder.tv_section.setText(section);

        // The second time row is labeled with the device's current timezone name.
        holder.tv_time_other_zone.setText(TimezoneUtil.getCurrentTimezoneName(holder.tv_number.getContext()));

        // Each status branch sets the same properties: the background, which of the availability
        // text and the details container is shown, all six text colors, and both dots. This way a
        // recycled card carries nothing over from its previous status. In-session uses white text
        // with shape_circle dots; the other three statuses use black text with gray dots and
        // differ in background.
        int key = item.getCalendars_status();
        Context con = holder.tv_number.getContext();
        if (key == SchedulesInfos.KEY_CLASS_IN_SESSION) {
            holder.bg.setBackground(ResourcesCompat.getDrawable(con.getResources(), R.drawable.shape_course_bg, null));
            // INVISIBLE rather than GONE keeps the hidden view's space, so the card height does
            // not change between statuses.
            holder.availabelText.setVisibility(View.INVISIBLE);
            holder.showContainer.setVisibility(View.VISIBLE);
            holder.tv_time_china.setTextColor(Color.WHITE);
            holder.tv_time_china_zone.setTextColor(Color.WHITE);
            holder.tv_time_other.setTextColor(Color.WHITE);
            holder.tv_time_other_zone.setTextColor(Color.WHITE);
            holder.tv_number.setTextColor(Color.WHITE);
            holder.tv_section.setTextColor(Color.WHITE);
            holder.imageView8.setImageDrawable(ResourcesCompat.getDrawable(con.getResources(), R.drawable.shape_circle, null));
            holder.imageView9.setImageDrawable(ResourcesCompat.getDrawable(con.getResources(), R.drawable.shape_circle, null));
        } else if (key == SchedulesInfos.KEY_CLASS_OCCUPIED) {

            holder.bg.setBackground(ResourcesCompat.getDrawable(con.getResources(), R.drawable.shape_course_bg_1, null));
            holder.availabelText.setVisibility(View.INVISIBLE);
            holder.showContainer.setVisibility(View.VISIBLE);
            holder.tv_time_china.setTextColor(Color.BLACK);
            holder.tv_time_china_zone.setTextColor(Color.BLACK);
            holder.tv_time_other.setTextColor(Color.BLACK);
            holder.tv_time_other_zone.setTextColor(Color.BLACK);
            holder.tv_number.setTextColor(Color.BLACK);
            holder.tv_section.setTextColor(Color.BLACK);
            holder.imageView8.setImageDrawable(ResourcesCompat.getDrawable(con.getResources(), R.drawable.shape_circle_gray, null));
            holder.imageView9.setImageDrawable(ResourcesCompat.getDrawable(con.getResources(), R.drawable.shape_circle_gray, null));
        } else if (key == SchedulesInfos.KEY_PROCESSING) {
            holder.bg.setBackground(ResourcesCompat.getDrawable(con.getResources(), R.drawable.shape_course_bg_2, null));
            holder.availabelText.setVisibility(View.INVISIBLE);
            holder.showContainer.setVisibility(View.VISIBLE);
            holder.tv_time_china.setTextColor(Color.BLACK);
            holder.tv_time_china_zone.setTextColor(Color.BLACK);
            holder.tv_time_other.setTextColor(Color.BLACK);
            holder.tv_time_other_zone.setTextColor(Color.BLACK);
            holder.tv_number.setTextColor(Color.BLACK);
            holder.tv_section.setTextColor(Color.BLACK);
            holder.imageView8.setImageDrawable(ResourcesCompat.getDrawable(con.getResources(), R.drawable.shape_circle_gray, null));
            holder.imageView9.setImageDrawable(ResourcesCompat.getDrawable(con.getResources(), R.drawable.shape_circle_gray, null));
        } else if (key == SchedulesInfos.KEY_STILL_AVAILABLE) {
            holder.bg.setBackground(ResourcesCompat.getDrawable(con.getResources(), R.drawable.shape_course_bg_3, null));
            holder.availabelText.setVisibility(View.VISIBLE);
            // For still-available slots the roles swap: the availability label shows and the time
            // and course details are hidden.
            holder.showContainer.setVisibility(View.INVISIBLE);
            holder.tv_time_china.setTextColor(Color.BLACK);
            holder.tv_time_china_zone.setTextColor(Color.BLACK);
            holder.tv_time_other.setTextColor(Color.BLACK);
            holder.tv_time_other_zone.setTextColor(Color.BLACK);
            holder.tv_number.setTextColor(Color.BLACK);
            holder.tv_section.setTextColor(Color.BLACK);
            holder.imageView8.setImageDrawable(ResourcesCompat.getDrawable(con.getResources(), R.drawable.shape_circle_gray, null));
            holder.imageView9.setImageDrawable(ResourcesCompat.getDrawable(con.getResources(), R.drawable.shape_circle_gray, null));
        }

        // Only slots that are not still-available get a listener here. The final item is captured
        // so the listener opens the classroom of the slot bound at this moment.
        if (item.getCalendars_status() != SchedulesInfos.KEY_STILL_AVAILABLE)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs first, before the activity is resolved and started.
                    if (callBack != null) {
                        callBack.clickCallBack();
                    }

                    // The adapter keeps no Context, so the hosting activity is recovered from the
                    // card's own view.
                    FragmentActivity activity = getActivityFromView(holder.tv_number);
                    Intent intent = new Intent(activity, CourseDetailActivity.class);
                    intent.putExtra("classroom_id", item.getClassroom_id());
                    Log.d("main","classroom_id : " + item.getClassroom_id());
                    activity.startActivity(intent);
                }
            });
    }

    /**
     * Starts from the view's Context and unwraps each ContextWrapper through getBaseContext until
     * it reaches a FragmentActivity. For example, a theme wrapper around the activity resolves to
     * that activity after one step. A null view, or a chain that reaches a context that is not a
     * wrapper, ends in IllegalStateException.
     */
    private static FragmentActivity getActivityFromView(View view) {
        if (null != view) {
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof FragmentActivity) {
                    return (FragmentActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        throw new IllegalStateException("can not find FragmentActivity from view");
    }


    @Override
    public int getItemCount() {
        return schedules.calendarDatas.size();
    }

    /**
     * Returns the calendars status as the view type, so RecyclerView recycles a card only into a
     * slot with the same status.
     */
    @Override
    public int getItemViewType(int position) {

        return schedules.calendarDatas.get(position).getCalendars_status();
    }

    /**
     * Replaces the whole data set and redraws every row, with no per-item change animations.
     */
    public void setData(SchedulesInfos schedules) {
        this.schedules = schedules;
        notifyDataSetChanged();
    }

    public void setCallback(ClickCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ClickCallBack {
        void clickCallBack();
    }

    /**
     * Each child view is looked up once per inflated card, so binding only sets values.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time_china;
        private TextView tv_time_china_zone;
        private TextView tv_time_other;
        private TextView tv_time_other_zone;
        private TextView tv_number;
        private TextView tv_section;
        private View bg;
        private View showContainer;
        private TextView availabelText;
        private ImageView imageView8;
        private ImageView imageView9;

        MyViewHolder(View itemView) {
            super(itemView);
            tv_time_china = itemView.findViewById(R.id.tv_time_china);
            tv_time_china_zone = itemView.findViewById(R.id.tv_time_china_zone);
            tv_time_other = itemView.findViewById(R.id.tv_time_other);
            tv_time_other_zone = itemView.findViewById(R.id.tv_time_other_zone);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_section = itemView.findViewById(R.id.tv_section);
            bg = itemView.findViewById(R.id.item_list_course_bg);
            showContainer = itemView.findViewById(R.id.item_list_course_show_container);
            availabelText = itemView.findViewById(R.id.item_list_course_still_available);
            imageView8 = itemView.findViewById(R.id.imageView8);
            imageView9 = itemView.findViewById(R.id.imageView9);
        }
    }

    /**
     * Holds the adapter's data. The KEY constants are the calendars status values that binding
     * branches on, and calendarDatas is the ordered list it renders, one card per element. Both
     * collections are final, so callers fill or clear them in place rather than replacing them.
     */
    public static class SchedulesInfos {
        public static final int KEY_CLASS_IN_SESSION = 0;
        public static final int KEY_CLASS_OCCUPIED = 1;
        public static final int KEY_PROCESSING = 2;
        public static final int KEY_STILL_AVAILABLE = 3;
        /**
         * Lint's suggestion to use SparseArray for Integer keys is silenced, which keeps a
         * HashMap.
         */
        @SuppressLint("UseSparseArrays")
        public final Map<Integer, List<Schedules>> temp = new HashMap<>();
        public final List<Schedules> calendarDatas = new ArrayList<>();
    }

    /**
     * Adds the border dimension above and below every card, so two neighboring cards end up two
     * borders apart.
     */
    public static class MyItemDecoration extends RecyclerView.ItemDecoration {
        private float offset;

        public MyItemDecoration(Context context) {
            // getDimension returns a float in pixels for the current screen density.
            offset = context.getResources().getDimension(R.dimen.border);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The cast truncates; for example, an offset of 4.5 pixels becomes 4 on each side.
            // Left and right stay as the superclass set them.
            outRect.top = (int) offset;
            outRect.bottom = (int) offset;
        }
    }
}
