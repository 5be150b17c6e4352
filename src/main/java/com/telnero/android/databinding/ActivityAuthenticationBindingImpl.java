/*
 * Concrete binding for the authentication layout. mapBindings fills a ten-slot array holding the
 * root plus nine ID-mapped views, and the constructor hands those views to the parent. A
 * dirty-flag word guarded by this object's lock records whether a binding pass is pending.
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;

/**
 * The layout binds no expressions; the step includes are plain layouts, so they are held as Views.
 */
public class ActivityAuthenticationBindingImpl extends ActivityAuthenticationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view ID to its slot in the bindings array; slot 0 is the root, so
        // these slots run from 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.layoutStepOne, 2);
        sViewsWithIds.put(R.id.layoutStepTwo, 3);
        sViewsWithIds.put(R.id.layoutStepThree, 4);
        sViewsWithIds.put(R.id.layoutStepFour, 5);
        sViewsWithIds.put(R.id.lnrStepFiveHeader, 6);
        sViewsWithIds.put(R.id.imgStepFiveCompletedOrNot, 7);
        sViewsWithIds.put(R.id.lnrStepSixHeader, 8);
        sViewsWithIds.put(R.id.imgStepSixCompletedOrNot, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAuthenticationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is one more than the highest slot in sViewsWithIds. Adding an ID needs a
        // new slot, a larger count and a matching argument in the super call below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAuthenticationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, which follows the ID names
        // alphabetically rather than slot order. Slot 7 (imgStepFiveCompletedOrNot) comes first
        // and slot 1 (toolbar) comes last. The zero means no local fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a single nonzero bit is all that hasPendingBindings tests;
                // executeBindings clears it.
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
        // Any id other than 1 returns false, telling the caller this binding has no such variable.
        if (1 == variableId) {
            setViewModel((com.telnero.android.viewModel.AuthenticationActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.AuthenticationActivityViewModel ViewModel) {
        // This stores the model without touching mDirtyFlags, so setting it schedules no rebind.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
