/*
 * Fetches the deals feed through the injected endpoint, turns its loosely typed API model into
 * domain objects, and sends favourite and link-view calls. getDeals builds one DealsResponse in a
 * single pass: retailers, then deals with their nested badges, links, carousel items, award amount
 * and segment, then user flags and the optional RRP config. Required fields are forced with casts,
 * so one null or wrong-typed value makes the whole call throw, not just the one deal. Missing
 * top-level lists become empty lists. The three write methods only forward their arguments to the
 * endpoint through requestNoData and share no state but the endpoint.
 */
package com.dallemex.data.services

import app.api.DealsApi
import com.dallemex.data.api.models.SegmentApiModel
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.CarouselItem
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.Retailer
import com.dallemex.domain.models.RetailerBadge
import com.dallemex.domain.models.Segment
import com.dallemex.domain.models.TellMeMoreUrl
import com.dallemex.domain.models.api.requests.SaveUrlQueryParams
import com.dallemex.domain.models.api.responses.DealsResponse
import com.dallemex.domain.models.api.responses.RRPConfigModel

class DealsApiService(private val endpoint: DealsApi) : ApiService() {

    /**
     * Suspends until the request completes, then maps the result without further I/O. Any cast or
     * parse failure below escapes to the caller.
     */
    suspend fun getDeals(): DealsResponse {
        val model = request { endpoint.getDeals() }

        return DealsResponse(
            model.retailers?.map {
                // retailerId is converted with toInt before the cast, so a null id passes toInt
                // and then fails at the cast to Int.
                Retailer(
                    retailerName = it.retailerName as String,
                    retailerId = it.retailerId?.toInt() as Int,
                    ordinal = it.ordinal as Int,
                    textColour = it.textColour as String
                )
            } ?: emptyList(),
            model.deals?.map {
                // Fields passed through without a cast keep the nullability of the API model.
                // Fields cast with as must be present.
                Deal(
                    dealId = it.dealId as String,
                    isNew = it.isNew,
                    competition = it.competition,
                    rewardTopText = it.rewardTopText,
                    rewardText = it.rewardText,
                    timeLeftText = it.timeLeftText,
                    claimsLeftListText = it.claimsLeftListText,
                    claimsLeftDetailText = it.claimsLeftDetailText,
                    titleText = it.titleText as String,
                    detailText = it.detailText as String,
                    startTime = it.startTime as String,
                    endTime = it.endTime as String,
                    validTime = it.validTime,
                    imageUrls = it.imageUrls as List<String>,
                    maxClaimsPerReceipt = (it.maxClaimsPerReceipt as String).toInt(),
                    nonClaimable = it.nonClaimable,
                    isExclusive = it.isExclusive,
                    optedIn = it.optedIn,
                    optInRequired = it.optInRequired,
                    optInButtonText = it.optInButtonText as String,
                    optInNoButtonText = it.optInNoButtonText as String,
                    optInText = it.optInText,
                    optInYesButtonText = it.optInYesButtonText as String,
                    retailerIds = it.retailerIds as List<Int>,
                    retailerBadges = it.retailerBadges?.map { retailer ->
                        RetailerBadge(
                            retailerLetter = retailer.retailerLetter as String,
                            retailerText = retailer.retailerText as String,
                            badgeColour = retailer.badgeColour as String,
                            badgeTextColour = retailer.badgeTextColour as String,
                            ordinal = retailer.ordinal as String,
                        )
                    } ?: emptyList(),
                    extraRetailerNames = it.extraRetailerNames,
                    availableAtText = it.availableAtText,
                    extraRetailerBadge = it.extraRetailerBadge,
                    productNames = it.productNames as List<String>,
                    barcodes = it.barcodes as List<String>,
                    barcodeEssential = it.barcodeEssential,
                    termsAndConditions = it.termsAndConditions,
                    tellMeMoreUrls = it.tellMeMoreUrls?.map { tellMeMoreUrl ->
                        TellMeMoreUrl(
                            id = tellMeMoreUrl.id as Int,
                            title = tellMeMoreUrl.title as String,
                            url = tellMeMoreUrl.url as String,
                            isButton = tellMeMoreUrl.isButton ?: false
                        )
                    },
                    isFavourite = it.isFavourite as Boolean,
                    ordinal = it.ordinal as Int,
                    cashback = it.cashback as String,
                    carouselItems = it.carouselItems?.map { carousel ->
                        CarouselItem(
                            url = carousel.url as String,
                            thumbnail = carousel.thumbnail as String,
                            isVideo = carousel.isVideo?.toBoolean() ?: false,
                        )
                    } ?: emptyList(),
                    // Pounds ("£1.50") or pence ("50p"); an unparsable number counts as zero
                    awardAmount = it.awdAmnt?.let { awdAmntString ->
                        when {
                            awdAmntString.contains("£") -> {
                                awdAmntString.substringAfter("£").toDoubleOrNull() ?: 0.0
                            }

                            // Only a trailing p counts as pence. For example, "50p" gives 50.0,
                            // divided by 100 to 0.5. A bare "1.50" matches neither branch and
                            // gives null rather than 0.0.
                            awdAmntString.endsWith("p") -> {
                                awdAmntString.substringBefore("p").toDoubleOrNull()?.div(100) ?: 0.0
                            }

                            else -> null
                        }
                    },
                    percentOffRrp = it.percentOffRrp?.toIntOrNull(),
                    segment = it.segment?.let { segment ->
                        when (segment) {
                            // This when is used as a value with no else branch, so it must list
                            // every SegmentApiModel constant. A new constant there will not
                            // compile until it is mapped here.
                            SegmentApiModel.CASHBACK_OFFER -> Segment.CASHBACK_OFFER
                            SegmentApiModel.RRP_OFFER -> Segment.RRP_OFFER
                            SegmentApiModel.RRP_REQUEST -> Segment.RRP_REQUEST
                            SegmentApiModel.RRP_BOLT_ON -> Segment.RRP_BOLT_ON
                        }
                    }
                )
            } ?: emptyList(),
            user = model.user,
            showAppRatePrompt = model.showAppRatePrompt as Boolean,
            promptForFdnOrders = model.promptForFdnOrders ?: false,
            promptForAmazonOrders = model.promptForAmazonOrders ?: false,
            mobile = model.mobile,
            rrpConfig = model.rrpConfig?.let {
                // A missing rrpConfig stays null rather than getting default lengths, so readers
                // must handle its absence.
                RRPConfigModel(
                    rrpTitleMinLength = it.rrpTitleMinLength,
                    rrpTitleMaxLength = it.rrpTitleMaxLength,
                    rrpCommentMinLength = it.rrpCommentMinLength,
                    rrpCommentMaxLength = it.rrpCommentMaxLength,
                    rrpSpeedRequired = it.rrpSpeedRequired,
                    rrpTestSpeedSource = it.rrpTestSpeedSource
                )
            }
        )
    }

    /**
     * Marks the deal as a favourite on the server. The result type comes from requestNoData, and
     * no local list is updated here.
     */
    suspend fun saveDeal(dealId: String) = requestNoData {
        endpoint.addFavouriteDeal(dealId)
    }

    /**
     * This is the counterpart of saveDeal and takes the same dealId.
     */
    suspend fun removeSavedDeal(dealId: String) = requestNoData {
        endpoint.removeFavouriteDeal(dealId)
    }

    /**
     * Records that a deal's tell-me-more link was viewed. Each SaveUrlQueryParams field goes to
     * the matching named parameter, and the start and end times are passed as given.
     */
    suspend fun saveUrl(queryParams: SaveUrlQueryParams) = requestNoData {
        endpoint.saveUrlView(
            tellMeMoreId = queryParams.tellMeMoreId,
            dealId = queryParams.dealId,
            startTime = queryParams.startTime,
            endTime = queryParams.endTime
        )
    }
}
