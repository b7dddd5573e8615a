/*
 * Holds typed references to the intro layout's root ConstraintLayout and five child views, so
 * callers reach them without repeated id lookups. Callers get an instance through either inflate
 * overload, which inflates the layout and passes the root to bind, or by calling bind on a view
 * they already inflated. bind resolves each view by id and either builds the object or throws, so
 * an instance only exists when every field is non-null.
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

public final class FragmentIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btIntro;

  @NonNull
  public final Guideline guidelineIntro;

  @NonNull
  public final Guideline guidelineIntroBottom;

  @NonNull
  public final ImageView imgProducts;

  @NonNull
  public final ImageView logoImage;

  /**
   * Private, so bind is the only way to build an instance, which keeps the non-null promise on
   * every field.
   */
  private FragmentIntroBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btIntro,
      @NonNull Guideline guidelineIntro, @NonNull Guideline guidelineIntroBottom,
      @NonNull ImageView imgProducts, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.btIntro = btIntro;
    this.guidelineIntro = guidelineIntro;
    this.guidelineIntroBottom = guidelineIntroBottom;
    this.imgProducts = imgProducts;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the inflated
    // root rather than the parent. A given parent still supplies the root's layout params, and
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btIntro;
      MaterialButton btIntro = ViewBindings.findChildViewById(rootView, id);
      if (btIntro == null) {
        break missingId;
      }

      id = R.id.guidelineIntro;
      Guideline guidelineIntro = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIntro == null) {
        break missingId;
      }

      id = R.id.guidelineIntroBottom;
      Guideline guidelineIntroBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIntroBottom == null) {
        break missingId;
      }

      id = R.id.imgProducts;
      ImageView imgProducts = ViewBindings.findChildViewById(rootView, id);
      if (imgProducts == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentIntroBinding((ConstraintLayout) rootView, btIntro, guidelineIntro,
          guidelineIntroBottom, imgProducts, logoImage);
    }
    // Reached only by a break, with id still set to the lookup that failed. For example, if
    // guidelineIntro is absent, id is R.id.guidelineIntro, btIntro was already found, and
    // imgProducts and logoImage are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
