/*
 * Captures the List<TellMeMoreUrl> generic type at runtime for Gson.
 */
package com.dallemex.data.cache.converters

import com.dallemex.domain.models.TellMeMoreUrl
import com.google.gson.reflect.TypeToken

class ToTellMeMoreUrlListType : TypeToken<List<TellMeMoreUrl>>()
