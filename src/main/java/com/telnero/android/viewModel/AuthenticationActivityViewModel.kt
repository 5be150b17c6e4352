/*
 * Sends each authentication-related request through one AuthenticationActivityRepository and
 * publishes the outcome on a LiveData field kept for that request type, so the activity observes
 * results rather than getting return values. Every public method has the same shape: pass the
 * input to the matching repository call, then in its callback either store the parsed body or, on
 * failure, store null and hand the activity and raw response to rre. Each request type has its own
 * field, so different kinds of request never overwrite each other's result. A repeated call of the
 * same kind replaces the earlier value.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.BankAccountsResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.UpdateNationalCode
import com.telnero.android.model.data.UpdateUser
import com.telnero.android.model.data.UploadedNationalCard
import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.post.ActivateUserPost
import com.telnero.android.model.data.post.ResendActivationEmailPost
import com.telnero.android.model.data.post.ResendActivationSMSPost
import com.telnero.android.model.data.post.TemporarySubmitEmail
import com.telnero.android.model.data.post.TemporarySubmitMobile
import com.telnero.android.model.data.post.UpdateNationalCodePost
import com.telnero.android.model.data.post.UpdateUserPost
import com.telnero.android.model.repository.AuthenticationActivityRepository

class AuthenticationActivityViewModel : BaseViewModel() {

    /**
     * Created once with the view model and used by every request method below.
     */
    private val repository = AuthenticationActivityRepository()

    /**
     * Each field holds the latest result for one request type. Null can mean a failed call or a
     * successful call whose body was null, since both paths can store null.
     */
    val bankAccountsResponse = MutableLiveData<Response<BankAccountsResponse>>()
    val resendActivationSMSResponse = MutableLiveData<Response<Any>>()
    val resendActivationEmailResponse = MutableLiveData<Response<Any>>()
    val activateUserResponse = MutableLiveData<Response<UserInfo>>()
    val updateUserResponse = MutableLiveData<Response<UpdateUser>>()
    val temporarySubmitEmailResponse = MutableLiveData<Response<Any>>()
    val temporarySubmitMobileResponse = MutableLiveData<Response<Any>>()
    val updateNationalCodeResponse = MutableLiveData<Response<UpdateNationalCode>>()
    val uploadedNationalCard = MutableLiveData<Response<UploadedNationalCard>>()

    fun getBankAccounts(activity: Activity, type: String) {
        repository.getBankAccounts(type) { isSuccess, response ->
            if(isSuccess) {
                bankAccountsResponse.value = response?.body()
            } else {
                // Null is stored before rre runs. Observers therefore see the failure, and an
                // earlier successful result is not left looking current.
                bankAccountsResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun resendActivationSMS(activity: Activity, resendActivationSMSPost: ResendActivationSMSPost) {
        repository.resendActivationSMS(resendActivationSMSPost) { isSuccess, response ->
            if(isSuccess) {
                // response is nullable here. A missing response or an empty body on a successful
                // call also publishes null.
                resendActivationSMSResponse.value = response?.body()
            } else {
                resendActivationSMSResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun resendActivationEmail(activity: Activity, resendActivationEmailPost: ResendActivationEmailPost) {
        repository.resendActivationEmail(resendActivationEmailPost) { isSuccess, response ->
            if(isSuccess) {
                resendActivationEmailResponse.value = response?.body()
            } else {
                resendActivationEmailResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun activateUser(activity: Activity, activateUserPost: ActivateUserPost) {
        repository.activateUser(activateUserPost) { isSuccess, response ->
            if(isSuccess) {
                // The UserInfo is only published on this LiveData. Unlike refreshUserInfo in the
                // base view models, nothing here writes it into U.userInfo.
                activateUserResponse.value = response?.body()
            } else {
                activateUserResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun updateUser(activity: Activity, updateUserPost: UpdateUserPost) {
        repository.updateUser(updateUserPost) { isSuccess, response ->
            if(isSuccess) {
                updateUserResponse.value = response?.body()
            } else {
                updateUserResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * The email and the mobile number go through separate repository calls and separate LiveData
     * fields, so both can be pending at once.
     */
    fun temporarySubmitEmail(activity: Activity, email: TemporarySubmitEmail) {
        repository.temporarySubmitEmail(email) { isSuccess, response ->
            if(isSuccess) {
                temporarySubmitEmailResponse.value = response?.body()
            } else {
                temporarySubmitEmailResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun temporarySubmitMobile(activity: Activity, mobile: TemporarySubmitMobile) {
        repository.temporarySubmitMobile(mobile) { isSuccess, response ->
            if(isSuccess) {
                temporarySubmitMobileResponse.value = response?.body()
            } else {
                temporarySubmitMobileResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun updateNationalCode(activity: Activity, updateNationalCodePost: UpdateNationalCodePost) {
        repository.updateNationalCode(updateNationalCodePost) { isSuccess, response ->
            if(isSuccess) {
                updateNationalCodeResponse.value = response?.body()
            } else {
                updateNationalCodeResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getUploadedNationalCard(activity: Activity) {
        // Takes no request body: the repository call receives only the callback, and the activity
        // is kept just for the failure path.
        repository.getUploadedNationalCard() { isSuccess, response ->
            if(isSuccess) {
                uploadedNationalCard.value = response?.body()
            } else {
                uploadedNationalCard.value = null
                rre(activity, response)
            }
        }
    }

}
