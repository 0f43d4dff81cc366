package app.db.schema

import android.database.Cursor
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import java.util.TreeMap

/**
 * Holds the information about a table.
 *
 * @property tableName The table name
 * @property columns Table columns keyed by their names
 * @property foreignKeys Table foreign key definitions.
 * @property indices Table indices definitions. Null means that the index information could not be
 * read, either because the index list lacks the needed columns or because one of the indices could
 * not be read.
 */
class TableInfo(
    val tableName: String,
    val columns: Map<String, ColumnInfo>,
    val foreignKeys: Set<ForeignKey>,
    val indices: Set<IndexInfo>?,
) {
    /**
     * Tables are equal when name, columns and foreign keys match; indices count only when both
     * sides have a non-null set, so a table whose indices could not be read equals one that has
     * any indices.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableInfo) return false

        if (tableName != other.tableName) return false
        if (columns != other.columns) return false

        if (foreignKeys != other.foreignKeys) return false

        // Indices are only compared when both sides could read them.
        if (indices != null) {
            val otherIndices = other.indices
            return if (otherIndices != null) {
                indices == otherIndices
            } else {
                true
            }
        }

        return true
    }

    /**
     * Indices are left out so that tables that equals treats as equal, for example when one side
     * has null indices, still hash the same.
     */
    override fun hashCode(): Int {
        var result = tableName.hashCode()
        result = 31 * result + columns.hashCode()
        result = 31 * result + foreignKeys.hashCode()

        return result
    }

    override fun toString(): String {
        return "TableInfo{name='$tableName', columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"
    }

    companion object {
        /**
         * Reads the table information from the given database.
         *
         * @param database The database to read the information from.
         * @param tableName The table name.
         * @return A TableInfo containing the schema information for the provided table name.
         */
        @JvmStatic
        fun read(database: FrameworkSQLiteDatabase, tableName: String): TableInfo {
            // Backticks quote the name as an SQLite identifier, so names with spaces or keywords
            // still resolve.
            val columns = database.query("PRAGMA table_info(`$tableName`)").use { cursor ->
                if (cursor.columnCount <= 0) {
                    // A result with no columns yields an empty map rather than a lookup of missing
                    // columns.
                    return@use emptyMap<String, ColumnInfo>()
                }

                val nameIndex = cursor.getColumnIndex("name")
                val typeIndex = cursor.getColumnIndex("type")
                val notNullIndex = cursor.getColumnIndex("notnull")
                val pkIndex = cursor.getColumnIndex("pk")
                val defaultValueIndex = cursor.getColumnIndex("dflt_value")

                val columns = LinkedHashMap<String, ColumnInfo>()
                while (cursor.moveToNext()) {
                    val name = cursor.getString(nameIndex)
                    val type = cursor.getString(typeIndex)
                    val notNull = cursor.getInt(notNullIndex) != 0
                    val primaryKeyPosition = cursor.getInt(pkIndex)
                    val defaultValue = cursor.getString(defaultValueIndex)
                    columns[name] = ColumnInfo(name, type, notNull, primaryKeyPosition, defaultValue, 2)
                }

                return@use columns
            }

            val foreignKeys = database.query("PRAGMA foreign_key_list(`$tableName`)").use { cursor ->
                val idColumnIndex = cursor.getColumnIndex("id")
                val seqColumnIndex = cursor.getColumnIndex("seq")
                val tableColumnIndex = cursor.getColumnIndex("table")
                val onDeleteColumnIndex = cursor.getColumnIndex("on_delete")
                val onUpdateColumnIndex = cursor.getColumnIndex("on_update")

                // This pass consumes the whole cursor, so it is rewound to before the first row
                // for the second pass.
                val ordered = readForeignKeyFieldMappings(cursor)
                cursor.moveToPosition(-1)

                val foreignKeysLocal = LinkedHashSet<ForeignKey>()
                while (cursor.moveToNext()) {
                    // A foreign key over several columns has one row per column; only its seq 0
                    // row creates the ForeignKey, so each id yields one entry.
                    if (cursor.getInt(seqColumnIndex) != 0) continue

                    val id = cursor.getInt(idColumnIndex)
                    val columnNames = mutableListOf<String>()
                    val referenceColumnNames = mutableListOf<String>()
                    // Columns come from the sorted mappings, so from and to names stay paired for
                    // each key id.
                    ordered.filter { it.id == id }.forEach {
                        columnNames.add(it.from)
                        referenceColumnNames.add(it.to)
                    }

                    val referenceTable = cursor.getString(tableColumnIndex)
                    val onDelete = cursor.getString(onDeleteColumnIndex)
                    val onUpdate = cursor.getString(onUpdateColumnIndex)
                    foreignKeysLocal.add(ForeignKey(
                        referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames
                    ))
                }

                return@use foreignKeysLocal.toSet()
            }

            val indices = database.query("PRAGMA index_list(`$tableName`)").use { cursor ->
                val nameColumnIndex = cursor.getColumnIndex("name")
                val originColumnIndex = cursor.getColumnIndex("origin")
                val uniqueIndex = cursor.getColumnIndex("unique")
                // Without any of these columns no index can be described; null tells equals to
                // skip index comparison.
                if (nameColumnIndex == -1 || originColumnIndex == -1 || uniqueIndex == -1) {
                    return@use null  // Can't get index information
                }

                val indicesLocal = LinkedHashSet<IndexInfo>()
                while (cursor.moveToNext()) {
                    // Origin "c" marks indexes made by CREATE INDEX; those behind UNIQUE or
                    // PRIMARY KEY constraints are skipped.
                    if ("c" == cursor.getString(originColumnIndex)) {
                        val name = cursor.getString(nameColumnIndex)
                        val unique = cursor.getInt(uniqueIndex) == 1
                        val index = readIndex(database, name, unique)
                        // One unreadable index makes the whole set null rather than a partial set.
                        index ?: return@use null  // Index column missing, not much we can do.
                        indicesLocal.add(index)
                    }
                }

                return@use indicesLocal.toSet()
            }

            return TableInfo(tableName, columns, foreignKeys, indices)
        }

        private fun readForeignKeyFieldMappings(cursor: Cursor): List<ForeignKeyColumn> {
            val idColumnIndex = cursor.getColumnIndex("id")
            val seqColumnIndex = cursor.getColumnIndex("seq")
            val fromColumnIndex = cursor.getColumnIndex("from")
            val toColumnIndex = cursor.getColumnIndex("to")
            val result = ArrayList<ForeignKeyColumn>()
            while (cursor.moveToNext()) {
                val id = cursor.getInt(idColumnIndex)
                val sequence = cursor.getInt(seqColumnIndex)
                val columnFrom = cursor.getString(fromColumnIndex)
                val columnTo = cursor.getString(toColumnIndex)
                result.add(ForeignKeyColumn(columnFrom, id, sequence, columnTo))
            }
            return result.sorted()
        }

        /**
         * Reads the index from the database.
         *
         * @param database The database connection to read the index from.
         * @param name     The name of the index
         * @return The index or `null` if the index cannot be read because of missing information.
         */
        private fun readIndex(
            database: FrameworkSQLiteDatabase,
            name: String,
            unique: Boolean,
        ): IndexInfo? {
            val cursor = database.query("PRAGMA index_xinfo(`$name`)")
            cursor.use { indexCursor ->
                val rankColumnIndex = indexCursor.getColumnIndex("seqno")
                val cidColumnIndex = indexCursor.getColumnIndex("cid")
                val nameColumnIndex = indexCursor.getColumnIndex("name")
                val descColumnIndex = indexCursor.getColumnIndex("desc")
                if (rankColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                    return null  // Required index columns are missing
                }

                // Keyed by seqno so columns come out in index order even if rows arrive unordered,
                // e.g. seqno 1 "b" then 0 "a" gives [a, b].
                val results = TreeMap<Int, String>()
                val orders = TreeMap<Int, String>()
                while (indexCursor.moveToNext()) {
                    // A negative cid marks a rowid or expression entry, which has no table column
                    // name.
                    if (indexCursor.getInt(cidColumnIndex) < 0) {
                        continue  // Skip rows without a table column
                    }

                    val rank = indexCursor.getInt(rankColumnIndex)
                    val columnName = indexCursor.getString(nameColumnIndex)
                    val orderString = if (indexCursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                    results[rank] = columnName
                    orders[rank] = orderString
                }
                val columns = results.values.toList()
                val orderList = orders.values.toList()

                return IndexInfo(name, unique, columns, orderList)
            }
        }
    }
}
