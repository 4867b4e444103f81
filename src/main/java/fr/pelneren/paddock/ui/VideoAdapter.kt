/*
 * Binds a fixed list of videos to rows that show a title and a thumbnail, and reports a tapped
 * row's video to the onClick callback.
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
import fr.pelneren.paddock.data.YouTubeVideo

class VideoAdapter(
    private val videos: List<YouTubeVideo>,
    private val onClick: (YouTubeVideo) -> Unit
) : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {

    /**
     * Looks up the two child views once per inflated row, so rebinding a recycled row does not
     * search the view tree again.
     */
    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgThumbnail: ImageView = view.findViewById(R.id.imgVideoThumbnail)
        val txtTitle: TextView = view.findViewById(R.id.txtVideoTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videos[position]
        holder.txtTitle.text = video.title
        
        // Coil loads the thumbnail asynchronously, showing the engine-block logo until the image
        // arrives and then fading the image in.
        holder.imgThumbnail.load(video.thumbnailUrl) {
            crossfade(true)
            placeholder(R.drawable.logo_bloc_moteur)
        }

        // The listener is set again on every bind, so a recycled row reports the video it
        // currently shows.
        holder.itemView.setOnClickListener { onClick(video) }
    }

    /**
     * The list is fixed when the adapter is built, so showing new videos means building a new
     * adapter.
     */
    override fun getItemCount() = videos.size
}
