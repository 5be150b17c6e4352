/*
 * Gives typed access to the views of R.layout.fragment_club: two RecyclerViews, each paired with a
 * ProgressBar, a SwipeRefreshLayout and a CustomTextView. It also keeps a ClubFragmentViewModel
 * slot. The static factories hand the layout id to ViewDataBinding, which builds the concrete
 * subclass; that subclass passes the views into the protected constructor. The model goes in
 * through the subclass's setViewModel and comes out through getViewModel.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomTextView;
import com.telnero.android.viewModel.ClubFragmentViewModel;

public abstract class FragmentClubBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressChargeItems;

  @NonNull
  public final ProgressBar progressWithdrawItems;

  @NonNull
  public final RecyclerView recyclerChargeItems;

  @NonNull
  public final RecyclerView recyclerWithdrawItems;

  /**
   * In the club implementation this is the layout's root view itself, not a child of it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CustomTextView txtPoint;

  /**
   * Null until setViewModel stores a model.
   */
  @Bindable
  protected ClubFragmentViewModel mViewModel;

  /**
   * The subclass supplies the views in this exact order; swapping the two ProgressBars or the two
   * RecyclerViews would still compile but would swap the views behind the fields.
   */
  protected FragmentClubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressChargeItems, ProgressBar progressWithdrawItems,
      RecyclerView recyclerChargeItems, RecyclerView recyclerWithdrawItems,
      SwipeRefreshLayout swipeRefresh, CustomTextView txtPoint) {
    // _localFieldCount is how many observable fields the base class tracks; the club
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressChargeItems = progressChargeItems;
    this.progressWithdrawItems = progressWithdrawItems;
    this.recyclerChargeItems = recyclerChargeItems;
    this.recyclerWithdrawItems = recyclerWithdrawItems;
    this.swipeRefresh = swipeRefresh;
    this.txtPoint = txtPoint;
  }

  public abstract void setViewModel(@Nullable ClubFragmentViewModel viewModel);

  @Nullable
  public ClubFragmentViewModel getViewModel() {
    // Returns null before any model is set, or after null is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component. With attachToRoot false, root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_club and returns the binding created for it.
    return ViewDataBinding.<FragmentClubBinding>inflateInternal(inflater, R.layout.fragment_club, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<FragmentClubBinding>inflateInternal(inflater, R.layout.fragment_club, null, false, component);
  }

  @NonNull
  public static FragmentClubBinding bind(@NonNull View view) {
    // Reuses a view already inflated from fragment_club instead of inflating the layout again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClubBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_club.
    return (FragmentClubBinding)bind(component, view, R.layout.fragment_club);
  }
}
