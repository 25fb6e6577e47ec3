package callshow.common.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * 网页 tab：在 WebView 里打开 [setUrl] 给的地址。
 */
class FakeFragment : Fragment() {

    private var url: String? = null

    fun setUrl(url: String?): FakeFragment {
        this.url = url
        arguments = (arguments ?: Bundle()).apply { putString(KEY_URL, url) }
        return this
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(inflater.context)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        val target = url ?: arguments?.getString(KEY_URL)
        if (!target.isNullOrEmpty()) webView.loadUrl(target)
        return webView
    }

    companion object {
        private const val KEY_URL = "url"
    }
}
