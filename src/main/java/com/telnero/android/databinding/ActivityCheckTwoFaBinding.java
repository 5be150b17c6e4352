/*
 * Defines the base binding for activity_check_two_fa: a protected view model field plus factory
 * methods. The one- and three-argument inflate calls add DataBindingUtil.getDefaultComponent() and
 * forward to overloads that run ViewDataBinding.inflateInternal with
 * R.layout.activity_check_two_fa. bind follows the same route for an already inflated view. The
 * subclass implements setViewModel, and getViewModel returns the stored value, which is null until
 * one is set.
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
import com.telnero.android.viewModel.Check2faActivityViewModel;

public abstract class ActivityCheckTwoFaBinding extends ViewDataBinding {
  @Bindable
  protected Check2faActivityViewModel mViewModel;

  protected ActivityCheckTwoFaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete class stores the argument without scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable Check2faActivityViewModel viewModel);

  @Nullable
  public Check2faActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCheckTwoFaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed on to inflateInternal as given, null included.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckTwoFaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckTwoFaBinding>inflateInternal(inflater, R.layout.activity_check_two_fa, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckTwoFaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckTwoFaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned detached and without container
    // layout parameters.
    return ViewDataBinding.<ActivityCheckTwoFaBinding>inflateInternal(inflater, R.layout.activity_check_two_fa, null, false, component);
  }

  @NonNull
  public static ActivityCheckTwoFaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckTwoFaBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind resolves the binding for the view and the activity_check_two_fa layout
    // id, and the cast narrows it to this type.
    return (ActivityCheckTwoFaBinding)bind(component, view, R.layout.activity_check_two_fa);
  }
}
