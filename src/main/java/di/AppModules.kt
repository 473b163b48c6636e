package di

import app.di3.networkModule
import org.koin.dsl.module.Module

/**
 * The one base URL of the app's backend, used by the REST client and by every URL the screens
 * build: the system property `elvelin.baseUrl`, else the replacement server (stubs/server) on this
 * machine. Read again at each App start.
 */
val BASE_URL: String get() = System.getProperty("elvelin.baseUrl") ?: "http://127.0.0.1:8080"

/** Every module of the app, as App.getModules hands them to startKoin. */
val appModules: List<Module> get() = listOf(
    networkModule(BASE_URL, false),
)
