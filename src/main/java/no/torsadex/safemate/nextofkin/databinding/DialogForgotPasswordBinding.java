/*
 * Inflates or wraps the dialog_forgot_password layout and exposes its root ConstraintLayout and
 * nine child views as typed final fields, so callers skip repeated ID lookups. Both inflate
 * overloads end in bind. bind resolves every child by ID in a fixed order and constructs the
 * binding only once all of them are found. An instance holds nothing but these references, set
 * once in the private constructor, so inflate and bind are the only ways to obtain one.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;

public final class DialogForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btCancelForgot;

  @NonNull
  public final MaterialButton btForgot;

  @NonNull
  public final EditText etForgot;

  @NonNull
  public final ImageView imgCloseForgot;

  @NonNull
  public final ImageView imgForgot;

  @NonNull
  public final MaterialTextView tForgotEmailMobile;

  @NonNull
  public final MaterialTextView tForgotInputTitle;

  @NonNull
  public final MaterialTextView tForgotText;

  @NonNull
  public final MaterialTextView tForgotTitle;

  /**
   * Private so that every instance passes through bind's presence checks; each argument is already
   * known to be non-null when it gets here.
   */
  private DialogForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btCancelForgot, @NonNull MaterialButton btForgot,
      @NonNull EditText etForgot, @NonNull ImageView imgCloseForgot, @NonNull ImageView imgForgot,
      @NonNull MaterialTextView tForgotEmailMobile, @NonNull MaterialTextView tForgotInputTitle,
      @NonNull MaterialTextView tForgotText, @NonNull MaterialTextView tForgotTitle) {
    this.rootView = rootView;
    this.btCancelForgot = btCancelForgot;
    this.btForgot = btForgot;
    this.etForgot = etForgot;
    this.imgCloseForgot = imgCloseForgot;
    this.imgForgot = imgForgot;
    this.tForgotEmailMobile = tForgotEmailMobile;
    this.tForgotInputTitle = tForgotInputTitle;
    this.tForgotText = tForgotText;
    this.tForgotTitle = tForgotTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_* attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // attachToRoot is forced to false so that the call returns the inflated layout itself rather
    // than the parent, and the add happens separately below.
    View root = inflater.inflate(R.layout.dialog_forgot_password, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgotPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that failed. For example, if etForgot is absent, btCancelForgot and btForgot
    // have been found, id equals R.id.etForgot, and the remaining six lookups never run.
    missingId: {
      id = R.id.btCancelForgot;
      MaterialButton btCancelForgot = ViewBindings.findChildViewById(rootView, id);
      if (btCancelForgot == null) {
        break missingId;
      }

      id = R.id.btForgot;
      MaterialButton btForgot = ViewBindings.findChildViewById(rootView, id);
      if (btForgot == null) {
        break missingId;
      }

      id = R.id.etForgot;
      EditText etForgot = ViewBindings.findChildViewById(rootView, id);
      if (etForgot == null) {
        break missingId;
      }

      id = R.id.imgCloseForgot;
      ImageView imgCloseForgot = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseForgot == null) {
        break missingId;
      }

      id = R.id.imgForgot;
      ImageView imgForgot = ViewBindings.findChildViewById(rootView, id);
      if (imgForgot == null) {
        break missingId;
      }

      id = R.id.tForgotEmailMobile;
      MaterialTextView tForgotEmailMobile = ViewBindings.findChildViewById(rootView, id);
      if (tForgotEmailMobile == null) {
        break missingId;
      }

      id = R.id.tForgotInputTitle;
      MaterialTextView tForgotInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tForgotInputTitle == null) {
        break missingId;
      }

      id = R.id.tForgotText;
      MaterialTextView tForgotText = ViewBindings.findChildViewById(rootView, id);
      if (tForgotText == null) {
        break missingId;
      }

      id = R.id.tForgotTitle;
      MaterialTextView tForgotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tForgotTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogForgotPasswordBinding((ConstraintLayout) rootView, btCancelForgot, btForgot,
          etForgot, imgCloseForgot, imgForgot, tForgotEmailMobile, tForgotInputTitle, tForgotText,
          tForgotTitle);
    }
    // Turns the numeric ID into its package:type/entry resource name, so the exception names the
    // missing view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
