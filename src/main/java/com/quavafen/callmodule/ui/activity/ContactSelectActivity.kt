/*
 * Lets the user pick contacts from the device list, then either applies a theme to them through
 * the view model or returns the picks to the caller. initView sets up the observers, reads the
 * launch bundle and builds the adapter. It then loads contacts on the IO dispatcher and fills the
 * list on the main thread. A loading dialog covers submission and is closed by the result observer
 * or by onDestroy.
 */
package com.quavafen.callmodule.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityContactSelectBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ContactSeletViewModel
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdSwitch

/**
 * 联系人界面
 */
class ContactSelectActivity : SimpleActivity<ActivityContactSelectBinding>(R.layout.activity_contact_select) {
    private val viewModel: ContactSeletViewModel by lazy {
        getActivityScopeViewModel(ContactSeletViewModel::class.java)
    }
    private lateinit var mContactAdapter: ContactAdapter
    private lateinit var contactList: List<ContactInfo>
    /**
     * Null unless the launch bundle carried one, and it decides which path setContactTheme takes.
     */
    private var mThemeData: ThemeData? = null
    private val mSelectedList: ArrayList<ContactInfo> = arrayListOf()
    /**
     * False when the bundle lacks the key, and passed on unchanged on either submit path.
     */
    private var mRing: Boolean = false
    private val loadingDialog by lazy {
        LoadingDialog(this@ContactSelectActivity, "", false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        AdSwitch.setLightStatusBar(this@ContactSelectActivity, true)
        // Any theme result closes the dialog and finishes the screen, then one of two toasts
        // reports success or failure.
        viewModel.themeResult().observe(this) { success ->
            loadingDialog.dismiss()
            finish()
            if (success) {
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }

        // The emitted value is ignored, and the list is refilled with only the selected contacts.
        viewModel.selectedResult().observe(this) { _ ->
            mContactAdapter.setNewData(mSelectedList)
        }

        handleIntent()

        // Must run before getData is launched, because getData and the selectedResult observer use
        // the lateinit adapter created here.
        initData()

        // Contacts are read off the main thread; getData switches back to update the list
        launch(Dispatchers.IO) {
            getData()
        }
    }

    private suspend fun getData() {
        contactList = SystemUtil.loadContacts(this)
        withContext(Dispatchers.Main) {
            // The adapter gets a mutable copy rather than contactList itself.
            mContactAdapter.setNewData(contactList.toMutableList())
            binding.run {
                // With no contacts the list stays empty and notifyView shows a no-data tip.
                if (contactList.isEmpty()) {
                    notifyView.showNoDataTips(StringDecoder.decode(""))
                }
            }
        }
    }

    private fun handleIntent() {
        // Both values sit in one nested bundle, and if it is missing mThemeData stays null and
        // mRing stays false.
        intent?.getBundleExtra(StringDecoder.decode(""))?.let { bundle ->
            bundle.getParcelable<ThemeData>(StringDecoder.decode(""))?.let {
                mThemeData = it
            }
            bundle.getBoolean(StringDecoder.decode("")).let {
                mRing = it
            }
        }
    }

    private fun initData() {
        initActionBar()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mContactAdapter = ContactAdapter.newInstance(emptyList(), ContactAdapter.Type.SELECT, this).apply {
            binding.recyclerView.adapter = this
            mOnItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                val item = mContactAdapter.getItem(position)!!
                // The item's select flag as read here decides membership: true adds the item,
                // false removes it if present.
                if (item.select) {
                    mSelectedList.add(item)
                } else {
                    if (mSelectedList.contains(item)) {
                        mSelectedList.remove(item)
                    }
                }
                // With three contacts picked the button shows a decoded prefix followed by 3, and
                // with none it shows a separate decoded label.
                if (mSelectedList.isEmpty()) {
                    binding.tvSubmit.text = StringDecoder.decode("")
                } else {
                    binding.tvSubmit.text = StringDecoder.decode("") + mSelectedList.size
                }
                notifyItemChanged(position)
            }
        }
    }

    private fun initActionBar() {
        binding.run {
            actionBar.run {
                title = StringDecoder.decode("")
                with(tvTitle.paint) {
                    isFakeBoldText = true
                }
                toolbar.setNavigationOnClickListener {
                    finish()
                }
            }
            tvSubmit.setOnClickListener {
                // Tapping submit with nothing selected does nothing.
                if (mSelectedList.isNotEmpty()) {
                    setContactTheme()
                }
            }
        }
    }

    private fun setContactTheme() {
        // Shown on both paths; the theme path closes it in the themeResult observer, and the
        // result path relies on onDestroy after finish.
        loadingDialog.show()
        mThemeData?.let {
            viewModel.apply {
                themeData = it
                setSelectedContacts(mSelectedList)
                setRing(mRing)
                applyTheme()
            }
        } ?: Intent().also {
            it.putExtra(StringDecoder.decode(""), mRing)
            it.putParcelableArrayListExtra(StringDecoder.decode(""), mSelectedList)
            setResult(Activity.RESULT_OK, it)
            finish()
        }
    }

    override fun onDestroy() {
        // Closes the dialog before the window goes away, whichever path showed it.
        loadingDialog.dismiss()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE_CONTACT = 0x40
    }

}
