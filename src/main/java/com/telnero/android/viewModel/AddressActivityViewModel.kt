/*
 * Routes four address requests through AddressActivityRepository: listing addresses, changing the
 * address, placing a call and verifying the call code. Each result goes into its own LiveData for
 * the screen to observe. Each method sets the body on success. On failure it sets null and passes
 * the activity and response to rre. This class sets no order between makeCall and verifyCallCode,
 * and none of the calls read another's result.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.AddressesResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.VerifyCallCode
import com.telnero.android.model.data.post.AddressPost
import com.telnero.android.model.data.post.MakeCallPost
import com.telnero.android.model.data.post.VerifyCallCodePost
import com.telnero.android.model.repository.AddressActivityRepository

class AddressActivityViewModel : BaseViewModel() {

    private val repository = AddressActivityRepository()
    /**
     * Holds the latest address list. Null after a failure, and also after a success with no body.
     */
    val addressesResponse = MutableLiveData<Response<AddressesResponse>>()
    val changeAddressResponse = MutableLiveData<Response<Any>>()
    val makeCallResponse = MutableLiveData<Response<Any>>()
    val verifyCallCodeResponse = MutableLiveData<Response<VerifyCallCode>>()


    /**
     * Needs no request object: the repository callback alone supplies the result.
     */
    fun getAddresses(activity: Activity) {
        repository.getAddresses { isSuccessful, response ->
            if (isSuccessful) addressesResponse.value = response?.body()
            else {
                addressesResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun changeAddress(activity: Activity, addressPost: AddressPost) {
        repository.changeAddress(addressPost) { isSuccessful, response ->
            if (isSuccessful) changeAddressResponse.value = response?.body()
            else {
                // Null marks this change request as failed, so a previous success is not shown
                // again.
                changeAddressResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun makeCall(activity: Activity, makeCallPost: MakeCallPost) {
        repository.makeCall(makeCallPost) { isSuccessful, response ->
            if (isSuccessful) makeCallResponse.value = response?.body()
            else {
                // Clearing before rre keeps the failed call from leaving the old call response in
                // place.
                makeCallResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun verifyCallCode(activity: Activity, verifyCallCodePost: VerifyCallCodePost) {
        repository.verifyCallCode(verifyCallCodePost) { isSuccessful, response ->
            if (isSuccessful) verifyCallCodeResponse.value = response?.body()
            else {
                // A failed verification leaves null here, which observers cannot tell apart from
                // an empty successful body.
                verifyCallCodeResponse.value = null
                rre(activity, response)
            }
        }
    }

}
