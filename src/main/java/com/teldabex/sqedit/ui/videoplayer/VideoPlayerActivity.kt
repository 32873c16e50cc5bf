package com.teldabex.sqedit.ui.videoplayer

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.dialog.BaseActivity
import app.databinding.ActivityVideoPlayerBinding

/**
 * Plays the URL passed in the "EXTRA_URL" extra as soon as the screen is created.
 */
class VideoPlayerActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoPlayerBinding
    private lateinit var exoPlayer: ExoPlayer


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get the video URL from the Intent
        val videoUrl = intent.getStringExtra("EXTRA_URL")

        // Initialize ExoPlayer
        exoPlayer = ExoPlayer.Builder(this).build()

        // Set the ExoPlayer to the PlayerView
        binding.playerView.player = exoPlayer

        // Set the media item to ExoPlayer
        val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare() // Prepare the player
        exoPlayer.play()    // Start playing the video
    }


    override fun onDestroy() {
        // The player built in onCreate is released here once and cannot be used again afterwards.
        super.onDestroy()
        // Release the ExoPlayer to free up resources
        exoPlayer.release()
    }
}
