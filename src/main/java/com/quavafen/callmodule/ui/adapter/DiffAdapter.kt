/*
 * Base for RecyclerView ListAdapters that keeps the DiffUtil item callback available to
 * subclasses.
 */
package com.quavafen.callmodule.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class DiffAdapter<T, VH : RecyclerView.ViewHolder>(val callback: DiffUtil.ItemCallback<T>) : ListAdapter<T, VH>(callback) {
}
