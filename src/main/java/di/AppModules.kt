/*
 * Assembles the list of every dependency module the application starts with, the shared
 * preferences module included. BASE_URL and appModules are both getters. Each time appModules is
 * read, BASE_URL re-reads the system property and a new list with a new network module is built.
 */
package di

import android.content.Context
import android.content.SharedPreferences
import app.di.club.clubModules
import app.di.database.databaseModule
import app.di.profile.profileModules
import app.di3.networkModule
import app.di6.appModule as profileModule
import contextdsl.androidContext
import org.koin.dsl.module.Module
import org.koin.dsl.module.module

/** The app's preferences, which the view models and mappers take. */
val preferencesModule = module {
    // The preferences file is named after the package. As a single, every requester gets the same
    // SharedPreferences object, built on the first request.
    single<SharedPreferences> { androidContext().getSharedPreferences(androidContext().packageName, Context.MODE_PRIVATE) }
}

/**
 * The one base URL of the app's backend, used by the REST client and by every URL the screens
 * build: the system property `elvelin.baseUrl`, else the replacement server (stubs/server) on this
 * machine. Read again at each App start.
 */
val BASE_URL: String get() = System.getProperty("elvelin.baseUrl") ?: "http://127.0.0.1:8080"

/** Every module of the app, as App.getModules hands them to startKoin. */
val appModules: List<Module> get() = listOf(
    preferencesModule,
    databaseModule,
    networkModule(BASE_URL, false),
    profileModules,
    chatmodule.module,
    app.di5.module,
    clubModules,
    app.module.AppModules.module,
    profileModule,
    homemodule.module,
    app.di.cacheModule,
    app.di4.AppModule,
    app.di7.appModule,
    app.di2.appModule,
)
