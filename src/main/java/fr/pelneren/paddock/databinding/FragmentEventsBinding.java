/*
 * Binds the fragment_events layout: an open-site button, a progress bar, a recycler view and a
 * swipe-refresh container, all found under a LinearLayout root. Inflation goes through inflate,
 * which delegates to bind. bind resolves the four ids in the order the fields are declared and
 * returns an instance only when every lookup succeeds, so each public field is non-null for the
 * life of the object. One missing view aborts the whole bind with a NullPointerException rather
 * than yielding a partial binding.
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
 * A view binding class for the layout file {@code res/layout/fragment_events.xml}.
 */
@SuppressWarnings("unused")
public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenSite;

  @NonNull
  public final ProgressBar pbEvents;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshEvents;

  /**
   * Private, so only bind can create an instance, and only after all lookups succeed.
   */
  private FragmentEventsBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenSite,
      @NonNull ProgressBar pbEvents, @NonNull RecyclerView rvEvents,
      @NonNull SwipeRefreshLayout swipeRefreshEvents) {
    this.rootView = rootView;
    this.btnOpenSite = btnOpenSite;
    this.pbEvents = pbEvents;
    this.rvEvents = rvEvents;
    this.swipeRefreshEvents = swipeRefreshEvents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    // A true flag needs a non-null parent, since addView is called on it; the one-argument inflate
    // always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then named in the error.
    int id;
    missingId: {
      id = R.id.btnOpenSite;
      Button btnOpenSite = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSite == null) {
        break missingId;
      }

      id = R.id.pbEvents;
      ProgressBar pbEvents = ViewBindings.findChildViewById(rootView, id);
      if (pbEvents == null) {
        break missingId;
      }

      id = R.id.rvEvents;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.swipeRefreshEvents;
      SwipeRefreshLayout swipeRefreshEvents = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshEvents == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException instead of the missing-view error.
      return new FragmentEventsBinding((LinearLayout) rootView, btnOpenSite, pbEvents, rvEvents,
          swipeRefreshEvents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
