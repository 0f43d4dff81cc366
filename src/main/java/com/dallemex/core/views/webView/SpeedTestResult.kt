/*
 * Three outcomes of the speed check, ordered from worst to best.
 */
package com.dallemex.core.views.webView

enum class SpeedTestResult {
    DISCONNECTED,
    POOR,
    GOOD
}
