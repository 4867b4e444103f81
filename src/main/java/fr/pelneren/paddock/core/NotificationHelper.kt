/*
 * Builds and posts the app's notifications. Both public methods derive an id and a target URL from
 * the item, then share one private path that checks the permission, registers the channel, and
 * posts. The id is the hash of a prefix plus the item id, so posting the same event or video again
 * updates its notification instead of adding a second one. The prefixes also keep an event and a
 * video with equal ids from sharing a string.
 */
package fr.pelneren.paddock.core

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import fr.pelneren.paddock.R

/**
 * Events and videos post on their own channels, one notification per event or video; a tap opens
 * its page.
 */
object NotificationHelper {

    fun notifyEvent(context: Context, title: String, message: String, eventId: String) {
        notify(context, "events", "Évènements", "event_$eventId".hashCode(), title, message,
            "https://www.atelier-piston.example/rasso/event.php?id=$eventId")
    }

    fun notifyYouTube(context: Context, title: String, videoId: String) {
        notify(context, "youtube", "Vidéos YouTube", "video_$videoId".hashCode(), "Nouvelle vidéo",
            title, "https://www.youtube.com/watch?v=$videoId")
    }

    private fun notify(
        context: Context, channelId: String, channelName: String, id: Int,
        title: String, text: String, url: String
    ) {
        // Sans autorisation (Android 13 et plus), rien n'est affiché
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists leaves it in place, so doing it on every post
            // needs no separate setup step.
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT))
        }
        // The notification id is also the request code, so each item gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes an existing one with that code, and FLAG_IMMUTABLE is
        // required from API 31.
        val tap = PendingIntent.getActivity(context, id, Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(id, notification)
    }
}
