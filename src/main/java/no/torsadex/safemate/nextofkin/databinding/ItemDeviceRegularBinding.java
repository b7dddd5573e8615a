/*
 * Wraps an inflated item_device_regular layout, looking up its child views once and keeping them
 * in final fields so callers reach them without further searches. Both inflate overloads end in
 * bind, which checks each required id in turn and either builds the binding or throws naming the
 * first id it could not find. The root must be a ConstraintLayout, and it is stored twice: as the
 * private root returned by getRoot and as the public itemDeviceRegular field.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexBattery;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexImage;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexStatus;

/**
 * Holds one reference per required view, all final and set only through the private constructor,
 * so a binding exists only after bind has found each view.
 */
public final class ItemDeviceRegularBinding implements ViewBinding {
  /**
   * The layout root, the same object that itemDeviceRegular refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider batteryDividerRegular;

  @NonNull
  public final LinearLayout deviceRegularContent;

  @NonNull
  public final TorsadexImage imgDeviceRegular;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is the same view as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout itemDeviceRegular;

  @NonNull
  public final LinearLayout linBatteryRegular;

  @NonNull
  public final LinearLayout linDeviceRegular;

  @NonNull
  public final TorsadexBattery torsadexBatteryRegular;

  @NonNull
  public final TorsadexBattery torsadexBatteryRegularClone;

  @NonNull
  public final TorsadexStatus torsadexStatusRegular;

  @NonNull
  public final MaterialTextView tNameDeviceRegular;

  @NonNull
  public final MaterialTextView tTypeDeviceRegular;

  /**
   * Only bind calls this, after each lookup has succeeded; the arguments are stored as given.
   */
  private ItemDeviceRegularBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider batteryDividerRegular,
      @NonNull LinearLayout deviceRegularContent, @NonNull TorsadexImage imgDeviceRegular,
      @NonNull ConstraintLayout itemDeviceRegular, @NonNull LinearLayout linBatteryRegular,
      @NonNull LinearLayout linDeviceRegular, @NonNull TorsadexBattery torsadexBatteryRegular,
      @NonNull TorsadexBattery torsadexBatteryRegularClone, @NonNull TorsadexStatus torsadexStatusRegular,
      @NonNull MaterialTextView tNameDeviceRegular, @NonNull MaterialTextView tTypeDeviceRegular) {
    this.rootView = rootView;
    this.batteryDividerRegular = batteryDividerRegular;
    this.deviceRegularContent = deviceRegularContent;
    this.imgDeviceRegular = imgDeviceRegular;
    this.itemDeviceRegular = itemDeviceRegular;
    this.linBatteryRegular = linBatteryRegular;
    this.linDeviceRegular = linDeviceRegular;
    this.torsadexBatteryRegular = torsadexBatteryRegular;
    this.torsadexBatteryRegularClone = torsadexBatteryRegularClone;
    this.torsadexStatusRegular = torsadexStatusRegular;
    this.tNameDeviceRegular = tNameDeviceRegular;
    this.tTypeDeviceRegular = tTypeDeviceRegular;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceRegularBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while leaving the add to the next step; with attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_device_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceRegularBinding bind(@NonNull View rootView) {
    // Set before each search so that on a break it still names the view that was not found.
    int id;
    // The labelled block gives one shared failure path: a missing view breaks out, skips the
    // constructor call and falls through to the throw below.
    missingId: {
      id = R.id.batteryDividerRegular;
      // findChildViewById searches below rootView rather than rootView itself, which is why the
      // root's own id is never looked up here.
      MaterialDivider batteryDividerRegular = ViewBindings.findChildViewById(rootView, id);
      if (batteryDividerRegular == null) {
        break missingId;
      }

      id = R.id.deviceRegularContent;
      LinearLayout deviceRegularContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceRegularContent == null) {
        break missingId;
      }

      id = R.id.imgDeviceRegular;
      TorsadexImage imgDeviceRegular = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceRegular == null) {
        break missingId;
      }

      // Cast rather than looked up; a root of another type fails here with a ClassCastException
      // instead of the missing-view error.
      ConstraintLayout itemDeviceRegular = (ConstraintLayout) rootView;

      id = R.id.linBatteryRegular;
      LinearLayout linBatteryRegular = ViewBindings.findChildViewById(rootView, id);
      if (linBatteryRegular == null) {
        break missingId;
      }

      id = R.id.linDeviceRegular;
      LinearLayout linDeviceRegular = ViewBindings.findChildViewById(rootView, id);
      if (linDeviceRegular == null) {
        break missingId;
      }

      id = R.id.torsadexBatteryRegular;
      TorsadexBattery torsadexBatteryRegular = ViewBindings.findChildViewById(rootView, id);
      if (torsadexBatteryRegular == null) {
        break missingId;
      }

      // The clone battery view has its own id and is required just like torsadexBatteryRegular, so a
      // layout that drops it fails to bind.
      id = R.id.torsadexBatteryRegularClone;
      TorsadexBattery torsadexBatteryRegularClone = ViewBindings.findChildViewById(rootView, id);
      if (torsadexBatteryRegularClone == null) {
        break missingId;
      }

      id = R.id.torsadexStatusRegular;
      TorsadexStatus torsadexStatusRegular = ViewBindings.findChildViewById(rootView, id);
      if (torsadexStatusRegular == null) {
        break missingId;
      }

      id = R.id.tNameDeviceRegular;
      MaterialTextView tNameDeviceRegular = ViewBindings.findChildViewById(rootView, id);
      if (tNameDeviceRegular == null) {
        break missingId;
      }

      id = R.id.tTypeDeviceRegular;
      MaterialTextView tTypeDeviceRegular = ViewBindings.findChildViewById(rootView, id);
      if (tTypeDeviceRegular == null) {
        break missingId;
      }

      return new ItemDeviceRegularBinding((ConstraintLayout) rootView, batteryDividerRegular,
          deviceRegularContent, imgDeviceRegular, itemDeviceRegular, linBatteryRegular,
          linDeviceRegular, torsadexBatteryRegular, torsadexBatteryRegularClone, torsadexStatusRegular,
          tNameDeviceRegular, tTypeDeviceRegular);
    }
    // getResourceName turns the stored int into its package:type/entry form, so if
    // tNameDeviceRegular is absent the message ends in id/tNameDeviceRegular. Lookups run in field
    // order, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
