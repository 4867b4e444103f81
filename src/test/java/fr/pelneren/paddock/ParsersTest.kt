/*
 * Checks both parsers under Robolectric. DateParser must turn a day/month/year hour:minute text
 * into epoch milliseconds in the device's default zone, and give null for anything else.
 * YouTubeParser must turn Atom feed entries into YouTubeVideo values.
 */
package fr.pelneren.paddock

import fr.pelneren.paddock.core.DateParser
import fr.pelneren.paddock.core.YouTubeParser
import fr.pelneren.paddock.data.YouTubeVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ParsersTest {

    @Test
    fun frenchDatesReadInTheDeviceZoneAndOthersGiveNull() {
        // Calendar.getInstance uses the default zone, and clear() zeroes seconds and milliseconds,
        // so the expected value is the exact minute.
        val expected = Calendar.getInstance().apply { clear(); set(2027, Calendar.MARCH, 14, 9, 30) }.timeInMillis
        assertEquals(expected, DateParser.parseFrenchDate("14/03/2027 09:30"))
        // The rejected inputs are a year-first order, day 32, trailing words, no time, blank text
        // and null.
        for (text in listOf("2027-03-14 09:30", "32/03/2027 09:30", "14/03/2027 09:30 et plus", "14/03/2027", "", " ", null)) {
            // Passing the input as the message names the one that failed.
            assertNull(text, DateParser.parseFrenchDate(text))
        }
    }

    @Test
    fun feedEntriesGiveVideosInFeedOrderAndAnEmptyFeedNone() {
        val feed = """<feed xmlns:yt="y" xmlns:media="m" xmlns="http://www.w3.org/2005/Atom"><title>Chaîne</title>
            <entry><yt:videoId>b</yt:videoId><title>Deux</title><media:group><media:title>x</media:title>
            <media:thumbnail url="https://img/b.jpg"/></media:group></entry>
            <entry><yt:videoId>a</yt:videoId><title>Un</title></entry></feed>"""
        // Entry b comes first because it comes first in the feed. Its media:title is not used as
        // the title. Entry a has no thumbnail, so its thumbnail is null.
        assertEquals(listOf(YouTubeVideo("b", "Deux", "https://img/b.jpg"), YouTubeVideo("a", "Un", null)), YouTubeParser.parse(feed))
        assertEquals(emptyList<YouTubeVideo>(), YouTubeParser.parse("<feed><title>Vide</title></feed>"))
    }
}
