/*
 * Captures SocketLiveOrdersResponse as a Gson TypeToken so that its generic type information
 * survives erasure.
 */
package com.telnero.android.view.fragments

import com.telnero.android.model.data.SocketLiveOrdersResponse
import com.google.gson.reflect.TypeToken

internal class SetMyLiveDataSocketType : TypeToken<SocketLiveOrdersResponse>()
