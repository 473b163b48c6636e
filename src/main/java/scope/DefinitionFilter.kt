/*
 * A definition belongs to a scope only when its name equals the scope's id.
 */
package scope

import org.koin.dsl.definition.BeanDefinition

object DefinitionFilter {
    fun matches(definition: BeanDefinition<*>, scope: DefinitionScope) = definition.name == scope.id
}
