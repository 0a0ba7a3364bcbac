/*
 * Exercises the map screen through AppDriver, feeding taps and GPS positions into the chosen mode
 * and reading back markers, polylines, polygons and the result text. Distance, area and POI modes
 * are entered with s.measure on their floating buttons, by hand by default and by GPS with manual
 * = false. Points a, b, c and d form a square 0.001° on a side at the equator, so results can be
 * checked against sums of leg. The last two tests call SphericalUtil and the formatting extensions
 * directly, pinning the numbers the screen tests rely on.
 */
package com.galmevan.landmeasure.maparea

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galmevan.landmeasure.maparea.util.SphericalUtil
import com.galmevan.landmeasure.maparea.util.getFormattedArea
import com.galmevan.landmeasure.maparea.util.getFormattedDistance
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The map screen, measuring by hand and by GPS. */
@RunWith(RobolectricTestRunner::class)
class MapScreenTest {
    private val a = LatLng(0.0, 0.0)
    private val b = LatLng(0.0, 0.001)
    private val c = LatLng(0.001, 0.001)
    private val d = LatLng(0.001, 0.0)
    /**
     * One degree on the equator is 111195.08 m (checked below), so 0.001° is 111.195 m. Two legs
     * give 222.39 m, and the square's area is about 12,364 m².
     */
    private val leg = 111.195 // metres between neighbouring points above

    /**
     * Reads the leading number of a result: for "1,000 m" the text before the first space is
     * "1,000", commas are dropped and 1000.0 is returned. It throws on text that does not start
     * with a number, such as a POI result.
     */
    private fun number(text: String) = text.substringBefore(' ').replace(",", "").toDouble()

    @Test
    fun startShowsMapScreenAndEnablesMyLocation() {
        val s = AppDriver()
        val binding = s.activity.binding
        assertEquals(View.VISIBLE, binding.floatingBtnMenu.visibility)
        assertEquals(View.VISIBLE, binding.fabDistance.visibility)
        assertEquals(View.GONE, binding.resultValue.visibility)
        assertEquals(View.GONE, binding.iconSave.visibility)
        assertNotNull(s.activity.supportActionBar)
        // With the driver's defaults, the my-location layer is on and no alert is shown at start.
        assertTrue(s.map.isMyLocationEnabled)
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())

        val locationManager = s.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With GPS switched off, pressing the my-location button must offer the GPS settings
        // alert, whose positive button opens location settings.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        s.map.pressMyLocationButton()
        val alert = s.latestDialog() as AlertDialog
        assertEquals("GPS Settings", alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        s.idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(s.activity).nextStartedActivity.action)
    }

    @Test
    fun startOfflineWithoutPermissionAlertsAndAsks() {
        // With both problems at once, the offline alert is shown and fine location is still
        // requested, leaving my location off.
        val s = AppDriver(locationGranted = false, online = false)
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(alert).message.toString().startsWith("Internet not available"))
        val asked = shadowOf(s.activity).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0])
        assertFalse(s.map.isMyLocationEnabled)
    }

    @Test
    fun mapTypePopupChangesTheMapType() {
        val s = AppDriver()
        s.activity.binding.iconMapChange.performClick()
        val popup: PopupWindow = shadowOf(s.app).latestPopupWindow
        // Each popup choice sets the map type; the second popup is read fresh from
        // latestPopupWindow after the icon is clicked again.
        popup.contentView.findViewById<TextView>(R.id.item_satelite_map).performClick()
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, s.map.mapType)
        s.activity.binding.iconMapChange.performClick()
        shadowOf(s.app).latestPopupWindow.contentView.findViewById<TextView>(R.id.item_terrain_map).performClick()
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, s.map.mapType)
    }

    @Test
    fun distanceByHandDrawsMarkersLinesAndLength() {
        val s = AppDriver()
        s.measure(s.activity.binding.fabDistance)
        assertEquals(View.VISIBLE, s.activity.binding.editLayoutManual.visibility)
        // Three taps give three markers and two legs, 2 × 111.195 = 222.39 m, shown in metres.
        s.tap(a, b, c)
        assertEquals(3, s.map.markers.size)
        assertEquals(2, s.map.polylines.size)
        assertTrue(s.result.endsWith(" m"))
        assertEquals(2 * leg, number(s.result), 0.01)
        // This point is 0.009° north of c, about 1,000.8 m, which brings the total to about 1,223
        // m, past the 1,000 m switch to km.
        s.tap(LatLng(0.01, 0.001))
        assertTrue(s.result.endsWith(" km"))
    }

    @Test
    fun areaByHandDrawsPolygonFromTheThirdPoint() {
        val s = AppDriver()
        s.measure(s.activity.binding.fabArea)
        // Two points enclose nothing, so the result is zero and no polygon is drawn until the
        // third point.
        s.tap(a, b)
        assertEquals("0 m²", s.result)
        assertTrue(s.map.polygons.isEmpty())
        s.tap(c, d)
        assertEquals(1, s.map.polygons.size)
        assertEquals(4, s.map.polygons[0].points.size)
        // The square is about 111.195² ≈ 12,364 m², and the one-square-metre tolerance allows for
        // the sphere.
        assertEquals(leg * leg, number(s.result), 1.0)
        assertTrue(s.result.endsWith(" m²"))
        // A point a degree away in both directions makes the polygon far larger than 1,000,000 m²,
        // which switches the unit to km².
        s.tap(LatLng(1.0, -1.0))
        assertTrue(s.result.endsWith(" km²"))
    }

    @Test
    fun pointOfInterestByHandKeepsOneMarker() {
        val s = AppDriver()
        s.measure(s.activity.binding.fabPOI)
        // A second tap moves the single POI marker, and the text shows the last point in exactly
        // this format.
        s.tap(a, LatLng(12.5, 77.25))
        assertEquals(1, s.map.markers.size)
        assertEquals("Latitude: 12.5\nLongitude:77.25", s.result)
    }

    @Test
    fun editingPointsKeepsLinesAndLengthInStep() {
        val s = AppDriver()
        val binding = s.activity.binding
        s.measure(binding.fabDistance)
        // Delete with no marker selected only shows a warning.
        binding.deleteButton.performClick()
        assertEquals("Please Select any Marker", ShadowToast.getTextOfLatestToast())
        s.tap(a, b, c, d)
        // Undo removes the last point, d, and its leg, so the length falls back to a-b-c.
        binding.undoButton.performClick()
        assertEquals(3, s.map.markers.size)
        assertEquals(2, s.map.polylines.size)
        assertEquals(2 * leg, number(s.result), 0.01)

        // Tapping a marker selects it and makes it draggable. Next and prev move the selection,
        // and only the selected marker stays draggable.
        s.map.tapMarker(s.map.markers[0])
        assertTrue(s.map.markers[0].isDraggable)
        binding.nextButton.performClick()
        assertFalse(s.map.markers[0].isDraggable)
        assertTrue(s.map.markers[1].isDraggable)
        binding.prevButton.performClick()
        binding.nextButton.performClick()
        // Dragging b onto a's latitude and c's longitude keeps the legs a-b' and b'-c.
        s.map.drag(s.map.markers[1], LatLng(0.0, 0.002))
        // The first polyline now runs from the moved point back to a, so legs are redrawn from
        // current positions.
        assertEquals(listOf(LatLng(0.0, 0.002), a), s.map.polylines[0].points)
        // a to b' is 0.002° along the equator, which is two legs. b' to c is a diagonal of about
        // 157.3 m, so the total is near 379.6 m.
        assertEquals(2 * leg + SphericalUtil.computeDistanceBetween(LatLng(0.0, 0.002), c), number(s.result), 0.01)
    }

    @Test
    fun removingFirstMiddleOrLastPointRejoinsTheLine() {
        // Each position is removed on a fresh driver, so the three cases share no points.
        for (pos in 0..2) {
            val s = AppDriver()
            s.measure(s.activity.binding.fabDistance)
            s.tap(a, b, c)
            s.map.tapMarker(s.map.markers[pos])
            s.activity.binding.deleteButton.performClick()
            val left = listOf(a, b, c).filterIndexed { i, _ -> i != pos }
            assertEquals(left, s.map.markers.map { it.position })
            assertEquals(1, s.map.polylines.size)
            // Only the set of points is compared, since the rejoined line may list its ends in
            // either order.
            assertEquals(left.toSet(), s.map.polylines[0].points.toSet())
            // Removing an end leaves one leg of 111.195 m, while removing b joins a to c directly
            // at about 157.3 m.
            assertEquals(SphericalUtil.computeDistanceBetween(left[0], left[1]), number(s.result), 0.01)
        }
    }

    @Test
    fun gpsTraceFollowsFixesAndDonePlacesMarkers() {
        val s = AppDriver()
        val binding = s.activity.binding
        s.measure(binding.fabDistance, manual = false)
        assertEquals(View.VISIBLE, binding.editLayoutGPS.visibility)
        // The start control toggles recording, and its label switching to the stop text shows that
        // recording is on.
        binding.layoutStartMeasure.performClick()
        assertEquals(s.activity.getString(R.string.stopMeasurement), binding.textStartMeasure.text)
        s.fix(0.0, 0.0)
        s.fix(0.0, 0.001)
        s.fix(0.001, 0.001)
        // Three GPS positions give two legs and 222.39 m, the same as three taps.
        assertEquals(2, s.map.polylines.size)
        assertEquals(2 * leg, number(s.result), 0.01)
        binding.layoutStartMeasure.performClick()
        // A position arriving after stopping is not added, so the line count stays at two.
        s.fix(0.002, 0.001)
        assertEquals(2, s.map.polylines.size)
        binding.layoutDone.performClick()
        assertEquals(3, s.map.markers.size)
        // Done places one marker per recorded point, and pressing it again must not add a second
        // set.
        binding.layoutDone.performClick()
        assertEquals(3, s.map.markers.size)
    }

    @Test
    fun poiByGpsShowsTheFix() {
        val s = AppDriver()
        s.measure(s.activity.binding.fabPOI, manual = false)
        // In POI mode, a GPS position fills the result in the same text form as a tap.
        s.fix(48.5, 2.25)
        assertEquals("Latitude: 48.5\nLongitude:2.25", s.result)
    }

    @Test
    fun discardAsksThenClearsOrKeeps() {
        val s = AppDriver()
        s.measure(s.activity.binding.fabDistance)
        s.tap(a, b)
        // Selecting a marker before closing lets the last check show that discarding also drops
        // the selection.
        s.map.tapMarker(s.map.markers[1])
        s.activity.binding.iconClose.performClick()
        var dialog = s.latestDialog() as AlertDialog
        assertEquals("End measuring without saving?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative answer leaves the measurement untouched, and back then asks the same
        // question.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        s.idle()
        assertEquals(2, s.map.markers.size)
        s.activity.onBackPressed()
        dialog = s.latestDialog() as AlertDialog
        // The positive answer clears the map and restores the start state: the menu button is back
        // and the close icon is gone.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        s.idle()
        assertTrue(s.map.markers.isEmpty())
        assertEquals(View.VISIBLE, s.activity.binding.floatingBtnMenu.visibility)
        assertEquals(View.GONE, s.activity.binding.iconClose.visibility)
        s.measure(s.activity.binding.fabDistance)
        // Nothing is selected in a new measurement, so delete warns again.
        s.activity.binding.deleteButton.performClick()
        assertEquals("Please Select any Marker", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sphericalDistanceAndAreaMatchKnownValues() {
        // One degree of longitude on the equator, and London to Paris.
        assertEquals(111195.08, SphericalUtil.computeDistanceBetween(LatLng(0.0, 0.0), LatLng(0.0, 1.0)), 0.1)
        // London to Paris, allowed 500 m either way.
        assertEquals(343_556.0, SphericalUtil.computeDistanceBetween(LatLng(51.5074, -0.1278), LatLng(48.8566, 2.3522)), 500.0)
        // A one-degree cell at the equator: R² · Δλ · (sin 1° − sin 0°), whichever way it winds.
        val cell = listOf(LatLng(0.0, 0.0), LatLng(0.0, 1.0), LatLng(1.0, 1.0), LatLng(1.0, 0.0))
        val expected = 6371009.0 * 6371009.0 * Math.toRadians(1.0) * Math.sin(Math.toRadians(1.0))
        // The tolerance is one part in a billion, so the area has to follow this spherical formula
        // closely.
        assertEquals(expected, SphericalUtil.computeArea(cell), expected * 1e-9)
        // Reversing the winding gives the same positive area.
        assertEquals(expected, SphericalUtil.computeArea(cell.reversed()), expected * 1e-9)
        // Two points enclose exactly zero area.
        assertEquals(0.0, SphericalUtil.computeArea(cell.take(2)), 0.0)
    }

    @Test
    fun formattedLengthsAndAreasSwitchUnitsAtTheirThresholds() {
        // 1,000 m still prints in metres with a grouping comma, while 1,500 m switches to km.
        // Negative values clamp to zero. Areas switch to km² in the same way above 1,000,000 m².
        assertEquals("1,000 m", 1000.0.getFormattedDistance())
        assertEquals("1.5 km", 1500.0.getFormattedDistance())
        assertEquals("0 m", (-3.0).getFormattedDistance())
        assertEquals("1,000,000 m²", 1_000_000.0.getFormattedArea())
        assertEquals("2.5 km²", 2_500_000.0.getFormattedArea())
        assertEquals("0 m²", (-1.0).getFormattedArea())
    }
}
