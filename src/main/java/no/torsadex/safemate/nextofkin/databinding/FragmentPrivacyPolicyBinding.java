/*
 * Binds the privacy policy layout: the root ConstraintLayout and nine child views, among them a
 * button, a Material switch with its own ConstraintLayout container, two guidelines, a logo and
 * two text views. Callers use either inflate overload or call bind on an existing root, and both
 * routes end in bind. bind looks each view up by id and builds the binding only when all nine
 * exist; otherwise it throws a NullPointerException naming the first missing id. As a result, a
 * returned binding has no null fields.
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
import com.google.android.material.materialswitch.MaterialSwitch;

import no.torsadex.safemate.nextofkin.R;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btPrivacyPolicy;

  /**
   * A nested ConstraintLayout, separate from rootView even though both fields share the same type.
   */
  @NonNull
  public final ConstraintLayout consSwitchPrivacy;

  @NonNull
  public final Guideline guidelinePrivacyBottom;

  @NonNull
  public final Guideline guidelinePrivacyTop;

  @NonNull
  public final LinearLayout linPrivacyPolicy;

  @NonNull
  public final ImageView logoImage;

  /**
   * Typed as MaterialSwitch, unlike the SwitchCompat in the login binding. The layout's view must
   * be that class, or binding fails with ClassCastException.
   */
  @NonNull
  public final MaterialSwitch swPrivacyPolicy;

  @NonNull
  public final TextView tDescriptionPrivacyPolicy;

  @NonNull
  public final TextView tSwitch;

  /**
   * Stores the ten references; bind is the only caller and has already checked nine of them for
   * null.
   */
  private FragmentPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btPrivacyPolicy,
      @NonNull ConstraintLayout consSwitchPrivacy,
      @NonNull Guideline guidelinePrivacyBottom,
      @NonNull Guideline guidelinePrivacyTop,
      @NonNull LinearLayout linPrivacyPolicy,
      @NonNull ImageView logoImage,
      @NonNull MaterialSwitch swPrivacyPolicy,
      @NonNull TextView tDescriptionPrivacyPolicy,
      @NonNull TextView tSwitch) {
    this.rootView = rootView;
    this.btPrivacyPolicy = btPrivacyPolicy;
    this.consSwitchPrivacy = consSwitchPrivacy;
    this.guidelinePrivacyBottom = guidelinePrivacyBottom;
    this.guidelinePrivacyTop = guidelinePrivacyTop;
    this.linPrivacyPolicy = linPrivacyPolicy;
    this.logoImage = logoImage;
    this.swPrivacyPolicy = swPrivacyPolicy;
    this.tDescriptionPrivacyPolicy = tDescriptionPrivacyPolicy;
    this.tSwitch = tSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout's root, which
    // bind expects. A parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      // There is no null check on parent: attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btPrivacyPolicy;
      MaterialButton btPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btPrivacyPolicy == null) {
        break missingId;
      }

      // Found by id among the root's descendants like the other views; being a ConstraintLayout
      // does not make it the root.
      id = R.id.consSwitchPrivacy;
      ConstraintLayout consSwitchPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (consSwitchPrivacy == null) {
        break missingId;
      }

      id = R.id.guidelinePrivacyBottom;
      Guideline guidelinePrivacyBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePrivacyBottom == null) {
        break missingId;
      }

      id = R.id.guidelinePrivacyTop;
      Guideline guidelinePrivacyTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePrivacyTop == null) {
        break missingId;
      }

      id = R.id.linPrivacyPolicy;
      LinearLayout linPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (linPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.swPrivacyPolicy;
      MaterialSwitch swPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (swPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tDescriptionPrivacyPolicy;
      TextView tDescriptionPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tDescriptionPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tSwitch;
      TextView tSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tSwitch == null) {
        break missingId;
      }

      // Constructed only when all nine lookups returned non-null.
      return new FragmentPrivacyPolicyBinding((ConstraintLayout) rootView, btPrivacyPolicy,
          consSwitchPrivacy, guidelinePrivacyBottom, guidelinePrivacyTop, linPrivacyPolicy,
          logoImage, swPrivacyPolicy, tDescriptionPrivacyPolicy, tSwitch);
    }
    // Example: if the layout lacks tSwitch, the eight earlier lookups succeed, the last one breaks
    // with id equal to R.id.tSwitch, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
