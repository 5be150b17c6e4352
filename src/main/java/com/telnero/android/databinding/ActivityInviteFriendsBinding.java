/*
 * Typed binding for the activity_invite_friends layout, with a single bindable view model. The
 * inflate overloads create the view tree from R.layout.activity_invite_friends, and bind wraps an
 * existing tree. Each overload that lacks a component fetches
 * DataBindingUtil.getDefaultComponent() and calls the overload that takes one. setViewModel is
 * abstract, and the getter reads the protected field.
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
import com.telnero.android.viewModel.InviteFriendsActivityViewModel;

/**
 * Binding of the activity_invite_friends layout: only the viewModel variable, as no view is read through it.
 */
public abstract class ActivityInviteFriendsBinding extends ViewDataBinding {

  /**
   * Set by the subclass's setViewModel and null before that.
   */
  @Bindable
  protected InviteFriendsActivityViewModel mViewModel;

  protected ActivityInviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete binding.
   */
  public abstract void setViewModel(@Nullable InviteFriendsActivityViewModel viewModel);

  @Nullable
  public InviteFriendsActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root. false keeps it detached, with root used only for
    // layout parameters.
    return ViewDataBinding.<ActivityInviteFriendsBinding>inflateInternal(inflater, R.layout.activity_invite_friends, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityInviteFriendsBinding>inflateInternal(inflater, R.layout.activity_invite_friends, null, false, component);
  }

  public static ActivityInviteFriendsBinding bind(@NonNull View view) {
    // Binds an existing view using the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInviteFriendsBinding)bind(component, view, R.layout.activity_invite_friends);
  }
}
