/*
 * Hosts two tabs that swap FilesFragment and SettingFragment in one container, plus an import
 * panel that launches the camera, gallery, PDF and seal import screens. It also opens a PDF path
 * delivered by another app. Once a fragment has been added, tab clicks hide and show it instead of
 * replacing it, so each fragment keeps its state between switches. Both the first intent, read in
 * initView, and later ones from onNewIntent go through importPdfFromOtherApp. That method maps the
 * path under /sdcard and opens the creation dialog only when the result stays inside it.
 */
package com.selletra.app.view

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import com.selletra.app.R
import com.selletra.app.databinding.ActivityMainBinding
import com.selletra.app.view.widget.DocumentCreatorFromPdfDialog
import java.io.File
import androidx.fragment.app.FragmentManager

class MainActivity : BaseActivity() {

    val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    private val fragments: FragmentManager by lazy {
        supportFragmentManager
    }

    // A re-created activity takes back the fragments that the fragment manager restored.
    private val filesFragment: FilesFragment by lazy {
        fragments.fragments.filterIsInstance<FilesFragment>().firstOrNull() ?: FilesFragment()
    }

    private val settingFragment: SettingFragment by lazy {
        fragments.fragments.filterIsInstance<SettingFragment>().firstOrNull() ?: SettingFragment()
    }
    override fun initView() {
        setContentView(binding.root)
        binding.mainNavigationFiles.setOnClickListener {
            binding.mainNavigationSetting.isChecked=false
            // First tap adds the files fragment; later taps hide settings and show files again.
            // Settings not added yet isn't hidden, or it would stay hidden once it is added.
            if(filesFragment.isAdded){
                fragments.beginTransaction()
                    .also { if (settingFragment.isAdded) it.hide(settingFragment) }
                    .show(filesFragment)
            }else{
                fragments.beginTransaction().add(R.id.main_container, filesFragment)

            }.commit()
        }

        binding.mainNavigationSetting.setOnClickListener(){
            binding.mainNavigationFiles.isChecked=false
            // Files is hidden here without an isAdded check because the simulated click below adds
            // it during setup, before any tab tap can reach this listener.
            if(settingFragment.isAdded){
                fragments.beginTransaction()
                    .hide(filesFragment)
                    .show(settingFragment)
            }else{
                fragments.beginTransaction()
                    .hide(filesFragment)
                    .add(R.id.main_container, settingFragment)

            }.commit()
        }

        binding.mainNavigationImport.setOnClickListener(){
            binding.importLayout.visibility= View.VISIBLE
        }

        // Runs the files listener once so the files tab is the starting view. This has to come
        // after that listener is set.
        binding.mainNavigationFiles.callOnClick()

        binding.importLayout.setOnClickListener {
            it.visibility=View.GONE
        }

        binding.cameraImport.setOnClickListener(){
            startActivity(Intent(this, CameraActivity::class.java))
        }

        binding.galleryImport.setOnClickListener(){
            startActivity(Intent(this, PhotoPickerActivity::class.java))
        }

        binding.pdfImport.setOnClickListener(){
            startActivity(Intent(this, ImportActivity::class.java))
        }

        binding.sealImport.setOnClickListener(){
            val intent = Intent(this, PhotoPickerActivity::class.java)
            // Opens the same picker as the gallery button, but with isCreatePdf set to false.
            intent.putExtra("isCreatePdf",false)
            startActivity(intent)
        }

        snackbarView = binding.snackBarContainer.root



        // Handles the intent that started the activity.
        importPdfFromOtherApp(intent);
    }


    override fun onNewIntent(intent: Intent?) {
        // Intents delivered to an existing instance are handled the same way as the first one.
        super.onNewIntent(intent)
        importPdfFromOtherApp(intent);
    }

    /**
     * Example: a path "/external/docs/a.pdf" becomes "/sdcard/docs/a.pdf". A path with no second
     * slash has nothing to map and is left alone.
     */
    private fun importPdfFromOtherApp(intent:Intent?){
        intent?.data?.path?.takeIf { it.indexOf("/",1) > 0 }?.let {
            Log.d(TAG, "onNewIntent: $it")
            Log.d(TAG, "onNewIntent: ${it.substring(it.indexOf("/",1))}")
            // Drop the first path segment and map the rest onto /sdcard
            val file = File("/sdcard${it.substring(it.indexOf("/",1))}")
            if (isInsideBase(File("/sdcard"), file)) {
                DocumentCreatorFromPdfDialog(this, file).show()
            } else {
                Log.w(TAG, "importPdfFromOtherApp: path outside /sdcard: $it")
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix check, so
     * "/sdcard/../data/x" becomes "/data/x" and fails. Appending the separator rejects the base
     * itself and siblings such as "/sdcardx". An exception from canonicalPath yields false.
     */
    private fun isInsideBase(base: File, file: File): Boolean {
        return runCatching {
            val basePath = base.canonicalPath
            val filePath = file.canonicalPath
            filePath.startsWith(basePath + File.separator)
        }.getOrDefault(false)
    }

}
