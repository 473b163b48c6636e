/*
 * Sealed parent, so subclasses like InstanceRequest must share this package and module.
 */
package app.di.request

sealed class InstanceRequestBase
