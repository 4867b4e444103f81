/*
 * Lets the user pick two check intervals in hours, for events and for videos, stored in the
 * default shared preferences under "event_interval_hours" and "youtube_interval_hours". The
 * sliders start from the saved values, their labels follow each move, and nothing is written until
 * Save is pressed, so leaving the screen first discards the changes. Other buttons send test
 * notifications through NotificationHelper, open the contact page, or open the system settings for
 * this app, and a label shows the build's version name.
 */
package fr.pelneren.paddock.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import fr.pelneren.paddock.BuildConfig
import fr.pelneren.paddock.R
import fr.pelneren.paddock.core.NotificationHelper

class SettingsFragment : Fragment() {

    /**
     * The hour and version texts are built by concatenation, not from string resources.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        
        val seekEvents = view.findViewById<SeekBar>(R.id.seekEvents)
        val seekYoutube = view.findViewById<SeekBar>(R.id.seekYoutube)
        val txtEventsValue = view.findViewById<TextView>(R.id.txtEventsValue)
        val txtYoutubeValue = view.findViewById<TextView>(R.id.txtYoutubeValue)
        val btnSave = view.findViewById<Button>(R.id.btnSave)
        val btnTestEvent = view.findViewById<Button>(R.id.btnTestEvent)
        val btnTestYoutube = view.findViewById<Button>(R.id.btnTestYoutube)
        val btnContactUs = view.findViewById<Button>(R.id.btnContactUs)
        val btnOptimizeAlerts = view.findViewById<Button>(R.id.btnOptimizeAlerts)
        val txtVersion = view.findViewById<TextView>(R.id.txtAppVersion)

        // Configuration des SeekBars (Début à 0 mais affichage à 1 minimum)
        seekEvents.max = 24
        // Both sliders include 0, but 0 is shown and saved as 1, so the usable ranges are 1–24 and
        // 1–12 hours.
        seekYoutube.max = 12
        
        // Heure/intervalle sauvegardé
        val savedEventHours = prefs.getInt("event_interval_hours", 12)
        // When nothing has been saved yet, the defaults are 12 hours for events and 1 hour for
        // videos.
        val savedYoutubeHours = prefs.getInt("youtube_interval_hours", 1)
        
        seekEvents.progress = savedEventHours
        seekYoutube.progress = savedYoutubeHours
        
        // The initial labels use the raw saved values; Save never writes a value below 1.
        updateValueText(txtEventsValue, savedEventHours)
        updateValueText(txtYoutubeValue, savedYoutubeHours)

        seekEvents.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Dragging to 0 shows "1 heure", which matches what Save will store.
                updateValueText(txtEventsValue, progress.coerceAtLeast(1))
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        seekYoutube.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateValueText(txtYoutubeValue, progress.coerceAtLeast(1))
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        btnSave.setOnClickListener {
            // A slider left at 0 is stored as 1; a slider at 6 is stored as 6.
            val eHours = seekEvents.progress.coerceAtLeast(1)
            val yHours = seekYoutube.progress.coerceAtLeast(1)
            // apply() writes in the background, so the confirmation toast appears without waiting
            // for the write to finish.
            prefs.edit()
                .putInt("event_interval_hours", eHours)
                .putInt("youtube_interval_hours", yHours)
                .apply()
                
            Toast.makeText(requireContext(), "Réglages enregistrés", Toast.LENGTH_SHORT).show()
        }

        btnTestEvent.setOnClickListener {
            sendTestEventNotification()
        }

        btnTestYoutube.setOnClickListener {
            sendTestYoutubeNotification()
        }

        btnContactUs.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.atelier-piston.example/contactez-nous/"))
            startActivity(intent)
        }

        btnOptimizeAlerts.setOnClickListener {
            // The "package" URI built from this app's own package name makes the system open this
            // app's details screen.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", requireContext().packageName, null)
            }
            startActivity(intent)
            Toast.makeText(requireContext(), "Cherchez l'option 'Désactiver si inutilisé' ou 'Optimisation batterie'", Toast.LENGTH_LONG).show()
        }

        txtVersion.text = "Version ${BuildConfig.VERSION_NAME}"

        return view
    }

    private fun updateValueText(txt: TextView, hours: Int) {
        // Uses the singular for 0 or 1 and the plural otherwise: 1 gives "1 heure", and 12 gives
        // "12 heures".
        txt.text = "$hours heure${if (hours <= 1) "" else "s"}"
    }

    private fun sendTestEventNotification() {
        val context = requireContext()
        // Uses the same helper as real event alerts, with a fixed title, body and the literal
        // identifier "test_id".
        NotificationHelper.notifyEvent(
            context,
            "Test Évènement",
            "Ceci est une notification de test pour les évènements.",
            "test_id"
        )
    }

    private fun sendTestYoutubeNotification() {
        val context = requireContext()
        // Passes a fixed title and a fixed video identifier string to the same helper that real
        // video alerts use.
        NotificationHelper.notifyYouTube(
            context,
            "Test Vidéo Atelier Piston",
            "QUhIESIrmXY"
        )
    }
}
