/*
 * Exposes a typed binding for the orders layout, with one bindable OrdersActivityViewModel and
 * static factories. The three-argument and one-argument inflate overloads and the one-argument
 * bind fetch DataBindingUtil's default component. They forward to the deprecated overloads, which
 * pass R.layout.activity_orders to ViewDataBinding. The concrete subclass decides how setViewModel
 * stores the model, and getViewModel returns the inherited field as is.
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
import com.telnero.android.viewModel.OrdersActivityViewModel;

/**
 * Binding of the activity_orders layout. Its screen reaches the views through synthetics, so the binding
 * holds only the viewModel variable.
 */
public abstract class ActivityOrdersBinding extends ViewDataBinding {

  /**
   * Null until the subclass's setViewModel assigns it.
   */
  @Bindable
  protected OrdersActivityViewModel mViewModel;

  protected ActivityOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable OrdersActivityViewModel viewModel);

  @Nullable
  public OrdersActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view becomes a child of root; with false, root is used
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_orders, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrdersBinding>inflateInternal(inflater, R.layout.activity_orders, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, and the overload it calls inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_orders, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrdersBinding>inflateInternal(inflater, R.layout.activity_orders, null, false, component);
  }

  public static ActivityOrdersBinding bind(@NonNull View view) {
    // Attaches to a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result for the activity_orders id to this type.
    return (ActivityOrdersBinding)bind(component, view, R.layout.activity_orders);
  }
}
