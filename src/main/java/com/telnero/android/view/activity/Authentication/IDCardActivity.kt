/*
 * Shows the national card image already stored on the server, decoded from base64, and lets the
 * user replace it with a camera shot or a gallery pick. The picked bitmap is shown at once and
 * kept as a JPEG data URI in image. Submitting sends it through updateUser, and on success the
 * screen finishes with RESULT_OK after a one-second pause. The top-level helpers for permissions,
 * reading the picked image and encoding it are shared with SelfieActivity.
 */
package com.telnero.android.view.activity.Authentication

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import androidx.annotation.StringRes
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.telnero.android.R
import com.telnero.android.databinding.ActivityIdCardBinding
import com.telnero.android.model.data.post.UpdateUserPost
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomOptionsDialog
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.IDCardActivityViewModel
import kotlinx.android.synthetic.main.activity_id_card.*
import java.io.ByteArrayOutputStream

/**
 * Shows the national card image already uploaded, lets the user take or pick a new one and uploads
 * it as the user's id_card_image.
 */
class IDCardActivity : BaseActivity() {

    private val binding: ActivityIdCardBinding by binding(R.layout.activity_id_card)
    private val viewModel = IDCardActivityViewModel()
    /**
     * Both the camera and gallery options return with this one code, and onActivityResult handles
     * them the same way.
     */
    private val pickImageRequestCode = 4731

    /**
     * The picked image as a data URI; null until one is picked.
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
        displayTitle(this, U.getString(R.string.identificationCard))
        displayBack(this)
        viewModel.getUploadedNationalCard(this)

        btnPickNationalCardImage.onClick { showPickImageDialog() }
        btnSubmit.onClick {
            // Submitting is refused until an image has been picked in this session. A previously
            // uploaded image does not count.
            if (image == null) {
                U.snack(this, R.string.pleasePickYourNationalCardImage, 1)
            } else {
                btnSubmit.loader(true)
                viewModel.updateUser(this, UpdateUserPost(id_card_image = image))
            }
        }
    }

    private fun showPickImageDialog() {
        val dialog = CustomOptionsDialog()
        dialog.setTitle(U.getString(R.string.uploadNationalCardImage))
        dialog.addOption(U.getString(R.string.camera), icon = R.drawable.ic_camera)
        dialog.addOption(U.getString(R.string.gallery), icon = R.drawable.ic_gallery)
        dialog.show(this) {
            dialog.onOptionSelectListener { _, which, _ ->
                it.dismiss()
                // Index 0 is the camera because the camera option is added first. Any other index
                // opens the gallery.
                if (which == 0)
                    startImageIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), Manifest.permission.CAMERA,
                        R.string.cameraPermissionDeniedError, pickImageRequestCode)
                else
                    startImageIntent(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Manifest.permission.READ_EXTERNAL_STORAGE,
                        R.string.readFilesPermissionDenyError, pickImageRequestCode)
            }
        }
    }

    private fun setupObservers() {
        viewModel.uploadedNationalCard.observe(this) { response ->
            val base64 = response?.data?.base64
            if (response != null && isSuccessful(response) && !base64.isNullOrEmpty()) {
                // substringAfter(',') strips a "data:...;base64," prefix. If there is no comma,
                // the whole string is decoded. decodeByteArray gives null for bytes it cannot
                // read, and that leaves the view without an image.
                val bytes = Base64.decode(base64.substringAfter(','), Base64.DEFAULT)
                imgUploadedImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            }
        }

        viewModel.updateUserResponse.observe(this) { response ->
            btnSubmit.loader(false)
            if (response != null && isSuccessful(response)) {
                U.snack(this, R.string.imageUploadedSuccessfully, 4)
                // The one-second delay lets the success snack show before the screen closes.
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
        // Cancelled or failed picks are ignored and leave any earlier pick in place. If
        // pickedImage returns null, nothing changes either.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK) {
            pickedImage(data)?.let {
                imgUploadedImage.setImageBitmap(it)
                image = toDataUri(it)
            }
        }
    }
}

/**
 * Starts intent for requestCode once TedPermission has the permission; a refusal shows deniedMessage.
 */
internal fun Activity.startImageIntent(intent: Intent, permission: String, @StringRes deniedMessage: Int, requestCode: Int) {
    // The intent is started only from onPermissionGranted. When the permission is refused, nothing
    // is launched and only the message is shown.
    TedPermission.create().setPermissionListener(object : PermissionListener {
        override fun onPermissionGranted() {
            startActivityForResult(intent, requestCode)
        }

        override fun onPermissionDenied(deniedPermissions: List<String>) {
            U.snack(this@startImageIntent, deniedMessage, 1)
        }
    }).setPermissions(permission).check()
}

/**
 * The image a camera intent returns in its "data" extra, or the one a gallery intent points at.
 */
internal fun Activity.pickedImage(data: Intent?): Bitmap? =
    data?.extras?.get("data") as? Bitmap
        ?: data?.data?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }

/**
 * The bitmap as a JPEG data URI, the form the image fields of UpdateUserPost carry.
 */
internal fun toDataUri(bitmap: Bitmap): String {
    val out = ByteArrayOutputStream()
    // JPEG at quality 90. NO_WRAP keeps the base64 text free of line breaks inside the data URI.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
    return "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}
