/*
 * Reads the finder view id from layout attributes of the IGalleroCameraView styleable and falls
 * back to finder_overlay.
 */
package io.gallero.sdk.ui.camera.util

import android.content.Context
import android.util.AttributeSet
import com.dallemex.dallemex.R.id as ViewIds
import com.dallemex.dallemex.R.styleable as ViewStyleableIds

class FinderViewAttributeHandlerImpl(context: Context, attrs: AttributeSet?) : FinderViewAttributeHandler {
    private var finderViewId: Int = -1

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, ViewStyleableIds.IGalleroCameraView, 0, 0).apply {
                try {
                    finderViewId = getResourceId(ViewStyleableIds.IGalleroCameraView_finder_view_id, ViewIds.finder_overlay)
                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * -1 means no attributes were read, as with null attrs, and it maps to finder_overlay.
     */
    override fun getFinderViewId(): Int = if (finderViewId == -1) ViewIds.finder_overlay else finderViewId
}
