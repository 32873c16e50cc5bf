package com.teldabex.sqedit.ui.logs.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;

import app.log.LogEntry;

/**
 * One row of the log list: the entry's date, tag and message.
 */
public class LogObjectViewHolder extends BaseViewHolder<LogEntry> {

    private final TextView dateView;

    private final TextView messageView;

    public LogObjectViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.view_holder_log_object, parent, 0, false);
        dateView = itemView.findViewById(R.id.log_date);
        messageView = itemView.findViewById(R.id.log_message);
    }

    public void bind(LogEntry entry) {
        bindData(entry);
        dateView.setText(entry.getDate());
        messageView.setText(entry.getTag() + ": " + entry.getMessage());
    }
}
