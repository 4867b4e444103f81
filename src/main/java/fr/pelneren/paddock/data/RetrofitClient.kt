/*
 * Declares the two HTTP endpoints and builds them with Retrofit. Events come back as JSON that
 * Gson decodes into Event objects, while the video feed is returned as a raw body for
 * YouTubeParser.
 */
package fr.pelneren.paddock.data

import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface EventApi {
    @GET("api/events.php")
    suspend fun getEvents(): List<Event>
}

interface YouTubeApi {
    @GET("feeds/videos.xml")
    suspend fun getFeed(@Query("channel_id") channelId: String): ResponseBody
}

/**
 * The system properties paddock.events.url and paddock.youtube.url, read at each use, replace the
 * base URLs.
 */
object RetrofitClient {
    /**
     * This is a getter, not a stored value, so every access builds a fresh client and picks up a
     * base URL property set after startup, as the tests do.
     */
    val eventApi: EventApi
        get() = create("paddock.events.url", "https://www.atelier-piston.example/rasso/")

    val youtubeApi: YouTubeApi
        get() = create("paddock.youtube.url", "https://www.youtube.com/")

    private inline fun <reified T> create(property: String, defaultUrl: String): T =
        Retrofit.Builder()
            .baseUrl(System.getProperty(property) ?: defaultUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(T::class.java)
}
