/*
 * Turns the events API's day-first date text into epoch milliseconds, which the event list, the
 * countdown and the event worker all use.
 */
package fr.pelneren.paddock.core

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

object DateParser {

    /** "dd/MM/yyyy HH:mm" in the device's time zone to epoch milliseconds; null when unreadable. */
    fun parseFrenchDate(text: String?): Long? {
        val trimmed = text?.trim()
        if (trimmed.isNullOrEmpty()) return null
        // Strict parsing rejects out-of-range fields, such as a 31st of February, instead of
        // rolling them into the next month.
        val format = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE).apply { isLenient = false }
        val position = ParsePosition(0)
        val date = format.parse(trimmed, position)
        // parse stops at the first character it cannot read without failing, so an index short of
        // the text's end means trailing junk, which is treated as unreadable.
        return if (date == null || position.index != trimmed.length) null else date.time
    }
}
