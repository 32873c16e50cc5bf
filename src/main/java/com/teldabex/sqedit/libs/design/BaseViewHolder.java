package com.teldabex.sqedit.libs.design;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for BaseAdapter2. The adapter hands it the adapter position and the data position
 * through setPositions (or bindState) and its item through bindData; click hooks report both
 * positions. The view type given to the constructor is the one the adapter's getItemViewType
 * returns for this row. A clickable holder listens for clicks and long clicks on its row.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {

    protected final Context context;

    private final int viewType;

    private T data;

    private int boundPosition = RecyclerView.NO_POSITION;

    private int boundDataPosition = RecyclerView.NO_POSITION;

    public BaseViewHolder(Context context, View itemView, int viewType, boolean clickable) {
        super(itemView);
        this.context = context;
        this.viewType = viewType;
        if (clickable) {
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
    }

    /**
     * Inflates layoutRes into parent without attaching it, since RecyclerView adds the row itself.
     */
    public BaseViewHolder(Context context, int layoutRes, ViewGroup parent, int viewType, boolean clickable) {
        this(context, LayoutInflater.from(context).inflate(layoutRes, parent, false), viewType, clickable);
    }

    public void setPositions(int position, int dataPosition) {
        this.boundPosition = position;
        this.boundDataPosition = dataPosition;
    }

    /**
     * For adapters without extra rows, where the adapter position is also the data position.
     */
    public void bindState(int position, boolean selected) {
        setPositions(position, position);
        itemView.setSelected(selected);
    }

    public void bindData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v, v == itemView ? viewType : v.getId(), boundPosition, boundDataPosition);
    }

    @Override
    public boolean onLongClick(View v) {
        if (v == itemView) {
            onItemLongClick(v, viewType, boundPosition, boundDataPosition);
        }
        return true;
    }

    /**
     * Receives every click this holder listens for. A click on the row goes on to onItemClick with
     * the view type as id, a click on a child view to onChildViewClick with the child's view id.
     */
    public void onViewClicked(View view, int id, int position, int dataPosition) {
        if (view == itemView) {
            onItemClick(view, id, position, dataPosition);
        } else {
            onChildViewClick(view, id, position, dataPosition);
        }
    }

    public void onItemClick(View view, int viewType, int position, int dataPosition) {
    }

    public void onItemLongClick(View view, int viewType, int position, int dataPosition) {
    }

    public void onChildViewClick(View view, int childViewId, int position, int dataPosition) {
    }
}
