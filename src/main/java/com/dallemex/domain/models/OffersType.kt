/*
 * Chooses between listing all offers or only the saved ones.
 */
package com.dallemex.domain.models

enum class OffersType {
    ALL,
    SAVED
}
