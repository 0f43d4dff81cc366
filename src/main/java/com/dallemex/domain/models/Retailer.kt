/*
 * Holds a retailer's name, id, sort ordinal and text colour. Equality and hashing are written by
 * hand and both use all four fields.
 */
package com.dallemex.domain.models

import java.io.Serializable

class Retailer(
    val retailerName: String,
    val retailerId: Int,
    val ordinal: Int,
    val textColour: String
) : Serializable {

    /**
     * Folds id, name, colour and ordinal with multiplier 31, matching the fields equals compares,
     * so equal retailers hash alike. For example, id 1 with both string hashes 0 gives
     * ((31)*31)*31 + ordinal = 29791 + ordinal. Overflow wraps silently.
     */
    override fun hashCode() =
        ((retailerId * 31 + retailerName.hashCode()) * 31 + textColour.hashCode()) * 31 + ordinal

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Retailer) return false

        if (retailerId != other.retailerId) return false
        if (retailerName != other.retailerName) return false
        if (textColour != other.textColour) return false
        return ordinal == other.ordinal
    }

    override fun toString(): String {
        return "Retailer(retailerId=$retailerId, retailerName=$retailerName, textColour=$textColour, ordinal=$ordinal)"
    }

}
