/*
 * Binds the views of the fragment_work_phone layout to typed public fields, so callers reach each
 * child without their own findViewById calls and casts. A binding is made in one of two ways: an
 * inflate overload inflates the layout and hands the new root to bind, or a caller passes an
 * already inflated root to bind directly. bind looks up all twenty children by their R.id in field
 * order, and builds the instance only when every one is found. Otherwise it throws, naming the
 * first missing id. The instance keeps final references to the root ConstraintLayout and those
 * children, so it always reflects the views of a single inflation.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is assigned once,
 * from a view already checked to be non-null.
 */
public final class FragmentWorkPhoneBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; it stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btWP;

  @NonNull
  public final EditText etWorkPhone;

  @NonNull
  public final Guideline guidelineWPBottom;

  @NonNull
  public final Guideline guidelineWPTop;

  @NonNull
  public final ImageView imgBackWP;

  @NonNull
  public final ImageView imgCustom;

  @NonNull
  public final ImageView imgPrivate;

  @NonNull
  public final ImageView imgWP;

  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final LinearLayout linCustom;

  @NonNull
  public final LinearLayout linCustomOpt;

  @NonNull
  public final LinearLayout linPrivate;

  @NonNull
  public final LinearLayout linWPCaption;

  @NonNull
  public final LinearLayout optionsWP;

  @NonNull
  public final TextView tBackWP;

  @NonNull
  public final MaterialTextView tCustom;

  @NonNull
  public final MaterialTextView tDescriptionWP;

  @NonNull
  public final MaterialTextView tMaybeLaterWP;

  @NonNull
  public final MaterialTextView tPrivate;

  @NonNull
  public final MaterialTextView tWP;

  /**
   * Only stores references and does no lookup or checking of its own. It relies on bind to pass
   * non-null views found under this same root.
   */
  private FragmentWorkPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btWP,
      @NonNull EditText etWorkPhone, @NonNull Guideline guidelineWPBottom,
      @NonNull Guideline guidelineWPTop, @NonNull ImageView imgBackWP, @NonNull ImageView imgCustom,
      @NonNull ImageView imgPrivate, @NonNull ImageView imgWP, @NonNull LinearLayout linBack,
      @NonNull LinearLayout linCustom, @NonNull LinearLayout linCustomOpt,
      @NonNull LinearLayout linPrivate, @NonNull LinearLayout linWPCaption,
      @NonNull LinearLayout optionsWP, @NonNull TextView tBackWP,
      @NonNull MaterialTextView tCustom, @NonNull MaterialTextView tDescriptionWP,
      @NonNull MaterialTextView tMaybeLaterWP, @NonNull MaterialTextView tPrivate,
      @NonNull MaterialTextView tWP) {
    this.rootView = rootView;
    this.btWP = btWP;
    this.etWorkPhone = etWorkPhone;
    this.guidelineWPBottom = guidelineWPBottom;
    this.guidelineWPTop = guidelineWPTop;
    this.imgBackWP = imgBackWP;
    this.imgCustom = imgCustom;
    this.imgPrivate = imgPrivate;
    this.imgWP = imgWP;
    this.linBack = linBack;
    this.linCustom = linCustom;
    this.linCustomOpt = linCustomOpt;
    this.linPrivate = linPrivate;
    this.linWPCaption = linWPCaption;
    this.optionsWP = optionsWP;
    this.tBackWP = tBackWP;
    this.tCustom = tCustom;
    this.tDescriptionWP = tDescriptionWP;
    this.tMaybeLaterWP = tMaybeLaterWP;
    this.tPrivate = tPrivate;
    this.tWP = tWP;
  }

  /**
   * Returns the same instance on every call. The narrower ConstraintLayout return type, instead of
   * ViewBinding's View, spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root's layout_* attributes into LayoutParams,
   * so the root arrives without params from any container.
   */
  @NonNull
  public static FragmentWorkPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used to build the root's LayoutParams even when attachToParent is false. When
   * attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentWorkPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root. With true, LayoutInflater would
    // return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_work_phone, parent, false);
    if (attachToParent) {
      // Adding the view by hand has the same effect as attaching during inflation, while root is
      // still kept for bind.
      parent.addView(root);
    }
    // If a child is missing, bind throws. With attachToParent true, the view has by then already
    // been added to parent.
    return bind(root);
  }

  /**
   * Lookups search only beneath rootView. Each result is cast to its field's type, so a view with
   * a matching id but a different class throws ClassCastException rather than being skipped.
   */
  @NonNull
  public static FragmentWorkPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run in field order. For example, with both etWorkPhone and tWP absent, the exception
    // names only etWorkPhone; tWP is reported only after that one is present.
    missingId: {
      id = R.id.btWP;
      MaterialButton btWP = ViewBindings.findChildViewById(rootView, id);
      if (btWP == null) {
        break missingId;
      }

      id = R.id.etWorkPhone;
      EditText etWorkPhone = ViewBindings.findChildViewById(rootView, id);
      if (etWorkPhone == null) {
        break missingId;
      }

      // Guidelines are looked up like any other child, so removing one from the layout also makes
      // bind fail.
      id = R.id.guidelineWPBottom;
      Guideline guidelineWPBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineWPBottom == null) {
        break missingId;
      }

      id = R.id.guidelineWPTop;
      Guideline guidelineWPTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineWPTop == null) {
        break missingId;
      }

      id = R.id.imgBackWP;
      ImageView imgBackWP = ViewBindings.findChildViewById(rootView, id);
      if (imgBackWP == null) {
        break missingId;
      }

      id = R.id.imgCustom;
      ImageView imgCustom = ViewBindings.findChildViewById(rootView, id);
      if (imgCustom == null) {
        break missingId;
      }

      id = R.id.imgPrivate;
      ImageView imgPrivate = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivate == null) {
        break missingId;
      }

      id = R.id.imgWP;
      ImageView imgWP = ViewBindings.findChildViewById(rootView, id);
      if (imgWP == null) {
        break missingId;
      }

      id = R.id.linBack;
      LinearLayout linBack = ViewBindings.findChildViewById(rootView, id);
      if (linBack == null) {
        break missingId;
      }

      id = R.id.linCustom;
      LinearLayout linCustom = ViewBindings.findChildViewById(rootView, id);
      if (linCustom == null) {
        break missingId;
      }

      id = R.id.linCustomOpt;
      LinearLayout linCustomOpt = ViewBindings.findChildViewById(rootView, id);
      if (linCustomOpt == null) {
        break missingId;
      }

      id = R.id.linPrivate;
      LinearLayout linPrivate = ViewBindings.findChildViewById(rootView, id);
      if (linPrivate == null) {
        break missingId;
      }

      id = R.id.linWPCaption;
      LinearLayout linWPCaption = ViewBindings.findChildViewById(rootView, id);
      if (linWPCaption == null) {
        break missingId;
      }

      id = R.id.optionsWP;
      LinearLayout optionsWP = ViewBindings.findChildViewById(rootView, id);
      if (optionsWP == null) {
        break missingId;
      }

      id = R.id.tBackWP;
      TextView tBackWP = ViewBindings.findChildViewById(rootView, id);
      if (tBackWP == null) {
        break missingId;
      }

      id = R.id.tCustom;
      MaterialTextView tCustom = ViewBindings.findChildViewById(rootView, id);
      if (tCustom == null) {
        break missingId;
      }

      id = R.id.tDescriptionWP;
      MaterialTextView tDescriptionWP = ViewBindings.findChildViewById(rootView, id);
      if (tDescriptionWP == null) {
        break missingId;
      }

      id = R.id.tMaybeLaterWP;
      MaterialTextView tMaybeLaterWP = ViewBindings.findChildViewById(rootView, id);
      if (tMaybeLaterWP == null) {
        break missingId;
      }

      id = R.id.tPrivate;
      MaterialTextView tPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tPrivate == null) {
        break missingId;
      }

      id = R.id.tWP;
      MaterialTextView tWP = ViewBindings.findChildViewById(rootView, id);
      if (tWP == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root's own type is checked last: this
      // cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentWorkPhoneBinding((ConstraintLayout) rootView, btWP, etWorkPhone,
          guidelineWPBottom, guidelineWPTop, imgBackWP, imgCustom, imgPrivate, imgWP, linBack,
          linCustom, linCustomOpt, linPrivate, linWPCaption, optionsWP, tBackWP, tCustom,
          tDescriptionWP, tMaybeLaterWP, tPrivate, tWP);
    }
    // id still holds the value set just before the failed lookup, so this is the first missing
    // view's name, in the form package:id/entry, such as one ending in id/tWP.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, so no binding ever holds a null field that would fail
    // later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
