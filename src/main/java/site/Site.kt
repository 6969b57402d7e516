/*
 * Shows the web page whose URL comes in the "site" extra, loading it once in onCreate into this
 * activity's WebView with JavaScript turned on.
 */
package site

import activity.BaseActivity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import br.com.zalranor.filme.R

/** A title's page on another site (IMDb, TMDB, Metacritic, Rotten Tomatoes). Extra: "site", the page's URL. */
class Site : BaseActivity() {

    override var layout = R.layout.activity_site

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<WebView>(R.id.web_site).apply {
            // Links the page follows open here too, not in a browser.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            loadUrl(intent.getStringExtra("site").orEmpty())
        }
    }
}
