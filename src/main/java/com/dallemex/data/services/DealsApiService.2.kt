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
import helpers.toResult

class DealsApiService(private val endpoint: DealsApi) : ApiService() {

    suspend fun getDeals(): DealsResponse {
        val model = execute { endpoint.getDeals() }

        // Missing retailer or deal arrays become empty lists. `showAppRatePrompt` must be present
        // because its cast throws on null, while the two order prompts default to false.
        return DealsResponse(
            model.retailers?.map {
                // A null name, id, ordinal or text colour on any retailer makes its cast throw and
                // fails the whole response.
                Retailer(
                    name = it.retailerName as String,
                    id = it.retailerId?.toInt() as Int,
                    ordinal = it.ordinal as Int,
                    textColour = it.textColour as String
                )
            } ?: emptyList(),
            model.deals?.map {
                // Each `as` cast on a nullable field throws when the field is null, and
                // `maxClaimsPerReceipt.toInt()` throws on non-numeric text. One incomplete deal
                // therefore fails the whole call instead of being skipped. `tellMeMoreUrls` stays
                // null when absent, while badges and carousel items fall back to empty lists.
                Deal(
                    id = it.dealId as String,
                    isNew = it.isNew,
                    competition = it.competition,
                    rewardTopText = it.rewardTopText,
                    rewardText = it.rewardText,
                    timeLeftText = it.timeLeftText,
                    claimsLeftListText = it.claimsLeftListText,
                    claimsLeftDetailText = it.claimsLeftDetailText,
                    title = it.titleText as String,
                    description = it.detailText as String,
                    startDate = it.startTime as String,
                    endDate = it.endTime as String,
                    validTime = it.validTime,
                    images = it.imageUrls as List<String>,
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
                            id = retailer.retailerLetter as String,
                            description = retailer.retailerText as String,
                            colour = retailer.badgeColour as String,
                            textColour = retailer.badgeTextColour as String,
                            ordinal = retailer.ordinal as String,
                        )
                    } ?: emptyList(),
                    extraRetailerNames = it.extraRetailerNames,
                    availableAtText = it.availableAtText,
                    extraRetailerBadge = it.extraRetailerBadge,
                    productNames = it.productNames as List<String>,
                    barcodes = it.barcodes as List<String>,
                    barcodesRequireScanning = it.barcodeEssential,
                    termsConditions = it.termsAndConditions,
                    tellMeMoreUrls = it.tellMeMoreUrls?.map { tellMeMoreUrl ->
                        TellMeMoreUrl(
                            id = tellMeMoreUrl.id as Int,
                            description = tellMeMoreUrl.title as String,
                            url = tellMeMoreUrl.url as String,
                            isButton = tellMeMoreUrl.isButton ?: false
                        )
                    },
                    isSaved = it.isFavourite as Boolean,
                    ordinal = it.ordinal as Int,
                    cashback = it.cashback as String,
                    carouselContent = it.carouselItems?.map { carousel ->
                        CarouselItem(
                            imageUrl = carousel.url as String,
                            bannerTextTitle = carousel.thumbnail as String,
                            isVideo = carousel.isVideo?.toBoolean() ?: false,
                        )
                    } ?: emptyList(),
                    // Pounds ("£1.50") or pence ("50p"); an unparsable number counts as zero
                    awdAmount = it.awdAmnt?.let { awdAmntString ->
                        when {
                            // "£" is tested before the "p" suffix, so "£1.50" gives 1.5 and
                            // "£1.50p" gives 0.0 rather than being read as pence. A string with
                            // neither marker gives null rather than zero, so a missing unit can be
                            // told apart from an unparsable number.
                            awdAmntString.contains("£") -> {
                                awdAmntString.substringAfter("£").toDoubleOrNull() ?: 0.0
                            }

                            awdAmntString.endsWith("p") -> {
                                // Pence are turned into pounds so both forms share one unit, e.g.
                                // "50p" gives 50.0 / 100 = 0.5.
                                awdAmntString.substringBefore("p").toDoubleOrNull()?.div(100) ?: 0.0
                            }

                            else -> null
                        }
                    },
                    percentOffRrp = it.percentOffRrp?.toIntOrNull(),
                    segment = it.segment?.let { segment ->
                        when (segment) {
                            // This `when` is used as an expression with no `else`, so every
                            // `SegmentApiModel` constant must be mapped here or it will not
                            // compile.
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
                // `rrpConfig` stays null when the response has none, so callers must handle its
                // absence.
                RRPConfigModel(
                    titleMinLength = it.rrpTitleMinLength,
                    titleMaxLength = it.rrpTitleMaxLength,
                    commentMinLength = it.rrpCommentMinLength,
                    commentMaxLength = it.rrpCommentMaxLength,
                    speedRequired = it.rrpSpeedRequired,
                    testSpeedSource = it.rrpTestSpeedSource
                )
            }
        )
    }

    suspend fun removeSavedDeal(dealId: String) =
        executeBase { endpoint.unsaveDeal(dealId = dealId) }.toResult()

    suspend fun saveDeal(dealId: String) =
        executeBase { endpoint.saveDeal(dealId = dealId) }.toResult()

    suspend fun saveUrl(queryParams:  SaveUrlQueryParams) =
        executeBase { endpoint.saveUrl(
            dealId = queryParams.dealId,
            ordinal = queryParams.ordinal
        ) }.toResult()

}
