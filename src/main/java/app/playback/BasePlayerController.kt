/*
 * Shares navigation and session plumbing among player controllers whose single state object
 * changes type with kind. State is a Window for kind 5, a deque capped at 20 for other kinds made
 * by the one-argument constructor, a client object for kind 4, or any value given to the
 * two-argument constructor. Most methods cast this to ExoPlayerImpl and state to the type they
 * need, so each works only on a matching kind. Navigation reads the current timeline, repeat mode
 * and shuffle flag to pick a window index, then hands it to the abstract seekTo that subclasses
 * implement. Timeline queries pass the state Window to getWindow, which fills it.
 */
package app.playback

import android.os.Bundle
import androidx.fragment.app.y_2
import androidx.navigation.e_2
import app.anim.PlaceholderItem
import app.anim.model.ControllerCallback
import app.navigation.NavDirections
import app.player.ExoPlayerImpl
import app.player.common.PlayerEventListener
import app.player.common.Window
import app.player.util.Util
import app.ui.InputLayoutUtils
import app.util.CharHolder
import app.wrapper.holder.PlaybackSession
import app.wrapper.holder.SessionCallback
import app.wrapper.holder.SessionHandle
import app.wrapper.holder.SessionParams
import app.wrapper.holder.SessionWrapper
import com.onesignal.m_2
import com.onesignal.n3_2
import java.util.ArrayDeque
import org.json.JSONObject

abstract class BasePlayerController : PlaybackSession, ControllerCallback, PlayerEventListener {

    /**
     * Only toString reads this directly, and there kind 3 prints state as a list; the other
     * methods rely on casts instead.
     */
    val kind: Int

    // Backing value; its type depends on `kind`.
    val state: Any

    constructor(kind: Int) {
        this.kind = kind
        // Kind 5 gets a fresh Window; every other kind gets an empty deque sized for the 20 items
        // that enqueue allows.
        state = when (kind) {
            5 -> Window()
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val chars = CharHolder.chars
                ArrayDeque<QueuedItem2>(20)
            }
        }
    }

    constructor(client: m_2) {
        kind = 4
        state = client
    }

    /**
     * The caller must pair state with a kind whose casts it satisfies, such as a List for
     * getValues, isConstant and toString with kind 3.
     */
    constructor(state: Any, kind: Int) {
        this.kind = kind
        this.state = state
    }

    open fun getContentDurationMs(): Long {
        val player = this as ExoPlayerImpl
        val timeline = player.currentTimeline
        // An empty timeline yields the sentinel that seekBy checks before clamping. Otherwise the
        // current window's duration in microseconds becomes milliseconds, so 5,000,000 gives 5000.
        return if (timeline.isEmpty()) -9223372036854775807L
        else Util.usToMs(
            timeline.getWindow(
                player.currentWindowIndex,
                state as Window,
                0L
            ).durationUs
        )
    }

    override fun getValues(): List<*> {
        return state as List<*>
    }

    // True when there are no values or the only one is constant.
    override fun isConstant(): Boolean {
        val values = state as List<*>
        // A single element must be a PlaceholderItem for the cast to succeed; two or more values
        // always count as not constant.
        return values.isEmpty() || values.size == 1 && (values[0] as PlaceholderItem).isConstant()
    }

    fun isEnabled(index: Int): Boolean {
        val player = this as ExoPlayerImpl
        // Calls verifyApplicationThread before reading the per-renderer enabled flag at index.
        player.verifyApplicationThread()
        return player.rendererStatus.tracks.enabled[index]
    }

    fun isCurrentWindowLive(): Boolean {
        val player = this as ExoPlayerImpl
        val timeline = player.currentTimeline
        // These three window checks return false on an empty timeline; otherwise they overwrite
        // the shared Window with the current window before reading one flag.
        return !timeline.isEmpty() && timeline.getWindow(player.currentWindowIndex, state as Window, 0L).isLive
    }

    fun isCurrentWindowDynamic(): Boolean {
        val player = this as ExoPlayerImpl
        val timeline = player.currentTimeline
        return !timeline.isEmpty() && timeline.getWindow(player.currentWindowIndex, state as Window, 0L).isDynamic()
    }

    fun isCurrentWindowSeekable(): Boolean {
        val player = this as ExoPlayerImpl
        val timeline = player.currentTimeline
        return !timeline.isEmpty() && timeline.getWindow(player.currentWindowIndex, state as Window, 0L).isSeekable
    }

    fun enqueue(item: QueuedItem2) {
        @Suppress("UNCHECKED_CAST")
        val queue = state as ArrayDeque<QueuedItem2>
        // Once 20 items are queued, further items are dropped without any signal, so the 21st
        // offer leaves the queue unchanged.
        if (queue.size < 20) {
            queue.offer(item)
        }
    }

    fun seekInCurrentWindow(positionMs: Long, code: Int) {
        seekTo((this as ExoPlayerImpl).currentWindowIndex, positionMs, false)
    }

    fun seekToNext() {
        val player = this as ExoPlayerImpl
        // Nothing happens on an empty timeline or while an ad plays.
        if (!player.currentTimeline.isEmpty() && !player.isPlayingAd()) {
            val timeline = player.currentTimeline
            val nextIndex: Int
            if (timeline.isEmpty()) {
                nextIndex = -1
            } else {
                val windowIndex = player.currentWindowIndex
                player.verifyApplicationThread()
                val repeatMode = player.repeatMode
                // A repeat mode of 1 is looked up as 0; any other mode, and the shuffle flag, pass
                // through unchanged.
                val mode = if (repeatMode == 1) 0 else repeatMode
                player.verifyApplicationThread()
                nextIndex = timeline.getNextWindowIndex(windowIndex, mode, player.shuffleModeEnabled)
            }
            if (nextIndex != -1) {
                // The next index is computed again from a fresh timeline read before seeking.
                val timeline2 = player.currentTimeline
                val index: Int
                if (timeline2.isEmpty()) {
                    index = -1
                } else {
                    val windowIndex = player.currentWindowIndex
                    player.verifyApplicationThread()
                    val repeatMode = player.repeatMode
                    val mode = if (repeatMode == 1) 0 else repeatMode
                    player.verifyApplicationThread()
                    index = timeline2.getNextWindowIndex(windowIndex, mode, player.shuffleModeEnabled)
                }
                if (index != -1) {
                    // If the lookup lands on the current window, seekTo receives true for
                    // isCurrent.
                    if (index == player.currentWindowIndex) {
                        seekTo(player.currentWindowIndex, -9223372036854775807L, true)
                    } else {
                        seekTo(index, -9223372036854775807L, false)
                    }
                }
            } else if (isCurrentWindowDynamic() && isCurrentWindowLive()) {
                seekTo(player.currentWindowIndex, -9223372036854775807L, false)
            }
        }
    }

    override fun createSession(params: SessionParams): SessionHandle {
        // Wraps state, which must be a SessionCallback, together with the constant 2.
        return SessionWrapper(state as SessionCallback, 2)
    }

    // Seeks by an offset from the current position, clamped to [0, duration] when the duration is known.
    fun seekBy(timeDiffMs: Long, code: Int) {
        val player = this as ExoPlayerImpl
        // At 58,000 ms with a +5,000 offset and a 60,000 ms duration, the target 63,000 clamps to
        // 60,000; a -70,000 offset gives -12,000, which is raised to 0; with the sentinel duration
        // only the lower bound applies.
        val positionMs = player.currentPosition + timeDiffMs
        player.verifyApplicationThread()
        val durationMs: Long
        if (player.isPlayingAd()) {
            // During an ad, the bound is that ad's duration: the player's reusable period is
            // filled for the playing period's uid, then indexed by ad group and ad.
            val info = player.periodInfo
            val mediaPeriodId = info.mediaPeriodId
            val periodUid = mediaPeriodId.periodUid
            val timeline = info.timeline
            val period = player.period
            timeline.getPeriodByUid(periodUid, period)
            durationMs = Util.usToMs(period.getAdDurationUs(mediaPeriodId.adGroupIndex, mediaPeriodId.adIndex))
        } else {
            durationMs = player.getContentDurationMs()
        }
        seekInCurrentWindow(
            Math.max(if (durationMs != -9223372036854775807L) Math.min(positionMs, durationMs) else positionMs, 0L),
            code
        )
    }

    fun seekToPrevious() {
        val player = this as ExoPlayerImpl
        if (!player.currentTimeline.isEmpty() && !player.isPlayingAd()) {
            val timeline = player.currentTimeline
            val previousIndex: Int
            if (timeline.isEmpty()) {
                previousIndex = -1
            } else {
                val windowIndex = player.currentWindowIndex
                player.verifyApplicationThread()
                val repeatMode = player.repeatMode
                val mode = if (repeatMode == 1) 0 else repeatMode
                player.verifyApplicationThread()
                previousIndex = timeline.getPreviousWindowIndex(windowIndex, mode, player.shuffleModeEnabled)
            }
            val hasPrevious = previousIndex != -1
            // In a live window that cannot seek, this always moves to the previous window if
            // one exists and never restarts the current one.
            if (isCurrentWindowLive() && !isCurrentWindowSeekable()) {
                if (hasPrevious) {
                    val timeline2 = player.currentTimeline
                    val index: Int
                    if (timeline2.isEmpty()) {
                        index = -1
                    } else {
                        val windowIndex = player.currentWindowIndex
                        player.verifyApplicationThread()
                        val repeatMode = player.repeatMode
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.verifyApplicationThread()
                        index = timeline2.getPreviousWindowIndex(windowIndex, mode, player.shuffleModeEnabled)
                    }
                    if (index != -1) {
                        if (index == player.currentWindowIndex) {
                            seekTo(player.currentWindowIndex, -9223372036854775807L, true)
                        } else {
                            seekTo(index, -9223372036854775807L, false)
                        }
                    }
                }
            } else {
                if (hasPrevious) {
                    val positionMs = player.currentPosition
                    player.verifyApplicationThread()
                    // Within the first 3000 ms the previous window is chosen, so at 2500 ms the
                    // player moves back, while at 4000 ms the fall-through below restarts the
                    // current window.
                    if (positionMs <= 3000L) {
                        val timeline2 = player.currentTimeline
                        val index: Int
                        if (timeline2.isEmpty()) {
                            index = -1
                        } else {
                            val windowIndex = player.currentWindowIndex
                            player.verifyApplicationThread()
                            val repeatMode = player.repeatMode
                            val mode = if (repeatMode == 1) 0 else repeatMode
                            player.verifyApplicationThread()
                            index = timeline2.getPreviousWindowIndex(windowIndex, mode, player.shuffleModeEnabled)
                        }
                        if (index == -1) {
                            return
                        }
                        if (index == player.currentWindowIndex) {
                            seekTo(player.currentWindowIndex, -9223372036854775807L, true)
                            return
                        }
                        seekTo(index, -9223372036854775807L, false)
                        return
                    }
                }
                // Reached when no previous window exists or the position is past 3000 ms; this
                // seeks to 0 in the current window.
                seekInCurrentWindow(0L, 7)
            }
        }
    }

    override fun toString(): String {
        // Only kind 3 gets a custom string, such as values=[a, b], and an empty list gives an
        // empty string; every other kind uses the default.
        when (kind) {
            3 -> {
                val sb = StringBuilder()
                val values = state as List<*>
                if (values.isNotEmpty()) {
                    sb.append("values=").append(values.toTypedArray().contentToString())
                }
                return sb.toString()
            }
        }
        return super.toString()
    }

    /**
     * Navigation passes the sentinel time and sets isCurrent only when the target index equals the
     * current window; seekInCurrentWindow passes a real position with false.
     */
    abstract fun seekTo(windowIndex: Int, timestampMs: Long, isCurrent: Boolean)

    /**
     * No method in this class calls it; subclasses receive the notification's JSON data along with
     * the notification object.
     */
    abstract fun handleNotification(data: JSONObject, notification: n3_2)
}
