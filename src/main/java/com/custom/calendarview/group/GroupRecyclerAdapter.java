package com.custom.calendarview.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A list built from groups: the items of each group follow one another, groups in title order.
 * GroupItemDecoration draws each group's title above its first item.
 *
 * @param <P> the group (its title)
 * @param <C> the item
 */
public abstract class GroupRecyclerAdapter<P, C> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater mInflater;

    private final List<C> mItems = new ArrayList<>();

    /**
     * The group of each item, by position.
     */
    private final List<P> mItemGroups = new ArrayList<>();

    public GroupRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Replaces the items with those of each title's group, in the order of titles. The caller
     * notifies the change.
     */
    public void resetGroups(LinkedHashMap<P, List<C>> groups, List<P> titles) {
        mItems.clear();
        mItemGroups.clear();
        for (P title : titles) {
            List<C> children = groups.get(title);
            if (children == null) {
                continue;
            }
            for (C child : children) {
                mItems.add(child);
                mItemGroups.add(title);
            }
        }
    }

    P getGroup(int position) {
        return mItemGroups.get(position);
    }

    /**
     * Whether the item at position is the first of its group.
     */
    boolean isGroupStart(int position) {
        return position == 0 || mItemGroups.get(position) != mItemGroups.get(position - 1);
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type);

    protected abstract void onBindViewHolder(RecyclerView.ViewHolder holder, C item, int position);
}
