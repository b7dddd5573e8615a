/*
 * Binds R.layout.dialog_error, a ConstraintLayout holding an error title, error text, an error
 * image and a close image. The inflate overloads create the tree and pass its root to bind. bind
 * looks up the four children by ID in order and either returns a binding with all fields non-null
 * or throws a NullPointerException naming the first view it could not find.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.torsadex.safemate.nextofkin.R;

public final class DialogErrorBinding implements ViewBinding {
  /**
   * The root that getRoot returns, set once by the constructor from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ImageView imgCloseError;

  @NonNull
  public final ImageView imgError;

  private DialogErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText,
      @NonNull TextView errorTitle, @NonNull ImageView imgCloseError,
      @NonNull ImageView imgError) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.errorTitle = errorTitle;
    this.imgCloseError = imgCloseError;
    this.imgError = imgError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching separately below
    // keeps parent's layout params while avoiding a return value of parent.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is assigned before every lookup, so a break leaves it naming the first missing view, for
    // example errorTitle when errorText exists but the title does not.
    missingId: {
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.imgCloseError;
      ImageView imgCloseError = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseError == null) {
        break missingId;
      }

      id = R.id.imgError;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      // All four views were found. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new DialogErrorBinding((ConstraintLayout) rootView, errorText, errorTitle,
          imgCloseError, imgError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its full resource name, not its numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
