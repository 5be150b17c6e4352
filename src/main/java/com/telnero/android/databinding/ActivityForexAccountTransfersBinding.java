/*
 * Acts as the abstract binding for activity_forex_account_transfers, carrying one protected view
 * model field and static factories. inflate without a component supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload. That overload
 * calls ViewDataBinding.inflateInternal with R.layout.activity_forex_account_transfers. bind(View)
 * wraps a view that already exists by the same pattern. Storing the view model is left to the
 * abstract setViewModel, and getViewModel returns the field unchanged, null until set.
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
import com.telnero.android.viewModel.ForexAccountTransfersActivityViewModel;

/**
 * Binding of the activity_forex_account_transfers layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityForexAccountTransfersBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setViewModel; null until the first call.
   */
  @Bindable
  protected ForexAccountTransfersActivityViewModel mViewModel;

  protected ActivityForexAccountTransfersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete class keeps the value without marking the binding dirty.
   */
  public abstract void setViewModel(@Nullable ForexAccountTransfersActivityViewModel viewModel);

  @Nullable
  public ForexAccountTransfersActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityForexAccountTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the new root under root; false only uses root for layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityForexAccountTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForexAccountTransfersBinding>inflateInternal(inflater, R.layout.activity_forex_account_transfers, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForexAccountTransfersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForexAccountTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is returned detached and without layout parameters from a
    // container.
    return ViewDataBinding.<ActivityForexAccountTransfersBinding>inflateInternal(inflater, R.layout.activity_forex_account_transfers, null, false, component);
  }

  public static ActivityForexAccountTransfersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForexAccountTransfersBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from
    // activity_forex_account_transfers.
    return (ActivityForexAccountTransfersBinding)bind(component, view, R.layout.activity_forex_account_transfers);
  }
}
