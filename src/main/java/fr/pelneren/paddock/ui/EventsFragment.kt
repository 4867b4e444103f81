/*
 * Shows upcoming events in a list fetched from the network, with pull-to-refresh, a button to open
 * the events site, and per-event actions to open the event's web page or add it to the calendar
 * app. onCreateView finds the list, progress bar and swipe layout once and hands the same three
 * views to loadEvents on the first load and on every refresh. loadEvents fetches, filters and
 * sorts the events, then installs a new EventAdapter whose two callbacks lead to a browser intent
 * and to addToCalendar.
 */
package fr.pelneren.paddock.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fr.pelneren.paddock.R
import fr.pelneren.paddock.core.DateParser
import fr.pelneren.paddock.data.Event
import fr.pelneren.paddock.data.RetrofitClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class EventsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_events, container, false)
        val rv = view.findViewById<RecyclerView>(R.id.rvEvents)
        val pb = view.findViewById<ProgressBar>(R.id.pbEvents)
        val swipe = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshEvents)
        
        rv.layoutManager = LinearLayoutManager(requireContext())

        // A pull-to-refresh runs the same load again, while the swipe layout's own spinner is
        // already showing.
        swipe.setOnRefreshListener {
            loadEvents(swipe, pb, rv)
        }

        val btnSite = view.findViewById<View>(R.id.btnOpenSite)
        btnSite.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.atelier-piston.example/rasso/"))
            startActivity(intent)
        }

        // Starts the first load as soon as the view exists; every call launches a separate
        // coroutine in lifecycleScope.
        loadEvents(swipe, pb, rv)
        return view
    }

    private fun loadEvents(swipe: SwipeRefreshLayout, pb: ProgressBar, rv: RecyclerView) {
        lifecycleScope.launch {
            // Only one indicator shows at a time: during a swipe refresh the layout's spinner
            // stands in for the progress bar.
            if (!swipe.isRefreshing) pb.visibility = View.VISIBLE
            try {
                val events = RetrofitClient.eventApi.getEvents()
                // Events starting up to 24 hours in the past are kept: with the cutoff at now
                // minus 86,400,000 ms, an event that began 20 hours ago passes and one that began
                // 25 hours ago is dropped.
                val currentTime = System.currentTimeMillis()
                // Évènements à venir, avec une tolérance de 24 h ; les dates illisibles sont écartées
                val upcomingEvents = events.filter {
                    (DateParser.parseFrenchDate(it.start_datetime) ?: 0L) > currentTime - 24*60*60*1000
                }.sortedBy {
                    DateParser.parseFrenchDate(it.start_datetime) ?: Long.MAX_VALUE
                }

                // Each load replaces the whole adapter instead of updating the old one; the first
                // callback opens the event's page built from its id, and the second adds the event
                // to the calendar.
                rv.adapter = EventAdapter(upcomingEvents, { event ->
                    val url = "https://www.atelier-piston.example/rasso/event.php?id=${event.id}"
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }, { event ->
                    addToCalendar(event)
                })
            } catch (e: Exception) {
                // A cancelled load (the screen is leaving) is no failure to report.
                if (e !is CancellationException) Toast.makeText(requireContext(), "Impossible de charger les évènements", Toast.LENGTH_SHORT).show()
            } finally {
                // This runs after success, failure or cancellation alike, so both indicators are
                // always cleared.
                pb.visibility = View.GONE
                swipe.isRefreshing = false
            }
        }
    }

    private fun addToCalendar(event: Event) {
        // Without a readable start date the calendar action silently does nothing.
        val start = DateParser.parseFrenchDate(event.start_datetime) ?: return
        // Durée d'une heure si la fin est inconnue
        val end = DateParser.parseFrenchDate(event.end_datetime) ?: (start + 60*60*1000)

        // ACTION_INSERT on the events URI opens the calendar app's new-event editor prefilled with
        // these values, and the user still has to confirm; begin and end are epoch milliseconds.
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, event.title)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
            .putExtra(CalendarContract.Events.DESCRIPTION, "Évènement Atelier Piston Paddock")
            .putExtra(CalendarContract.Events.EVENT_LOCATION, "Consulter le site pour le lieu exact")
            .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
        
        startActivity(intent)
    }
}
