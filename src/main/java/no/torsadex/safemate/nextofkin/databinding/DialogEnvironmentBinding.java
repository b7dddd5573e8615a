/*
 * Binds R.layout.dialog_environment, a LinearLayout containing a RadioGroup, three RadioButtons, a
 * confirm button and a title. Both inflate overloads build the tree and pass its root to bind.
 * bind resolves the six children by ID from the root, so each is found wherever it sits in the
 * hierarchy, including inside the group. A missing one stops binding with a NullPointerException
 * naming that ID. Callers read the selection through these fields; the binding holds no state
 * beyond the view references.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;

public final class DialogEnvironmentBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout; bind casts the root to this type, so a layout whose root
   * differs fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton betaRB;

  @NonNull
  public final MaterialButton btConfirmAPI;

  @NonNull
  public final RadioButton prodRB;

  /**
   * Held separately from the buttons; bind does not check that betaRB, prodRB and stageRB are its
   * children, only that each ID exists below the root.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton stageRB;

  @NonNull
  public final MaterialTextView tEnvironmentTitle;

  private DialogEnvironmentBinding(@NonNull LinearLayout rootView, @NonNull RadioButton betaRB,
      @NonNull MaterialButton btConfirmAPI, @NonNull RadioButton prodRB,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton stageRB,
      @NonNull MaterialTextView tEnvironmentTitle) {
    this.rootView = rootView;
    this.betaRB = betaRB;
    this.btConfirmAPI = btConfirmAPI;
    this.prodRB = prodRB;
    this.radioGroup = radioGroup;
    this.stageRB = stageRB;
    this.tEnvironmentTitle = tEnvironmentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back. parent still supplies
    // layout params when given.
    View root = inflater.inflate(R.layout.dialog_environment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnvironmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step records its ID in id before searching. The first null result therefore breaks out
    // with id still naming it, and later views are never looked up.
    missingId: {
      id = R.id.betaRB;
      RadioButton betaRB = ViewBindings.findChildViewById(rootView, id);
      if (betaRB == null) {
        break missingId;
      }

      id = R.id.btConfirmAPI;
      // A view under this ID that is not a MaterialButton throws ClassCastException at this
      // assignment instead of being reported as missing.
      MaterialButton btConfirmAPI = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmAPI == null) {
        break missingId;
      }

      id = R.id.prodRB;
      RadioButton prodRB = ViewBindings.findChildViewById(rootView, id);
      if (prodRB == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.stageRB;
      RadioButton stageRB = ViewBindings.findChildViewById(rootView, id);
      if (stageRB == null) {
        break missingId;
      }

      id = R.id.tEnvironmentTitle;
      MaterialTextView tEnvironmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tEnvironmentTitle == null) {
        break missingId;
      }

      // Reached only when all six views exist.
      return new DialogEnvironmentBinding((LinearLayout) rootView, betaRB, btConfirmAPI, prodRB,
          radioGroup, stageRB, tEnvironmentTitle);
    }
    // getResourceName yields the package:id/name form; a missing stageRB, for example, produces a
    // message ending in id/stageRB.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
