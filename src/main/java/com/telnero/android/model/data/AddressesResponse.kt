/*
 * Wraps a list of Address records in one structure property.
 */
package com.telnero.android.model.data

import java.util.ArrayList

data class AddressesResponse(var structure : ArrayList<Address>)
