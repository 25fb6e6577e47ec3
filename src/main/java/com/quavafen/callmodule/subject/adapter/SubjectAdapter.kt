/*
 * Recycler adapter with one row per CategoryBean. setData replaces the held list and rebinds
 * everything. onCreateViewHolder inflates a row into a SubjectItemViewHolder, and onBindViewHolder
 * casts it back and binds the category at that position. Each bound row loads its background image
 * through Glide and gets a CategoryClickListener for its category.
 */
package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.RecycleItemSubjectListBinding
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder

class SubjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-owned copy; setData clears and refills it, so later changes to the caller's list
     * don't reach the adapter.
     */
    private val categories = mutableListOf<CategoryBean>()

    override fun getItemCount(): Int {
        val size = categories.size
        for (i in 0 until 10) {
        }
        return size
    }

    fun createItemViewHolder(parent: ViewGroup): SubjectItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches item views itself; parent is still
        // passed so layout params resolve against it.
        val binding = RecycleItemSubjectListBinding.inflate(inflater, parent, false)
        val holder = SubjectItemViewHolder(binding)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder only ever returning SubjectItemViewHolder.
        bindItemViewHolder(holder as SubjectItemViewHolder, position)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = createItemViewHolder(parent)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return holder
    }

    fun bindItemViewHolder(holder: SubjectItemViewHolder, position: Int) {
        holder.bindCategory(categories[position])
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * No diff is computed between old and new lists, so every visible row is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<CategoryBean>) {
        categories.clear()
        categories.addAll(list)
        notifyDataSetChanged()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    class SubjectItemViewHolder(private val binding: RecycleItemSubjectListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {

            const val viewType: Int = 0

        }

        fun bindCategory(bean: CategoryBean) {
            val context = binding.root.context
            // Title is a decoded prefix followed by the category name.
            binding.titleView.text = "${StringDecoder.decode("")}${bean.name}"
            // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap;
            // the radius is base_dp_14 converted to pixels.
            Glide.with(context)
                .asBitmap()
                .load(bean.backgroundUrl)
                .transition(BitmapTransitionOptions.withCrossFade())
                .apply(RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.base_dp_14))
                ))
                .into(binding.imageView)


            // A fresh listener is set on each bind, replacing the one left from the row's previous
            // position.
            binding.root.setOnClickListener(CategoryClickListener(bean))
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    }

}
