/*
 * Shows a screen of buttons that each open a fixed social-media profile or website in whichever
 * app handles the link. onCreateView calls setupButton once per button, and each listener captures
 * its own URL. Every id passed in must exist in fragment_social.
 */
package fr.pelneren.paddock.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import fr.pelneren.paddock.R

class SocialFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_social, container, false)

        setupButton(view, R.id.btnYoutube, "https://www.youtube.com/c/atelierpiston")
        setupButton(view, R.id.btnTikTok, "https://www.tiktok.com/@atelierpiston")
        setupButton(view, R.id.btnFacebook, "https://www.facebook.com/atelierpiston/")
        setupButton(view, R.id.btnInstagram, "https://www.instagram.com/atelierpiston")
        setupButton(view, R.id.btnX, "https://x.com/atelierpiston")
        setupButton(view, R.id.btnWebsite, "https://www.atelier-piston.example")

        return view
    }

    private fun setupButton(view: View, buttonId: Int, url: String) {
        // The click lambda keeps this call's url, so each button opens only its own link.
        view.findViewById<Button>(buttonId).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    }
}
