/*
 * Binds the sheet_map_info layout to twelve typed view fields. Four of them are app-specific
 * widget classes (TorsadexImage, TorsadexActions, TorsadexBattery, TorsadexStatus), alongside
 * Material and platform views. inflate creates the tree and passes its root to bind. bind resolves
 * every field below the root in declaration order and constructs the binding only when all twelve
 * exist; otherwise it throws with the first missing id. The fields are final and fixed at bind
 * time, and the class fills in no text, images or listeners.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexActions;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexBattery;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexImage;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexStatus;

public final class SheetMapInfoBinding implements ViewBinding {
  /**
   * Not public; callers reach the root only through getRoot, which returns the ConstraintLayout
   * the view tree was built from.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btGetDirections;

  @NonNull
  public final ConstraintLayout consMapInfoDevice;

  @NonNull
  public final MaterialDivider dividerMapInfo;

  @NonNull
  public final ImageView imgCloseMapInfo;

  /**
   * Typed as the app's TorsadexImage, so a plain ImageView under this id would make bind throw
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TorsadexImage imgMapInfoDevice;

  @NonNull
  public final ImageView imgMapInfoLocation;

  @NonNull
  public final LinearLayout linLocationInfo;

  @NonNull
  public final TorsadexActions mapInfoActions;

  @NonNull
  public final TorsadexBattery tMapInfoBattery;

  @NonNull
  public final MaterialTextView tMapInfoDeviceType;

  @NonNull
  public final MaterialTextView tMapInfoLocation;

  @NonNull
  public final TorsadexStatus tMapInfoStatus;

  /**
   * Private so that instances come only from bind, which checks that every argument was found
   * non-null.
   */
  private SheetMapInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btGetDirections, @NonNull ConstraintLayout consMapInfoDevice,
      @NonNull MaterialDivider dividerMapInfo, @NonNull ImageView imgCloseMapInfo,
      @NonNull TorsadexImage imgMapInfoDevice, @NonNull ImageView imgMapInfoLocation,
      @NonNull LinearLayout linLocationInfo, @NonNull TorsadexActions mapInfoActions,
      @NonNull TorsadexBattery tMapInfoBattery, @NonNull MaterialTextView tMapInfoDeviceType,
      @NonNull MaterialTextView tMapInfoLocation, @NonNull TorsadexStatus tMapInfoStatus) {
    this.rootView = rootView;
    this.btGetDirections = btGetDirections;
    this.consMapInfoDevice = consMapInfoDevice;
    this.dividerMapInfo = dividerMapInfo;
    this.imgCloseMapInfo = imgCloseMapInfo;
    this.imgMapInfoDevice = imgMapInfoDevice;
    this.imgMapInfoLocation = imgMapInfoLocation;
    this.linLocationInfo = linLocationInfo;
    this.mapInfoActions = mapInfoActions;
    this.tMapInfoBattery = tMapInfoBattery;
    this.tMapInfoDeviceType = tMapInfoDeviceType;
    this.tMapInfoLocation = tMapInfoLocation;
    this.tMapInfoStatus = tMapInfoStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false produces a detached root with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this sheet's root rather than parent; attaching is
    // done separately below when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_map_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMapInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Twelve lookups share one id variable. For example, if only tMapInfoBattery is absent, the
    // first eight succeed, id is R.id.tMapInfoBattery at the break, and the three later views are
    // never searched.
    missingId: {
      id = R.id.btGetDirections;
      MaterialButton btGetDirections = ViewBindings.findChildViewById(rootView, id);
      if (btGetDirections == null) {
        break missingId;
      }

      id = R.id.consMapInfoDevice;
      ConstraintLayout consMapInfoDevice = ViewBindings.findChildViewById(rootView, id);
      if (consMapInfoDevice == null) {
        break missingId;
      }

      id = R.id.dividerMapInfo;
      MaterialDivider dividerMapInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerMapInfo == null) {
        break missingId;
      }

      id = R.id.imgCloseMapInfo;
      ImageView imgCloseMapInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseMapInfo == null) {
        break missingId;
      }

      id = R.id.imgMapInfoDevice;
      // The generic lookup infers TorsadexImage from the assignment, so the returned view is cast
      // to that class at this point.
      TorsadexImage imgMapInfoDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgMapInfoDevice == null) {
        break missingId;
      }

      id = R.id.imgMapInfoLocation;
      ImageView imgMapInfoLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMapInfoLocation == null) {
        break missingId;
      }

      id = R.id.linLocationInfo;
      LinearLayout linLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (linLocationInfo == null) {
        break missingId;
      }

      id = R.id.mapInfoActions;
      TorsadexActions mapInfoActions = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoActions == null) {
        break missingId;
      }

      id = R.id.tMapInfoBattery;
      TorsadexBattery tMapInfoBattery = ViewBindings.findChildViewById(rootView, id);
      if (tMapInfoBattery == null) {
        break missingId;
      }

      id = R.id.tMapInfoDeviceType;
      MaterialTextView tMapInfoDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tMapInfoDeviceType == null) {
        break missingId;
      }

      id = R.id.tMapInfoLocation;
      MaterialTextView tMapInfoLocation = ViewBindings.findChildViewById(rootView, id);
      if (tMapInfoLocation == null) {
        break missingId;
      }

      id = R.id.tMapInfoStatus;
      TorsadexStatus tMapInfoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tMapInfoStatus == null) {
        break missingId;
      }

      // Only reached when all twelve views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new SheetMapInfoBinding((ConstraintLayout) rootView, btGetDirections, consMapInfoDevice,
          dividerMapInfo, imgCloseMapInfo, imgMapInfoDevice, imgMapInfoLocation, linLocationInfo,
          mapInfoActions, tMapInfoBattery, tMapInfoDeviceType, tMapInfoLocation, tMapInfoStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException carrying the resource name from getResourceName, so the failure is
    // an unchecked exception that callers are not forced to handle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
