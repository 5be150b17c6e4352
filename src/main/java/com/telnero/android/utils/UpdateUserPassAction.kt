/*
 * Deferred action that, when invoked, passes its captured UserPass to U.updateUserPass.
 */
package com.telnero.android.utils

import com.telnero.android.model.data.UserPass

class UpdateUserPassAction(private val userPass: UserPass): () -> Unit {
    override fun invoke() {
        U.updateUserPass(userPass)
    }

}
