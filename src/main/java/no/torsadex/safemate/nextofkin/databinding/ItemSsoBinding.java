/*
 * Binds item_sso, a LinearLayout root with a required image and a required text view, through an
 * inflate-then-bind path: bind returns the filled binding or throws on the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.torsadex.safemate.nextofkin.R;

public final class ItemSsoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSSO;

  @NonNull
  public final TextView tSSOName;

  /**
   * Private; instances come only from bind, after both views are found.
   */
  private ItemSsoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSSO,
      @NonNull TextView tSSOName) {
    this.rootView = rootView;
    this.imgSSO = imgSSO;
    this.tSSOName = tSSOName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent here; attaching is a separate step done only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_sso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSsoBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the throw below with id still set to the failed lookup.
    missingId: {
      id = R.id.imgSSO;
      ImageView imgSSO = ViewBindings.findChildViewById(rootView, id);
      if (imgSSO == null) {
        break missingId;
      }

      id = R.id.tSSOName;
      TextView tSSOName = ViewBindings.findChildViewById(rootView, id);
      if (tSSOName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type raises ClassCastException rather
      // than the missing-view error.
      return new ItemSsoBinding((LinearLayout) rootView, imgSSO, tSSOName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
