/*
 * Room database that exposes session and profile DAOs and opens from the application context under
 * the file name ElveLinApp.db with four migration steps; each buildDatabase or getInstance call
 * builds a new instance.
 */
package com.elvelin.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import data.db.migration.migration1To2
import data.db.migration.migration2To3
import data.db.migration.migration3To4
import data.db.migration.migration4To5

abstract class ArchAppDatabase : RoomDatabase() {

    companion object {
        fun buildDatabase(context: Context): ArchAppDatabase {
            // Room chains the steps it needs, so a file at version 2 opened under a declared
            // version of 5 would run 2→3, then 3→4, then 4→5.
            return Room.databaseBuilder(context.applicationContext,
                    ArchAppDatabase::class.java, "ElveLinApp.db")
                .addMigrations(migration1To2, migration2To3,
                    migration3To4,
                    migration4To5
                )
                .build()
        }

        // The "DATABASE" single of databaseModule keeps the one instance.
        fun getInstance(context: Context): ArchAppDatabase = buildDatabase(context)
    }
    abstract val sessionDao: SessionDaoBase
    abstract val profileDao: ProfileDaoBase
}
