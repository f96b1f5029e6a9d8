/*
 * Queries the device's external image store newest first and groups image file paths by their
 * parent folder. Building the object starts loader 0 on the activity's LoaderManager, which later
 * calls onCreateLoader and then onLoadFinished. The listener gets an insertion-ordered map from
 * folder to paths, so folders and the photos in each follow date order.
 */
package com.selletra.app.util.photo

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

/**
 * A caller that replaces imageParams must keep the file path column at index 0 and the sort column
 * at index 2, because the code reads both by position.
 */
class PhotoLoader(private val activity: AppCompatActivity, private val onPhotoLoadListener: OnPhotoLoadListener,
                  private val imageParams: Array<String> = arrayOf(MediaStore.Images.Media.DATA,
                          MediaStore.Images.Media.DISPLAY_NAME,
                          MediaStore.Images.Media.DATE_ADDED,
                          MediaStore.Images.Media._ID)) : LoaderManager.LoaderCallbacks<Cursor> {

    init {
        LoaderManager.getInstance(activity).initLoader(0, null, this)
    }

    interface OnPhotoLoadListener {
        fun onLoaded(dir: LinkedHashMap<String, ArrayList<String>>?)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageParams, null, null, imageParams[2] + " DESC")
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // An empty cursor has no first row to read, so it gives no albums either.
        if (data == null || !data.moveToFirst()){
            onPhotoLoadListener.onLoaded(null)
            return
        }
        val dir = LinkedHashMap<String, ArrayList<String>>()
        val contentPath = data.getString(data.getColumnIndex(imageParams[0]))
        // The folder key is everything before the last slash, so /sdcard/DCIM/Camera/a.jpg goes
        // under /sdcard/DCIM/Camera.
        val albumDir = contentPath.substring(0, contentPath.lastIndexOf("/"))
        dir[albumDir] = arrayListOf(contentPath)
        while (data.moveToNext()){
            val contentPathInner = data.getString(data.getColumnIndex(imageParams[0]))
            val albumDirInner = contentPathInner.substring(0, contentPathInner.lastIndexOf("/"))
            if (!dir.containsKey(albumDirInner)){
                dir[albumDirInner] = arrayListOf(contentPathInner)
            }else{
                val albumPhotos = dir[albumDirInner]
                if (albumPhotos == null) continue
                albumPhotos.add(contentPathInner)
            }
        }
        // A null map is passed only when the cursor is null or empty.
        onPhotoLoadListener.onLoaded(dir)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {

    }

}
