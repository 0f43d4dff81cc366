/*
 * Plays the "video_url" argument in a framework VideoView with a MediaController, and has a close
 * button that navigates up. The playback position, in milliseconds as an Int, is read in onPause.
 * onStart seeks back to it and restarts playback, so returning to the fragment continues where it
 * stopped. onCreate frees the orientation and hides the status bar, and onDestroy puts both back.
 */
package com.dallemex.core.video

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.dallemex.core.ui.BaseFragment

import app.ui.binding.VideoPlayerDialogBinding

import app.resource.LayoutIds

class VideoPlayerFragment : BaseFragment<VideoPlayerDialogBinding>() {

    lateinit var videoUrl: String

    var playbackPosition = 0

    val layoutResId = LayoutIds.fragment_video_player


    override val layoutId: Int
        get() = this.layoutResId

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        baseActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // Hide the status bar while the video is shown
        baseActivity.window.apply {
            WindowInsetsControllerCompat(this, decorView).hide(WindowInsetsCompat.Type.statusBars())
        }

        this.videoUrl = requireNotNull(this.arguments?.getString("video_url"))

        // Reads the key that onSaveInstanceState writes; the value is 0 on first creation.
        this.playbackPosition = savedInstanceState?.getInt("player_position") ?: this.playbackPosition
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDestroy() {
        baseActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Bring the status bar back
        baseActivity.window.apply {
            WindowInsetsControllerCompat(this, decorView).apply {
                // A light status bar appearance asks for dark status bar icons.
                isAppearanceLightStatusBars = true
                show(WindowInsetsCompat.Type.statusBars())
            }
        }

        super.onDestroy()
    }

    override fun onPause() {
        // Pausing first keeps the video from moving past the position recorded on the next line.
        this.binding.videoView.pause()
        this.playbackPosition = this.binding.videoView.currentPosition

        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the value taken in the last onPause, not a fresh read from the view.
        outState.putInt("player_position", this.playbackPosition)
    }


    override fun onViewCreated(view: View) {
        // Anchored to the VideoView so the playback controls appear over it.
        val mediaController = MediaController(this.context)
        mediaController.setAnchorView(this.binding.videoView)
        this.binding.videoView.setMediaController(mediaController)

        this.binding.videoView.setVideoURI(Uri.parse(this.videoUrl))

        this.binding.closeButton.setOnClickListener {
            this.navController?.navigateUp()
        }
    }

    override fun onStart() {
        super.onStart()
        // The seek comes before start, so playback resumes at the position taken in onPause, for
        // example 15000 ms, instead of from 0.
        this.binding.videoView.seekTo(this.playbackPosition)
        this.binding.videoView.requestFocus()
        // Keeps the display on while this view is shown.
        this.binding.videoView.setKeepScreenOn(true)
        this.binding.videoView.start()
    }
}
