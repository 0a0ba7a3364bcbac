/*
 * Receives a map snapshot, starts the screen described by the intent, and hands the activity's
 * trace to that screen as a sticky EventBus event. The activity's trace, editSavedItem,
 * tempMapData and type are read when the delayed block runs, not when the snapshot arrives. The
 * snapshot is kept in the bitmap field so the delayed block sends the image that was delivered.
 */
package com.galmevan.landmeasure.maparea.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.galmevan.landmeasure.maparea.model.SaveEvent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

import org.greenrobot.eventbus.EventBus
import java.util.Stack

internal class MainActivitySnapshotCallback(private val activity: MainActivity, private val intent: Intent) :
    GoogleMap.SnapshotReadyCallback {

    var bitmap: Bitmap? = null

    override fun onSnapshotReady(snapshot: Bitmap?) {
        bitmap = snapshot
        // The screen is started even when the trace is empty; only the event and the edit-layout
        // hiding depend on points existing.
        activity.startActivity(intent)

        if (activity.trace.isNotEmpty()) {
            val handler = Handler(Looper.getMainLooper())
            // Posts on the main thread 100 ms after the new screen is started. The event is sticky
            // and holds a copy of the trace, so a screen that registers later still gets it.
            handler.postDelayed({
                val e: SaveEvent
                val bus = EventBus.getDefault()
                val trace = Stack<LatLng>().apply { addAll(activity.trace) }

                // When editing, the event carries the saved item's id and the item itself;
                // otherwise the id is null. AREA maps to "Areas", DISTANCE to "Distances", and any
                // other type to "POI".
                if (activity.editSavedItem) {
                    e = SaveEvent(
                        activity.tempMapData?.id, trace, bitmap,
                        when (activity.type) {
                            MainActivity.MeasureType.AREA -> "Areas"
                            MainActivity.MeasureType.DISTANCE -> "Distances"
                            else -> "POI"
                        }, activity.tempMapData
                    )
                } else e = SaveEvent(
                    null, trace, bitmap,
                    when (activity.type) {
                        MainActivity.MeasureType.AREA -> "Areas"
                        MainActivity.MeasureType.DISTANCE -> "Distances"
                        else -> "POI"
                    }
                )

                bus.postSticky(e)
                activity.hideEditLayout()
            }, 100)
        } else {
            // With no points, no event is posted, but the screen started above stays open.
            Toast.makeText(activity, "Please select atleast one point", Toast.LENGTH_SHORT).show()
        }
    }

}
