/*
 * Shows a live back-camera preview on a surface and turns taps on the capture button into JPEG
 * files built from the latest preview frame. The surface callback drives the camera's life:
 * surfaceCreated checks permission and opens and sizes the camera, and surfaceDestroyed releases
 * it. A preview callback keeps overwriting mPictureData, and makePicture turns that frame into a
 * rotated JPEG in filesDir and records its path in mPhotos. Up to nine paths are passed to
 * PhotoSortActivity. Closing or going back deletes the files taken in this session.
 */
package com.selletra.app.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.selletra.app.R
import com.selletra.app.databinding.ActivityCameraBinding
import com.selletra.app.util.BitmapUtil
import com.selletra.app.util.SharedPreferencesUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class CameraActivity: BaseActivity() {

    private val binding by lazy {
        ActivityCameraBinding.inflate(layoutInflater)
    }

    /**
     * Absolute paths of the saved JPEGs, in capture order. The capture button stops adding at
     * nine.
     */
    private val mPhotos = ArrayList<String>()

    /**
     * Chosen on the first initCamera and reused when the camera is reopened. makePicture also
     * reads frame bytes with this width and height, so it must match the size set on the camera.
     */
    private var mPreviewSize: Camera.Size? = null
    private var mPictureSize: Camera.Size? = null
    /**
     * Latest preview frame; each callback replaces it. It is null until the first frame arrives,
     * so an earlier tap saves nothing.
     */
    private var mPictureData: ByteArray? = null
    /**
     * Set and cleared within the same click handler, so it is only held while makePicture runs.
     */
    private var mTakePhotoLock: Boolean = false
    private var mSurfaceHolder: SurfaceHolder? = null
    private var mCamera: Camera? = null

    /**
     * Lazy, so the instance removed in onDestroy is the same one added in initView.
     */
    private val mSurfaceCallback by lazy {
        object : SurfaceHolder.Callback{
            override fun surfaceCreated(holder: SurfaceHolder) {
                Log.d(TAG, "surfaceCreated: $mCamera")
                mSurfaceHolder = holder
                // If permission is missing, this only asks for it, and the camera is opened later
                // from onRequestPermissionsResult.
                initCameraMode()
                Log.d(TAG, "surfaceCreated: ${holder.surfaceFrame.width()}, ${holder.surfaceFrame.height()}")
                Log.d(TAG, "surfaceCreated window: ${resources.displayMetrics.widthPixels}, ${resources.displayMetrics.heightPixels}")
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                Log.d(TAG, "surfaceChanged: $width, $height, ${height.toDouble()/width}")
            }

            /**
             * Stops the preview, detaches the frame callback and releases the camera because the
             * surface is gone; surfaceCreated opens it again.
             */
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                Log.d(TAG, "surfaceDestroyed: ")
                // With no holder, initCamera does nothing until a new surface is created.
                mSurfaceHolder = null
                mCamera?.apply {
                    setPreviewCallback(null)
                    stopPreview()
                    release()
                }
                // Cleared so that onDestroy and the touch handler skip a camera already released.
                mCamera = null
            }
        }
    }

    private val mSurfacePreviewCallBack by lazy {
        // Capture uses whichever frame arrived most recently, not a frame taken at the moment of
        // the tap.
        Camera.PreviewCallback { data, camera ->
            mPictureData = data
        }
    }

    override fun initView() {
        setContentView(binding.root)

        // mutate() keeps the alpha of 100 (out of 255) from changing other views that share this
        // drawable.
        binding.cameraBottom.background.mutate().alpha = 100

        binding.cameraClose.setOnClickListener {
            // Discards this session's photos from disk before leaving.
            mPhotos.forEach {
                File(it).delete()
            }
            finish()
        }

        binding.cameraCapture.setOnClickListener {
            when {
                mPhotos.size >= 9 -> Snackbar
                    .make(binding.snackBarContainer.root, R.string.camera_count_out_of_range_error, Snackbar.LENGTH_SHORT)
                    .also { it.setBackgroundTint(Color.RED);it.setTextColor(Color.WHITE) }
                    .show()
                // The branches are tried in order: the count limit, then granted permission, then
                // a request if not blacklisted. When the permission is blacklisted, the tap does
                // nothing.
                checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> {
                    if (mTakePhotoLock) {
                        return@setOnClickListener
                    }
                    mTakePhotoLock = true
                    display?.rotation

                    // The saved image comes from the stored preview frame, so mPictureSize does
                    // not affect it.
                    mCamera?.apply {

                        val pictureData = mPictureData
                        if (pictureData != null) {
                            makePicture(pictureData)
                        }
                        Log.d(TAG, "initView: ${mPictureData?.size}")
                    }

                    mTakePhotoLock = false
                }
                !SharedPreferencesUtil.isPermissionInBlacklist(this, Manifest.permission.CAMERA) -> {
                    // Request code 1 leads back to initCameraMode once granted.
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), 1)
                }
            }
        }

        binding.cameraNext.setOnClickListener {
            when{
                mPhotos.size == 0 -> Snackbar
                    .make(binding.snackBarContainer.root, R.string.camera_count_empty_error, Snackbar.LENGTH_SHORT)
                    .also { it.setBackgroundTint(Color.RED);it.setTextColor(Color.WHITE) }
                    .show()
                else -> {
                    val intent = Intent(this@CameraActivity, PhotoSortActivity::class.java)
                    // The files are not deleted on this path, so the next screen can read them.
                    intent.putStringArrayListExtra("photos", mPhotos)
                    startActivity(intent)
                    finish()
                }
            }
        }

        binding.cameraHolder.also {
            it.holder.addCallback(mSurfaceCallback)
            it.setOnTouchListener { v, event ->
                when(event.action){
                    // A tap cancels any focus in progress, switches to macro focus and starts a
                    // focus run. The callback then restores AUTO mode. Without an open camera the
                    // tap does nothing.
                    MotionEvent.ACTION_DOWN -> mCamera?.apply {
                        cancelAutoFocus()
                        val parameters = this.parameters
                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_MACRO
                        this.parameters = parameters
                        // 对焦完成后恢复自动对焦模式
                        this.autoFocus { success, camera ->
                            val autoParameters = this.parameters
                            autoParameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                            this.parameters = autoParameters
                        }
                    }
                }
                // The activity's own onTouchEvent result is returned as whether the view consumed
                // the touch.
                super.onTouchEvent(event)
            }
        }

    }

    override fun onResume() {
        super.onResume()


    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A request cut short, as when the screen turns while it asks, gives empty results: that is
        // a cancel, and asking again at once would be answered the same way.
        if (grantResults.isEmpty()) return
        // i walks permissions in step with grantResults. Each result updates that permission's
        // blacklist entry. The first denial stops the loop, so later results are not recorded and
        // no request code is acted on.
        var i = 0
        for (result in grantResults) {
            SharedPreferencesUtil.updatePermissionsBlacklist(this, permissions[i++], result != PackageManager.PERMISSION_GRANTED)
            if (result != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        // Only code 1 is requested within this class. Codes 2 and 3 open the camera directly or
        // switch to PhotoPickerActivity.
        when(requestCode) {
            1 -> {
                initCameraMode()
            }
            2 -> {
                initCamera()
            }
            3 -> {
                startActivity(Intent(this, PhotoPickerActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Opens the camera only with permission. Otherwise it asks, unless the permission is
     * blacklisted, in which case nothing happens.
     */
    private fun initCameraMode() {
        // 初始化相机
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            initCamera()
        } else if(!SharedPreferencesUtil.isPermissionInBlacklist(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
        }
    }

    /**
     * Needs mSurfaceHolder. Without a surface, no camera is opened.
     */
    private fun initCamera() {
        Log.d(TAG, "initCamera:")
        mSurfaceHolder?.apply {
            val surfaceFrame = this.surfaceFrame ?: return@apply
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK).also {
                it.setDisplayOrientation(90)  // 此处为竖屏下的旋转角度
                // On a reopen the cached sizes skip the search.
                if (mPreviewSize != null && mPictureSize != null) {
                    binding.cameraHolder.also {
                        val layoutParams = it.layoutParams
                        // Preview sizes are landscape, and with the 90° turn the preview height
                        // lies along the view's width. Example: surface 1080x1920 and preview
                        // 1280x720 give 720 < 1080, so rate is 1.5 and the height becomes 1280×1.5
                        // = 1920.
                        if (mPreviewSize!!.height < surfaceFrame.width()) {
                            val rate: Double = surfaceFrame.width().toDouble() / mPreviewSize!!.height
                            layoutParams.height = (mPreviewSize!!.width * rate).toInt()
                        } else if (mPreviewSize!!.width < surfaceFrame.height()) {
                            val rate: Double = surfaceFrame.height().toDouble() / mPreviewSize!!.width
                            layoutParams.width = (mPreviewSize!!.height * rate).toInt()
                        } else {
                            layoutParams.width = mPreviewSize!!.height
                            layoutParams.height = mPreviewSize!!.width
                        }
                        it.layoutParams = layoutParams
                    }
                    // The object read from parameters is changed and then assigned back, because
                    // edits take effect only when assigned.
                    it.parameters.apply {
                        setPreviewSize(mPreviewSize!!.width, mPreviewSize!!.height)
                        setPictureSize(mPictureSize!!.width, mPictureSize!!.height)
                        it.parameters = this
                    }
                } else {
                    // 选择最优的预览尺寸宽高
                    val supportedPreviewSizes = it.parameters.supportedPreviewSizes
                    // The surface sides are passed swapped to match landscape preview sizes.
                    // Example: a 1080x1920 surface targets ratio 1920/1080 ≈ 1.778 and height
                    // 1080.
                    val previewSize = getOptimalSize(supportedPreviewSizes, surfaceFrame.height(), surfaceFrame.width())
                    // 设置预览尺寸宽高
                    if (previewSize != null) {
                        Log.d(TAG, "supportedPreviewSizes: ${previewSize.width}, ${previewSize.height}")
                        mPreviewSize = previewSize
                        // 选择最优的图片尺寸宽高
                        val supportedPictureSizes = it.parameters.supportedPictureSizes
                        // The picture size targets the preview's own width and height, so it keeps
                        // the same ratio.
                        val pictureSize = getOptimalSize(supportedPictureSizes, previewSize.width, previewSize.height)
                        // 设置图片尺寸宽高
                        if (pictureSize != null) {
                            Log.d(TAG, "supportedPictureSizes: ${pictureSize.width}, ${pictureSize.height}")
                            mPictureSize = pictureSize
                            binding.cameraHolder.also {
                                val layoutParams = it.layoutParams
                                if (previewSize.height < surfaceFrame.width()) {
                                    val rate: Double = surfaceFrame.width().toDouble() / previewSize.height
                                    layoutParams.height = (previewSize.width * rate).toInt()
                                } else if (previewSize.width < surfaceFrame.height()) {
                                    val rate: Double = surfaceFrame.height().toDouble() / previewSize.width
                                    layoutParams.width = (previewSize.height * rate).toInt()
                                } else {
                                    layoutParams.width = previewSize.height
                                    layoutParams.height = previewSize.width
                                }
                                Log.d(TAG, "cameraHolder1: ${layoutParams.width}, ${layoutParams.height}")
                                it.layoutParams = layoutParams
                            }
                            it.parameters.apply {
                                setPreviewSize(previewSize.width, previewSize.height)
                                setPictureSize(pictureSize.width, pictureSize.height)
                                it.parameters = this
                            }
                        }
                    }
                }
                // Preview starts only with a surface, but the frame callback is attached either
                // way.
                if (mSurfaceHolder != null) {
                    it.setPreviewDisplay(mSurfaceHolder)
                    it.startPreview()
                }
                it.setPreviewCallback(mSurfacePreviewCallBack)
            }
        }
    }

    /**
     * Returns null only when sizes is empty. First it picks the size whose height is closest to h
     * among sizes whose width/height ratio is within 0.1 of w/h. If no size fits that ratio, it
     * picks the closest height regardless of ratio.
     */
    private fun getOptimalSize(sizes: List<Camera.Size>, w: Int, h: Int): Camera.Size? {
        val ASPECT_TOLERANCE = 0.1
        val targetRatio = w.toDouble() / h
        var optimalSize: Camera.Size? = null
        var minDiff = Double.MAX_VALUE
        val targetHeight = h
        // 优先在比例误差范围内找高度最接近目标的尺寸
        for (size in sizes) {
            // Example: w=1920, h=1080 gives target 1.778, so 1920x1080 (1.778) qualifies and
            // 1280x960 (1.333) does not.
            val ratio = size.width.toDouble() / size.height
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue
            // Strict < keeps the first of two sizes equally near the target height.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size
                minDiff = Math.abs(size.height - targetHeight).toDouble()
            }
        }
        // 找不到的话，就找一个高度最接近的
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE
            for (size in sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size
                    minDiff = Math.abs(size.height - targetHeight).toDouble()
                }
            }
        }
        return optimalSize
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Removing the callback stops a later surfaceDestroyed from touching this activity.
        binding.cameraHolder.holder.removeCallback(mSurfaceCallback)
        // Releases the camera if the surface callback has not already done so.
        mCamera?.also {
            it.stopPreview()
            it.release()
        }
        super.onDestroy()
        // Only the list is cleared here, so the files remain for the next screen.
        mPhotos.clear()
    }

    override fun onBackPressed() {
        // Back discards the session's photos, as the close button does.
        mPhotos.forEach {
            File(it).delete()
        }
        super.onBackPressed()
    }

    /**
     * Reads the frame as NV21 at mPreviewSize. If no preview size is set, nothing is saved.
     */
    private fun makePicture(data: ByteArray) {
        mPreviewSize?.apply {
            val image = YuvImage(data, ImageFormat.NV21, width, height, null)
            val baos = ByteArrayOutputStream()
            // The whole frame is encoded at quality 100. The next step rotates and rescales it.
            image.compressToJpeg(Rect(0, 0, width, height), 100, baos)
            baos.close()
            val jpeg = baos.toByteArray()

            val picture = File(filesDir, "${System.currentTimeMillis()}.jpg")
            // Creates the file if needed. The check below writes only when a regular file really
            // exists.
            if (!picture.exists() || !picture.isFile) {
                picture.createNewFile()
            }
            if (picture.exists() && picture.isFile) {
                val output = FileOutputStream(picture)
                output.write(jpeg)
                output.close()
                // Reads back the full JPEG, turns it 90° upright within bounds of PICTURE_MAX_SIZE
                // on each side, then overwrites the same path with the result.
                val bitmap = BitmapUtil.compress(picture.absolutePath, 90f, BitmapUtil.PICTURE_MAX_SIZE, BitmapUtil.PICTURE_MAX_SIZE)
                BitmapUtil.toFile(bitmap, picture.absolutePath)
                // The path is recorded only after the file is written. The thumbnail and count
                // then show the newest photo and the total.
                mPhotos.add(picture.absolutePath)
                binding.cameraThumbnail.setImageBitmap(bitmap)
                binding.cameraCount.text = mPhotos.size.toString()
            }
        }
    }
}
