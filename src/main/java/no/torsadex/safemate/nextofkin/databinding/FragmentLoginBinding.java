/*
 * Binds the login layout: its root ConstraintLayout plus twenty child views, including two text
 * inputs, a switch, a web view with a progress bar, guidelines, and several text labels and
 * containers. The inflate overloads inflate the layout and hand its root to bind, and bind may
 * also be called on a root inflated elsewhere. bind looks up every id in a fixed order and
 * constructs the binding only when all twenty are present; otherwise it throws, naming the first
 * one that is absent. All fields are final, so the object keeps the views found at bind time.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import no.torsadex.safemate.nextofkin.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The root of the inflated hierarchy, kept private and exposed through getRoot rather than as a
   * public field like the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btLogin;

  @NonNull
  public final EditText etMobileEmail;

  @NonNull
  public final EditText etPinPassword;

  @NonNull
  public final Guideline guidelineLoginBottom;

  @NonNull
  public final Guideline guidelineLoginTop;

  @NonNull
  public final LinearLayout linLoginCaption;

  @NonNull
  public final LinearLayout linLoginInput;

  @NonNull
  public final LinearLayout linMobileEmail;

  @NonNull
  public final LinearLayout linPinPassword;

  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final WebView loginWebView;

  @NonNull
  public final SwitchCompat swRememberMe;

  @NonNull
  public final TextView tForgotPassword;

  @NonNull
  public final TextView tLogin;

  @NonNull
  public final TextView tLoginDifferent;

  @NonNull
  public final TextView tLoginEmail;

  @NonNull
  public final TextView tMobileEmail;

  @NonNull
  public final TextView tPinCode;

  /**
   * A second ConstraintLayout found below the root by id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout webLayout;

  @NonNull
  public final ProgressBar webViewProgress;

  /**
   * Only bind calls this, after checking each argument for null, so callers never see a partly
   * filled binding.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btLogin,
      @NonNull EditText etMobileEmail, @NonNull EditText etPinPassword,
      @NonNull Guideline guidelineLoginBottom, @NonNull Guideline guidelineLoginTop,
      @NonNull LinearLayout linLoginCaption, @NonNull LinearLayout linLoginInput,
      @NonNull LinearLayout linMobileEmail, @NonNull LinearLayout linPinPassword,
      @NonNull ImageView loginIcon, @NonNull WebView loginWebView, @NonNull SwitchCompat swRememberMe,
      @NonNull TextView tForgotPassword, @NonNull TextView tLogin, @NonNull TextView tLoginDifferent,
      @NonNull TextView tLoginEmail, @NonNull TextView tMobileEmail, @NonNull TextView tPinCode,
      @NonNull ConstraintLayout webLayout, @NonNull ProgressBar webViewProgress) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etMobileEmail = etMobileEmail;
    this.etPinPassword = etPinPassword;
    this.guidelineLoginBottom = guidelineLoginBottom;
    this.guidelineLoginTop = guidelineLoginTop;
    this.linLoginCaption = linLoginCaption;
    this.linLoginInput = linLoginInput;
    this.linMobileEmail = linMobileEmail;
    this.linPinPassword = linPinPassword;
    this.loginIcon = loginIcon;
    this.loginWebView = loginWebView;
    this.swRememberMe = swRememberMe;
    this.tForgotPassword = tForgotPassword;
    this.tLogin = tLogin;
    this.tLoginDifferent = tLoginDifferent;
    this.tLoginEmail = tLoginEmail;
    this.tMobileEmail = tMobileEmail;
    this.tPinCode = tPinCode;
    this.webLayout = webLayout;
    this.webViewProgress = webViewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, typed as ConstraintLayout because bind cast it to that type.
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attach: the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. With a parent, the inflater still derives the
    // root's layout params from it. Attaching is left to the addView step so that bind receives
    // the layout's own root rather than the parent, which is what inflate would return if told to
    // attach.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order; changing the order changes which id is reported when
      // several views are missing at once.
      id = R.id.btLogin;
      MaterialButton btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.etMobileEmail;
      EditText etMobileEmail = ViewBindings.findChildViewById(rootView, id);
      if (etMobileEmail == null) {
        break missingId;
      }

      id = R.id.etPinPassword;
      EditText etPinPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPinPassword == null) {
        break missingId;
      }

      id = R.id.guidelineLoginBottom;
      Guideline guidelineLoginBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLoginBottom == null) {
        break missingId;
      }

      id = R.id.guidelineLoginTop;
      Guideline guidelineLoginTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLoginTop == null) {
        break missingId;
      }

      id = R.id.linLoginCaption;
      LinearLayout linLoginCaption = ViewBindings.findChildViewById(rootView, id);
      if (linLoginCaption == null) {
        break missingId;
      }

      id = R.id.linLoginInput;
      LinearLayout linLoginInput = ViewBindings.findChildViewById(rootView, id);
      if (linLoginInput == null) {
        break missingId;
      }

      id = R.id.linMobileEmail;
      LinearLayout linMobileEmail = ViewBindings.findChildViewById(rootView, id);
      if (linMobileEmail == null) {
        break missingId;
      }

      id = R.id.linPinPassword;
      LinearLayout linPinPassword = ViewBindings.findChildViewById(rootView, id);
      if (linPinPassword == null) {
        break missingId;
      }

      id = R.id.loginIcon;
      ImageView loginIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginIcon == null) {
        break missingId;
      }

      id = R.id.loginWebView;
      // If this id belongs to a view of another type, the assignment throws ClassCastException
      // instead of yielding null, because the generic result is cast to the declared type.
      WebView loginWebView = ViewBindings.findChildViewById(rootView, id);
      if (loginWebView == null) {
        break missingId;
      }

      id = R.id.swRememberMe;
      SwitchCompat swRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (swRememberMe == null) {
        break missingId;
      }

      id = R.id.tForgotPassword;
      TextView tForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tForgotPassword == null) {
        break missingId;
      }

      id = R.id.tLogin;
      TextView tLogin = ViewBindings.findChildViewById(rootView, id);
      if (tLogin == null) {
        break missingId;
      }

      id = R.id.tLoginDifferent;
      TextView tLoginDifferent = ViewBindings.findChildViewById(rootView, id);
      if (tLoginDifferent == null) {
        break missingId;
      }

      id = R.id.tLoginEmail;
      TextView tLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (tLoginEmail == null) {
        break missingId;
      }

      id = R.id.tMobileEmail;
      TextView tMobileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tMobileEmail == null) {
        break missingId;
      }

      id = R.id.tPinCode;
      TextView tPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tPinCode == null) {
        break missingId;
      }

      id = R.id.webLayout;
      // webLayout is matched by id anywhere below the root, so this nested layout is found even
      // though it is not rootView.
      ConstraintLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      id = R.id.webViewProgress;
      ProgressBar webViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgress == null) {
        break missingId;
      }

      // Every local here is non-null. The cast to ConstraintLayout is the one check not made above
      // and throws ClassCastException if the layout's root is of another type.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btLogin, etMobileEmail,
          etPinPassword, guidelineLoginBottom, guidelineLoginTop, linLoginCaption, linLoginInput,
          linMobileEmail, linPinPassword, loginIcon, loginWebView, swRememberMe, tForgotPassword,
          tLogin, tLoginDifferent, tLoginEmail, tMobileEmail, tPinCode, webLayout, webViewProgress);
    }
    // Worked case: if btLogin and etMobileEmail exist but etPinPassword does not, the third block
    // breaks with id equal to R.id.etPinPassword. The remaining seventeen lookups are skipped, and
    // the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that handle missing-view failures must catch that
    // type; no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
