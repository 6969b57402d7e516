// Stand-in for the fancybuttons library's FancyButton (not served by a registry here): a plain
// button that the layouts can name.
package mehdi.sakout.fancybuttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Unlike the library's LinearLayout-based FancyButton, this is a plain button that ignores its fb_
 * attributes.
 */
class FancyButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
