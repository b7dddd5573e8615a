/*
 * Wraps a torsadex_map_marker tree so its one text view can be reached directly. inflate creates
 * the tree from the layout and calls bind, which looks up tMarkerTime. bind either returns a
 * binding over the root and that view or throws naming the missing ID.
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

/**
 * Binds the torsadex_map_marker layout, which holds a single time label under a LinearLayout root.
 */
public final class TorsadexMapMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tMarkerTime;

  private TorsadexMapMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tMarkerTime) {
    this.rootView = rootView;
    this.tMarkerTime = tMarkerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorsadexMapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorsadexMapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the LayoutParams type here. Attaching happens separately, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.torsadex_map_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorsadexMapMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any break here means tMarkerTime itself is absent, so the message
      // always names it.
      id = R.id.tMarkerTime;
      MaterialTextView tMarkerTime = ViewBindings.findChildViewById(rootView, id);
      if (tMarkerTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other class throws ClassCastException at this cast.
      return new TorsadexMapMarkerBinding((LinearLayout) rootView, tMarkerTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
