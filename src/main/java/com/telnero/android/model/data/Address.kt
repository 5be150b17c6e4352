/*
 * Models one address record, with owner, location and timestamps held as mutable, non-null fields.
 */
package com.telnero.android.model.data

/**
 * Latitude and longitude are stored as strings, not numbers.
 */
data class Address(
    var id: Int,
    var creator_id: Int,
    var owner_type: String,
    var owner_id: Int,
    var country_iso_code: String,
    var state: String,
    var province: String,
    var city: String,
    var address: String,
    var zip_code: String,
    var postal_code: String,
    var latitude: String,
    var longitude: String,
    var deleted_at: String,
    var created_at: String,
    var updated_at: String
)
