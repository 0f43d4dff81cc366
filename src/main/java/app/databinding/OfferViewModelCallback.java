/*
 * Callback with no arguments whose label picks one of three actions on an FdnOrdersViewModel.
 * Label 0 sends a settings event, 1 starts scraping automatically or manually, and any other label
 * calls onTryAgain. The viewModel field must be set before invoke, since every branch dereferences
 * it. Every branch returns null.
 */
package app.databinding;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.model.ToggleState;
import app.state.Event;
import app.core.results.Success;

import com.dallemex.dallemex.presentation.offers.fdn.FdnOrdersViewModel;
import com.dallemex.core.models.ScrapingStartMode;

public final class OfferViewModelCallback implements Function0 {

    public FdnOrdersViewModel viewModel;

    /**
     * Fixed at construction, so one instance always performs the same action.
     */
    public final int label;

    public OfferViewModelCallback(int label) {
        this.label = label;
    }

    @Override
    public final Object invoke() {
        switch (label) {
            case 0: {
                FdnOrdersViewModel model = viewModel;
                ToggleState state = (ToggleState) model.settingsState.getValue();
                // A null settings state, or a disabled one, sends no event.
                if (state != null && state.isEnabled) {
                    // Wrapping Unit in Event gives observers a fresh value each time, even though
                    // the payload never changes.
                    model.settingsEvent.setValue(new Event(Unit.INSTANCE));
                }
                return null;
            }
            case 1: {
                FdnOrdersViewModel model = viewModel;
                // Automatic mode posts a Success on the scraping start event. Any other mode emits
                // a null on manualStart, so its observers still fire.
                if (model.getScrapingStartMode() == ScrapingStartMode.AUTOMATIC) {
                    model.getScrapingStartEvent().setValue(new Success(Unit.INSTANCE));
                } else {
                    model.manualStart.setValue(null);
                }
                return null;
            }
            default:
                viewModel.onTryAgain();
                return null;
        }
    }
}
