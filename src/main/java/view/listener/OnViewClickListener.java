/*
 * A callback that receives a clicked view together with an int value.
 */
package view.listener;

import android.view.View;

public interface OnViewClickListener {

    void onViewClick(View view, int i);

}
