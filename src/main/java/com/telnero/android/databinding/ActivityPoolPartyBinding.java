/*
 * Gives typed access to the activity_pool_party layout and its PoolPartyActivityViewModel. Each
 * public inflate and bind factory takes DataBindingUtil's default component and forwards to a
 * deprecated overload. That overload passes R.layout.activity_pool_party to ViewDataBinding and
 * casts the result to this type. The setter is abstract and is implemented in
 * ActivityPoolPartyBindingImpl.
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
import com.telnero.android.viewModel.PoolPartyActivityViewModel;

/**
 * Binding of the activity_pool_party layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityPoolPartyBinding extends ViewDataBinding {

  /**
   * Holds the view model passed to setViewModel; it stays null until then and is read back
   * unchanged by getViewModel.
   */
  @Bindable
  protected PoolPartyActivityViewModel mViewModel;

  protected ActivityPoolPartyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount sizes the table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PoolPartyActivityViewModel viewModel);

  @Nullable
  public PoolPartyActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPoolPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPoolPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPoolPartyBinding>inflateInternal(inflater, R.layout.activity_pool_party, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPoolPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPoolPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null as parent and false for attaching, the returned root belongs to no parent.
    return ViewDataBinding.<ActivityPoolPartyBinding>inflateInternal(inflater, R.layout.activity_pool_party, null, false, component);
  }

  public static ActivityPoolPartyBinding bind(@NonNull View view) {
    // Expects the root of an inflated activity_pool_party layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPoolPartyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding looked up for the view and layout id to this type.
    return (ActivityPoolPartyBinding)bind(component, view, R.layout.activity_pool_party);
  }
}
