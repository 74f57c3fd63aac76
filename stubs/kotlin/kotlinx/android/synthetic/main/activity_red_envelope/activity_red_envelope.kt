// Stand-in for the Kotlin Android Extensions synthetic views of activity_red_envelope (Gradle-only plugin, gone in Kotlin 2).
package kotlinx.android.synthetic.main.activity_red_envelope

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zaldavex.voice.R

/**
 * Each read runs findViewById again, whereas the Extensions plugin caches views per activity.
 */
val Activity.left_back_iv: View get() = findViewById<View>(R.id.left_back_iv)!!
val Activity.red_envelope_send_tv: View get() = findViewById<View>(R.id.red_envelope_send_tv)!!
val Activity.red_envelope_num_et: EditText get() = findViewById<EditText>(R.id.red_envelope_num_et)!!
val Activity.red_envelope_num_tv: TextView get() = findViewById<TextView>(R.id.red_envelope_num_tv)!!
val Activity.red_envelope_balance_tv: TextView get() = findViewById<TextView>(R.id.red_envelope_balance_tv)!!
val Activity.red_envelope_content_et: EditText get() = findViewById<EditText>(R.id.red_envelope_content_et)!!
