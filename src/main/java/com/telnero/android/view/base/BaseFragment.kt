/*
 * Base fragment that exposes the same U-backed configs, user info and Pusher properties as
 * BaseActivity, plus helpers for login state and response checks.
 */
package com.telnero.android.view.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telnero.android.model.data.Configs
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.UserInfo
import com.telnero.android.utils.U
import com.pusher.client.Pusher

open class BaseFragment: Fragment() {

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Without an override, the fragment shows only this TextView with fixed text.
		val txt = TextView(activity)
		txt.text = "hello world"
		return txt
	}

	fun re(t: Throwable) = U.re(t)

	fun loader(activity: Activity, show: Boolean) = U.loader(activity, show)

	var userInfo: UserInfo
		get() = U.userInfo
		set(value) {
			U.userInfo = value
		}

	var configs: Configs
		get() = U.configs
		set(value) {
			U.configs = value
		}

	var pusher: Pusher?
		get() = U.pusher
		set(value) {
			U.pusher = value
		}


	fun isUserLoggedIn(): Boolean {
		return !userInfo.token.isNullOrEmpty()
	}

	fun goToLoginActivity(activity: Activity) {
		// Unlike BaseActivity, this delegates to U.goToLoginActivity and keeps no guard flag of
		// its own.
		U.goToLoginActivity(activity)
	}

	fun <T> isSuccessful(response: Response<T>?): Boolean {
		return response?.let {
			// Only code 200 counts as success, and a null response gives false.
			it.code == 200
		} ?: false
	}
}
