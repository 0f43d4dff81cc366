/*
 * Captures the List<Int> generic type at runtime for Gson conversion.
 */
package com.dallemex.data.cache.converters

import com.google.gson.reflect.TypeToken

class FromIntListType : TypeToken<List<Int>>()
