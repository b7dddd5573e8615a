/*
 * Builds a battery view from the torsadex_battery layout, or wraps one that is already inflated.
 * Both inflate overloads lead to bind, which looks up each required child by ID. It either returns
 * a binding over the same views or throws, naming the first ID it could not find.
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

import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;

/**
 * Holds the views of the torsadex_battery layout, each looked up once in bind so callers reach them
 * without repeated findViewById calls.
 */
public final class TorsadexBatteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBattery;

  @NonNull
  public final ImageView imgCharging;

  @NonNull
  public final MaterialTextView tPercentage;

  private TorsadexBatteryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBattery,
      @NonNull ImageView imgCharging, @NonNull MaterialTextView tPercentage) {
    this.rootView = rootView;
    this.imgBattery = imgBattery;
    this.imgCharging = imgCharging;
    this.tPercentage = tPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorsadexBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorsadexBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the root's layout_ attributes
    // using the parent's LayoutParams type. Adding the view is left to the next line.
    View root = inflater.inflate(R.layout.torsadex_battery, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorsadexBatteryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so a break leaves it on the view that was absent. For
    // example, if imgBattery is found and imgCharging is not, the message names imgCharging and
    // tPercentage is never looked up.
    missingId: {
      id = R.id.imgBattery;
      ImageView imgBattery = ViewBindings.findChildViewById(rootView, id);
      if (imgBattery == null) {
        break missingId;
      }

      id = R.id.imgCharging;
      ImageView imgCharging = ViewBindings.findChildViewById(rootView, id);
      if (imgCharging == null) {
        break missingId;
      }

      id = R.id.tPercentage;
      MaterialTextView tPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tPercentage == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout. A different root class throws
      // ClassCastException, not the missing-view exception.
      return new TorsadexBatteryBinding((LinearLayout) rootView, imgBattery, imgCharging,
          tPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
