/*
 * Binds item_radio, a ConstraintLayout root holding a divider, a selection image and a text view,
 * all three required. inflate creates the view tree and hands it to bind, which returns the
 * binding or throws naming the first missing id.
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

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;

/**
 * The three public views are final and set once, so a holder can reuse the binding without new
 * lookups.
 */
public final class ItemRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider dividerRadioItem;

  @NonNull
  public final ImageView imgRadioSelected;

  @NonNull
  public final MaterialTextView tRadioItem;

  private ItemRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider dividerRadioItem, @NonNull ImageView imgRadioSelected,
      @NonNull MaterialTextView tRadioItem) {
    this.rootView = rootView;
    this.dividerRadioItem = dividerRadioItem;
    this.imgRadioSelected = imgRadioSelected;
    this.tRadioItem = tRadioItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but defers attaching; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path reports the id searched last.
    int id;
    missingId: {
      id = R.id.dividerRadioItem;
      MaterialDivider dividerRadioItem = ViewBindings.findChildViewById(rootView, id);
      if (dividerRadioItem == null) {
        break missingId;
      }

      id = R.id.imgRadioSelected;
      ImageView imgRadioSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgRadioSelected == null) {
        break missingId;
      }

      id = R.id.tRadioItem;
      MaterialTextView tRadioItem = ViewBindings.findChildViewById(rootView, id);
      if (tRadioItem == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the root cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemRadioBinding((ConstraintLayout) rootView, dividerRadioItem, imgRadioSelected,
          tRadioItem);
    }
    // Lookup order is divider, image, text, so if both the image and the text are absent the
    // message names imgRadioSelected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
