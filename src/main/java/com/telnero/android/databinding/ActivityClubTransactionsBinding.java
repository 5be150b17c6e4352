/*
 * Binds the club transactions screen layout to typed fields: a RecyclerView, a CustomProgressBar
 * loader and a toolbar view, plus a ClubTransactionsActivityViewModel slot. Each static inflate or
 * bind overload ends in ViewDataBinding with R.layout.activity_club_transactions. When the caller
 * gives no component, DataBindingUtil's default component is used. The view fields are final and
 * set once by the constructor, so the view model is the only state that changes: setViewModel
 * writes it and getViewModel reads it.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomProgressBar;
import com.telnero.android.viewModel.ClubTransactionsActivityViewModel;

public abstract class ActivityClubTransactionsBinding extends ViewDataBinding {

  /**
   * Assigned once from the subclass constructor, so it refers to the same list view for the whole
   * life of this binding.
   */
  @NonNull
  public final RecyclerView recyclerClubTransactions;

  @NonNull
  public final CustomProgressBar recyclerClubTransactionsLoader;

  @NonNull
  public final View toolbar;

  /**
   * Kept in the base class so getViewModel works for any subclass; it stays null until
   * setViewModel stores a value.
   */
  @Bindable
  protected ClubTransactionsActivityViewModel mViewModel;

  protected ActivityClubTransactionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerClubTransactions,
      CustomProgressBar recyclerClubTransactionsLoader, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerClubTransactions = recyclerClubTransactions;
    this.recyclerClubTransactionsLoader = recyclerClubTransactionsLoader;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the concrete subclass decides what storing a new view model involves.
   */
  public abstract void setViewModel(@Nullable ClubTransactionsActivityViewModel viewModel);

  @Nullable
  public ClubTransactionsActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityClubTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this gives the same result as the four-argument overload
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_club_transactions, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityClubTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClubTransactionsBinding>inflateInternal(inflater, R.layout.activity_club_transactions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClubTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent available, the two-argument overload inflates detached, passing null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_club_transactions, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityClubTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClubTransactionsBinding>inflateInternal(inflater, R.layout.activity_club_transactions, null, false, component);
  }

  public static ActivityClubTransactionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityClubTransactionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create for the view; the cast holds only if
    // the view came from this layout.
    return (ActivityClubTransactionsBinding)bind(component, view, R.layout.activity_club_transactions);
  }
}
