/*
 * Base activity that gives subclasses a lazily built progress dialog and a way to hide the
 * keyboard. The dialog is shown with a loading message and dismissed when the activity stops.
 */
package app.billing.ui

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.alriza.onetapxpboost.R

open class LoadingActivity : AppCompatActivity() {

    /**
     * Built by ProgressDialogProvider on first access, then reused.
     */
    val progressDialog: ProgressDialog by lazy(ProgressDialogProvider(this))

    public fun hideKeyboard(view: View) {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onStop() {
        super.onStop()
        // Reading progressDialog here creates it even if it was never shown.
        hideProgress()
    }

    public fun hideProgress() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    public fun showProgress() {
        progressDialog.setMessage(getString(R.string.loading))
        progressDialog.isIndeterminate = true
        progressDialog.show()
    }
}
