/*
 * Binds the crypto currencies screen layout to two typed views, a RecyclerView and a toolbar, and
 * holds a CryptoCurrenciesActivityViewModel. Every static inflate or bind overload ends in
 * ViewDataBinding with R.layout.activity_crypto_currencies. When the caller passes no component,
 * DataBindingUtil's default component is used. The two views are fixed in the constructor, so the
 * view model is the only mutable state, written by the subclass's setViewModel and read by
 * getViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.android.R;
import com.telnero.android.viewModel.CryptoCurrenciesActivityViewModel;

public abstract class ActivityCryptoCurrenciesBinding extends ViewDataBinding {

  /**
   * Assigned once in the constructor from the view mapped by id, so it never switches to a
   * different RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerCryptoCurrencies;

  @NonNull
  public final View toolbar;

  /**
   * Stays null until setViewModel is called, so callers of getViewModel must handle null.
   */
  @Bindable
  protected CryptoCurrenciesActivityViewModel mViewModel;

  protected ActivityCryptoCurrenciesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerCryptoCurrencies, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerCryptoCurrencies = recyclerCryptoCurrencies;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the concrete subclass controls how the stored view model is updated.
   */
  public abstract void setViewModel(@Nullable CryptoCurrenciesActivityViewModel viewModel);

  @Nullable
  public CryptoCurrenciesActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCryptoCurrenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so this is the four-argument form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_crypto_currencies, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCryptoCurrenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCryptoCurrenciesBinding>inflateInternal(inflater, R.layout.activity_crypto_currencies, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCryptoCurrenciesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, equivalent to a null root with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_crypto_currencies, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCryptoCurrenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCryptoCurrenciesBinding>inflateInternal(inflater, R.layout.activity_crypto_currencies, null, false, component);
  }

  public static ActivityCryptoCurrenciesBinding bind(@NonNull View view) {
    // Uses the default component, so it behaves like the two-argument bind with that component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCryptoCurrenciesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view was inflated from R.layout.activity_crypto_currencies,
    // because that id selects the binding type.
    return (ActivityCryptoCurrenciesBinding)bind(component, view, R.layout.activity_crypto_currencies);
  }
}
