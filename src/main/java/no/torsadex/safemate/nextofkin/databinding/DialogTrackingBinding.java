/*
 * Maps the dialog_tracking layout onto a binding that holds its root LinearLayout and seven
 * children, including a MaterialCheckBox alongside the buttons, images and text views. Both
 * inflate overloads produce the view tree and then call bind. bind locates each child by ID and
 * either returns a fully populated binding or throws. The references are final and are set once,
 * so a binding always reflects the tree it was created from.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;

public final class DialogTrackingBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot and the cast in bind use that type rather than
   * ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btTracking;

  @NonNull
  public final MaterialCheckBox checkBoxTracking;

  @NonNull
  public final ImageView imgCloseTracking;

  @NonNull
  public final ImageView imgTracking;

  @NonNull
  public final MaterialTextView tCancelTracking;

  @NonNull
  public final MaterialTextView tTextTracking;

  @NonNull
  public final MaterialTextView tTitleTracking;

  /**
   * Private; bind is the only caller and passes children that were already checked as non-null.
   */
  private DialogTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btTracking, @NonNull MaterialCheckBox checkBoxTracking,
      @NonNull ImageView imgCloseTracking, @NonNull ImageView imgTracking,
      @NonNull MaterialTextView tCancelTracking, @NonNull MaterialTextView tTextTracking,
      @NonNull MaterialTextView tTitleTracking) {
    this.rootView = rootView;
    this.btTracking = btTracking;
    this.checkBoxTracking = checkBoxTracking;
    this.imgCloseTracking = imgCloseTracking;
    this.imgTracking = imgTracking;
    this.tCancelTracking = tCancelTracking;
    this.tTextTracking = tTextTracking;
    this.tTitleTracking = tTitleTracking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, leaving the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the result is the LinearLayout root itself, which bind can
    // cast; the parent still lends its layout params.
    View root = inflater.inflate(R.layout.dialog_tracking, parent, false);
    // A true flag with a null parent would fail at addView, so callers pair true with a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // The first null lookup breaks out with id set to that child's ID. For example, if
    // checkBoxTracking is missing, btTracking was found, id equals R.id.checkBoxTracking, and the
    // five lookups after it are skipped.
    missingId: {
      id = R.id.btTracking;
      MaterialButton btTracking = ViewBindings.findChildViewById(rootView, id);
      if (btTracking == null) {
        break missingId;
      }

      id = R.id.checkBoxTracking;
      MaterialCheckBox checkBoxTracking = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTracking == null) {
        break missingId;
      }

      id = R.id.imgCloseTracking;
      ImageView imgCloseTracking = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseTracking == null) {
        break missingId;
      }

      id = R.id.imgTracking;
      ImageView imgTracking = ViewBindings.findChildViewById(rootView, id);
      if (imgTracking == null) {
        break missingId;
      }

      id = R.id.tCancelTracking;
      MaterialTextView tCancelTracking = ViewBindings.findChildViewById(rootView, id);
      if (tCancelTracking == null) {
        break missingId;
      }

      id = R.id.tTextTracking;
      MaterialTextView tTextTracking = ViewBindings.findChildViewById(rootView, id);
      if (tTextTracking == null) {
        break missingId;
      }

      id = R.id.tTitleTracking;
      MaterialTextView tTitleTracking = ViewBindings.findChildViewById(rootView, id);
      if (tTitleTracking == null) {
        break missingId;
      }

      // Only reached when all seven children exist. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogTrackingBinding((LinearLayout) rootView, btTracking, checkBoxTracking,
          imgCloseTracking, imgTracking, tCancelTracking, tTextTracking, tTitleTracking);
    }
    // Looks up the resource name of the failing ID so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
