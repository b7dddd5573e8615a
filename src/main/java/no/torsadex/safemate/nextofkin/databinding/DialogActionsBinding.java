/*
 * Binds R.layout.dialog_actions, a ConstraintLayout with a submit button, two images and two text
 * views. Callers either inflate the layout, optionally adding it to a parent, or bind an existing
 * tree. In both cases bind resolves all five children by ID in a fixed order. It either returns a
 * binding with every field set or throws a NullPointerException naming the first view it could not
 * find.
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

public final class DialogActionsBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind; getRoot returns it, and it is never null once
   * constructed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btSubmitAction;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ImageView imgCloseAction;

  @NonNull
  public final MaterialTextView tActionText;

  @NonNull
  public final MaterialTextView tActionTitle;

  private DialogActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btSubmitAction, @NonNull ImageView imgAction,
      @NonNull ImageView imgCloseAction, @NonNull MaterialTextView tActionText,
      @NonNull MaterialTextView tActionTitle) {
    this.rootView = rootView;
    this.btSubmitAction = btSubmitAction;
    this.imgAction = imgAction;
    this.imgCloseAction = imgCloseAction;
    this.tActionText = tActionText;
    this.tActionTitle = tActionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against, so the
    // caller sets layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root rather than parent, which
    // bind relies on for its cast.
    View root = inflater.inflate(R.layout.dialog_actions, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup sets id first, so the first missing child breaks out with id pointing at it.
    // Views found before it are simply discarded.
    missingId: {
      id = R.id.btSubmitAction;
      MaterialButton btSubmitAction = ViewBindings.findChildViewById(rootView, id);
      if (btSubmitAction == null) {
        break missingId;
      }

      id = R.id.imgAction;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.imgCloseAction;
      ImageView imgCloseAction = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseAction == null) {
        break missingId;
      }

      id = R.id.tActionText;
      MaterialTextView tActionText = ViewBindings.findChildViewById(rootView, id);
      if (tActionText == null) {
        break missingId;
      }

      id = R.id.tActionTitle;
      MaterialTextView tActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tActionTitle == null) {
        break missingId;
      }

      // All five lookups succeeded. A root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view error.
      return new DialogActionsBinding((ConstraintLayout) rootView, btSubmitAction, imgAction,
          imgCloseAction, tActionText, tActionTitle);
    }
    // Converts the numeric ID to its package:id/name string so the exception names the view, for
    // example one ending in id/imgCloseAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
