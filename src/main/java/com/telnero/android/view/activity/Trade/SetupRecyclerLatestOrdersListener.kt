/*
 * Implements LiveLatestTradesAdapter.Listener but declares no members of its own.
 */
package com.telnero.android.view.activity.Trade

import com.telnero.android.view.adapter.LiveLatestTradesAdapter

class SetupRecyclerLatestOrdersListener : LiveLatestTradesAdapter.Listener
