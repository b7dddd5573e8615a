/*
 * Binds the fragment_biometrics layout, exposing its root ConstraintLayout and eight children as
 * typed fields: a button, two Guidelines, an image, a LinearLayout and three TextViews. inflate
 * creates the tree and hands its root to bind. bind finds each child by ID in a fixed order and
 * constructs the binding only after all eight lookups succeed. Guidelines and the inner
 * LinearLayout are treated exactly like visible widgets, so every one of them must exist in the
 * layout.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import no.torsadex.safemate.nextofkin.R;

public final class FragmentBiometricsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btBiometrics;

  /**
   * Guideline views are layout anchors, but they are still looked up and required like the visible
   * children, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineBioBottom;

  @NonNull
  public final Guideline guidelineBioTop;

  @NonNull
  public final ImageView imgBiometric;

  /**
   * A container child; binding it gives direct access to the group itself, separate from any
   * children it holds.
   */
  @NonNull
  public final LinearLayout linBioCaption;

  @NonNull
  public final TextView tBiometricsType;

  @NonNull
  public final TextView tDescriptionBiometrics;

  @NonNull
  public final TextView tMaybeLater;

  /**
   * Private so that bind's presence checks always run first; every argument arrives non-null.
   */
  private FragmentBiometricsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btBiometrics, @NonNull Guideline guidelineBioBottom,
      @NonNull Guideline guidelineBioTop, @NonNull ImageView imgBiometric,
      @NonNull LinearLayout linBioCaption, @NonNull TextView tBiometricsType,
      @NonNull TextView tDescriptionBiometrics, @NonNull TextView tMaybeLater) {
    this.rootView = rootView;
    this.btBiometrics = btBiometrics;
    this.guidelineBioBottom = guidelineBioBottom;
    this.guidelineBioTop = guidelineBioTop;
    this.imgBiometric = imgBiometric;
    this.linBioCaption = linBioCaption;
    this.tBiometricsType = tBiometricsType;
    this.tDescriptionBiometrics = tDescriptionBiometrics;
    this.tMaybeLater = tMaybeLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBiometricsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiometricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root rather than the
    // parent, keeping bind's cast valid.
    View root = inflater.inflate(R.layout.fragment_biometrics, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiometricsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // The labeled block ends at the first missing child, with id naming it. For example, if
    // guidelineBioTop is absent, btBiometrics and guidelineBioBottom were found, id equals
    // R.id.guidelineBioTop, and the five later lookups never run.
    missingId: {
      id = R.id.btBiometrics;
      MaterialButton btBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (btBiometrics == null) {
        break missingId;
      }

      id = R.id.guidelineBioBottom;
      Guideline guidelineBioBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBioBottom == null) {
        break missingId;
      }

      id = R.id.guidelineBioTop;
      Guideline guidelineBioTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBioTop == null) {
        break missingId;
      }

      id = R.id.imgBiometric;
      ImageView imgBiometric = ViewBindings.findChildViewById(rootView, id);
      if (imgBiometric == null) {
        break missingId;
      }

      id = R.id.linBioCaption;
      LinearLayout linBioCaption = ViewBindings.findChildViewById(rootView, id);
      if (linBioCaption == null) {
        break missingId;
      }

      id = R.id.tBiometricsType;
      TextView tBiometricsType = ViewBindings.findChildViewById(rootView, id);
      if (tBiometricsType == null) {
        break missingId;
      }

      id = R.id.tDescriptionBiometrics;
      TextView tDescriptionBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (tDescriptionBiometrics == null) {
        break missingId;
      }

      id = R.id.tMaybeLater;
      TextView tMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (tMaybeLater == null) {
        break missingId;
      }

      // All eight children exist by now. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentBiometricsBinding((ConstraintLayout) rootView, btBiometrics,
          guidelineBioBottom, guidelineBioTop, imgBiometric, linBioCaption, tBiometricsType,
          tDescriptionBiometrics, tMaybeLater);
    }
    // Resolves the failing ID to its resource name so the thrown message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
