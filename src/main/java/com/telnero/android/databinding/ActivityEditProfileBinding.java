/*
 * Binds the edit profile screen layout to nine typed views: two submit buttons, five input fields,
 * a verification-code container and a toolbar. It also holds an EditProfileActivityViewModel. Each
 * static inflate or bind overload ends in ViewDataBinding with R.layout.activity_edit_profile,
 * using DataBindingUtil's default component when the caller supplies none. The view fields are
 * final and set once by the constructor, so the view model is the only mutable field, changed
 * through the abstract setViewModel.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomEdittext;
import com.telnero.android.utils.custom.CustomSubmitButton;
import com.telnero.android.viewModel.EditProfileActivityViewModel;

/**
 * Screen code reads the profile form's views through these public final fields rather than by
 * looking them up by id.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {

  /**
   * Both btnSendCode and btnSubmit are CustomSubmitButton; only their ids tell them apart.
   */
  @NonNull
  public final CustomSubmitButton btnSendCode;

  @NonNull
  public final CustomSubmitButton btnSubmit;

  /**
   * CustomEdittext mapped to R.id.edtActivationCode; it belongs to the same form as
   * lnrVerificationCode.
   */
  @NonNull
  public final CustomEdittext edtActivationCode;

  @NonNull
  public final CustomEdittext edtEmail;

  @NonNull
  public final CustomEdittext edtFirstName;

  @NonNull
  public final CustomEdittext edtLastName;

  @NonNull
  public final CustomEdittext edtMobileNumber;

  /**
   * A LinearLayout container, not an input field; it holds a layout id of its own.
   */
  @NonNull
  public final LinearLayout lnrVerificationCode;

  @NonNull
  public final View toolbar;

  /**
   * Remains null until setViewModel stores a value, so getViewModel may return null.
   */
  @Bindable
  protected EditProfileActivityViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order; a subclass must pass its views in exactly this
   * sequence for each view to reach the right field.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSubmitButton btnSendCode, CustomSubmitButton btnSubmit,
      CustomEdittext edtActivationCode, CustomEdittext edtEmail, CustomEdittext edtFirstName,
      CustomEdittext edtLastName, CustomEdittext edtMobileNumber,
      LinearLayout lnrVerificationCode, View toolbar) {
    // The base class is set up with the component, root and local field count before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendCode = btnSendCode;
    this.btnSubmit = btnSubmit;
    this.edtActivationCode = edtActivationCode;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtMobileNumber = edtMobileNumber;
    this.lnrVerificationCode = lnrVerificationCode;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the concrete subclass decides how the stored view model is updated.
   */
  public abstract void setViewModel(@Nullable EditProfileActivityViewModel viewModel);

  @Nullable
  public EditProfileActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_edit_profile, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: a null root and attachToRoot false, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_edit_profile, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    // Fills in the default component for the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from R.layout.activity_edit_profile, because that
    // id selects which binding is created.
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
