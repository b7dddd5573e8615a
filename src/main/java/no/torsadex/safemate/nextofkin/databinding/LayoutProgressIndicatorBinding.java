/*
 * Binds layout_progress_indicator, whose LinearLayout root has no child views referenced here, so
 * the binding carries only the root.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.torsadex.safemate.nextofkin.R;

public final class LayoutProgressIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutProgressIndicatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressIndicatorBinding bind(@NonNull View rootView) {
    // With no child lookups to touch rootView, this check is what makes a null view fail here; the
    // cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new LayoutProgressIndicatorBinding((LinearLayout) rootView);
  }
}
