package com.dallemex.dallemex.presentation.splash

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.base.dialogs.BaseThemedActivity
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.main.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseThemedActivity() {

    override fun getLayoutId(): Int = R.layout.activity_splash
    override fun getThemeId(): Int  = R.style.SplashTheme

    companion object {
        const val INITIAL_STATE = 0
    }

    private var launchJob: Job? = null

    override fun onStart() {
        super.onStart()

        // Each onStart replaces any pending launch, and the scope is cancelled only when the
        // activity is destroyed, so the 1000 ms wait can elapse after a stop.
        launchJob?.cancel()
        launchJob = lifecycleScope.launch {
            delay(1000)
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            // Finishing removes the splash screen from the back stack, so Back from MainActivity
            // does not return here.
            finish()
        }
    }
}
