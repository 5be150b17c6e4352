/*
 * Declares the base binding type for activity_change_password, with a single protected view model
 * field and static ways to obtain an instance. Each inflate overload either takes a component or
 * uses DataBindingUtil.getDefaultComponent(), and every path ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_change_password. bind(View) wraps an
 * existing view the same way through the library's bind. The abstract setViewModel leaves storing
 * the field to the subclass, and getViewModel reads it back unchanged.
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
import com.telnero.android.viewModel.ChangePasswordActivityViewModel;

/**
 * Binding of the activity_change_password layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {

  /**
   * Written only through the subclass's setViewModel; until then it is null.
   */
  @Bindable
  protected ChangePasswordActivityViewModel mViewModel;

  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations decide whether storing a new view model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable ChangePasswordActivityViewModel viewModel);

  @Nullable
  public ChangePasswordActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the new root to root, and false only borrows root's layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as parent means no layout parameters from a container and no attaching.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_change_password for the returned binding to match the cast
    // type.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
