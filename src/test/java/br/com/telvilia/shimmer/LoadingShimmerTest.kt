/*
 * Checks that a LoadingShimmer built from an attribute set holds its shimmer frame and adds the
 * requested rows to its row container one list position at a time, paced by the main looper's
 * clock.
 */
package br.com.telvilia.shimmer

import android.os.Looper
import android.widget.LinearLayout
import br.com.zalranor.filme.R
import com.facebook.shimmer.ShimmerFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoadingShimmerTest {

    @Test
    fun inflatesAndShowsTheRowsAskedOnePositionAfterAnother() {
        val shimmer = LoadingShimmer(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        assertTrue(shimmer.findViewById<ShimmerFrameLayout>(R.id.shimmer) != null)
        val rows = shimmer.findViewById<LinearLayout>(R.id.contaier_shimmer)

        // The three positions give 1 row once the looper idles, 1 + 3 = 4 after another 400 ms,
        // then 5 after a further 400 ms, so RepeatItem(3) adds its three rows in a single step.
        shimmer.setItems(LoadingShimmer.ShimmerItem.PhotoItem, LoadingShimmer.ShimmerItem.RepeatItem(3),
            LoadingShimmer.ShimmerItem.TextItem())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, rows.childCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(4, rows.childCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(5, rows.childCount)
    }
}
