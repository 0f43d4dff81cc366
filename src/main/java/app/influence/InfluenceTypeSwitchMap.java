/*
 * Maps each OSInfluenceType constant's ordinal to a fixed small number (DIRECT 1, INDIRECT 2,
 * UNATTRIBUTED 3), so code can branch on plain ints.
 */
package app.influence;

import com.onesignal.influence.domain.OSInfluenceType;

public abstract class InfluenceTypeSwitchMap {
    /**
     * Sized from values() so every ordinal has a slot; any constant not set below keeps the
     * default 0.
     */
    public static final int[] $SwitchMap$com$onesignal$influence$domain$OSInfluenceType = new int[OSInfluenceType.values().length];

    static {
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType[OSInfluenceType.DIRECT.ordinal()] = 1;
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType[OSInfluenceType.INDIRECT.ordinal()] = 2;
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType[OSInfluenceType.UNATTRIBUTED.ordinal()] = 3;
    }
}
