/*
 * Gives typed access to the views of the address screen layout, including an OTP row, and to its
 * view model. Every static inflate and bind overload delegates to the four-argument inflate or the
 * two-argument bind, which pass the address layout resource to the data-binding runtime. A
 * concrete subclass resolves each view and hands it to the protected constructor, which stores it
 * in a final field. The view model is written by a subclass's setViewModel and read through
 * getViewModel.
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
import com.telnero.android.utils.custom.CustomTextView;
import com.telnero.android.viewModel.AddressActivityViewModel;

public abstract class ActivityAddressBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnMakeCall;

  @NonNull
  public final CustomSubmitButton btnSubmit;

  @NonNull
  public final CustomTextView btnVerifyCode;

  @NonNull
  public final CustomEdittext edtAddress;

  @NonNull
  public final CustomEdittext edtCity;

  @NonNull
  public final CustomEdittext edtOtp;

  @NonNull
  public final CustomEdittext edtPhoneNumber;

  @NonNull
  public final CustomEdittext edtPostCode;

  @NonNull
  public final CustomEdittext edtProvince;

  /**
   * The OTP container, held as a LinearLayout apart from the OTP edit field and the verify button
   * inside it.
   */
  @NonNull
  public final LinearLayout lnrOtp;

  /**
   * Held as a plain View, so toolbar-specific calls need a cast.
   */
  @NonNull
  public final View toolbar;

  /**
   * Null until setViewModel is called.
   */
  @Bindable
  protected AddressActivityViewModel mViewModel;

  /**
   * Six arguments share CustomEdittext and two share CustomTextView, so a wrong argument order in
   * a subclass compiles silently and swaps fields such as city and province.
   */
  protected ActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnMakeCall, CustomSubmitButton btnSubmit, CustomTextView btnVerifyCode,
      CustomEdittext edtAddress, CustomEdittext edtCity, CustomEdittext edtOtp,
      CustomEdittext edtPhoneNumber, CustomEdittext edtPostCode, CustomEdittext edtProvince,
      LinearLayout lnrOtp, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMakeCall = btnMakeCall;
    this.btnSubmit = btnSubmit;
    this.btnVerifyCode = btnVerifyCode;
    this.edtAddress = edtAddress;
    this.edtCity = edtCity;
    this.edtOtp = edtOtp;
    this.edtPhoneNumber = edtPhoneNumber;
    this.edtPostCode = edtPostCode;
    this.edtProvince = edtProvince;
    this.lnrOtp = lnrOtp;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AddressActivityViewModel viewModel);

  @Nullable
  public AddressActivityViewModel getViewModel() {
    // May return null before a view model is set.
    return mViewModel;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used for layout parameters, and attachment depends on attachToRoot.
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view comes back detached and without parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from the address layout.
   */
  public static ActivityAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind's general ViewDataBinding result to this type.
    return (ActivityAddressBinding)bind(component, view, R.layout.activity_address);
  }
}
