/*
 * Yields "-" for a null or under-four-character date, else StringHelper.startBuilder(" - ")
 * followed by the date's first four characters.
 */
package pessoa.adapter

import text.util.StringHelper

object CrewYearFormatter {
    fun formatYear(date: String?): String =
        if (date.isNullOrEmpty() || date.length < 4) "-"
        else StringHelper.startBuilder(" - ").append(date.substring(0, 4)).toString()
}
