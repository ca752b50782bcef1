/*
 * Stand-in for AndroidX's view binding runtime (androidx.databinding:viewbinding), which no
 * registry reached here serves: the interface the app's generated bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  /** The root view of the binding's layout. */
  @NonNull
  View getRoot();
}
