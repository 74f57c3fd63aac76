// Stand-in for the Kotlin Android Extensions synthetic views of activity_picture_manger (Gradle-only plugin, gone in Kotlin 2); ids looked up by name as several are not declared in res yet.
package kotlinx.android.synthetic.main.activity_picture_manger

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView

private fun <T : View> Activity.view(name: String): T = findViewById<T>(resources.getIdentifier(name, "id", packageName))!!

val Activity.add_img_clode_tv: View get() = view("add_img_clode_tv")
val Activity.right_btn: View get() = view("right_btn")
val Activity.left_back_iv: View get() = view("left_back_iv")
val Activity.prcture_manger_rv: RecyclerView get() = view("prcture_manger_rv")
