package ui.datetimepicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Tells DateTimePickerFragment to check the picked date against the allowed range again; refresh
 * is called each time the date or the time changes.
 */
class DateTimePickerViewModel : ViewModel() {
    private val dateErrors = MutableLiveData<Boolean>()

    fun dateErrors(): LiveData<Boolean> = dateErrors

    fun refresh() {
        dateErrors.value = true
    }
}
