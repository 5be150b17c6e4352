/*
 * Typed base class for the activity_calculate_profit binding. It keeps the bindable view model
 * that its subclass sets. The static inflate and bind methods end in ViewDataBinding calls keyed
 * by R.layout.activity_calculate_profit. The overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads that take it.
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
import com.telnero.android.viewModel.CalculateProfitActivityViewModel;

/**
 * Binding of the activity_calculate_profit layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityCalculateProfitBinding extends ViewDataBinding {

  @Bindable
  protected CalculateProfitActivityViewModel mViewModel;

  /**
   * This forwards how many observable fields the base class must track;
   * ActivityCalculateProfitBindingImpl passes 0.
   */
  protected ActivityCalculateProfitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable CalculateProfitActivityViewModel viewModel);

  @Nullable
  public CalculateProfitActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCalculateProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCalculateProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root; otherwise root, which may be
    // null, just supplies layout parameters.
    return ViewDataBinding.<ActivityCalculateProfitBinding>inflateInternal(inflater, R.layout.activity_calculate_profit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCalculateProfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCalculateProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates without a parent and without attaching, so the returned root view is detached
    // until the caller places it.
    return ViewDataBinding.<ActivityCalculateProfitBinding>inflateInternal(inflater, R.layout.activity_calculate_profit, null, false, component);
  }

  public static ActivityCalculateProfitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCalculateProfitBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds a view already inflated from activity_calculate_profit and casts the result to
    // this type.
    return (ActivityCalculateProfitBinding)bind(component, view, R.layout.activity_calculate_profit);
  }
}
