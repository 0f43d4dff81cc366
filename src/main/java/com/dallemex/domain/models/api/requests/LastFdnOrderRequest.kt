/*
 * Request body holding a single integer, fdnId, for the last order lookup.
 */
package com.dallemex.domain.models.api.requests

class LastFdnOrderRequest(val fdnId: Int)
