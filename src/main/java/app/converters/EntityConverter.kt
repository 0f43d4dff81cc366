package app.converters

import com.dallemex.data.cache.converters.FromCarouselItemListType
import com.dallemex.data.cache.converters.FromIntListType
import com.dallemex.data.cache.converters.FromRetailerBadgeListType
import com.dallemex.data.cache.converters.FromStringListType
import com.dallemex.data.cache.converters.FromTellMeMoreUrlListType
import com.dallemex.data.cache.converters.ToStringListType
import com.dallemex.domain.models.CarouselItem
import com.dallemex.domain.models.RetailerBadge
import com.dallemex.domain.models.TellMeMoreUrl
import com.google.gson.Gson

/**
 * Turns the list columns of deal_table into JSON text and back.
 */
class EntityConverter {

    fun stringListToJson(list: List<String>): String =
        Gson().toJson(list, FromStringListType().type)

    fun toStringList(json: String?): List<String> =
        Gson().fromJson(json, ToStringListType().type)

    fun fromIntList(list: List<Int>): String =
        Gson().toJson(list, FromIntListType().type)

    fun fromRetailerBadgeList(list: List<RetailerBadge>): String =
        Gson().toJson(list, FromRetailerBadgeListType().type)

    fun fromTellMeMoreUrlList(list: List<TellMeMoreUrl>?): String =
        Gson().toJson(list, FromTellMeMoreUrlListType().type)

    fun fromCarouselItemList(list: List<CarouselItem>): String =
        Gson().toJson(list, FromCarouselItemListType().type)
}
