/*
 * Runs YouTubeWorker and EventWorker against a local MockWebServer and checks which pages their
 * notifications open. The server's base URLs reach the workers through system properties. The
 * failing flag turns every answer into a 500.
 */
package fr.pelneren.paddock

import android.Manifest
import android.app.NotificationManager
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import fr.pelneren.paddock.work.EventWorker
import fr.pelneren.paddock.work.YouTubeWorker
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WorkersTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private var failing = false

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Requests to the event API path get the events stub, and every other path gets the
            // feed stub.
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                failing -> MockResponse().setResponseCode(500)
                request.path == "/rasso/api/events.php" -> MockResponse().setBody(File("stubs/rasso/api/events.php").readText())
                else -> MockResponse().setBody(File("stubs/feeds/videos.xml").readText())
            }
        }
        server.start()
        // The events base ends in /rasso/, so its API call matches the path the dispatcher checks.
        System.setProperty("paddock.events.url", server.url("/rasso/").toString())
        System.setProperty("paddock.youtube.url", server.url("/").toString())
        initWorkManager(context)
        // Granting the permission lets the workers' notifications be posted.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun run(worker: Class<out ListenableWorker>): WorkInfo {
        val request = OneTimeWorkRequest.Builder(worker).build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        lateinit var info: WorkInfo
        // Waits for a final state, or for ENQUEUED after at least one attempt. A worker that asks
        // for a retry goes back to ENQUEUED and never finishes by itself.
        waitFor { info = workManager.getWorkInfoById(request.id).get(); info.state.isFinished || info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0 }
        return info
    }

    /**
     * Each notification is reduced to its content intent's data URI. Sorting removes any
     * dependence on posting order.
     */
    private fun notifiedPages() = shadowOf(context.getSystemService(NotificationManager::class.java))
        .allNotifications.map { shadowOf(it.contentIntent).savedIntent.dataString }.sorted()

    @Test
    fun youTubeCheckNotifiesTheFiveNewestVideosOnce() {
        assertEquals(WorkInfo.State.SUCCEEDED, run(YouTubeWorker::class.java).state)
        assertEquals(WorkInfo.State.SUCCEEDED, run(YouTubeWorker::class.java).state)
        // Two runs give only videos 2 to 6, so the second run posted nothing new.
        assertEquals((2..6).map { "https://www.youtube.com/watch?v=vid0000000$it" }, notifiedPages())
    }

    @Test
    fun eventCheckNotifiesEachUpcomingEventOnce() {
        assertEquals(WorkInfo.State.SUCCEEDED, run(EventWorker::class.java).state)
        assertEquals(WorkInfo.State.SUCCEEDED, run(EventWorker::class.java).state)
        // After two runs only events 12 and 13 are notified, one notification each.
        assertEquals(listOf(12, 13).map { "https://www.atelier-piston.example/rasso/event.php?id=$it" }, notifiedPages())
    }

    @Test
    fun bothChecksRetryWhenTheServerFails() {
        failing = true
        for (worker in listOf(YouTubeWorker::class.java, EventWorker::class.java)) {
            val info = run(worker)
            // A server failure leaves each worker ENQUEUED after one attempt, which is the retry
            // state.
            assertEquals(WorkInfo.State.ENQUEUED to 1, info.state to info.runAttemptCount)
        }
        // A failed check posts no notifications.
        assertEquals(emptyList<String>(), notifiedPages())
    }
}
