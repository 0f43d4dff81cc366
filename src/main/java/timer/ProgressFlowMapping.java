/*
 * Maps CircleProgressBar.ProgressFlow ordinals to switch case numbers: LEFT_RIGHT to 1 and
 * RIGHT_LEFT to 2, with any other constant left at 0.
 */
package timer;

import com.androchef.happytimer.ui.CircleProgressBar;

// Ordinal lookup table for switches over CircleProgressBar.ProgressFlow.
public abstract class ProgressFlowMapping {
    public static final int[] $SwitchMap$com$androchef$happytimer$ui$CircleProgressBar$ProgressFlow = new int[CircleProgressBar.ProgressFlow.values().length];

    static {
        // Unlike the guarded tables elsewhere, a constant missing at run time throws
        // NoSuchFieldError here and fails class initialization.
        $SwitchMap$com$androchef$happytimer$ui$CircleProgressBar$ProgressFlow[CircleProgressBar.ProgressFlow.LEFT_RIGHT.ordinal()] = 1;
        $SwitchMap$com$androchef$happytimer$ui$CircleProgressBar$ProgressFlow[CircleProgressBar.ProgressFlow.RIGHT_LEFT.ordinal()] = 2;
    }
}
