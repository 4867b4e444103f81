/*
 * One feed entry as the video list shows it; thumbnailUrl is null when the entry has none.
 */
package fr.pelneren.paddock.data

data class YouTubeVideo(
    val id: String,
    val title: String,
    val thumbnailUrl: String?
)
