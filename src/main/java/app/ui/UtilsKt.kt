/*
 * Strips all but digits and dots, and shows any value's text as a toast.
 */
package app.ui

import android.content.Context
import android.widget.Toast

fun String.removeLetters() = replace(Regex("[^\\d.]"), "")

fun Any.toast(context: Context, duration: Int = Toast.LENGTH_SHORT): Toast {
    return Toast.makeText(context, this.toString(), duration).apply { show() }
}
