package db.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Follows Kotlin's suspend convention: returns a result or COROUTINE_SUSPENDED as Object.
 */
public abstract class EntityDao<T> {
    protected abstract Object insert(T entity, Continuation<? super Unit> continuation);

    public abstract Object delete(T entity, Continuation<? super Unit> continuation);
}
