/*
 * Gives fragments a shared base: the view model factory is injected from the application's
 * component on attach, and a view is inflated from the constructor's layout id, if one is given.
 */
package com.galrotra.galrotra

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.galrotra.galrotra.dagger.InjectingSavedStateViewModelFactory
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

open class BaseFragment(private val mContentLayoutId: Int? = null) : Fragment() {
    @Inject lateinit var injectingViewModelFactory: InjectingSavedStateViewModelFactory

    companion object {
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting in onAttach sets the factory before onCreate and onCreateView run.
        requireActivity().application.getApiComponent().injectBaseFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //don't need to call super with null
        if (mContentLayoutId != null && mContentLayoutId != 0) {
            return inflater.inflate(mContentLayoutId, container, false)
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
