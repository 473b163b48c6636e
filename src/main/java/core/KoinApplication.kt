/*
 * Builds the container in steps. create comes first. loadModules runs each module against the
 * shared ModuleContext and copies its definitions into the registry. properties is optional. load
 * then builds the eager singles. Every step except load returns the same instance, so the calls
 * can be chained.
 */
package core

import logger.Logger
import logging.AndroidLogger
import org.koin.dsl.definition.Kind
import org.koin.dsl.module.Module
import settings.PropertyStore
import util2.ParametersHolder

/**
 * The dependency container: its context holds the definitions of the loaded modules and the
 * instances they built.
 */
class KoinApplication private constructor() {
    /**
     * One context per application; module bodies and later lookups all go through its
     * instanceRegistry.
     */
    val koinContext = ModuleContext()
    val properties = PropertyStore()

    /** Runs each module with the context and registers the definitions it declares. */
    fun loadModules(modules: List<Module>): KoinApplication {
        // Definitions are registered in list order, module by module.
        modules.forEach { module ->
            module(koinContext).definitions.forEach { koinContext.instanceRegistry.definitionRegistry.addDefinition(it) }
        }
        return this
    }

    fun properties(values: Map<String, Any>): KoinApplication {
        properties.putAll(values)
        return this
    }

    /** Builds the eager singles now, with the given parameters. */
    fun load(parameters: () -> ParametersHolder) {
        val registry = koinContext.instanceRegistry
        // Only definitions already registered are seen, so call this after loadModules. Factories
        // and non-eager singles are skipped.
        registry.definitionRegistry.definitions.filter { it.isEager && it.kind == Kind.Single }
            .forEach { registry.instance(it, parameters) }
    }

    companion object {
        /**
         * Shared by every application and replaceable, since it is a companion var.
         */
        var logger: Logger = AndroidLogger()

        fun create() = KoinApplication()
    }
}
