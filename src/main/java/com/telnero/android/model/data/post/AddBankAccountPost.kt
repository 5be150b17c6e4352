/*
 * Holds an account type plus card_number and sheba_number, either of which may be null.
 */
package com.telnero.android.model.data.post

data class AddBankAccountPost(var type: String ,var card_number: String? ,var sheba_number : String?)
