/*
 * Binds the notifications layout, giving typed access to its root ConstraintLayout and eight child
 * views: a button, two guidelines, a bell image, a caption container and three text views. inflate
 * builds the hierarchy and passes its root to bind, which resolves each id in declaration order
 * and returns a binding only if none is missing. A missing view aborts with a NullPointerException
 * naming the absent id, so holders of this object can use every field without null checks.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import no.torsadex.safemate.nextofkin.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btNotifications;

  @NonNull
  public final Guideline guidelineNotificationsBottom;

  @NonNull
  public final Guideline guidelineNotificationsTop;

  @NonNull
  public final ImageView iconBell;

  @NonNull
  public final LinearLayout linNotificationsCaption;

  @NonNull
  public final TextView tMaybeLaterNotifications;

  @NonNull
  public final TextView tNotifications;

  @NonNull
  public final TextView tNotificationsTitle;

  /**
   * All nine arguments come from bind's lookups; the constructor only stores them.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btNotifications, @NonNull Guideline guidelineNotificationsBottom,
      @NonNull Guideline guidelineNotificationsTop, @NonNull ImageView iconBell,
      @NonNull LinearLayout linNotificationsCaption, @NonNull TextView tMaybeLaterNotifications,
      @NonNull TextView tNotifications, @NonNull TextView tNotificationsTitle) {
    this.rootView = rootView;
    this.btNotifications = btNotifications;
    this.guidelineNotificationsBottom = guidelineNotificationsBottom;
    this.guidelineNotificationsTop = guidelineNotificationsTop;
    this.iconBell = iconBell;
    this.linNotificationsCaption = linNotificationsCaption;
    this.tMaybeLaterNotifications = tMaybeLaterNotifications;
    this.tNotifications = tNotifications;
    this.tNotificationsTitle = tNotificationsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating without a container: nothing is attached, and the root's layout
    // params are not taken from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root itself. With
    // attachToRoot true it would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id in id before the lookup, so a break always leaves id pointing at
      // the view that failed.
      id = R.id.btNotifications;
      MaterialButton btNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btNotifications == null) {
        break missingId;
      }

      id = R.id.guidelineNotificationsBottom;
      Guideline guidelineNotificationsBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNotificationsBottom == null) {
        break missingId;
      }

      id = R.id.guidelineNotificationsTop;
      Guideline guidelineNotificationsTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNotificationsTop == null) {
        break missingId;
      }

      id = R.id.iconBell;
      ImageView iconBell = ViewBindings.findChildViewById(rootView, id);
      if (iconBell == null) {
        break missingId;
      }

      id = R.id.linNotificationsCaption;
      LinearLayout linNotificationsCaption = ViewBindings.findChildViewById(rootView, id);
      if (linNotificationsCaption == null) {
        break missingId;
      }

      id = R.id.tMaybeLaterNotifications;
      TextView tMaybeLaterNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tMaybeLaterNotifications == null) {
        break missingId;
      }

      id = R.id.tNotifications;
      TextView tNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tNotifications == null) {
        break missingId;
      }

      id = R.id.tNotificationsTitle;
      TextView tNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tNotificationsTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must itself be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, btNotifications,
          guidelineNotificationsBottom, guidelineNotificationsTop, iconBell,
          linNotificationsCaption, tMaybeLaterNotifications, tNotifications, tNotificationsTitle);
    }
    // Example: with tMaybeLaterNotifications absent, bind finds the first five views and breaks
    // with id set to R.id.tMaybeLaterNotifications. It never looks up tNotifications or
    // tNotificationsTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
