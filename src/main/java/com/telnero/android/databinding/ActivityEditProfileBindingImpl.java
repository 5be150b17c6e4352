/*
 * Concrete binding for activity_edit_profile that collects the root plus nine views found by id
 * and hands those nine to the superclass constructor. The static table gives each view id a slot
 * in the ten-entry array built by mapBindings. Slot 0 is the root LinearLayout, which is kept
 * privately here. After construction the dirty flags hold 0x2, and executeBindings only clears
 * them, so binding never changes a view; setViewModel just stores the view model reference.
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;

/**
 * The layout binds no expressions, so executeBindings never writes to a view.
 */
public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id needs its own slot from 1 to 9: slot 0 holds the root and the array has 10
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edtFirstName, 2);
        sViewsWithIds.put(R.id.edtLastName, 3);
        sViewsWithIds.put(R.id.edtMobileNumber, 4);
        sViewsWithIds.put(R.id.edtEmail, 5);
        sViewsWithIds.put(R.id.lnrVerificationCode, 6);
        sViewsWithIds.put(R.id.btnSendCode, 7);
        sViewsWithIds.put(R.id.edtActivationCode, 8);
        sViewsWithIds.put(R.id.btnSubmit, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 plus the nine ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass constructor's parameter order, not slot order: btnSendCode
        // from slot 7 comes first, and toolbar from slot 1 comes last as a plain View. Each cast
        // must match the view class in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (com.telnero.android.utils.custom.CustomSubmitButton) bindings[7]
            , (com.telnero.android.utils.custom.CustomSubmitButton) bindings[9]
            , (com.telnero.android.utils.custom.CustomEdittext) bindings[8]
            , (com.telnero.android.utils.custom.CustomEdittext) bindings[5]
            , (com.telnero.android.utils.custom.CustomEdittext) bindings[2]
            , (com.telnero.android.utils.custom.CustomEdittext) bindings[3]
            , (com.telnero.android.utils.custom.CustomEdittext) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the nine id-mapped views are found by id rather than by
        // tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bit 0x2 and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
        // Only id 1 sets the view model; other ids return false, so the caller can tell the
        // variable is not in this layout.
        if (1 == variableId) {
            setViewModel((com.telnero.android.viewModel.EditProfileActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.EditProfileActivityViewModel ViewModel) {
        // Stores the reference only; nothing is marked dirty, as no expression in this layout
        // reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no observable change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set initially; the constructor's invalidateAll replaces this with 0x2 before the
     * binding is used.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
