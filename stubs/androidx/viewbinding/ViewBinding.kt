// Stand-in for AndroidX's ViewBinding interface (androidx.databinding:viewbinding, not served here):
// a binding gives the root view of the layout it holds.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
