package com.dallemex.core

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.binding.ConfirmDialogBindingImpl
import app.ui.binding.ConfirmDialogV2BindingImpl
import app.ui.binding.ConfirmDialogV3BindingImpl
import app.ui.binding.InfoDialogBinding
import app.ui.binding.InfoDialogBindingImpl
import app.ui.binding.InputDialogBindingImpl
import app.ui.binding.InputOnlyDialogBindingImpl
import app.ui.binding.SplitItemBinding
import app.ui.binding.TextProgressBindingImpl
import app.ui.binding.VideoPlayerBindingImpl
import app.ui.binding.VideoPlayerDialogBindingImpl
import app.ui.dialogs.DialogUtils
import com.dallemex.core.ui.ConfirmDialogFragment
import com.dallemex.core.ui.InfoDialogFragment
import com.dallemex.dallemex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CoreBindingTest {

    private fun inflate(layoutId: Int): ViewDataBinding {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)
    }

    @Test
    fun coreLayoutsAreBoundByTheCoreMapper() {
        assertTrue(inflate(R.layout.dialog_confirm) is ConfirmDialogBindingImpl)
        assertTrue(inflate(R.layout.dialog_confirm_positive) is ConfirmDialogV2BindingImpl)
        assertTrue(inflate(R.layout.dialog_confirm_regular_buttons) is ConfirmDialogV3BindingImpl)
        assertTrue(inflate(R.layout.dialog_input_one_button) is InputOnlyDialogBindingImpl)
        assertTrue(inflate(R.layout.dialog_input_two_buttons) is InputDialogBindingImpl)
        assertTrue(inflate(R.layout.fragment_video_cloudflare_fragment) is VideoPlayerBindingImpl)
        assertTrue(inflate(R.layout.fragment_video_player) is VideoPlayerDialogBindingImpl)
        assertTrue(inflate(R.layout.view_pager_indicator) is SplitItemBinding)
        val info = inflate(R.layout.dialog_info) as InfoDialogBinding
        assertTrue(info is InfoDialogBindingImpl)
        assertEquals(R.id.textInfoTitle, info.titleView.id)
        assertEquals(R.id.textInfoMessage, info.messageView.id)
        assertSame(info, DataBindingUtil.getBinding<ViewDataBinding>(info.root))
    }

    @Test
    fun progressTextIsWrittenWhenBindingsRun() {
        val binding = inflate(R.layout.view_progress_bar) as TextProgressBindingImpl
        binding.setText("Loading offers")
        binding.executePendingBindings()
        assertEquals("Loading offers", binding.tvText.text.toString())
    }

    @Test
    fun confirmDialogPositiveButtonRunsThePositiveAction() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        var positive = 0
        var negative = 0
        val dialog = ConfirmDialogFragment()
        dialog.setTitle("Remove deal")
        dialog.setMessage("Remove this deal from the claim?")
        dialog.setPositiveText("Remove")
        dialog.getCallbacks().onPositive = { positive++ }
        dialog.getCallbacks().onNegative = { negative++ }
        dialog.show(activity.supportFragmentManager, "confirm")
        ShadowLooper.idleMainLooper()
        val binding = dialog.currentBinding as ConfirmDialogBindingImpl
        assertEquals("Remove deal", binding.titleView.text.toString())
        assertEquals("Remove", binding.positiveButton.text.toString())
        binding.positiveButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, positive)
        assertEquals(0, negative)
    }

    @Test
    fun infoDialogShowsItsTextsAndRunsItsAction() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        var clicked = false
        DialogUtils.showInfoDialog(host, "Code redeemed", "Your balance was updated.", "OK") { clicked = true }
        ShadowLooper.idleMainLooper()
        val dialog = host.childFragmentManager.findFragmentByTag(DialogUtils.INFO_DIALOG_TAG) as InfoDialogFragment
        assertEquals("Code redeemed", dialog.binding.titleView.text.toString())
        assertEquals("Your balance was updated.", dialog.binding.messageView.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.messageView.visibility)
        dialog.binding.okButton.performClick()
        assertTrue(clicked)
    }
}
