/*
 * Keeps one lazily created KoinApplication and loads modules into it, so every start call adds
 * modules to the same instance instead of replacing it.
 */
package app.koin2

import core.KoinApplication
import org.koin.dsl.module.Module

object StandAloneKoin {
	private var koinInstance: KoinApplication? = null
	/**
	 * Throws IllegalStateException if read before any start call.
	 */
	val koin: KoinApplication
		get() = koinInstance ?: error("StandAloneContext Koin instance is null")
	
	/**
	 * Synchronized so that concurrent start calls cannot create two instances.
	 */
	private fun initKoin(modules: List<Module>) = synchronized(this) {
		if (koinInstance == null) koinInstance = KoinApplication.create()
		koinInstance?.loadModules(modules)
		koin
	}
	
	fun startKoin(vararg moduleList: Module): KoinApplication {
		val modules = moduleList.toList()
		return initKoin(modules)
	}
	
	fun startKoinFromList(moduleList: List<Module>): KoinApplication {
		return startKoin(*moduleList.toTypedArray())
	}
}
