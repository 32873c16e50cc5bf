package com.teldabex.sqedit.ui.calendar;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.ListView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.response.PostsResponse;

import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import api.ApiCallback;
import app.db.LocalDataSource;
import app.dialog.BaseActivity;
import app.registry.ServiceLocator;

/**
 * A month calendar; the posts scheduled on the chosen day (today at first) are listed under it
 * with their time and status, as the backend has them.
 */
public class CalendarActivity extends BaseActivity implements CalendarView.OnDateChangeListener {

    @Inject
    LocalDataSource accountComponent;

    private ArrayAdapter<String> rows;

    private long selectedDayStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectCalendarActivity(this);
        setContentView(R.layout.activity_calendar);
        rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list_view)).setAdapter(rows);
        CalendarView calendar = findViewById(R.id.calendar_view);
        calendar.setOnDateChangeListener(this);
        Calendar today = Calendar.getInstance();
        onSelectedDayChange(calendar, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month, dayOfMonth);
        long start = day.getTimeInMillis();
        selectedDayStart = start;
        day.add(Calendar.DAY_OF_MONTH, 1);
        ServiceLocator.getStore().getPostsCalendar(String.valueOf(accountComponent.getUser().getId()), start, day.getTimeInMillis() - 1)
                .enqueue(new ApiCallback<PostsResponse>(this) {
                    @Override
                    public void onSuccess(PostsResponse response) {
                        runOnUiThread(() -> {
                            if (start == selectedDayStart) {
                                showPosts(response.getPosts());
                            }
                        });
                    }

                    @Override
                    public void onFailure(boolean isNetworkIssue, String errorMsg) {
                        runOnUiThread(() -> showToast(errorMsg));
                    }
                });
    }

    private void showPosts(List<Post> posts) {
        rows.clear();
        if (posts == null || posts.isEmpty()) {
            rows.add(getString(R.string.label_no_posts_that_day));
            return;
        }
        posts.sort(Comparator.comparing(Post::getScheduleDate));
        for (Post post : posts) {
            rows.add(DateFormat.getTimeFormat(this).format(post.getScheduleDate()) + "  " + post.getCaption() + " (" + post.getPostStatus() + ")");
        }
    }
}
