/*
 * Generic RecyclerView adapter that draws each item as one padded, full-width TextView whose text
 * comes from the subclass's getText. Callers replace the whole content with addAllAndClear, which
 * redraws every row, and can register one click callback that receives the tapped item.
 */
package com.brarefen.speedtest.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    private final List<T> items = new ArrayList<>();
    private Consumer<T> onItemClickListener;

    protected TextRowAdapter(Context context) {
        this.context = context;
    }

    protected abstract String getText(T item);

    /**
     * Clears first, so the new list replaces the old one instead of extending it; an empty list
     * leaves no rows.
     */
    public void addAllAndClear(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(Consumer<T> listener) {
        onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setPadding(24, 24, 24, 24);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        ((TextView) holder.itemView).setText(getText(item));
        // The listener is read when a row is bound, so it must be set before binding to reach that
        // row.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.accept(item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
