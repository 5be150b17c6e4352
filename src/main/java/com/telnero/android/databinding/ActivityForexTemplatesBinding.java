/*
 * Provides the abstract binding for activity_forex_templates: a protected view model field, a
 * getter, and static inflate and bind factories. Calls without a component use
 * DataBindingUtil.getDefaultComponent() and fall through to the deprecated overloads. Those pass
 * R.layout.activity_forex_templates to ViewDataBinding.inflateInternal or to the library's bind.
 * The subclass implements setViewModel, so the field is written there, and getViewModel returns it
 * as stored, possibly null.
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
import com.telnero.android.viewModel.ForexTemplatesActivityViewModel;

/**
 * Binding of the activity_forex_templates layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityForexTemplatesBinding extends ViewDataBinding {

  /**
   * Null until the subclass's setViewModel assigns it.
   */
  @Bindable
  protected ForexTemplatesActivityViewModel mViewModel;

  protected ActivityForexTemplatesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations here store the value and request no rebind.
   */
  public abstract void setViewModel(@Nullable ForexTemplatesActivityViewModel viewModel);

  @Nullable
  public ForexTemplatesActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityForexTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Decides whether the inflated root is added to root or only given its layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityForexTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForexTemplatesBinding>inflateInternal(inflater, R.layout.activity_forex_templates, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForexTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForexTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout parameters and stays detached.
    return ViewDataBinding.<ActivityForexTemplatesBinding>inflateInternal(inflater, R.layout.activity_forex_templates, null, false, component);
  }

  public static ActivityForexTemplatesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForexTemplatesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_forex_templates.
    return (ActivityForexTemplatesBinding)bind(component, view, R.layout.activity_forex_templates);
  }
}
