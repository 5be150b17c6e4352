/*
 * Concrete binding for the club layout. Its root is the SwipeRefreshLayout, so the root view
 * itself fills the parent's swipeRefresh field and no separate root field exists. A static table
 * gives the other five view ids slots 1 to 5, mapBindings fills an array by those slots, and the
 * constructor casts each slot into its field. A dirty mask guarded by this signals a pending
 * rebind. Nothing reads the view model, so executeBindings only clears the mask.
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;

public class FragmentClubBindingImpl extends FragmentClubBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null: the layout includes no child layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtPoint, 1);
        sViewsWithIds.put(R.id.recyclerWithdrawItems, 2);
        sViewsWithIds.put(R.id.progressWithdrawItems, 3);
        sViewsWithIds.put(R.id.recyclerChargeItems, 4);
        sViewsWithIds.put(R.id.progressChargeItems, 5);
    }

    public FragmentClubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root in slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentClubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes swipeRefresh; the other slots follow the table, so txtPoint is
        // bindings[1]. Passing 0 for local fields matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[1]
            );
        // Clears the tag on the root, which here is the swipeRefresh view.
        this.swipeRefresh.setTag(null);
        // Attaches this binding to the root so later bind calls on it return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Non-zero, so hasPendingBindings reports true until executeBindings clears it.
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
        // 1 is the binding variable id of viewModel
        if (1 == variableId) {
            // Only id 1, viewModel, is accepted; a wrong-typed non-null value fails the cast.
            setViewModel((com.telnero.android.viewModel.ClubFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.ClubFragmentViewModel ViewModel) {
        // Sets no dirty bit, because no view depends on the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the mask; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
