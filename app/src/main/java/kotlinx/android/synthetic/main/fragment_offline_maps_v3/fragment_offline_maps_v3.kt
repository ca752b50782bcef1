// Kotlin's Android extensions (removed from the compiler) wrote these view accessors for the
// layout fragment_offline_maps_v3; they are written here in the same form: a view looked up by its
// id in the fragment's view, null when the fragment has no view.
package kotlinx.android.synthetic.main.fragment_offline_maps_v3

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import galrotra.hunt.R

val Fragment.fragment_offline_maps_v3_root: LinearLayout? get() = view?.findViewById(R.id.fragment_offline_maps_v3_root)
val Fragment.fragment_offline_maps_v3_app_bar: AppBarLayout? get() = view?.findViewById(R.id.fragment_offline_maps_v3_app_bar)
val Fragment.fragment_offline_maps_v3_banner_text: TextView? get() = view?.findViewById(R.id.fragment_offline_maps_v3_banner_text)
val Fragment.fragment_offline_maps_v3_recyclerview: RecyclerView? get() = view?.findViewById(R.id.fragment_offline_maps_v3_recyclerview)
val Fragment.fragment_offline_maps_v3_loading: ProgressBar? get() = view?.findViewById(R.id.fragment_offline_maps_v3_loading)
