/*
 * Wraps the dialog_new_feature layout: inflate creates the view tree, and bind locates its six
 * required children. The result gives typed access to those children through public final fields,
 * and getRoot returns the root ConstraintLayout. Both inflate overloads end in bind, so every
 * binding, however it was obtained, has passed the same presence checks.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;

public final class DialogNewFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btNewFeature;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgNewFeature;

  @NonNull
  public final MaterialTextView tNewFeatureMaybeLater;

  @NonNull
  public final MaterialTextView tNewFeatureText;

  @NonNull
  public final MaterialTextView tNewFeatureTitle;

  /**
   * Only bind calls this, after it has confirmed that each child view exists.
   */
  private DialogNewFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btNewFeature, @NonNull ImageView imgClose,
      @NonNull ImageView imgNewFeature, @NonNull MaterialTextView tNewFeatureMaybeLater,
      @NonNull MaterialTextView tNewFeatureText, @NonNull MaterialTextView tNewFeatureTitle) {
    this.rootView = rootView;
    this.btNewFeature = btNewFeature;
    this.imgClose = imgClose;
    this.imgNewFeature = imgNewFeature;
    this.tNewFeatureMaybeLater = tNewFeatureMaybeLater;
    this.tNewFeatureText = tNewFeatureText;
    this.tNewFeatureTitle = tNewFeatureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, which leaves sizing and
    // placement to whoever adds the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the inflated layout itself; the optional
    // addView below then places it in parent.
    View root = inflater.inflate(R.layout.dialog_new_feature, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewFeatureBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Lookups run top to bottom and stop at the first null, and id keeps the failing ID for the
    // message below. For example, a missing imgNewFeature leaves id equal to R.id.imgNewFeature,
    // and the three text-view lookups are skipped.
    missingId: {
      id = R.id.btNewFeature;
      MaterialButton btNewFeature = ViewBindings.findChildViewById(rootView, id);
      if (btNewFeature == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgNewFeature;
      ImageView imgNewFeature = ViewBindings.findChildViewById(rootView, id);
      if (imgNewFeature == null) {
        break missingId;
      }

      id = R.id.tNewFeatureMaybeLater;
      MaterialTextView tNewFeatureMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (tNewFeatureMaybeLater == null) {
        break missingId;
      }

      id = R.id.tNewFeatureText;
      MaterialTextView tNewFeatureText = ViewBindings.findChildViewById(rootView, id);
      if (tNewFeatureText == null) {
        break missingId;
      }

      id = R.id.tNewFeatureTitle;
      MaterialTextView tNewFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tNewFeatureTitle == null) {
        break missingId;
      }

      // Runs only after all six children were found. The cast succeeds only if the layout root is
      // a ConstraintLayout.
      return new DialogNewFeatureBinding((ConstraintLayout) rootView, btNewFeature, imgClose,
          imgNewFeature, tNewFeatureMaybeLater, tNewFeatureText, tNewFeatureTitle);
    }
    // The resource name, not the raw integer, goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
