/*
 * Captures the List<CarouselItem> generic type so Gson can deserialize lists.
 */
package com.dallemex.data.cache.converters

import com.dallemex.domain.models.CarouselItem
import com.google.gson.reflect.TypeToken

class FromCarouselItemListType : TypeToken<List<CarouselItem>>()
