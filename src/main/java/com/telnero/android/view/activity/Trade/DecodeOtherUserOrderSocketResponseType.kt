/*
 * Gson type token that targets SocketLiveOrdersResponse as the type to deserialize.
 */
package com.telnero.android.view.activity.Trade

import com.telnero.android.model.data.SocketLiveOrdersResponse
import com.google.gson.reflect.TypeToken

class DecodeOtherUserOrderSocketResponseType : TypeToken<SocketLiveOrdersResponse>()
