/*
 * provideViewModel is called once in onCreate, after super.onCreate, to hook up the snackbar. The
 * view model it returns must already be usable at that point.
 */
package app.navigation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.setupSnackbar
import com.google.android.material.snackbar.Snackbar

/**
 * Base activity of the screens: shows the messages that its view model posts as snackbars.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun provideViewModel(): BaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSnackbar(this, provideViewModel().snackbar, Snackbar.LENGTH_LONG)
    }
}
