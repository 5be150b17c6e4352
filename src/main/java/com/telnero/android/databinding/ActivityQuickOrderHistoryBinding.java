/*
 * Gives typed access to the activity_quick_order_history layout and its
 * QuickOrderHistoryActivityViewModel. A caller gets an instance in one of two ways: by inflating
 * the layout, with or without a parent, or by binding a root view that is already inflated. The
 * non-deprecated factories add DataBindingUtil's default component and delegate. The deprecated
 * overloads call ViewDataBinding with R.layout.activity_quick_order_history and cast the result.
 * ActivityQuickOrderHistoryBindingImpl implements setViewModel.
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
import com.telnero.android.viewModel.QuickOrderHistoryActivityViewModel;

/**
 * Binding of the activity_quick_order_history layout. Its screen reaches the views through synthetics, so the binding
 * holds only the viewModel variable.
 */
public abstract class ActivityQuickOrderHistoryBinding extends ViewDataBinding {

  /**
   * Null until setViewModel runs in the subclass; getViewModel returns it without change.
   */
  @Bindable
  protected QuickOrderHistoryActivityViewModel mViewModel;

  protected ActivityQuickOrderHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount sets how many observable fields the binding tracks; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable QuickOrderHistoryActivityViewModel viewModel);

  @Nullable
  public QuickOrderHistoryActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQuickOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view becomes a child of root. Otherwise root, if
    // present, only shapes the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_quick_order_history, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityQuickOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickOrderHistoryBinding>inflateInternal(inflater, R.layout.activity_quick_order_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuickOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the detached root's binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_quick_order_history, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityQuickOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickOrderHistoryBinding>inflateInternal(inflater, R.layout.activity_quick_order_history, null, false, component);
  }

  public static ActivityQuickOrderHistoryBinding bind(@NonNull View view) {
    // view has to be the root of an inflated activity_quick_order_history layout; the default
    // component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityQuickOrderHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view and layout id and casts it to this type.
    return (ActivityQuickOrderHistoryBinding)bind(component, view, R.layout.activity_quick_order_history);
  }
}
