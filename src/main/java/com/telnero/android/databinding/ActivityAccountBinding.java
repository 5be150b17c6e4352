/*
 * Typed binding for the activity_account layout that exposes seventeen of its views as public
 * final fields and holds an AccountActivityViewModel. The static inflate and bind factories pass
 * the layout id to ViewDataBinding, which builds the concrete subclass. That subclass fills the
 * fields through the protected constructor and implements setViewModel, while getViewModel reads
 * the stored reference back.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem;
import com.telnero.android.utils.custom.CustomTextView;
import com.telnero.android.viewModel.AccountActivityViewModel;

public abstract class ActivityAccountBinding extends ViewDataBinding {
  @NonNull
  public final CustomHorizontalButtonGroupItem btnAntiPhishingCode;

  @NonNull
  public final CustomHorizontalButtonGroupItem btnAuthentication;

  @NonNull
  public final CustomHorizontalButtonGroupItem btnBankAccountsManagement;

  @NonNull
  public final CustomHorizontalButtonGroupItem btnBankCardsManagement;

  @NonNull
  public final CustomHorizontalButtonGroupItem btnChangePassword;

  @NonNull
  public final CustomHorizontalButtonGroupItem btnContactSupport;

  @NonNull
  public final CustomHorizontalButtonGroupItem btnCryptoCurrencies;

  @NonNull
  public final CustomHorizontalButtonGroupItem btnEditAddress;

  @NonNull
  public final CustomHorizontalButtonGroupItem btnInviteFriends;

  /**
   * Typed as a plain FrameLayout, unlike the button items around it, so it offers only FrameLayout
   * methods.
   */
  @NonNull
  public final FrameLayout btnLogout;

  @NonNull
  public final CustomHorizontalButtonGroupItem btnOrderHistory;

  @NonNull
  public final CustomHorizontalButtonGroupItem btnPersonalInfo;

  @NonNull
  public final CustomHorizontalButtonGroupItem btnTermsAndConditions;

  @NonNull
  public final CustomHorizontalButtonGroupItem btnTwoStepAuthentication;

  @NonNull
  public final CustomHorizontalButtonGroupItem btnUserLevels;

  /**
   * Typed only as View, so widget-specific calls need a cast by the caller.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final CustomTextView txtAppVersion;

  /**
   * Protected so the subclass's setViewModel can write it; getViewModel returns the last value
   * stored, or null before any set.
   */
  @Bindable
  protected AccountActivityViewModel mViewModel;

  /**
   * Parameters follow the fields' alphabetical order, not layout order, so the subclass must pass
   * each view in exactly this position; swapping two of the same type still compiles and binds the
   * wrong view.
   */
  protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomHorizontalButtonGroupItem btnAntiPhishingCode,
      CustomHorizontalButtonGroupItem btnAuthentication,
      CustomHorizontalButtonGroupItem btnBankAccountsManagement,
      CustomHorizontalButtonGroupItem btnBankCardsManagement,
      CustomHorizontalButtonGroupItem btnChangePassword,
      CustomHorizontalButtonGroupItem btnContactSupport,
      CustomHorizontalButtonGroupItem btnCryptoCurrencies,
      CustomHorizontalButtonGroupItem btnEditAddress,
      CustomHorizontalButtonGroupItem btnInviteFriends, FrameLayout btnLogout,
      CustomHorizontalButtonGroupItem btnOrderHistory,
      CustomHorizontalButtonGroupItem btnPersonalInfo,
      CustomHorizontalButtonGroupItem btnTermsAndConditions,
      CustomHorizontalButtonGroupItem btnTwoStepAuthentication,
      CustomHorizontalButtonGroupItem btnUserLevels, View toolbar, CustomTextView txtAppVersion) {
    // The superclass records the root view and the local observable field count before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAntiPhishingCode = btnAntiPhishingCode;
    this.btnAuthentication = btnAuthentication;
    this.btnBankAccountsManagement = btnBankAccountsManagement;
    this.btnBankCardsManagement = btnBankCardsManagement;
    this.btnChangePassword = btnChangePassword;
    this.btnContactSupport = btnContactSupport;
    this.btnCryptoCurrencies = btnCryptoCurrencies;
    this.btnEditAddress = btnEditAddress;
    this.btnInviteFriends = btnInviteFriends;
    this.btnLogout = btnLogout;
    this.btnOrderHistory = btnOrderHistory;
    this.btnPersonalInfo = btnPersonalInfo;
    this.btnTermsAndConditions = btnTermsAndConditions;
    this.btnTwoStepAuthentication = btnTwoStepAuthentication;
    this.btnUserLevels = btnUserLevels;
    this.toolbar = toolbar;
    this.txtAppVersion = txtAppVersion;
  }

  public abstract void setViewModel(@Nullable AccountActivityViewModel viewModel);

  @Nullable
  public AccountActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, so callers need
    // not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_account into root, attaching it only when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attachment, the returned root view is detached and gets no layout
    // parameters from a container.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, null, false, component);
  }

  public static ActivityAccountBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_account layout.
    return (ActivityAccountBinding)bind(component, view, R.layout.activity_account);
  }
}
