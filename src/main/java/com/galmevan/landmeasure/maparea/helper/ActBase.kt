package com.galmevan.landmeasure.maparea.helper

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class ActBase<B : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    abstract fun setViewBinding(): B

    abstract fun bindViews()

    abstract fun bindMethods()

    abstract fun bindListeners()

    abstract fun bindObjects()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setViewBinding()
        setContentView(binding.root)

        // The same fixed order as FragBase: objects, listeners, views, methods.
        bindObjects()
        bindListeners()
        bindViews()
        bindMethods()
    }
}
