package resource

/** The server answered with an HTTP error status. */
class HttpCallFailure(val code: Int, message: String?) : Exception(message)

/** The server could not be reached. */
class NoNetworkException(cause: Throwable) : Exception(cause.message, cause)
