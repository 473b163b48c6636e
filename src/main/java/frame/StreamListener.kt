package frame

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource
import java.io.IOException

/**
 * Callbacks for request headers, response headers, data and resets of a stream.
 * Use [NO_OP] for a listener that accepts everything and discards received data.
 */
interface StreamListener {
    /**
     * Called with the request headers of a stream.
     * @param streamId The stream ID
     * @param requestHeaders The request headers
     */
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

    /**
     * Called with the response headers of a stream.
     * @param responseHeaders The response headers
     */
    fun onResponseHeaders(
        streamId: Int,
        responseHeaders: List<Header>,
        inFinished: Boolean
    ): Boolean

    /**
     * Called when [byteCount] bytes of data for the stream are readable from [source].
     */
    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean

    /**
     * Called when a stream is reset with [errorCode].
     */
    fun onReset(streamId: Int, errorCode: ErrorCode)

    /**
     * A single shared instance is enough because NoOpListener keeps no state.
     */
    companion object {
        /** The default listener, returning all no-op implementations. */
        @JvmField
        val NO_OP: StreamListener = NoOpListener()

        /**
         * Default no-op implementations.
         */
        private class NoOpListener : StreamListener {
            override fun onRequestHeaders(
                streamId: Int,
                requestHeaders: List<Header>
            ): Boolean {
                // Returns true for every stream, whatever headers arrive.
                return true
            }

            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<Header>,
                inFinished: Boolean
            ): Boolean {
                // Returns true regardless of inFinished, so both final and non-final headers are
                // accepted.
                return true
            }

            override fun onData(
                streamId: Int,
                source: BufferedSource,
                byteCount: Int,
                inFinished: Boolean
            ): Boolean {
                // Consumes exactly byteCount bytes so the source ends up past this stream's data.
                // Leaving them unread would hand them to whatever reads the source next.
                source.skip(byteCount.toLong())
                return true
            }

            // Resets are ignored, and nothing is thrown for any errorCode.
            override fun onReset(
                streamId: Int,
                errorCode: ErrorCode
            ) {
                // No-op
            }
        }
    }
}
