/*
 * Holds typed references to the views of the privacy policy sheet layout, so callers reach them
 * without repeated lookups. inflate builds the layout from R.layout.sheet_privacy_policy and hands
 * its root to bind, and bind can also be called directly on a view that is already inflated. bind
 * looks up the six child ids in a fixed order and either returns an instance with every field set
 * or throws a NullPointerException naming the first id it could not find.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import no.torsadex.safemate.nextofkin.R;

public final class SheetPrivacyPolicyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view a caller adds to a window or
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btAcceptPolicy;

  @NonNull
  public final ConstraintLayout consScrollPrivacy;

  @NonNull
  public final ImageView imgClosePrivacySheet;

  @NonNull
  public final ScrollView scrollPrivacy;

  @NonNull
  public final TextView tPrivacyText;

  @NonNull
  public final TextView tPrivacyTitle;

  private SheetPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btAcceptPolicy, @NonNull ConstraintLayout consScrollPrivacy,
      @NonNull ImageView imgClosePrivacySheet, @NonNull ScrollView scrollPrivacy,
      @NonNull TextView tPrivacyText, @NonNull TextView tPrivacyTitle) {
    this.rootView = rootView;
    this.btAcceptPolicy = btAcceptPolicy;
    this.consScrollPrivacy = consScrollPrivacy;
    this.imgClosePrivacySheet = imgClosePrivacySheet;
    this.scrollPrivacy = scrollPrivacy;
    this.tPrivacyText = tPrivacyText;
    this.tPrivacyTitle = tPrivacyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new view stays detached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the sheet's own root rather than
    // parent; any attaching is done by hand below, which keeps root pointing at the sheet view.
    View root = inflater.inflate(R.layout.sheet_privacy_policy, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that view's id; the
    // block returns only if all six views are found.
    missingId: {
      id = R.id.btAcceptPolicy;
      MaterialButton btAcceptPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btAcceptPolicy == null) {
        break missingId;
      }

      id = R.id.consScrollPrivacy;
      ConstraintLayout consScrollPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (consScrollPrivacy == null) {
        break missingId;
      }

      id = R.id.imgClosePrivacySheet;
      ImageView imgClosePrivacySheet = ViewBindings.findChildViewById(rootView, id);
      if (imgClosePrivacySheet == null) {
        break missingId;
      }

      id = R.id.scrollPrivacy;
      ScrollView scrollPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (scrollPrivacy == null) {
        break missingId;
      }

      id = R.id.tPrivacyText;
      TextView tPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (tPrivacyText == null) {
        break missingId;
      }

      id = R.id.tPrivacyTitle;
      TextView tPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tPrivacyTitle == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a ConstraintLayout, so any other root type
      // fails here even after all six lookups succeed.
      return new SheetPrivacyPolicyBinding((ConstraintLayout) rootView, btAcceptPolicy,
          consScrollPrivacy, imgClosePrivacySheet, scrollPrivacy, tPrivacyText, tPrivacyTitle);
    }
    // Turns the numeric id into its full resource name for the message; if only the last lookup
    // fails, the message ends with the name of R.id.tPrivacyTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
