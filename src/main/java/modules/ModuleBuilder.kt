/*
 * Collects the definitions declared in a module block into a list, which KoinApplication then
 * copies into the registry. It also lets module code fetch dependencies from the same context.
 */
package modules

import app.di.request.InstanceRequest
import core.ModuleContext
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import util2.ParametersHolder
import util2.Providers

/**
 * The receiver of a module block: collects its definitions and resolves their dependencies.
 */
class ModuleBuilder(val context: ModuleContext) {
    /**
     * Public because the inline declaration functions add to it from the caller's code.
     */
    val definitions = ArrayList<BeanDefinition<*>>()

    inline fun <reified T : Any> single(name: String = "", noinline definition: (ParametersHolder) -> T) {
        // T is reified, so the definition is registered under the declared type, not the runtime
        // class of what the lambda returns.
        definitions.add(BeanDefinition(name, T::class, Kind.Single, definition = definition))
    }

    inline fun <reified T : Any> factory(name: String = "", noinline definition: (ParametersHolder) -> T) {
        definitions.add(BeanDefinition(name, T::class, Kind.Factory, definition = definition))
    }

    /**
     * Resolves at once, against whatever is registered at the moment of the call.
     */
    inline fun <reified T : Any> get(name: String = ""): T =
        context.instanceRegistry.resolve(InstanceRequest(name, T::class, null, Providers.provider()))
}
