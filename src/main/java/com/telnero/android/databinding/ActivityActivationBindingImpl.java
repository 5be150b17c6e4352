/*
 * Concrete binding for activity_activation, created from an eight-slot array that mapBindings
 * fills from the inflated tree. The constructor passes slots to the parent, clears the root scroll
 * view's marker tag, attaches itself to the root and invalidates. With no binding expressions,
 * executeBindings merely clears the dirty flag.
 */
package com.telnero.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.BR;
import com.telnero.android.R;

public class ActivityActivationBindingImpl extends ActivityActivationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 7; slot 0 holds the root NestedScrollView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.txtPageTitle, 2);
        sViewsWithIds.put(R.id.btnEditUsername, 3);
        sViewsWithIds.put(R.id.edtActivationCode, 4);
        sViewsWithIds.put(R.id.btnNext, 5);
        sViewsWithIds.put(R.id.btnResendCode, 6);
        sViewsWithIds.put(R.id.txtCounterDown, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityActivationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7, the highest being txtCounterDown at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityActivationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the slot named in sViewsWithIds: btnClose is bindings[1], and
        // edtActivationCode is bindings[4], cast to OtpView. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[3]
            , (com.telnero.android.utils.custom.CustomSubmitButton) bindings[5]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[6]
            , (com.mukesh.OtpView) bindings[4]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[7]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the binding be retrieved later from the root view.
        setRootTag(root);
        // Sets the pending flag and asks for executeBindings to run.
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
        // Returns true only for BR.viewModel; other ids leave the binding untouched and return
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.telnero.android.viewModel.ActivationActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.ActivationActivityViewModel ViewModel) {
        // Stored without marking anything dirty, since no bound expression reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero tracked fields no field change can arrive.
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
