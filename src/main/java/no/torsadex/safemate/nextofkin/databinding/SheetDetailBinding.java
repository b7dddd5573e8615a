/*
 * Turns the sheet_detail layout into typed references to its views. Either inflate creates the
 * view tree and hands its root to bind, or a caller with an existing tree calls bind directly.
 * bind looks up five required views and wraps the included device-detail view in its own nested
 * binding. It builds the object only if every view is found; otherwise it throws, naming the first
 * missing id. The resulting fields are fixed at construction and point at the live views inside
 * the root.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.torsadex.safemate.nextofkin.R;
import no.torsadex.safemate.nextofkin.utils.design.OwnerImage;

public final class SheetDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout, so a layout
   * with a different root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consScrollDetail;

  /**
   * Nested binding for the included layout, so that layout's children are reached through
   * deviceDetailSheet rather than directly from this class.
   */
  @NonNull
  public final TorsadexDeviceDetailBinding deviceDetailSheet;

  @NonNull
  public final ImageView imgCloseDetail;

  @NonNull
  public final OwnerImage ownerImage;

  @NonNull
  public final ScrollView scrollDetail;

  private SheetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consScrollDetail,
      @NonNull TorsadexDeviceDetailBinding deviceDetailSheet, @NonNull ImageView imgCloseDetail,
      @NonNull OwnerImage ownerImage, @NonNull ScrollView scrollDetail) {
    this.rootView = rootView;
    this.consScrollDetail = consScrollDetail;
    this.deviceDetailSheet = deviceDetailSheet;
    this.imgCloseDetail = imgCloseDetail;
    this.ownerImage = ownerImage;
    this.scrollDetail = scrollDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while still returning the
    // inflated root itself. With true, LayoutInflater would return the parent, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.sheet_detail, parent, false);
    if (attachToParent) {
      // Attaching happens only here, so a non-null parent with attachToParent false leaves the
      // view detached for the caller to add.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.consScrollDetail;
      ConstraintLayout consScrollDetail = ViewBindings.findChildViewById(rootView, id);
      if (consScrollDetail == null) {
        break missingId;
      }

      id = R.id.deviceDetailSheet;
      View deviceDetailSheet = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailSheet == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even if a later view
      // turns out to be missing.
      TorsadexDeviceDetailBinding binding_deviceDetailSheet = TorsadexDeviceDetailBinding.bind(deviceDetailSheet);

      id = R.id.imgCloseDetail;
      ImageView imgCloseDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDetail == null) {
        break missingId;
      }

      id = R.id.ownerImage;
      OwnerImage ownerImage = ViewBindings.findChildViewById(rootView, id);
      if (ownerImage == null) {
        break missingId;
      }

      id = R.id.scrollDetail;
      ScrollView scrollDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollDetail == null) {
        break missingId;
      }

      return new SheetDetailBinding((ConstraintLayout) rootView, consScrollDetail,
          binding_deviceDetailSheet, imgCloseDetail, ownerImage, scrollDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
