/*
 * Builds the videos tab from its view binding and fetches the feed on creation and on each
 * pull-to-refresh, in a coroutine tied to the fragment's lifecycle. A successful load parses the
 * XML and installs a new adapter whose row tap opens that video's watch page. A failure shows a
 * toast, and in every case both loading indicators are cleared.
 */
package fr.pelneren.paddock.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import fr.pelneren.paddock.core.YouTubeParser
import fr.pelneren.paddock.data.RetrofitClient
import fr.pelneren.paddock.databinding.FragmentVideosBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Each load fetches the channel's feed and shows its videos in the feed's order, newest first.
 */
class VideosFragment : Fragment() {

    private val channelId = "UCqpurGMme7MJKQu7m3ysKpg"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is not kept in a field; it is passed to every load so each coroutine reaches
        // the same views.
        val binding = FragmentVideosBinding.inflate(inflater, container, false)
        binding.rvVideos.layoutManager = LinearLayoutManager(requireContext())

        binding.swipeRefreshVideos.setOnRefreshListener {
            loadVideos(binding)
        }

        binding.btnOpenChannel.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/c/atelierpiston")))
        }

        loadVideos(binding)
        return binding.root
    }

    private fun loadVideos(binding: FragmentVideosBinding) {
        lifecycleScope.launch {
            // The centre progress bar shows only when no pull is in progress, because during a
            // pull the swipe layout's own indicator is already spinning.
            if (!binding.swipeRefreshVideos.isRefreshing) binding.pbVideos.visibility = View.VISIBLE
            try {
                // getFeed suspends until the response arrives, and the block resumes on the main
                // dispatcher, so touching views below is allowed.
                val xml = RetrofitClient.youtubeApi.getFeed(channelId).string()
                val videos = YouTubeParser.parse(xml)
                // Each load installs a new adapter, which replaces every row the previous load
                // showed.
                binding.rvVideos.adapter = VideoAdapter(videos) { video ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=${video.id}")))
                }
            } catch (e: Exception) {
                // A cancelled load (the screen is leaving) is no failure to report.
                if (e !is CancellationException) Toast.makeText(requireContext(), "Impossible de charger les vidéos", Toast.LENGTH_SHORT).show()
            } finally {
                // This runs after success, failure and cancellation alike, so neither indicator is
                // left spinning.
                binding.pbVideos.visibility = View.GONE
                binding.swipeRefreshVideos.isRefreshing = false
            }
        }
    }
}
