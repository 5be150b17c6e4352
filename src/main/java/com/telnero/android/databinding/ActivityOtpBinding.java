/*
 * Declares the OTP layout's typed binding: a bindable OTPActivityViewModel slot and static
 * factories for it. Factories without a component argument obtain DataBindingUtil's default
 * component and forward to the deprecated overloads. Those pass R.layout.activity_otp to
 * ViewDataBinding, either to inflate a new tree or to bind an existing view. The subclass
 * implements setViewModel.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;
import com.telnero.android.viewModel.OTPActivityViewModel;

public abstract class ActivityOtpBinding extends ViewDataBinding {
  /**
   * Returned by getViewModel, and null until setViewModel stores a model.
   */
  @Bindable
  protected OTPActivityViewModel mViewModel;

  protected ActivityOtpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable OTPActivityViewModel viewModel);

  @Nullable
  public OTPActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the new view is added to root or
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtpBinding>inflateInternal(inflater, R.layout.activity_otp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root view comes back detached.
    return ViewDataBinding.<ActivityOtpBinding>inflateInternal(inflater, R.layout.activity_otp, null, false, component);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind result for the activity_otp id to this type.
    return (ActivityOtpBinding)bind(component, view, R.layout.activity_otp);
  }
}
