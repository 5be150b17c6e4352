/*
 * Shows one of three states from the freshly loaded user: a verified selfie, a selfie under
 * review, or the upload section when no selfie is stored. A camera shot is previewed and kept as a
 * data URI through the helpers in IDCardActivity's file. Submitting sends it as selfie_image, and
 * on success the screen finishes with RESULT_OK after one second.
 */
package com.telnero.android.view.activity.Authentication

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import com.telnero.android.R
import com.telnero.android.databinding.ActivitySelfieBinding
import com.telnero.android.model.data.post.UpdateUserPost
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.SelfieActivityViewModel
import kotlinx.android.synthetic.main.activity_selfie.*

/**
 * Shows whether a selfie is under review or verified; without one, lets the user take it with the
 * camera and uploads it as the user's selfie_image.
 */
class SelfieActivity : BaseActivity() {

    private val binding: ActivitySelfieBinding by binding(R.layout.activity_selfie)
    private val viewModel = SelfieActivityViewModel()
    // Used only for the camera intent started below.
    private val takeSelfieRequestCode = 4732

    /**
     * The taken selfie as a data URI; null until one is taken.
     */
    private var image: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        init()
    }

    private fun init() {
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        displayTitle(this, U.getString(R.string.selfiePhoto))
        displayBack(this)
        refreshUserInfo {
            // Example: a stored selfie with no selfie_image_verified_at shows only the
            // under-review card. With both set, only the verified card shows. With no selfie
            // stored, the upload section shows.
            val submitted = !userInfo.user.selfie_image.isNullOrEmpty()
            val verified = !userInfo.user.selfie_image_verified_at.isNullOrEmpty()
            cardVerifiedSelfie.visibility = if (verified) View.VISIBLE else View.GONE
            cardSubmitedSelfie.visibility = if (submitted && !verified) View.VISIBLE else View.GONE
            lnrUploadSelfie.visibility = if (submitted) View.GONE else View.VISIBLE
        }

        btnTakeSelfie.onClick {
            // Only the camera is offered here, so the selfie is the small bitmap returned in the
            // intent's "data" extra.
            startImageIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), Manifest.permission.CAMERA,
                R.string.cameraPermissionDeniedError, takeSelfieRequestCode)
        }
        btnSubmit.onClick {
            // The check is made against this session's capture only, not against a selfie stored
            // on the server.
            if (image == null) {
                U.snack(this, R.string.pleasePickYourSelfie, 1)
            } else {
                btnSubmit.loader(true)
                viewModel.updateUser(this, UpdateUserPost(selfie_image = image))
            }
        }
    }

    private fun setupObservers() {
        viewModel.updateUserResponse.observe(this) { response ->
            btnSubmit.loader(false)
            if (response != null && isSuccessful(response)) {
                U.snack(this, R.string.yourSelfieHasBeenSuccessfullySubmitedAndIsBeingReviewed, 4)
                U.doAfter(1000) {
                    setResult(RESULT_OK)
                    finish()
                }
            } else {
                U.snack(this, R.string.uploadImageFailed, 1)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture is ignored, and so is a result that pickedImage cannot read.
        if (requestCode == takeSelfieRequestCode && resultCode == RESULT_OK) {
            pickedImage(data)?.let {
                imgUploadedSelfie.setImageBitmap(it)
                image = toDataUri(it)
            }
        }
    }
}
