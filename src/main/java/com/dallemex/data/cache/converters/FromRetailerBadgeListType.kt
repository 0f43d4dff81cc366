/*
 * Captures the List<RetailerBadge> generic type so Gson keeps element types.
 */
package com.dallemex.data.cache.converters

import com.dallemex.domain.models.RetailerBadge
import com.google.gson.reflect.TypeToken

class FromRetailerBadgeListType : TypeToken<List<RetailerBadge>>()
