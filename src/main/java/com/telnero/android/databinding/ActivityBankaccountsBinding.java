/*
 * Typed base class for the activity_bankaccounts binding. It keeps the bindable view model that
 * the concrete subclass sets. Every static factory ends in a ViewDataBinding call keyed by
 * R.layout.activity_bankaccounts. Each non-deprecated overload fetches DataBindingUtil's default
 * component and hands off to the deprecated overload that takes it explicitly.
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
import com.telnero.android.viewModel.BankAccountsActivityViewModel;

/**
 * Binding of the activity_bankaccounts layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityBankaccountsBinding extends ViewDataBinding {

  @Bindable
  protected BankAccountsActivityViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the concrete
   * subclass passes 0.
   */
  protected ActivityBankaccountsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable BankAccountsActivityViewModel viewModel);

  @Nullable
  public BankAccountsActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBankaccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBankaccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityBankaccountsBinding>inflateInternal(inflater, R.layout.activity_bankaccounts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBankaccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBankaccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned binding's root view is
    // detached and the caller must place it.
    return ViewDataBinding.<ActivityBankaccountsBinding>inflateInternal(inflater, R.layout.activity_bankaccounts, null, false, component);
  }

  public static ActivityBankaccountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBankaccountsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBankaccountsBinding)bind(component, view, R.layout.activity_bankaccounts);
  }
}
