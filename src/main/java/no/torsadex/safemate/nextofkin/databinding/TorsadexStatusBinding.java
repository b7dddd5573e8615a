/*
 * Wraps a torsadex_status tree: a LinearLayout root with a status icon and a text view. inflate
 * builds the tree from the layout and passes it to bind. bind finds imgStatus, then tStatus, and
 * returns a binding holding both, or throws naming the first one absent.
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

import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;

/**
 * Binds the torsadex_status layout: a status icon and a text label under a LinearLayout root.
 */
public final class TorsadexStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final MaterialTextView tStatus;

  private TorsadexStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStatus,
      @NonNull MaterialTextView tStatus) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.tStatus = tStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorsadexStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorsadexStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root LayoutParams of the parent's type without attaching it. The
    // addView below attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.torsadex_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorsadexStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so if imgStatus is found but tStatus is not, the message
      // names tStatus.
      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.tStatus;
      MaterialTextView tStatus = ViewBindings.findChildViewById(rootView, id);
      if (tStatus == null) {
        break missingId;
      }

      // Reached only with both views found. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new TorsadexStatusBinding((LinearLayout) rootView, imgStatus, tStatus);
    }
    // getResourceName turns the failing ID into its package:type/entry name. It throws
    // Resources.NotFoundException if that ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
