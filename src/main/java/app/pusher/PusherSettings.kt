/*
 * Each property falls back on its own default, so setting only the host keeps port 6001 and the
 * default key. A port value that is not an integer makes toInt throw NumberFormatException.
 */
package app.pusher

/**
 * Where the realtime server is: the JVM system properties elvelin.pusherHost, elvelin.pusherPort
 * and elvelin.pusherKey, else the replacement server (stubs/pusher) on this machine. Read at each
 * connect; channels are authorized by the backend (di.BASE_URL).
 */
object PusherSettings {
    val host: String get() = System.getProperty("elvelin.pusherHost") ?: "127.0.0.1"
    val port: Int get() = System.getProperty("elvelin.pusherPort")?.toInt() ?: 6001
    val key: String get() = System.getProperty("elvelin.pusherKey") ?: "app-key"
}
