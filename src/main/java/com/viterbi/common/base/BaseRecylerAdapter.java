/*
 * Shows a list in a RecyclerView where every row inflates one layout and a subclass fills it in
 * onBind; taps go to one OnItemClickLitener with position and item.
 */
package com.viterbi.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference; after changing it the caller must notify the adapter.
     */
    private final List<T> data;
    private final int itemLayoutId;
    private OnItemClickLitener onItemClickLitener;

    public BaseRecylerAdapter(Context context, List<T> data, int itemLayoutId) {
        this.data = data;
        this.itemLayoutId = itemLayoutId;
    }

    protected abstract void onBind(View itemView, int position, T item);

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBind(holder.itemView, position, data.get(position));
        // Position comes from bind time, the item from tap time; a listener must be set before the
        // first tap, as it is called unchecked.
        holder.itemView.setOnClickListener(v -> onItemClickLitener.onItemClick(v, position, data.get(position)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, Object data);
    }
}
