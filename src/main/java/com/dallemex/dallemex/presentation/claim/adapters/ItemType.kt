/*
 * Names eight list-item kinds, by corner rounding and active-item margins.
 */
package com.dallemex.dallemex.presentation.claim.adapters

enum class ItemType {
    TOP_CORNERS, BOTTOM_CORNERS, ACTIVE_ITEM_MARGIN, ROUND_CORNERS, NORMAL_CORNERS, ACTIVE_ITEM_TOP_MARGIN, ACTIVE_ITEM_BOTTOM_MARGIN, ACTIVE_ITEM
}
