/*
 * Turns DealEntity objects into rows of deal_table for Room's insert calls on the DAO. Room
 * compiles the SQL from createQuery once and then calls bind for each entity before the statement
 * runs. bind writes every property into a 1-based parameter slot that matches that property's
 * column position in the SQL. Nullable values become SQL NULL, booleans become integers 0 or 1,
 * and list-typed properties are turned into strings by the DAO's converters object.
 */
package app.database

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.deals.model.DealEntity

/** Inserts or replaces [DealEntity] rows in `deal_table`. */
class DealInsertionAdapter(
      val dao: DealDao_Impl,
      __db: RoomDatabase,
   ) : EntityInsertionAdapter<DealEntity>(__db) {
      /**
       * The 40 columns are matched to the 40 placeholders by position only, so the indexes used in
       * bind must follow this exact order. Adding, removing or moving a column means renumbering
       * every later bind call. OR REPLACE means a row that clashes with an existing row on a
       * unique or primary key replaces that row instead of failing the insert.
       */
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `deal_table` (`dealId`,`isNew`,`competition`,`rewardTopText`,`rewardText`,`timeLeftText`,`claimsLeftListText`,`claimsLeftDetailText`,`titleText`,`detailText`,`startTime`,`endTime`,`validTime`,`imageUrls`,`maxClaimsPerReceipt`,`nonClaimable`,`isExclusive`,`optedIn`,`optInRequired`,`optInButtonText`,`optInNoButtonText`,`optInText`,`optInYesButtonText`,`retailerIds`,`retailerBadges`,`extraRetailerNames`,`availableAtText`,`extraRetailerBadge`,`productNames`,`barcodes`,`barcodeEssential`,`termsAndConditions`,`tellMeMoreUrls`,`isFavourite`,`ordinal`,`cashback`,`carouselItems`,`awardAmount`,`percentOffRrp`,`segment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
  
      /**
       * Every slot from 1 to 40 is bound on each call, either with a value or with NULL. This
       * matters because the compiled statement is reused from one entity to the next.
       */
      public override fun bind(statement: SupportSQLiteStatement, entity: DealEntity): Unit {
          // Nullable text properties follow this pattern: null binds SQL NULL, and anything else
          // is bound as text.
          if (entity.dealId == null) {
              statement.bindNull(1)
          } else {
              statement.bindString(1, entity.dealId)
          }
          // A non-null Boolean is stored as an integer, because SQLite has no boolean type, so
          // isNew = true binds 1 and false binds 0.
          val _tmp: Int = if (entity.isNew) 1 else 0
          statement.bindLong(2, _tmp.toLong())
          // A nullable Boolean keeps three states: null binds NULL, true binds 1 and false binds
          // 0. This keeps "unknown" distinct from false.
          val _tmp_1: Boolean? = entity.competition
          if (_tmp_1 == null) {
              statement.bindNull(3)
          } else {
              val _tmp_2: Int = if (_tmp_1) 1 else 0
              statement.bindLong(3, _tmp_2.toLong())
          }
          if (entity.rewardTopText == null) {
              statement.bindNull(4)
          } else {
              statement.bindString(4, entity.rewardTopText)
          }
          if (entity.rewardText == null) {
              statement.bindNull(5)
          } else {
              statement.bindString(5, entity.rewardText)
          }
          if (entity.timeLeftText == null) {
              statement.bindNull(6)
          } else {
              statement.bindString(6, entity.timeLeftText)
          }
          if (entity.claimsLeftListText == null) {
              statement.bindNull(7)
          } else {
              statement.bindString(7, entity.claimsLeftListText)
          }
          if (entity.claimsLeftDetailText == null) {
              statement.bindNull(8)
          } else {
              statement.bindString(8, entity.claimsLeftDetailText)
          }
          if (entity.titleText == null) {
              statement.bindNull(9)
          } else {
              statement.bindString(9, entity.titleText)
          }
          if (entity.detailText == null) {
              statement.bindNull(10)
          } else {
              statement.bindString(10, entity.detailText)
          }
          if (entity.startTime == null) {
              statement.bindNull(11)
          } else {
              statement.bindString(11, entity.startTime)
          }
          if (entity.endTime == null) {
              statement.bindNull(12)
          } else {
              statement.bindString(12, entity.endTime)
          }
          if (entity.validTime == null) {
              statement.bindNull(13)
          } else {
              statement.bindString(13, entity.validTime)
          }
          // The list is turned into one string by dao.converters and always bound as text. There
          // is no NULL branch here, since the converter's result is typed as a non-null String.
          val _tmp_3: String = dao.converters.stringListToJson(entity.imageUrls)
          statement.bindString(14, _tmp_3)
          // bindLong only accepts Long, so the count is widened with toLong before it is bound.
          statement.bindLong(15, entity.maxClaimsPerReceipt.toLong())
          val _tmp_4: Boolean? = entity.nonClaimable
          if (_tmp_4 == null) {
              statement.bindNull(16)
          } else {
              val _tmp_5: Int = if (_tmp_4) 1 else 0
              statement.bindLong(16, _tmp_5.toLong())
          }
          val _tmp_6: Boolean? = entity.isExclusive
          if (_tmp_6 == null) {
              statement.bindNull(17)
          } else {
              val _tmp_7: Int = if (_tmp_6) 1 else 0
              statement.bindLong(17, _tmp_7.toLong())
          }
          val _tmp_8: Boolean? = entity.optedIn
          if (_tmp_8 == null) {
              statement.bindNull(18)
          } else {
              val _tmp_9: Int = if (_tmp_8) 1 else 0
              statement.bindLong(18, _tmp_9.toLong())
          }
          val _tmp_10: Boolean? = entity.optInRequired
          if (_tmp_10 == null) {
              statement.bindNull(19)
          } else {
              val _tmp_11: Int = if (_tmp_10) 1 else 0
              statement.bindLong(19, _tmp_11.toLong())
          }
          if (entity.optInButtonText == null) {
              statement.bindNull(20)
          } else {
              statement.bindString(20, entity.optInButtonText)
          }
          if (entity.optInNoButtonText == null) {
              statement.bindNull(21)
          } else {
              statement.bindString(21, entity.optInNoButtonText)
          }
          if (entity.optInText == null) {
              statement.bindNull(22)
          } else {
              statement.bindString(22, entity.optInText)
          }
          if (entity.optInYesButtonText == null) {
              statement.bindNull(23)
          } else {
              statement.bindString(23, entity.optInYesButtonText)
          }
          // retailerIds uses fromIntList, not stringListToJson, so it is stored in whatever text
          // form that converter produces.
          val _tmp_12: String = dao.converters.fromIntList(entity.retailerIds)
          statement.bindString(24, _tmp_12)
          // Retailer badges have their own list converter and, like the other converted lists, are
          // always bound as non-null text.
          val _tmp_13: String =
              dao.converters.fromRetailerBadgeList(entity.retailerBadges)
          statement.bindString(25, _tmp_13)
          if (entity.extraRetailerNames == null) {
              statement.bindNull(26)
          } else {
              statement.bindString(26, entity.extraRetailerNames)
          }
          if (entity.availableAtText == null) {
              statement.bindNull(27)
          } else {
              statement.bindString(27, entity.availableAtText)
          }
          if (entity.extraRetailerBadge == null) {
              statement.bindNull(28)
          } else {
              statement.bindString(28, entity.extraRetailerBadge)
          }
          // productNames and barcodes use the same converter as imageUrls, so all three columns
          // share one text encoding.
          val _tmp_14: String = dao.converters.stringListToJson(entity.productNames)
          statement.bindString(29, _tmp_14)
          val _tmp_15: String = dao.converters.stringListToJson(entity.barcodes)
          statement.bindString(30, _tmp_15)
          val _tmp_16: Boolean? = entity.barcodeEssential
          if (_tmp_16 == null) {
              statement.bindNull(31)
          } else {
              val _tmp_17: Int = if (_tmp_16) 1 else 0
              statement.bindLong(31, _tmp_17.toLong())
          }
          if (entity.termsAndConditions == null) {
              statement.bindNull(32)
          } else {
              statement.bindString(32, entity.termsAndConditions)
          }
          // tellMeMoreUrls goes through its own list converter before it is bound at slot 33.
          val _tmp_18: String =
              dao.converters.fromTellMeMoreUrlList(entity.tellMeMoreUrls)
          statement.bindString(33, _tmp_18)
          // isFavourite is non-null, so it always binds 1 or 0 and never NULL.
          val _tmp_19: Int = if (entity.isFavourite) 1 else 0
          statement.bindLong(34, _tmp_19.toLong())
          // ordinal is bound as an integer with no null check, because the property is read
          // without a null branch.
          statement.bindLong(35, entity.ordinal.toLong())
          if (entity.cashback == null) {
              statement.bindNull(36)
          } else {
              statement.bindString(36, entity.cashback)
          }
          // The carousel items are converted to one string by fromCarouselItemList before they are
          // bound at slot 37.
          val _tmp_20: String =
              dao.converters.fromCarouselItemList(entity.carouselItems)
          statement.bindString(37, _tmp_20)
          // awardAmount is bound with bindDouble, so it is stored as a floating-point REAL value,
          // or as NULL when it is absent.
          if (entity.awardAmount == null) {
              statement.bindNull(38)
          } else {
              statement.bindDouble(38, entity.awardAmount)
          }
          // percentOffRrp is converted with toLong and then bound as an integer, or as NULL when
          // it is absent.
          if (entity.percentOffRrp == null) {
              statement.bindNull(39)
          } else {
              statement.bindLong(39, entity.percentOffRrp.toLong())
          }
          // segment fills slot 40, the last placeholder. The highest index used here must stay
          // equal to the number of placeholders in createQuery.
          if (entity.segment == null) {
              statement.bindNull(40)
          } else {
              statement.bindString(40, entity.segment)
          }
      }
  }
