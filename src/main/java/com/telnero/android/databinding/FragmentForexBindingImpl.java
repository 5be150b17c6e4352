/*
 * Concrete forex binding that maps five layout views into an array and passes them to the parent
 * constructor. No view in this layout depends on the model, so setViewModel only stores the
 * reference, and executeBindings only clears mDirtyFlags. invalidateAll and hasPendingBindings
 * still keep the dirty-flag contract the base class expects.
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;

public class FragmentForexBindingImpl extends FragmentForexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerAccounts, 1);
        sViewsWithIds.put(R.id.btnCreateAccount, 2);
        sViewsWithIds.put(R.id.recyclerAccountsLoader, 3);
        sViewsWithIds.put(R.id.txtAccountsNoData, 4);
    }

    /**
     * Overwritten with 0x2 by invalidateAll in the constructor before the instance is returned.
     */
    private long mDirtyFlags = -1L;

    public FragmentForexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id-mapped views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentForexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telnero.android.utils.custom.CustomSubmitButton) bindings[2]
            , (com.telnero.android.utils.custom.CustomRecyclerHistory) bindings[1]
            , (com.telnero.android.utils.custom.CustomProgressBar) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // The root's binding tag is cleared after mapping, since it is needed only to locate the
        // view.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 1 is accepted; other ids return false so callers know the variable is
        // not part of this layout.
        if (1 == variableId) {
            setViewModel((com.telnero.android.viewModel.ForexFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.ForexFragmentViewModel ViewModel) {
        // No dirty bit, notification or rebind follows, so setting a model changes nothing on
        // screen until other code reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: it makes hasPendingBindings return false after
            // a scheduled rebind runs.
            mDirtyFlags = 0;
        }
    }
}
