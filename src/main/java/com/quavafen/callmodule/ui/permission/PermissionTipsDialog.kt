/*
 * A full-screen dialog fragment without a title that shows one permission hint rendered from HTML.
 * The first hint comes from the fragment arguments and is applied once the view exists, and
 * handleShowTipsByHtml can replace it later.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import callshow.common.util.ext.params
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class PermissionTipsDialog : DialogFragment() {
    private var tvPermission: TextView? = null
    private val firstTip: String by params(StringDecoder.decode(""))

    /**
     * Until onViewCreated assigns tvPermission, it is null, so calls made earlier change nothing.
     */
    fun handleShowTipsByHtml(content: String) {
        tvPermission?.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_permission_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvPermission = requireView().findViewById(R.id.tv_permission_toast)
        // This must come after the findViewById line, or the text would have no view to land in.
        handleShowTipsByHtml(firstTip)
    }
}
