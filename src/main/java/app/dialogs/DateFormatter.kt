package app.dialogs

import chrono.DateTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads and writes the server's date and time texts by pattern, in the device's time zone.
 */
object DateFormatter {

    /** The patterns the server's texts and the screens use. */
    enum class DatePattern(val pattern: String) {
        YYYY_MM_DD("yyyy-MM-dd"),
        YYYY_MM_DD_kk_mm("yyyy-MM-dd kk:mm"),
        dd_MMM("dd MMM"),
        dd_MMMM_YYYY("dd MMMM yyyy"),
        dd_MMMM_YYYY_hh_mm_aa("dd MMMM yyyy hh:mm aa"),
        /**
         * kk runs from 1 to 24, so midnight reads "24:00"; HH_mm gives "00:00".
         */
        kk_mm("kk:mm"),
        HH_mm("HH:mm")
    }

    /** The text rewritten from one pattern to another; null when it is null or does not match [from]. */
    fun format(value: String?, from: DatePattern, to: DatePattern): String? =
        parseDate(value, from)?.let { formatterOf(to).format(it) }

    /** A message's time, e.g. "09 June 2022 09:30 AM". */
    fun format(date: Date): String = formatterOf(DatePattern.dd_MMMM_YYYY_hh_mm_aa).format(date)

    /** The moment the text names; null when it is null or does not match the pattern. */
    fun parse(value: String?, pattern: DatePattern): DateTime? = parseDate(value, pattern)?.let { DateTime(it) }

    /** True when the text's time is before noon. */
    fun isMorning(value: String?, pattern: DatePattern): Boolean =
        parse(value, pattern)?.let { it.minuteOfDay < 12 * 60 } ?: false

    /** True when the text's time is noon or later. */
    fun isAfternoon(value: String?, pattern: DatePattern): Boolean =
        parse(value, pattern)?.let { it.minuteOfDay >= 12 * 60 } ?: false

    /**
     * A new formatter on each call keeps formatter state out of shared use across threads. Month
     * names follow the device language.
     */
    private fun formatterOf(pattern: DatePattern) = SimpleDateFormat(pattern.pattern, Locale.getDefault())

    private fun parseDate(value: String?, pattern: DatePattern): Date? {
        if (value == null) {
            return null
        }
        return try {
            // Only the start has to match, so "2022-06-09 10:00" parses with YYYY_MM_DD. The parse
            // is lenient, so "2022-13-01" rolls over to January of the next year.
            formatterOf(pattern).parse(value)
        } catch (e: ParseException) {
            null
        }
    }
}
