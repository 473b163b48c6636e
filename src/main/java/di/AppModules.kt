package di

import org.koin.dsl.module.Module

/** Every module of the app, as App.getModules hands them to startKoin. */
val appModules: List<Module> = listOf(
)
