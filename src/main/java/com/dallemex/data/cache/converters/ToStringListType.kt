/*
 * Captures the List<String> generic type so Gson can deserialize lists.
 */
package com.dallemex.data.cache.converters

import com.google.gson.reflect.TypeToken

class ToStringListType : TypeToken<List<String>>()
