/*
 * Binds the deposit screen layout to sixteen typed views: a currency selector, a network button,
 * notification, QR code and wallet code views, four description texts, a progress bar, a history
 * list and a toolbar. It also holds a DepositActivityViewModel. Each static factory ends in
 * ViewDataBinding with R.layout.activity_deposit, using DataBindingUtil's default component when
 * none is given. The constructor assigns all sixteen final fields at once, so the view model is
 * the only field that changes, through the abstract setViewModel.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomHorizontalButton;
import com.telnero.android.utils.custom.CustomRecyclerHistory;
import com.telnero.android.utils.custom.CustomSelectCurrency;
import com.telnero.android.utils.custom.CustomTextView;
import com.telnero.android.viewModel.DepositActivityViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Screen code reaches the deposit views through these public final fields, which are fixed for the
 * life of the binding.
 */
public abstract class ActivityDepositBinding extends ViewDataBinding {

  @NonNull
  public final CustomSelectCurrency btnCurrency;

  @NonNull
  public final CustomHorizontalButton btnNetwork;

  @NonNull
  public final LinearLayout btnNotif;

  /**
   * The ImageView mapped to R.id.imgCopyWalletCode; it is separate from txtWalletCode, the
   * CustomTextView mapped to R.id.txtWalletCode.
   */
  @NonNull
  public final ImageView imgCopyWalletCode;

  @NonNull
  public final CircleImageView imgCryptoIcon;

  @NonNull
  public final ImageView imgWalletQRCode;

  @NonNull
  public final LinearLayout lnrDepositDetails;

  /**
   * ProgressBar mapped to R.id.progressQrCode, a different view from imgWalletQRCode.
   */
  @NonNull
  public final ProgressBar progressQrCode;

  /**
   * Typed as CustomRecyclerHistory rather than a plain RecyclerView, so callers get that class's
   * own methods.
   */
  @NonNull
  public final CustomRecyclerHistory recyclerDepositList;

  @NonNull
  public final View toolbar;

  @NonNull
  public final CustomTextView txtDescription1;

  @NonNull
  public final CustomTextView txtDescription2;

  @NonNull
  public final CustomTextView txtDescription3;

  @NonNull
  public final CustomTextView txtDescription4;

  @NonNull
  public final CustomTextView txtNotif;

  @NonNull
  public final CustomTextView txtWalletCode;

  /**
   * Written only through setViewModel, so it is null until that call.
   */
  @Bindable
  protected DepositActivityViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order, not layout order; subclasses must pass views in
   * exactly this sequence, or the casts they perform will put views in the wrong fields.
   */
  protected ActivityDepositBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSelectCurrency btnCurrency, CustomHorizontalButton btnNetwork, LinearLayout btnNotif,
      ImageView imgCopyWalletCode, CircleImageView imgCryptoIcon, ImageView imgWalletQRCode,
      LinearLayout lnrDepositDetails, ProgressBar progressQrCode,
      CustomRecyclerHistory recyclerDepositList, View toolbar, CustomTextView txtDescription1,
      CustomTextView txtDescription2, CustomTextView txtDescription3, CustomTextView txtDescription4,
      CustomTextView txtNotif, CustomTextView txtWalletCode) {
    // The superclass is initialized with the component, root and local field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCurrency = btnCurrency;
    this.btnNetwork = btnNetwork;
    this.btnNotif = btnNotif;
    this.imgCopyWalletCode = imgCopyWalletCode;
    this.imgCryptoIcon = imgCryptoIcon;
    this.imgWalletQRCode = imgWalletQRCode;
    this.lnrDepositDetails = lnrDepositDetails;
    this.progressQrCode = progressQrCode;
    this.recyclerDepositList = recyclerDepositList;
    this.toolbar = toolbar;
    this.txtDescription1 = txtDescription1;
    this.txtDescription2 = txtDescription2;
    this.txtDescription3 = txtDescription3;
    this.txtDescription4 = txtDescription4;
    this.txtNotif = txtNotif;
    this.txtWalletCode = txtWalletCode;
  }

  /**
   * Abstract, so the concrete subclass decides how a new view model is stored.
   */
  public abstract void setViewModel(@Nullable DepositActivityViewModel viewModel);

  @Nullable
  public DepositActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_deposit, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDepositBinding>inflateInternal(inflater, R.layout.activity_deposit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent: a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_deposit, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDepositBinding>inflateInternal(inflater, R.layout.activity_deposit, null, false, component);
  }

  public static ActivityDepositBinding bind(@NonNull View view) {
    // Uses the default component, so it matches the two-argument bind with that component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityDepositBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.activity_deposit picks the binding type, so the cast works only for a view inflated
    // from that layout.
    return (ActivityDepositBinding)bind(component, view, R.layout.activity_deposit);
  }
}
