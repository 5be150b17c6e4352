/*
 * Concrete binding for fragment_wallets. mapBindings fills a 14-slot array in which slot 0 is the
 * SwipeRefreshLayout root and slots 1 and 2 are two MaterialCardViews without ids, kept in private
 * fields. setViewModel sets dirty bit 0x1 and requests a rebind. executeBindings then reads
 * isUserLogin and applies either the model's getVisible or getGone value as the visibility of both
 * cards. mDirtyFlags is read and written under the instance lock, and its bits are listed in the
 * mapping comment at the end.
 */
package com.telnero.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnero.android.R;

public class FragmentWalletsBindingImpl extends FragmentWalletsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id slots start at 3 because slots 0 to 2 hold the root and the two cards, which
        // mapBindings finds by their layout tags.
        sViewsWithIds.put(R.id.edtSearch, 3);
        sViewsWithIds.put(R.id.txtTotalFirstCurrencyBalance, 4);
        sViewsWithIds.put(R.id.txtTotalSecondCurrencyBalance, 5);
        sViewsWithIds.put(R.id.txtTotalFiatsToFirstCurrency, 6);
        sViewsWithIds.put(R.id.txtTotalFiatsToSecondCurrency, 7);
        sViewsWithIds.put(R.id.txtTotalCoinsToIrt, 8);
        sViewsWithIds.put(R.id.txtTotalCoinsToUsdt, 9);
        sViewsWithIds.put(R.id.recyclerWallets, 10);
        sViewsWithIds.put(R.id.recyclerWalletsLoader, 11);
        sViewsWithIds.put(R.id.btnLoadMore, 12);
        sViewsWithIds.put(R.id.pbLoadMoreLoader, 13);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardFirst;
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardSecond;

    public FragmentWalletsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: three tagged views without ids plus the eleven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentWalletsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order; swipeRefresh receives bindings[0], the
        // root.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (com.telnero.android.utils.custom.CustomEdittext) bindings[3]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.telnero.android.utils.custom.CustomProgressBar) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[8]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[9]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[6]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[7]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[4]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[5]
            );
        this.cardFirst = (com.google.android.material.card.MaterialCardView) bindings[1];
        // Clearing the layout tags on both cards and the root leaves their tag slots free once
        // mapping is done.
        this.cardFirst.setTag(null);
        this.cardSecond = (com.google.android.material.card.MaterialCardView) bindings[2];
        this.cardSecond.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask checked in executeBindings, so a full
                // invalidation re-evaluates card visibility.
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
        if (1 == variableId) {
            setViewModel((com.telnero.android.viewModel.WalletsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.WalletsFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any bits already pending while adding the viewModel bit.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners registered on this binding that property 1, viewModel, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a change arriving during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model even if setViewModel runs concurrently.
        com.telnero.android.viewModel.WalletsFragmentViewModel viewModel = mViewModel;
        // Defaults matter for a null model: isUserLogin stays false, bit 0x4 is set, getGone is
        // skipped, and both cards get visibility 0, which is View.VISIBLE.
        int viewModelIsUserLoginVisibleGone = 0;
        int viewModelGone = 0;
        int viewModelVisible = 0;
        boolean viewModelIsUserLogin = false;

        // Runs when the model was replaced (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isUserLogin
                    viewModelIsUserLogin = viewModel.isUserLogin();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Records which branch applies so only the matching getter is called below.
                if(viewModelIsUserLogin) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Example: isUserLogin false sets 0x4, so only getGone is called and its result becomes
        // both cards' visibility.
        if ((dirtyFlags & 0x4L) != 0 && viewModel != null) {
            // read viewModel.gone
            viewModelGone = viewModel.getGone();
        }

        // Example: isUserLogin true sets 0x8, so only getVisible is called.
        if ((dirtyFlags & 0x8L) != 0 && viewModel != null) {
            // read viewModel.visible
            viewModelVisible = viewModel.getVisible();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModelIsUserLogin) {
                viewModelIsUserLoginVisibleGone = viewModelVisible;
            }
            else {
                viewModelIsUserLoginVisibleGone = viewModelGone;
            }
            // Both cards always receive the same value, and setVisibility receives the model's int
            // as is.
            this.cardFirst.setVisibility(viewModelIsUserLoginVisibleGone);
            this.cardSecond.setVisibility(viewModelIsUserLoginVisibleGone);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): viewModel.isUserLogin is false, read viewModel.gone
        flag 3 (0x8L): viewModel.isUserLogin is true, read viewModel.visible
    flag mapping end*/
}
