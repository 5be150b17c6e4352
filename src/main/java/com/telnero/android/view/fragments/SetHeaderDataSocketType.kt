/*
 * Gson TypeToken subclass that captures the full SocketLiveOrdersResponse type for
 * deserialization.
 */
package com.telnero.android.view.fragments

import com.telnero.android.model.data.SocketLiveOrdersResponse
import com.google.gson.reflect.TypeToken

internal class SetHeaderDataSocketType : TypeToken<SocketLiveOrdersResponse>()
