/*
 * Binds the sheet_map layout to typed fields: a Google Maps MapView, three MaterialButtons, a
 * MaterialButtonToggleGroup, a LinearLayout and three images. inflate builds the tree and hands
 * its root to bind. bind finds all nine views under the root and builds the binding only when
 * every one is present, throwing otherwise. The class only looks views up: it starts no map, sets
 * no listeners and selects no button.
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

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import no.torsadex.safemate.nextofkin.R;

public final class SheetMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each button is found by its own id under the root, separately from toggleGroup, so these
   * fields reference the buttons directly wherever they sit in the tree.
   */
  @NonNull
  public final MaterialButton btNormal;

  @NonNull
  public final MaterialButton btSatellite;

  @NonNull
  public final MaterialButton btTerrain;

  @NonNull
  public final ImageView imgCenterMarker;

  @NonNull
  public final ImageView imgCenterUser;

  @NonNull
  public final ImageView imgCloseMap;

  @NonNull
  public final LinearLayout linPositioningButtons;

  /**
   * Only referenced here; this class calls no MapView lifecycle method such as onCreate, so the
   * holder has to forward those calls, as the Maps SDK requires.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  private SheetMapBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btNormal,
      @NonNull MaterialButton btSatellite, @NonNull MaterialButton btTerrain,
      @NonNull ImageView imgCenterMarker, @NonNull ImageView imgCenterUser,
      @NonNull ImageView imgCloseMap, @NonNull LinearLayout linPositioningButtons,
      @NonNull MapView mapView, @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.btNormal = btNormal;
    this.btSatellite = btSatellite;
    this.btTerrain = btTerrain;
    this.imgCenterMarker = imgCenterMarker;
    this.imgCenterUser = imgCenterUser;
    this.imgCloseMap = imgCloseMap;
    this.linPositioningButtons = linPositioningButtons;
    this.mapView = mapView;
    this.toggleGroup = toggleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the sheet's ConstraintLayout root itself rather than parent,
    // which bind's cast relies on; parent still supplies layout params when non-null.
    View root = inflater.inflate(R.layout.sheet_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With nine lookups, a layout missing both imgCloseMap and mapView reports only imgCloseMap,
    // since it is checked first and the break skips the rest.
    missingId: {
      id = R.id.btNormal;
      MaterialButton btNormal = ViewBindings.findChildViewById(rootView, id);
      if (btNormal == null) {
        break missingId;
      }

      id = R.id.btSatellite;
      MaterialButton btSatellite = ViewBindings.findChildViewById(rootView, id);
      if (btSatellite == null) {
        break missingId;
      }

      id = R.id.btTerrain;
      MaterialButton btTerrain = ViewBindings.findChildViewById(rootView, id);
      if (btTerrain == null) {
        break missingId;
      }

      id = R.id.imgCenterMarker;
      ImageView imgCenterMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgCenterMarker == null) {
        break missingId;
      }

      id = R.id.imgCenterUser;
      ImageView imgCenterUser = ViewBindings.findChildViewById(rootView, id);
      if (imgCenterUser == null) {
        break missingId;
      }

      id = R.id.imgCloseMap;
      ImageView imgCloseMap = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseMap == null) {
        break missingId;
      }

      id = R.id.linPositioningButtons;
      LinearLayout linPositioningButtons = ViewBindings.findChildViewById(rootView, id);
      if (linPositioningButtons == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views; the cast assumes the layout
      // root is a ConstraintLayout.
      return new SheetMapBinding((ConstraintLayout) rootView, btNormal, btSatellite, btTerrain,
          imgCenterMarker, imgCenterUser, imgCloseMap, linPositioningButtons, mapView, toggleGroup);
    }
    // id still holds the lookup that failed, so the exception names that resource in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
