/*
 * Concrete binding for fragment_trade. A static table maps each view id to a slot in a 24-entry
 * array, which mapBindings fills by walking the view tree; slot 0 holds the root LinearLayout. The
 * private constructor casts each slot to its view type and passes them to the parent, tags the
 * root with this binding, and calls invalidateAll to schedule a first pass. No layout expressions
 * are bound: executeBindings only clears the dirty flags, and setViewModel only stores the model.
 * mDirtyFlags is shared under the instance lock by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.telnero.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnero.android.R;

public class FragmentTradeBindingImpl extends FragmentTradeBinding {

    /**
     * Null because this layout contains no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 23 go to views with ids, and slot 0 is kept for the untagged root; for
        // example, R.id.btnBuy lands in bindings[23], which the constructor passes as btnBuy.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wvTradingChart, 1);
        sViewsWithIds.put(R.id.frameFullScreenChart, 2);
        sViewsWithIds.put(R.id.lnrSellOrders, 3);
        sViewsWithIds.put(R.id.recyclerSellList, 4);
        sViewsWithIds.put(R.id.recyclerSellListLoader, 5);
        sViewsWithIds.put(R.id.txtSellNoData, 6);
        sViewsWithIds.put(R.id.imgBothOrders, 7);
        sViewsWithIds.put(R.id.imgSellOrders, 8);
        sViewsWithIds.put(R.id.imgBuyOrders, 9);
        sViewsWithIds.put(R.id.lnrLastTrade, 10);
        sViewsWithIds.put(R.id.txtLastTrade, 11);
        sViewsWithIds.put(R.id.lnrBuyOrders, 12);
        sViewsWithIds.put(R.id.recyclerBuyList, 13);
        sViewsWithIds.put(R.id.recyclerBuyListLoader, 14);
        sViewsWithIds.put(R.id.txtBuyNoData, 15);
        sViewsWithIds.put(R.id.recyclerLatestTrades, 16);
        sViewsWithIds.put(R.id.txtLatestTradesNoData, 17);
        sViewsWithIds.put(R.id.tabLayoutOrders, 18);
        sViewsWithIds.put(R.id.recyclerOpenOrders, 19);
        sViewsWithIds.put(R.id.recyclerAccomplishedOrders, 20);
        sViewsWithIds.put(R.id.txtOrdersNoData, 21);
        sViewsWithIds.put(R.id.btnSell, 22);
        sViewsWithIds.put(R.id.btnBuy, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * The array size 24 is the root slot plus the 23 id slots.
     */
    public FragmentTradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent constructor's parameter order, not slot order, so the first
     * argument is bindings[23] (btnBuy); any change to the id table must be mirrored here.
     */
    private FragmentTradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telnero.android.utils.custom.CustomSubmitButton) bindings[23]
            , (com.telnero.android.utils.custom.CustomSubmitButton) bindings[22]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.telnero.android.utils.custom.CustomProgressBar) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.telnero.android.utils.custom.CustomProgressBar) bindings[5]
            , (com.telnero.android.utils.custom.CustomTabLayout) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (com.telnero.android.utils.helper.NestedWebView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on the root, which mapBindings used to locate it,
        // before setRootTag stores this binding on the root for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; assigning rather than OR-ing is enough because it
                // already stands for every binding.
                mDirtyFlags = 0x2L;
        }
        // Schedules executePendingBindings for a later frame instead of binding synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so this returns true from construction until the
            // first executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable; any other id returns false so the caller knows the value
        // was not consumed.
        if (1 == variableId) {
            setViewModel((com.telnero.android.viewModel.TradeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.TradeFragmentViewModel ViewModel) {
        // Unlike the wallets binding, this sets no dirty bit and sends no property notification,
        // so assigning a model schedules no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are registered, so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the model, so a binding pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
