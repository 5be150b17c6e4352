/*
 * Holds typed references to the views of the fragment_wallets layout and a bindable
 * WalletsFragmentViewModel, built on ViewDataBinding. The static inflate and bind factories pass
 * R.layout.fragment_wallets to the library, which creates the concrete subclass and feeds the
 * located views into the protected constructor. Callers read views through the public final fields
 * and supply the model through the abstract setViewModel, whose wallets implementation also
 * schedules a rebind. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomEdittext;
import com.telnero.android.utils.custom.CustomProgressBar;
import com.telnero.android.utils.custom.CustomTextView;
import com.telnero.android.viewModel.WalletsFragmentViewModel;

@SuppressWarnings("unused")
public abstract class FragmentWalletsBinding extends ViewDataBinding {

    /**
     * Stores views the subclass already resolved from the inflated tree; _localFieldCount sizes
     * the base class's tracking of observable local fields.
     */
    protected FragmentWalletsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout btnLoadMore
            , CustomEdittext edtSearch
            , ProgressBar pbLoadMoreLoader
            , RecyclerView recyclerWallets
            , CustomProgressBar recyclerWalletsLoader
            , SwipeRefreshLayout swipeRefresh
            , CustomTextView txtTotalCoinsToIrt
            , CustomTextView txtTotalCoinsToUsdt
            , CustomTextView txtTotalFiatsToFirstCurrency
            , CustomTextView txtTotalFiatsToSecondCurrency
            , CustomTextView txtTotalFirstCurrencyBalance
            , CustomTextView txtTotalSecondCurrencyBalance
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and set once here, so these references cannot be swapped after
        // construction.
        this.btnLoadMore = btnLoadMore;
        this.edtSearch = edtSearch;
        this.pbLoadMoreLoader = pbLoadMoreLoader;
        this.recyclerWallets = recyclerWallets;
        this.recyclerWalletsLoader = recyclerWalletsLoader;
        this.swipeRefresh = swipeRefresh;
        this.txtTotalCoinsToIrt = txtTotalCoinsToIrt;
        this.txtTotalCoinsToUsdt = txtTotalCoinsToUsdt;
        this.txtTotalFiatsToFirstCurrency = txtTotalFiatsToFirstCurrency;
        this.txtTotalFiatsToSecondCurrency = txtTotalFiatsToSecondCurrency;
        this.txtTotalFirstCurrencyBalance = txtTotalFirstCurrencyBalance;
        this.txtTotalSecondCurrencyBalance = txtTotalSecondCurrencyBalance;
    }

    /**
     * The wallets implementation marks the model dirty, notifies property listeners and requests a
     * rebind, so calling it updates dependent views on the next frame.
     */
    public abstract void setViewModel(@Nullable WalletsFragmentViewModel viewModel);

    @Nullable
    public WalletsFragmentViewModel getViewModel() {
        // Null until a model is set.
        return mViewModel;
    }

    /**
     * Exposed as bindable property id 1, matching the id handled in the subclass's setVariable.
     */
    @Bindable
    protected WalletsFragmentViewModel mViewModel;
    public final FrameLayout btnLoadMore;
    public final CustomEdittext edtSearch;
    public final ProgressBar pbLoadMoreLoader;
    public final RecyclerView recyclerWallets;
    public final CustomProgressBar recyclerWalletsLoader;
    /**
     * The layout's root view, stored here as well as returned by getRoot().
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final CustomTextView txtTotalCoinsToIrt;
    public final CustomTextView txtTotalCoinsToUsdt;
    public final CustomTextView txtTotalFiatsToFirstCurrency;
    public final CustomTextView txtTotalFiatsToSecondCurrency;
    public final CustomTextView txtTotalFirstCurrencyBalance;
    public final CustomTextView txtTotalSecondCurrencyBalance;


    @NonNull
    public static FragmentWalletsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWalletsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component becomes the binding component passed to the subclass constructor.
        return ViewDataBinding.<FragmentWalletsBinding>inflateInternal(inflater, R.layout.fragment_wallets, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWalletsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWalletsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root element's layout attributes are not resolved against a parent.
        return ViewDataBinding.<FragmentWalletsBinding>inflateInternal(inflater, R.layout.fragment_wallets, null, false, component);
    }

    /**
     * Binds an existing view that was inflated from fragment_wallets.
     */
    public static FragmentWalletsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWalletsBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding class by layout id, so the cast holds only for
        // fragment_wallets views.
        return (FragmentWalletsBinding)bind(component, view, R.layout.fragment_wallets);
    }
}
