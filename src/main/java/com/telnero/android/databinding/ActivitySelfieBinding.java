/*
 * Gives typed access to the activity_selfie layout and its SelfieActivityViewModel. Every public
 * inflate or bind factory adds DataBindingUtil's default component and calls a deprecated
 * overload. That overload hands R.layout.activity_selfie to ViewDataBinding and casts the result
 * to this type. The abstract setViewModel is implemented by a subclass, which also writes the view
 * model field.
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
import com.telnero.android.viewModel.SelfieActivityViewModel;

/**
 * Binding of the activity_selfie layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivitySelfieBinding extends ViewDataBinding {

  /**
   * Null until a subclass's setViewModel assigns it; getViewModel returns whatever is stored.
   */
  @Bindable
  protected SelfieActivityViewModel mViewModel;

  protected ActivitySelfieBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount gives the number of observed fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SelfieActivityViewModel viewModel);

  @Nullable
  public SelfieActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true makes the inflated view a child of root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelfieBinding>inflateInternal(inflater, R.layout.activity_selfie, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root view is returned detached.
    return ViewDataBinding.<ActivitySelfieBinding>inflateInternal(inflater, R.layout.activity_selfie, null, false, component);
  }

  public static ActivitySelfieBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_selfie layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelfieBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view and layout id to this type.
    return (ActivitySelfieBinding)bind(component, view, R.layout.activity_selfie);
  }
}
