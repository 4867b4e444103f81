/*
 * Binds the fragment_settings layout, exposing five buttons, two seek bars and five text views
 * under a LinearLayout root. inflate builds the view tree and forwards its root to bind. bind
 * resolves all twelve ids one after another and only then calls the private constructor. A caller
 * therefore gets either an instance whose fields are all non-null or a NullPointerException naming
 * one absent id. The instance holds only the views it was given, and getRoot hands back the same
 * root that bind received.
 */
package fr.pelneren.paddock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.pelneren.paddock.R;

/**
 * A view binding class for the layout file {@code res/layout/fragment_settings.xml}.
 */
@SuppressWarnings("unused")
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContactUs;

  @NonNull
  public final Button btnOptimizeAlerts;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnTestEvent;

  @NonNull
  public final Button btnTestYoutube;

  @NonNull
  public final SeekBar seekEvents;

  @NonNull
  public final SeekBar seekYoutube;

  @NonNull
  public final TextView txtAppVersion;

  @NonNull
  public final TextView txtEventsLabel;

  @NonNull
  public final TextView txtEventsValue;

  @NonNull
  public final TextView txtYoutubeLabel;

  @NonNull
  public final TextView txtYoutubeValue;

  /**
   * Takes the views in the same order bind resolves them, which is alphabetical by id name.
   * Swapping two arguments of the same type, such as two Buttons, would still compile but bind the
   * wrong view to a field.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnContactUs,
      @NonNull Button btnOptimizeAlerts, @NonNull Button btnSave, @NonNull Button btnTestEvent,
      @NonNull Button btnTestYoutube, @NonNull SeekBar seekEvents, @NonNull SeekBar seekYoutube,
      @NonNull TextView txtAppVersion, @NonNull TextView txtEventsLabel,
      @NonNull TextView txtEventsValue, @NonNull TextView txtYoutubeLabel,
      @NonNull TextView txtYoutubeValue) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.btnOptimizeAlerts = btnOptimizeAlerts;
    this.btnSave = btnSave;
    this.btnTestEvent = btnTestEvent;
    this.btnTestYoutube = btnTestYoutube;
    this.seekEvents = seekEvents;
    this.seekYoutube = seekYoutube;
    this.txtAppVersion = txtAppVersion;
    this.txtEventsLabel = txtEventsLabel;
    this.txtEventsValue = txtEventsValue;
    this.txtYoutubeLabel = txtYoutubeLabel;
    this.txtYoutubeValue = txtYoutubeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned view is the layout's
    // root and not the parent; the parent is still passed so it can supply layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then named in the error.
    int id;
    // Lookups run in alphabetical order of id name. Say seekEvents and txtAppVersion are both
    // absent: the break at seekEvents leaves id set to it, so only seekEvents is reported and
    // txtAppVersion is never checked.
    missingId: {
      id = R.id.btnContactUs;
      Button btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btnOptimizeAlerts;
      Button btnOptimizeAlerts = ViewBindings.findChildViewById(rootView, id);
      if (btnOptimizeAlerts == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTestEvent;
      Button btnTestEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnTestEvent == null) {
        break missingId;
      }

      id = R.id.btnTestYoutube;
      Button btnTestYoutube = ViewBindings.findChildViewById(rootView, id);
      if (btnTestYoutube == null) {
        break missingId;
      }

      id = R.id.seekEvents;
      SeekBar seekEvents = ViewBindings.findChildViewById(rootView, id);
      if (seekEvents == null) {
        break missingId;
      }

      id = R.id.seekYoutube;
      SeekBar seekYoutube = ViewBindings.findChildViewById(rootView, id);
      if (seekYoutube == null) {
        break missingId;
      }

      id = R.id.txtAppVersion;
      TextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppVersion == null) {
        break missingId;
      }

      id = R.id.txtEventsLabel;
      TextView txtEventsLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtEventsLabel == null) {
        break missingId;
      }

      id = R.id.txtEventsValue;
      TextView txtEventsValue = ViewBindings.findChildViewById(rootView, id);
      if (txtEventsValue == null) {
        break missingId;
      }

      id = R.id.txtYoutubeLabel;
      TextView txtYoutubeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtYoutubeLabel == null) {
        break missingId;
      }

      id = R.id.txtYoutubeValue;
      TextView txtYoutubeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtYoutubeValue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast requires the layout's
      // root to be a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, btnContactUs, btnOptimizeAlerts,
          btnSave, btnTestEvent, btnTestYoutube, seekEvents, seekYoutube, txtAppVersion,
          txtEventsLabel, txtEventsValue, txtYoutubeLabel, txtYoutubeValue);
    }
    // The name has the form package:type/entry, for example fr.pelneren.paddock:id/seekEvents,
    // which pins down the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view turns into this exception, so callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
