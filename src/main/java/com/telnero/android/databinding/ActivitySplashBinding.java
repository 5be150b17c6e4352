/*
 * Gives typed access to the activity_splash layout: its two text views, the view model variable,
 * and static inflate and bind factories. Each factory without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin asks ViewDataBinding to
 * inflate or bind R.layout.activity_splash and returns the binding built for it. The concrete
 * subclass supplies setViewModel, which fills mViewModel.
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
import com.telnero.android.utils.custom.CustomTextView;
import com.telnero.android.viewModel.SplashActivityViewModel;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView txtAppVersion;

  @NonNull
  public final CustomTextView txtPrivacyPolicy;

  /**
   * Written only by the subclass's setViewModel. getViewModel returns it, and it stays null until
   * a model is set.
   */
  @Bindable
  protected SplashActivityViewModel mViewModel;

  /**
   * The subclass passes the two text views it found in the inflated tree. Both fields are final
   * and are never reassigned.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView txtAppVersion,
      CustomTextView txtPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAppVersion = txtAppVersion;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
  }

  public abstract void setViewModel(@Nullable SplashActivityViewModel viewModel);

  @Nullable
  public SplashActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds globally, and null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment: the root comes back unattached, and its layout_ attributes are
    // not applied until the caller adds it to a parent.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree was inflated from activity_splash.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
