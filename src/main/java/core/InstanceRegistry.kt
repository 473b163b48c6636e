/*
 * Turns a request into an instance. It asks its DefinitionRegistry for the matching definition
 * within the request's scope, then builds or reuses the instance by the definition's kind. Singles
 * are cached per definition in one map under a lock, so concurrent first requests build each
 * single only once. Factories never touch the map.
 */
package core

import app.di.request.InstanceRequest
import app.koin.DefinitionRegistry
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import util2.ParametersHolder
import util2.Providers

/**
 * Resolves a request to its one definition and hands back its instance: a single is built once
 * and kept, a factory is built on every request.
 */
class InstanceRegistry(val definitionRegistry: DefinitionRegistry) {
    /**
     * Values may be null, so containsKey rather than a null check marks a single as already built.
     */
    private val singles = HashMap<BeanDefinition<*>, Any?>()

    fun <T> resolve(request: InstanceRequest): T {
        val clazz = request.clazz ?: error("No class to resolve in $request")
        val name = request.name
        val definition = definitionRegistry.resolve<T>(request.scope, {
            // A null or empty name looks the definition up by type alone; otherwise both name and
            // type must match.
            if (name.isNullOrEmpty()) definitionRegistry.findByType(clazz) else definitionRegistry.findByNameAndType(name, clazz)
        }, null)
        // With no parameters on the request, Providers.provider() supplies them.
        return instance(definition, request.parameters ?: Providers.provider())
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> instance(definition: BeanDefinition<T>, parameters: () -> ParametersHolder): T {
        if (definition.kind == Kind.Factory) return definition.definition(parameters())
        synchronized(singles) {
            // The definition runs inside the lock. A single that resolves another single through
            // this registry re-enters the lock on the same thread, which synchronized allows.
            if (!singles.containsKey(definition)) singles[definition] = definition.definition(parameters())
            return singles[definition] as T
        }
    }
}
