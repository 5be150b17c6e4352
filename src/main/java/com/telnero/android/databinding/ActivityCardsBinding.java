/*
 * Holds the one view model reference for the activity_cards layout and offers static factories for
 * creating the binding. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with R.layout.activity_cards. The bind pair follows the same
 * path for a view that is already inflated. A concrete subclass supplies setViewModel, so the
 * field is written there and read back through getViewModel.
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
import com.telnero.android.viewModel.CardsActivityViewModel;

/**
 * Binding of the activity_cards layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityCardsBinding extends ViewDataBinding {

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel hands back whatever is
   * stored, null included.
   */
  @Bindable
  protected CardsActivityViewModel mViewModel;

  protected ActivityCardsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable CardsActivityViewModel viewModel);

  @Nullable
  public CardsActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the root still lends layout parameters but the new view is returned
   * unattached.
   */
  @NonNull
  public static ActivityCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardsBinding>inflateInternal(inflater, R.layout.activity_cards, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no container layout parameters and is never
    // attached.
    return ViewDataBinding.<ActivityCardsBinding>inflateInternal(inflater, R.layout.activity_cards, null, false, component);
  }

  public static ActivityCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_cards, since the library
    // matches the binding to that layout id.
    return (ActivityCardsBinding)bind(component, view, R.layout.activity_cards);
  }
}
