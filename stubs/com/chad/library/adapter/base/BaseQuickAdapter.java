// Replacement for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: a RecyclerView adapter with a header, an empty view and click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int ITEM = 0, HEADER = 1, EMPTY = 2;
    private final int mLayoutResId;
    private List<T> mData;
    private View mHeader, mEmpty;
    private OnItemClickListener mOnItemClickListener;
    OnItemChildClickListener mOnItemChildClickListener;
    protected Context mContext;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addHeaderView(View header) {
        // A second call replaces the first header, while BRVAH 2.x stacks each added view in one
        // header layout.
        mHeader = header;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmpty = emptyView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /** Data position of a holder: its adapter position less the header. */
    int dataPosition(BaseViewHolder holder) {
        return holder.getAdapterPosition() - (mHeader == null ? 0 : 1);
    }

    @Override
    public int getItemCount() {
        // With no data, this stub shows the header and the empty view together. BRVAH 2.x by
        // default hides the header while the empty view shows, unless setHeaderAndEmpty(true) is
        // called.
        return (mHeader == null ? 0 : 1) + (mData.isEmpty() ? (mEmpty == null ? 0 : 1) : mData.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeader != null && position == 0) return HEADER;
        return mData.isEmpty() ? EMPTY : ITEM;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType != ITEM) {
            // A fresh box each time, so the one header/empty view never has two parents.
            View v = viewType == HEADER ? mHeader : mEmpty;
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            box.addView(v);
            return (K) new BaseViewHolder(box);
        }
        K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(v -> {
            int position = dataPosition(holder);
            if (mOnItemClickListener != null && position >= 0) mOnItemClickListener.onItemClick(this, v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == ITEM) convert(holder, mData.get(position - (mHeader == null ? 0 : 1)));
    }
}
