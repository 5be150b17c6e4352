/*
 * Bundles thirteen nullable user fields, all defaulting to null, so callers name only the fields
 * they set.
 */
package com.telnero.android.model.data.post

/**
 * Only gender and register_as are Int; the rest, including images and birth date, are String.
 */
data class UpdateUserPost(
    var first_name: String? = null,
    var last_name: String? = null,
    var gender: Int? = null,
    var register_as: Int? = null,
    var business_name: String? = null,
    var business_national_number: String? = null,
    var business_register_number: String? = null,
    var national_number: String? = null,
    var mobile_number: String? = null,
    var email: String? = null,
    var id_card_image: String? = null,
    var selfie_image: String? = null,
    var birth_date: String? = null,
)
