/*
 * Holds typed references to the views of the forex layout (R.layout.fragment_forex) and its
 * ForexFragmentViewModel variable. The static inflate and bind factories delegate to
 * ViewDataBinding with that layout id. The protected constructor stores each view passed in as a
 * final field, setViewModel is left abstract, and getViewModel returns the stored model.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomProgressBar;
import com.telnero.android.utils.custom.CustomRecyclerHistory;
import com.telnero.android.utils.custom.CustomSubmitButton;
import com.telnero.android.viewModel.ForexFragmentViewModel;

/**
 * Subclasses must pass the five views in constructor parameter order, since fields are assigned by
 * position.
 */
public abstract class FragmentForexBinding extends ViewDataBinding {
  @NonNull
  public final CustomSubmitButton btnCreateAccount;

  @NonNull
  public final CustomRecyclerHistory recyclerAccounts;

  @NonNull
  public final CustomProgressBar recyclerAccountsLoader;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtAccountsNoData;

  /**
   * Holds the model last set by a subclass; it may be null, and getViewModel returns it unchanged.
   */
  @Bindable
  protected ForexFragmentViewModel mViewModel;

  /**
   * _localFieldCount sizes the set of observable fields the binding can watch and is forwarded to
   * ViewDataBinding unchanged.
   */
  protected FragmentForexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSubmitButton btnCreateAccount, CustomRecyclerHistory recyclerAccounts,
      CustomProgressBar recyclerAccountsLoader, SwipeRefreshLayout swipeRefresh,
      TextView txtAccountsNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateAccount = btnCreateAccount;
    this.recyclerAccounts = recyclerAccounts;
    this.recyclerAccountsLoader = recyclerAccountsLoader;
    this.swipeRefresh = swipeRefresh;
    this.txtAccountsNoData = txtAccountsNoData;
  }

  /**
   * Implementations choose whether a new model schedules a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable ForexFragmentViewModel viewModel);

  @Nullable
  public ForexFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentForexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForexBinding>inflateInternal(inflater, R.layout.fragment_forex, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForexBinding>inflateInternal(inflater, R.layout.fragment_forex, null, false, component);
  }

  @NonNull
  public static FragmentForexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForexBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForexBinding)bind(component, view, R.layout.fragment_forex);
  }
}
