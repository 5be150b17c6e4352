/*
 * Holds typed references to the views of the dashboard layout (R.layout.fragment_dashboard) and
 * its DashboardFragmentViewModel variable. The static inflate and bind factories hand that layout
 * id to ViewDataBinding, which returns a binding instance for the layout. Subclasses pass each
 * view to the constructor, which stores it in a final field so callers can reach views without
 * findViewById. setViewModel is abstract so the subclass can record the change and schedule a
 * rebind, while getViewModel only reads mViewModel back.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomAssetList;
import com.telnero.android.utils.custom.CustomSubmitButton;
import com.telnero.android.utils.custom.CustomTextView;
import com.telnero.android.utils.custom.CustomVerticalButton;
import com.telnero.android.viewModel.DashboardFragmentViewModel;
import com.smarteist.autoimageslider.SliderView;

import ir.mahozad.android.PieChart;

/**
 * Subclasses must pass every view in the exact parameter order of the constructor below, because
 * fields are assigned by position.
 */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
  @NonNull
  public final PieChart assetsPieChart;

  @NonNull
  public final CustomVerticalButton btnAddress;

  @NonNull
  public final CustomVerticalButton btnAdvanceTrade;

  @NonNull
  public final CustomVerticalButton btnAdvanceTradeMarkets;

  @NonNull
  public final CustomVerticalButton btnAdvanceTradeOrders;

  @NonNull
  public final CustomVerticalButton btnAntiPhishingCode;

  @NonNull
  public final CustomVerticalButton btnBankAccountsManagement;

  @NonNull
  public final CustomVerticalButton btnBankCardsManagement;

  @NonNull
  public final CustomVerticalButton btnChangePassword;

  @NonNull
  public final CustomVerticalButton btnIDCard;

  @NonNull
  public final CustomVerticalButton btnInvestmentBasePlan;

  @NonNull
  public final CustomVerticalButton btnInvestmentDashboard;

  @NonNull
  public final CustomVerticalButton btnInviteFriends;

  @NonNull
  public final CustomVerticalButton btnLending;

  /**
   * Unlike most of the dashboard buttons, this one is a plain ImageView, so only ImageView and
   * View methods are available on it.
   */
  @NonNull
  public final ImageView btnLiveChat;

  /**
   * This is the only CustomSubmitButton here; the other buttons are CustomVerticalButton.
   */
  @NonNull
  public final CustomSubmitButton btnLogin;

  @NonNull
  public final CustomVerticalButton btnPersonalInfo;

  @NonNull
  public final CustomVerticalButton btnQuickOrder;

  @NonNull
  public final CustomVerticalButton btnQuickOrderMarkets;

  @NonNull
  public final CustomVerticalButton btnQuickOrderOrders;

  @NonNull
  public final CustomVerticalButton btnSelfie;

  @NonNull
  public final CustomVerticalButton btnTransactionHistory;

  @NonNull
  public final CustomVerticalButton btnTwoStepAuthentication;

  @NonNull
  public final CustomAssetList chartAssets;

  @NonNull
  public final LinearLayout lnrGuestLogin;

  @NonNull
  public final LinearLayout lnrInvestment;

  @NonNull
  public final LinearLayout lnrItems;

  @NonNull
  public final LinearLayout lnrPieChart;

  @NonNull
  public final LinearLayout lnrUserTotalBalance;

  /**
   * Typed as a bare View, so callers must cast it before using any subtype methods.
   */
  @NonNull
  public final View menu;

  @NonNull
  public final CustomTextView openAdvanceOrdersCount;

  @NonNull
  public final CustomTextView openFastOrdersCount;

  @NonNull
  public final RecyclerView recyclerAssets;

  @NonNull
  public final SliderView slider;

  @NonNull
  public final SliderView sliderNextAchievements;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CustomTextView txtTotalAssetToIrt;

  /**
   * Written only by the subclass's setViewModel and read by its binding pass; it stays null until
   * a model is set, and subclasses read fields like isUserLogin from it only when it is non-null.
   */
  @Bindable
  protected DashboardFragmentViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding and sizes the set of observable fields this
   * binding can watch. The many view arguments share types, so two CustomVerticalButton arguments
   * swapped by a caller would compile but silently wire the wrong views to the fields.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PieChart assetsPieChart, CustomVerticalButton btnAddress,
      CustomVerticalButton btnAdvanceTrade, CustomVerticalButton btnAdvanceTradeMarkets,
      CustomVerticalButton btnAdvanceTradeOrders, CustomVerticalButton btnAntiPhishingCode,
      CustomVerticalButton btnBankAccountsManagement,
      CustomVerticalButton btnBankCardsManagement, CustomVerticalButton btnChangePassword,
      CustomVerticalButton btnIDCard, CustomVerticalButton btnInvestmentBasePlan,
      CustomVerticalButton btnInvestmentDashboard, CustomVerticalButton btnInviteFriends,
      CustomVerticalButton btnLending, ImageView btnLiveChat, CustomSubmitButton btnLogin,
      CustomVerticalButton btnPersonalInfo, CustomVerticalButton btnQuickOrder,
      CustomVerticalButton btnQuickOrderMarkets, CustomVerticalButton btnQuickOrderOrders,
      CustomVerticalButton btnSelfie, CustomVerticalButton btnTransactionHistory,
      CustomVerticalButton btnTwoStepAuthentication, CustomAssetList chartAssets,
      LinearLayout lnrGuestLogin, LinearLayout lnrInvestment, LinearLayout lnrItems,
      LinearLayout lnrPieChart, LinearLayout lnrUserTotalBalance, View menu,
      CustomTextView openAdvanceOrdersCount, CustomTextView openFastOrdersCount,
      RecyclerView recyclerAssets, SliderView slider, SliderView sliderNextAchievements,
      SwipeRefreshLayout swipeRefresh, CustomTextView txtTotalAssetToIrt) {
    // Java requires the superclass call first; it registers the root view and binding component
    // before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into its same-named final field; none is checked for
    // null here despite the @NonNull marks.
    this.assetsPieChart = assetsPieChart;
    this.btnAddress = btnAddress;
    this.btnAdvanceTrade = btnAdvanceTrade;
    this.btnAdvanceTradeMarkets = btnAdvanceTradeMarkets;
    this.btnAdvanceTradeOrders = btnAdvanceTradeOrders;
    this.btnAntiPhishingCode = btnAntiPhishingCode;
    this.btnBankAccountsManagement = btnBankAccountsManagement;
    this.btnBankCardsManagement = btnBankCardsManagement;
    this.btnChangePassword = btnChangePassword;
    this.btnIDCard = btnIDCard;
    this.btnInvestmentBasePlan = btnInvestmentBasePlan;
    this.btnInvestmentDashboard = btnInvestmentDashboard;
    this.btnInviteFriends = btnInviteFriends;
    this.btnLending = btnLending;
    this.btnLiveChat = btnLiveChat;
    this.btnLogin = btnLogin;
    this.btnPersonalInfo = btnPersonalInfo;
    this.btnQuickOrder = btnQuickOrder;
    this.btnQuickOrderMarkets = btnQuickOrderMarkets;
    this.btnQuickOrderOrders = btnQuickOrderOrders;
    this.btnSelfie = btnSelfie;
    this.btnTransactionHistory = btnTransactionHistory;
    this.btnTwoStepAuthentication = btnTwoStepAuthentication;
    this.chartAssets = chartAssets;
    this.lnrGuestLogin = lnrGuestLogin;
    this.lnrInvestment = lnrInvestment;
    this.lnrItems = lnrItems;
    this.lnrPieChart = lnrPieChart;
    this.lnrUserTotalBalance = lnrUserTotalBalance;
    this.menu = menu;
    this.openAdvanceOrdersCount = openAdvanceOrdersCount;
    this.openFastOrdersCount = openFastOrdersCount;
    this.recyclerAssets = recyclerAssets;
    this.slider = slider;
    this.sliderNextAchievements = sliderNextAchievements;
    this.swipeRefresh = swipeRefresh;
    this.txtTotalAssetToIrt = txtTotalAssetToIrt;
  }

  /**
   * Implementations decide whether setting the model marks bindings dirty and schedules a rebind;
   * a null model is allowed.
   */
  public abstract void setViewModel(@Nullable DashboardFragmentViewModel viewModel);

  @Nullable
  public DashboardFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
