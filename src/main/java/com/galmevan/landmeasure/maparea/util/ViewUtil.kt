package com.galmevan.landmeasure.maparea.util

import android.view.View

// Function-typed values, so that both hide(view) and view.hide() call them.
val hide: View.() -> Unit = { visibility = View.GONE }
val show: View.() -> Unit = { visibility = View.VISIBLE }
