/*
 * Binds the views of the item_device_employee layout, whose root is a LinearLayout, to typed
 * fields. A binding comes either from an inflate overload, which inflates the layout and passes
 * the new root to bind, or from bind called on a view that is already inflated. bind finds all
 * eleven children by id in field order. The first one that is absent makes it throw with that id's
 * resource name, so no instance ever holds a null field. The fields pair up as clone and original
 * battery rows and serial texts, beside a shared image, status and device name.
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
 * Only bind creates instances. Each field is final and set once, from a view already checked to be
 * non-null.
 */
public final class ItemDeviceEmployeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialDivider batteryDividerEmployee;

  @NonNull
  public final LinearLayout linBatteryCloneEmployee;

  @NonNull
  public final LinearLayout linBatteryOriginalEmployee;

  @NonNull
  public final LinearLayout linDetailsEmployee;

  /**
   * This field and torsadexBatteryOriginalEmployee have the same type and differ only by id.
   * Exchanging those ids in the layout would silently swap which field holds which view.
   */
  @NonNull
  public final TorsadexBattery torsadexBatteryCloneEmployee;

  @NonNull
  public final TorsadexBattery torsadexBatteryOriginalEmployee;

  @NonNull
  public final TorsadexImage torsadexImageEmployee;

  @NonNull
  public final TorsadexStatus torsadexStatusEmployee;

  /**
   * Same situation as the battery pair: this field and tOriginalSerialEmployee are both
   * MaterialTextView, so only their ids keep them apart.
   */
  @NonNull
  public final MaterialTextView tCloneSerialEmployee;

  @NonNull
  public final MaterialTextView tDeviceNameEmployee;

  @NonNull
  public final MaterialTextView tOriginalSerialEmployee;

  /**
   * Stores the references as given, with no checks of its own. bind guarantees that they are
   * non-null and come from one root.
   */
  private ItemDeviceEmployeeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialDivider batteryDividerEmployee,
      @NonNull LinearLayout linBatteryCloneEmployee,
      @NonNull LinearLayout linBatteryOriginalEmployee, @NonNull LinearLayout linDetailsEmployee,
      @NonNull TorsadexBattery torsadexBatteryCloneEmployee,
      @NonNull TorsadexBattery torsadexBatteryOriginalEmployee,
      @NonNull TorsadexImage torsadexImageEmployee, @NonNull TorsadexStatus torsadexStatusEmployee,
      @NonNull MaterialTextView tCloneSerialEmployee,
      @NonNull MaterialTextView tDeviceNameEmployee,
      @NonNull MaterialTextView tOriginalSerialEmployee) {
    this.rootView = rootView;
    this.batteryDividerEmployee = batteryDividerEmployee;
    this.linBatteryCloneEmployee = linBatteryCloneEmployee;
    this.linBatteryOriginalEmployee = linBatteryOriginalEmployee;
    this.linDetailsEmployee = linDetailsEmployee;
    this.torsadexBatteryCloneEmployee = torsadexBatteryCloneEmployee;
    this.torsadexBatteryOriginalEmployee = torsadexBatteryOriginalEmployee;
    this.torsadexImageEmployee = torsadexImageEmployee;
    this.torsadexStatusEmployee = torsadexStatusEmployee;
    this.tCloneSerialEmployee = tCloneSerialEmployee;
    this.tDeviceNameEmployee = tDeviceNameEmployee;
    this.tOriginalSerialEmployee = tOriginalSerialEmployee;
  }

  /**
   * Returns the root LinearLayout instance that bind received, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so that root is the layout's own view and not
   * parent. Attaching is done afterwards with addView. That step requires a non-null parent
   * whenever attachToParent is true, otherwise it throws NullPointerException.
   */
  @NonNull
  public static ItemDeviceEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups cover only the views below rootView. Each result is cast to its declared type, so an
   * id on a view of the wrong class throws ClassCastException instead of being treated as missing.
   */
  @NonNull
  public static ItemDeviceEmployeeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order of the checks decides which id is reported. For example, with linDetailsEmployee
    // and tOriginalSerialEmployee both absent, only linDetailsEmployee is named.
    missingId: {
      id = R.id.batteryDividerEmployee;
      MaterialDivider batteryDividerEmployee = ViewBindings.findChildViewById(rootView, id);
      if (batteryDividerEmployee == null) {
        break missingId;
      }

      id = R.id.linBatteryCloneEmployee;
      LinearLayout linBatteryCloneEmployee = ViewBindings.findChildViewById(rootView, id);
      if (linBatteryCloneEmployee == null) {
        break missingId;
      }

      id = R.id.linBatteryOriginalEmployee;
      LinearLayout linBatteryOriginalEmployee = ViewBindings.findChildViewById(rootView, id);
      if (linBatteryOriginalEmployee == null) {
        break missingId;
      }

      id = R.id.linDetailsEmployee;
      LinearLayout linDetailsEmployee = ViewBindings.findChildViewById(rootView, id);
      if (linDetailsEmployee == null) {
        break missingId;
      }

      id = R.id.torsadexBatteryCloneEmployee;
      TorsadexBattery torsadexBatteryCloneEmployee = ViewBindings.findChildViewById(rootView, id);
      if (torsadexBatteryCloneEmployee == null) {
        break missingId;
      }

      id = R.id.torsadexBatteryOriginalEmployee;
      TorsadexBattery torsadexBatteryOriginalEmployee = ViewBindings.findChildViewById(rootView, id);
      if (torsadexBatteryOriginalEmployee == null) {
        break missingId;
      }

      id = R.id.torsadexImageEmployee;
      TorsadexImage torsadexImageEmployee = ViewBindings.findChildViewById(rootView, id);
      if (torsadexImageEmployee == null) {
        break missingId;
      }

      id = R.id.torsadexStatusEmployee;
      TorsadexStatus torsadexStatusEmployee = ViewBindings.findChildViewById(rootView, id);
      if (torsadexStatusEmployee == null) {
        break missingId;
      }

      id = R.id.tCloneSerialEmployee;
      MaterialTextView tCloneSerialEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tCloneSerialEmployee == null) {
        break missingId;
      }

      id = R.id.tDeviceNameEmployee;
      MaterialTextView tDeviceNameEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tDeviceNameEmployee == null) {
        break missingId;
      }

      id = R.id.tOriginalSerialEmployee;
      MaterialTextView tOriginalSerialEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tOriginalSerialEmployee == null) {
        break missingId;
      }

      // Reached only when all eleven views exist. The root's type is checked last, and the cast
      // throws ClassCastException if rootView is not a LinearLayout.
      return new ItemDeviceEmployeeBinding((LinearLayout) rootView, batteryDividerEmployee,
          linBatteryCloneEmployee, linBatteryOriginalEmployee, linDetailsEmployee,
          torsadexBatteryCloneEmployee, torsadexBatteryOriginalEmployee, torsadexImageEmployee,
          torsadexStatusEmployee, tCloneSerialEmployee, tDeviceNameEmployee, tOriginalSerialEmployee);
    }
    // id holds the last value assigned before the break, so the name, in the form
    // package:id/entry, is that of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
