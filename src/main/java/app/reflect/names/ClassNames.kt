package app.reflect.names

import kotlin.reflect.KClass

/**
 * Local and anonymous classes have no canonical name, so this throws.
 */
fun <T: Any> KClass<T>.canonicalName(): String = java.canonicalName

fun <T: Any> KClass<T>.simpleName(): String = java.simpleName
