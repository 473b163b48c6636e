package di

import android.content.Context
import android.content.SharedPreferences
import app.di.database.databaseModule
import contextdsl.androidContext
import org.koin.dsl.module.Module
import org.koin.dsl.module.module

/** The app's preferences, which the view models and mappers take. */
val preferencesModule = module {
    single<SharedPreferences> { androidContext().getSharedPreferences(androidContext().packageName, Context.MODE_PRIVATE) }
}

/** Every module of the app, as App.getModules hands them to startKoin. */
val appModules: List<Module> = listOf(
    preferencesModule,
    databaseModule,
)
