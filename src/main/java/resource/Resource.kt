/*
 * The uniform wrapper the fetch helpers emit and view models switch on by status.
 */
package resource

/**
 * What a request has come to: LOADING while it runs, then SUCCESS with its data or ERROR with what
 * went wrong (and whatever data was at hand).
 */
data class Resource<out T>(val status: Status, val data: T?, val error: Throwable?) {
    enum class Status { SUCCESS, ERROR, LOADING }
}
