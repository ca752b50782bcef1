/*
 * Lets RecyclerView hold a Ui, using its view as the item view.
 */
package com.galrotra.ui

import androidx.recyclerview.widget.RecyclerView

class UiViewHolder(val ui: Ui) : RecyclerView.ViewHolder(ui.view)
