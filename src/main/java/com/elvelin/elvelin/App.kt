/*
 * Application entry point that, when created, turns on Stetho with default settings and then
 * starts Koin with the module factories from getModules, which subclasses may replace.
 */
package com.elvelin.elvelin

import android.app.Application
import bootstrap.startKoin
import com.facebook.stetho.Stetho
import core.ModuleContext
import di.appModules
import modules.ModuleBuilder

open class App : Application() {

    open fun initDependencyInjection() {
        startKoin(this, getModules())
    }

    open fun getModules(): List<(ModuleContext) -> ModuleBuilder> {
        return appModules
    }

    override fun onCreate() {
        super.onCreate()
        Stetho.initializeWithDefaults(this)
        initDependencyInjection()
    }
}
