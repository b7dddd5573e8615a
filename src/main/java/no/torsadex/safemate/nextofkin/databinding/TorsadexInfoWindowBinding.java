/*
 * Binds a torsadex_info_window tree: a LinearLayout root with an inner LinearLayout, a
 * TorsadexBattery, a TorsadexImage and a time text view. Both inflate overloads build the tree
 * from the layout and end in bind. bind looks up the four IDs in order and returns a binding only
 * if all are present, otherwise throwing with the first missing ID's name.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexBattery;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexImage;

/**
 * Holds the views of the torsadex_info_window layout; the misspelled field torsadexBateryInfoWindow
 * matches its layout ID and is kept as it stands.
 */
public final class TorsadexInfoWindowBinding implements ViewBinding {
  /**
   * Private so callers reach it only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linInfoWindow;

  @NonNull
  public final TorsadexBattery torsadexBateryInfoWindow;

  @NonNull
  public final TorsadexImage torsadexImageInfoWindow;

  @NonNull
  public final MaterialTextView tTimeInfoWindow;

  private TorsadexInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linInfoWindow, @NonNull TorsadexBattery torsadexBateryInfoWindow,
      @NonNull TorsadexImage torsadexImageInfoWindow, @NonNull MaterialTextView tTimeInfoWindow) {
    this.rootView = rootView;
    this.linInfoWindow = linInfoWindow;
    this.torsadexBateryInfoWindow = torsadexBateryInfoWindow;
    this.torsadexImageInfoWindow = torsadexImageInfoWindow;
    this.tTimeInfoWindow = tTimeInfoWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorsadexInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorsadexInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only. When attachToParent is true, the addView below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.torsadex_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorsadexInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the view that was absent, in the
    // order linInfoWindow, torsadexBateryInfoWindow, torsadexImageInfoWindow, tTimeInfoWindow.
    missingId: {
      id = R.id.linInfoWindow;
      LinearLayout linInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (linInfoWindow == null) {
        break missingId;
      }

      // The found view is assigned to TorsadexBattery and the next to TorsadexImage. A view of
      // another class under these IDs fails with ClassCastException rather than reaching the
      // missing-ID throw.
      id = R.id.torsadexBateryInfoWindow;
      TorsadexBattery torsadexBateryInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (torsadexBateryInfoWindow == null) {
        break missingId;
      }

      id = R.id.torsadexImageInfoWindow;
      TorsadexImage torsadexImageInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (torsadexImageInfoWindow == null) {
        break missingId;
      }

      id = R.id.tTimeInfoWindow;
      MaterialTextView tTimeInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (tTimeInfoWindow == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root must also be a
      // LinearLayout, or this cast throws.
      return new TorsadexInfoWindowBinding((LinearLayout) rootView, linInfoWindow,
          torsadexBateryInfoWindow, torsadexImageInfoWindow, tTimeInfoWindow);
    }
    // Converts the failing integer ID to its resource name so the NullPointerException message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
