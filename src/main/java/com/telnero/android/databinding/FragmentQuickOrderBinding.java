/*
 * Typed access to the fragment_quick_order layout. The static inflate and bind methods create an
 * instance through ViewDataBinding for that layout id. The subclass then passes all 41 views to
 * the constructor, which fills the final public fields once, and a viewModel reference is kept for
 * the layout. Callers inflate or bind first, then reach the views through the fields and may call
 * setViewModel; getViewModel returns the last stored value, or null before any set. The views
 * include First and Second amount fields with their balance rows, rate, fee and wage texts, a
 * submit button, two tab layouts, and a history list with its loader and no-data text.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomAmountEditText;
import com.telnero.android.utils.custom.CustomProgressBar;
import com.telnero.android.utils.custom.CustomRecyclerHistory;
import com.telnero.android.utils.custom.CustomSmallSubmitButton;
import com.telnero.android.utils.custom.CustomSubmitButton;
import com.telnero.android.utils.custom.CustomTabLayout;
import com.telnero.android.utils.custom.CustomTextView;
import com.telnero.android.utils.helper.CustomRecyclerView;
import com.telnero.android.viewModel.QuickOrderFragmentViewModel;
import com.google.android.material.card.MaterialCardView;

/**
 * Abstract because setViewModel is left to the subclass that the binding machinery creates for
 * fragment_quick_order.
 */
public abstract class FragmentQuickOrderBinding extends ViewDataBinding {
  /**
   * Each First field (edtFirstPrice, lnrFirstFieldBalance, txtFirstFieldBalance,
   * btnFirstMaxOfBalance, btnFirstChargeWallet, txtFirstNoBalanceError) has a Second counterpart
   * of the same type, so swapping a pair compiles without warning.
   */
  @NonNull
  public final CustomSmallSubmitButton btnFirstChargeWallet;

  @NonNull
  public final CustomTextView btnFirstMaxOfBalance;

  @NonNull
  public final CustomTextView btnMoreQuickOrdersHistory;

  @NonNull
  public final LinearLayout btnNotif;

  @NonNull
  public final CustomSmallSubmitButton btnSecondChargeWallet;

  @NonNull
  public final CustomTextView btnSecondMaxOfBalance;

  /**
   * A CustomSubmitButton, unlike the two charge buttons, which are CustomSmallSubmitButton.
   */
  @NonNull
  public final CustomSubmitButton btnSubmit;

  /**
   * A MaterialCardView from the Material Components library; frameOTC is a separate LinearLayout.
   */
  @NonNull
  public final MaterialCardView cardOTC;

  /**
   * Same type as typeTabLayout, so the two can be confused in the constructor without a compile
   * error.
   */
  @NonNull
  public final CustomTabLayout categoryTabLayout;

  @NonNull
  public final CustomAmountEditText edtFirstPrice;

  @NonNull
  public final CustomAmountEditText edtSecondPrice;

  @NonNull
  public final LinearLayout frameOTC;

  @NonNull
  public final LinearLayout lnrFactor;

  @NonNull
  public final LinearLayout lnrFirstFieldBalance;

  @NonNull
  public final LinearLayout lnrSecondFieldBalance;

  /**
   * CustomRecyclerView is imported from utils.helper, while the other custom views come from
   * utils.custom.
   */
  @NonNull
  public final CustomRecyclerView recyclerCurrencies;

  @NonNull
  public final CustomRecyclerHistory recyclerQuickOrderHistory;

  /**
   * One of the history views, with recyclerQuickOrderHistory above and txtQuickOrdersNoData
   * further down.
   */
  @NonNull
  public final CustomProgressBar recyclerQuickOrderHistoryLoader;

  /**
   * Wage and discounted wage each have a value, a percent and a title view; fee and global rate
   * have a value and a title.
   */
  @NonNull
  public final CustomTextView txtDiscountedWage;

  @NonNull
  public final CustomTextView txtDiscountedWagePercent;

  @NonNull
  public final CustomTextView txtDiscountedWageTitle;

  @NonNull
  public final CustomTextView txtFee;

  @NonNull
  public final CustomTextView txtFeeCurrencyIsoCode;

  @NonNull
  public final CustomTextView txtFeeTitle;

  @NonNull
  public final CustomTextView txtFirstFieldBalance;

  @NonNull
  public final CustomTextView txtFirstNoBalanceError;

  @NonNull
  public final CustomTextView txtGlobalRate;

  @NonNull
  public final CustomTextView txtGlobalRateTitle;

  @NonNull
  public final CustomTextView txtNetworkCost;

  @NonNull
  public final CustomTextView txtNotif;

  @NonNull
  public final CustomTextView txtOrderValue;

  /**
   * The only plain TextView among the txt fields; every other one is a CustomTextView.
   */
  @NonNull
  public final TextView txtQuickOrdersNoData;

  @NonNull
  public final CustomTextView txtResult;

  @NonNull
  public final CustomTextView txtResultTitle;

  @NonNull
  public final CustomTextView txtSecondFieldBalance;

  @NonNull
  public final CustomTextView txtSecondNoBalanceError;

  @NonNull
  public final CustomTextView txtTotalValue;

  @NonNull
  public final CustomTextView txtWage;

  @NonNull
  public final CustomTextView txtWagePercent;

  @NonNull
  public final CustomTextView txtWageTitle;

  @NonNull
  public final CustomTabLayout typeTabLayout;

  @Bindable
  protected QuickOrderFragmentViewModel mViewModel;

  /**
   * Besides the three ViewDataBinding arguments, takes 41 views in field order and copies each to
   * the field of the same name. Because so many parameters share the CustomTextView type, a call
   * must keep the order exactly: a shift would still compile and misroute every field after it.
   */
  protected FragmentQuickOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSmallSubmitButton btnFirstChargeWallet, CustomTextView btnFirstMaxOfBalance,
      CustomTextView btnMoreQuickOrdersHistory, LinearLayout btnNotif,
      CustomSmallSubmitButton btnSecondChargeWallet, CustomTextView btnSecondMaxOfBalance,
      CustomSubmitButton btnSubmit, MaterialCardView cardOTC, CustomTabLayout categoryTabLayout,
      CustomAmountEditText edtFirstPrice, CustomAmountEditText edtSecondPrice,
      LinearLayout frameOTC, LinearLayout lnrFactor, LinearLayout lnrFirstFieldBalance,
      LinearLayout lnrSecondFieldBalance, CustomRecyclerView recyclerCurrencies,
      CustomRecyclerHistory recyclerQuickOrderHistory,
      CustomProgressBar recyclerQuickOrderHistoryLoader, CustomTextView txtDiscountedWage,
      CustomTextView txtDiscountedWagePercent, CustomTextView txtDiscountedWageTitle,
      CustomTextView txtFee, CustomTextView txtFeeCurrencyIsoCode, CustomTextView txtFeeTitle,
      CustomTextView txtFirstFieldBalance, CustomTextView txtFirstNoBalanceError,
      CustomTextView txtGlobalRate, CustomTextView txtGlobalRateTitle,
      CustomTextView txtNetworkCost, CustomTextView txtNotif, CustomTextView txtOrderValue,
      TextView txtQuickOrdersNoData, CustomTextView txtResult, CustomTextView txtResultTitle,
      CustomTextView txtSecondFieldBalance, CustomTextView txtSecondNoBalanceError,
      CustomTextView txtTotalValue, CustomTextView txtWage, CustomTextView txtWagePercent,
      CustomTextView txtWageTitle, CustomTabLayout typeTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirstChargeWallet = btnFirstChargeWallet;
    this.btnFirstMaxOfBalance = btnFirstMaxOfBalance;
    this.btnMoreQuickOrdersHistory = btnMoreQuickOrdersHistory;
    this.btnNotif = btnNotif;
    this.btnSecondChargeWallet = btnSecondChargeWallet;
    this.btnSecondMaxOfBalance = btnSecondMaxOfBalance;
    this.btnSubmit = btnSubmit;
    this.cardOTC = cardOTC;
    this.categoryTabLayout = categoryTabLayout;
    this.edtFirstPrice = edtFirstPrice;
    this.edtSecondPrice = edtSecondPrice;
    this.frameOTC = frameOTC;
    this.lnrFactor = lnrFactor;
    this.lnrFirstFieldBalance = lnrFirstFieldBalance;
    this.lnrSecondFieldBalance = lnrSecondFieldBalance;
    this.recyclerCurrencies = recyclerCurrencies;
    this.recyclerQuickOrderHistory = recyclerQuickOrderHistory;
    this.recyclerQuickOrderHistoryLoader = recyclerQuickOrderHistoryLoader;
    this.txtDiscountedWage = txtDiscountedWage;
    this.txtDiscountedWagePercent = txtDiscountedWagePercent;
    this.txtDiscountedWageTitle = txtDiscountedWageTitle;
    this.txtFee = txtFee;
    this.txtFeeCurrencyIsoCode = txtFeeCurrencyIsoCode;
    this.txtFeeTitle = txtFeeTitle;
    this.txtFirstFieldBalance = txtFirstFieldBalance;
    this.txtFirstNoBalanceError = txtFirstNoBalanceError;
    this.txtGlobalRate = txtGlobalRate;
    this.txtGlobalRateTitle = txtGlobalRateTitle;
    this.txtNetworkCost = txtNetworkCost;
    this.txtNotif = txtNotif;
    this.txtOrderValue = txtOrderValue;
    this.txtQuickOrdersNoData = txtQuickOrdersNoData;
    this.txtResult = txtResult;
    this.txtResultTitle = txtResultTitle;
    this.txtSecondFieldBalance = txtSecondFieldBalance;
    this.txtSecondNoBalanceError = txtSecondNoBalanceError;
    this.txtTotalValue = txtTotalValue;
    this.txtWage = txtWage;
    this.txtWagePercent = txtWagePercent;
    this.txtWageTitle = txtWageTitle;
    this.typeTabLayout = typeTabLayout;
  }

  /**
   * Implemented by the subclass; null is accepted.
   */
  public abstract void setViewModel(@Nullable QuickOrderFragmentViewModel viewModel);

  @Nullable
  public QuickOrderFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component from DataBindingUtil; a non-null root supplies layout params and,
   * when attachToRoot is true, receives the inflated view.
   */
  @NonNull
  public static FragmentQuickOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuickOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuickOrderBinding>inflateInternal(inflater, R.layout.fragment_quick_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentQuickOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuickOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuickOrderBinding>inflateInternal(inflater, R.layout.fragment_quick_order, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one.
   */
  public static FragmentQuickOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuickOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is fragment_quick_order, the id passed here.
    return (FragmentQuickOrderBinding)bind(component, view, R.layout.fragment_quick_order);
  }
}
