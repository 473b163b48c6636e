/*
 * A single-method interface, so a lambda can implement it; the result arrives through completion,
 * not as a return value.
 */
package app.sync.session

import coroutines.DispatcherProvider
import db.dao.SessionDaoBase

/** Renews the stored session; completion says whether a new one was stored. */
fun interface AuthRepository {
    fun syncSession(dao: SessionDaoBase, dispatchers: DispatcherProvider, completion: (Boolean) -> Unit)
}
