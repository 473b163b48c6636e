@file:JvmName("Providers")

package util2

/**
 * Returns a function that creates a new [ParametersHolder].
 */
fun provider(): () -> ParametersHolder = {
 ParametersHolder()
}
