package com.galrotra.galrotra.content.adapterdelegatepattern

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Creates and binds the rows of one [ContentRecyclerViewItemType] for [ContentAdapter]. */
interface ContentDelegateAdapter {
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun onBindViewHolder(holder: ContentItemViewHolder, item: ContentRecyclerViewItem)
}

/** A row of the content list that shows one [ContentRecyclerViewItem]. */
abstract class ContentItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: ContentRecyclerViewItem)
}
