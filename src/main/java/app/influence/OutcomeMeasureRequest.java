/*
 * Sends an outcome JSON payload to one of two endpoint paths, chosen by a variant number fixed at
 * construction, and passes the callback on wrapped in an o_2.
 */
package app.influence;

import app.playback.BasePlayerController;

import com.onesignal.i_2;
import com.onesignal.m_2;
import com.onesignal.n3_2;
import com.onesignal.o_2;

import org.json.JSONObject;

public final class OutcomeMeasureRequest extends BasePlayerController {
    public final int variant;

    public OutcomeMeasureRequest(m_2 controller, int variant) {
        super(controller);
        this.variant = variant;
    }

    @Override
    public final void handleNotification(JSONObject json, n3_2 callback) {
        int variant = this.variant;
        // Variant 0 selects "outcomes/measure"; every other value, negatives included, selects
        // "outcomes/measure_sources".
        switch (variant) {
            case 0:
                i_2.I("outcomes/measure", json, new o_2(callback, 2));
                break;
            default:
                i_2.I("outcomes/measure_sources", json, new o_2(callback, 2));
                break;
        }
    }
}
