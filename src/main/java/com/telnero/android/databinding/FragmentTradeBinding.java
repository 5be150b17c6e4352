/*
 * Holds typed references to every view with an id in the fragment_trade layout, plus a bindable
 * TradeFragmentViewModel, on top of the data binding library's ViewDataBinding. The static inflate
 * and bind factories hand R.layout.fragment_trade to ViewDataBinding's inflateInternal or bind.
 * The library then builds the concrete subclass for that layout, which resolves the views and
 * passes them to the protected constructor. Callers reach views through the public final fields
 * and set the model through the abstract setViewModel, while getViewModel reads the shared
 * mViewModel field. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() in its place.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomProgressBar;
import com.telnero.android.utils.custom.CustomSubmitButton;
import com.telnero.android.utils.custom.CustomTabLayout;
import com.telnero.android.utils.custom.CustomTextView;
import com.telnero.android.utils.helper.NestedWebView;
import com.telnero.android.viewModel.TradeFragmentViewModel;

@SuppressWarnings("unused")
public abstract class FragmentTradeBinding extends ViewDataBinding {

    /**
     * Receives views the subclass has already located in the inflated tree and stores each in its
     * final field. _localFieldCount tells the base class how many observable local fields the
     * subclass tracks.
     */
    protected FragmentTradeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomSubmitButton btnBuy
            , CustomSubmitButton btnSell
            , FrameLayout frameFullScreenChart
            , ImageView imgBothOrders
            , ImageView imgBuyOrders
            , ImageView imgSellOrders
            , LinearLayout lnrBuyOrders
            , LinearLayout lnrLastTrade
            , LinearLayout lnrSellOrders
            , RecyclerView recyclerAccomplishedOrders
            , RecyclerView recyclerBuyList
            , CustomProgressBar recyclerBuyListLoader
            , RecyclerView recyclerLatestTrades
            , RecyclerView recyclerOpenOrders
            , RecyclerView recyclerSellList
            , CustomProgressBar recyclerSellListLoader
            , CustomTabLayout tabLayoutOrders
            , TextView txtBuyNoData
            , CustomTextView txtLastTrade
            , TextView txtLatestTradesNoData
            , TextView txtOrdersNoData
            , TextView txtSellNoData
            , NestedWebView wvTradingChart
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so this constructor is the only place they can be set; after
        // construction each field keeps pointing at the same view object.
        this.btnBuy = btnBuy;
        this.btnSell = btnSell;
        this.frameFullScreenChart = frameFullScreenChart;
        this.imgBothOrders = imgBothOrders;
        this.imgBuyOrders = imgBuyOrders;
        this.imgSellOrders = imgSellOrders;
        this.lnrBuyOrders = lnrBuyOrders;
        this.lnrLastTrade = lnrLastTrade;
        this.lnrSellOrders = lnrSellOrders;
        this.recyclerAccomplishedOrders = recyclerAccomplishedOrders;
        this.recyclerBuyList = recyclerBuyList;
        this.recyclerBuyListLoader = recyclerBuyListLoader;
        this.recyclerLatestTrades = recyclerLatestTrades;
        this.recyclerOpenOrders = recyclerOpenOrders;
        this.recyclerSellList = recyclerSellList;
        this.recyclerSellListLoader = recyclerSellListLoader;
        this.tabLayoutOrders = tabLayoutOrders;
        this.txtBuyNoData = txtBuyNoData;
        this.txtLastTrade = txtLastTrade;
        this.txtLatestTradesNoData = txtLatestTradesNoData;
        this.txtOrdersNoData = txtOrdersNoData;
        this.txtSellNoData = txtSellNoData;
        this.wvTradingChart = wvTradingChart;
    }

    /**
     * The subclass decides whether setting the model marks bindings dirty; the trade
     * implementation only stores it.
     */
    public abstract void setViewModel(@Nullable TradeFragmentViewModel viewModel);

    @Nullable
    public TradeFragmentViewModel getViewModel() {
        // Returns the last value passed to setViewModel, or null if none has been set yet.
        return mViewModel;
    }

    @Bindable
    protected TradeFragmentViewModel mViewModel;
    public final CustomSubmitButton btnBuy;
    public final CustomSubmitButton btnSell;
    public final FrameLayout frameFullScreenChart;
    public final ImageView imgBothOrders;
    public final ImageView imgBuyOrders;
    public final ImageView imgSellOrders;
    public final LinearLayout lnrBuyOrders;
    public final LinearLayout lnrLastTrade;
    public final LinearLayout lnrSellOrders;
    public final RecyclerView recyclerAccomplishedOrders;
    public final RecyclerView recyclerBuyList;
    public final CustomProgressBar recyclerBuyListLoader;
    public final RecyclerView recyclerLatestTrades;
    public final RecyclerView recyclerOpenOrders;
    public final RecyclerView recyclerSellList;
    public final CustomProgressBar recyclerSellListLoader;
    public final CustomTabLayout tabLayoutOrders;
    public final TextView txtBuyNoData;
    public final CustomTextView txtLastTrade;
    public final TextView txtLatestTradesNoData;
    public final TextView txtOrdersNoData;
    public final TextView txtSellNoData;
    public final NestedWebView wvTradingChart;


    /**
     * When attachToRoot is true, the inflated hierarchy is added to root; root also supplies the
     * layout params for the layout's top element.
     */
    @NonNull
    public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed through to the subclass constructor as its binding component.
     */
    @NonNull
    @Deprecated
    public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTradeBinding>inflateInternal(inflater, R.layout.fragment_trade, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the result is detached and the caller must add
     * binding.getRoot() to a hierarchy.
     */
    @NonNull
    public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the layout's root attributes are not
        // resolved against any parent's layout params.
        return ViewDataBinding.<FragmentTradeBinding>inflateInternal(inflater, R.layout.fragment_trade, null, false, component);
    }

    /**
     * For a view already inflated from fragment_trade, such as a fragment's existing root, instead
     * of inflating a new one.
     */
    public static FragmentTradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTradeBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding class by layout id, so the cast holds only for views
        // of fragment_trade.
        return (FragmentTradeBinding)bind(component, view, R.layout.fragment_trade);
    }
}
