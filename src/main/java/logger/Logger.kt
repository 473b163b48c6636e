/*
 * Three levels of messages; KoinApplication uses AndroidLogger as its implementation unless its
 * logger is replaced.
 */
package logger

/**
 * Where the dependency container writes what it declares and resolves.
 */
interface Logger {
    fun debug(msg: String)
    fun info(msg: String)
    fun error(msg: String)
}
