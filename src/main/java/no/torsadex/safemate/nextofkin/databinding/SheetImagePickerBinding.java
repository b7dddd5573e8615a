/*
 * Binds the sheet_image_picker layout, whose root is a LinearLayout, to typed fields for three
 * MaterialButtons and a close image. inflate produces the tree and delegates to bind, which
 * resolves all four views before constructing the binding and throws otherwise.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import no.torsadex.safemate.nextofkin.R;

public final class SheetImagePickerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the layout's root; bind's cast fails with ClassCastException if
   * the root is any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btCamera;

  @NonNull
  public final MaterialButton btPhoto;

  @NonNull
  public final MaterialButton btRemove;

  @NonNull
  public final ImageView imgCloseImagePicker;

  private SheetImagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btCamera, @NonNull MaterialButton btPhoto,
      @NonNull MaterialButton btRemove, @NonNull ImageView imgCloseImagePicker) {
    this.rootView = rootView;
    this.btCamera = btCamera;
    this.btPhoto = btPhoto;
    this.btRemove = btRemove;
    this.imgCloseImagePicker = imgCloseImagePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout params, and attachToParent false means
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetImagePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so when several views are missing, only the first one,
    // checked starting with btCamera, is reported.
    missingId: {
      id = R.id.btCamera;
      MaterialButton btCamera = ViewBindings.findChildViewById(rootView, id);
      if (btCamera == null) {
        break missingId;
      }

      id = R.id.btPhoto;
      MaterialButton btPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btPhoto == null) {
        break missingId;
      }

      id = R.id.btRemove;
      MaterialButton btRemove = ViewBindings.findChildViewById(rootView, id);
      if (btRemove == null) {
        break missingId;
      }

      id = R.id.imgCloseImagePicker;
      ImageView imgCloseImagePicker = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseImagePicker == null) {
        break missingId;
      }

      return new SheetImagePickerBinding((LinearLayout) rootView, btCamera, btPhoto, btRemove,
          imgCloseImagePicker);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message. This
    // line only runs after a break, so id is always a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
