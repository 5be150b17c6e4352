/*
 * Gives typed access to the activity_user_levels layout through static inflate and bind helpers.
 * Each helper without a component forwards DataBindingUtil.getDefaultComponent() to its deprecated
 * overload. That overload inflates or binds R.layout.activity_user_levels via ViewDataBinding and
 * returns the binding. The generated subclass implements setViewModel, which fills mViewModel for
 * getViewModel.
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
import com.telnero.android.viewModel.UserLevelsActivityViewModel;

/**
 * Binding of the activity_user_levels layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityUserLevelsBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setViewModel, and null before that.
   */
  @Bindable
  protected UserLevelsActivityViewModel mViewModel;

  /**
   * Forwards only the component, the root and the count of observed fields, since the class
   * declares no view fields.
   */
  protected ActivityUserLevelsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable UserLevelsActivityViewModel viewModel);

  @Nullable
  public UserLevelsActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUserLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the globally set default component, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserLevelsBinding>inflateInternal(inflater, R.layout.activity_user_levels, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root's layout_ attributes are applied only when the
    // caller adds it.
    return ViewDataBinding.<ActivityUserLevelsBinding>inflateInternal(inflater, R.layout.activity_user_levels, null, false, component);
  }

  public static ActivityUserLevelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserLevelsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_user_levels.
    return (ActivityUserLevelsBinding)bind(component, view, R.layout.activity_user_levels);
  }
}
