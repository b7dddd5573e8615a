/*
 * Maps the sheet_image layout onto typed fields for its button container and three image views.
 * inflate builds the tree and passes its root to bind. bind finds all four views in a fixed order
 * and constructs the binding only when every lookup succeeds.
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

public final class SheetImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consImageButtons;

  @NonNull
  public final ImageView imgCloseImage;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgLarge;

  private SheetImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consImageButtons, @NonNull ImageView imgCloseImage,
      @NonNull ImageView imgEdit, @NonNull ImageView imgLarge) {
    this.rootView = rootView;
    this.consImageButtons = consImageButtons;
    this.imgCloseImage = imgCloseImage;
    this.imgEdit = imgEdit;
    this.imgLarge = imgLarge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the sheet's own root, which bind then casts
    // to ConstraintLayout; attaching, if requested, is done by addView just after.
    View root = inflater.inflate(R.layout.sheet_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving the block early skips the constructor and falls through to the throw, with id still
    // holding the failed lookup. For example, if imgEdit is absent, id equals R.id.imgEdit and the
    // message ends with that resource's full name in package:type/entry form.
    missingId: {
      id = R.id.consImageButtons;
      ConstraintLayout consImageButtons = ViewBindings.findChildViewById(rootView, id);
      if (consImageButtons == null) {
        break missingId;
      }

      id = R.id.imgCloseImage;
      ImageView imgCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseImage == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgLarge;
      ImageView imgLarge = ViewBindings.findChildViewById(rootView, id);
      if (imgLarge == null) {
        break missingId;
      }

      return new SheetImageBinding((ConstraintLayout) rootView, consImageButtons, imgCloseImage,
          imgEdit, imgLarge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
