/*
 * Fetches one channel's feed, parses it into videos, and notifies each of the first five that
 * default shared preferences do not yet mark as notified. A per-video boolean flag is set after
 * each notification so later runs skip that video, and any exception is logged and retried.
 */
package fr.pelneren.paddock.work

import android.content.Context
import android.util.Log

import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import fr.pelneren.paddock.core.NotificationHelper
import fr.pelneren.paddock.core.YouTubeParser
import fr.pelneren.paddock.data.RetrofitClient

class YouTubeWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * Fixed id, so every run fetches the same channel's feed.
     */
    private val channelId = "UCqpurGMme7MJKQu7m3ysKpg"

    override suspend fun doWork(): Result {
        return try {
            val response = RetrofitClient.youtubeApi.getFeed(channelId)
            val xml = response.string()
            val videos = YouTubeParser.parse(xml)

            if (videos.isNotEmpty()) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                // Notifier les 5 dernières vidéos si elles sont nouvelles
                for (i in 0 until minOf(videos.size, 5)) {
                    val video = videos[i]
                    val notifiedKey = "video_notified_${video.id}"
                    if (!prefs.getBoolean(notifiedKey, false)) {
                        NotificationHelper.notifyYouTube(
                            applicationContext,
                            video.title,
                            video.id
                        )
                        // The flag is written only after notifying, so if notifying throws, the
                        // flag stays unset and the retry notifies again.
                        prefs.edit().putBoolean(notifiedKey, true).apply()
                    }
                }
            }
            Result.success()
        } catch (e: Exception) {
            Log.e("YouTubeWorker", "Error in YouTubeWorker", e)
            // Network, parsing and notification errors all lead here, while an empty feed still
            // succeeds.
            Result.retry()
        }
    }
}
