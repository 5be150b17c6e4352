/*
 * Gives typed access to the anti-phishing code screen, which has a submit button, a code field, an
 * activation switch and a toolbar, and to its view model. All inflate and bind overloads funnel
 * into the four-argument inflate or the two-argument bind, which pass the anti-phishing layout
 * resource to the data-binding runtime. A concrete subclass supplies the resolved views to the
 * protected constructor, which keeps them in final fields.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomEdittext;
import com.telnero.android.utils.custom.CustomSubmitButton;
import com.telnero.android.viewModel.AntiPhishingCodeActivityViewModel;

public abstract class ActivityAntiPhishingCodeBinding extends ViewDataBinding {
  @NonNull
  public final CustomSubmitButton btnSubmit;

  @NonNull
  public final CustomEdittext edtAntiPhishingCode;

  /**
   * A platform Switch, so its checked state is read directly from this field.
   */
  @NonNull
  public final Switch switchActivation;

  /**
   * Typed as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View toolbar;

  /**
   * Null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected AntiPhishingCodeActivityViewModel mViewModel;

  /**
   * Each argument has a distinct type except toolbar, so a misordered call usually fails to
   * compile.
   */
  protected ActivityAntiPhishingCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomSubmitButton btnSubmit, CustomEdittext edtAntiPhishingCode,
      Switch switchActivation, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.edtAntiPhishingCode = edtAntiPhishingCode;
    this.switchActivation = switchActivation;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AntiPhishingCodeActivityViewModel viewModel);

  @Nullable
  public AntiPhishingCodeActivityViewModel getViewModel() {
    // Returns null if setViewModel has not been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityAntiPhishingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAntiPhishingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the anti-phishing layout; attachToRoot decides whether the root is added to the
    // parent.
    return ViewDataBinding.<ActivityAntiPhishingCodeBinding>inflateInternal(inflater, R.layout.activity_anti_phishing_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAntiPhishingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and ignores its layout_ attributes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAntiPhishingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAntiPhishingCodeBinding>inflateInternal(inflater, R.layout.activity_anti_phishing_code, null, false, component);
  }

  /**
   * Binds a view that was already inflated from the anti-phishing layout.
   */
  public static ActivityAntiPhishingCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAntiPhishingCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this binding type.
    return (ActivityAntiPhishingCodeBinding)bind(component, view, R.layout.activity_anti_phishing_code);
  }
}
