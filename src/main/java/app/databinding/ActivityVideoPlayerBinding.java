package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;

import com.teldabex.sqedit.R;

/**
 * The views of R.layout.activity_video_player that VideoPlayerActivity uses.
 */
public final class ActivityVideoPlayerBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PlayerView playerView;

    private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_video_player, null, false);
        return new ActivityVideoPlayerBinding((FrameLayout) root, root.findViewById(R.id.player_view));
    }
}
