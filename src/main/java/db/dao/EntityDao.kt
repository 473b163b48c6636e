/*
 * Gives the entity DAOs a shared insert and delete. insert is protected, so callers store entities
 * through the subclasses' upsert methods.
 */
package db.dao

/**
 * Suspend functions: the Java DAOs implement them in Kotlin's convention, returning a result or
 * COROUTINE_SUSPENDED as Object.
 */
abstract class EntityDao<T> {
    protected abstract suspend fun insert(entity: T)

    abstract suspend fun delete(entity: T)
}
