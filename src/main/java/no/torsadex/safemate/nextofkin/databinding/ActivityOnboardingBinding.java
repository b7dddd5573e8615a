/*
 * Binds R.layout.activity_onboarding, a ConstraintLayout holding a ViewPager2, a TabLayout and a
 * TextView. inflate builds the tree and defers to bind. bind finds each child by ID and throws,
 * naming the first absent view, before any binding is created.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import no.torsadex.safemate.nextofkin.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pagerOnboarding;

  @NonNull
  public final TextView tSSO;

  @NonNull
  public final TabLayout tabLayoutOnboarding;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 pagerOnboarding, @NonNull TextView tSSO,
      @NonNull TabLayout tabLayoutOnboarding) {
    this.rootView = rootView;
    this.pagerOnboarding = pagerOnboarding;
    this.tSSO = tSSO;
    this.tabLayoutOnboarding = tabLayoutOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is updated before every lookup, so when a lookup breaks out, id names the missing view
    // for the message below.
    missingId: {
      id = R.id.pagerOnboarding;
      ViewPager2 pagerOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (pagerOnboarding == null) {
        break missingId;
      }

      id = R.id.tSSO;
      TextView tSSO = ViewBindings.findChildViewById(rootView, id);
      if (tSSO == null) {
        break missingId;
      }

      id = R.id.tabLayoutOnboarding;
      TabLayout tabLayoutOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutOnboarding == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, pagerOnboarding, tSSO,
          tabLayoutOnboarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the full resource name, for example one ending in
    // id/tabLayoutOnboarding when the tab layout is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
