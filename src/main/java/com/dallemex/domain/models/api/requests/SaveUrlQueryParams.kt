/*
 * Groups dealId and tellMeMoreId with start and end times, all as strings.
 */
package com.dallemex.domain.models.api.requests

data class SaveUrlQueryParams (val dealId : String, val tellMeMoreId: String, val startTime : String, val endTime : String)
