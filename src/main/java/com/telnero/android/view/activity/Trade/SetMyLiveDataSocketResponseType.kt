/*
 * Gson type token for deserializing into SocketLiveOrdersResponse.
 */
package com.telnero.android.view.activity.Trade

import com.telnero.android.model.data.SocketLiveOrdersResponse
import com.google.gson.reflect.TypeToken

class SetMyLiveDataSocketResponseType : TypeToken<SocketLiveOrdersResponse>()
