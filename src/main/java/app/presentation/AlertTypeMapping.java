/*
 * Builds a table, once at class load, that maps each AlertType constant's ordinal to a small case
 * number: INFO to 1, QUESTION to 2 and DIALOG to 3, so a switch can branch on plain ints.
 */
package app.presentation;

import com.dallemex.domain.models.api.AlertType;

// Ordinal lookup table for switches over AlertType.
public abstract class AlertTypeMapping {
    public static final int[] $SwitchMap$com$dallemex$domain$models$api$AlertType;

    static {
        // Sized from the enum at run time, so any constant not listed keeps the value 0.
        int[] ordinals = new int[AlertType.values().length];
        try {
            // Each guard catches NoSuchFieldError on its own, so a constant missing at run time
            // skips only its own entry.
            ordinals[AlertType.INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AlertType.QUESTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AlertType.DIALOG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dallemex$domain$models$api$AlertType = ordinals;
    }
}
