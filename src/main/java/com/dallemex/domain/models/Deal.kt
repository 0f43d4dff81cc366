package com.dallemex.domain.models

import java.io.Serializable

/**
 * Value object to hold all deal information.
 */
data class Deal(
    val dealId: String,
    val isNew: Boolean,
    val competition: Boolean?,
    val rewardTopText: String?,
    val rewardText: String?,
    val timeLeftText: String?,
    val claimsLeftListText: String?,
    val claimsLeftDetailText: String?,
    val titleText: String,
    val detailText: String,
    val startTime: String,
    val endTime: String,
    val validTime: String?,
    val imageUrls: List<String>,
    val maxClaimsPerReceipt: Int,
    val nonClaimable: Boolean?,
    val isExclusive: Boolean?,
    val optedIn: Boolean?,
    val optInRequired: Boolean?,
    val optInButtonText: String,
    val optInNoButtonText: String,
    val optInText: String?,
    val optInYesButtonText: String,
    val retailerIds: List<Int>,
    val retailerBadges: List<RetailerBadge>,
    val extraRetailerNames: String?,
    val availableAtText: String?,
    val extraRetailerBadge: String?,
    val productNames: List<String>,
    val barcodes: List<String>,
    val barcodeEssential: Boolean?,
    val termsAndConditions: String?,
    val tellMeMoreUrls: List<TellMeMoreUrl>?,
    val isFavourite: Boolean,
    val ordinal: Int,
    val cashback: String,
    val carouselItems: List<CarouselItem>,
    val awardAmount: Double?,
    val percentOffRrp: Int?,
    val segment: Segment?
) : Serializable
