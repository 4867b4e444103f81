/*
 * Reads a channel's Atom feed with a pull parser and collects one video per entry element. The
 * fields seen inside an entry are kept in local variables, reset when the next entry opens, and
 * turned into a video when it closes.
 */
package fr.pelneren.paddock.core

import android.util.Xml
import fr.pelneren.paddock.data.YouTubeVideo
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

object YouTubeParser {

    /** The entries of a channel's Atom feed, in the feed's order (newest first). */
    fun parse(xml: String): List<YouTubeVideo> {
        val parser = Xml.newPullParser()
        // Prefixed names (yt:videoId, media:thumbnail) are matched as written
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(StringReader(xml))
        val videos = mutableListOf<YouTubeVideo>()
        var id: String? = null
        var title = ""
        var thumbnail: String? = null
        // Only elements inside an entry are kept, so feed-level elements such as the channel's own
        // title never fill a video's fields.
        var inEntry = false
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "entry" -> { inEntry = true; id = null; title = ""; thumbnail = null }
                    "yt:videoId" -> if (inEntry) id = parser.nextText()
                    "title" -> if (inEntry) title = parser.nextText()
                    "media:thumbnail" -> if (inEntry) thumbnail = parser.getAttributeValue(null, "url")
                }
            } else if (parser.eventType == XmlPullParser.END_TAG && parser.name == "entry") {
                inEntry = false
                // An entry without a videoId is dropped. A missing title stays empty, and a
                // missing thumbnail stays null.
                id?.let { videos.add(YouTubeVideo(it, title, thumbnail)) }
            }
        }
        return videos
    }
}
