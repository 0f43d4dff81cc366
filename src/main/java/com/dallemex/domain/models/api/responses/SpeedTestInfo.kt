/*
 * Couples a minimum required speed with a speed-test source string; OffersResponseWrapper carries
 * it optionally.
 */
package com.dallemex.domain.models.api.responses

data class SpeedTestInfo(
        val minSpeedRequired: Int,
        val speedTestSource: String
)
