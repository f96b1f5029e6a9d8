/*
 * Holds the current PDF list as LiveData; updateData replaces it in full and notifies observers.
 */
package com.selletra.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selletra.app.data.Pdf

class PdfViewModel : ViewModel() {

    val pdfList = MutableLiveData<List<Pdf>>()

    fun updateData(pdfList: List<Pdf>) {
        this.pdfList.value = pdfList
    }
}
