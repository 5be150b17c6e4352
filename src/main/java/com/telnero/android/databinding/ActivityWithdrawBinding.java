/*
 * Exposes the views of the withdraw layout, R.layout.activity_withdraw, as public final fields,
 * along with a slot for a WithdrawActivityViewModel. The static inflate and bind factories pass
 * that layout id to ViewDataBinding, which creates the concrete subclass. That subclass pulls each
 * view out of the inflated tree and hands them, in a fixed order, to the protected constructor
 * here. The view model is written into mViewModel by the subclass's setViewModel and read back
 * through getViewModel.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomAmountEditText;
import com.telnero.android.utils.custom.CustomEdittext;
import com.telnero.android.utils.custom.CustomHorizontalButton;
import com.telnero.android.utils.custom.CustomRecyclerHistory;
import com.telnero.android.utils.custom.CustomSubmitButton;
import com.telnero.android.utils.custom.CustomTextView;
import com.telnero.android.viewModel.WithdrawActivityViewModel;

public abstract class ActivityWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final CustomHorizontalButton btnBankAccount;

  @NonNull
  public final CustomTextView btnMaxOfBalance;

  @NonNull
  public final CustomHorizontalButton btnNetwork;

  /**
   * A plain LinearLayout, not a button class, so only View and ViewGroup methods can be called on
   * it without a cast.
   */
  @NonNull
  public final LinearLayout btnNotif;

  @NonNull
  public final CustomTextView btnPaste;

  @NonNull
  public final CustomSubmitButton btnWithdraw;

  @NonNull
  public final CustomEdittext edtWalletAddress;

  @NonNull
  public final CustomAmountEditText edtWithdrawAmount;

  @NonNull
  public final LinearLayout lnrFee;

  @NonNull
  public final CustomRecyclerHistory recyclerWithdrawList;

  /**
   * Held as a bare View, so any toolbar-specific method needs a cast to the class the layout
   * actually uses.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final CustomTextView txtBalance;

  @NonNull
  public final CustomTextView txtFeeCount;

  @NonNull
  public final CustomTextView txtFeeCurrencyIsoCode;

  @NonNull
  public final CustomTextView txtNotif;

  @NonNull
  public final CustomTextView txtReceivedCount;

  @NonNull
  public final CustomTextView txtReceivedCurrencyIsoCode;

  @Bindable
  protected WithdrawActivityViewModel mViewModel;

  /**
   * The parameter order must match the argument order in the subclass constructor, which casts
   * entries of its bindings array into these positions. Swapping two parameters of the same type
   * would still compile but would wire the wrong view.
   */
  protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomHorizontalButton btnBankAccount, CustomTextView btnMaxOfBalance,
      CustomHorizontalButton btnNetwork, LinearLayout btnNotif, CustomTextView btnPaste,
      CustomSubmitButton btnWithdraw, CustomEdittext edtWalletAddress,
      CustomAmountEditText edtWithdrawAmount, LinearLayout lnrFee,
      CustomRecyclerHistory recyclerWithdrawList, View toolbar, CustomTextView txtBalance,
      CustomTextView txtFeeCount, CustomTextView txtFeeCurrencyIsoCode,
      CustomTextView txtNotif, CustomTextView txtReceivedCount,
      CustomTextView txtReceivedCurrencyIsoCode) {
    // _localFieldCount is the number of observable fields the base class watches; the withdraw
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBankAccount = btnBankAccount;
    this.btnMaxOfBalance = btnMaxOfBalance;
    this.btnNetwork = btnNetwork;
    this.btnNotif = btnNotif;
    this.btnPaste = btnPaste;
    this.btnWithdraw = btnWithdraw;
    this.edtWalletAddress = edtWalletAddress;
    this.edtWithdrawAmount = edtWithdrawAmount;
    this.lnrFee = lnrFee;
    this.recyclerWithdrawList = recyclerWithdrawList;
    this.toolbar = toolbar;
    this.txtBalance = txtBalance;
    this.txtFeeCount = txtFeeCount;
    this.txtFeeCurrencyIsoCode = txtFeeCurrencyIsoCode;
    this.txtNotif = txtNotif;
    this.txtReceivedCount = txtReceivedCount;
    this.txtReceivedCurrencyIsoCode = txtReceivedCurrencyIsoCode;
  }

  public abstract void setViewModel(@Nullable WithdrawActivityViewModel viewModel);

  /**
   * Returns null until setViewModel has been called, and again after it is called with null.
   */
  @Nullable
  public WithdrawActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. As with LayoutInflater, when attachToRoot is false the
   * root only supplies layout params.
   */
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_withdraw and returns the binding made for it, typed as
    // this class.
    return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the returned root view is detached.
    return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, null, false, component);
  }

  /**
   * For a view already inflated from activity_withdraw, this returns its binding instead of
   * inflating the layout again.
   */
  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_withdraw; a view from another layout
    // maps to a different binding class.
    return (ActivityWithdrawBinding)bind(component, view, R.layout.activity_withdraw);
  }
}
