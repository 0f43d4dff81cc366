package com.bumptech.glide;

import android.view.View;
import android.widget.TextView;

import com.dallemex.dallemex.R;
import com.dallemex.domain.models.Deal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Binding helpers for the offer row and the offer details.
 */
public final class OfferBindingAdapters {

    private OfferBindingAdapters() {
    }

    /**
     * A text view shows the deal's cash back; with no deal it is empty.
     */
    public static void setCashback(View view, Deal deal) {
        if (view instanceof TextView) {
            ((TextView) view).setText(deal != null ? deal.getCashback() : null);
        }
    }

    /**
     * Shows when the offer ends, from its end time in epoch seconds (as the server sends deal
     * times); without a readable end time the view is hidden.
     */
    public static void setEndTime(TextView view, String endTime) {
        Long millis = app.device.TimeExtensionsKt.toMillis(endTime);
        if (millis == null) {
            view.setVisibility(View.GONE);
        } else {
            String date = new SimpleDateFormat("d MMM yyyy", Locale.UK).format(new Date(millis));
            view.setText(view.getResources().getString(R.string.offer_end_time, date));
            view.setVisibility(View.VISIBLE);
        }
    }
}
