/*
 * Binds layout_offline: a LinearLayout root with two required MaterialTextViews for text and
 * title. The inflate overloads build the views and pass the root to bind, which returns the filled
 * binding or throws on the first absent id.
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

public final class LayoutOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tOfflineText;

  @NonNull
  public final MaterialTextView tOfflineTitle;

  /**
   * Private so that each instance comes through bind with both views already found.
   */
  private LayoutOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tOfflineText, @NonNull MaterialTextView tOfflineTitle) {
    this.rootView = rootView;
    this.tOfflineText = tOfflineText;
    this.tOfflineTitle = tOfflineTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params; attaching is a separate step gated by attachToParent, which
    // must not be true with a null parent.
    View root = inflater.inflate(R.layout.layout_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfflineBinding bind(@NonNull View rootView) {
    int id;
    // On a break, control skips the return and lands on the throw with id still naming the failed
    // lookup.
    missingId: {
      id = R.id.tOfflineText;
      MaterialTextView tOfflineText = ViewBindings.findChildViewById(rootView, id);
      if (tOfflineText == null) {
        break missingId;
      }

      id = R.id.tOfflineTitle;
      MaterialTextView tOfflineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tOfflineTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; otherwise a ClassCastException is raised.
      return new LayoutOfflineBinding((LinearLayout) rootView, tOfflineText, tOfflineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
