/*
 * Anonymous-free Gson TypeToken that carries the SocketLiveOrdersResponse type for parsing socket
 * payloads.
 */
package com.telnero.android.view.fragments

import com.telnero.android.model.data.SocketLiveOrdersResponse
import com.google.gson.reflect.TypeToken

internal class SetUsersLiveDataSocketType : TypeToken<SocketLiveOrdersResponse>()
