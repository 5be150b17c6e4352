/*
 * Concrete binding for fragment_quick_order. The public constructor walks the inflated tree once
 * with mapBindings, guided by a static table from 41 view ids to array slots, then hands the slots
 * to the parent constructor in parameter order, which differs from slot order. A long of dirty
 * flags, guarded by synchronized(this), tracks pending work: construction ends in invalidateAll,
 * which sets the flags and asks for a rebind, and executeBindings later clears them. The view
 * model arrives through setViewModel or setVariable and is only stored; no view is written from it
 * here.
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;

public class FragmentQuickOrderBindingImpl extends FragmentQuickOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Read by mapBindings to put each view with a listed id into its slot; slots 1 to 41 are given
     * out here and slot 0 stays for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has none to expand into this array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardOTC, 1);
        sViewsWithIds.put(R.id.frameOTC, 2);
        sViewsWithIds.put(R.id.btnNotif, 3);
        sViewsWithIds.put(R.id.txtNotif, 4);
        sViewsWithIds.put(R.id.typeTabLayout, 5);
        sViewsWithIds.put(R.id.edtFirstPrice, 6);
        sViewsWithIds.put(R.id.lnrFirstFieldBalance, 7);
        sViewsWithIds.put(R.id.txtFirstFieldBalance, 8);
        sViewsWithIds.put(R.id.btnFirstMaxOfBalance, 9);
        sViewsWithIds.put(R.id.btnFirstChargeWallet, 10);
        sViewsWithIds.put(R.id.txtFirstNoBalanceError, 11);
        sViewsWithIds.put(R.id.txtFeeCurrencyIsoCode, 12);
        sViewsWithIds.put(R.id.txtFee, 13);
        sViewsWithIds.put(R.id.txtFeeTitle, 14);
        sViewsWithIds.put(R.id.edtSecondPrice, 15);
        sViewsWithIds.put(R.id.lnrSecondFieldBalance, 16);
        sViewsWithIds.put(R.id.txtSecondFieldBalance, 17);
        sViewsWithIds.put(R.id.btnSecondMaxOfBalance, 18);
        sViewsWithIds.put(R.id.btnSecondChargeWallet, 19);
        sViewsWithIds.put(R.id.txtSecondNoBalanceError, 20);
        sViewsWithIds.put(R.id.lnrFactor, 21);
        sViewsWithIds.put(R.id.txtOrderValue, 22);
        sViewsWithIds.put(R.id.txtGlobalRate, 23);
        sViewsWithIds.put(R.id.txtGlobalRateTitle, 24);
        sViewsWithIds.put(R.id.txtTotalValue, 25);
        sViewsWithIds.put(R.id.txtNetworkCost, 26);
        sViewsWithIds.put(R.id.txtWage, 27);
        sViewsWithIds.put(R.id.txtWagePercent, 28);
        sViewsWithIds.put(R.id.txtWageTitle, 29);
        sViewsWithIds.put(R.id.txtDiscountedWage, 30);
        sViewsWithIds.put(R.id.txtDiscountedWagePercent, 31);
        sViewsWithIds.put(R.id.txtDiscountedWageTitle, 32);
        sViewsWithIds.put(R.id.txtResult, 33);
        sViewsWithIds.put(R.id.txtResultTitle, 34);
        sViewsWithIds.put(R.id.btnSubmit, 35);
        sViewsWithIds.put(R.id.categoryTabLayout, 36);
        sViewsWithIds.put(R.id.recyclerCurrencies, 37);
        sViewsWithIds.put(R.id.btnMoreQuickOrdersHistory, 38);
        sViewsWithIds.put(R.id.recyclerQuickOrderHistory, 39);
        sViewsWithIds.put(R.id.recyclerQuickOrderHistoryLoader, 40);
        sViewsWithIds.put(R.id.txtQuickOrdersNoData, 41);
    }
    /**
     * Root view taken from slot 0; the cast requires the layout root to be a NestedScrollView.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentQuickOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the array length: 41 id slots plus the root at index 0, so any slot number in the
        // table must stay below 42.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentQuickOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, matching onFieldChange returning false. Casts
        // follow the parent's parameter order: the first argument, btnFirstChargeWallet, is
        // bindings[10], the slot mapped to R.id.btnFirstChargeWallet, and the last, typeTabLayout,
        // is bindings[5].
        super(bindingComponent, root, 0
            , (com.telnero.android.utils.custom.CustomSmallSubmitButton) bindings[10]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[9]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[38]
            , (android.widget.LinearLayout) bindings[3]
            , (com.telnero.android.utils.custom.CustomSmallSubmitButton) bindings[19]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[18]
            , (com.telnero.android.utils.custom.CustomSubmitButton) bindings[35]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.telnero.android.utils.custom.CustomTabLayout) bindings[36]
            , (com.telnero.android.utils.custom.CustomAmountEditText) bindings[6]
            , (com.telnero.android.utils.custom.CustomAmountEditText) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (com.telnero.android.utils.helper.CustomRecyclerView) bindings[37]
            , (com.telnero.android.utils.custom.CustomRecyclerHistory) bindings[39]
            , (com.telnero.android.utils.custom.CustomProgressBar) bindings[40]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[30]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[31]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[32]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[13]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[12]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[14]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[8]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[11]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[23]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[24]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[26]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[4]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[22]
            , (android.widget.TextView) bindings[41]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[33]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[34]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[17]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[20]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[25]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[27]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[28]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[29]
            , (com.telnero.android.utils.custom.CustomTabLayout) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag the root carried for mapBindings now that slot 0 is filled.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Leaves the flags nonzero and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true; the lock keeps this
                // write and the reset in executeBindings from interleaving.
                mDirtyFlags = 0x2L;
        }
        // Called after leaving the lock; the rebind itself runs later through executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (1 == variableId) {
            setViewModel((com.telnero.android.viewModel.QuickOrderFragmentViewModel) variable);
        }
        else {
            // Any other id returns false so the caller learns this layout declares no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.QuickOrderFragmentViewModel ViewModel) {
        // Only stores the reference; no rebind is requested, and getViewModel returns it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields, no change notice can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags only; there is nothing here to write to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
