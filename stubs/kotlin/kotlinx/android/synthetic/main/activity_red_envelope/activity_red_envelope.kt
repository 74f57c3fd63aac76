// Stand-in for the Kotlin Android Extensions synthetic views of activity_red_envelope (Gradle-only plugin, gone in Kotlin 2); ids looked up by name as several are not declared in res yet.
package kotlinx.android.synthetic.main.activity_red_envelope

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView

private fun <T : View> Activity.view(name: String): T = findViewById<T>(resources.getIdentifier(name, "id", packageName))!!

val Activity.left_back_iv: View get() = view("left_back_iv")
val Activity.red_envelope_send_tv: View get() = view("red_envelope_send_tv")
val Activity.red_envelope_num_et: EditText get() = view("red_envelope_num_et")
val Activity.red_envelope_num_tv: TextView get() = view("red_envelope_num_tv")
val Activity.red_envelope_balance_tv: TextView get() = view("red_envelope_balance_tv")
val Activity.red_envelope_content_et: EditText get() = view("red_envelope_content_et")
