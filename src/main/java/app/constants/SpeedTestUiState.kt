package app.constants

import com.dallemex.core.views.webView.SpeedTestResult

/** A speed test result and whether a screen has already shown it. */
data class SpeedTestUiState(val result: SpeedTestResult, val handled: Boolean)
