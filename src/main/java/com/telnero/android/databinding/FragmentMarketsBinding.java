/*
 * Typed access to the fragment_markets layout. The static inflate and bind methods create an
 * instance through ViewDataBinding for that layout id. The concrete subclass then hands every view
 * to the constructor, which fills the final public fields once, and a viewModel reference is kept
 * for the layout. Callers inflate or bind first, then read the view fields and may call
 * setViewModel; getViewModel returns the last stored value, or null before any set. The IRT and
 * USDT views come in matching sets of list, load-more button and load-more ProgressBar, beside
 * shared search, tab and quick-order views.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomEdittext;
import com.telnero.android.utils.custom.CustomProgressBar;
import com.telnero.android.utils.custom.CustomTabLayout;
import com.telnero.android.viewModel.MarketsFragmentViewModel;

/**
 * Abstract because setViewModel is left to the subclass that the binding machinery creates for
 * fragment_markets.
 */
public abstract class FragmentMarketsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnIRTLoadMore;

  @NonNull
  public final FrameLayout btnUSDTLoadMore;

  @NonNull
  public final CustomTabLayout categoryTabLayout;

  @NonNull
  public final CustomEdittext edtSearch;

  @NonNull
  public final LinearLayout lnrQuickOrderList;

  @NonNull
  public final ProgressBar pbIRTLoadMoreLoader;

  @NonNull
  public final ProgressBar pbUSDTLoadMoreLoader;

  @NonNull
  public final RecyclerView recyclerCategoryCurrenciesIRT;

  @NonNull
  public final RecyclerView recyclerCategoryCurrenciesUSDT;

  @NonNull
  public final RecyclerView recyclerQuickOrdersIRT;

  @NonNull
  public final CustomProgressBar recyclerQuickOrdersLoader;

  @NonNull
  public final RecyclerView recyclerQuickOrdersUSDT;

  @Bindable
  protected MarketsFragmentViewModel mViewModel;

  /**
   * Each view argument is copied to the field of the same name, so callers must keep this
   * parameter order; swapping two arguments of the same type, such as the two FrameLayouts, would
   * still compile but point the fields at the wrong views.
   */
  protected FragmentMarketsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnIRTLoadMore, FrameLayout btnUSDTLoadMore, CustomTabLayout categoryTabLayout,
      CustomEdittext edtSearch, LinearLayout lnrQuickOrderList, ProgressBar pbIRTLoadMoreLoader,
      ProgressBar pbUSDTLoadMoreLoader, RecyclerView recyclerCategoryCurrenciesIRT,
      RecyclerView recyclerCategoryCurrenciesUSDT, RecyclerView recyclerQuickOrdersIRT,
      CustomProgressBar recyclerQuickOrdersLoader, RecyclerView recyclerQuickOrdersUSDT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIRTLoadMore = btnIRTLoadMore;
    this.btnUSDTLoadMore = btnUSDTLoadMore;
    this.categoryTabLayout = categoryTabLayout;
    this.edtSearch = edtSearch;
    this.lnrQuickOrderList = lnrQuickOrderList;
    this.pbIRTLoadMoreLoader = pbIRTLoadMoreLoader;
    this.pbUSDTLoadMoreLoader = pbUSDTLoadMoreLoader;
    this.recyclerCategoryCurrenciesIRT = recyclerCategoryCurrenciesIRT;
    this.recyclerCategoryCurrenciesUSDT = recyclerCategoryCurrenciesUSDT;
    this.recyclerQuickOrdersIRT = recyclerQuickOrdersIRT;
    this.recyclerQuickOrdersLoader = recyclerQuickOrdersLoader;
    this.recyclerQuickOrdersUSDT = recyclerQuickOrdersUSDT;
  }

  /**
   * Implemented by the subclass; null is accepted.
   */
  public abstract void setViewModel(@Nullable MarketsFragmentViewModel viewModel);

  @Nullable
  public MarketsFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component from DataBindingUtil; a non-null root supplies layout params and,
   * when attachToRoot is true, receives the inflated view.
   */
  @NonNull
  public static FragmentMarketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMarketsBinding>inflateInternal(inflater, R.layout.fragment_markets, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentMarketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMarketsBinding>inflateInternal(inflater, R.layout.fragment_markets, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one.
   */
  public static FragmentMarketsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMarketsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is fragment_markets, the id passed here.
    return (FragmentMarketsBinding)bind(component, view, R.layout.fragment_markets);
  }
}
