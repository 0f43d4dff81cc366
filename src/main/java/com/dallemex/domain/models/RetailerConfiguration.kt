/*
 * Holds one retailer's id, name, terms URL and credentials flag. Both equals and hashCode use all
 * four fields, so instances behave consistently in hash-based collections.
 */
package com.dallemex.domain.models

import java.io.Serializable

class RetailerConfiguration(
    val retailerId: Int,
    val retailerName: String,
    val termsUrl: String,
    val hasCredentials: Boolean
) : Serializable {
    /**
     * Starts from (id*31 + name hash)*31 and adds 1231 for true or 1237 for false, as Java's
     * Boolean.hashCode does. It then multiplies by 31 and adds the URL hash. For example, id 2
     * with a name hash of 0 and credentials true gives 1922 + 1231 = 3153, then 97743 plus the URL
     * hash.
     */
    override fun hashCode(): Int {
        return ((retailerId * 31 + retailerName.hashCode()) * 31).let { resultId ->
            var result = resultId + if (hasCredentials) 1231 else 1237
            result *= 31
            result += termsUrl.hashCode()
            result
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetailerConfiguration) return false

        if (retailerId != other.retailerId) return false
        if (retailerName != other.retailerName) return false
        if (hasCredentials != other.hasCredentials) return false
        if (termsUrl != other.termsUrl) return false

        return true
    }

    override fun toString(): String {
        return "RetailerConfiguration(retailerId=$retailerId, retailerName=$retailerName, hasCredentials=$hasCredentials, termsUrl=$termsUrl)"
    }
}
