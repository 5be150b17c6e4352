/*
 * Concrete binding for activity_account, built from the array that mapBindings fills while walking
 * the inflated view tree. The private constructor hands slots of that array to the parent's
 * fields, clears the tags on the two unnamed containers, registers itself on the root and requests
 * a first rebind. The layout declares no binding expressions, so executeBindings only resets the
 * dirty flag.
 */
package com.telnero.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.BR;
import com.telnero.android.R;

public class ActivityAccountBindingImpl extends ActivityAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 and 1 are left for the two
     * unnamed container views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btnAuthentication, 3);
        sViewsWithIds.put(R.id.btnPersonalInfo, 4);
        sViewsWithIds.put(R.id.btnEditAddress, 5);
        sViewsWithIds.put(R.id.btnBankCardsManagement, 6);
        sViewsWithIds.put(R.id.btnBankAccountsManagement, 7);
        sViewsWithIds.put(R.id.btnOrderHistory, 8);
        sViewsWithIds.put(R.id.btnChangePassword, 9);
        sViewsWithIds.put(R.id.btnCryptoCurrencies, 10);
        sViewsWithIds.put(R.id.btnAntiPhishingCode, 11);
        sViewsWithIds.put(R.id.btnTwoStepAuthentication, 12);
        sViewsWithIds.put(R.id.btnUserLevels, 13);
        sViewsWithIds.put(R.id.btnInviteFriends, 14);
        sViewsWithIds.put(R.id.btnTermsAndConditions, 15);
        sViewsWithIds.put(R.id.btnContactSupport, 16);
        sViewsWithIds.put(R.id.btnLogout, 17);
        sViewsWithIds.put(R.id.txtAppVersion, 18);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 19 slots because the highest index in sViewsWithIds is 18, for
        // txtAppVersion, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen to match the parent's alphabetical parameter order: the first,
        // btnAntiPhishingCode, is bindings[11] because sViewsWithIds maps its id to 11. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[11]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[3]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[7]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[6]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[9]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[16]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[10]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[5]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[14]
            , (android.widget.FrameLayout) bindings[17]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[8]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[4]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[15]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[12]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[13]
            , (android.view.View) bindings[2]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[18]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 has no id in sViewsWithIds, so mapBindings found this LinearLayout through its
        // layout tag instead.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Invalidating only after every field is set means the scheduled executeBindings sees a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings pending; this replaces the all-ones initial
                // value.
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
        // Only BR.viewModel (1) is accepted; any other id, such as BR._all (0), changes nothing
        // and returns false. An object of another type throws ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.telnero.android.viewModel.AccountActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.AccountActivityViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, as
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0 in the constructor), so there is never a
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view is written because no expression is
            // bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
