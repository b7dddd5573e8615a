/*
 * Wraps a torsadex_image tree: a ConstraintLayout root holding three ImageViews. inflate creates
 * the tree from the layout and passes it to bind. bind finds each image by ID in the order
 * imgDevice, imgStatus, imgStatusBackground and throws on the first one missing. The resulting
 * fields never change after construction.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.torsadex.safemate.nextofkin.R;

/**
 * Holds the views of the torsadex_image layout, whose root is a ConstraintLayout containing three
 * image views.
 */
public final class TorsadexImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgStatusBackground;

  private TorsadexImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDevice,
      @NonNull ImageView imgStatus, @NonNull ImageView imgStatusBackground) {
    this.rootView = rootView;
    this.imgDevice = imgDevice;
    this.imgStatus = imgStatus;
    this.imgStatusBackground = imgStatusBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorsadexImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorsadexImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root receives LayoutParams of the parent's type. Attaching is
    // done separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.torsadex_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorsadexImageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves the failing ID in it. For example,
    // with imgStatus absent the message names imgStatus, and imgStatusBackground is never searched
    // for.
    missingId: {
      id = R.id.imgDevice;
      ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.imgStatusBackground;
      ImageView imgStatusBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusBackground == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException instead
      // of the missing-view exception.
      return new TorsadexImageBinding((ConstraintLayout) rootView, imgDevice, imgStatus,
          imgStatusBackground);
    }
    // getResourceName gives the ID's package:type/entry name. It throws
    // Resources.NotFoundException if the ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
