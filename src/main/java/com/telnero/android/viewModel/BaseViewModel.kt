/*
 * Supplies the shared helpers that each ViewModel here extends: rre turns a failed Retrofit
 * response into a logout, a log line or a shown error, and the rest expose visibility constants, a
 * login check and KYC type tests. Subclasses call rre from their repository callbacks after
 * posting null to their LiveData.
 */
package com.telnero.android.viewModel

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModel
import com.telnero.android.utils.KYCType
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.google.gson.Gson
import retrofit2.Response

open class BaseViewModel : ViewModel() {
    /**
     * These start as the View visibility constants but can be changed through the setters below,
     * so the getters return whatever was last set.
     */
    private var visible : Int = View.VISIBLE
    private var gone : Int = View.GONE
    private var invisible : Int = View.INVISIBLE


    // Handles a failed API response: logs out on an expired token (405), logs server errors (500),
    // otherwise parses the error body and shows it.
    fun <T> rre(activity: Activity, response: Response<T>?){
        try {
            U.print(response?.code().toString(),"apiCall")
            U.print(U.toJson(response),"apiCall")
            if(response?.code() == 405){
                U.print("errorCode: 405 message: Token Expired", "rrerror")
                // Token comes from the BaseActivity when there is one, else from the stored user
                // info.
                val token = (activity as? BaseActivity)?.userInfo?.token ?: U.userInfo.token
                U.print("token: $token", "f2083y08923uf")
                U.print("isTokenNull: ${token.isNullOrEmpty()}", "f2083y08923uf")
                // With no token, a 405 is only logged and the user is not logged out.
                if(!token.isNullOrEmpty())
                    U.logout(activity)
            }
            else if(response?.code() == 500){
                // A 500 is only logged; no message reaches the user.
                U.print("errorCode: 500 message: Internal Server Error", "rrerror")
            }else{
                // Any other code reads the error body as the app's Response model and hands it to
                // U.rre to show; a malformed body throws and lands in the catch below.
                val errorResponse = Gson().fromJson(response?.errorBody()?.string().toString(), com.telnero.android.model.data.Response::class.java)
                U.rre(activity, errorResponse)
            }
        }catch (e : Exception){
            // Every failure inside the handler, including JSON parsing, is caught and logged, so
            // the caller's callback never throws from here.
            U.print(e.toString(), "rrerror")
        }
    }


    fun getVisible(): Int {
        return visible
    }

    fun setVisible(visible: Int) {
        this.visible = visible
    }

    fun getGone(): Int {
        return gone
    }

    fun setGone(gone: Int) {
        this.gone = gone
    }


    fun getInvisible(): Int {
        return invisible
    }

    fun setInvisible(invisible: Int) {
        this.invisible = invisible
    }

    fun isUserLogin() : Boolean {
        // A null and an empty stored token both count as logged out.
        return !U.userInfo.token.isNullOrEmpty()
    }

    /**
     * Each check compares the project-wide KYC setting with a fixed literal; if the setting
     * matches neither literal, both checks return false.
     */
    private val kycType1 : String = "type1"
    fun getKycType1() = kycType1
    fun isKYCType1() = KYCType.projectKYCType == kycType1
    private val kycType2 : String = "type2"
    fun getKycType2() = kycType2
    fun isKYCType2() = KYCType.projectKYCType == kycType2
}
