/*
 * Typed binding for the activity_activation layout: seven of its views, including an OtpView, are
 * public final fields, alongside an ActivationActivityViewModel reference. The static inflate and
 * bind factories hand the layout id to ViewDataBinding, whose generated subclass supplies the
 * views through the protected constructor and implements setViewModel.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomSubmitButton;
import com.telnero.android.utils.custom.CustomTextView;
import com.telnero.android.viewModel.ActivationActivityViewModel;
import com.mukesh.OtpView;

public abstract class ActivityActivationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CustomTextView btnEditUsername;

  @NonNull
  public final CustomSubmitButton btnNext;

  @NonNull
  public final CustomTextView btnResendCode;

  @NonNull
  public final OtpView edtActivationCode;

  @NonNull
  public final CustomTextView txtCounterDown;

  @NonNull
  public final CustomTextView txtPageTitle;

  /**
   * Written by the subclass's setViewModel; null until the first set, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected ActivationActivityViewModel mViewModel;

  /**
   * The seven views arrive in alphabetical field order; the subclass must match it, since four
   * share the CustomTextView type and a swap among them would still compile.
   */
  protected ActivityActivationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, CustomTextView btnEditUsername, CustomSubmitButton btnNext,
      CustomTextView btnResendCode, OtpView edtActivationCode, CustomTextView txtCounterDown,
      CustomTextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnEditUsername = btnEditUsername;
    this.btnNext = btnNext;
    this.btnResendCode = btnResendCode;
    this.edtActivationCode = edtActivationCode;
    this.txtCounterDown = txtCounterDown;
    this.txtPageTitle = txtPageTitle;
  }

  public abstract void setViewModel(@Nullable ActivationActivityViewModel viewModel);

  @Nullable
  public ActivationActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_activation under root, attaching only if attachToRoot is true, and returns
    // its binding cast to this type.
    return ViewDataBinding.<ActivityActivationBinding>inflateInternal(inflater, R.layout.activity_activation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller must add the returned binding's root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityActivationBinding>inflateInternal(inflater, R.layout.activity_activation, null, false, component);
  }

  public static ActivityActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActivationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_activation layout.
    return (ActivityActivationBinding)bind(component, view, R.layout.activity_activation);
  }
}
