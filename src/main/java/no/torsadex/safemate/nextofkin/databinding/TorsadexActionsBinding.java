/*
 * Holds the call and sound controls of torsadex_actions as final fields found once in bind.
 * inflate builds the view tree, optionally adds it to a parent, and passes the root to bind; bind
 * searches six ids in turn and either constructs the binding or throws naming the first absent
 * one. Callers reach each control's container, icon and label through the public fields without
 * further lookups.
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
 * Binds R.layout.torsadex_actions with a LinearLayout root; the icon, container and label views for
 * both call and sound are all required.
 */
public final class TorsadexActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCallDevice;

  @NonNull
  public final ImageView imgPlaySound;

  @NonNull
  public final LinearLayout linCallDevice;

  @NonNull
  public final LinearLayout linPlaySound;

  @NonNull
  public final MaterialTextView tCallDevice;

  @NonNull
  public final MaterialTextView tPlaySound;

  /**
   * Private; only bind creates instances, after all six lookups have succeeded.
   */
  private TorsadexActionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCallDevice,
      @NonNull ImageView imgPlaySound, @NonNull LinearLayout linCallDevice,
      @NonNull LinearLayout linPlaySound, @NonNull MaterialTextView tCallDevice,
      @NonNull MaterialTextView tPlaySound) {
    this.rootView = rootView;
    this.imgCallDevice = imgCallDevice;
    this.imgPlaySound = imgPlaySound;
    this.linCallDevice = linCallDevice;
    this.linPlaySound = linPlaySound;
    this.tCallDevice = tCallDevice;
    this.tPlaySound = tPlaySound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorsadexActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorsadexActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params for that parent,
    // while the add happens only when attachToParent is true; a null parent with true fails at
    // addView.
    View root = inflater.inflate(R.layout.torsadex_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorsadexActionsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; it must be set before each search so the throw names the
    // right view.
    int id;
    // Any null result breaks out here, skipping construction and reaching the shared throw.
    missingId: {
      id = R.id.imgCallDevice;
      ImageView imgCallDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgCallDevice == null) {
        break missingId;
      }

      id = R.id.imgPlaySound;
      ImageView imgPlaySound = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaySound == null) {
        break missingId;
      }

      id = R.id.linCallDevice;
      LinearLayout linCallDevice = ViewBindings.findChildViewById(rootView, id);
      if (linCallDevice == null) {
        break missingId;
      }

      id = R.id.linPlaySound;
      LinearLayout linPlaySound = ViewBindings.findChildViewById(rootView, id);
      if (linPlaySound == null) {
        break missingId;
      }

      id = R.id.tCallDevice;
      MaterialTextView tCallDevice = ViewBindings.findChildViewById(rootView, id);
      if (tCallDevice == null) {
        break missingId;
      }

      id = R.id.tPlaySound;
      MaterialTextView tPlaySound = ViewBindings.findChildViewById(rootView, id);
      if (tPlaySound == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type raises ClassCastException instead
      // of the missing-view error.
      return new TorsadexActionsBinding((LinearLayout) rootView, imgCallDevice, imgPlaySound,
          linCallDevice, linPlaySound, tCallDevice, tPlaySound);
    }
    // Icons are searched before containers and labels, so if imgPlaySound and tPlaySound are both
    // absent the message names imgPlaySound, in package:type/entry form ending in id/imgPlaySound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
