/*
 * Declares the typed handle for the trade screen's inflated layout. It holds one public final
 * field per view with an id, all set once by a protected constructor that subclasses call with
 * views from the inflated hierarchy, plus a bindable view model slot. The static inflate overloads
 * create the layout by resource id through ViewDataBinding.inflateInternal, and the bind overloads
 * attach to a view that already exists. The variants without a component pass
 * DataBindingUtil.getDefaultComponent(). The abstract setViewModel leaves storing the model and
 * rebinding to the concrete subclass, while getViewModel only reads the shared field.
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

import com.telnero.android.R;
import com.telnero.android.viewModel.TradeActivityViewModel;

/**
 * Abstract so that only a subclass that knows the layout's binding slots can build an instance;
 * callers get one from inflate or bind rather than from a constructor.
 */
public abstract class ActivityTradeBinding extends ViewDataBinding {

    @Bindable
    protected TradeActivityViewModel mViewModel;
    /**
     * Each view field is final and fixed at construction, so holding the binding keeps every
     * referenced view reachable for as long as the binding lives.
     */
    public final com.telnero.android.utils.custom.CustomSubmitButton btnBuy;
    /**
     * The four btnBuy…Percent fields and the four btnSell…Percent ones are declared as
     * CustomTextView, not CustomSubmitButton, so code handling them works with the text view type.
     */
    public final com.telnero.android.utils.custom.CustomTextView btnBuy100Percent;
    public final com.telnero.android.utils.custom.CustomTextView btnBuy25Percent;
    public final com.telnero.android.utils.custom.CustomTextView btnBuy50Percent;
    public final com.telnero.android.utils.custom.CustomTextView btnBuy75Percent;
    /**
     * Typed as LinearLayout despite its btn prefix, so only ViewGroup and View methods are
     * available on it without a cast.
     */
    public final android.widget.LinearLayout btnNotif;
    public final com.telnero.android.utils.custom.CustomSubmitButton btnSell;
    public final com.telnero.android.utils.custom.CustomTextView btnSell100Percent;
    public final com.telnero.android.utils.custom.CustomTextView btnSell25Percent;
    public final com.telnero.android.utils.custom.CustomTextView btnSell50Percent;
    public final com.telnero.android.utils.custom.CustomTextView btnSell75Percent;
    public final com.telnero.android.utils.custom.CustomTabLayout chartOrTradesTablayout;
    /**
     * The divider fields and toolbar are held only as View, so anything more specific needs a cast
     * by the caller.
     */
    public final android.view.View dividerOcoOne;
    public final android.view.View dividerOcoTwo;
    /**
     * The six amount inputs share the CustomAmountEditText type, and the constructor takes them in
     * the same order as these declarations.
     */
    public final com.telnero.android.utils.custom.CustomAmountEditText edtCount;
    public final com.telnero.android.utils.custom.CustomAmountEditText edtLimitPrice;
    public final com.telnero.android.utils.custom.CustomAmountEditText edtMarketPrice;
    public final com.telnero.android.utils.custom.CustomAmountEditText edtStopLimit;
    public final com.telnero.android.utils.custom.CustomAmountEditText edtStopLimitPrice;
    public final com.telnero.android.utils.custom.CustomAmountEditText edtTotal;
    /**
     * Five FrameLayout containers, kept as ViewGroups so content can be added to them through
     * these references.
     */
    public final android.widget.FrameLayout frameBothOrders;
    public final android.widget.FrameLayout frameBuyOrders;
    public final android.widget.FrameLayout frameChart;
    public final android.widget.FrameLayout frameFullScreenChart;
    public final android.widget.FrameLayout frameSellOrders;
    public final android.widget.ImageView imgBothOrders;
    public final android.widget.ImageView imgBuyOrders;
    /**
     * Two circular image views from the hdodenhof CircleImageView library; the other image fields
     * are ordinary ImageView.
     */
    public final de.hdodenhof.circleimageview.CircleImageView imgCryptoIcon;
    public final de.hdodenhof.circleimageview.CircleImageView imgCryptoIcon2;
    public final android.widget.ImageView imgSellOrders;
    /**
     * Thirteen LinearLayout references, from lnrBuyBalance to lnrTradeOptions, all assigned
     * directly from constructor arguments.
     */
    public final android.widget.LinearLayout lnrBuyBalance;
    public final android.widget.LinearLayout lnrBuyOrders;
    public final android.widget.LinearLayout lnrBuyPercentBox;
    public final android.widget.LinearLayout lnrBuyPercentBoxes;
    public final android.widget.LinearLayout lnrDoneTrades;
    public final android.widget.LinearLayout lnrLastTrade;
    public final android.widget.LinearLayout lnrLimit;
    public final android.widget.LinearLayout lnrSellBalance;
    public final android.widget.LinearLayout lnrSellOrders;
    public final android.widget.LinearLayout lnrSellPercentBox;
    public final android.widget.LinearLayout lnrSellPercentBoxes;
    public final android.widget.LinearLayout lnrStopLimit;
    public final android.widget.LinearLayout lnrTradeOptions;
    /**
     * This class sets no adapter on the five RecyclerView fields; that is left to the code that
     * holds the binding.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerAccomplishedOrders;
    public final androidx.recyclerview.widget.RecyclerView recyclerBuyList;
    /**
     * The buy and sell list loaders are CustomProgressBar fields; this class never changes their
     * visibility.
     */
    public final com.telnero.android.utils.custom.CustomProgressBar recyclerBuyListLoader;
    public final androidx.recyclerview.widget.RecyclerView recyclerLatestTrades;
    public final androidx.recyclerview.widget.RecyclerView recyclerOpenOrders;
    public final androidx.recyclerview.widget.RecyclerView recyclerSellList;
    public final com.telnero.android.utils.custom.CustomProgressBar recyclerSellListLoader;
    /**
     * Four CustomTabLayout fields in all, counting chartOrTradesTablayout and typeTradeTablayout;
     * none has tabs added by this class.
     */
    public final com.telnero.android.utils.custom.CustomTabLayout tabLayoutOrders;
    public final com.telnero.android.utils.custom.CustomTabLayout tabLayoutTrade1;
    public final android.view.View toolbar;
    public final com.telnero.android.utils.custom.CustomTextView txtBuyBalance;
    /**
     * The four no-data fields use the platform TextView rather than CustomTextView, so methods
     * defined only on the custom type are not available on them.
     */
    public final android.widget.TextView txtBuyNoData;
    public final com.telnero.android.utils.custom.CustomTextView txtCurrencyIsoCode;
    public final com.telnero.android.utils.custom.CustomTextView txtCurrencyIsoCode2;
    public final com.telnero.android.utils.custom.CustomTextView txtHighestPrice;
    public final com.telnero.android.utils.custom.CustomTextView txtLastTrade;
    public final android.widget.TextView txtLatestTradesNoData;
    public final com.telnero.android.utils.custom.CustomTextView txtLowestPrice;
    public final com.telnero.android.utils.custom.CustomTextView txtNotif;
    public final android.widget.TextView txtOrdersNoData;
    public final com.telnero.android.utils.custom.CustomTextView txtPercentage;
    public final com.telnero.android.utils.custom.CustomTextView txtPersianCurrencyIsoCode;
    public final com.telnero.android.utils.custom.CustomTextView txtPersianCurrencyIsoCode2;
    public final com.telnero.android.utils.custom.CustomTextView txtRate;
    public final com.telnero.android.utils.custom.CustomTextView txtSellBalance;
    public final android.widget.TextView txtSellNoData;
    public final com.telnero.android.utils.custom.CustomTextView txtVolume;
    public final com.telnero.android.utils.custom.CustomTabLayout typeTradeTablayout;
    /**
     * NestedWebView from the app's helper package; as the last field it is also the last
     * constructor argument.
     */
    public final com.telnero.android.utils.helper.NestedWebView wvTradingChart;
    /**
     * Takes the binding component, root view and count of observed local fields, then one argument
     * per view field in declaration order. A subclass must pass views in exactly this order,
     * because swapping adjacent arguments of the same type would compile and silently assign views
     * to the wrong fields.
     */
    protected ActivityTradeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.telnero.android.utils.custom.CustomSubmitButton btnBuy
        , com.telnero.android.utils.custom.CustomTextView btnBuy100Percent
        , com.telnero.android.utils.custom.CustomTextView btnBuy25Percent
        , com.telnero.android.utils.custom.CustomTextView btnBuy50Percent
        , com.telnero.android.utils.custom.CustomTextView btnBuy75Percent
        , android.widget.LinearLayout btnNotif, com.telnero.android.utils.custom.CustomSubmitButton btnSell
        , com.telnero.android.utils.custom.CustomTextView btnSell100Percent
        , com.telnero.android.utils.custom.CustomTextView btnSell25Percent
        , com.telnero.android.utils.custom.CustomTextView btnSell50Percent
        , com.telnero.android.utils.custom.CustomTextView btnSell75Percent
        , com.telnero.android.utils.custom.CustomTabLayout chartOrTradesTablayout, android.view.View dividerOcoOne
        , android.view.View dividerOcoTwo
        , com.telnero.android.utils.custom.CustomAmountEditText edtCount
        , com.telnero.android.utils.custom.CustomAmountEditText edtLimitPrice
        , com.telnero.android.utils.custom.CustomAmountEditText edtMarketPrice
        , com.telnero.android.utils.custom.CustomAmountEditText edtStopLimit
        , com.telnero.android.utils.custom.CustomAmountEditText edtStopLimitPrice
        , com.telnero.android.utils.custom.CustomAmountEditText edtTotal, android.widget.FrameLayout frameBothOrders
        , android.widget.FrameLayout frameBuyOrders, android.widget.FrameLayout frameChart
        , android.widget.FrameLayout frameFullScreenChart
        , android.widget.FrameLayout frameSellOrders, android.widget.ImageView imgBothOrders
        , android.widget.ImageView imgBuyOrders
        , de.hdodenhof.circleimageview.CircleImageView imgCryptoIcon
        , de.hdodenhof.circleimageview.CircleImageView imgCryptoIcon2, android.widget.ImageView imgSellOrders
        , android.widget.LinearLayout lnrBuyBalance, android.widget.LinearLayout lnrBuyOrders
        , android.widget.LinearLayout lnrBuyPercentBox, android.widget.LinearLayout lnrBuyPercentBoxes
        , android.widget.LinearLayout lnrDoneTrades, android.widget.LinearLayout lnrLastTrade
        , android.widget.LinearLayout lnrLimit, android.widget.LinearLayout lnrSellBalance
        , android.widget.LinearLayout lnrSellOrders, android.widget.LinearLayout lnrSellPercentBox
        , android.widget.LinearLayout lnrSellPercentBoxes, android.widget.LinearLayout lnrStopLimit
        , android.widget.LinearLayout lnrTradeOptions, androidx.recyclerview.widget.RecyclerView recyclerAccomplishedOrders
        , androidx.recyclerview.widget.RecyclerView recyclerBuyList
        , com.telnero.android.utils.custom.CustomProgressBar recyclerBuyListLoader
        , androidx.recyclerview.widget.RecyclerView recyclerLatestTrades
        , androidx.recyclerview.widget.RecyclerView recyclerOpenOrders
        , androidx.recyclerview.widget.RecyclerView recyclerSellList
        , com.telnero.android.utils.custom.CustomProgressBar recyclerSellListLoader
        , com.telnero.android.utils.custom.CustomTabLayout tabLayoutOrders
        , com.telnero.android.utils.custom.CustomTabLayout tabLayoutTrade1, android.view.View toolbar
        , com.telnero.android.utils.custom.CustomTextView txtBuyBalance, android.widget.TextView txtBuyNoData
        , com.telnero.android.utils.custom.CustomTextView txtCurrencyIsoCode
        , com.telnero.android.utils.custom.CustomTextView txtCurrencyIsoCode2
        , com.telnero.android.utils.custom.CustomTextView txtHighestPrice
        , com.telnero.android.utils.custom.CustomTextView txtLastTrade, android.widget.TextView txtLatestTradesNoData
        , com.telnero.android.utils.custom.CustomTextView txtLowestPrice
        , com.telnero.android.utils.custom.CustomTextView txtNotif, android.widget.TextView txtOrdersNoData
        , com.telnero.android.utils.custom.CustomTextView txtPercentage
        , com.telnero.android.utils.custom.CustomTextView txtPersianCurrencyIsoCode
        , com.telnero.android.utils.custom.CustomTextView txtPersianCurrencyIsoCode2
        , com.telnero.android.utils.custom.CustomTextView txtRate
        , com.telnero.android.utils.custom.CustomTextView txtSellBalance, android.widget.TextView txtSellNoData
        , com.telnero.android.utils.custom.CustomTextView txtVolume
        , com.telnero.android.utils.custom.CustomTabLayout typeTradeTablayout
        , com.telnero.android.utils.helper.NestedWebView wvTradingChart) {
        // The superclass stores the component and root and sizes its observer table from
        // _localFieldCount; Java requires this call to come first.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain reference copies with no null checks, so a null argument stays null in its field.
        this.btnBuy = btnBuy;
        this.btnBuy100Percent = btnBuy100Percent;
        this.btnBuy25Percent = btnBuy25Percent;
        this.btnBuy50Percent = btnBuy50Percent;
        this.btnBuy75Percent = btnBuy75Percent;
        this.btnNotif = btnNotif;
        this.btnSell = btnSell;
        this.btnSell100Percent = btnSell100Percent;
        this.btnSell25Percent = btnSell25Percent;
        this.btnSell50Percent = btnSell50Percent;
        this.btnSell75Percent = btnSell75Percent;
        this.chartOrTradesTablayout = chartOrTradesTablayout;
        this.dividerOcoOne = dividerOcoOne;
        this.dividerOcoTwo = dividerOcoTwo;
        this.edtCount = edtCount;
        this.edtLimitPrice = edtLimitPrice;
        this.edtMarketPrice = edtMarketPrice;
        this.edtStopLimit = edtStopLimit;
        this.edtStopLimitPrice = edtStopLimitPrice;
        this.edtTotal = edtTotal;
        this.frameBothOrders = frameBothOrders;
        this.frameBuyOrders = frameBuyOrders;
        this.frameChart = frameChart;
        this.frameFullScreenChart = frameFullScreenChart;
        this.frameSellOrders = frameSellOrders;
        this.imgBothOrders = imgBothOrders;
        this.imgBuyOrders = imgBuyOrders;
        this.imgCryptoIcon = imgCryptoIcon;
        this.imgCryptoIcon2 = imgCryptoIcon2;
        this.imgSellOrders = imgSellOrders;
        this.lnrBuyBalance = lnrBuyBalance;
        this.lnrBuyOrders = lnrBuyOrders;
        this.lnrBuyPercentBox = lnrBuyPercentBox;
        this.lnrBuyPercentBoxes = lnrBuyPercentBoxes;
        this.lnrDoneTrades = lnrDoneTrades;
        this.lnrLastTrade = lnrLastTrade;
        this.lnrLimit = lnrLimit;
        this.lnrSellBalance = lnrSellBalance;
        this.lnrSellOrders = lnrSellOrders;
        this.lnrSellPercentBox = lnrSellPercentBox;
        this.lnrSellPercentBoxes = lnrSellPercentBoxes;
        this.lnrStopLimit = lnrStopLimit;
        this.lnrTradeOptions = lnrTradeOptions;
        this.recyclerAccomplishedOrders = recyclerAccomplishedOrders;
        this.recyclerBuyList = recyclerBuyList;
        this.recyclerBuyListLoader = recyclerBuyListLoader;
        this.recyclerLatestTrades = recyclerLatestTrades;
        this.recyclerOpenOrders = recyclerOpenOrders;
        this.recyclerSellList = recyclerSellList;
        this.recyclerSellListLoader = recyclerSellListLoader;
        this.tabLayoutOrders = tabLayoutOrders;
        this.tabLayoutTrade1 = tabLayoutTrade1;
        this.toolbar = toolbar;
        this.txtBuyBalance = txtBuyBalance;
        this.txtBuyNoData = txtBuyNoData;
        this.txtCurrencyIsoCode = txtCurrencyIsoCode;
        this.txtCurrencyIsoCode2 = txtCurrencyIsoCode2;
        this.txtHighestPrice = txtHighestPrice;
        this.txtLastTrade = txtLastTrade;
        this.txtLatestTradesNoData = txtLatestTradesNoData;
        this.txtLowestPrice = txtLowestPrice;
        this.txtNotif = txtNotif;
        this.txtOrdersNoData = txtOrdersNoData;
        this.txtPercentage = txtPercentage;
        this.txtPersianCurrencyIsoCode = txtPersianCurrencyIsoCode;
        this.txtPersianCurrencyIsoCode2 = txtPersianCurrencyIsoCode2;
        this.txtRate = txtRate;
        this.txtSellBalance = txtSellBalance;
        this.txtSellNoData = txtSellNoData;
        this.txtVolume = txtVolume;
        this.typeTradeTablayout = typeTradeTablayout;
        this.wvTradingChart = wvTradingChart;
    }

    /**
     * The subclass decides how a new model is stored and whether views rebind; this base class
     * never writes mViewModel itself.
     */
    public abstract void setViewModel(@Nullable TradeActivityViewModel viewModel);

    @Nullable
    public TradeActivityViewModel getViewModel() {
        // Returns mViewModel as the subclass left it, null until one is stored.
        return mViewModel;
    }

    @NonNull
    public static ActivityTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the application set one,
        // then defers to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Marked deprecated; the component argument is passed through untouched to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static ActivityTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_trade. With attachToRoot true the result is added to root;
        // otherwise a non-null root only supplies layout parameters.
        return ViewDataBinding.<ActivityTradeBinding>inflateInternal(inflater, R.layout.activity_trade, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout parameters on the XML root are not resolved
        // against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false, so the new hierarchy is returned detached and the
        // caller must add it to a window or container.
        return ViewDataBinding.<ActivityTradeBinding>inflateInternal(inflater, R.layout.activity_trade, null, false, component);
    }
    public static ActivityTradeBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated; the component is handed to ViewDataBinding.bind unchanged.
     */
    @Deprecated
    public static ActivityTradeBinding bind(@NonNull View view, @Nullable Object component) {
        // The untyped result of ViewDataBinding.bind for the activity_trade layout id is cast to
        // this class.
        return (ActivityTradeBinding)bind(component, view, R.layout.activity_trade);
    }
}
