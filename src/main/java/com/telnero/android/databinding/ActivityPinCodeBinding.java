/*
 * Gives typed access to the activity_pin_code layout and its PinCodeActivityViewModel. Callers
 * inflate the layout or bind an existing root through the public factories. Each factory forwards
 * to a deprecated overload with DataBindingUtil's default component, and that overload passes
 * R.layout.activity_pin_code to ViewDataBinding. ActivityPinCodeBindingImpl implements
 * setViewModel.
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
import com.telnero.android.viewModel.PinCodeActivityViewModel;

public abstract class ActivityPinCodeBinding extends ViewDataBinding {
  /**
   * Read by getViewModel and written by the subclass's setViewModel; it is null before the first
   * set.
   */
  @Bindable
  protected PinCodeActivityViewModel mViewModel;

  protected ActivityPinCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PinCodeActivityViewModel viewModel);

  @Nullable
  public PinCodeActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root, when given, is the parent used for layout parameters. The view is added to it only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPinCodeBinding>inflateInternal(inflater, R.layout.activity_pin_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root element that need a parent are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPinCodeBinding>inflateInternal(inflater, R.layout.activity_pin_code, null, false, component);
  }

  @NonNull
  public static ActivityPinCodeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_pin_code layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding's bind is cast to this type.
    return (ActivityPinCodeBinding)bind(component, view, R.layout.activity_pin_code);
  }
}
