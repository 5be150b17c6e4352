/*
 * Implements LiveLatestTradesAdapter.Listener but declares no members or behavior of its own.
 */
package com.telnero.android.view.fragments

import com.telnero.android.view.adapter.LiveLatestTradesAdapter

internal class SetupRecyclerLatestOrdersListener : LiveLatestTradesAdapter.Listener
