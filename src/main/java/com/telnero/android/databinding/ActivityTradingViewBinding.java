/*
 * Declares typed fields for the trading view screen's toolbar and WebView chart, plus static
 * helpers that either inflate R.layout.activity_trading_view or bind an existing tree of it. The
 * short overloads supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones, which do the work through ViewDataBinding. A concrete subclass supplies the views and the
 * setViewModel behaviour.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;
import com.telnero.android.viewModel.TradingViewActivityViewModel;

public abstract class ActivityTradingViewBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View toolbar;
    @NonNull
    public final android.webkit.WebView wvTradingChart;
    /**
     * Set by the subclass's setViewModel; getViewModel returns it, and it is null before the first
     * call.
     */
    @Bindable
    protected TradingViewActivityViewModel mViewModel;

    /**
     * Stores the views the subclass has already cast; _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected ActivityTradingViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View toolbar
        , android.webkit.WebView wvTradingChart
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.wvTradingChart = wvTradingChart;
    }

    public abstract void setViewModel(@Nullable TradingViewActivityViewModel viewModel);

    @Nullable
    public TradingViewActivityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root only provides layout
     * parameters.
     */
    @NonNull
    public static ActivityTradingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTradingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityTradingViewBinding)androidx.databinding.ViewDataBinding.<ActivityTradingViewBinding>inflateInternal(inflater, R.layout.activity_trading_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTradingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTradingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach; the caller adds the returned root to a hierarchy.
        return (ActivityTradingViewBinding)androidx.databinding.ViewDataBinding.<ActivityTradingViewBinding>inflateInternal(inflater, R.layout.activity_trading_view, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityTradingViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTradingViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of R.layout.activity_trading_view for the layout id to match.
        return (ActivityTradingViewBinding)bind(bindingComponent, view, R.layout.activity_trading_view);
    }
}
