/*
 * Verifies a two-factor code and requests a resend, each via Check2faActivityRepository, with
 * separate LiveData for the two results. Both follow the same path: the body on success, otherwise
 * null followed by rre.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.Check2faPost
import com.telnero.android.model.data.post.ResendTwoFACodePost
import com.telnero.android.model.repository.Check2faActivityRepository

class Check2faActivityViewModel : BaseViewModel() {
    private val repository = Check2faActivityRepository()
    val check2faResponse = MutableLiveData<Response<Any>>()
    val resendTwoFaCodeResponse = MutableLiveData<Response<Any>>()

    fun check2fa(activity : Activity, check2faPost : Check2faPost, token: String ){
        // The token goes first to the repository, the reverse of this method's parameter order;
        // only the check call carries an explicit token.
        repository.check2fa(token, check2faPost){ success, response ->
            if(success)
                check2faResponse.value = response?.body()
            else{
                check2faResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun resendTwoFACode(activity : Activity, resendTwoFACodePost : ResendTwoFACodePost){
        // Resending carries no token argument, only the post body.
        repository.resendTwoFACode(resendTwoFACodePost){ success, response ->
            if(success)
                resendTwoFaCodeResponse.value = response?.body()
            else{
                resendTwoFaCodeResponse.value = null
                rre(activity, response)
            }
        }
    }
}
