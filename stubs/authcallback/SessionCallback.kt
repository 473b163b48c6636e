package authcallback

/** Stands in for the sign-in SDK's (Auth0) result callback, which isn't rebuilt here. */
interface SessionCallback<T, E> {
    fun onSuccess(result: T?)
    fun onError(error: E)
}
