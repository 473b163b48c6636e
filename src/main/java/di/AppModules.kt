package di

import app.di.database.databaseModule
import org.koin.dsl.module.Module

/** Every module of the app, as App.getModules hands them to startKoin. */
val appModules: List<Module> = listOf(
    databaseModule,
)
