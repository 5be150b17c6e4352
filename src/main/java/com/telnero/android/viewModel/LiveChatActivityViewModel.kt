/*
 * Holds a private repository instance but offers no observable state or methods.
 */
package com.telnero.android.viewModel

import com.telnero.android.model.repository.LiveChatActivityRepository

class LiveChatActivityViewModel : BaseViewModel() {

    private val repository = LiveChatActivityRepository()
}
