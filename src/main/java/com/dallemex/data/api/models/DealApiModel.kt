/*
 * Carries one deal as the API delivers it, as a data class that extends BaseApiModel and nests
 * retailer badge, link, carousel and segment models. Readers must handle null on every field
 * except isNew.
 */
package com.dallemex.data.api.models

import com.dallemex.data.api.models.base.BaseApiModel

/**
 * Times, claim limits and amounts such as cashback and awdAmnt stay as strings. productNames and
 * barcodes may be null as a whole and also hold null entries. Equality and copy cover every
 * property listed here.
 */
data class DealApiModel(
    val dealId: String?,
    val isNew: Boolean,
    val competition: Boolean?,
    val rewardTopText: String?,
    val rewardText: String?,
    val timeLeftText: String?,
    val claimsLeftListText: String?,
    val claimsLeftDetailText: String?,
    val titleText: String?,
    val detailText: String?,
    val startTime: String?,
    val endTime: String?,
    val validTime: String?,
    val imageUrls: List<String>?,
    val maxClaimsPerReceipt: String?,
    val nonClaimable: Boolean?,
    val isExclusive: Boolean?,
    val optedIn: Boolean?,
    val optInRequired: Boolean?,
    val optInButtonText: String?,
    val optInNoButtonText: String?,
    val optInText: String?,
    val optInYesButtonText: String?,
    val retailerIds: List<Int>?,
    val retailerBadges: List<RetailerBadgeApiModel>?,
    val extraRetailerNames: String?,
    val availableAtText: String?,
    val extraRetailerBadge: String?,
    val productNames: List<String?>?,
    val barcodes: List<String?>?,
    val barcodeEssential: Boolean?,
    val termsAndConditions: String?,
    val tellMeMoreUrls: List<TellMeMoreUrlApiModel>?,
    val isFavourite: Boolean?,
    val ordinal: Int?,
    val cashback: String?,
    val carouselItems: List<CarouselItemApiModel>?,
    val awdAmnt: String?,
    val percentOffRrp: String?,
    val segment: SegmentApiModel?
) : BaseApiModel()
