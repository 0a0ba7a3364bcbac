/*
 * Base fragment whose view comes from a ViewBinding the subclass supplies. Once the view exists,
 * onViewCreated runs the bind hooks in a fixed order: objects, listeners, views, then methods.
 */
package com.galmevan.landmeasure.maparea.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class FragBase<B:ViewBinding> : Fragment() {

    /**
     * This is set only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    abstract fun getViewBinding() : B

    abstract fun bindViews()

    abstract fun bindMethods()

    abstract fun bindListeners()

    abstract fun bindObjects()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The root of whatever getViewBinding returns becomes this fragment's view.
        binding = getViewBinding()

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindObjects()
        bindListeners()
        bindViews()
        bindMethods()
    }
}
