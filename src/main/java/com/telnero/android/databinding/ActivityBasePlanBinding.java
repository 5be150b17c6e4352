/*
 * Typed base class for the activity_base_plan binding, holding the bindable view model that the
 * subclass assigns. All its inflate and bind factories call into ViewDataBinding with
 * R.layout.activity_base_plan. The non-deprecated ones pass DataBindingUtil's default component to
 * the deprecated ones that take a component argument.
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
import com.telnero.android.viewModel.BasePlanActivityViewModel;

/**
 * Binding of the activity_base_plan layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityBasePlanBinding extends ViewDataBinding {

  @Bindable
  protected BasePlanActivityViewModel mViewModel;

  /**
   * The local field count is how many observables the base class tracks; the concrete subclass
   * passes 0.
   */
  protected ActivityBasePlanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable BasePlanActivityViewModel viewModel);

  @Nullable
  public BasePlanActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBasePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBasePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view joins root; when it is false, root only lends
    // layout parameters.
    return ViewDataBinding.<ActivityBasePlanBinding>inflateInternal(inflater, R.layout.activity_base_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBasePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBasePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither a parent nor attachment is used, so the caller gets a detached root view to place
    // itself.
    return ViewDataBinding.<ActivityBasePlanBinding>inflateInternal(inflater, R.layout.activity_base_plan, null, false, component);
  }

  public static ActivityBasePlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBasePlanBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds an existing view inflated from activity_base_plan and casts the result to this
    // type.
    return (ActivityBasePlanBinding)bind(component, view, R.layout.activity_base_plan);
  }
}
