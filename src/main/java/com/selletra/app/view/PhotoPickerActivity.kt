/*
 * Lists the device's photos in groups and opens one group in the next screen. PhotoLoader fills
 * mPhotos with a map from a path-like key to photo paths, and the adapter shows this same map.
 * Tapping row n sends the nth key's list and the key's last segment as title to
 * PhotoPickerDetailActivity or ImportSealActivity, chosen by isCreatePdf, then closes this screen.
 * Without read-storage permission, the screen asks for it unless SharedPreferencesUtil lists it as
 * refused. The result handler records each answer and reloads once all are granted.
 */
package com.selletra.app.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selletra.app.adapter.BaseAdapter
import com.selletra.app.adapter.PhotoPickerAdapter
import com.selletra.app.databinding.ActivityPhotoPickerBinding
import com.selletra.app.util.SharedPreferencesUtil
import com.selletra.app.util.photo.PhotoLoader
import java.io.Serializable

class PhotoPickerActivity : BaseActivity() {

    private val binding: ActivityPhotoPickerBinding by lazy {
        ActivityPhotoPickerBinding.inflate(layoutInflater)
    }

    /**
     * Insertion order makes keys.elementAt(position) the group shown at that row. The adapter
     * holds this same instance, so clearing and refilling it, then notifying, refreshes the list.
     */
    private val mPhotos: LinkedHashMap<String, ArrayList<String>> = LinkedHashMap()

    private val isCreatePdf: Boolean by lazy {
        // Defaults to true when the extra is absent, and it chooses which screen a tap opens.
        intent.getBooleanExtra("isCreatePdf", true)
    }

    override fun initView() {
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.toolbar.root.setNavigationOnClickListener {
            mPhotos.clear()
            finish()
        }

        binding.toolbar.toolbarTitle.text = "手机相册"

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@PhotoPickerActivity, RecyclerView.VERTICAL, false)
            adapter = PhotoPickerAdapter(mPhotos).apply {
                onItemClickListener = object : BaseAdapter.OnItemClickListener {
                    override fun onItemClick(context: Context, position: Int) {
                        if(isCreatePdf){
                            val intent = Intent(context, PhotoPickerDetailActivity::class.java)
                            // The cast picks the Serializable overload of putExtra for the
                            // ArrayList.
                            intent.putExtra("photos", mPhotos[mPhotos.keys.elementAt(position)] as Serializable)
                            // "/storage/DCIM/Camera" gives "Camera". A key with no slash gets
                            // lastIndexOf -1, so substring(0) keeps the whole key.
                            val title = mPhotos.keys.elementAt(position).run {
                                substring(lastIndexOf("/") + 1)
                            }
                            intent.putExtra("title", title)
                            startActivity(intent)
                        }else{
                            val intent = Intent(context, ImportSealActivity::class.java)
                            intent.putExtra("photos", mPhotos[mPhotos.keys.elementAt(position)] as Serializable)
                            val title = mPhotos.keys.elementAt(position).run {
                                substring(lastIndexOf("/") + 1)
                            }
                            intent.putExtra("title", title)
                            startActivity(intent)
                        }
                        // Finishing after the start means back from the next screen skips this
                        // list.
                        finish()
                    }
                }
            }
        }

        loadPhoto()
    }

    private fun loadPhoto() {
        // Checked on each call, so a retry after a grant goes straight to loading.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
        ) {
            // Each result replaces the whole map, and a null result leaves it empty.
            PhotoLoader(this,object : PhotoLoader.OnPhotoLoadListener {
                override fun onLoaded(photos: LinkedHashMap<String, ArrayList<String>>?) {
                    mPhotos.clear()
                    photos?.let {
                        mPhotos.putAll(it)
                    }
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }

            })
        } else {
            // For a refused permission nothing is requested, and the list stays empty.
            if (!SharedPreferencesUtil.isPermissionInBlacklist(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                // Request code 1 is the only one onRequestPermissionsResult reloads for.
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A request cut short, as when the screen turns while it asks, gives empty results: that is
        // a cancel, and asking again at once would be answered the same way.
        if (grantResults.isEmpty()) return
        // Walks permissions in step with grantResults, since both arrays share indices.
        var index = 0
        for (grantResult in grantResults) {
            // 记录被拒绝的权限，之后不再主动申请
            SharedPreferencesUtil.updatePermissionsBlacklist(
                this,
                permissions[index++],
                grantResult != PackageManager.PERMISSION_GRANTED
            )
            // The first denial stops the loop, so later permissions are not recorded and nothing
            // reloads.
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        // Reached only when every result was a grant. loadPhoto then passes its permission check
        // and loads.
        if (requestCode == 1) {
            loadPhoto()
        }
    }
}
