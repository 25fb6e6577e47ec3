/*
 * Shows a theme-store detail page whose preview Glide loads from a URL passed in the arguments.
 * Three flags coordinate the two animated buttons. showMessage and setDescription each start the
 * tvOffset animation and set isLoading or isPending, and hideLoading and resetSettings clear the
 * matching flag and stop it. setStatusText shows progress on tvApply only while neither flag is
 * set, and marks isPaused so that refreshVideo can hide the progress again.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import callshow.common.util.ext.toPx
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quavafen.callmodule.databinding.FragmentFakeWebThemeDetailBinding
import com.quavafen.callshow.StringDecoder

/**
 * 主题商店播放web文件来模拟
 */
class FakeWebThemeDetailFragment : BaseFakeVideoDetailFragment<FragmentFakeWebThemeDetailBinding>() {

    private val videoUrl by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? String ?: ""
    }
    /**
     * The size defaults to 256 by 256 before toPx converts it, for example when the arguments lack
     * the key or hold a non-Int.
     */
    private val targetWidth by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? Int ?: 256
    }
    private val targetHeight by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? Int ?: 256
    }


    private var isPaused = false
    private var isLoading = false
    private var isPending = false

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFakeWebThemeDetailBinding {
        return FragmentFakeWebThemeDetailBinding.inflate(inflater)
    }

    override fun initData() {
        val requestBuilder = Glide.with(this)
            .load(videoUrl)
        // Glide decodes the preview at this converted pixel size instead of measuring the tvMagic
        // view.
        requestBuilder.override(targetWidth.toPx(), targetHeight.toPx())
            .into(binding.tvMagic)
    }

    override fun initView() {
        binding.run {
            tvApply.setOnClickListener(FakeWebThemeDetailClickListener)
            tvOffset.setOnClickListener(FakeWebThemeDetailTrackClickListener)
            tvMagic.setOnClickListener(FakeWebThemeClickListener(this@FakeWebThemeDetailFragment))
            tvTrim.setOnClickListener(DialogClickListener(this@FakeWebThemeDetailFragment))
        }
    }

    override fun getCoverImage() = binding.ivCover

    override fun getVideoContainer() = binding.flVideoContainer

    override fun setDescription(percent: String) {
        isPending = true

        binding.run {
            tvOffset.startSettingAnim(StringDecoder.decode(""))
        }
    }

    override fun setStatusText(text: String) {
        // A status text that arrives while loading or pending is dropped rather than queued, so no
        // progress appears until a later call.
        if (!isLoading && !isPending) {
            isPaused = true
            binding.run {
                tvApply.showProgress(text)
            }
        }
    }

    override fun refreshVideo() {
        if (isPaused) {
            isPaused = false
            binding.tvApply.hideProgress()
        }
    }

    override fun hideLoading() {
        // Only isLoading is checked, so while isPending alone is set the animation keeps running
        // until resetSettings stops it.
        if (isLoading) {
            isLoading = false
            binding.tvOffset.stopSettingAnim()
        }
    }

    override fun resetSettings() {
        if (isPending) {
            isPending = false
            binding.tvOffset.stopSettingAnim()
        }
    }

    override fun showMessage(message: String) {
        isLoading = true
        binding.tvOffset.startSettingAnim(StringDecoder.decode(""))
    }

    override fun showVideoContent() {
        ToastUtils.showLong(StringDecoder.decode(""))
    }

}
