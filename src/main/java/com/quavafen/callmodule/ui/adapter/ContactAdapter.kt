/*
 * Binds ContactInfo rows in one of two modes chosen through newInstance. In modify mode a row
 * button finishes the hosting activity. In select mode tapping a row flips its select flag and
 * recolors it. newInstance writes the activity and mode into companion fields before constructing,
 * and each new instance copies them into its own fields. Both modes pass row clicks to
 * mOnItemClickListener only once it has been assigned.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

/**
 * 联系人列表适配器，内部类型有2种：选择、修改
 */
@Suppress("DEPRECATION")
class ContactAdapter(layoutResId: Int, data: List<ContactInfo>?) : BaseQuickAdapter<ContactInfo, BaseViewHolder>(layoutResId, data) {
    /**
     * This listener is optional: both bind paths check isInitialized first, so leaving it unset
     * only skips forwarding.
     */
    lateinit var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener
    // the mode and page that newInstance gave this adapter (the companion holds the latest one's)
    private val type = mType
    /**
     * mActivity is lateinit, so building an adapter before newInstance has ever run throws here.
     */
    private val activity = mActivity

    /**
     * 修改联系人列表：按钮点击后关闭当前页面
     */
    private fun convertModify(helper: BaseViewHolder, item: ContactInfo) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPhone = helper.getView<TextView>(R.id.tv_phone_number)
        val tvState = helper.getView<TextView>(R.id.tv_state)
        val btnModify = helper.getView<TextView>(R.id.btn_modify)

        tvName.text = item.name
        tvPhone.text = item.phoneNum
        // A state of 1 shows the contact's theme; any other state shows a fixed decoded label.
        tvState.text = if (item.state == 1) item.theme else StringDecoder.decode("")
        // The button label switches on the same state == 1 test as the state text.
        btnModify.text = StringDecoder.decode(if (item.state == 1) "" else "")
        btnModify.setOnClickListener {
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        helper.itemView.setOnClickListener {
            // The click still reaches analytics tracking when no listener is set.
            if (this::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(this, helper.itemView, helper.adapterPosition)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 联系人选择列表：默认列表
     */
    private fun convertSelect(helper: BaseViewHolder, item: ContactInfo) {
        //正常时，名字的颜色
        val nameDefaultColor = Color.parseColor(StringDecoder.decode(""))

        //正常时，电话号码/状态的颜色
        val defaultColor = Color.parseColor(StringDecoder.decode(""))

        //选中时的字体颜色
        val selectedColor = Color.parseColor(StringDecoder.decode(""))

        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPhone = helper.getView<TextView>(R.id.tv_phone_number)
        val tvState = helper.getView<TextView>(R.id.tv_state)
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)

        tvName.text = item.name
        tvPhone.text = item.phoneNum
        tvState.text = if (item.state == 1) item.theme else StringDecoder.decode("")
        ivSelect.isSelected = item.select
        tvName.setTextColor(if (item.select) selectedColor else nameDefaultColor)
        tvPhone.setTextColor(if (item.select) selectedColor else defaultColor)
        tvState.setTextColor(if (item.select) selectedColor else defaultColor)

        helper.itemView.setOnClickListener {
            // The flag flips before the listener runs, so the listener sees the new value.
            // notifyItemChanged then rebinds the row so the icon and the three colors follow it.
            item.select = !item.select
            if (this::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(this, helper.itemView, helper.adapterPosition)
            }
            notifyItemChanged(helper.adapterPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ContactInfo) {
        // Any type other than MODIFY, including unknown ints, falls back to select binding.
        when (type) {
            Type.MODIFY -> {
                convertModify(helper, item)
            }
            else -> {
                convertSelect(helper, item)
            }
        }
    }

    /**
     * These are plain Int constants, and newInstance accepts any Int, so nothing restricts a mode
     * to these two values.
     */
    interface Type {
        companion object {
            const val SELECT = 0

            const val MODIFY = 1
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var mActivity: Activity
        private var mType = Type.SELECT
        /**
         * The layout must match the mode, because convertModify looks up btn_modify and
         * convertSelect looks up iv_select. For example, type 1 picks item_contact_modify and
         * MODIFY binding, while type 0 or 5 picks item_contact_select.
         */
        fun newInstance(data: List<ContactInfo>, type: Int, activity: Activity): ContactAdapter {
            mActivity = activity
            mType = type
            return when (mType) {
                Type.MODIFY -> {
                    // toMutableList hands the adapter its own list, so later edits to the caller's
                    // list do not change the rows.
                    ContactAdapter(R.layout.item_contact_modify, data.toMutableList())
                }
                else -> {
                    ContactAdapter(R.layout.item_contact_select, data.toMutableList())
                }
            }
        }
    }
}
