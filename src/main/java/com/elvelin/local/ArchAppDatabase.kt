package com.elvelin.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import data.db.migration.ProfileMigrations

abstract class ArchAppDatabase : RoomDatabase() {

    companion object {
        fun buildDatabase(context: Context): ArchAppDatabase {
            // The application context keeps the database from holding an Activity. The migrations
            // must chain every step from 1 to 5, or Room cannot open an older file at an uncovered
            // version.
            return Room.databaseBuilder(context.applicationContext,
                    ArchAppDatabase::class.java, "ElveLinApp.db")
                .addMigrations(ProfileMigrations.getMigration1To2(), ProfileMigrations.getMigration2To3(),
                    ProfileMigrations.getMigration3To4(),
                    ProfileMigrations.getMigration4To5()
                )
                .build()
        }
    }
    abstract fun getRecordDao(): SessionDaoBase
    abstract fun getItemDao(): ProfileDaoBase
}
