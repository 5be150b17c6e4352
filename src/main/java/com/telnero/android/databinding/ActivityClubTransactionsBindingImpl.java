/*
 * Implements the club transactions binding. The constructor looks up the layout's views by id,
 * passes three of them to the parent, keeps the root LinearLayout itself and schedules a first
 * rebind. mDirtyFlags holds pending work under the instance lock: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings only clears it, because no view here takes a
 * value from the view model. setVariable accepts only variable id 1, which it sends to
 * setViewModel.
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;

public class ActivityClubTransactionsBindingImpl extends ActivityClubTransactionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array; slot 0 is reserved for the root, so the
        // toolbar gets 1, the list 2 and the loader 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerClubTransactions, 2);
        sViewsWithIds.put(R.id.recyclerClubTransactionsLoader, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityClubTransactionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 is the root plus the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityClubTransactionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, so onFieldChange has
        // nothing to react to; the slots go in the parent's parameter order of list, loader,
        // toolbar, which is 2, 3, 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.telnero.android.utils.custom.CustomProgressBar) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil find this instance from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit with value 2; any non-zero value keeps hasPendingBindings
                // true until executeBindings runs.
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
            setViewModel((com.telnero.android.viewModel.ClubTransactionsActivityViewModel) variable);
        }
        else {
            // Any other id reports false, which tells the caller the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.ClubTransactionsActivityViewModel ViewModel) {
        // Only stores the reference and sets no dirty bit, so this call does not rebind any view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
