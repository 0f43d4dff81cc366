/*
 * Builds, at class load, an int table indexed by SpeedTestResult ordinal for switches over speed
 * test results: DISCONNECTED maps to 1 and POOR to 2.
 */
package app.presentation;

import com.dallemex.core.views.webView.SpeedTestResult;

// Ordinal lookup table for switches over SpeedTestResult.
public abstract class SpeedTestResultMapping {
    public static final int[] $SwitchMap$com$dallemex$core$views$webView$SpeedTestResult;

    static {
        // The array is sized from values(), so results that are not listed read as 0 and fall to a
        // switch's default branch.
        int[] ordinals = new int[SpeedTestResult.values().length];
        try {
            ordinals[SpeedTestResult.DISCONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SpeedTestResult.POOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dallemex$core$views$webView$SpeedTestResult = ordinals;
    }
}
