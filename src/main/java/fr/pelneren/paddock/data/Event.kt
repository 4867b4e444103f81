package fr.pelneren.paddock.data

/** An event as the events API sends it; the dates are French-ordered text (see DateParser). */
data class Event(
    val id: String,
    val title: String,
    val start_datetime: String?,
    val end_datetime: String?,
    val image_url: String?
)
