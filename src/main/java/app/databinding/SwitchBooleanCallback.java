/*
 * Adapts a Kotlin one-argument function to navigation calls. Each instance fixes a source id when
 * it is constructed. When invoked with a Boolean, it forwards that value to either the sorting or
 * the filter navigation of its presenter, and it always returns null.
 */
package app.databinding;

import app.main.Navigator;

public final class SwitchBooleanCallback implements kotlin.jvm.functions.Function1 {
    public final int mSourceId;
    /**
     * Must be assigned before invoke(), or the call throws NullPointerException.
     */
    public Navigator presenter;

    public SwitchBooleanCallback(int i) {
        this.mSourceId = i;
    }

    // The source id selects which presenter method receives the value.
    @Override
    public final Object invoke(Object obj) {
        // Ids 0, 2, 4 and 6 reach navigateToOffersSorting(); ids 1, 3, 5 and any other id reach
        // navigateToOffersFilter(). The argument must be a Boolean or null, or the cast throws.
        switch (this.mSourceId) {
            case 0:
                this.presenter.navigateToOffersSorting((Boolean) obj);
                return null;
            case 1:
                this.presenter.navigateToOffersFilter((Boolean) obj);
                return null;
            case 2:
                this.presenter.navigateToOffersSorting((Boolean) obj);
                return null;
            case 3:
                this.presenter.navigateToOffersFilter((Boolean) obj);
                return null;
            case 4:
                this.presenter.navigateToOffersSorting((Boolean) obj);
                return null;
            case 5:
                this.presenter.navigateToOffersFilter((Boolean) obj);
                return null;
            case 6:
                this.presenter.navigateToOffersSorting((Boolean) obj);
                return null;
            default:
                this.presenter.navigateToOffersFilter((Boolean) obj);
                return null;
        }
    }
}
