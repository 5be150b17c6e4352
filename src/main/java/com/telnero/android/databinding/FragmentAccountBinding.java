/*
 * Gives typed access to the views of the account layout, R.layout.fragment_account, through
 * sixteen public final fields: fourteen CustomHorizontalButtonGroupItem, one FrameLayout and one
 * CustomTextView. It also holds an AccountFragmentViewModel slot. The static factories pass the
 * layout id to ViewDataBinding, which creates the concrete subclass; that subclass extracts the
 * views and calls the protected constructor here. The model is stored in mViewModel by the
 * subclass's setViewModel and returned by getViewModel; nothing in this class reads it.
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
import com.telnero.android.viewModel.AccountFragmentViewModel;

/**
 * The constructor is protected and setViewModel is abstract, so working instances come from a
 * subclass, usually reached through the static factories below.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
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
   * Unlike its sibling fields this is a FrameLayout, so item-specific methods of
   * CustomHorizontalButtonGroupItem are not available on it.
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

  @NonNull
  public final CustomTextView txtAppVersion;

  @Bindable
  protected AccountFragmentViewModel mViewModel;

  /**
   * The subclass passes bindings-array entries in exactly this parameter order. Fourteen
   * parameters share one type, so a misordered argument would compile and silently attach the
   * wrong row.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
      CustomHorizontalButtonGroupItem btnUserLevels, CustomTextView txtAppVersion) {
    // The count of observable fields the base class should watch; the account implementation
    // passes 0.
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
    this.txtAppVersion = txtAppVersion;
  }

  /**
   * The implementation decides whether a new model triggers a rebind; the account implementation
   * only stores it.
   */
  public abstract void setViewModel(@Nullable AccountFragmentViewModel viewModel);

  @Nullable
  public AccountFragmentViewModel getViewModel() {
    // Null until a model has been set, or after null has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component. If attachToRoot is false, root is used only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_account under the given parent and returns the binding
    // that belongs to it.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is detached and carries no parent layout
    // params.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View view) {
    // Wraps a view that already came from fragment_account, so the layout is not inflated a second
    // time.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from fragment_account; the cast depends on the layout id
    // matching this class.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
