/*
 * Builds a single shared Room database that holds the translation history table and exposes its
 * DAO. Callers go through getDataBase, which creates the database on first use.
 */
package com.draravik.module_main.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [TranslateHistory::class], version = GermanDB.GERMAN_DB_VERSION, exportSchema = false)
abstract class GermanDataBase: RoomDatabase() {

    abstract fun germanDao(): GermanDao


    companion object {

        // 使用@Volatile注解，防止不同线程缓存的INSTANCE值不一致的问题
        @Volatile
        private var INSTANCE: GermanDataBase? = null

        fun getDataBase(ctx: Context): GermanDataBase {
            // The first unlocked read skips the lock once the database exists. The second check
            // inside synchronized stops two threads from each building one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(ctx, GermanDataBase::class.java, GermanDB.DATABASE_NAME)
                    // 当数据库版本变动的时候，会删掉旧的表重新创建
                    .fallbackToDestructiveMigration()
                    .build().also { INSTANCE = it }
            }
        }
    }

}
