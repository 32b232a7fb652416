/*
 * Shared constants that name the Room database, its version, the history table and the history
 * display limit.
 */
package com.draravik.module_main.db

object GermanDB {

    const val DATABASE_NAME  = "dora_german_db"

    const val GERMAN_DB_VERSION = 1 // 数据库版本号

    const val TRANSLATE_TABLE_NAME = "translate_history"      // 翻译历史的表名

    // 最多展示几条历史
    const val HISTORY_SIZE = 10
}
