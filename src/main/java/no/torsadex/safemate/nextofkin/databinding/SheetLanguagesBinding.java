/*
 * Binds the sheet_languages layout, which holds a title, a divider, a close image and a
 * RecyclerView. inflate creates the view tree and passes its root to bind. bind finds the four
 * views under that root and returns a binding holding them, or throws naming the first one it
 * could not find. The binding only looks views up; giving recLanguages an adapter and items is
 * left to whoever holds the binding.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;

public final class SheetLanguagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider dividerLanguages;

  @NonNull
  public final ImageView imgCloseLanguages;

  /**
   * Found but not configured here: this class sets no adapter, so the list shows nothing until a
   * caller supplies one.
   */
  @NonNull
  public final RecyclerView recLanguages;

  @NonNull
  public final MaterialTextView tLanguagesTitle;

  private SheetLanguagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider dividerLanguages, @NonNull ImageView imgCloseLanguages,
      @NonNull RecyclerView recLanguages, @NonNull MaterialTextView tLanguagesTitle) {
    this.rootView = rootView;
    this.dividerLanguages = dividerLanguages;
    this.imgCloseLanguages = imgCloseLanguages;
    this.recLanguages = recLanguages;
    this.tLanguagesTitle = tLanguagesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the sheet's root instead of parent, which bind
    // needs for its cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.sheet_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetLanguagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dividerLanguages;
      MaterialDivider dividerLanguages = ViewBindings.findChildViewById(rootView, id);
      if (dividerLanguages == null) {
        break missingId;
      }

      id = R.id.imgCloseLanguages;
      ImageView imgCloseLanguages = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseLanguages == null) {
        break missingId;
      }

      id = R.id.recLanguages;
      // The generic findChildViewById result is cast to RecyclerView at this assignment, so a view
      // of another class under this id fails with ClassCastException here rather than with the
      // missing-view exception.
      RecyclerView recLanguages = ViewBindings.findChildViewById(rootView, id);
      if (recLanguages == null) {
        break missingId;
      }

      id = R.id.tLanguagesTitle;
      MaterialTextView tLanguagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tLanguagesTitle == null) {
        break missingId;
      }

      return new SheetLanguagesBinding((ConstraintLayout) rootView, dividerLanguages,
          imgCloseLanguages, recLanguages, tLanguagesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
