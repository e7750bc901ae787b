// Stand-in for androidx.viewbinding (no version of it is served here): the one interface that
// the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
