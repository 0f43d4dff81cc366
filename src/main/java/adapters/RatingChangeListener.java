package adapters;

import android.widget.RatingBar;

import androidx.databinding.InverseBindingListener;

/** A rating bar's change listener that reports each user change to a two-way binding's listener. */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    private final InverseBindingListener listener;

    public RatingChangeListener(InverseBindingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        listener.onChange();
    }
}
