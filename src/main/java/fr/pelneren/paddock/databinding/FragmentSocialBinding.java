/*
 * Binds the fragment_social layout: six MaterialButtons found under a LinearLayout root. inflate
 * creates the view tree and passes its root to bind. bind looks up the six ids one by one and
 * constructs the binding only when all of them are found, so every public field is non-null. If
 * any lookup fails, bind stops at that id and throws a NullPointerException that names it, and no
 * instance is created.
 */
package fr.pelneren.paddock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.pelneren.paddock.R;

/**
 * A view binding class for the layout file {@code res/layout/fragment_social.xml}.
 */
@SuppressWarnings("unused")
public final class FragmentSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFacebook;

  @NonNull
  public final MaterialButton btnInstagram;

  @NonNull
  public final MaterialButton btnTikTok;

  @NonNull
  public final MaterialButton btnWebsite;

  @NonNull
  public final MaterialButton btnX;

  @NonNull
  public final MaterialButton btnYoutube;

  /**
   * Takes six arguments of one type, in the alphabetical order bind uses; a swapped pair would
   * compile yet point a field at the wrong button.
   */
  private FragmentSocialBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnFacebook,
      @NonNull MaterialButton btnInstagram, @NonNull MaterialButton btnTikTok,
      @NonNull MaterialButton btnWebsite, @NonNull MaterialButton btnX,
      @NonNull MaterialButton btnYoutube) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnInstagram = btnInstagram;
    this.btnTikTok = btnTikTok;
    this.btnWebsite = btnWebsite;
    this.btnX = btnX;
    this.btnYoutube = btnYoutube;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so the root and the button fields come
    // from one view tree.
    return rootView;
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_social, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then named in the error.
    int id;
    // Suppose btnFacebook, btnInstagram and btnTikTok are found but btnWebsite is missing: the
    // break leaves id at R.id.btnWebsite, and btnX and btnYoutube are never looked up.
    missingId: {
      id = R.id.btnFacebook;
      MaterialButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnInstagram;
      MaterialButton btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btnTikTok;
      MaterialButton btnTikTok = ViewBindings.findChildViewById(rootView, id);
      if (btnTikTok == null) {
        break missingId;
      }

      id = R.id.btnWebsite;
      MaterialButton btnWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnWebsite == null) {
        break missingId;
      }

      id = R.id.btnX;
      MaterialButton btnX = ViewBindings.findChildViewById(rootView, id);
      if (btnX == null) {
        break missingId;
      }

      id = R.id.btnYoutube;
      MaterialButton btnYoutube = ViewBindings.findChildViewById(rootView, id);
      if (btnYoutube == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout.
      return new FragmentSocialBinding((LinearLayout) rootView, btnFacebook, btnInstagram, btnTikTok,
          btnWebsite, btnX, btnYoutube);
    }
    // The name has the form package:type/entry, for example fr.pelneren.paddock:id/btnX.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
