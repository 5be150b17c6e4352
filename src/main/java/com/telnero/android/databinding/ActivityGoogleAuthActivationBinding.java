/*
 * Typed binding for the activity_google_auth_activation layout. The inflate overloads and bind all
 * resolve the layout through R.layout.activity_google_auth_activation. The overloads that take no
 * component look up DataBindingUtil.getDefaultComponent() and delegate, so one inflateInternal or
 * bind call does the work. The view model lives in a protected field that the concrete subclass's
 * setter fills.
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
import com.telnero.android.viewModel.GoogleAuthActivationActivityViewModel;

/**
 * Binding of the activity_google_auth_activation layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityGoogleAuthActivationBinding extends ViewDataBinding {

  /**
   * Null until setViewModel runs on the concrete binding.
   */
  @Bindable
  protected GoogleAuthActivationActivityViewModel mViewModel;

  /**
   * Only subclasses construct this; callers get instances through inflate or bind.
   */
  protected ActivityGoogleAuthActivationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable GoogleAuthActivationActivityViewModel viewModel);

  @Nullable
  public GoogleAuthActivationActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGoogleAuthActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoogleAuthActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityGoogleAuthActivationBinding>inflateInternal(inflater, R.layout.activity_google_auth_activation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoogleAuthActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoogleAuthActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view stands on its own.
    return ViewDataBinding.<ActivityGoogleAuthActivationBinding>inflateInternal(inflater, R.layout.activity_google_auth_activation, null, false, component);
  }

  public static ActivityGoogleAuthActivationBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoogleAuthActivationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoogleAuthActivationBinding)bind(component, view, R.layout.activity_google_auth_activation);
  }
}
