/*
 * Extension properties that find the main screen's views on any Activity. Each read calls
 * findViewById again.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.ImageView
import br.com.zalranor.filme.R
import com.google.android.material.tabs.TabLayout

/** The views of layout activity_main, by their ids. */
val Activity.activity_main_img: ImageView get() = findViewById(R.id.activity_main_img)
val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
