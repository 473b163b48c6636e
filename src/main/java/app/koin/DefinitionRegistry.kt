package app.koin

import core.KoinApplication
import scope.DefinitionFilter
import scope.DefinitionScope
import org.koin.dsl.definition.BeanDefinition
import exceptions.DefinitionOverrideException
import exceptions.DefinitionVisibilityException
import exceptions.MultipleDefinitionsException
import exceptions.NoDefinitionException
import kotlin.reflect.KClass

class DefinitionRegistry {
    /** The list of all [BeanDefinition]s of the application */
    val definitions = HashSet<BeanDefinition<*>>()

    /**
     * Resolve a single definition from a list of definitions
     *
     * @info Will throw exception if no definition or more than one is able to resolve with type
     * @param definitions - list of compatible definitions
     */
    private fun <T> resolveSingle(definitions: List<BeanDefinition<*>>): BeanDefinition<T> {
        // Exactly one candidate is required. Zero or several candidates throw, so an ambiguous
        // match is never settled by picking one.
        return when (definitions.size) {
            // This cast is unchecked, so a wrong type shows up only where the caller uses the
            // result.
            1 -> definitions.first() as BeanDefinition<T>
            0 -> throw NoDefinitionException("No compatible definition found. Check your module definition")
            else -> throw MultipleDefinitionsException("Multiple definitions found - Koin can't choose between :\n\t${definitions.joinToString("\n\t")}\n\tCheck your modules definition, use inner modules visibility or definition names.")
        }
    }

    private fun filterVisible(
        lastDefinition: BeanDefinition<*>?,
        definitions: List<BeanDefinition<*>>
    ): List<BeanDefinition<*>> {
        // With no last definition, every candidate counts as visible.
        lastDefinition ?: return definitions

        val filtered: List<BeanDefinition<*>> = definitions.filter {
            lastDefinition.canSee(it)
        }

        // This throws only when candidates existed but none passed. An empty candidate list falls
        // through, so resolveSingle reports NoDefinitionException instead.
        if (definitions.isNotEmpty() && filtered.isEmpty()) {
            throw DefinitionVisibilityException("Definition is not visible from last definition : $lastDefinition")
        }

        return filtered
    }

    private fun filterByScope(
        scope: DefinitionScope?,
        definitions: List<BeanDefinition<*>>
    ): List<BeanDefinition<*>> {
        // A null scope skips scope filtering entirely.
        scope ?: return definitions
        return definitions.filter {
            DefinitionFilter.matches(it, scope)
        }
    }

    /**
     * Save definition
     * @param definition - definition to save
     */
    fun addDefinition(definition: BeanDefinition<*>) {
        // true only when an equal definition was already registered, as decided by
        // BeanDefinition equality.
        val override = definitions.contains(definition)
        // Replacing an equal definition is allowed only when definition.allowOverride is true. Otherwise
        // this throws and the registered one stays.
        if (override && !definition.allowOverride) throw DefinitionOverrideException("Try to override definition with $definition, but override is not allowed. Use 'override' option in your definition or module.")
        definitions.remove(definition)

        definitions += definition
        val action = if (override) "override" else "declare"
        KoinApplication.logger.debug("[definition] $action $definition")
    }

    /**
     * Resolve a definition according to class type, scope & optional lastDefinition
     *
     * @param scope - optional scope the definition must match
     * @param lazyDefinitions - provides the candidate definitions
     * @param lastDefinition - help to check visibility in one of inner modules
     */
    fun <T> resolve(
        scope: DefinitionScope?,
        lazyDefinitions: () -> List<BeanDefinition<*>>,
        lastDefinition: BeanDefinition<*>?
    ): BeanDefinition<T> {

        // Candidates are produced only when resolve runs. Visibility is checked before scope, so a
        // visibility exception can fire even for candidates the scope filter would have dropped.
        val definitions: List<BeanDefinition<*>> = lazyDefinitions()
        val visibleDefinitions: List<BeanDefinition<*>> = filterVisible(lastDefinition, definitions)
        val filtered = filterByScope(scope, visibleDefinitions)
        return resolveSingle(filtered)
    }

    /**
     * Find matching definitions for the given class type
     * @param type - class type
     */
    fun findByType(type: KClass<*>): List<BeanDefinition<*>> =
        definitions.filter { it.classes.contains(type) }

    /**
     * Find matching definitions for the given class type+qualifier
     * @param type - class type
     * @param name - qualifier name
     */
    fun findByNameAndType(name: String, type: KClass<*>): List<BeanDefinition<*>> =
        definitions.filter { name == it.name && it.classes.contains(type) }
}
