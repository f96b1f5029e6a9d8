/*
 * Draws finger strokes into a bitmap shown in an image view and saves that bitmap when the
 * toolbar's operator button is tapped. The touch listener builds one path per stroke and draws it
 * onto the bitmap on each move. Clear erases the bitmap, and mDrawn decides whether there is
 * anything to save.
 */
package com.selletra.app.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.selletra.app.R
import com.selletra.app.databinding.ActivityAddSignBinding
import java.io.File
import java.io.FileOutputStream

/**
 * A pad to draw a signature with a finger; save writes it as a PNG with a transparent background
 * into filesDir/sign and returns its path as "path".
 */
class AddSignActivity : BaseActivity() {

    private val binding: ActivityAddSignBinding by lazy { ActivityAddSignBinding.inflate(layoutInflater) }

    private var mBitmap: Bitmap? = null
    private val mPath = Path()
    /**
     * Set on the first move and reset by clear; a bare tap with no move leaves it false.
     */
    private var mDrawn = false
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 8f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun initView() {
        setContentView(binding.root)
        snackbarView = binding.snackBarContainer.root

        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.toolbar.root.setNavigationOnClickListener {
            finish()
        }
        binding.toolbar.toolbarTitle.text = "添加签名"
        binding.toolbar.toolbarOperator.apply {
            visibility = View.VISIBLE
            text = "保存"
            setOnClickListener { save() }
        }

        binding.pad.setOnTouchListener { view, event ->
            // The picture is made at the pad's size on the first touch.
            val bitmap = mBitmap ?: Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also {
                mBitmap = it
                binding.pad.setImageBitmap(it)
            }
            when (event.action) {
                // Each stroke starts a fresh path here, and ACTION_UP resets it, so a new stroke
                // never connects to the previous one.
                MotionEvent.ACTION_DOWN -> mPath.moveTo(event.x, event.y)
                MotionEvent.ACTION_MOVE -> {
                    mPath.lineTo(event.x, event.y)
                    // The path so far is stroked onto the bitmap on each move, and invalidate
                    // makes the image view show the change.
                    Canvas(bitmap).drawPath(mPath, mPaint)
                    mDrawn = true
                    binding.pad.invalidate()
                }
                MotionEvent.ACTION_UP -> mPath.reset()
            }
            true
        }

        binding.clear.setOnClickListener {
            // Erasing to transparent keeps the bitmap and its size, so the next touch draws into
            // the same bitmap again.
            mBitmap?.eraseColor(Color.TRANSPARENT)
            mDrawn = false
            binding.pad.invalidate()
        }
    }

    private fun save() {
        val bitmap = mBitmap
        // Saving is refused before the first touch, when there is no bitmap, and after clear until
        // a new move is drawn.
        if (bitmap == null || !mDrawn) {
            Snackbar.make(binding.snackBarContainer.root, R.string.sign_empty_error, Snackbar.LENGTH_SHORT)
                .also { it.setBackgroundTint(Color.RED);it.setTextColor(Color.WHITE) }
                .show()
            return
        }
        // A millisecond timestamp name keeps earlier signatures. Quality 100 is ignored for
        // lossless PNG, which also keeps untouched pixels transparent.
        val file = File(File(filesDir, "sign").apply { mkdirs() }, "${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        setResult(RESULT_OK, Intent().putExtra("path", file.absolutePath))
        finish()
    }
}
