/*
 * Covers the path from a finished measurement to a stored row: the map screen opens SaveActivity,
 * the test fills it in and saves, and the row is read back through s.db. Every case except the
 * empty-area one starts from measured(), a three-point distance, so the stored trace can be
 * compared point by point. A new group is created through a dialog opened by the spinner's last
 * entry and through ChooseColorActivity, whose result the test hands back to SaveActivity itself.
 * Photos cover gallery and camera intents, the copies made under filesDir, and removal on back.
 */
package com.galmevan.landmeasure.maparea

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.galmevan.landmeasure.maparea.ui.activity.ChooseColorActivity
import com.galmevan.landmeasure.maparea.ui.activity.MainActivitySnapshotCallback
import com.galmevan.landmeasure.maparea.ui.activity.SaveActivity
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Saving a measurement, a new group with its colour, and photos. */
@RunWith(RobolectricTestRunner::class)
class SaveTest {
    /**
     * Three points 0.001° apart near 10°N, so the stored trace has three entries in tap order.
     */
    private val points = arrayOf(LatLng(10.0, 20.0), LatLng(10.0, 20.001), LatLng(10.001, 20.001))

    private fun measured(): AppDriver {
        val s = AppDriver()
        s.measure(s.activity.binding.fabDistance)
        s.tap(*points)
        return s
    }

    @Test
    fun saveStoresRowAndSnapshot() {
        val s = measured()
        val save = s.openSave()
        s.save(save, "Farm", "north field")
        assertEquals("Successfully Saved", ShadowToast.getTextOfLatestToast())
        val row = s.db { it.allMeasurement }.single()
        assertEquals("Farm", row.title)
        assertEquals("Distances", row.measureType)
        // With no group chosen, the row gets "No Group" and black.
        assertEquals("No Group", row.groupName)
        assertEquals(Color.BLACK, row.groupColor)
        assertEquals("north field", row.des)
        // Points are compared as latitude and longitude pairs because the stored trace holds
        // LatLong values with lat and longi.
        assertEquals(points.map { it.latitude to it.longitude }, row.traceAll[0].stackTrace.map { it.lat to it.longi })
        // The snapshot is written as the title plus ".png" under filesDir/LandMeasure/snapShot,
        // and it must not be empty.
        val png = File(s.app.filesDir, "LandMeasure/snapShot/Farm.png")
        assertEquals(png.absolutePath, row.snapShotPath)
        assertTrue(png.length() > 0)
    }

    @Test
    fun saveWithoutSnapshotOnAScreenThatStartsLate() {
        val s = measured()
        // A null snapshot must still lead to SaveActivity; the callback is called by hand with an
        // intent for that activity.
        MainActivitySnapshotCallback(s.activity, Intent(s.activity, SaveActivity::class.java)).onSnapshotReady(null)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // SaveActivity is built from the started intent once the looper has run, and its group
        // spinner fills later, hence the wait before saving.
        val save = Robolectric.buildActivity(SaveActivity::class.java, shadowOf(s.activity).nextStartedActivity).setup().get()
        s.until { save.findViewById<Spinner>(R.id.spinner_group).adapter != null }
        s.save(save, "Farm")
        // The trace is stored even without a snapshot.
        assertEquals(3, s.db { it.allMeasurement }.single().traceAll[0].stackTrace.size)
    }

    @Test
    fun saveRefusesEmptyOrSpaceLedNameAndNothingMeasured() {
        val s = measured()
        val save = s.openSave()
        val name = save.findViewById<EditText>(R.id.et_measure_name)
        // An empty name only warns. A name starting with a space gets its own warning, and the
        // activity stays open with nothing stored.
        save.findViewById<View>(R.id.iconSave).performClick()
        assertEquals("Please Enter Measurement Name", ShadowToast.getTextOfLatestToast())
        name.setText(" Farm")
        save.findViewById<View>(R.id.iconSave).performClick()
        assertEquals("First letter of Measurement Name can't be white space", ShadowToast.getTextOfLatestToast())
        assertFalse(save.isFinishing)
        assertTrue(s.db { it.allMeasurement }.isEmpty())

        val empty = AppDriver()
        empty.measure(empty.activity.binding.fabArea)
        // With no points in area mode, the save icon on the map screen answers with a toast.
        empty.activity.binding.iconSave.performClick()
        empty.idle()
        assertEquals("Please select atleast one point", ShadowToast.getTextOfLatestToast())
    }

    private fun newGroupDialog(s: AppDriver, save: SaveActivity): android.app.Dialog {
        val spinner = save.findViewById<Spinner>(R.id.spinner_group)
        // Selecting the last spinner entry opens the new-group dialog, and the wait ends once the
        // latest dialog has the group-name field.
        spinner.setSelection(spinner.adapter.count - 1)
        s.until { s.latestDialog().findViewById<View>(R.id.et_group_name) != null }
        return s.latestDialog()
    }

    @Test
    fun newGroupTakesItsColourAndIsSelected() {
        val s = measured()
        val save = s.openSave()
        var dialog = newGroupDialog(s, save)
        // Group names follow the same two rules as measurement names.
        dialog.findViewById<View>(R.id.txt_ok).performClick()
        assertEquals("Group name can't be empty", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.et_group_name).setText(" Orchard")
        dialog.findViewById<View>(R.id.txt_ok).performClick()
        assertEquals("First letter of group name can't be white space", ShadowToast.getTextOfLatestToast())

        dialog.findViewById<View>(R.id.layout_color_choose).performClick()
        // The colour row starts ChooseColorActivity for a result; the test builds that activity
        // from the intent and taps its fourth swatch.
        val pick = shadowOf(save).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(ChooseColorActivity::class.java, pick.intent).setup().get()
        val swatches = chooser.findViewById<LinearLayout>(R.id.colorList)
        swatches.getChildAt(3).performClick()
        // The expected colour is the fourth entry of group_colors, the same index as the swatch,
        // so the swatch order follows the array.
        val blue = chooser.resources.getIntArray(R.array.group_colors)[3]
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        // The chooser's result intent is passed to SaveActivity by hand, because these activities
        // are built separately and no result is delivered between them.
        shadowOf(save).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)

        dialog.findViewById<EditText>(R.id.et_group_name).setText("Orchard")
        dialog.findViewById<View>(R.id.txt_ok).performClick()
        // A valid name leaves the new group selected in the spinner, and the saved row then
        // carries its name and colour.
        s.until { save.findViewById<Spinner>(R.id.spinner_group).selectedItem == "Orchard" }
        s.save(save, "Trees")
        val row = s.db { it.allMeasurement }.single()
        assertEquals("Orchard", row.groupName)
        assertEquals(blue, row.groupColor)
    }

    @Test
    fun photosFromGalleryAndCameraAreListedRemovedAndCleanedOnBack() {
        val s = measured()
        val save = s.openSave()
        val photos = save.findViewById<RecyclerView>(R.id.rcv_images)
        fun choose(row: Int) {
            save.findViewById<View>(R.id.selectPhoto).performClick()
            s.latestDialog().findViewById<View>(row).performClick()
            s.idle()
        }
        choose(R.id.layout_gallery)
        // Before the storage permission is granted, choosing the gallery only asks for it.
        val asked = shadowOf(save).lastRequestedPermission
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0])

        shadowOf(s.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        choose(R.id.layout_gallery)
        val picked = File(s.app.cacheDir, "picked")
        // A small real PNG gives the picked file actual image content.
        picked.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val gallery = shadowOf(save).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        shadowOf(save).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The picked file is copied under filesDir/LandMeasure/img with a ".png" name and is
        // listed once.
        val copy = File(s.app.filesDir, "LandMeasure/img/picked.png")
        assertTrue(copy.exists())
        assertEquals(1, photos.adapter!!.itemCount)

        choose(R.id.layout_camera)
        val camera = shadowOf(save).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera is given an output Uri under the app's provider authority.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.galmevan.landmeasure.maparea.provider", output.authority)
        // An OK result with an empty intent is enough to list the camera photo, since its output
        // Uri was fixed beforehand.
        shadowOf(save).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        assertEquals(2, photos.adapter!!.itemCount)

        // Rows exist only after layout, so the test waits for both child views before deleting the
        // second.
        s.until { photos.childCount == 2 }
        photos.getChildAt(1).findViewById<View>(R.id.deleteImage).performClick()
        assertEquals(1, photos.adapter!!.itemCount)
        // Back leaves without saving and removes the gallery copy made on this screen.
        save.onBackPressed()
        assertFalse(copy.exists())
    }
}
