/*
 * Defines the typed binding for the live chat layout: a bindable view model slot plus static
 * factories that create or attach the binding. Every overload without a component argument fetches
 * DataBindingUtil's default component. It then forwards to the deprecated overload that takes one,
 * which hands R.layout.activity_live_chat to ViewDataBinding. Subclasses supply setViewModel, and
 * getViewModel only reads the stored field.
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
import com.telnero.android.viewModel.LiveChatActivityViewModel;

public abstract class ActivityLiveChatBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected LiveChatActivityViewModel mViewModel;

  protected ActivityLiveChatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LiveChatActivityViewModel viewModel);

  @Nullable
  public LiveChatActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLiveChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root is used only
    // to build its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveChatBinding>inflateInternal(inflater, R.layout.activity_live_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view unattached and without
    // parent-derived layout parameters.
    return ViewDataBinding.<ActivityLiveChatBinding>inflateInternal(inflater, R.layout.activity_live_chat, null, false, component);
  }

  @NonNull
  public static ActivityLiveChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, and the cast narrows it
    // to this type.
    return (ActivityLiveChatBinding)bind(component, view, R.layout.activity_live_chat);
  }
}
