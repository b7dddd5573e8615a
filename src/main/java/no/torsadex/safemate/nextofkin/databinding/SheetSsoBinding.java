/*
 * Holds typed references to the views of the SSO sheet layout. inflate builds the layout from
 * R.layout.sheet_sso and passes its root to bind, and bind can also be called directly on a view
 * that is already inflated. bind looks up the six ids in a fixed order and either returns an
 * instance with every field set or throws a NullPointerException naming the first id it could not
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.torsadex.safemate.nextofkin.R;

public final class SheetSsoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consScrollSSO;

  @NonNull
  public final ImageView imgCloseSSOSheet;

  /**
   * Only the RecyclerView itself is bound here; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView recSSO;

  @NonNull
  public final ScrollView scrollSSO;

  @NonNull
  public final TextView tSSOText;

  @NonNull
  public final TextView tSSOTitle;

  private SheetSsoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consScrollSSO, @NonNull ImageView imgCloseSSOSheet,
      @NonNull RecyclerView recSSO, @NonNull ScrollView scrollSSO, @NonNull TextView tSSOText,
      @NonNull TextView tSSOTitle) {
    this.rootView = rootView;
    this.consScrollSSO = consScrollSSO;
    this.imgCloseSSOSheet = imgCloseSSOSheet;
    this.recSSO = recSSO;
    this.scrollSSO = scrollSSO;
    this.tSSOText = tSSOText;
    this.tSSOTitle = tSSOTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the sheet's own root is returned; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.sheet_sso, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSsoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that view's id; the
    // block returns only if all six views are found.
    missingId: {
      id = R.id.consScrollSSO;
      ConstraintLayout consScrollSSO = ViewBindings.findChildViewById(rootView, id);
      if (consScrollSSO == null) {
        break missingId;
      }

      id = R.id.imgCloseSSOSheet;
      ImageView imgCloseSSOSheet = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseSSOSheet == null) {
        break missingId;
      }

      id = R.id.recSSO;
      RecyclerView recSSO = ViewBindings.findChildViewById(rootView, id);
      if (recSSO == null) {
        break missingId;
      }

      id = R.id.scrollSSO;
      ScrollView scrollSSO = ViewBindings.findChildViewById(rootView, id);
      if (scrollSSO == null) {
        break missingId;
      }

      id = R.id.tSSOText;
      TextView tSSOText = ViewBindings.findChildViewById(rootView, id);
      if (tSSOText == null) {
        break missingId;
      }

      id = R.id.tSSOTitle;
      TextView tSSOTitle = ViewBindings.findChildViewById(rootView, id);
      if (tSSOTitle == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a ConstraintLayout, so any other root type
      // fails here even after the lookups succeed.
      return new SheetSsoBinding((ConstraintLayout) rootView, consScrollSSO, imgCloseSSOSheet,
          recSSO, scrollSSO, tSSOText, tSSOTitle);
    }
    // Turns the numeric id into its resource name; for example, if recSSO alone is missing, the
    // message names R.id.recSSO.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
