/*
 * Binds the trade markets screen. The public constructor collects the layout's views into a
 * 12-slot array, with sViewsWithIds placing ten views that have ids at slots 2 to 11, and slots 0
 * and 1 holding the NestedScrollView root and an inner LinearLayout. The private constructor casts
 * each slot into the superclass fields and schedules a first rebind. The view model is only
 * stored, and executeBindings just clears mDirtyFlags, so no rebind changes a view.
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;

public class ActivityTradeMarketsBindingImpl extends ActivityTradeMarketsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // toolbar lands in bindings[2]; the highest slot, 11 for pbIRTLoadMoreLoader, is why
        // mapBindings is asked for 12 slots.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.lnrTradeMarketList, 3);
        sViewsWithIds.put(R.id.edtSearch, 4);
        sViewsWithIds.put(R.id.recyclerTradeMarketsUSDT, 5);
        sViewsWithIds.put(R.id.recyclerTradeMarketsIRT, 6);
        sViewsWithIds.put(R.id.recyclerTradeMarketsLoader, 7);
        sViewsWithIds.put(R.id.btnUSDTLoadMore, 8);
        sViewsWithIds.put(R.id.btnIRTLoadMore, 9);
        sViewsWithIds.put(R.id.pbUSDTLoadMoreLoader, 10);
        sViewsWithIds.put(R.id.pbIRTLoadMoreLoader, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityTradeMarketsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Any change to sViewsWithIds needs the slot count 12 and the casts in the private
        // constructor updated to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTradeMarketsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so btnIRTLoadMore comes first from
        // bindings[9]; a local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (com.telnero.android.utils.custom.CustomEdittext) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.telnero.android.utils.custom.CustomProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tags of the two views this class keeps, now that it holds direct references
        // to them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so a later lookup on the same root finds it.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Non-zero flags mean a rebind requested by invalidateAll has not yet run.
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
     * Id 1 goes to setViewModel and returns true; a value of the wrong type throws
     * ClassCastException; every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.telnero.android.viewModel.TradeMarketsActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference without setting a dirty bit or requesting a rebind.
     */
    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.TradeMarketsActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Always false, since no observable fields were registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets mDirtyFlags to 0 under the lock and writes nothing to any view.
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
