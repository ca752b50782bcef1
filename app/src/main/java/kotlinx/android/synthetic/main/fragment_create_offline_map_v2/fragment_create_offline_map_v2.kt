// Kotlin's Android extensions (removed from the compiler) wrote these view accessors for the
// layout fragment_create_offline_map_v2 (with the card's rows, whose title and notes the
// fragment reads); they are written here in the same form: a view looked up by its id in the
// fragment's view, null when the fragment has no view (or the row is not shown).
package kotlinx.android.synthetic.main.fragment_create_offline_map_v2

import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.offline.create.OfflineMapDrawingCanvas
import galrotra.hunt.R

val Fragment.fragment_create_offline_map_v2_root: CoordinatorLayout get() = requireView().findViewById(R.id.fragment_create_offline_map_v2_root)
val Fragment.fragment_create_offline_map_v2: FrameLayout get() = requireView().findViewById(R.id.fragment_create_offline_map_v2)
val Fragment.fragment_create_offline_map_v2_canvas: OfflineMapDrawingCanvas? get() = view?.findViewById(R.id.fragment_create_offline_map_v2_canvas)
val Fragment.fragment_create_offline_map_recyclerview: RecyclerView? get() = view?.findViewById(R.id.fragment_create_offline_map_recyclerview)
val Fragment.create_offline_map_close_button: ImageButton? get() = view?.findViewById(R.id.create_offline_map_close_button)
val Fragment.create_offline_map_save_button: Button? get() = view?.findViewById(R.id.create_offline_map_save_button)
val Fragment.bottom_sheet_editable_title: EditText? get() = view?.findViewById(R.id.bottom_sheet_editable_title)
val Fragment.bottom_sheet_notes_box: EditText? get() = view?.findViewById(R.id.bottom_sheet_notes_box)
