package app.database

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * Runs a DAO's shared UPDATE or DELETE statement in a transaction, with its arguments bound first,
 * and hands the statement back to its pool.
 */
internal suspend fun RoomDatabase.executeUpdateDelete(
    statement: SharedSQLiteStatement,
    bind: (SupportSQLiteStatement) -> Unit = {},
) {
    CoroutinesRoom.execute(this, true, Callable {
        val _stmt: SupportSQLiteStatement = statement.acquire()
        bind(_stmt)
        try {
            beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        } finally {
            statement.release(_stmt)
        }
    })
}
