/*
 * Declares typed fields for the trade markets screen's views and the static ways to get a binding
 * for them: inflate a new view tree for R.layout.activity_trade_markets, or bind a tree that
 * already exists. Each short overload fills in DataBindingUtil.getDefaultComponent() and forwards
 * to its deprecated twin, which does the work through ViewDataBinding. A concrete subclass fills
 * the fields through the protected constructor and decides what setViewModel does.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;
import com.telnero.android.viewModel.TradeMarketsActivityViewModel;

public abstract class ActivityTradeMarketsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout btnIRTLoadMore;
    @NonNull
    public final FrameLayout btnUSDTLoadMore;
    @NonNull
    public final com.telnero.android.utils.custom.CustomEdittext edtSearch;
    @NonNull
    public final android.widget.LinearLayout lnrTradeMarketList;
    @NonNull
    public final android.widget.ProgressBar pbIRTLoadMoreLoader;
    @NonNull
    public final android.widget.ProgressBar pbUSDTLoadMoreLoader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerTradeMarketsIRT;
    @NonNull
    public final com.telnero.android.utils.custom.CustomProgressBar recyclerTradeMarketsLoader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerTradeMarketsUSDT;
    @NonNull
    public final android.view.View toolbar;
    /**
     * Written by the subclass's setViewModel and read back by getViewModel.
     */
    @Bindable
    protected TradeMarketsActivityViewModel mViewModel;

    /**
     * Receives each view already cast by the subclass and stores it in the matching public final
     * field; _localFieldCount is passed straight to ViewDataBinding.
     */
    protected ActivityTradeMarketsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout btnIRTLoadMore
        , FrameLayout btnUSDTLoadMore
        , com.telnero.android.utils.custom.CustomEdittext edtSearch
        , android.widget.LinearLayout lnrTradeMarketList
        , android.widget.ProgressBar pbIRTLoadMoreLoader
        , android.widget.ProgressBar pbUSDTLoadMoreLoader
        , androidx.recyclerview.widget.RecyclerView recyclerTradeMarketsIRT
        , com.telnero.android.utils.custom.CustomProgressBar recyclerTradeMarketsLoader
        , androidx.recyclerview.widget.RecyclerView recyclerTradeMarketsUSDT
        , android.view.View toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnIRTLoadMore = btnIRTLoadMore;
        this.btnUSDTLoadMore = btnUSDTLoadMore;
        this.edtSearch = edtSearch;
        this.lnrTradeMarketList = lnrTradeMarketList;
        this.pbIRTLoadMoreLoader = pbIRTLoadMoreLoader;
        this.pbUSDTLoadMoreLoader = pbUSDTLoadMoreLoader;
        this.recyclerTradeMarketsIRT = recyclerTradeMarketsIRT;
        this.recyclerTradeMarketsLoader = recyclerTradeMarketsLoader;
        this.recyclerTradeMarketsUSDT = recyclerTradeMarketsUSDT;
        this.toolbar = toolbar;
    }

    /**
     * Left to the subclass, which decides whether storing the view model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable TradeMarketsActivityViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before any call.
     */
    @Nullable
    public TradeMarketsActivityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot follows LayoutInflater: when true the new tree is added to root, and when false
     * root only supplies layout parameters.
     */
    @NonNull
    public static ActivityTradeMarketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTradeMarketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_trade_markets and returns the binding built for its root.
        return (ActivityTradeMarketsBinding)androidx.databinding.ViewDataBinding.<ActivityTradeMarketsBinding>inflateInternal(inflater, R.layout.activity_trade_markets, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTradeMarketsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the parent-less form below with the default component: the tree is inflated
        // without a parent and is not attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTradeMarketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null as the parent and false for attach, so the root view gets no layout
        // parameters from a parent and the caller must add it to a hierarchy.
        return (ActivityTradeMarketsBinding)androidx.databinding.ViewDataBinding.<ActivityTradeMarketsBinding>inflateInternal(inflater, R.layout.activity_trade_markets, null, false, bindingComponent);
    }
    /**
     * For a view tree inflated elsewhere; the view passed must be the root of
     * R.layout.activity_trade_markets.
     */
    @NonNull
    public static ActivityTradeMarketsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTradeMarketsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build for the given view.
        return (ActivityTradeMarketsBinding)bind(bindingComponent, view, R.layout.activity_trade_markets);
    }
}
