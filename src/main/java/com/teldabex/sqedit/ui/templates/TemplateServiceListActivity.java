package com.teldabex.sqedit.ui.templates;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldabex.sqedit.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.BaseActivity;
import app.model.Channel;
import app.model.ChannelTypes;

/**
 * The channels templates are kept for, as the drawer opens them; a tap lists that channel's
 * templates.
 */
public class TemplateServiceListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectTemplateServiceListActivity(this);
        setContentView(R.layout.activity_text_list);
        List<String> names = new ArrayList<>();
        for (Channel channel : ChannelTypes.ALL) names.add(getString(channel.getLabelRes()));
        ListView list = findViewById(R.id.list_view);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, PostTemplateListActivity.class)
                .putExtra(PostTemplateListActivity.EXTRA_SERVICE_TYPE, ChannelTypes.ALL.get(position).getId())));
    }
}
