/*
 * IOException carrying the stream's reset ErrorCode, also included in its message.
 */
package frame

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class StreamResetException(
@JvmField val errorCode: ErrorCode
) : IOException("stream was reset: $errorCode")
