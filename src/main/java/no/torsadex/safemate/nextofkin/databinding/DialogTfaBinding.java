/*
 * Turns the dialog_tfa layout into a typed holder for its root ConstraintLayout and six child
 * views: a button, an EditText, two ImageViews and two MaterialTextViews. inflate builds the tree
 * and passes the root to bind. bind checks that each child is present before constructing the
 * holder, so a layout lacking any of these IDs fails at once with the missing name instead of
 * leaving a null field.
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

public final class DialogTfaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btSubmitTFA;

  @NonNull
  public final EditText etTFACode;

  @NonNull
  public final ImageView imgCloseTFA;

  @NonNull
  public final ImageView imgTFA;

  @NonNull
  public final MaterialTextView tTFAText;

  @NonNull
  public final MaterialTextView tTFATitle;

  /**
   * Reachable only from bind, so all six fields are assigned exactly once and are never null.
   */
  private DialogTfaBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btSubmitTFA,
      @NonNull EditText etTFACode, @NonNull ImageView imgCloseTFA, @NonNull ImageView imgTFA,
      @NonNull MaterialTextView tTFAText, @NonNull MaterialTextView tTFATitle) {
    this.rootView = rootView;
    this.btSubmitTFA = btSubmitTFA;
    this.etTFACode = etTFACode;
    this.imgCloseTFA = imgCloseTFA;
    this.imgTFA = imgTFA;
    this.tTFAText = tTFAText;
    this.tTFATitle = tTFATitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTfaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the new root is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTfaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is always the layout's own root, which
    // bind expects to cast.
    View root = inflater.inflate(R.layout.dialog_tfa, parent, false);
    // When true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTfaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Checks run in declaration order and the first absent child ends the block. For example, if
    // etTFACode is missing, only btSubmitTFA has been found and id holds R.id.etTFACode.
    missingId: {
      id = R.id.btSubmitTFA;
      MaterialButton btSubmitTFA = ViewBindings.findChildViewById(rootView, id);
      if (btSubmitTFA == null) {
        break missingId;
      }

      id = R.id.etTFACode;
      EditText etTFACode = ViewBindings.findChildViewById(rootView, id);
      if (etTFACode == null) {
        break missingId;
      }

      id = R.id.imgCloseTFA;
      ImageView imgCloseTFA = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseTFA == null) {
        break missingId;
      }

      id = R.id.imgTFA;
      ImageView imgTFA = ViewBindings.findChildViewById(rootView, id);
      if (imgTFA == null) {
        break missingId;
      }

      id = R.id.tTFAText;
      MaterialTextView tTFAText = ViewBindings.findChildViewById(rootView, id);
      if (tTFAText == null) {
        break missingId;
      }

      id = R.id.tTFATitle;
      MaterialTextView tTFATitle = ViewBindings.findChildViewById(rootView, id);
      if (tTFATitle == null) {
        break missingId;
      }

      // Every lookup passed by now. The ConstraintLayout cast fails if the layout root is of
      // another type.
      return new DialogTfaBinding((ConstraintLayout) rootView, btSubmitTFA, etTFACode, imgCloseTFA,
          imgTFA, tTFAText, tTFATitle);
    }
    // getResourceName supplies a readable name for the failing ID to use in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
