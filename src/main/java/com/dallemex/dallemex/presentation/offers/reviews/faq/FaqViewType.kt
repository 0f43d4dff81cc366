/*
 * Distinguishes two kinds of FAQ view: ITEM and DETAILS.
 */
package com.dallemex.dallemex.presentation.offers.reviews.faq

enum class FaqViewType {
    ITEM,
    DETAILS
}
