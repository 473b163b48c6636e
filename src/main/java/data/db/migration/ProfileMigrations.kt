/*
 * Defines Room migrations for the ProfileUser table from version 1 to 5, each altering the table
 * in place so existing rows are kept. The first three add columns, giving numeric ones defaults so
 * old rows read zero; the last renames five rating columns added by 2-to-3. Room runs them in
 * sequence by their start and end versions.
 */
package data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration1To2 = object : Migration(1, 2){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE ProfileUser ADD COLUMN verified INTEGER DEFAULT 0")
        // verifiedOn has no default, so existing rows get NULL.
        database.execSQL("ALTER TABLE ProfileUser ADD COLUMN verifiedOn TEXT")
    }
}

val migration2To3 = object : Migration(2, 3){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE ProfileUser ADD COLUMN rate FLOAT DEFAULT 0.0")
        database.execSQL("ALTER TABLE ProfileUser ADD COLUMN ratedCount INTEGER DEFAULT 0")
        database.execSQL("ALTER TABLE ProfileUser ADD COLUMN rateTactic FLOAT DEFAULT 0.0")
        database.execSQL("ALTER TABLE ProfileUser ADD COLUMN ratePhysic FLOAT DEFAULT 0.0")
        database.execSQL("ALTER TABLE ProfileUser ADD COLUMN rateTechnique FLOAT DEFAULT 0.0")
        database.execSQL("ALTER TABLE ProfileUser ADD COLUMN rateMental FLOAT DEFAULT 0.0")
        database.execSQL("ALTER TABLE ProfileUser ADD COLUMN rateCompromise FLOAT DEFAULT 0.0")
    }
}


val migration3To4 = object : Migration(3, 4){
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both text columns get NULL on existing rows; only the duration defaults to 0.0.
        database.execSQL("ALTER TABLE ProfileUser ADD COLUMN introVideo TEXT")
        database.execSQL("ALTER TABLE ProfileUser ADD COLUMN introVideoThumbnail TEXT")
        database.execSQL("ALTER TABLE ProfileUser ADD COLUMN introVideoDuration FLOAT DEFAULT 0.0")
    }
}

// Renames the individual rating columns to generic parameter columns
val migration4To5 = object : Migration(4, 5) {
    // Renaming keeps the stored values, so param1 through param5 hold the former tactic, physic,
    // technique, mental and compromise ratings in that order.
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE ProfileUser RENAME COLUMN rateTactic TO param1")
        database.execSQL("ALTER TABLE ProfileUser RENAME COLUMN ratePhysic TO param2")
        database.execSQL("ALTER TABLE ProfileUser RENAME COLUMN rateTechnique TO param3")
        database.execSQL("ALTER TABLE ProfileUser RENAME COLUMN rateMental TO param4")
        database.execSQL("ALTER TABLE ProfileUser RENAME COLUMN rateCompromise TO param5")
    }
}
