package app.database

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.deals.model.SubmittedReviewContentEntity
import app.deals.model.SubmittedReviewEntity
import java.util.concurrent.Callable

/**
 * Reads and writes the submitted reviews (submitted_review_table) and the review texts kept for
 * a deal (submitted_review_content_table).
 */
class BadgeDao(val database: RoomDatabase) {

    val contentInsertAdapter: EntityInsertionAdapter<SubmittedReviewContentEntity> =
        object : EntityInsertionAdapter<SubmittedReviewContentEntity>(database) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `submitted_review_content_table` (`id`,`rating`,`title`,`text`,`recommend`) VALUES (?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: SubmittedReviewContentEntity) {
                statement.bindString(1, entity.id)
                statement.bindDouble(2, entity.rating.toDouble())
                statement.bindString(3, entity.title)
                statement.bindString(4, entity.text)
                statement.bindString(5, entity.recommend)
            }
        }

    val reviewInsertAdapter: EntityInsertionAdapter<SubmittedReviewEntity> =
        object : EntityInsertionAdapter<SubmittedReviewEntity>(database) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `submitted_review_table` (`id`,`dealId`,`retailerId`,`wasSubmitted`,`rating`,`title`,`text`,`recommend`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: SubmittedReviewEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.dealId)
                statement.bindString(3, entity.retailerId)
                statement.bindLong(4, if (entity.wasSubmitted) 1L else 0L)
                statement.bindLong(5, entity.rating.toLong())
                statement.bindString(6, entity.title)
                statement.bindString(7, entity.text)
                statement.bindLong(8, entity.recommend.toLong())
            }
        }

    private val deleteReviewsStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM submitted_review_table"
    }

    private val deleteContentStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM submitted_review_content_table"
    }

    suspend fun insertSubmittedReviewContent(content: SubmittedReviewContentEntity) {
        CoroutinesRoom.execute(database, true, DatabaseCallable(this, 4, content))
    }

    suspend fun insertSubmittedReview(review: SubmittedReviewEntity) {
        CoroutinesRoom.execute(database, true, DatabaseCallable(this, 5, review))
    }

    suspend fun getSubmittedReviewContent(id: String?): SubmittedReviewContentEntity? {
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM submitted_review_content_table WHERE id = ?", 1)
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, Callable {
            val _cursor: Cursor = query(database, _statement, false, null)
            try {
                if (_cursor.moveToFirst()) {
                    SubmittedReviewContentEntity(
                        _cursor.getString(getColumnIndexOrThrow(_cursor, "id")),
                        _cursor.getFloat(getColumnIndexOrThrow(_cursor, "rating")),
                        _cursor.getString(getColumnIndexOrThrow(_cursor, "title")),
                        _cursor.getString(getColumnIndexOrThrow(_cursor, "text")),
                        _cursor.getString(getColumnIndexOrThrow(_cursor, "recommend"))
                    )
                } else {
                    null
                }
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    suspend fun getSubmittedReviews(dealId: String?): List<SubmittedReviewEntity> {
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM submitted_review_table WHERE dealId = ?", 1)
        if (dealId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, dealId)
        }
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, Callable {
            val _cursor: Cursor = query(database, _statement, false, null)
            try {
                val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfDealId = getColumnIndexOrThrow(_cursor, "dealId")
                val _cursorIndexOfRetailerId = getColumnIndexOrThrow(_cursor, "retailerId")
                val _cursorIndexOfWasSubmitted = getColumnIndexOrThrow(_cursor, "wasSubmitted")
                val _cursorIndexOfRating = getColumnIndexOrThrow(_cursor, "rating")
                val _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title")
                val _cursorIndexOfText = getColumnIndexOrThrow(_cursor, "text")
                val _cursorIndexOfRecommend = getColumnIndexOrThrow(_cursor, "recommend")
                val _result = ArrayList<SubmittedReviewEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    _result.add(
                        SubmittedReviewEntity(
                            _cursor.getInt(_cursorIndexOfId),
                            _cursor.getString(_cursorIndexOfDealId),
                            _cursor.getString(_cursorIndexOfRetailerId),
                            _cursor.getInt(_cursorIndexOfWasSubmitted) != 0,
                            _cursor.getInt(_cursorIndexOfRating),
                            _cursor.getString(_cursorIndexOfTitle),
                            _cursor.getString(_cursorIndexOfText),
                            _cursor.getInt(_cursorIndexOfRecommend)
                        )
                    )
                }
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    suspend fun deleteAllSubmittedReviews() {
        database.executeUpdateDelete(deleteReviewsStatement)
    }

    suspend fun deleteAllSubmittedReviewContent() {
        database.executeUpdateDelete(deleteContentStatement)
    }

}
