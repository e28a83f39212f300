/*
 * Shows notices in a RecyclerView as rows that each hold a single title; tapping a title opens
 * WebActivity with that notice's n_id as an extra. Each row is inflated from list_item_notice, and
 * its ViewHolder gets titleView through ButterKnife, which uses the generated binding class.
 */
package com.pelmerio.teachers.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmerio.teachers.R;
import com.pelmerio.teachers.activity.WebActivity;
import com.pelmerio.teachers.model.NoticeResult;

import java.util.List;

public class NoticeRecycleAdapter extends RecyclerView.Adapter {
    private List<NoticeResult.Notice> list;
    private LayoutInflater layoutInflater;
    private Context context;

    public NoticeRecycleAdapter(Context context, List<NoticeResult.Notice> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.e("lhr","  onCreateViewHolder ="+list.size());
        // attachToRoot is false: the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = layoutInflater.inflate(R.layout.list_item_notice, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Log.e("lhr","  onBindViewHolder   position="+position);
        if (holder != null) {
            ((ViewHolder)holder).titleView.setText(list.get(position).getTitle());
            ((ViewHolder)holder).titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebActivity.class);

                    Log.e("lhr","  nid="+list.get(position).getN_id());
                    // The notice is read from the list at click time, using the position captured
                    // when this row was bound.
                    intent.putExtra("n_id", list.get(position).getN_id());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * This only swaps the reference; the RecyclerView redraws only after the caller also calls a
     * notify method.
     */
    public void setList(List<NoticeResult.Notice> list) {
        this.list = list;
    }

    /**
     * This is an inner class, not a static one. ButterKnife.bind fills titleView from the row, and
     * a row without list_notice_title makes the binding throw.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_notice_title)
        TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
