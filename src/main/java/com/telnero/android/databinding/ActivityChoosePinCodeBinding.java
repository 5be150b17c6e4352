/*
 * Serves as the abstract binding for activity_choose_pin_code, holding one protected view model
 * and the static inflate and bind factories. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_choose_pin_code and cast the
 * result to this type. Subclasses implement setViewModel, and getViewModel returns the stored
 * reference, null when nothing was set.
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
import com.telnero.android.viewModel.ChoosePinCodeActivityViewModel;

public abstract class ActivityChoosePinCodeBinding extends ViewDataBinding {
  /**
   * Assigned in the subclass's setViewModel and read only by getViewModel.
   */
  @Bindable
  protected ChoosePinCodeActivityViewModel mViewModel;

  protected ActivityChoosePinCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ChoosePinCodeActivityViewModel viewModel);

  @Nullable
  public ChoosePinCodeActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Returns a binding whose root may or may not be attached to root, depending on attachToRoot.
   */
  @NonNull
  public static ActivityChoosePinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoosePinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or at the two-argument form, both naming
    // R.layout.activity_choose_pin_code.
    return ViewDataBinding.<ActivityChoosePinCodeBinding>inflateInternal(inflater, R.layout.activity_choose_pin_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChoosePinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoosePinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent gives the root no container layout parameters and leaves it unattached.
    return ViewDataBinding.<ActivityChoosePinCodeBinding>inflateInternal(inflater, R.layout.activity_choose_pin_code, null, false, component);
  }

  @NonNull
  public static ActivityChoosePinCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoosePinCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_choose_pin_code.
    return (ActivityChoosePinCodeBinding)bind(component, view, R.layout.activity_choose_pin_code);
  }
}
