/*
 * Carries a user level name, commission values and fee settings; every field except the name falls
 * back to a default when omitted.
 */
package com.telnero.android.model.data

data class PaConfigResponseData (
        var user_level_name: String,
        var user_level_commission: Double? = 100.00,
        var user_commission: Double? = 100.00,
        var network_fee_var_up: String = "0.0" ,
        var network_fee_fix_up: String = "0.0" ,
        var network_fee_var_down: String = "0.0" ,
        var network_fee_fix_down: String = "0.0" ,
        var fee_up: String? = "0.3",
        var fee_down: String? = "0.3"

)
