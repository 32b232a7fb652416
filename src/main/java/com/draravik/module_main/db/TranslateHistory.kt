/*
 * Room entity that stores one source text and its translation.
 */
package com.draravik.module_main.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = GermanDB.TRANSLATE_TABLE_NAME)
data class TranslateHistory(

    // 主键自增
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,            // id

    @ColumnInfo(name = "src")
    val src: String? = "",       // 源文本

    @ColumnInfo(name = "dst")
    val dst: String? = "",       // 翻译后的文本

) : Serializable
