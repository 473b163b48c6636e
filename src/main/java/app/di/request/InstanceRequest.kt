/*
 * Bundles an optional name, class, scope and deferred parameter supplier into one comparable data
 * value.
 */
package app.di.request

import util2.ParametersHolder
import scope.DefinitionScope
import kotlin.reflect.KClass

data class InstanceRequest(
    val name: String?,
    val clazz: KClass<*>?,
    val scope: DefinitionScope?,
    val parameters: (() -> ParametersHolder)?
) : InstanceRequestBase()
