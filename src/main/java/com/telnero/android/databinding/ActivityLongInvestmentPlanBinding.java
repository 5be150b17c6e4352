/*
 * Provides the long investment plan layout's typed binding, with a single bindable view model
 * field and static factories. Factories that take no component argument use DataBindingUtil's
 * default component and forward to the deprecated overloads. Those pass
 * R.layout.activity_long_investment_plan to ViewDataBinding's inflateInternal or bind. A concrete
 * subclass implements setViewModel, and getViewModel reads back whatever it stored.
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
import com.telnero.android.viewModel.LongInvestmentPlanActivityViewModel;

/**
 * Binding of the activity_long_investment_plan layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityLongInvestmentPlanBinding extends ViewDataBinding {

  /**
   * Holds the model given to setViewModel, and is null until then.
   */
  @Bindable
  protected LongInvestmentPlanActivityViewModel mViewModel;

  protected ActivityLongInvestmentPlanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LongInvestmentPlanActivityViewModel viewModel);

  @Nullable
  public LongInvestmentPlanActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLongInvestmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLongInvestmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLongInvestmentPlanBinding>inflateInternal(inflater, R.layout.activity_long_investment_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLongInvestmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLongInvestmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is not attached anywhere.
    return ViewDataBinding.<ActivityLongInvestmentPlanBinding>inflateInternal(inflater, R.layout.activity_long_investment_plan, null, false, component);
  }

  public static ActivityLongInvestmentPlanBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLongInvestmentPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class's result for this layout id to the typed binding.
    return (ActivityLongInvestmentPlanBinding)bind(component, view, R.layout.activity_long_investment_plan);
  }
}
