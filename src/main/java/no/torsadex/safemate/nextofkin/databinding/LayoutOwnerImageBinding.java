/*
 * Binds layout_owner_image, a LinearLayout root with a divider, a ShapeableImageView and two
 * MaterialTextViews for text and title, all required. Views are found once in bind and kept in
 * final public fields; bind is reached from both inflate overloads or called directly on an
 * already inflated view. A missing view ends binding with a NullPointerException naming its
 * resource id, never a partly filled binding.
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

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;

/**
 * Has no state beyond the view references, which stay fixed for the binding's life.
 */
public final class LayoutOwnerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialDivider dividerOwnerImage;

  @NonNull
  public final ShapeableImageView imgOwner;

  @NonNull
  public final MaterialTextView textOwnerImage;

  @NonNull
  public final MaterialTextView titleOwnerImage;

  /**
   * Stores the root and the four views as passed; bind is its only caller.
   */
  private LayoutOwnerImageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialDivider dividerOwnerImage, @NonNull ShapeableImageView imgOwner,
      @NonNull MaterialTextView textOwnerImage, @NonNull MaterialTextView titleOwnerImage) {
    this.rootView = rootView;
    this.dividerOwnerImage = dividerOwnerImage;
    this.imgOwner = imgOwner;
    this.textOwnerImage = textOwnerImage;
    this.titleOwnerImage = titleOwnerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOwnerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOwnerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the root is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_owner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOwnerImageBinding bind(@NonNull View rootView) {
    // Reassigned before each of the four lookups so the throw can report the one that failed.
    int id;
    missingId: {
      id = R.id.dividerOwnerImage;
      MaterialDivider dividerOwnerImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerOwnerImage == null) {
        break missingId;
      }

      id = R.id.imgOwner;
      ShapeableImageView imgOwner = ViewBindings.findChildViewById(rootView, id);
      if (imgOwner == null) {
        break missingId;
      }

      id = R.id.textOwnerImage;
      MaterialTextView textOwnerImage = ViewBindings.findChildViewById(rootView, id);
      if (textOwnerImage == null) {
        break missingId;
      }

      id = R.id.titleOwnerImage;
      MaterialTextView titleOwnerImage = ViewBindings.findChildViewById(rootView, id);
      if (titleOwnerImage == null) {
        break missingId;
      }

      return new LayoutOwnerImageBinding((LinearLayout) rootView, dividerOwnerImage, imgOwner,
          textOwnerImage, titleOwnerImage);
    }
    // Lookups run divider, image, text, title; if the image is absent the message is built from
    // R.id.imgOwner even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
