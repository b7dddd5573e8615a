/*
 * Holds typed references to every view of the settings sheet layout, plus a nested binding for an
 * included community layout. inflate builds the layout from R.layout.sheet_settings and passes its
 * root to bind, and bind can also be called directly on a view that is already inflated. bind
 * checks 23 ids in a fixed order and either returns an instance with every field set or throws a
 * NullPointerException naming the first id it could not find. The included layout is resolved in
 * two steps: its view is found by id like the others, then passed to LayoutCommunityBinding.bind.
 */
package no.torsadex.safemate.nextofkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import no.torsadex.safemate.nextofkin.R;

/**
 * The constructor is private, so instances come only from the static factories, and bind's checks
 * ensure that no field is null.
 */
public final class SheetSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view a caller adds to a window or
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider bottomSettingsDivider;

  @NonNull
  public final ConstraintLayout consSettingsContent;

  @NonNull
  public final ConstraintLayout consSettingsTop;

  @NonNull
  public final ConstraintLayout consSettingsUser;

  @NonNull
  public final ImageView imgBiometricsSettings;

  @NonNull
  public final ImageView imgCloseSettings;

  @NonNull
  public final ImageView imgSettingsUser;

  @NonNull
  public final ImageView imgWPSettings;

  /**
   * Unlike the other fields this holds a binding object, not a view; the included layout's views
   * are reached through it.
   */
  @NonNull
  public final LayoutCommunityBinding incCommunity;

  @NonNull
  public final LinearLayout linBiometrics;

  @NonNull
  public final LinearLayout linLanguage;

  @NonNull
  public final LinearLayout linWorkPhone;

  @NonNull
  public final LinearLayout linearSettingsContent;

  @NonNull
  public final MaterialDivider settingsDivider2;

  @NonNull
  public final MaterialSwitch swBiometrics;

  @NonNull
  public final MaterialTextView tBiometricsSettings;

  @NonNull
  public final MaterialTextView tLanguage;

  @NonNull
  public final MaterialTextView tLanguageText;

  @NonNull
  public final MaterialTextView tLoggedIn;

  @NonNull
  public final MaterialTextView tLoggedUsername;

  @NonNull
  public final MaterialTextView tLogout;

  @NonNull
  public final MaterialTextView tWPSettings;

  @NonNull
  public final MaterialTextView tWorkPhone;

  /**
   * Arguments follow the same order as the fields and as bind's lookups. Many share a type, so
   * swapping two of the same type would still compile but wire the wrong views.
   */
  private SheetSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider bottomSettingsDivider,
      @NonNull ConstraintLayout consSettingsContent, @NonNull ConstraintLayout consSettingsTop,
      @NonNull ConstraintLayout consSettingsUser, @NonNull ImageView imgBiometricsSettings,
      @NonNull ImageView imgCloseSettings, @NonNull ImageView imgSettingsUser,
      @NonNull ImageView imgWPSettings, @NonNull LayoutCommunityBinding incCommunity,
      @NonNull LinearLayout linBiometrics, @NonNull LinearLayout linLanguage,
      @NonNull LinearLayout linWorkPhone, @NonNull LinearLayout linearSettingsContent,
      @NonNull MaterialDivider settingsDivider2, @NonNull MaterialSwitch swBiometrics,
      @NonNull MaterialTextView tBiometricsSettings, @NonNull MaterialTextView tLanguage,
      @NonNull MaterialTextView tLanguageText, @NonNull MaterialTextView tLoggedIn,
      @NonNull MaterialTextView tLoggedUsername, @NonNull MaterialTextView tLogout,
      @NonNull MaterialTextView tWPSettings, @NonNull MaterialTextView tWorkPhone) {
    this.rootView = rootView;
    this.bottomSettingsDivider = bottomSettingsDivider;
    this.consSettingsContent = consSettingsContent;
    this.consSettingsTop = consSettingsTop;
    this.consSettingsUser = consSettingsUser;
    this.imgBiometricsSettings = imgBiometricsSettings;
    this.imgCloseSettings = imgCloseSettings;
    this.imgSettingsUser = imgSettingsUser;
    this.imgWPSettings = imgWPSettings;
    this.incCommunity = incCommunity;
    this.linBiometrics = linBiometrics;
    this.linLanguage = linLanguage;
    this.linWorkPhone = linWorkPhone;
    this.linearSettingsContent = linearSettingsContent;
    this.settingsDivider2 = settingsDivider2;
    this.swBiometrics = swBiometrics;
    this.tBiometricsSettings = tBiometricsSettings;
    this.tLanguage = tLanguage;
    this.tLanguageText = tLanguageText;
    this.tLoggedIn = tLoggedIn;
    this.tLoggedUsername = tLoggedUsername;
    this.tLogout = tLogout;
    this.tWPSettings = tWPSettings;
    this.tWorkPhone = tWorkPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new view stays detached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the sheet's root rather than parent;
    // attaching is done by hand below, so bind always receives the sheet view.
    View root = inflater.inflate(R.layout.sheet_settings, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that view's id. The
    // order of the checks decides which id is reported: if both tLogout and tWorkPhone are
    // missing, only tLogout is named.
    missingId: {
      id = R.id.bottomSettingsDivider;
      MaterialDivider bottomSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomSettingsDivider == null) {
        break missingId;
      }

      id = R.id.consSettingsContent;
      ConstraintLayout consSettingsContent = ViewBindings.findChildViewById(rootView, id);
      if (consSettingsContent == null) {
        break missingId;
      }

      id = R.id.consSettingsTop;
      ConstraintLayout consSettingsTop = ViewBindings.findChildViewById(rootView, id);
      if (consSettingsTop == null) {
        break missingId;
      }

      id = R.id.consSettingsUser;
      ConstraintLayout consSettingsUser = ViewBindings.findChildViewById(rootView, id);
      if (consSettingsUser == null) {
        break missingId;
      }

      id = R.id.imgBiometricsSettings;
      ImageView imgBiometricsSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgBiometricsSettings == null) {
        break missingId;
      }

      id = R.id.imgCloseSettings;
      ImageView imgCloseSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseSettings == null) {
        break missingId;
      }

      id = R.id.imgSettingsUser;
      ImageView imgSettingsUser = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsUser == null) {
        break missingId;
      }

      id = R.id.imgWPSettings;
      ImageView imgWPSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgWPSettings == null) {
        break missingId;
      }

      id = R.id.incCommunity;
      // The include's id is looked up as a plain View, because its concrete type comes from the
      // included layout's root and not from this class.
      View incCommunity = ViewBindings.findChildViewById(rootView, id);
      if (incCommunity == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates directly rather than through the
      // missingId message below, and the lookups after this one are then never attempted.
      LayoutCommunityBinding binding_incCommunity = LayoutCommunityBinding.bind(incCommunity);

      id = R.id.linBiometrics;
      LinearLayout linBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (linBiometrics == null) {
        break missingId;
      }

      id = R.id.linLanguage;
      LinearLayout linLanguage = ViewBindings.findChildViewById(rootView, id);
      if (linLanguage == null) {
        break missingId;
      }

      id = R.id.linWorkPhone;
      LinearLayout linWorkPhone = ViewBindings.findChildViewById(rootView, id);
      if (linWorkPhone == null) {
        break missingId;
      }

      id = R.id.linearSettingsContent;
      LinearLayout linearSettingsContent = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsContent == null) {
        break missingId;
      }

      id = R.id.settingsDivider2;
      MaterialDivider settingsDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (settingsDivider2 == null) {
        break missingId;
      }

      id = R.id.swBiometrics;
      MaterialSwitch swBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (swBiometrics == null) {
        break missingId;
      }

      id = R.id.tBiometricsSettings;
      MaterialTextView tBiometricsSettings = ViewBindings.findChildViewById(rootView, id);
      if (tBiometricsSettings == null) {
        break missingId;
      }

      id = R.id.tLanguage;
      MaterialTextView tLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tLanguage == null) {
        break missingId;
      }

      id = R.id.tLanguageText;
      MaterialTextView tLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (tLanguageText == null) {
        break missingId;
      }

      id = R.id.tLoggedIn;
      MaterialTextView tLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (tLoggedIn == null) {
        break missingId;
      }

      id = R.id.tLoggedUsername;
      MaterialTextView tLoggedUsername = ViewBindings.findChildViewById(rootView, id);
      if (tLoggedUsername == null) {
        break missingId;
      }

      id = R.id.tLogout;
      MaterialTextView tLogout = ViewBindings.findChildViewById(rootView, id);
      if (tLogout == null) {
        break missingId;
      }

      id = R.id.tWPSettings;
      MaterialTextView tWPSettings = ViewBindings.findChildViewById(rootView, id);
      if (tWPSettings == null) {
        break missingId;
      }

      id = R.id.tWorkPhone;
      MaterialTextView tWorkPhone = ViewBindings.findChildViewById(rootView, id);
      if (tWorkPhone == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a ConstraintLayout, so any other root type
      // fails here even after all 23 lookups succeed. The field receives the nested binding, not
      // the raw view found under incCommunity.
      return new SheetSettingsBinding((ConstraintLayout) rootView, bottomSettingsDivider,
          consSettingsContent, consSettingsTop, consSettingsUser, imgBiometricsSettings,
          imgCloseSettings, imgSettingsUser, imgWPSettings, binding_incCommunity, linBiometrics,
          linLanguage, linWorkPhone, linearSettingsContent, settingsDivider2, swBiometrics,
          tBiometricsSettings, tLanguage, tLanguageText, tLoggedIn, tLoggedUsername, tLogout,
          tWPSettings, tWorkPhone);
    }
    // Turns the numeric id into its full resource name, so the message identifies the view by its
    // id name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
