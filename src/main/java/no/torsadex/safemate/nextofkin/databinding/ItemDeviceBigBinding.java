/*
 * Binds the views of the item_device_big layout to typed fields, with a LinearLayout as the root.
 * Callers either inflate through an overload that passes the new root to bind, or call bind on a
 * view they already have. bind must find all nine children by id, in field order, before it builds
 * the instance; otherwise it throws with the name of the first missing id. Three of the fields are
 * the app's own TorsadexBattery, TorsadexImage and TorsadexStatus views, which are looked up the
 * same way as the framework views.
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
import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexBattery;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexImage;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexStatus;

/**
 * Built only through bind. Its fields are final and never null, so they always point at views
 * under one root.
 */
public final class ItemDeviceBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialDivider batteryDividerBig;

  @NonNull
  public final LinearLayout linBatteryBig;

  @NonNull
  public final LinearLayout linDeviceInfoBig;

  /**
   * Shares the TorsadexBattery type with torsadexBatteryCloneBig, and the two are told apart only
   * by id. Swapping those ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final TorsadexBattery torsadexBatteryBig;

  @NonNull
  public final TorsadexBattery torsadexBatteryCloneBig;

  @NonNull
  public final TorsadexImage torsadexImageBig;

  @NonNull
  public final TorsadexStatus torsadexStatusBig;

  @NonNull
  public final MaterialTextView tDeviceNameBig;

  @NonNull
  public final MaterialTextView tDeviceTypeBig;

  private ItemDeviceBigBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialDivider batteryDividerBig, @NonNull LinearLayout linBatteryBig,
      @NonNull LinearLayout linDeviceInfoBig, @NonNull TorsadexBattery torsadexBatteryBig,
      @NonNull TorsadexBattery torsadexBatteryCloneBig, @NonNull TorsadexImage torsadexImageBig,
      @NonNull TorsadexStatus torsadexStatusBig, @NonNull MaterialTextView tDeviceNameBig,
      @NonNull MaterialTextView tDeviceTypeBig) {
    this.rootView = rootView;
    this.batteryDividerBig = batteryDividerBig;
    this.linBatteryBig = linBatteryBig;
    this.linDeviceInfoBig = linDeviceInfoBig;
    this.torsadexBatteryBig = torsadexBatteryBig;
    this.torsadexBatteryCloneBig = torsadexBatteryCloneBig;
    this.torsadexImageBig = torsadexImageBig;
    this.torsadexStatusBig = torsadexStatusBig;
    this.tDeviceNameBig = tDeviceNameBig;
    this.tDeviceTypeBig = tDeviceTypeBig;
  }

  /**
   * Returns the LinearLayout given to bind. The narrower type spares callers a cast from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout's own root reaches bind. When attachToParent is
   * true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ItemDeviceBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only below rootView. A view found under a matching id but of another class throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public static ItemDeviceBigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.batteryDividerBig;
      MaterialDivider batteryDividerBig = ViewBindings.findChildViewById(rootView, id);
      if (batteryDividerBig == null) {
        break missingId;
      }

      id = R.id.linBatteryBig;
      LinearLayout linBatteryBig = ViewBindings.findChildViewById(rootView, id);
      if (linBatteryBig == null) {
        break missingId;
      }

      id = R.id.linDeviceInfoBig;
      LinearLayout linDeviceInfoBig = ViewBindings.findChildViewById(rootView, id);
      if (linDeviceInfoBig == null) {
        break missingId;
      }

      // The id must sit on a TorsadexBattery, or a subclass of it, for this assignment to succeed.
      id = R.id.torsadexBatteryBig;
      TorsadexBattery torsadexBatteryBig = ViewBindings.findChildViewById(rootView, id);
      if (torsadexBatteryBig == null) {
        break missingId;
      }

      id = R.id.torsadexBatteryCloneBig;
      TorsadexBattery torsadexBatteryCloneBig = ViewBindings.findChildViewById(rootView, id);
      if (torsadexBatteryCloneBig == null) {
        break missingId;
      }

      id = R.id.torsadexImageBig;
      TorsadexImage torsadexImageBig = ViewBindings.findChildViewById(rootView, id);
      if (torsadexImageBig == null) {
        break missingId;
      }

      id = R.id.torsadexStatusBig;
      TorsadexStatus torsadexStatusBig = ViewBindings.findChildViewById(rootView, id);
      if (torsadexStatusBig == null) {
        break missingId;
      }

      id = R.id.tDeviceNameBig;
      MaterialTextView tDeviceNameBig = ViewBindings.findChildViewById(rootView, id);
      if (tDeviceNameBig == null) {
        break missingId;
      }

      id = R.id.tDeviceTypeBig;
      MaterialTextView tDeviceTypeBig = ViewBindings.findChildViewById(rootView, id);
      if (tDeviceTypeBig == null) {
        break missingId;
      }

      // Runs after all nine lookups pass. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemDeviceBigBinding((LinearLayout) rootView, batteryDividerBig, linBatteryBig,
          linDeviceInfoBig, torsadexBatteryBig, torsadexBatteryCloneBig, torsadexImageBig, torsadexStatusBig,
          tDeviceNameBig, tDeviceTypeBig);
    }
    // Names the first missing view in the form package:id/entry. For example, if only
    // tDeviceTypeBig is absent, the name ends in id/tDeviceTypeBig.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
