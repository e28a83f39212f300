/*
 * Fills a list with one row per CommendResultItem, showing the name, the date, the citizenship and
 * the status, with "--" for any empty value. The constructor reads the app's time offset and zone
 * name once from TimezoneUtil, and getView applies both to every row's timestamp. A zone change
 * made later is therefore seen only by a new adapter. Rows reuse recycled views through a
 * ViewHolder stored in the view's tag.
 */
package com.pelmerio.teachers.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.custom.calendarview.TimezoneUtil;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.model.CommendResultItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CommendResultAdapter extends BaseAdapter {
    /**
     * The list is held by reference, not copied, so the caller's changes show up after
     * notifyDataSetChanged. A null list makes getCount throw.
     */
    private ArrayList<CommendResultItem> dataList;
    private Context mContext;
    //时差
    private long mTimeDiff;
    //时区名字
    private String mCurrentTimezoneName;

    public CommendResultAdapter(Context context,ArrayList<CommendResultItem>  datas){
        mContext = context;
        dataList = datas;
        //时差
        mTimeDiff = TimezoneUtil.getCurrentTimeDiff(context);
        //应用内时区
        mCurrentTimezoneName = TimezoneUtil.getCurrentTimezoneName(context);
        // Removes the word Standard from the zone name and then turns a double space into one. For
        // example, "China Standard Time" becomes "China  Time" and then "China Time".
        mCurrentTimezoneName=mCurrentTimezoneName.replace("Standard", "").replace("standard", "").replace("  ", " ");

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public CommendResultItem getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the data changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommendResultAdapter.ViewHolder holder=null;
        // A null view means no recycled row is available, so a new row is inflated and its holder
        // is stored in the tag for later reuse.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_commend_result, viewGroup, false);
            holder = new CommendResultAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CommendResultAdapter.ViewHolder) view.getTag();
        }

        CommendResultItem bean = dataList.get(i);
        String fullName = bean.getFullName();
        String time = bean.getTime();
        if(TextUtils.isEmpty(time)) time = "--";
        String citizenship = bean.getCitizenship();
        String status = bean.getStatus();
        holder.tvFullName.setText(TextUtils.isEmpty(fullName)?"--":fullName);

        //英文日期格式化
        if ("--".equals(time)) {
            holder.tvApplyTime.setText(time);
        } else {
            // Drops any fractional part so that Long.valueOf gets digits only; for example,
            // "123.45" becomes "123". Any other non-numeric text makes Long.valueOf throw
            // NumberFormatException.
            if(time.indexOf(".")!=-1) {
                time = time.substring(0, time.indexOf("."));
            }
            long currentTimeMi = Long.valueOf(time);
            // The value is treated as epoch milliseconds, and the stored offset shifts it into the
            // app's zone before formatting.
            currentTimeMi += mTimeDiff;
            Date date = new Date(currentTimeMi);
            // The value is already in the app's zone, so it is formatted as UTC. The result looks
            // like "Jan 5th, 2019 (China Time)".
            SimpleDateFormat format = new SimpleDateFormat("MMM d'th', yyyy", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateStr = format.format(date);
            dateStr += " ("+mCurrentTimezoneName+")";

            holder.tvApplyTime.setText(dateStr);
        }
        holder.tvCitizenship.setText(TextUtils.isEmpty(citizenship)?"--":citizenship);
        holder.tvStatus.setText(TextUtils.isEmpty(status)?"--":status);

        return view;
    }

    /**
     * Caches the four text views of one row so that getView avoids repeated findViewById calls.
     */
    private static class ViewHolder {
        TextView tvFullName;
        TextView tvApplyTime;
        TextView tvCitizenship;
        TextView tvStatus;
        public ViewHolder(View view) {
            tvFullName = view.findViewById(R.id.tv_fullName);
            tvApplyTime = view.findViewById(R.id.tv_applyTime);
            tvCitizenship = view.findViewById(R.id.tv_citizenship);
            tvStatus = view.findViewById(R.id.tv_status);
        }
    }
}
