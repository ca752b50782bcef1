/*
 * Builds its whole view in code as a plain ImageView filled with blue. No layout resource is given
 * to BaseFragment.
 */
package com.galrotra.galrotra.featurequery

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.galrotra.galrotra.BaseFragment

class MapQueryPlaceholderFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ImageView {
        // The container and saved state go unused; nothing is inflated.
        return ImageView(context).apply {
            setBackgroundColor(Color.BLUE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): MapQueryPlaceholderFragment {
            return MapQueryPlaceholderFragment()
        }

    }
}
