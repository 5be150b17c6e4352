/*
 * Concrete dashboard binding that maps the layout's views into a 39-slot array, passes them to the
 * parent constructor and keeps four views' visibility in step with the view model: btnAddress,
 * btnIDCard, btnSelfie and the card mboundView1. mDirtyFlags is the shared state: setViewModel ORs
 * in 0x1, invalidateAll sets 0x2, and both then call requestRebind, which schedules
 * executeBindings. executeBindings reads and clears the flags under the object lock. It then reads
 * three booleans and the visible, invisible and gone values from the model and applies one of them
 * to each view. Since no observable fields are watched, later changes inside the model reach the
 * views only when setViewModel or invalidateAll runs again.
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 to 4 are absent because those
     * views are found by their binding tags instead of by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu, 5);
        sViewsWithIds.put(R.id.btnLiveChat, 6);
        sViewsWithIds.put(R.id.swipeRefresh, 7);
        sViewsWithIds.put(R.id.lnrGuestLogin, 8);
        sViewsWithIds.put(R.id.btnLogin, 9);
        sViewsWithIds.put(R.id.slider, 10);
        sViewsWithIds.put(R.id.openAdvanceOrdersCount, 11);
        sViewsWithIds.put(R.id.openFastOrdersCount, 12);
        sViewsWithIds.put(R.id.sliderNextAchievements, 13);
        sViewsWithIds.put(R.id.lnrUserTotalBalance, 14);
        sViewsWithIds.put(R.id.txtTotalAssetToIrt, 15);
        sViewsWithIds.put(R.id.lnrPieChart, 16);
        sViewsWithIds.put(R.id.assetsPieChart, 17);
        sViewsWithIds.put(R.id.recyclerAssets, 18);
        sViewsWithIds.put(R.id.chartAssets, 19);
        sViewsWithIds.put(R.id.lnrItems, 20);
        sViewsWithIds.put(R.id.btnAdvanceTradeMarkets, 21);
        sViewsWithIds.put(R.id.btnAdvanceTradeOrders, 22);
        sViewsWithIds.put(R.id.btnAdvanceTrade, 23);
        sViewsWithIds.put(R.id.btnQuickOrderMarkets, 24);
        sViewsWithIds.put(R.id.btnQuickOrderOrders, 25);
        sViewsWithIds.put(R.id.btnQuickOrder, 26);
        sViewsWithIds.put(R.id.lnrInvestment, 27);
        sViewsWithIds.put(R.id.btnLending, 28);
        sViewsWithIds.put(R.id.btnInvestmentDashboard, 29);
        sViewsWithIds.put(R.id.btnInvestmentBasePlan, 30);
        sViewsWithIds.put(R.id.btnPersonalInfo, 31);
        sViewsWithIds.put(R.id.btnAntiPhishingCode, 32);
        sViewsWithIds.put(R.id.btnTwoStepAuthentication, 33);
        sViewsWithIds.put(R.id.btnChangePassword, 34);
        sViewsWithIds.put(R.id.btnTransactionHistory, 35);
        sViewsWithIds.put(R.id.btnBankCardsManagement, 36);
        sViewsWithIds.put(R.id.btnBankAccountsManagement, 37);
        sViewsWithIds.put(R.id.btnInviteFriends, 38);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView1;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x2
     * before the instance is returned.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills 39 slots, one per index used below, from the id map
     * plus the tagged views.
     */
    public FragmentDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings index is cast in the parent constructor's parameter order, e.g. bindings[2]
     * becomes btnAddress and bindings[4] becomes btnIDCard.
     */
    private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ir.mahozad.android.PieChart) bindings[17]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[2]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[23]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[21]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[22]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[32]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[37]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[36]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[34]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[4]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[30]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[29]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[38]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[28]
            , (android.widget.ImageView) bindings[6]
            , (com.telnero.android.utils.custom.CustomSubmitButton) bindings[9]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[31]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[26]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[24]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[25]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[3]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[35]
            , (com.telnero.android.utils.custom.CustomVerticalButton) bindings[33]
            , (com.telnero.android.utils.custom.CustomAssetList) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[5]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[11]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.smarteist.autoimageslider.SliderView) bindings[10]
            , (com.smarteist.autoimageslider.SliderView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[15]
            );
        // Tags on the bound views are cleared once mapping is done, since they are needed only to
        // locate the views.
        this.btnAddress.setTag(null);
        this.btnIDCard.setTag(null);
        this.btnSelfie.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so a later bind call on that root can find it.
        setRootTag(root);
        // Schedules the first binding pass so the four visibilities are set even before a model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so any pending 0x1 bit is replaced; executeBindings
                // treats 0x2 and 0x1 the same, so nothing is lost.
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
        // Only variable id 1 is accepted; any other id returns false, so callers can tell the
        // variable does not belong to this layout.
        if (1 == variableId) {
            // A non-null object of the wrong type throws ClassCastException here; null is passed
            // through and clears the model.
            setViewModel((com.telnero.android.viewModel.DashboardFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.DashboardFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is ORed under the lock so a concurrent invalidateAll or binding pass does
            // not lose it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1, the same id that setVariable maps to this model.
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
        // Flags are copied and cleared atomically, so a setViewModel call during this pass sets
        // fresh bits and schedules another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when the model is null: booleans false and every int 0, which is
        // View.VISIBLE, so all four views end up visible.
        boolean viewModelIsUserLogin = false;
        boolean viewModelIsKYCType1 = false;
        boolean viewModelIsKYCType2 = false;
        int viewModelGone = 0;
        int viewModelInvisible = 0;
        int viewModelVisible = 0;
        int btnAddressVisibility = 0;
        int btnIDCardVisibility = 0;
        int btnSelfieVisibility = 0;
        int mboundView1Visibility = 0;
        // Read once into a local so the whole pass uses one model even if mViewModel is replaced
        // meanwhile.
        com.telnero.android.viewModel.DashboardFragmentViewModel viewModel = mViewModel;

        // 0x3 covers both the model-changed bit and the invalidate-all bit; either one forces a
        // full re-read.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isUserLogin
                    viewModelIsUserLogin = viewModel.isUserLogin();
                    // read viewModel.isKYCType1
                    viewModelIsKYCType1 = viewModel.isKYCType1();
                    // read viewModel.isKYCType2
                    viewModelIsKYCType2 = viewModel.isKYCType2();
                }
            // mark which of visible / invisible / gone are needed below
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4 to 0x200 record which branch each ternary will take, so only the needed
                // model values are read below. 0x200 and 0x100 mean logged in and not logged in.
                if(viewModelIsUserLogin) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Both KYC type 1 results are marked, because that flag drives two views: 0x20 for
                // btnSelfie visible, 0x80 for btnAddress visible, 0x10 for btnSelfie gone and 0x40
                // for btnAddress invisible.
                if(viewModelIsKYCType1) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x8 and 0x4 mark btnIDCard as visible or gone.
                if(viewModelIsKYCType2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // 0x114 gathers every gone branch. Example: logged in, KYC1 false and KYC2 true give
        // 0x200|0x10|0x40|0x8 = 0x258. 0x258 & 0x114 is 0x10, so gone is read; 0x258 & 0x40 is
        // nonzero, so invisible is read; 0x258 & 0x2a8 is 0x208, so visible is read.
        if ((dirtyFlags & 0x114L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gone
                    viewModelGone = viewModel.getGone();
                }
        }
        // Only btnAddress can use the invisible value, so only bit 0x40 triggers this read.
        if ((dirtyFlags & 0x40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.invisible
                    viewModelInvisible = viewModel.getInvisible();
                }
        }
        // 0x2a8 gathers every visible branch: 0x200, 0x80, 0x20 and 0x8.
        if ((dirtyFlags & 0x2a8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                }
        }
        // The values picked here come from the model rather than View constants; when a read was
        // skipped, its local stays 0, but the flags above ensure a skipped value is never chosen.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.isKYCType1 ? viewModel.visible : viewModel.gone
                btnSelfieVisibility = ((viewModelIsKYCType1) ? (viewModelVisible) : (viewModelGone));
                // read viewModel.isUserLogin ? viewModel.visible : viewModel.gone
                mboundView1Visibility = ((viewModelIsUserLogin) ? (viewModelVisible) : (viewModelGone));
                // read viewModel.isKYCType2 ? viewModel.visible : viewModel.gone
                btnIDCardVisibility = ((viewModelIsKYCType2) ? (viewModelVisible) : (viewModelGone));
                // read viewModel.isKYCType1 ? viewModel.visible : viewModel.invisible
                btnAddressVisibility = ((viewModelIsKYCType1) ? (viewModelVisible) : (viewModelInvisible));
        }
        // Visibility is applied only when a model change or full invalidate is pending, so a pass
        // with no dirty bits leaves the views untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnAddress.setVisibility(btnAddressVisibility);
            this.btnIDCard.setVisibility(btnIDCardVisibility);
            this.btnSelfie.setVisibility(btnSelfieVisibility);
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
    }
}
