/*
 * Concrete binding for fragment_markets. The public constructor walks the inflated tree once with
 * mapBindings, guided by a static table from view id to array slot, then passes the slots to the
 * parent constructor in its parameter order. A long of dirty flags, guarded by synchronized(this),
 * tracks pending work: construction ends in invalidateAll, which sets the flags and requests a
 * rebind, and executeBindings clears them. The view model stored through setViewModel or
 * setVariable is never read here, so executeBindings writes nothing to the views.
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;

public class FragmentMarketsBindingImpl extends FragmentMarketsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Read by mapBindings to put each view with a listed id into its slot; slots 1 to 12 are given
     * out here and slot 0 is left for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has none to expand.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lnrQuickOrderList, 1);
        sViewsWithIds.put(R.id.edtSearch, 2);
        sViewsWithIds.put(R.id.categoryTabLayout, 3);
        sViewsWithIds.put(R.id.recyclerQuickOrdersUSDT, 4);
        sViewsWithIds.put(R.id.recyclerQuickOrdersIRT, 5);
        sViewsWithIds.put(R.id.recyclerCategoryCurrenciesIRT, 6);
        sViewsWithIds.put(R.id.recyclerCategoryCurrenciesUSDT, 7);
        sViewsWithIds.put(R.id.recyclerQuickOrdersLoader, 8);
        sViewsWithIds.put(R.id.btnUSDTLoadMore, 9);
        sViewsWithIds.put(R.id.btnIRTLoadMore, 10);
        sViewsWithIds.put(R.id.pbUSDTLoadMoreLoader, 11);
        sViewsWithIds.put(R.id.pbIRTLoadMoreLoader, 12);
    }
    /**
     * Root view taken from slot 0; the cast requires the layout root to be a NestedScrollView.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentMarketsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: twelve id slots plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMarketsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent parameters, not the slots: btnIRTLoadMore comes first and
        // is read from bindings[10], the slot of R.id.btnIRTLoadMore. The 0 declares no observed
        // local fields, which is why onFieldChange can return false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (com.telnero.android.utils.custom.CustomTabLayout) bindings[3]
            , (com.telnero.android.utils.custom.CustomEdittext) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.telnero.android.utils.custom.CustomProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Leaves the flags nonzero and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setViewModel((com.telnero.android.viewModel.MarketsFragmentViewModel) variable);
        }
        else {
            // Other ids return false so the caller learns this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.MarketsFragmentViewModel ViewModel) {
        // Only stores the reference; no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
