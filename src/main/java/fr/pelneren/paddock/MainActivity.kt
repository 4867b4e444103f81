/*
 * Hosts the app's single screen, where the bottom bar swaps one fragment at a time into the
 * container. The donation item is the exception: it opens a web page and never becomes the
 * selected tab. On each creation the activity re-enqueues the two periodic background checks,
 * using the intervals read from the default shared preferences. On API 33 and above it also asks
 * for the notification permission, which NotificationHelper checks before it posts anything.
 */
package fr.pelneren.paddock

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import fr.pelneren.paddock.databinding.ActivityMainBinding
import fr.pelneren.paddock.ui.EventsFragment
import fr.pelneren.paddock.ui.SettingsFragment
import fr.pelneren.paddock.ui.SocialFragment
import fr.pelneren.paddock.ui.VideosFragment
import fr.pelneren.paddock.work.EventWorker
import fr.pelneren.paddock.work.YouTubeWorker
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The manifest starts the activity in the splash theme
        setTheme(R.style.Theme_PelneRenPaddock)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_events -> showFragment(EventsFragment())
                R.id.nav_videos -> showFragment(VideosFragment())
                R.id.nav_social -> showFragment(SocialFragment())
                R.id.nav_settings -> showFragment(SettingsFragment())
                R.id.nav_donation -> {
                    // Le don s'ouvre dans le navigateur, l'onglet courant reste sélectionné
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.atelier-piston.example/faire-un-don/")))
                    return@setOnItemSelectedListener false
                }
            }
            true
        }
        // This runs only on a fresh start, because after a configuration change the fragment
        // manager restores the shown fragment itself, and a replace here would reset it.
        if (savedInstanceState == null) showFragment(EventsFragment())

        scheduleWorkers()
        // Below API 33 notifications need no runtime permission. The answer is not awaited here,
        // and the later checks in NotificationHelper decide whether anything is shown.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        }
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    /** Saved intervals (SettingsFragment) take effect here, at the next start. */
    private fun scheduleWorkers() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val workManager = WorkManager.getInstance(this)
        // REPLACE cancels the schedule already kept under the same unique name and enqueues the
        // new request, so the stored value counts from this start. For example, 3 stored hours
        // gives a 10 800 000 ms period, and the defaults are 1 hour for videos and 12 for events.
        workManager.enqueueUniquePeriodicWork("youtube_check", ExistingPeriodicWorkPolicy.REPLACE,
            PeriodicWorkRequestBuilder<YouTubeWorker>(
                prefs.getInt("youtube_interval_hours", 1).toLong(), TimeUnit.HOURS).build())
        workManager.enqueueUniquePeriodicWork("event_check", ExistingPeriodicWorkPolicy.REPLACE,
            PeriodicWorkRequestBuilder<EventWorker>(
                prefs.getInt("event_interval_hours", 12).toLong(), TimeUnit.HOURS).build())
    }
}
