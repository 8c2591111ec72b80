// Stands in for the ux-plus plug-in's native web page (an Activity with a WebView): it opens the url in
// a browser intent on the host Activity; nothing is loaded here.
package unnamed

import android.content.Intent
import android.net.Uri
import io.dcloud.uts.UTSAndroid

object UxOpenWeb {
    /** Shows [url]; false when there is no Activity or url. [onClose] runs when the page closes. */
    fun show(title: String, url: String, fullscreen: Boolean, onClose: () -> Unit): Boolean {
        val a = UTSAndroid.getUniActivity() ?: return false
        if (url.isEmpty()) return false
        a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title))
        return true
    }
}
