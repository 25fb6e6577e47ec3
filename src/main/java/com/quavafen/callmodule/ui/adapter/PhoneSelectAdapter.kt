/*
 * Lists phone accounts in a RecyclerView, showing each one's SIM slot number and label, and
 * reports taps by position to the listener passed to setOnItemClickListener. The generic create
 * and bind overrides hand off to typed methods that build and fill PhoneViewHolder rows. Binding
 * looks up the PhoneAccount through TelecomManager and matches the handle id against the ICCIDs of
 * the subscriptions active in the first two SIM slots.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class PhoneSelectAdapter @TargetApi(Build.VERSION_CODES.LOLLIPOP) constructor(
    private val mPhoneList: List<PhoneAccountHandle>?,
    private val mContext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Fetched once at construction and reused for every bound row.
     */
    private val mTelecomManager: TelecomManager =
        mContext.getSystemService(TelecomManager::class.java) as TelecomManager

    override fun getItemCount(): Int {
        // A null list gives zero rows, so the !! in binding is never reached.
        return mPhoneList?.size ?: 0
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createPhoneViewHolder(group, viewType)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder this adapter hands out comes from
        // createPhoneViewHolder.
        onBindViewHolder(holder as PhoneViewHolder, position)
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        val phoneAccountHandle = mPhoneList!![position]
        val phoneAccount = mTelecomManager.getPhoneAccount(phoneAccountHandle)
        val id: String = phoneAccountHandle.id
        val subscriptionManager =
            mContext.getSystemService(SubscriptionManager::class.java) as SubscriptionManager

        // SIM slot whose ICCID matches the account id, -1 when unknown
        var slotIndex = -1
        // The slot lookup runs only when the permission named by the StringDecoder result is
        // granted; otherwise slotIndex stays -1.
        if (mContext.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            val firstSlotInfo: SubscriptionInfo? =
                subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0)
            if (firstSlotInfo != null && TextUtils.equals(firstSlotInfo.iccId, id)) {
                slotIndex = 0
            } else {
                // Slot 1 is queried only when slot 0 has no active subscription or its ICCID
                // differs from the handle id.
                val secondSlotInfo: SubscriptionInfo? =
                    subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1)
                if (secondSlotInfo != null && TextUtils.equals(secondSlotInfo.iccId, id)) {
                    slotIndex = 1
                }
            }
        }
        // Turns the zero-based slot into the shown number: slot 0 shows "1", slot 1 shows "2", and
        // no match shows "0".
        val slotId: Int = slotIndex + 1

        holder.mTvPhoneId.text = slotId.toString()
        holder.mTvPhoneType.text = phoneAccount.label
        holder.mItemView.setOnClickListener {
            // The lambda keeps the position from bind time, so a row that moves without being
            // rebound reports its old position.
            mOnItemClickListener?.onItemClick(position)
        }
    }

    fun createPhoneViewHolder(group: ViewGroup, viewType: Int): PhoneViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.item_phone_select, group, false)
        return PhoneViewHolder(itemView)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class PhoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTvPhoneId: TextView = itemView.findViewById(R.id.tv_phone_id)
        var mTvPhoneType: TextView = itemView.findViewById(R.id.tv_phone_type)
        var mItemView = itemView
    }
}
