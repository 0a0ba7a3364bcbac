/*
 * Tests the saved-measures list. Rows are written straight into the database through s.db, the
 * list is opened from the drawer, and its RecyclerView rows are read after the list's background
 * work settles. Filters, sorting, search and multi-select delete each change which rows show,
 * checked by title in display order. Clicking a row closes the list and redraws that measurement
 * on the map screen, where it can be edited and saved again, and a tapped photo opens the image
 * viewer at its index. Each test sets s through AppDriver() and list through openList().
 */
package com.galmevan.landmeasure.maparea

import android.graphics.Color
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ferfalk.simplesearchview.SimpleSearchView
import com.galmevan.landmeasure.maparea.database.dao.MapData
import com.galmevan.landmeasure.maparea.model.ImageData
import com.galmevan.landmeasure.maparea.model.LatLong
import com.galmevan.landmeasure.maparea.model.TraceData
import com.galmevan.landmeasure.maparea.ui.activity.ImageShowActivity
import com.galmevan.landmeasure.maparea.ui.activity.SavedMeasureActivity
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** The saved measures list, its filters, sorting, search and delete, reopening, photos. */
@RunWith(RobolectricTestRunner::class)
class SavedMeasuresTest {
    /**
     * Set by each test before any helper runs; helpers read it unchecked.
     */
    private lateinit var s: AppDriver
    private lateinit var list: SavedMeasureActivity
    /**
     * Looked up on every access, since list is replaced by each openList.
     */
    private val rows get() = list.findViewById<RecyclerView>(R.id.rcv_saved_measure)

    /**
     * Builds a row with a fixed three-point trace with 0.001° legs at the equator, so every stored
     * distance reads 222.39 m. time becomes the savedTime that the date sorts use.
     */
    private fun row(title: String, group: String, type: String, time: Long, photos: List<String> = emptyList()) = MapData(
        title = title, measureType = type, groupName = group, groupColor = Color.BLUE, des = "",
        photoPath = mutableListOf(ImageData(photos)), snapShotPath = "",
        traceAll = mutableListOf(TraceData(listOf(LatLong(0.0, 0.0), LatLong(0.0, 0.001), LatLong(0.001, 0.001)))),
        savedTime = time
    )

    /** The drawer's "Saved measures", then the list as Android starts it. */
    private fun openList() {
        s.activity.binding.navigation.menu.performIdentifierAction(R.id.navbar_saved_measures, 0)
        // The drawer only starts the activity, so the list is built from the started intent.
        list = Robolectric.buildActivity(SavedMeasureActivity::class.java, shadowOf(s.activity).nextStartedActivity).setup().get()
        // The group spinner's adapter appears once the list's data has loaded, and settle then
        // lets the rows bind.
        s.until { list.findViewById<Spinner>(R.id.spGroupType).adapter != null }
        settle()
    }

    /** Four stored measurements, listed in the order they were saved. */
    private fun openStoredList() {
        s = AppDriver()
        s.db {
            // Saved times 3, 1, 2 and 4 differ from insertion order, so the date sorts visibly
            // move rows.
            it.addNewMeasurement(row("Farm", "North", "Areas", 3))
            it.addNewMeasurement(row("barn", "North", "Distances", 1))
            it.addNewMeasurement(row("Well", "South", "POI", 2))
            it.addNewMeasurement(row("Apple farm", "South", "Areas", 4))
        }
        openList()
        expectTitles("Farm", "barn", "Well", "Apple farm")
    }

    private fun settle() {
        // Sleeping lets worker threads finish while idling runs the main-thread work they post;
        // five rounds allow for work that hands off more than once.
        repeat(5) { Thread.sleep(20); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
    }

    private fun titles(): List<String> {
        // A hidden list counts as empty, so expectTitles() with no names also passes when only the
        // no-data image shows.
        if (rows.visibility != View.VISIBLE) return emptyList()
        // Only bound child views are read, so this sees the rows on screen, not the whole adapter.
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.savedTitle).text.toString() }
    }

    /** The rows shown, once the list's worker threads have answered. */
    private fun expectTitles(vararg expected: String) {
        // A timed-out wait is swallowed, so the assertEquals below reports the titles actually
        // shown.
        runCatching { s.until { titles() == expected.toList() } }
        assertEquals(expected.toList(), titles())
    }

    private fun sortBy(item: Int) {
        list.binding.iconSort.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the menu item, as a tap on that item would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    private fun filter(spinner: Spinner, item: String) {
        // Picks the spinner entry by its text; first throws if no entry matches.
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == item })
        settle()
    }

    @Test
    fun emptyListShowsNoDataImage() {
        s = AppDriver()
        openList()
        // With no rows, the image shows and the list is hidden, and sorting or searching must not
        // bring the list back.
        s.until { list.binding.noData.visibility == View.VISIBLE }
        assertEquals(View.GONE, rows.visibility)
        sortBy(R.id.a_to_z)
        list.binding.iconSearch.performClick()
        list.findViewById<SimpleSearchView>(R.id.searchView).setQuery("farm", false)
        assertEquals(View.VISIBLE, list.binding.noData.visibility)
    }

    @Test
    fun listShowsOneRowPerMeasurementWithItsLength() {
        openStoredList()
        assertEquals(View.GONE, list.binding.noData.visibility)
        // 2 × 111.195 m, from the fixed trace built in row.
        assertEquals("222.39 m", rows.getChildAt(0).findViewById<TextView>(R.id.savedDistance).text.toString())
    }

    @Test
    fun groupAndTypeFiltersAloneAndTogether() {
        openStoredList()
        // South alone keeps Well and Apple farm, and adding Areas leaves Apple farm. Resetting the
        // group keeps the Areas filter, giving Farm and Apple farm, so both filters apply
        // together.
        filter(list.binding.spGroupType, "South")
        expectTitles("Well", "Apple farm")
        filter(list.binding.spMeasureType, "Areas")
        expectTitles("Apple farm")
        filter(list.binding.spGroupType, "All groups")
        expectTitles("Farm", "Apple farm")
        filter(list.binding.spMeasureType, "All")
        expectTitles("Farm", "barn", "Well", "Apple farm")
    }

    @Test
    fun eachSortOrder() {
        openStoredList()
        sortBy(R.id.a_to_z)
        // Titles sort by character code, so capitals come first and "barn" is last from A to Z.
        expectTitles("Apple farm", "Farm", "Well", "barn")
        sortBy(R.id.z_to_a)
        expectTitles("barn", "Well", "Farm", "Apple farm")
        sortBy(R.id.newest_first)
        // Newest first orders by savedTime 4, 3, 2, 1, and oldest first is the reverse.
        expectTitles("Apple farm", "Farm", "Well", "barn")
        sortBy(R.id.oldest_first)
        expectTitles("barn", "Well", "Farm", "Apple farm")
    }

    @Test
    fun searchMatchesTitlesIgnoringCase() {
        openStoredList()
        list.binding.iconSearch.performClick()
        val search = list.findViewById<SimpleSearchView>(R.id.searchView)
        assertEquals(View.VISIBLE, search.visibility)
        // "FARM" matches "Farm" and "Apple farm", so matching ignores case and finds the text
        // anywhere in a title.
        search.setQuery("FARM", false)
        expectTitles("Farm", "Apple farm")
        search.setQuery("pond", false)
        expectTitles()
        // An empty query restores the full list in its original order.
        search.setQuery("", false)
        expectTitles("Farm", "barn", "Well", "Apple farm")
    }

    @Test
    fun clearingSearchAfterScrollingBringsEveryRowBack() {
        s = AppDriver()
        // Twelve rows: the numbers divisible by four (4, 8 and 12) are Well and the other nine are
        // Farm, so a "farm" search leaves nine.
        s.db { dao -> (1..12).forEach { dao.addNewMeasurement(row(if (it % 4 == 0) "Well $it" else "Farm $it", "North", "Areas", it.toLong())) } }
        openList()
        s.until { rows.childCount > 0 }
        list.binding.iconSearch.performClick()
        val search = list.findViewById<SimpleSearchView>(R.id.searchView)
        search.setQuery("farm", false)
        settle()
        // Scrolling the filtered list before clearing checks that all twelve rows come back into
        // the adapter.
        rows.scrollBy(0, 5000)
        search.setQuery("", false)
        settle()
        assertEquals(12, rows.adapter!!.itemCount)
    }

    @Test
    fun selectedMeasurementsAreDeleted() {
        openStoredList()
        // A long press starts selection and shows the delete icon, and later plain clicks add rows
        // to the selection.
        rows.getChildAt(1).findViewById<View>(R.id.itemMeasure).performLongClick()
        assertEquals(View.VISIBLE, list.binding.iconDelete.visibility)
        settle()
        rows.getChildAt(2).findViewById<View>(R.id.itemMeasure).performClick()
        list.binding.iconDelete.performClick()
        s.until { ShadowToast.getTextOfLatestToast() == "Successfully Deleted" }
        // barn and Well are gone from both the list and the database.
        expectTitles("Farm", "Apple farm")
        assertEquals(listOf("Farm", "Apple farm"), s.db { it.allMeasurement }.map { it.title })

        rows.getChildAt(0).findViewById<View>(R.id.itemMeasure).performLongClick()
        // Select all covers every remaining row, so deleting empties the table and shows the
        // no-data image.
        list.binding.iconSelectAll.performClick()
        list.binding.iconDelete.performClick()
        s.until { list.binding.noData.visibility == View.VISIBLE }
        assertTrue(s.db { it.allMeasurement }.isEmpty())
    }

    @Test
    fun reopenedMeasurementIsRedrawnAndSavedAgainInPlace() {
        s = AppDriver()
        s.measure(s.activity.binding.fabDistance)
        s.tap(LatLng(5.0, 5.0), LatLng(5.0, 5.001))
        s.save(s.openSave(), "Road", "first")
        // The stored row is changed directly, so the reopened screen can be seen to use the stored
        // colour and photo paths.
        s.db { it.update(it.allMeasurement[0].apply { groupColor = Color.MAGENTA; photoPath[0].listImagePaths = listOf("a.png", "b.png") }) }
        s.activity.binding.iconClose.performClick()
        // Close asks to discard, and button1 is the positive answer, which clears the map before
        // the list opens.
        s.latestDialog().findViewById<View>(android.R.id.button1).performClick()
        openList()
        rows.getChildAt(0).findViewById<View>(R.id.itemMeasure).performClick()
        // Choosing a row finishes the list and hands the measurement to the map screen.
        assertTrue(list.isFinishing)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(listOf(LatLng(5.0, 5.0), LatLng(5.0, 5.001)), s.map.markers.map { it.position })
        // One leg between the two points, drawn in the stored group colour.
        assertEquals(Color.MAGENTA, s.map.polylines.single().color)
        val photos = s.activity.binding.rcvShowImages
        assertEquals(View.VISIBLE, photos.visibility)
        assertEquals(2, photos.adapter!!.itemCount)

        s.tap(LatLng(5.001, 5.001))
        // Saving under the same title after adding a point updates the one row instead of adding
        // another.
        s.save(s.openSave(), "Road", "second")
        val stored = s.db { it.allMeasurement }.single()
        assertEquals("second", stored.des)
        assertEquals(3, stored.traceAll[0].stackTrace.size)
    }

    @Test
    fun reopenedPointOfInterestKeepsItsMarkerAndPhotosAndLeavesLaterPointsSelectable() {
        s = AppDriver()
        // A real file stands for a stored photo, so the test can check that it survives.
        val kept = File(s.app.filesDir, "kept.png").apply { writeText("png") }
        s.db {
            it.addNewMeasurement(row("Pond", "South", "POI", 1, listOf(kept.path)))
            it.addNewMeasurement(row("Lane", "South", "Distances", 2))
        }
        openList()
        rows.getChildAt(0).findViewById<View>(R.id.itemMeasure).performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        s.map.tapMarker(s.map.markers.single())
        // A reopened POI marker can be selected but not dragged.
        assertFalse(s.map.markers.single().isDraggable)
        s.openSave().onBackPressed()
        // Leaving SaveActivity with back keeps a photo that already belonged to the stored row.
        assertTrue(kept.exists())

        // A distance reopened after the POI has points that can be selected and deleted.
        s.activity.binding.iconClose.performClick()
        s.latestDialog().findViewById<View>(android.R.id.button1).performClick()
        openList()
        rows.getChildAt(1).findViewById<View>(R.id.itemMeasure).performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Selecting and deleting a point works on a distance reopened after a POI, leaving two
        // markers.
        s.map.tapMarker(s.map.markers[1])
        s.activity.binding.deleteButton.performClick()
        assertEquals(2, s.map.markers.size)
    }

    @Test
    fun photoOpensTheViewerAtThatPhoto() {
        s = AppDriver()
        s.db { it.addNewMeasurement(row("Pond", "South", "Distances", 1, listOf("one.png", "two.png", "three.png"))) }
        openList()
        rows.getChildAt(0).findViewById<View>(R.id.itemMeasure).performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val photos = s.activity.binding.rcvShowImages
        s.until { photos.childCount == 3 }
        // The third photo is tapped, so the viewer must open at index 2.
        photos.getChildAt(2).findViewById<View>(R.id.rcImg).performClick()
        // A slow device: the viewer is up only after the photos were sent.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val viewer = Robolectric.buildActivity(ImageShowActivity::class.java, shadowOf(s.activity).nextStartedActivity).setup().get()
        val pager = viewer.findViewById<ViewPager2>(R.id.viewPager)
        // The viewer gets all three paths, not only the tapped one.
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(2, pager.currentItem)
    }
}
