/*
 * Picasso load callback for a circular avatar: a successful load hides the text view, and a failed
 * one passes the activity, name, image view and text view to U.setDefaultAvatar.
 */
package com.telnero.android.utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.squareup.picasso.Callback
import de.hdodenhof.circleimageview.CircleImageView

class AvatarCallback(private val textView: TextView,
                     private val activity: Activity,
                     private val name: String,
                     private val imageView: CircleImageView): Callback {


    override fun onSuccess() {
        textView.visibility = View.GONE
    }

    override fun onError(e: java.lang.Exception?) {
        U.setDefaultAvatar(activity, name, imageView, textView)
    }

}
