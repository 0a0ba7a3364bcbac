/*
 * Callback contract for reporting the list position of an item to remove.
 */
package com.galmevan.landmeasure.maparea.callback

interface OnRemoveItem {
    fun onItemRemove(pos: Int)
}
