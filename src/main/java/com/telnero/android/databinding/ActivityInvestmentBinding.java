/*
 * Typed binding for the activity_investment layout. Callers get it from the static inflate or bind
 * methods. Those without a component argument add DataBindingUtil.getDefaultComponent() and
 * forward, so every route reaches one ViewDataBinding call keyed by R.layout.activity_investment.
 * The view model sits in a protected bindable field written by the concrete subclass.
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
import com.telnero.android.viewModel.InvestmentActivityViewModel;

/**
 * Binding of the activity_investment layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityInvestmentBinding extends ViewDataBinding {

  /**
   * getViewModel returns null until the subclass setter has run.
   */
  @Bindable
  protected InvestmentActivityViewModel mViewModel;

  /**
   * Protected, so only the concrete binding calls this, passing its own field count.
   */
  protected ActivityInvestmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable InvestmentActivityViewModel viewModel);

  @Nullable
  public InvestmentActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityInvestmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvestmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout parameters; with true, the
    // view is added to it.
    return ViewDataBinding.<ActivityInvestmentBinding>inflateInternal(inflater, R.layout.activity_investment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvestmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvestmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is returned unattached.
    return ViewDataBinding.<ActivityInvestmentBinding>inflateInternal(inflater, R.layout.activity_investment, null, false, component);
  }

  public static ActivityInvestmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvestmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already in the hierarchy rather than inflating the layout again.
    return (ActivityInvestmentBinding)bind(component, view, R.layout.activity_investment);
  }
}
