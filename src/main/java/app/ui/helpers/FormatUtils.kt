package app.ui.helpers

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Dates as the lists show them. */
object FormatUtils {
    val formatter = this

    /** An ISO instant as local time: the hour for today, else the day. Unparseable text stays as is. */
    fun formatTime(sentOn: String?): String {
        val time = try {
            Instant.parse(sentOn ?: return "").atZone(ZoneId.systemDefault())
        } catch (e: Exception) {
            return sentOn ?: ""
        }
        val pattern = if (time.toLocalDate() == LocalDate.now()) "HH:mm" else "dd/MM/yyyy"
        return time.format(DateTimeFormatter.ofPattern(pattern))
    }
}
