/*
 * Three failure categories, named after the exception types they stand for.
 */
package network

/** The kinds of failed marker request the map's view model tells apart. */
enum class NetworkError {
    NoNetworkException,
    HttpCallFailureException,
    ServerUnreachableException
}
