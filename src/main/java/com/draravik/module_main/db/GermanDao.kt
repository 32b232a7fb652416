/*
 * Reads and writes translation history rows through Room.
 */
package com.draravik.module_main.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface GermanDao {

    /**
     * A row whose id already exists is replaced rather than duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTranslateData(bean: TranslateHistory)

    /**
     * Returns the newest ids first, at most HISTORY_SIZE rows.
     */
    @Query(value = "select * from ${GermanDB.TRANSLATE_TABLE_NAME} order by id desc limit 0,${GermanDB.HISTORY_SIZE}")
    fun queryTranslateHistory(): MutableList<TranslateHistory>
}
