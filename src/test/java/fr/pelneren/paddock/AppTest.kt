/*
 * Runs the app under Robolectric against a MockWebServer that answers both the events API and the
 * video feed. Before each test, the base-URL system properties are pointed at that server. The
 * mutable events and feed fields decide what each request gets, and a null gives an HTTP 500. Each
 * test starts MainActivity through its full lifecycle and switches tabs. It passes the condition
 * it needs to waitFor, then checks views, started intents, toasts, saved preferences, scheduled
 * work and posted notifications.
 */
package fr.pelneren.paddock

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.provider.CalendarContract
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.pelneren.paddock.ui.EventsFragment
import fr.pelneren.paddock.ui.SettingsFragment
import fr.pelneren.paddock.ui.SocialFragment
import fr.pelneren.paddock.ui.VideosFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * The dispatcher reads these fields at request time. Values set before start() shape the first
     * load, and values changed later only affect later requests, such as a refresh.
     */
    private var events: String? = "[]"
    /**
     * The stub feed is read through a path relative to the working directory of the test run.
     */
    private var feed: String? = File("stubs/feeds/videos.xml").readText()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // Paths are matched exactly, query string included, so any other channel id or an
                // extra parameter gets a 404.
                request.path == "/rasso/api/events.php" ->
                    events?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(500).setHeadersDelay(2, TimeUnit.SECONDS)
                request.path == "/feeds/videos.xml?channel_id=UCqpurGMme7MJKQu7m3ysKpg" ->
                    feed?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(500)
                else -> MockResponse().setResponseCode(404)
            }
        }
        // The server must be started before its url() is read, since that is when it takes its
        // port.
        server.start()
        // RetrofitClient reads these properties on every access, so every client built from here
        // on targets this server's port.
        System.setProperty("paddock.events.url", server.url("/rasso/").toString())
        System.setProperty("paddock.youtube.url", server.url("/").toString())
        // WorkManager must be ready before MainActivity starts, because onCreate enqueues the
        // periodic work.
        initWorkManager(context)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Formats an instant relative to now the way the API does. For example, one day in
     * milliseconds gives this time tomorrow as day/month/year hours:minutes.
     */
    private fun date(fromNowMs: Long) =
        SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE).format(Date(System.currentTimeMillis() + fromNowMs))

    /**
     * Builds one event's JSON. end is written as a quoted string or a bare null, and image_url is
     * always null.
     */
    private fun event(id: Int, title: String, start: String, end: String? = null) =
        """{"id":"$id","title":"$title","start_datetime":"$start","end_datetime":${end?.let { "\"$it\"" }},"image_url":null}"""

    /**
     * setup() drives create, start, resume and visible, so the first fragment is in place and its
     * first request has been sent.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Setting selectedItemId runs the activity's item listener just as a tap would, so the
     * donation item's false result also applies here.
     */
    private fun MainActivity.tab(id: Int): MainActivity {
        findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = id
        waitFor { true }
        return this
    }

    /**
     * Returns the list once it holds exactly count items and at least one laid-out row. row()
     * needs this because findViewHolderForAdapterPosition returns null for rows that are not laid
     * out.
     */
    private fun MainActivity.rows(listId: Int, count: Int): RecyclerView {
        val list = findViewById<RecyclerView>(listId)
        waitFor { list.adapter?.itemCount == count && list.childCount > 0 }
        return list
    }

    /**
     * Returns the next intent Robolectric recorded as started, or null when the click started
     * nothing.
     */
    private fun MainActivity.click(id: Int): Intent {
        findViewById<View>(id).performClick()
        return shadowOf(this).nextStartedActivity
    }

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    @Test
    fun startShowsEventsTabAndSchedulesBothChecksWithSavedIntervals() {
        // commit() writes synchronously, so both intervals are stored before onCreate reads them.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt("event_interval_hours", 5).putInt("youtube_interval_hours", 3).commit()
        val activity = start()

        // The manifest entry still declares the splash theme, while the activity's own theme field
        // holds the app theme, which shows that setTheme ran.
        assertEquals(R.style.Theme_PelneRenPaddock_Splash, context.packageManager.getActivityInfo(activity.componentName, 0).theme)
        assertEquals(R.style.Theme_PelneRenPaddock, ReflectionHelpers.getField<Int>(activity, "mThemeResource"))
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNav)
        assertTrue(nav.isShown)
        assertEquals(R.id.nav_events, nav.selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is EventsFragment)
        // The intervals are read from WorkManager's own database, and each query runs on a
        // separate thread because Room rejects queries on the main thread.
        val specs = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao()
        for ((name, hours) in listOf("youtube_check" to 3L, "event_check" to 5L)) {
            val id = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().single().id
            var interval = 0L
            thread { interval = specs.getWorkSpec(id.toString())!!.intervalDuration }.join()
            // For example, youtube_check with 3 stored hours must have a 10 800 000 ms interval.
            assertEquals(TimeUnit.HOURS.toMillis(hours), interval)
        }
        // This holds only when the runtime reports API 33 or above, the only level where the
        // request is made.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun eachTabShowsItsFragmentAndDonationOpensThePage() {
        val activity = start()
        // The loop ends on the events tab, so the donation check below can prove that tab stays
        // selected.
        for ((id, type) in listOf(R.id.nav_videos to VideosFragment::class, R.id.nav_social to SocialFragment::class,
                R.id.nav_settings to SettingsFragment::class, R.id.nav_events to EventsFragment::class)) {
            activity.tab(id)
            assertTrue(type.isInstance(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)))
        }
        activity.tab(R.id.nav_donation)
        assertEquals("https://www.atelier-piston.example/faire-un-don/", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(R.id.nav_events, activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
    }

    @Test
    fun eventsListKeepsReadableEventsFromOneDayAgoSoonestFirst() {
        val day = TimeUnit.DAYS.toMillis(1)
        // The five events cover five days ahead, two days past, unreadable text, tomorrow, and two
        // hours ago (a twelfth of a day). Only the readable events that are not two days past are
        // expected, soonest first.
        events = "[" + listOf(event(1, "Dans cinq jours", date(5 * day)), event(2, "Passé", date(-2 * day)),
            event(3, "Illisible", "bientôt"), event(4, "Demain", date(day)), event(5, "Commencé", date(-day / 12))).joinToString() + "]"
        val list = start().rows(R.id.rvEvents, 3)

        assertEquals(listOf("Commencé", "Demain", "Dans cinq jours"), (0..2).map { list.text(it, R.id.txtEventTitle) })
        // The event started two hours ago reads "Aujourd'hui" even when it fell before midnight,
        // since any day difference of zero or less gives that label.
        assertEquals(listOf("Aujourd'hui", "Demain", "Dans 5 jours"), (0..2).map { list.text(it, R.id.txtDaysRemaining) })
        // The date column shows the API's text unchanged.
        assertEquals(date(day), list.text(1, R.id.txtEventDate))
    }

    @Test
    fun failedEventsLoadLeavesTheScreenUsableAndPullToRefreshReloads() {
        // A null here makes the first load fail after the delayed 500.
        events = null
        val activity = start()
        val spinner = activity.findViewById<ProgressBar>(R.id.pbEvents)
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshEvents)
        // This is checked right after start, while the delayed 500 is still pending.
        assertEquals(View.VISIBLE, spinner.visibility)
        waitFor { spinner.visibility == View.GONE }
        // A failed load sets no adapter, and it leaves the list empty rather than stale.
        assertNull(activity.findViewById<RecyclerView>(R.id.rvEvents).adapter)
        assertEquals("Impossible de charger les évènements", ShadowToast.getTextOfLatestToast())

        events = "[" + event(7, "Rasso", date(TimeUnit.DAYS.toMillis(3))) + "]"
        // The listener is fetched by reflection and called directly after isRefreshing is set, as
        // a real pull does, so the reload runs with the swipe indicator already showing.
        swipe.isRefreshing = true
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
        activity.rows(R.id.rvEvents, 1)
        // After the reload both indicators must be cleared.
        assertTrue(!swipe.isRefreshing && spinner.visibility == View.GONE)
    }

    @Test
    fun eventRowTapOpensItsPage() {
        events = "[" + event(42, "Rasso", date(TimeUnit.DAYS.toMillis(2))) + "]"
        val activity = start()
        activity.rows(R.id.rvEvents, 1).row(0).performClick()
        assertEquals("https://www.atelier-piston.example/rasso/event.php?id=42", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun addToCalendarInsertsTitleBeginAndEndOneHourLaterWithoutEnd() {
        // The first event has no end; the second ends at 18:00 on its own day, one day after the
        // first start.
        events = "[" + event(1, "Sans fin", "14/03/2031 09:30") + "," + event(2, "Avec fin", "15/03/2031 09:30", "15/03/2031 18:00") + "]"
        val activity = start()
        val list = activity.rows(R.id.rvEvents, 2)
        // The start is parsed in the device's zone, as DateParser does.
        val begin = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE).parse("14/03/2031 09:30")!!.time
        // The expected ends are one hour after the start when no end is given, and the given end
        // for the second event. That end is 1950 minutes after the first start: 1440 for the day
        // plus 510 for the 8.5 hours.
        for ((row, end) in listOf(0 to begin + 3_600_000, 1 to begin + TimeUnit.MINUTES.toMillis(1950))) {
            list.row(row).findViewById<View>(R.id.btnAddToCalendar).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_INSERT, intent.action)
            assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
            assertEquals(list.text(row, R.id.txtEventTitle), intent.getStringExtra(CalendarContract.Events.TITLE))
            // Multiplying the row by one day gives each event's own start, since the second event
            // starts a day after the first.
            assertEquals(begin + row * TimeUnit.DAYS.toMillis(1), intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
            assertEquals(end, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
        }
    }

    @Test
    fun siteButtonOpensTheRassoPage() {
        // The site button is on the events tab that start() shows first.
        assertEquals("https://www.atelier-piston.example/rasso/", start().click(R.id.btnOpenSite).dataString)
    }

    @Test
    fun videosListShowsTheFeedAndOpensVideoAndChannelAndTellsOfAFailedLoad() {
        // The first activity gets a 500 for the feed and must report it with a toast; a second
        // activity then loads the stub feed.
        feed = null
        start().tab(R.id.nav_videos)
        waitFor { ShadowToast.getTextOfLatestToast() == "Impossible de charger les vidéos" }

        feed = File("stubs/feeds/videos.xml").readText()
        val activity = start().tab(R.id.nav_videos)
        // The stub feed must produce six rows, the first carrying the title asserted below.
        val list = activity.rows(R.id.rvVideos, 6)
        assertEquals("Restauration du bloc moteur", list.text(0, R.id.txtVideoTitle))
        list.row(1).performClick()
        assertEquals("https://www.youtube.com/watch?v=vid00000005", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals("https://www.youtube.com/c/atelierpiston", activity.click(R.id.btnOpenChannel).dataString)
    }

    @Test
    fun socialButtonsOpenTheirPages() {
        val activity = start().tab(R.id.nav_social)
        // The expected URLs follow the same order as the button ids below.
        assertEquals(
            listOf("https://www.youtube.com/c/atelierpiston", "https://www.tiktok.com/@atelierpiston",
                "https://www.facebook.com/atelierpiston/", "https://www.instagram.com/atelierpiston",
                "https://x.com/atelierpiston", "https://www.atelier-piston.example"),
            listOf(R.id.btnYoutube, R.id.btnTikTok, R.id.btnFacebook, R.id.btnInstagram, R.id.btnX, R.id.btnWebsite)
                .map { activity.click(it).dataString })
    }

    @Test
    fun settingsShowAndSaveBothIntervalsWithZeroAsOne() {
        val activity = start().tab(R.id.nav_settings)
        activity.findViewById<SeekBar>(R.id.seekEvents).progress = 0
        activity.findViewById<SeekBar>(R.id.seekYoutube).progress = 5
        assertEquals("1 heure", activity.findViewById<TextView>(R.id.txtEventsValue).text)
        assertEquals("5 heures", activity.findViewById<TextView>(R.id.txtYoutubeValue).text)
        assertEquals("Version 6.1.0", activity.findViewById<TextView>(R.id.txtAppVersion).text)

        activity.findViewById<View>(R.id.btnSave).performClick()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        assertEquals(1, prefs.getInt("event_interval_hours", -1))
        assertEquals(5, prefs.getInt("youtube_interval_hours", -1))
        assertEquals("Réglages enregistrés", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun testButtonsPostNotificationsThatOpenTheirPagesOnceAllowed() {
        val activity = start().tab(R.id.nav_settings)
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        activity.findViewById<View>(R.id.btnTestEvent).performClick()
        // Without POST_NOTIFICATIONS, NotificationHelper returns before posting, so nothing is
        // recorded.
        assertEquals(0, manager.allNotifications.size)

        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.findViewById<View>(R.id.btnTestEvent).performClick()
        activity.findViewById<View>(R.id.btnTestYoutube).performClick()
        val posted = manager.allNotifications
        // Notifications are matched by the URL inside their content intent, and containsAll keeps
        // the check independent of order.
        assertTrue(posted.map { shadowOf(it.contentIntent).savedIntent.dataString }.containsAll(
            listOf("https://www.atelier-piston.example/rasso/event.php?id=test_id", "https://www.youtube.com/watch?v=QUhIESIrmXY")))
    }

    @Test
    fun contactAndOptimizeAlertsOpenTheirPages() {
        val activity = start().tab(R.id.nav_settings)
        assertEquals("https://www.atelier-piston.example/contactez-nous/", activity.click(R.id.btnContactUs).dataString)
        val intent = activity.click(R.id.btnOptimizeAlerts)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The details-settings intent targets this app through a package URI.
        assertEquals("package:fr.pelneren.paddock", intent.dataString)
    }
}
