/*
 * Binds the fragment_biometrics_login layout to an object that holds its root ConstraintLayout,
 * one button, one Guideline and one ImageView. inflate builds the view tree and calls bind, which
 * checks those three children in order. bind returns a populated binding only when all three are
 * present and otherwise throws, naming the first one it could not find.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import no.torsadex.safemate.nextofkin.R;

public final class FragmentBiometricsLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btUsePinPassword;

  @NonNull
  public final Guideline guidelineBioLoginBottom;

  @NonNull
  public final ImageView imgProducts;

  /**
   * Private; bind calls it only after all three lookups succeed.
   */
  private FragmentBiometricsLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btUsePinPassword, @NonNull Guideline guidelineBioLoginBottom,
      @NonNull ImageView imgProducts) {
    this.rootView = rootView;
    this.btUsePinPassword = btUsePinPassword;
    this.guidelineBioLoginBottom = guidelineBioLoginBottom;
    this.imgProducts = imgProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBiometricsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiometricsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that this returns the layout root itself; any attaching is done
    // below.
    View root = inflater.inflate(R.layout.fragment_biometrics_login, parent, false);
    // True requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiometricsLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Stops at the first null. For example, a missing guidelineBioLoginBottom leaves id equal to
    // R.id.guidelineBioLoginBottom and skips the imgProducts lookup.
    missingId: {
      id = R.id.btUsePinPassword;
      MaterialButton btUsePinPassword = ViewBindings.findChildViewById(rootView, id);
      if (btUsePinPassword == null) {
        break missingId;
      }

      id = R.id.guidelineBioLoginBottom;
      Guideline guidelineBioLoginBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBioLoginBottom == null) {
        break missingId;
      }

      id = R.id.imgProducts;
      ImageView imgProducts = ViewBindings.findChildViewById(rootView, id);
      if (imgProducts == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException if it
      // is not.
      return new FragmentBiometricsLoginBinding((ConstraintLayout) rootView, btUsePinPassword,
          guidelineBioLoginBottom, imgProducts);
    }
    // Uses the resource name of the failing ID so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
