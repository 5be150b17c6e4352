/*
 * Connects the trade screen's inflated view tree to the typed view fields of ActivityTradeBinding.
 * The public constructor has mapBindings walk the root into a 74-slot array, and sViewsWithIds
 * places each view that has an id at a fixed slot. The private constructor casts each slot and
 * hands it to the superclass, keeping slots 0 and 1 for itself. The view model is stored, but no
 * view reads it: executeBindings only clears mDirtyFlags, so a rebind requested by invalidateAll
 * changes nothing on screen. Every read and write of mDirtyFlags in the methods happens inside
 * synchronized(this).
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;

public class ActivityTradeBindingImpl extends ActivityTradeBinding  {

    /**
     * Stays null because this layout pulls in no included layouts, so mapBindings has no nested
     * bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array; only the views listed here,
     * plus the tagged views at slots 0 and 1, end up in that array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 2 because 0 and 1 hold the root NestedScrollView and the inner
        // LinearLayout; for example R.id.toolbar lands in bindings[2], which the private
        // constructor passes on as the toolbar argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.lnrTradeOptions, 3);
        sViewsWithIds.put(R.id.txtHighestPrice, 4);
        sViewsWithIds.put(R.id.txtLowestPrice, 5);
        sViewsWithIds.put(R.id.txtRate, 6);
        sViewsWithIds.put(R.id.txtPercentage, 7);
        sViewsWithIds.put(R.id.txtVolume, 8);
        sViewsWithIds.put(R.id.txtCurrencyIsoCode, 9);
        sViewsWithIds.put(R.id.txtCurrencyIsoCode2, 10);
        sViewsWithIds.put(R.id.txtPersianCurrencyIsoCode2, 11);
        sViewsWithIds.put(R.id.txtPersianCurrencyIsoCode, 12);
        sViewsWithIds.put(R.id.imgCryptoIcon, 13);
        sViewsWithIds.put(R.id.imgCryptoIcon2, 14);
        sViewsWithIds.put(R.id.frameSellOrders, 15);
        sViewsWithIds.put(R.id.imgSellOrders, 16);
        sViewsWithIds.put(R.id.frameBothOrders, 17);
        sViewsWithIds.put(R.id.imgBothOrders, 18);
        sViewsWithIds.put(R.id.frameBuyOrders, 19);
        sViewsWithIds.put(R.id.imgBuyOrders, 20);
        sViewsWithIds.put(R.id.lnrLastTrade, 21);
        sViewsWithIds.put(R.id.txtLastTrade, 22);
        sViewsWithIds.put(R.id.lnrSellOrders, 23);
        sViewsWithIds.put(R.id.recyclerSellList, 24);
        sViewsWithIds.put(R.id.recyclerSellListLoader, 25);
        sViewsWithIds.put(R.id.txtSellNoData, 26);
        sViewsWithIds.put(R.id.lnrBuyOrders, 27);
        sViewsWithIds.put(R.id.recyclerBuyList, 28);
        sViewsWithIds.put(R.id.recyclerBuyListLoader, 29);
        sViewsWithIds.put(R.id.txtBuyNoData, 30);
        sViewsWithIds.put(R.id.btnNotif, 31);
        sViewsWithIds.put(R.id.txtNotif, 32);
        sViewsWithIds.put(R.id.typeTradeTablayout, 33);
        sViewsWithIds.put(R.id.tabLayoutTrade1, 34);
        sViewsWithIds.put(R.id.edtCount, 35);
        sViewsWithIds.put(R.id.lnrSellPercentBox, 36);
        sViewsWithIds.put(R.id.lnrSellBalance, 37);
        sViewsWithIds.put(R.id.txtSellBalance, 38);
        sViewsWithIds.put(R.id.lnrSellPercentBoxes, 39);
        sViewsWithIds.put(R.id.btnSell25Percent, 40);
        sViewsWithIds.put(R.id.btnSell50Percent, 41);
        sViewsWithIds.put(R.id.btnSell75Percent, 42);
        sViewsWithIds.put(R.id.btnSell100Percent, 43);
        sViewsWithIds.put(R.id.lnrLimit, 44);
        sViewsWithIds.put(R.id.edtLimitPrice, 45);
        sViewsWithIds.put(R.id.dividerOcoOne, 46);
        sViewsWithIds.put(R.id.lnrStopLimit, 47);
        sViewsWithIds.put(R.id.edtStopLimit, 48);
        sViewsWithIds.put(R.id.edtStopLimitPrice, 49);
        sViewsWithIds.put(R.id.dividerOcoTwo, 50);
        sViewsWithIds.put(R.id.edtMarketPrice, 51);
        sViewsWithIds.put(R.id.edtTotal, 52);
        sViewsWithIds.put(R.id.lnrBuyPercentBox, 53);
        sViewsWithIds.put(R.id.lnrBuyBalance, 54);
        sViewsWithIds.put(R.id.txtBuyBalance, 55);
        sViewsWithIds.put(R.id.lnrBuyPercentBoxes, 56);
        sViewsWithIds.put(R.id.btnBuy25Percent, 57);
        sViewsWithIds.put(R.id.btnBuy50Percent, 58);
        sViewsWithIds.put(R.id.btnBuy75Percent, 59);
        sViewsWithIds.put(R.id.btnBuy100Percent, 60);
        sViewsWithIds.put(R.id.btnBuy, 61);
        sViewsWithIds.put(R.id.btnSell, 62);
        sViewsWithIds.put(R.id.chartOrTradesTablayout, 63);
        sViewsWithIds.put(R.id.lnrDoneTrades, 64);
        sViewsWithIds.put(R.id.recyclerLatestTrades, 65);
        sViewsWithIds.put(R.id.txtLatestTradesNoData, 66);
        sViewsWithIds.put(R.id.frameChart, 67);
        sViewsWithIds.put(R.id.wvTradingChart, 68);
        sViewsWithIds.put(R.id.frameFullScreenChart, 69);
        sViewsWithIds.put(R.id.tabLayoutOrders, 70);
        sViewsWithIds.put(R.id.recyclerOpenOrders, 71);
        sViewsWithIds.put(R.id.recyclerAccomplishedOrders, 72);
        // The last slot is 73, which is why the public constructor asks mapBindings for 74 slots;
        // adding a view here means raising that count and adding its cast to the super call.
        sViewsWithIds.put(R.id.txtOrdersNoData, 73);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Slot 1 is kept here rather than in the superclass; the private constructor clears its tag
     * just as it does for the root at slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Builds the bindings array from root: mapBindings walks the tree and fills 74 slots, placing
     * views that have ids by sViewsWithIds, then the private constructor does the casting.
     */
    public ActivityTradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
    }
    /**
     * Runs with the filled array; every slot it reads must hold the view type its cast names, or a
     * ClassCastException stops construction.
     */
    private ActivityTradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange never has work to do. The other arguments follow the superclass
        // constructor's parameter order, not slot order, so btnBuy comes first from bindings[61].
        super(bindingComponent, root, 0
            , (com.telnero.android.utils.custom.CustomSubmitButton) bindings[61]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[60]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[57]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[58]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[59]
            , (android.widget.LinearLayout) bindings[31]
            , (com.telnero.android.utils.custom.CustomSubmitButton) bindings[62]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[43]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[40]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[41]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[42]
            , (com.telnero.android.utils.custom.CustomTabLayout) bindings[63]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[50]
            , (com.telnero.android.utils.custom.CustomAmountEditText) bindings[35]
            , (com.telnero.android.utils.custom.CustomAmountEditText) bindings[45]
            , (com.telnero.android.utils.custom.CustomAmountEditText) bindings[51]
            , (com.telnero.android.utils.custom.CustomAmountEditText) bindings[48]
            , (com.telnero.android.utils.custom.CustomAmountEditText) bindings[49]
            , (com.telnero.android.utils.custom.CustomAmountEditText) bindings[52]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[67]
            , (android.widget.FrameLayout) bindings[69]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[72]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (com.telnero.android.utils.custom.CustomProgressBar) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[65]
            , (androidx.recyclerview.widget.RecyclerView) bindings[71]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.telnero.android.utils.custom.CustomProgressBar) bindings[25]
            , (com.telnero.android.utils.custom.CustomTabLayout) bindings[70]
            , (com.telnero.android.utils.custom.CustomTabLayout) bindings[34]
            , (android.view.View) bindings[2]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[55]
            , (android.widget.TextView) bindings[30]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[9]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[10]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[4]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[22]
            , (android.widget.TextView) bindings[66]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[5]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[32]
            , (android.widget.TextView) bindings[73]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[7]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[12]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[11]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[6]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[38]
            , (android.widget.TextView) bindings[26]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[8]
            , (com.telnero.android.utils.custom.CustomTabLayout) bindings[33]
            , (com.telnero.android.utils.helper.NestedWebView) bindings[68]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the view's tag now that the binding holds a direct field reference to it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding as the root's tag, so a later bind or getBinding on the same root
        // can return it instead of building a new one.
        setRootTag(root);
        // Runs after the field initializer has already set mDirtyFlags to all ones; this call
        // narrows it to 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Marks the binding dirty and asks for a rebind; requestRebind schedules executeBindings
     * rather than running it at once, so hasPendingBindings reports true until that pass clears
     * the flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets; any non-zero value is enough for
                // hasPendingBindings, and executeBindings resets whatever is set to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while a rebind requested by invalidateAll has not yet run; the check takes the same
     * lock that executeBindings uses to clear the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the only variable this layout accepts: it is routed to setViewModel and true is
     * returned, while any other id returns false and leaves the binding unchanged. A value of the
     * wrong type for id 1 throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.telnero.android.viewModel.TradeActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference, null included; it sets no dirty bit and requests no rebind,
     * because executeBindings reads nothing from the view model.
     */
    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.TradeActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Always false, as no observable fields were registered (the local field count passed to super
     * is 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The rebind pass only resets mDirtyFlags to 0, so hasPendingBindings turns false; no view
     * property is written here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
