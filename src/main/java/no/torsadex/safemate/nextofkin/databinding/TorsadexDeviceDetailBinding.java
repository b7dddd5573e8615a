/*
 * Binds a torsadex_device_detail tree whose root is a ConstraintLayout and exposes nine of its
 * children. Among them are two TorsadexDevice views under separate IDs, a TorsadexStatus and a
 * ScrollView. inflate builds the tree, adds it to a parent when asked, and hands it to bind. bind
 * resolves the IDs one by one and throws on the first one absent.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.torsadex.safemate.nextofkin.R;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexDevice;
import no.torsadex.safemate.nextofkin.utils.design.TorsadexStatus;

/**
 * Holds the views of the torsadex_device_detail layout; deviceOriginal and deviceClone are two
 * separate TorsadexDevice instances with their own IDs.
 */
public final class TorsadexDeviceDetailBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, unlike the LinearLayout roots of the other bindings here, so getRoot
   * returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout consScrollDetail;

  @NonNull
  public final TorsadexDevice deviceClone;

  @NonNull
  public final TorsadexDevice deviceOriginal;

  @NonNull
  public final LinearLayout linClone;

  @NonNull
  public final LinearLayout linDeviceInfo;

  @NonNull
  public final ScrollView scrollDetail;

  @NonNull
  public final TorsadexStatus torsadexStatus;

  @NonNull
  public final TextView tDeviceName;

  @NonNull
  public final TextView tDeviceType;

  private TorsadexDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout consScrollDetail, @NonNull TorsadexDevice deviceClone,
      @NonNull TorsadexDevice deviceOriginal, @NonNull LinearLayout linClone,
      @NonNull LinearLayout linDeviceInfo, @NonNull ScrollView scrollDetail,
      @NonNull TorsadexStatus torsadexStatus, @NonNull TextView tDeviceName,
      @NonNull TextView tDeviceType) {
    this.rootView = rootView;
    this.consScrollDetail = consScrollDetail;
    this.deviceClone = deviceClone;
    this.deviceOriginal = deviceOriginal;
    this.linClone = linClone;
    this.linDeviceInfo = linDeviceInfo;
    this.scrollDetail = scrollDetail;
    this.torsadexStatus = torsadexStatus;
    this.tDeviceName = tDeviceName;
    this.tDeviceType = tDeviceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorsadexDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not resolved against a container, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorsadexDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams. The addView below does the attaching, and it
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.torsadex_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorsadexDeviceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the views below rootView, so children nested inside scrollDetail are
    // found as well as direct children.
    missingId: {
      id = R.id.consScrollDetail;
      LinearLayout consScrollDetail = ViewBindings.findChildViewById(rootView, id);
      if (consScrollDetail == null) {
        break missingId;
      }

      // deviceClone is checked before deviceOriginal, so if both are absent the exception names
      // deviceClone.
      id = R.id.deviceClone;
      TorsadexDevice deviceClone = ViewBindings.findChildViewById(rootView, id);
      if (deviceClone == null) {
        break missingId;
      }

      id = R.id.deviceOriginal;
      TorsadexDevice deviceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (deviceOriginal == null) {
        break missingId;
      }

      id = R.id.linClone;
      LinearLayout linClone = ViewBindings.findChildViewById(rootView, id);
      if (linClone == null) {
        break missingId;
      }

      id = R.id.linDeviceInfo;
      LinearLayout linDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (linDeviceInfo == null) {
        break missingId;
      }

      id = R.id.scrollDetail;
      ScrollView scrollDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollDetail == null) {
        break missingId;
      }

      id = R.id.torsadexStatus;
      TorsadexStatus torsadexStatus = ViewBindings.findChildViewById(rootView, id);
      if (torsadexStatus == null) {
        break missingId;
      }

      id = R.id.tDeviceName;
      TextView tDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tDeviceName == null) {
        break missingId;
      }

      id = R.id.tDeviceType;
      TextView tDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tDeviceType == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or a subclass. Otherwise this cast throws
      // ClassCastException after all nine lookups have succeeded.
      return new TorsadexDeviceDetailBinding((ConstraintLayout) rootView, consScrollDetail,
          deviceClone, deviceOriginal, linClone, linDeviceInfo, scrollDetail, torsadexStatus,
          tDeviceName, tDeviceType);
    }
    // id still holds the ID whose lookup returned null. Its resource name makes the message point
    // to the exact view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
