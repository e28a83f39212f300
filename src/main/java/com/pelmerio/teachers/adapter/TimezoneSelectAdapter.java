/*
 * Feeds a PinnedSectionListView of time zones, in which each TimezoneBean is either a letter
 * header (isFirst true, view type 0) or a zone row (type 1). Headers stay pinned while scrolling
 * and cannot be clicked; rows show the city, with the country in parentheses when one is present.
 * On first use, filtering copies the full list into mOriginalValues, then replaces mObjects with
 * the matching entries. getCount, getItem and getView all read mObjects, so they follow the latest
 * filter result.
 */
package com.pelmerio.teachers.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.custom.calendarview.TimezoneBean;
import com.pelmerio.teachers.R;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class TimezoneSelectAdapter extends BaseAdapter
        implements ListAdapter, Filterable, PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Guards the copies between mObjects and mOriginalValues, because Filter runs performFiltering
     * on a worker thread while the list is read on the UI thread.
     */
    private final Object mLock = new Object();
    private Context mContext;
    private List<TimezoneBean> mObjects;
    private MyFilter mFilter;
    /**
     * A snapshot of the complete list, made on the first filter and used as the source for every
     * later filter, so both narrowing and widening a query work.
     */
    private ArrayList<TimezoneBean> mOriginalValues;



    public TimezoneSelectAdapter(Context context,ArrayList<TimezoneBean> timezoneBeanList) {
        mContext = context;
        mObjects=timezoneBeanList;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only zone rows can be selected; letter headers are disabled.
        return getItemViewType(position) == 1;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public TimezoneBean getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimezoneBean bean = mObjects.get(position);
        View view;
        //首字母
        if (getItemViewType(position) == 0) {
            TextView tvLetter = null;
            // Because two view types are declared, ListView hands back only a convertView of the
            // same type. The tag holds the header's TextView or the row's ViewHolder to match.
            if (convertView == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_timezone_letter, parent, false);
                tvLetter= view.findViewById(R.id.tv_title);
                view.setTag(tvLetter);
            } else {
                view = convertView;
                tvLetter = (TextView) view.getTag();
            }
            tvLetter.setText(bean.getFirstLetter());
        }else{
            ViewHolder viewHolder = null;
            if (convertView == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_timezone, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.topLine = view.findViewById(R.id.topLine);
                viewHolder.textView = view.findViewById(R.id.tv_title);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            // The divider above a row is hidden for the first item and for a row directly under a
            // header, so lines appear only between two zone rows.
            if(position ==0 || (position != 0 && getItemViewType(position - 1) == 0)){
                viewHolder.topLine.setVisibility(View.GONE);
            }else{
                viewHolder.topLine.setVisibility(View.VISIBLE);
            }

            String countryName=bean.getTimeZoneCountry();

            // A null or empty country gives just the city; otherwise both are shown, so city Paris
            // with country France displays as Paris(France).
            String itemName="";
            if (TextUtils.isEmpty(countryName)){
                itemName=bean.getTimeZoneCity();
            }else{
                itemName= bean.getTimeZoneCity()+"("+countryName+")";
            }

            viewHolder.textView.setText(itemName);
        }

            return view;
    }

    @Override
    public int getItemViewType(int position) {
        return mObjects.get(position).isFirst() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEmpty() {
        // Always reports content, so a ListView empty view is never shown, even when a filter
        // leaves no entries.
        return false;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Letter headers are the pinned sections.
        return viewType==0;
    }


    @NonNull
    @Override
    public Filter getFilter() {
        // Created on first request and then reused, so repeated filter calls share one instance.
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }

    private static class ViewHolder {
        TextView textView;
        View topLine;
    }



    private class MyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<TimezoneBean>(mObjects);
                }
            }

            if (prefix == null || prefix.length() == 0) {
                ArrayList<TimezoneBean> list;
                synchronized (mLock) {
                    list = new ArrayList<TimezoneBean>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Matching is a substring test on the lowercased city, not a prefix test: the
                // query "ar" keeps any city whose lowercased name contains "ar" anywhere.
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<TimezoneBean> values;
                synchronized (mLock) {
                    values = new ArrayList<TimezoneBean>(mOriginalValues);
                }
                final int count = values.size();
                final ArrayList<TimezoneBean> newValues = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    final TimezoneBean value = values.get(i);
                    String valueText = value.getTimeZoneCity().toLowerCase();
                    // An entry whose city text equals its first letter, ignoring case, is left out
                    // of the results.
                    if (value.getFirstLetter().equalsIgnoreCase(valueText)) {
                        continue;
                    }
                    if (valueText.contains(prefixString) || valueText.contains(prefixString.toUpperCase())) {
                        newValues.add(value);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // results.values is the ArrayList of TimezoneBean built in either branch of
            // performFiltering. An empty result invalidates the data set instead of just reporting
            // a change.
            mObjects = (List<TimezoneBean>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
