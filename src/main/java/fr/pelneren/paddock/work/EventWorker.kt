/*
 * Runs as the periodic event_check work. It fetches every event and notifies those with a readable
 * start still in the future, using a flag per event id in the default shared preferences so each
 * is posted at most once. Any exception, from the network or from decoding, asks WorkManager to
 * run again later.
 */
package fr.pelneren.paddock.work

import android.content.Context
import android.util.Log

import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import fr.pelneren.paddock.core.DateParser
import fr.pelneren.paddock.core.NotificationHelper
import fr.pelneren.paddock.data.RetrofitClient

class EventWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return try {
            val events = RetrofitClient.eventApi.getEvents()
            val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            val now = System.currentTimeMillis()
            // Notifier chaque évènement à venir une seule fois
            for (event in events) {
                // An event whose start cannot be read is skipped and never flagged, so it is
                // looked at again on every run.
                val start = DateParser.parseFrenchDate(event.start_datetime) ?: continue
                val notifiedKey = "event_notified_${event.id}"
                if (start > now && !prefs.getBoolean(notifiedKey, false)) {
                    NotificationHelper.notifyEvent(
                        applicationContext,
                        event.title,
                        event.start_datetime.orEmpty(),
                        event.id
                    )
                    prefs.edit().putBoolean(notifiedKey, true).apply()
                }
            }
            Result.success()
        } catch (e: Exception) {
            Log.e("EventWorker", "Error in EventWorker", e)
            // Events already flagged before the failure are not posted again on the retried run.
            Result.retry()
        }
    }
}
