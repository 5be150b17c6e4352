/*
 * Gives typed access to the activity_two_step_authentication layout through static inflate and
 * bind factories. The component-less overloads hand DataBindingUtil.getDefaultComponent() to their
 * deprecated twins. Those twins call ViewDataBinding with
 * R.layout.activity_two_step_authentication and return the resulting binding. setViewModel is left
 * to the subclass, which stores the model in mViewModel for getViewModel.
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
import com.telnero.android.viewModel.TwoStepAuthenticationActivityViewModel;

/**
 * Binding of the activity_two_step_authentication layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityTwoStepAuthenticationBinding extends ViewDataBinding {

  /**
   * Protected so the generated subclass can write it. It reads back as null until setViewModel
   * runs.
   */
  @Bindable
  protected TwoStepAuthenticationActivityViewModel mViewModel;

  /**
   * Passes only the component, the root and the observed-field count up to ViewDataBinding, since
   * no view field is declared.
   */
  protected ActivityTwoStepAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TwoStepAuthenticationActivityViewModel viewModel);

  @Nullable
  public TwoStepAuthenticationActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTwoStepAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoStepAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. Either way the binding, not the view, is
    // returned.
    return ViewDataBinding.<ActivityTwoStepAuthenticationBinding>inflateInternal(inflater, R.layout.activity_two_step_authentication, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwoStepAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoStepAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root's layout_ attributes apply only once the caller adds
    // it.
    return ViewDataBinding.<ActivityTwoStepAuthenticationBinding>inflateInternal(inflater, R.layout.activity_two_step_authentication, null, false, component);
  }

  public static ActivityTwoStepAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTwoStepAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_two_step_authentication.
    return (ActivityTwoStepAuthenticationBinding)bind(component, view, R.layout.activity_two_step_authentication);
  }
}
