/*
 * Plays an HLS stream from the "video_url" argument through an ExoPlayer shown in the binding's
 * playerView, lets the activity rotate and hides the status bar. A player exists only between a
 * start and a stop callback. Above API 23 it is built in onStart and released in onStop; at API 23
 * and below, in onResume and onPause. releasePlayer copies the position and play-when-ready flag
 * into fields before releasing, and initializePlayer reads them back, so playback resumes where it
 * stopped. The same two fields also pass through the saved-instance Bundle.
 */
package com.dallemex.core.video

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource

import com.dallemex.core.ui.BaseFragment

import app.ui.binding.VideoPlayerBinding

import app.resource.LayoutIds

class CloudflareVideoFragment : BaseFragment<VideoPlayerBinding>() {

    val layoutResId = LayoutIds.fragment_video_cloudflare_fragment

    lateinit var videoUrl: String

    var player: ExoPlayer? = null

    var playbackPosition = 0L

    var playWhenReady = true


    override val layoutId: Int
        get() = layoutResId


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unspecified lets the activity follow the device's rotation; onDestroy puts it back to
        // portrait.
        baseActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // Hide the status bar while the video is shown
        baseActivity.window.apply {
            WindowInsetsControllerCompat(this, decorView).hide(WindowInsetsCompat.Type.statusBars())
        }

        // Throws IllegalArgumentException when the argument is missing, so the fragment cannot run
        // without a URL.
        this.videoUrl = requireNotNull(this.arguments?.getString("video_url"))

        // Position in milliseconds; it stays 0 on first creation.
        this.playbackPosition = savedInstanceState?.getLong("playback_position") ?: this.playbackPosition
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDestroy() {
        baseActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // At API 23 and below the player lives from onResume to onPause, so it is dropped as soon
        // as the fragment pauses.
        if (Build.VERSION.SDK_INT <= 23) this.releasePlayer()
    }

    override fun onResume() {
        super.onResume()

        // On newer APIs this runs only when no player is held, so the one built in onStart is not
        // replaced.
        if (Build.VERSION.SDK_INT <= 23 || this.player == null) this.initializePlayer()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Falls back to the field when no player exists; for example, after onStop released a
        // player at 42000 ms, 42000 is written.
        outState.putLong("playback_position", this.player?.currentPosition ?: this.playbackPosition)

        outState.putBoolean("is_playing", this.player?.isPlaying ?: this.playWhenReady)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let {
            this.playbackPosition = it.getLong("playback_position")
            this.playWhenReady = it.getBoolean("is_playing")
            // Takes effect only if a player already exists; otherwise initializePlayer applies the
            // restored fields.
            this.player?.seekTo(this.playbackPosition)
            this.player?.playWhenReady = this.playWhenReady
        }
    }

    override fun onStart() {
        super.onStart()

        if (Build.VERSION.SDK_INT > 23) this.initializePlayer()
    }

    override fun onStop() {
        super.onStop()

        if (Build.VERSION.SDK_INT > 23) this.releasePlayer()
    }


    fun initializePlayer() {
        // Each call of this factory builds a fresh DefaultHttpDataSource with default settings.
        val httpDataSourceFactory = DataSource.Factory { DefaultHttpDataSource.Factory().createDataSource() }

        val mediaSourceFactory = HlsMediaSource.Factory(httpDataSourceFactory)

        val mediaItem = MediaItem.fromUri(this.videoUrl)

        val media = mediaSourceFactory.createMediaSource(mediaItem)

        val exoPlayer = ExoPlayer.Builder(this.requireContext()).build()

        this.binding.playerView.player = exoPlayer

        exoPlayer.setMediaSource(media)

        // Both are set before prepare, so loading starts at the saved position and in the saved
        // play state.
        exoPlayer.seekTo(this.playbackPosition)
        exoPlayer.playWhenReady = this.playWhenReady

        exoPlayer.prepare()

        this.player = exoPlayer
    }

    fun releasePlayer() {
        this.player?.let {
            // Saved before release so the next initializePlayer can resume; a player released at
            // 42000 ms while playing restarts playing at 42000.
            this.playbackPosition = it.currentPosition
            this.playWhenReady = it.playWhenReady
            it.release()
        }

        // Null marks that no player is held, which onResume checks.
        this.player = null
    }
}
