/*
 * Keeps a local copy of deals and retailers in two tables, using DealDao and RetailerDao, and
 * converts between the stored entities and the domain models. saveDeals empties both tables and
 * then writes the entities built from a DealsResponse. getDeals reads the rows back and builds a
 * DealsResponse from them. Each deal's saved flag is changed on its own through updateSaved. Only
 * the retailers and deals lists go through storage; the other fields of a DealsResponse are not
 * kept.
 */
package com.dallemex.data.services

import app.database.DealDao
import app.database.RetailerDao
import app.deals.model.DealEntity
import app.deals.model.RetailerEntity
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.DealUser
import com.dallemex.domain.models.Retailer
import com.dallemex.domain.models.Segment
import com.dallemex.domain.models.api.responses.DealsResponse
import app.domain.models.EmptyData

class DealsDbService(val dealDao: DealDao, private val retailerDao: RetailerDao) {
    /**
     * Sets the saved flag of the deal with this id to true through the DAO, then returns a new
     * EmptyData, which carries no result.
     */
    suspend fun addSavedDeal(dealId: String): EmptyData {
        dealDao.updateSaved(dealId, true)
        return EmptyData()
    }

    /**
     * The reverse of addSavedDeal: it writes false to the same saved flag and also returns an
     * empty EmptyData.
     */
    suspend fun removeSavedDeal(dealId: String): EmptyData {
        dealDao.updateSaved(dealId, false)
        return EmptyData()
    }

    /**
     * Reads every deal row and every retailer row, maps each one field by field to its domain
     * model, and keeps the order in which the DAO returns the rows.
     */
    suspend fun getDeals(): DealsResponse {
        val dealEntities: List<DealEntity> = dealDao.getAllDeals()
        val retailerEntities: List<RetailerEntity> = retailerDao.getAllRetailers()
        // Only name, id, ordinal and text colour are read back; the entity's rrpScriptUrl has no
        // matching field on Retailer.
        val retailers: List<Retailer> = retailerEntities.map {
            Retailer(
                retailerName = it.retailerName,
                retailerId = it.retailerId,
                ordinal = it.ordinal,
                textColour = it.textColour
            )
        }
        // Every column is copied as it is except segment, which is stored as its value and turned
        // back by finding the first Segment constant whose value equals it. A null column gives a
        // null segment, and so does a stored value that no constant has.
        val deals: List<Deal> = dealEntities.map {
            Deal(
                dealId = it.dealId,
                isNew = it.isNew,
                competition = it.competition,
                rewardTopText = it.rewardTopText,
                rewardText = it.rewardText,
                timeLeftText = it.timeLeftText,
                claimsLeftListText = it.claimsLeftListText,
                claimsLeftDetailText = it.claimsLeftDetailText,
                titleText = it.titleText,
                detailText = it.detailText,
                startTime = it.startTime,
                endTime = it.endTime,
                validTime = it.validTime,
                imageUrls = it.imageUrls,
                maxClaimsPerReceipt = it.maxClaimsPerReceipt,
                nonClaimable = it.nonClaimable,
                isExclusive = it.isExclusive,
                optedIn = it.optedIn,
                optInRequired = it.optInRequired,
                optInButtonText = it.optInButtonText,
                optInNoButtonText = it.optInNoButtonText,
                optInText = it.optInText,
                optInYesButtonText = it.optInYesButtonText,
                retailerIds = it.retailerIds,
                retailerBadges = it.retailerBadges,
                extraRetailerNames = it.extraRetailerNames,
                availableAtText = it.availableAtText,
                extraRetailerBadge = it.extraRetailerBadge,
                productNames = it.productNames,
                barcodes = it.barcodes,
                barcodeEssential = it.barcodeEssential,
                termsAndConditions = it.termsAndConditions,
                tellMeMoreUrls = it.tellMeMoreUrls,
                isFavourite = it.isFavourite,
                ordinal = it.ordinal,
                cashback = it.cashback,
                carouselItems = it.carouselItems,
                awardAmount = it.awardAmount,
                percentOffRrp = it.percentOffRrp,
                segment = it.segment?.let { Segment.values().find { segment -> segment.value == it } }
            )
        }
        // Storage supplies only the retailers and deals; the user is a default DealUser(), the
        // three flags are false and the last two fields are null, whatever the response held when
        // it was saved.
        return DealsResponse(retailers, deals, DealUser(), false, false, false, null, null)
    }

    /**
     * Replaces the stored deals and retailers with the lists in the response; the result is a full
     * replacement, not a merge.
     */
    suspend fun saveDeals(dealsResponse: DealsResponse) {
        // Both tables are cleared before anything is inserted, so any deal or retailer missing
        // from the response is removed. A response with empty lists leaves both tables empty.
        dealDao.deleteAll()
        retailerDao.deleteAll()
        // The mirror of the mapping in getDeals; segment is stored as segment?.value, so a null
        // segment is stored as null.
        val deals: List<DealEntity> = dealsResponse.deals.map {
            DealEntity(
                dealId = it.dealId,
                isNew = it.isNew,
                competition = it.competition,
                rewardTopText = it.rewardTopText,
                rewardText = it.rewardText,
                timeLeftText = it.timeLeftText,
                claimsLeftListText = it.claimsLeftListText,
                claimsLeftDetailText = it.claimsLeftDetailText,
                titleText = it.titleText,
                detailText = it.detailText,
                startTime = it.startTime,
                endTime = it.endTime,
                validTime = it.validTime,
                imageUrls = it.imageUrls,
                maxClaimsPerReceipt = it.maxClaimsPerReceipt,
                nonClaimable = it.nonClaimable,
                isExclusive = it.isExclusive,
                optedIn = it.optedIn,
                optInRequired = it.optInRequired,
                optInButtonText = it.optInButtonText,
                optInNoButtonText = it.optInNoButtonText,
                optInText = it.optInText,
                optInYesButtonText = it.optInYesButtonText,
                retailerIds = it.retailerIds,
                retailerBadges = it.retailerBadges,
                extraRetailerNames = it.extraRetailerNames,
                availableAtText = it.availableAtText,
                extraRetailerBadge = it.extraRetailerBadge,
                productNames = it.productNames,
                barcodes = it.barcodes,
                barcodeEssential = it.barcodeEssential,
                termsAndConditions = it.termsAndConditions,
                tellMeMoreUrls = it.tellMeMoreUrls,
                isFavourite = it.isFavourite,
                ordinal = it.ordinal,
                cashback = it.cashback,
                carouselItems = it.carouselItems,
                awardAmount = it.awardAmount,
                percentOffRrp = it.percentOffRrp,
                segment = it.segment?.value
            )
        }
        // Deals are written first, and the retailers are mapped and written after them.
        dealDao.insertAll(deals)
        // rrpScriptUrl is always written as null, so any value stored before is lost by each save.
        val retailers: List<RetailerEntity> = dealsResponse.retailers.map {
            RetailerEntity(
                retailerId = it.retailerId,
                ordinal = it.ordinal,
                retailerName = it.retailerName,
                textColour = it.textColour,
                rrpScriptUrl = null
            )
        }

        retailerDao.insertAll(retailers)
    }
}
