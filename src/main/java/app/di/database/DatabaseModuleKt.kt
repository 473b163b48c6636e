package app.di.database

import com.elvelin.local.ArchAppDatabase
import contextdsl.androidContext
import org.koin.dsl.module.module

// Registers the app database as a named singleton and its DAOs as factories resolved from it.
val databaseModule = module {
    single("DATABASE") {
      ArchAppDatabase.getInstance(androidContext())
    }

    // Each request returns the DAO from the one shared "DATABASE" singleton, so the name must
    // match the single registration above.
    factory {
      get<ArchAppDatabase>(name = "DATABASE").profileDao
    }

    factory {
      get<ArchAppDatabase>(name = "DATABASE").sessionDao
    }
}
