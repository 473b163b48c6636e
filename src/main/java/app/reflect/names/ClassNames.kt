package app.reflect.names

import kotlin.reflect.KClass

/**
 * Local and anonymous classes have no canonical name, so this throws.
 */
fun <T: Any> KClass<T>.canonicalName(): String = java.canonicalName

fun <T: Any> KClass<T>.simpleName(): String = java.simpleName

/** A property read as text becomes an Int or a Float where it reads as one; anything else is kept. */
fun Any?.toPropertyValue(): Any? = (this as? String)?.let { it.toIntOrNull() ?: it.toFloatOrNull() } ?: this
