/*
 * Gives callers one object holding fifteen children of a torsadex_device view tree, three of them
 * the custom TorsadexActions, TorsadexBattery and TorsadexImage views. Either inflate overload
 * builds the tree and passes it to bind. bind checks the IDs in a fixed order and stops at the
 * first absent one with an exception naming it. A binding is only constructed once every ID has
 * been found. The views themselves are only stored, never read or changed here.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexActions;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexBattery;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexImage;

/**
 * Holds the views of the torsadex_device layout, including the custom TorsadexActions, TorsadexBattery
 * and TorsadexImage children, which must appear in the layout with exactly these types.
 */
public final class TorsadexDeviceBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btViewPosition;

  @NonNull
  public final LinearLayout linDeviceOriginal;

  @NonNull
  public final LinearLayout linLocationProblem;

  @NonNull
  public final LinearLayout linSerialInfo;

  @NonNull
  public final LinearLayout linSignalInfo;

  @NonNull
  public final TorsadexActions torsadexActions;

  @NonNull
  public final TorsadexBattery torsadexBattery;

  @NonNull
  public final TorsadexImage torsadexImage;

  @NonNull
  public final MaterialTextView tLocationProblemText;

  @NonNull
  public final MaterialTextView tLocationProblemTitle;

  @NonNull
  public final MaterialTextView tLocationUnavailable;

  @NonNull
  public final MaterialTextView tSerialNumber;

  @NonNull
  public final MaterialTextView tSerialText;

  @NonNull
  public final MaterialTextView tSignalStrength;

  @NonNull
  public final MaterialTextView tSignalText;

  private TorsadexDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btViewPosition, @NonNull LinearLayout linDeviceOriginal,
      @NonNull LinearLayout linLocationProblem, @NonNull LinearLayout linSerialInfo,
      @NonNull LinearLayout linSignalInfo, @NonNull TorsadexActions torsadexActions,
      @NonNull TorsadexBattery torsadexBattery, @NonNull TorsadexImage torsadexImage,
      @NonNull MaterialTextView tLocationProblemText,
      @NonNull MaterialTextView tLocationProblemTitle,
      @NonNull MaterialTextView tLocationUnavailable, @NonNull MaterialTextView tSerialNumber,
      @NonNull MaterialTextView tSerialText, @NonNull MaterialTextView tSignalStrength,
      @NonNull MaterialTextView tSignalText) {
    this.rootView = rootView;
    this.btViewPosition = btViewPosition;
    this.linDeviceOriginal = linDeviceOriginal;
    this.linLocationProblem = linLocationProblem;
    this.linSerialInfo = linSerialInfo;
    this.linSignalInfo = linSignalInfo;
    this.torsadexActions = torsadexActions;
    this.torsadexBattery = torsadexBattery;
    this.torsadexImage = torsadexImage;
    this.tLocationProblemText = tLocationProblemText;
    this.tLocationProblemTitle = tLocationProblemTitle;
    this.tLocationUnavailable = tLocationUnavailable;
    this.tSerialNumber = tSerialNumber;
    this.tSerialText = tSerialText;
    this.tSignalStrength = tSignalStrength;
    this.tSignalText = tSignalText;
  }

  /**
   * Returns the same view that was given to bind, so it is the caller's parent hierarchy, if any,
   * that holds it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorsadexDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_ attributes
    // against, and nothing is attached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorsadexDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the right type. Attaching always
    // goes through the explicit addView below, so both overloads share one path into bind.
    View root = inflater.inflate(R.layout.torsadex_device, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorsadexDeviceBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after any break, it still holds the ID that
    // failed. The throw at the end reports that one.
    int id;
    missingId: {
      id = R.id.btViewPosition;
      // findChildViewById returns a generic type, so a view found under this ID but of another
      // class throws ClassCastException here rather than reaching the missing-ID branch.
      MaterialButton btViewPosition = ViewBindings.findChildViewById(rootView, id);
      if (btViewPosition == null) {
        break missingId;
      }

      id = R.id.linDeviceOriginal;
      LinearLayout linDeviceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (linDeviceOriginal == null) {
        break missingId;
      }

      id = R.id.linLocationProblem;
      LinearLayout linLocationProblem = ViewBindings.findChildViewById(rootView, id);
      if (linLocationProblem == null) {
        break missingId;
      }

      id = R.id.linSerialInfo;
      LinearLayout linSerialInfo = ViewBindings.findChildViewById(rootView, id);
      if (linSerialInfo == null) {
        break missingId;
      }

      id = R.id.linSignalInfo;
      LinearLayout linSignalInfo = ViewBindings.findChildViewById(rootView, id);
      if (linSignalInfo == null) {
        break missingId;
      }

      // The next three lookups expect the custom view classes. If the layout declares a different
      // class under these IDs, the assignment fails with ClassCastException, not the
      // NullPointerException below.
      id = R.id.torsadexActions;
      TorsadexActions torsadexActions = ViewBindings.findChildViewById(rootView, id);
      if (torsadexActions == null) {
        break missingId;
      }

      id = R.id.torsadexBattery;
      TorsadexBattery torsadexBattery = ViewBindings.findChildViewById(rootView, id);
      if (torsadexBattery == null) {
        break missingId;
      }

      id = R.id.torsadexImage;
      TorsadexImage torsadexImage = ViewBindings.findChildViewById(rootView, id);
      if (torsadexImage == null) {
        break missingId;
      }

      id = R.id.tLocationProblemText;
      MaterialTextView tLocationProblemText = ViewBindings.findChildViewById(rootView, id);
      if (tLocationProblemText == null) {
        break missingId;
      }

      id = R.id.tLocationProblemTitle;
      MaterialTextView tLocationProblemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tLocationProblemTitle == null) {
        break missingId;
      }

      id = R.id.tLocationUnavailable;
      MaterialTextView tLocationUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tLocationUnavailable == null) {
        break missingId;
      }

      id = R.id.tSerialNumber;
      MaterialTextView tSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tSerialNumber == null) {
        break missingId;
      }

      id = R.id.tSerialText;
      MaterialTextView tSerialText = ViewBindings.findChildViewById(rootView, id);
      if (tSerialText == null) {
        break missingId;
      }

      id = R.id.tSignalStrength;
      MaterialTextView tSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (tSignalStrength == null) {
        break missingId;
      }

      // Last of the fifteen checks. Reaching the constructor means every field can be filled with
      // a non-null view, matching the NonNull annotations.
      id = R.id.tSignalText;
      MaterialTextView tSignalText = ViewBindings.findChildViewById(rootView, id);
      if (tSignalText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the top element of torsadex_device must stay a
      // LinearLayout or an ancestor class.
      return new TorsadexDeviceBinding((LinearLayout) rootView, btViewPosition, linDeviceOriginal,
          linLocationProblem, linSerialInfo, linSignalInfo, torsadexActions, torsadexBattery,
          torsadexImage, tLocationProblemText, tLocationProblemTitle, tLocationUnavailable,
          tSerialNumber, tSerialText, tSignalStrength, tSignalText);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/entry form for the message. It throws Resources.NotFoundException instead if
    // the ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
