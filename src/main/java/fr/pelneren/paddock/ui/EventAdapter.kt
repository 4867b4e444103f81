/*
 * Binds each event to a row: its title, its raw start text, a countdown label, and a poster loaded
 * by Coil over a placeholder. The countdown comes from the start text parsed into a local
 * calendar-day difference. Both the row tap and the calendar button are handed back to the
 * caller's callbacks.
 */
package fr.pelneren.paddock.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import fr.pelneren.paddock.R
import fr.pelneren.paddock.core.DateParser
import fr.pelneren.paddock.data.Event
import java.util.TimeZone

/**
 * The list is fixed at construction, so showing new events needs a new adapter.
 */
class EventAdapter(
    private val events: List<Event>,
    private val onClick: (Event) -> Unit,
    private val onAddToCalendar: (Event) -> Unit
) : RecyclerView.Adapter<EventAdapter.EventViewHolder>() {

    /**
     * The row's views are looked up once per holder, so rebinding a recycled row skips
     * findViewById.
     */
    class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgPoster: ImageView = view.findViewById(R.id.imgEventPoster)
        val txtTitle: TextView = view.findViewById(R.id.txtEventTitle)
        val txtDate: TextView = view.findViewById(R.id.txtEventDate)
        val txtDaysRemaining: TextView = view.findViewById(R.id.txtDaysRemaining)
        val btnAddToCalendar: View = view.findViewById(R.id.btnAddToCalendar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false)
        return EventViewHolder(view)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = events[position]
        holder.txtTitle.text = event.title
        holder.txtDate.text = event.start_datetime
        // An unreadable start leaves the countdown empty rather than failing. The null also clears
        // a label left over from a recycled row.
        holder.txtDaysRemaining.text = DateParser.parseFrenchDate(event.start_datetime)?.let { daysRemaining(it) }

        holder.imgPoster.load(event.image_url) {
            crossfade(true)
            placeholder(R.drawable.logo_bloc_moteur)
        }

        // The listeners are set on every bind because a recycled holder may now show a different
        // event.
        holder.itemView.setOnClickListener { onClick(event) }
        holder.btnAddToCalendar.setOnClickListener { onAddToCalendar(event) }
    }

    override fun getItemCount() = events.size

    /** Counts calendar days in the device's time zone, so tomorrow morning is "Demain" tonight. */
    private fun daysRemaining(start: Long): String {
        val zone = TimeZone.getDefault()
        val dayMs = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        // Adding the zone offset before dividing turns each instant into a local day number, so
        // the difference counts the midnights crossed. For example, at 22:00 tonight a start at
        // 08:00 tomorrow gives 1, which reads "Demain" with only 10 hours left.
        val days = Math.floorDiv(start + zone.getOffset(start), dayMs) - Math.floorDiv(now + zone.getOffset(now), dayMs)
        return when {
            // A start that is earlier today, or already past, gives zero or less.
            days <= 0 -> "Aujourd'hui"
            days == 1L -> "Demain"
            else -> "Dans $days jours"
        }
    }
}
