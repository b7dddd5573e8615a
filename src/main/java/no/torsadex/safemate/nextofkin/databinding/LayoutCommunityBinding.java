/*
 * Binds layout_community: a ConstraintLayout root with an image, a LinearLayout container and a
 * text view, each required. Callers get the binding from inflate or from bind on an existing view;
 * bind either returns it with all three fields set or throws naming the first absent id.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;

/**
 * A plain holder with no behaviour beyond getRoot; the fields never change after construction.
 */
public final class LayoutCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCommunity;

  @NonNull
  public final LinearLayout linCommunity;

  @NonNull
  public final MaterialTextView tCommunityText;

  private LayoutCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCommunity, @NonNull LinearLayout linCommunity,
      @NonNull MaterialTextView tCommunityText) {
    this.rootView = rootView;
    this.imgCommunity = imgCommunity;
    this.linCommunity = linCommunity;
    this.tCommunityText = tCommunityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent, so the inflated root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller passed; the flag below decides whether the
    // root is added, and true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunityBinding bind(@NonNull View rootView) {
    // Set before each search so the block's exit still knows which id failed.
    int id;
    missingId: {
      id = R.id.imgCommunity;
      ImageView imgCommunity = ViewBindings.findChildViewById(rootView, id);
      if (imgCommunity == null) {
        break missingId;
      }

      id = R.id.linCommunity;
      LinearLayout linCommunity = ViewBindings.findChildViewById(rootView, id);
      if (linCommunity == null) {
        break missingId;
      }

      id = R.id.tCommunityText;
      MaterialTextView tCommunityText = ViewBindings.findChildViewById(rootView, id);
      if (tCommunityText == null) {
        break missingId;
      }

      return new LayoutCommunityBinding((ConstraintLayout) rootView, imgCommunity, linCommunity,
          tCommunityText);
    }
    // Only reached by a break; the lookups run image, container, text, so the first missing one in
    // that order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
