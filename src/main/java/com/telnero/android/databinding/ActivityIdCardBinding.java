/*
 * Typed binding for the activity_id_card layout, obtained through the static inflate and bind
 * factories rather than its protected constructor. Each factory without a component argument
 * fetches DataBindingUtil.getDefaultComponent() and calls its counterpart, which passes
 * R.layout.activity_id_card to ViewDataBinding. The concrete subclass implements setViewModel and
 * fills mViewModel, which getViewModel returns.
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
import com.telnero.android.viewModel.IDCardActivityViewModel;

/**
 * Binding of the activity_id_card layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityIdCardBinding extends ViewDataBinding {

  /**
   * Remains null until a view model is set.
   */
  @Bindable
  protected IDCardActivityViewModel mViewModel;

  protected ActivityIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable IDCardActivityViewModel viewModel);

  @Nullable
  public IDCardActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the component overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters and the view is
    // not added to it.
    return ViewDataBinding.<ActivityIdCardBinding>inflateInternal(inflater, R.layout.activity_id_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With neither a parent nor attachment, the inflated view stands alone until the caller places
    // it.
    return ViewDataBinding.<ActivityIdCardBinding>inflateInternal(inflater, R.layout.activity_id_card, null, false, component);
  }

  public static ActivityIdCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIdCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of creating a new one.
    return (ActivityIdCardBinding)bind(component, view, R.layout.activity_id_card);
  }
}
