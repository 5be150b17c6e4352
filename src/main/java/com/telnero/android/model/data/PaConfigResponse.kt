/*
 * Wraps a single PaConfigResponseData object in a data property.
 */
package com.telnero.android.model.data

data class PaConfigResponse (
    var data: PaConfigResponseData
)
