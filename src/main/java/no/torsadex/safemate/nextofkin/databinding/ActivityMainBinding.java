/*
 * Gives typed access to the views of R.layout.activity_main, whose root is a SwipeRefreshLayout.
 * inflate builds the view tree and hands it to bind. bind looks up each required child by ID in a
 * fixed order, wraps the two included sub-layouts in their own bindings, and passes everything to
 * the private constructor. If any required view is absent, bind throws with that view's resource
 * name instead of returning a partly filled binding. Every public field is final, so a binding
 * reflects the tree it was bound to and is not updated if views are later replaced.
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
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;
import no.torsadex.safemate.nextofkin.utils.design.OfflineLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the same object as swipeToRefresh, because bind passes the root for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btWelcome;

  @NonNull
  public final FragmentContainerView fragmentContainerMain;

  @NonNull
  public final ImageView imgLogotype;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgStatus1;

  /**
   * Holds a binding of an included layout rather than a view; its root is the view found under
   * R.id.incCommunityMain.
   */
  @NonNull
  public final LayoutCommunityBinding incCommunityMain;

  @NonNull
  public final LayoutEmptyListBinding incEmptyLayout;

  @NonNull
  public final LinearLayout linScrollMain;

  @NonNull
  public final LinearLayout linStatus;

  @NonNull
  public final LinearLayout linStatus1;

  @NonNull
  public final LinearLayout linStatus2;

  @NonNull
  public final LinearLayout linWelcome;

  @NonNull
  public final OfflineLayout offlineLayout;

  @NonNull
  public final RecyclerView recDevices;

  @NonNull
  public final NestedScrollView scrollMain;

  @NonNull
  public final SearchView searchView;

  /**
   * Not a child lookup: bind casts the root view itself into this field.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView tStatus1;

  @NonNull
  public final TextView tStatus2;

  @NonNull
  public final MaterialTextView tWelcomeText;

  @NonNull
  public final MaterialTextView tWelcomeTitle;

  @NonNull
  public final ConstraintLayout topMenuMain;

  private ActivityMainBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btWelcome, @NonNull FragmentContainerView fragmentContainerMain,
      @NonNull ImageView imgLogotype, @NonNull ImageView imgMenu, @NonNull ImageView imgStatus1,
      @NonNull LayoutCommunityBinding incCommunityMain, @NonNull LayoutEmptyListBinding incEmptyLayout,
      @NonNull LinearLayout linScrollMain, @NonNull LinearLayout linStatus,
      @NonNull LinearLayout linStatus1, @NonNull LinearLayout linStatus2,
      @NonNull LinearLayout linWelcome, @NonNull OfflineLayout offlineLayout,
      @NonNull RecyclerView recDevices, @NonNull NestedScrollView scrollMain,
      @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull TextView tStatus1, @NonNull TextView tStatus2, @NonNull MaterialTextView tWelcomeText,
      @NonNull MaterialTextView tWelcomeTitle, @NonNull ConstraintLayout topMenuMain) {
    this.rootView = rootView;
    this.btWelcome = btWelcome;
    this.fragmentContainerMain = fragmentContainerMain;
    this.imgLogotype = imgLogotype;
    this.imgMenu = imgMenu;
    this.imgStatus1 = imgStatus1;
    this.incCommunityMain = incCommunityMain;
    this.incEmptyLayout = incEmptyLayout;
    this.linScrollMain = linScrollMain;
    this.linStatus = linStatus;
    this.linStatus1 = linStatus1;
    this.linStatus2 = linStatus2;
    this.linWelcome = linWelcome;
    this.offlineLayout = offlineLayout;
    this.recDevices = recDevices;
    this.scrollMain = scrollMain;
    this.searchView = searchView;
    this.swipeToRefresh = swipeToRefresh;
    this.tStatus1 = tStatus1;
    this.tStatus2 = tStatus2;
    this.tWelcomeText = tWelcomeText;
    this.tWelcomeTitle = tWelcomeTitle;
    this.topMenuMain = topMenuMain;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the layout root's layout_ attributes
    // against, so they are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is the layout root even when parent is
    // given, while parent still supplies layout params. With true, inflate would return parent,
    // and the cast in bind would be applied to the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step assigns id before searching, so on a break id names exactly the view that was not
    // found. Success returns from inside the block, so the code after it runs only after a break.
    // The order of lookups decides which ID is reported when several views are missing.
    missingId: {
      id = R.id.btWelcome;
      // Returns null when no descendant has this ID. If a view of another class carries the ID,
      // the generic result fails with ClassCastException at this assignment instead of breaking.
      MaterialButton btWelcome = ViewBindings.findChildViewById(rootView, id);
      if (btWelcome == null) {
        break missingId;
      }

      id = R.id.fragmentContainerMain;
      FragmentContainerView fragmentContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerMain == null) {
        break missingId;
      }

      id = R.id.imgLogotype;
      ImageView imgLogotype = ViewBindings.findChildViewById(rootView, id);
      if (imgLogotype == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.imgStatus1;
      ImageView imgStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus1 == null) {
        break missingId;
      }

      id = R.id.incCommunityMain;
      View incCommunityMain = ViewBindings.findChildViewById(rootView, id);
      if (incCommunityMain == null) {
        break missingId;
      }
      // The included layout's root is found as a plain View and then turned into its own binding.
      // The outer field therefore exposes that layout's children through incCommunityMain.
      LayoutCommunityBinding binding_incCommunityMain = LayoutCommunityBinding.bind(incCommunityMain);

      id = R.id.incEmptyLayout;
      View incEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (incEmptyLayout == null) {
        break missingId;
      }
      // Same pattern as the community include: the found view becomes a LayoutEmptyListBinding.
      LayoutEmptyListBinding binding_incEmptyLayout = LayoutEmptyListBinding.bind(incEmptyLayout);

      id = R.id.linScrollMain;
      LinearLayout linScrollMain = ViewBindings.findChildViewById(rootView, id);
      if (linScrollMain == null) {
        break missingId;
      }

      id = R.id.linStatus;
      LinearLayout linStatus = ViewBindings.findChildViewById(rootView, id);
      if (linStatus == null) {
        break missingId;
      }

      id = R.id.linStatus1;
      LinearLayout linStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (linStatus1 == null) {
        break missingId;
      }

      id = R.id.linStatus2;
      LinearLayout linStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (linStatus2 == null) {
        break missingId;
      }

      id = R.id.linWelcome;
      LinearLayout linWelcome = ViewBindings.findChildViewById(rootView, id);
      if (linWelcome == null) {
        break missingId;
      }

      id = R.id.offlineLayout;
      OfflineLayout offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.recDevices;
      RecyclerView recDevices = ViewBindings.findChildViewById(rootView, id);
      if (recDevices == null) {
        break missingId;
      }

      id = R.id.scrollMain;
      NestedScrollView scrollMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // No search and no change to id, so this step can never break. It throws ClassCastException
      // instead if the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tStatus1;
      TextView tStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tStatus1 == null) {
        break missingId;
      }

      id = R.id.tStatus2;
      TextView tStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tStatus2 == null) {
        break missingId;
      }

      id = R.id.tWelcomeText;
      MaterialTextView tWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (tWelcomeText == null) {
        break missingId;
      }

      id = R.id.tWelcomeTitle;
      MaterialTextView tWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tWelcomeTitle == null) {
        break missingId;
      }

      id = R.id.topMenuMain;
      ConstraintLayout topMenuMain = ViewBindings.findChildViewById(rootView, id);
      if (topMenuMain == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast here and the swipeToRefresh cast
      // above yield the same instance.
      return new ActivityMainBinding((SwipeRefreshLayout) rootView, btWelcome, fragmentContainerMain,
          imgLogotype, imgMenu, imgStatus1, binding_incCommunityMain, binding_incEmptyLayout,
          linScrollMain, linStatus, linStatus1, linStatus2, linWelcome, offlineLayout, recDevices,
          scrollMain, searchView, swipeToRefresh, tStatus1, tStatus2, tWelcomeText, tWelcomeTitle,
          topMenuMain);
    }
    // getResourceName gives the package:type/entry form, so a missing tStatus2, for example,
    // yields a message ending in id/tStatus2.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a null or partly bound result: either all fields are non-null or this
    // exception propagates out of bind and both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
