/*
 * Describes how the container builds one type. Definitions compare by name and class only, so the
 * kind, eagerness, override flag and factory never make two definitions differ. classes and canSee
 * answer lookups, and toString labels a definition in messages.
 */
package org.koin.dsl.definition

import util2.ParametersHolder
import kotlin.reflect.KClass

enum class Kind { Single, Factory }

/**
 * How to build one type: two definitions are the same when their name and class are.
 */
class BeanDefinition<out T>(
    val name: String = "",
    val clazz: KClass<*>,
    val kind: Kind = Kind.Single,
    val isEager: Boolean = false,
    val allowOverride: Boolean = false,
    val definition: (ParametersHolder) -> T
) {
    /** The types this definition answers for. */
    val classes: List<KClass<*>> = listOf(clazz)

    /** Modules have no inner paths here, so each definition sees every other. */
    fun canSee(other: BeanDefinition<*>) = true

    override fun equals(other: Any?) = other is BeanDefinition<*> && name == other.name && clazz == other.clazz

    override fun hashCode() = 31 * name.hashCode() + clazz.hashCode()

    /**
     * A Single of class a.B with no name prints [Single: 'a.B'], and with name x it prints
     * [Single: 'a.B' name='x'].
     */
    override fun toString() = "[$kind: '${clazz.java.name}'${if (name.isEmpty()) "" else " name='$name'"}]"
}
