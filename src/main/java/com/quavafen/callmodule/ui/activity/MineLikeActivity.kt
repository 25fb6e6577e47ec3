package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.ui.adapter.MineLikeAdapter
import com.quavafen.callmodule.vm.ThemeListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CallShowPaths

/**
 * 我的喜欢：点过喜欢的主题宫格，点开进详情，可取消喜欢；每次回到页面重新读取
 */
class MineLikeActivity : AppCompatActivity() {

    private lateinit var adapter: MineLikeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_like)
        adapter = MineLikeAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(this@MineLikeActivity, 3)
            adapter = this@MineLikeActivity.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            val likes = ThemeDao.getLikeThemeList()
            withContext(Dispatchers.Main) {
                CallShowPaths.getThemeList().apply {
                    clear()
                    addAll(likes)
                }
                // 详情页按这份列表翻页
                ThemeListViewModel.theme().apply {
                    clear()
                    addAll(likes)
                }
                adapter.setData(likes)
            }
        }
    }
}
