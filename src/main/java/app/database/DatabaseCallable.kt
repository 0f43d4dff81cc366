/*
 * Runs one of six fixed Room database operations, chosen by the integer kind, against the DAO
 * object passed as owner, with input as that operation's argument. Insert kinds wrap an insert
 * adapter in a begin, mark-successful, end transaction, so an insert that throws is rolled back.
 * Query kinds run a prepared RoomSQLiteQuery and look up column indices by name once. They then
 * walk the cursor and turn each row into a DealEntity or RetailerEntity, decoding integer flags
 * into booleans and list columns from JSON with Gson or through the owner's EntityConverter. Every
 * branch casts owner and input without checking, so callers must pair each kind with the matching
 * DAO and argument type. The query branches release their statement when done.
 */
package app.database

import app.converters.EntityConverter
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.deals.model.DealEntity
import app.deals.model.RetailerEntity
import app.deals.model.SubmittedReviewContentEntity
import app.deals.model.SubmittedReviewEntity
import com.dallemex.domain.models.CarouselItem
import com.dallemex.domain.models.RetailerBadge
import com.dallemex.domain.models.TellMeMoreUrl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.concurrent.Callable

// Runs one database task picked by kind.
class DatabaseCallable(val owner: Any?, val kind: Int, val input: Any?) :
    Callable<Any?> {
    /**
     * The return value depends on kind. The insert kinds 0, 2, 4 and 5 return Unit, and the
     * query kinds 1 and 3 return a list of rows.
     */
    override fun call(): Any? {
        // Dispatch is purely on the number. Kinds 0 and 1 need a DealDao_Impl owner, 2 and 3 a
        // RetailerDao, and 4 and 5 a BadgeDao. A mismatched owner or input fails with
        // ClassCastException at the cast, and any other kind, such as 6 or -1, throws
        // IllegalStateException.
        when (kind) {
            0 -> {
                // The owner supplies the database, the insert adapter and, for the deal query, the
                // converters. Nothing is stored on this object, so each call reads those fields
                // fresh from the owner.
                val _this = owner as DealDao_Impl
                // Opening the transaction before the insert means every row in the list is written
                // together. Either the whole batch lands or none of it does.
                _this.database.beginTransaction()
                try {
                    // The cast only checks that input is an ArrayList. The element type is
                    // unchecked, so a list holding other objects fails inside the adapter, not
                    // here.
                    _this.insertAdapter.insert(input as ArrayList<DealEntity>)
                    // Marking the transaction successful must come after the insert returns. If
                    // insert throws, this line is skipped and endTransaction rolls the batch back
                    // instead of committing it.
                    _this.database.setTransactionSuccessful()
                } finally {
                    // endTransaction sits in finally so the transaction is always closed,
                    // committed or rolled back, even when the insert throws. That exception still
                    // propagates out of call.
                    _this.database.endTransaction()
                }
                // Unit is returned rather than null, so callers get a non-null value from every
                // insert kind.
                return Unit
            }

            1 -> {
                val _this = owner as DealDao_Impl
                val _result: MutableList<DealEntity>
                // The statement is taken over by this branch. It is released in the finally block
                // below, so the caller should not reuse the same RoomSQLiteQuery after this call.
                val _statement: RoomSQLiteQuery = input as RoomSQLiteQuery
                // The query runs against the owner's database with no cancellation signal, so it
                // cannot be interrupted part-way from outside.
                val _cursor: Cursor = query(_this.database, _statement, false, null)
                try {
                    // Column indices are resolved by name once, before the row loop, so the column
                    // order in the SELECT does not matter. Each lookup throws if the result set
                    // lacks that column, so the query must select every column listed here.
                    val _cursorIndexOfDealId: Int =
                        getColumnIndexOrThrow(_cursor, "dealId")
                    val _cursorIndexOfIsNew: Int = getColumnIndexOrThrow(_cursor, "isNew")
                    val _cursorIndexOfCompetition: Int =
                        getColumnIndexOrThrow(_cursor, "competition")
                    val _cursorIndexOfRewardTopText: Int =
                        getColumnIndexOrThrow(_cursor, "rewardTopText")
                    val _cursorIndexOfRewardText: Int =
                        getColumnIndexOrThrow(_cursor, "rewardText")
                    val _cursorIndexOfTimeLeftText: Int =
                        getColumnIndexOrThrow(_cursor, "timeLeftText")
                    val _cursorIndexOfClaimsLeftListText: Int =
                        getColumnIndexOrThrow(_cursor, "claimsLeftListText")
                    val _cursorIndexOfClaimsLeftDetailText: Int =
                        getColumnIndexOrThrow(_cursor, "claimsLeftDetailText")
                    val _cursorIndexOfTitleText: Int =
                        getColumnIndexOrThrow(_cursor, "titleText")
                    val _cursorIndexOfDetailText: Int =
                        getColumnIndexOrThrow(_cursor, "detailText")
                    val _cursorIndexOfStartTime: Int =
                        getColumnIndexOrThrow(_cursor, "startTime")
                    val _cursorIndexOfEndTime: Int =
                        getColumnIndexOrThrow(_cursor, "endTime")
                    val _cursorIndexOfValidTime: Int =
                        getColumnIndexOrThrow(_cursor, "validTime")
                    val _cursorIndexOfImageUrls: Int =
                        getColumnIndexOrThrow(_cursor, "imageUrls")
                    val _cursorIndexOfMaxClaimsPerReceipt: Int =
                        getColumnIndexOrThrow(_cursor, "maxClaimsPerReceipt")
                    val _cursorIndexOfNonClaimable: Int =
                        getColumnIndexOrThrow(_cursor, "nonClaimable")
                    val _cursorIndexOfIsExclusive: Int =
                        getColumnIndexOrThrow(_cursor, "isExclusive")
                    val _cursorIndexOfOptedIn: Int =
                        getColumnIndexOrThrow(_cursor, "optedIn")
                    val _cursorIndexOfOptInRequired: Int =
                        getColumnIndexOrThrow(_cursor, "optInRequired")
                    val _cursorIndexOfOptInButtonText: Int =
                        getColumnIndexOrThrow(_cursor, "optInButtonText")
                    val _cursorIndexOfOptInNoButtonText: Int =
                        getColumnIndexOrThrow(_cursor, "optInNoButtonText")
                    val _cursorIndexOfOptInText: Int =
                        getColumnIndexOrThrow(_cursor, "optInText")
                    val _cursorIndexOfOptInYesButtonText: Int =
                        getColumnIndexOrThrow(_cursor, "optInYesButtonText")
                    val _cursorIndexOfRetailerIds: Int =
                        getColumnIndexOrThrow(_cursor, "retailerIds")
                    val _cursorIndexOfRetailerBadges: Int =
                        getColumnIndexOrThrow(_cursor, "retailerBadges")
                    val _cursorIndexOfExtraRetailerNames: Int =
                        getColumnIndexOrThrow(_cursor, "extraRetailerNames")
                    val _cursorIndexOfAvailableAtText: Int =
                        getColumnIndexOrThrow(_cursor, "availableAtText")
                    val _cursorIndexOfExtraRetailerBadge: Int =
                        getColumnIndexOrThrow(_cursor, "extraRetailerBadge")
                    val _cursorIndexOfProductNames: Int =
                        getColumnIndexOrThrow(_cursor, "productNames")
                    val _cursorIndexOfBarcodes: Int =
                        getColumnIndexOrThrow(_cursor, "barcodes")
                    val _cursorIndexOfBarcodeEssential: Int =
                        getColumnIndexOrThrow(_cursor, "barcodeEssential")
                    val _cursorIndexOfTermsAndConditions: Int =
                        getColumnIndexOrThrow(_cursor, "termsAndConditions")
                    val _cursorIndexOfTellMeMoreUrls: Int =
                        getColumnIndexOrThrow(_cursor, "tellMeMoreUrls")
                    val _cursorIndexOfIsFavourite: Int =
                        getColumnIndexOrThrow(_cursor, "isFavourite")
                    val _cursorIndexOfOrdinal: Int =
                        getColumnIndexOrThrow(_cursor, "ordinal")
                    val _cursorIndexOfCashback: Int =
                        getColumnIndexOrThrow(_cursor, "cashback")
                    val _cursorIndexOfCarouselItems: Int =
                        getColumnIndexOrThrow(_cursor, "carouselItems")
                    val _cursorIndexOfAwardAmount: Int =
                        getColumnIndexOrThrow(_cursor, "awardAmount")
                    val _cursorIndexOfPercentOffRrp: Int =
                        getColumnIndexOrThrow(_cursor, "percentOffRrp")
                    val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
                    // The list is presized to the cursor's row count. A query that matches no rows
                    // yields an empty list, never null.
                    _result = java.util.ArrayList(_cursor.getCount())
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // one. The loop ends when it returns false after the last row.
                    while (_cursor.moveToNext()) {
                        val _item: DealEntity
                        // dealId is read as nullable here but asserted non-null when the entity is
                        // built. A NULL in this column therefore fails the whole query.
                        val _tmpDealId: String?
                        if (_cursor.isNull(_cursorIndexOfDealId)) {
                            _tmpDealId = null
                        } else {
                            _tmpDealId = _cursor.getString(_cursorIndexOfDealId)
                        }
                        val _tmpIsNew: Boolean
                        // isNew is read without a null check and mapped with nonzero as true. For
                        // example, a stored 0 gives false and a stored 1 or 2 gives true.
                        _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0
                        val _tmpCompetition: Boolean?
                        val _tmp: Int?
                        if (_cursor.isNull(_cursorIndexOfCompetition)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfCompetition)
                        }
                        // This three-way mapping keeps SQL NULL distinct from false. NULL gives
                        // null, 0 gives false, and any other integer, such as 5, gives true.
                        _tmpCompetition = _tmp?.let { it != 0 }
                        val _tmpRewardTopText: String?
                        if (_cursor.isNull(_cursorIndexOfRewardTopText)) {
                            _tmpRewardTopText = null
                        } else {
                            _tmpRewardTopText = _cursor.getString(_cursorIndexOfRewardTopText)
                        }
                        val _tmpRewardText: String?
                        if (_cursor.isNull(_cursorIndexOfRewardText)) {
                            _tmpRewardText = null
                        } else {
                            _tmpRewardText = _cursor.getString(_cursorIndexOfRewardText)
                        }
                        val _tmpTimeLeftText: String?
                        if (_cursor.isNull(_cursorIndexOfTimeLeftText)) {
                            _tmpTimeLeftText = null
                        } else {
                            _tmpTimeLeftText = _cursor.getString(_cursorIndexOfTimeLeftText)
                        }
                        val _tmpClaimsLeftListText: String?
                        if (_cursor.isNull(_cursorIndexOfClaimsLeftListText)) {
                            _tmpClaimsLeftListText = null
                        } else {
                            _tmpClaimsLeftListText = _cursor.getString(_cursorIndexOfClaimsLeftListText)
                        }
                        val _tmpClaimsLeftDetailText: String?
                        if (_cursor.isNull(_cursorIndexOfClaimsLeftDetailText)) {
                            _tmpClaimsLeftDetailText = null
                        } else {
                            _tmpClaimsLeftDetailText = _cursor.getString(_cursorIndexOfClaimsLeftDetailText)
                        }
                        val _tmpTitleText: String?
                        if (_cursor.isNull(_cursorIndexOfTitleText)) {
                            _tmpTitleText = null
                        } else {
                            _tmpTitleText = _cursor.getString(_cursorIndexOfTitleText)
                        }
                        val _tmpDetailText: String?
                        if (_cursor.isNull(_cursorIndexOfDetailText)) {
                            _tmpDetailText = null
                        } else {
                            _tmpDetailText = _cursor.getString(_cursorIndexOfDetailText)
                        }
                        val _tmpStartTime: String?
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null
                        } else {
                            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime)
                        }
                        val _tmpEndTime: String?
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null
                        } else {
                            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime)
                        }
                        val _tmpValidTime: String?
                        if (_cursor.isNull(_cursorIndexOfValidTime)) {
                            _tmpValidTime = null
                        } else {
                            _tmpValidTime = _cursor.getString(_cursorIndexOfValidTime)
                        }
                        val _tmpImageUrls: String?
                        if (_cursor.isNull(_cursorIndexOfImageUrls)) {
                            _tmpImageUrls = null
                        } else {
                            _tmpImageUrls = _cursor.getString(_cursorIndexOfImageUrls)
                        }
                        val _tmpImageUrls_1: List<String>
                        val __converter: EntityConverter = _this.converters
                        // The raw imageUrls text, which may be null, goes straight to the owner's
                        // converter. Its result is used as a non-null list, so whatever that
                        // method returns for null decides this field.
                        _tmpImageUrls_1 = __converter.toStringList(_tmpImageUrls)
                        val _tmpMaxClaimsPerReceipt: Int
                        // maxClaimsPerReceipt is a plain Int with no null check, unlike the
                        // nullable integer columns around it.
                        _tmpMaxClaimsPerReceipt = _cursor.getInt(_cursorIndexOfMaxClaimsPerReceipt)
                        val _tmpNonClaimable: Boolean?
                        var _tmp_1: Int? = null
                        if (!_cursor.isNull(_cursorIndexOfNonClaimable)) {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfNonClaimable)
                        }
                        val _tmp_2: Boolean? = _tmp_1?.let { it != 0 }
                        _tmpNonClaimable = _tmp_2
                        val _tmpIsExclusive: Boolean?
                        val _tmp_3: Int?
                        if (_cursor.isNull(_cursorIndexOfIsExclusive)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsExclusive)
                        }
                        _tmpIsExclusive = _tmp_3?.let { it != 0 }
                        val _tmpOptedIn: Boolean?
                        val _tmp_4: Int?
                        if (_cursor.isNull(_cursorIndexOfOptedIn)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfOptedIn)
                        }
                        _tmpOptedIn = _tmp_4?.let { it != 0 }
                        val _tmpOptInRequired: Boolean?
                        val _tmp_5: Int?
                        if (_cursor.isNull(_cursorIndexOfOptInRequired)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfOptInRequired)
                        }
                        _tmpOptInRequired = _tmp_5?.let { it != 0 }
                        val _tmpOptInButtonText: String?
                        if (_cursor.isNull(_cursorIndexOfOptInButtonText)) {
                            _tmpOptInButtonText = null
                        } else {
                            _tmpOptInButtonText = _cursor.getString(_cursorIndexOfOptInButtonText)
                        }
                        val _tmpOptInNoButtonText: String?
                        if (_cursor.isNull(_cursorIndexOfOptInNoButtonText)) {
                            _tmpOptInNoButtonText = null
                        } else {
                            _tmpOptInNoButtonText = _cursor.getString(_cursorIndexOfOptInNoButtonText)
                        }
                        val _tmpOptInText: String?
                        if (_cursor.isNull(_cursorIndexOfOptInText)) {
                            _tmpOptInText = null
                        } else {
                            _tmpOptInText = _cursor.getString(_cursorIndexOfOptInText)
                        }
                        val _tmpOptInYesButtonText: String?
                        if (_cursor.isNull(_cursorIndexOfOptInYesButtonText)) {
                            _tmpOptInYesButtonText = null
                        } else {
                            _tmpOptInYesButtonText = _cursor.getString(_cursorIndexOfOptInYesButtonText)
                        }
                        val _tmpRetailerIds: List<Int>
                        val _tmp_6: String
                        // retailerIds is read without a null check. Unlike the converter-backed
                        // lists, it holds JSON text that is parsed by Gson just below.
                        _tmp_6 = _cursor.getString(_cursorIndexOfRetailerIds)
                        // An anonymous TypeToken subclass captures the full generic type
                        // List<Int?>, which Gson needs to build typed elements. For example, the
                        // text [3,7] parses to a list holding 3 and 7.
                        val _tmpType: Type = object : TypeToken<List<Int?>?>() {}.type
                        _tmpRetailerIds =
                            Gson().fromJson<List<Int>>(_tmp_6, TypeToken.get(_tmpType) as TypeToken<List<Int>>)
                        val _tmpRetailerBadges: List<RetailerBadge>
                        val _tmp_7: String
                        // retailerBadges follows the same JSON path as retailerIds, but its
                        // element type is RetailerBadge, so each array entry must be an object
                        // that Gson can map onto that class.
                        _tmp_7 = _cursor.getString(_cursorIndexOfRetailerBadges)
                        val _tmpType_1: Type = object : TypeToken<List<RetailerBadge?>?>() {}.type
                        _tmpRetailerBadges =
                            Gson().fromJson<List<RetailerBadge>>(
                                _tmp_7,
                                TypeToken.get(_tmpType_1) as TypeToken<List<RetailerBadge>>
                            )
                        val _tmpExtraRetailerNames: String?
                        if (_cursor.isNull(_cursorIndexOfExtraRetailerNames)) {
                            _tmpExtraRetailerNames = null
                        } else {
                            _tmpExtraRetailerNames = _cursor.getString(_cursorIndexOfExtraRetailerNames)
                        }
                        val _tmpAvailableAtText: String?
                        if (_cursor.isNull(_cursorIndexOfAvailableAtText)) {
                            _tmpAvailableAtText = null
                        } else {
                            _tmpAvailableAtText = _cursor.getString(_cursorIndexOfAvailableAtText)
                        }
                        val _tmpExtraRetailerBadge: String?
                        if (_cursor.isNull(_cursorIndexOfExtraRetailerBadge)) {
                            _tmpExtraRetailerBadge = null
                        } else {
                            _tmpExtraRetailerBadge = _cursor.getString(_cursorIndexOfExtraRetailerBadge)
                        }
                        val _tmpProductNames: List<String>
                        val __converter_1: EntityConverter = _this.converters
                        val _tmp_8: String?
                        if (_cursor.isNull(_cursorIndexOfProductNames)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfProductNames)
                        }
                        // productNames reuses the image URL path. A nullable string read from the
                        // cursor is converted to a non-null list by the owner's EntityConverter,
                        // not by Gson.
                        _tmpProductNames = __converter_1.toStringList(_tmp_8)
                        val _tmpBarcodes: List<String>
                        val __converter_2: EntityConverter = _this.converters
                        val _tmp_9: String?
                        if (_cursor.isNull(_cursorIndexOfBarcodes)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfBarcodes)
                        }
                        // barcodes is decoded exactly like productNames, through the same
                        // converter method.
                        _tmpBarcodes = __converter_2.toStringList(_tmp_9)
                        val _tmpBarcodeEssential: Boolean?
                        val _tmp_10: Int?
                        if (_cursor.isNull(_cursorIndexOfBarcodeEssential)) {
                            _tmp_10 = null
                        } else {
                            _tmp_10 = _cursor.getInt(_cursorIndexOfBarcodeEssential)
                        }
                        _tmpBarcodeEssential = _tmp_10?.let { it != 0 }
                        val _tmpTermsAndConditions: String?
                        if (_cursor.isNull(_cursorIndexOfTermsAndConditions)) {
                            _tmpTermsAndConditions = null
                        } else {
                            _tmpTermsAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions)
                        }
                        val _tmpTellMeMoreUrls: List<TellMeMoreUrl>
                        val _tmp_11: String
                        // tellMeMoreUrls is another Gson-parsed JSON column read without a null
                        // check. Its elements are built as TellMeMoreUrl objects.
                        _tmp_11 = _cursor.getString(_cursorIndexOfTellMeMoreUrls)
                        val _tmpType_2: Type = object : TypeToken<List<TellMeMoreUrl?>?>() {}.type
                        _tmpTellMeMoreUrls =
                            Gson().fromJson<List<TellMeMoreUrl>>(
                                _tmp_11,
                                TypeToken.get(_tmpType_2) as TypeToken<List<TellMeMoreUrl>>
                            )
                        val _tmpIsFavourite: Boolean
                        // isFavourite is a non-null flag, so any nonzero integer reads as true.
                        _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0
                        val _tmpOrdinal: Int
                        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
                        val _tmpCashback: String?
                        if (_cursor.isNull(_cursorIndexOfCashback)) {
                            _tmpCashback = null
                        } else {
                            _tmpCashback = _cursor.getString(_cursorIndexOfCashback)
                        }
                        val _tmpCarouselItems: List<CarouselItem>
                        val _tmp_12: String
                        // carouselItems is the last JSON column. It is parsed with its own
                        // captured TypeToken for List<CarouselItem>.
                        _tmp_12 = _cursor.getString(_cursorIndexOfCarouselItems)
                        val _tmpType_3: Type = object : TypeToken<List<CarouselItem?>?>() {}.type
                        _tmpCarouselItems =
                            Gson().fromJson<List<CarouselItem>>(
                                _tmp_12,
                                TypeToken.get(_tmpType_3) as TypeToken<List<CarouselItem>>
                            )
                        val _tmpAwardAmount: Double?
                        val _tmp_13: Double?
                        if (_cursor.isNull(_cursorIndexOfAwardAmount)) {
                            _tmp_13 = null
                        } else {
                            // awardAmount is the only column read as a double. NULL maps to null
                            // rather than 0.0, so an unset amount stays distinguishable from a
                            // zero award.
                            _tmp_13 = _cursor.getDouble(_cursorIndexOfAwardAmount)
                        }
                        _tmpAwardAmount = _tmp_13
                        val _tmpPercentOffRrp: Int?
                        val _tmp_14: Int?
                        if (_cursor.isNull(_cursorIndexOfPercentOffRrp)) {
                            _tmp_14 = null
                        } else {
                            // percentOffRrp stays a nullable Int with no boolean conversion. For
                            // example, a stored 25 comes back as 25 and NULL as null.
                            _tmp_14 = _cursor.getInt(_cursorIndexOfPercentOffRrp)
                        }
                        _tmpPercentOffRrp = _tmp_14
                        val _tmpSegment: String?
                        if (_cursor.isNull(_cursorIndexOfSegment)) {
                            _tmpSegment = null
                        } else {
                            _tmpSegment = _cursor.getString(_cursorIndexOfSegment)
                        }
                        // The arguments are positional, so their order must match the DealEntity
                        // constructor exactly. A NULL in dealId, titleText, detailText, startTime,
                        // endTime, optInButtonText, optInNoButtonText, optInYesButtonText or
                        // cashback throws NullPointerException. The finally block then closes the
                        // cursor, and no partial list is returned.
                        _item =
                            DealEntity(
                                _tmpDealId!!,
                                _tmpIsNew,
                                _tmpCompetition,
                                _tmpRewardTopText,
                                _tmpRewardText,
                                _tmpTimeLeftText,
                                _tmpClaimsLeftListText,
                                _tmpClaimsLeftDetailText,
                                _tmpTitleText!!,
                                _tmpDetailText!!,
                                _tmpStartTime!!,
                                _tmpEndTime!!,
                                _tmpValidTime,
                                _tmpImageUrls_1,
                                _tmpMaxClaimsPerReceipt,
                                _tmpNonClaimable,
                                _tmpIsExclusive,
                                _tmpOptedIn,
                                _tmpOptInRequired,
                                _tmpOptInButtonText!!,
                                _tmpOptInNoButtonText!!,
                                _tmpOptInText,
                                _tmpOptInYesButtonText!!,
                                _tmpRetailerIds,
                                _tmpRetailerBadges,
                                _tmpExtraRetailerNames,
                                _tmpAvailableAtText,
                                _tmpExtraRetailerBadge,
                                _tmpProductNames,
                                _tmpBarcodes,
                                _tmpBarcodeEssential,
                                _tmpTermsAndConditions,
                                _tmpTellMeMoreUrls,
                                _tmpIsFavourite,
                                _tmpOrdinal,
                                _tmpCashback!!,
                                _tmpCarouselItems,
                                _tmpAwardAmount,
                                _tmpPercentOffRrp,
                                _tmpSegment
                            )
                        _result.add(_item)
                    }
                } finally {
                    // Closing happens in finally so the cursor is freed both after a full read and
                    // after a NullPointerException or parse failure mid-loop.
                    _cursor.close()
                    // The statement is released after the cursor is closed, on every exit path.
                    // This hands the query back to Room, so the input must not be used again.
                    _statement.release()
                }
                // The list is returned only after the cursor and statement are cleaned up. Its
                // order follows the query's row order.
                return _result
            }

            // This branch matches kind 0 but inserts RetailerEntity rows through the RetailerDao's
            // adapter. The whole list is committed or rolled back as one unit.
            2 -> {
                val _this = owner as RetailerDao
                _this.database.beginTransaction()
                try {
                    _this.insertAdapter.insert(input as ArrayList<RetailerEntity>)
                    _this.database.setTransactionSuccessful()
                } finally {
                    _this.database.endTransaction()
                }
                return Unit
            }

            // The retailer query follows the same pattern as the deal query: indices first, then
            // one entity per row, with cleanup in finally.
            3 -> {
                val _this = owner as RetailerDao
                val _result: MutableList<RetailerEntity>
                val _statement: RoomSQLiteQuery = input as RoomSQLiteQuery
                val _cursor: Cursor = query(_this.database, _statement, false, null)
                try {
                    // Only five columns are required, and each must be present in the result set
                    // or the lookup throws.
                    val _cursorIndexOfRetailerId: Int =
                        getColumnIndexOrThrow(_cursor, "retailerId")
                    val _cursorIndexOfRetailerName: Int =
                        getColumnIndexOrThrow(_cursor, "retailerName")
                    val _cursorIndexOfTextColour: Int =
                        getColumnIndexOrThrow(_cursor, "textColour")
                    val _cursorIndexOfOrdinal: Int =
                        getColumnIndexOrThrow(_cursor, "ordinal")
                    val _cursorIndexOfRrpScriptUrl: Int =
                        getColumnIndexOrThrow(_cursor, "rrpScriptUrl")
                    _result = java.util.ArrayList(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: RetailerEntity
                        val _tmpRetailerId: Int
                        // retailerId and ordinal are read as plain ints with no null check.
                        _tmpRetailerId = _cursor.getInt(_cursorIndexOfRetailerId)
                        val _tmpRetailerName: String?
                        if (_cursor.isNull(_cursorIndexOfRetailerName)) {
                            _tmpRetailerName = null
                        } else {
                            _tmpRetailerName = _cursor.getString(_cursorIndexOfRetailerName)
                        }
                        val _tmpTextColour: String?
                        if (_cursor.isNull(_cursorIndexOfTextColour)) {
                            _tmpTextColour = null
                        } else {
                            _tmpTextColour = _cursor.getString(_cursorIndexOfTextColour)
                        }
                        val _tmpOrdinal: Int
                        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
                        val _tmpRrpScriptUrl: String?
                        if (_cursor.isNull(_cursorIndexOfRrpScriptUrl)) {
                            _tmpRrpScriptUrl = null
                        } else {
                            _tmpRrpScriptUrl = _cursor.getString(_cursorIndexOfRrpScriptUrl)
                        }
                        // retailerName and textColour are asserted non-null, so a NULL in either
                        // aborts the whole query. rrpScriptUrl alone may stay null.
                        _item =
                            RetailerEntity(
                                _tmpRetailerId,
                                _tmpRetailerName!!,
                                _tmpTextColour!!,
                                _tmpOrdinal,
                                _tmpRrpScriptUrl
                            )
                        _result.add(_item)
                    }
                } finally {
                    _cursor.close()
                    _statement.release()
                }
                // As with deals, an empty result gives an empty list.
                return _result
            }

            // This insert takes a single entity, not a list. It goes through the BadgeDao's
            // content adapter inside its own transaction.
            4 -> {
                val _this = owner as BadgeDao
                _this.database.beginTransaction()
                try {
                    // The cast requires input to be exactly one SubmittedReviewContentEntity.
                    // Passing a list here fails with ClassCastException.
                    _this.contentInsertAdapter.insert(input as SubmittedReviewContentEntity)
                    _this.database.setTransactionSuccessful()
                } finally {
                    _this.database.endTransaction()
                }
                return Unit
            }

            // Kind 5 uses a separate adapter from kind 4. Writing a review and its content takes
            // two calls, each committed in its own transaction, not one atomic write.
            5 -> {
                val _this = owner as BadgeDao
                _this.database.beginTransaction()
                try {
                    // The review entity goes through reviewInsertAdapter. If it throws, only this
                    // single insert is rolled back, and an earlier kind 4 write stays committed.
                    _this.reviewInsertAdapter.insert(input as SubmittedReviewEntity)
                    _this.database.setTransactionSuccessful()
                } finally {
                    _this.database.endTransaction()
                }
                return Unit
            }

            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
