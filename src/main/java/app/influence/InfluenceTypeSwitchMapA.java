/*
 * Holds two lookup tables from OSInfluenceType ordinal to a small number, both filled in the
 * static block with DIRECT as 1 and INDIRECT as 2.
 */
package app.influence;

import com.onesignal.influence.domain.OSInfluenceType;

public abstract class InfluenceTypeSwitchMapA {
    public static final int[] $SwitchMap$com$onesignal$influence$domain$OSInfluenceType = new int[OSInfluenceType.values().length];
    /**
     * Has no initializer, so the static block must assign it; it is created only after the first
     * table is filled.
     */
    public static final int[] $SwitchMap$com$onesignal$influence$domain$OSInfluenceType$;

    static {
        OSInfluenceType direct = OSInfluenceType.DIRECT;
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType[direct.ordinal()] = 1;
        OSInfluenceType indirect = OSInfluenceType.INDIRECT;
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType[indirect.ordinal()] = 2;
        // UNATTRIBUTED and any other constant stay at the default 0 in both tables.
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType$ = new int[OSInfluenceType.values().length];
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType$[direct.ordinal()] = 1;
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType$[indirect.ordinal()] = 2;
    }
}
