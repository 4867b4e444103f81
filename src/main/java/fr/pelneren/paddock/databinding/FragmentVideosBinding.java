/*
 * Binds the fragment_videos layout: a channel button, a progress bar, a recycler view and a
 * swipe-refresh container under a LinearLayout root. Both inflate overloads end in bind. bind
 * resolves the four ids in declaration order and builds the binding only if each is present; the
 * first absent one stops the search and is named in a NullPointerException. Holders of an instance
 * can therefore use every field without null checks.
 */
package fr.pelneren.paddock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.pelneren.paddock.R;

/**
 * A view binding class for the layout file {@code res/layout/fragment_videos.xml}.
 */
@SuppressWarnings("unused")
public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenChannel;

  @NonNull
  public final ProgressBar pbVideos;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshVideos;

  /**
   * Private, so bind's checks are the only path to an instance.
   */
  private FragmentVideosBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenChannel,
      @NonNull ProgressBar pbVideos, @NonNull RecyclerView rvVideos,
      @NonNull SwipeRefreshLayout swipeRefreshVideos) {
    this.rootView = rootView;
    this.btnOpenChannel = btnOpenChannel;
    this.pbVideos = pbVideos;
    this.rvVideos = rvVideos;
    this.swipeRefreshVideos = swipeRefreshVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and false: nothing is attached and the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's root rather than the
    // parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then named in the error.
    int id;
    missingId: {
      id = R.id.btnOpenChannel;
      Button btnOpenChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenChannel == null) {
        break missingId;
      }

      id = R.id.pbVideos;
      ProgressBar pbVideos = ViewBindings.findChildViewById(rootView, id);
      if (pbVideos == null) {
        break missingId;
      }

      id = R.id.rvVideos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.swipeRefreshVideos;
      SwipeRefreshLayout swipeRefreshVideos = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshVideos == null) {
        break missingId;
      }

      return new FragmentVideosBinding((LinearLayout) rootView, btnOpenChannel, pbVideos, rvVideos,
          swipeRefreshVideos);
    }
    // If only swipeRefreshVideos is missing, id holds R.id.swipeRefreshVideos here, the last
    // lookup done, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
