/*
 * Declares the settings screen's two switches, version text, toolbar and a mutable
 * SettingsViewModel reference used by SettingsBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.settings.SettingsViewModel;

public abstract class SettingsFragmentBinding extends BaseBinding {
    public final Switch pushSwitch;
    public final Switch picAutoSnappingSwitch;
    public final TextView appVersionText;
    public final Toolbar toolbar;
    public SettingsViewModel viewModel;

    /**
     * The first Switch argument becomes picAutoSnappingSwitch and the second pushSwitch, the
     * reverse of field order; the base gets 2, matching SettingsBinding's two LiveData slots.
     */
    public SettingsFragmentBinding(Object objects, View view, Switch switchR, Switch switchR2, TextView textView, Toolbar toolbar) {
        super(objects, view, 2);
        this.picAutoSnappingSwitch = switchR;
        this.pushSwitch = switchR2;
        this.appVersionText = textView;
        this.toolbar = toolbar;
    }
}
