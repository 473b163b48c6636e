package ge

/** The failures the sign-in tells apart. */
enum class ErrorKind { NoNetworkException, ServerUnreachableException, HttpCallFailureException }
