/*
 * Feedback screen with a title, a character counter kept by FeedbackTextWatcher, and a submit
 * button. On submit the text is trimmed, and an empty result only produces a toast.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFeedBackBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callshow.StringDecoder
import unnamed.AdSwitch

class FeedbackActivity : SimpleActivity<ActivityFeedBackBinding>(R.layout.activity_feed_back),
    View.OnClickListener {
    override fun initView(savedInstanceState: Bundle?) {
        AdSwitch.setLightStatusBar(this, false)
        binding.run {
            this.tvSubmit.setOnClickListener(this@FeedbackActivity)
            this.normalTitleBar.tvTitle.text = StringDecoder.decode("")

            // The watcher is given this activity so it can reach binding and update the counter.
            this.etContent.addTextChangedListener(FeedbackTextWatcher(this@FeedbackActivity))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_submit -> submit()
        }
    }

    private fun submit() {
        binding.run {
            // Trimming makes whitespace-only input count as empty.
            val content = this.etContent.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showLong(StringDecoder.decode(""))
                return
            }
        }
    }
}
