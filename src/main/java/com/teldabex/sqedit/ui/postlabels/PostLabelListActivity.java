package com.teldabex.sqedit.ui.postlabels;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.domain.PostLabel;
import com.teldabex.sqedit.model.domain.PostLabelType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import api.ApiCallback;
import app.db.LocalDataSource;
import app.dialog.BaseActivity;
import app.postlabel.PostLabelAdapter;
import app.registry.ServiceLocator;
import app.ui3.DraftConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's posts with the label each carries. A tap puts a label on a post (a colour from the
 * backend's label types and a name), renames it or takes it off; the post is saved with it.
 */
public class PostLabelListActivity extends BaseActivity {

    @Inject
    LocalDataSource accountComponent;

    private final List<PostLabelType> types = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectPostLabelListActivity(this);
        setContentView(R.layout.activity_item_list);
        findViewById(R.id.add_button).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        for (PostLabelType type : PostLabelType.values()) types.add(type);
        ServiceLocator.getStore().getPostLabelTypes().enqueue(new ApiCallback<ArrayList<String>>(this) {
            @Override
            public void onSuccess(ArrayList<String> names) {
                List<PostLabelType> known = new ArrayList<>();
                for (String name : names) {
                    for (PostLabelType type : PostLabelType.values()) if (type.name().equals(name)) known.add(type);
                }
                runOnUiThread(() -> {
                    if (known.isEmpty()) return;
                    types.clear();
                    types.addAll(known);
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<Post> posts = new ArrayList<>();
        for (Post post : accountComponent.getPosts()) if (!post.isDraft()) posts.add(post);
        PostLabelAdapter adapter = new PostLabelAdapter(this, DraftConverter.toDrafts(posts));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.empty_view).setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void editLabel(Post post) {
        PostLabel current = post.getFirstLabel();
        EditText name = new EditText(this);
        name.setHint(R.string.label_name);
        String[] names = new String[types.size()];
        int[] chosen = {0};
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).name();
            if (current != null && types.get(i) == current.getType()) chosen[0] = i;
        }
        if (current != null) name.setText(current.getName());
        new AlertDialog.Builder(this)
                .setTitle(R.string.label_post_label)
                .setSingleChoiceItems(names, chosen[0], (dialog, which) -> chosen[0] = which)
                .setView(name)
                .setPositiveButton(R.string.action_save, (dialog, which) ->
                        save(post, new PostLabel(types.get(chosen[0]), name.getText().toString().trim())))
                .setNeutralButton(R.string.action_remove_label, (dialog, which) -> save(post, null))
                .show();
    }

    private void save(Post post, PostLabel label) {
        post.setLabels(label);
        ((MyApplication) getApplication()).getAppComponent().getAuthComponent().uploadPost(post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> { if (!isDestroyed()) onResume(); }, error -> showToast(error.getMessage()));
    }
}
