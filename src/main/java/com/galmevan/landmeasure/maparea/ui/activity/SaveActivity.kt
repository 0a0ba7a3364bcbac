/*
 * Collects a name, description, group and photos for a measured map trace and stores them as one
 * MapData record. The measurement arrives as a sticky SaveEvent carrying trace points, a snapshot
 * bitmap, a measure type and an optional existing record. onSaveEvent copies these into fields
 * and, for an existing record, prefills the form. Camera and gallery results reach the shared
 * images list through activity-result launchers, and setAdapter shows that list. The group spinner
 * is filled from the DAO on a background thread and ends with an entry that opens a create-group
 * dialog. saveData writes the snapshot PNG, then inserts or updates on a worker thread and
 * finishes the screen.
 */
package com.galmevan.landmeasure.maparea.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galmevan.landmeasure.maparea.R
import com.galmevan.landmeasure.maparea.adapter.PhotosAdapter
import com.galmevan.landmeasure.maparea.ads.AdmobAdManager
import com.galmevan.landmeasure.maparea.callback.OnRemoveItem
import com.galmevan.landmeasure.maparea.database.dao.MapData
import com.galmevan.landmeasure.maparea.database.databasehelper.DatabaseHelper
import com.galmevan.landmeasure.maparea.databinding.ActivitySaveBinding
import com.galmevan.landmeasure.maparea.helper.ActBase
import com.galmevan.landmeasure.maparea.model.GroupModel
import com.galmevan.landmeasure.maparea.model.ImageData
import com.galmevan.landmeasure.maparea.model.LatLong
import com.galmevan.landmeasure.maparea.model.MeasureData
import com.galmevan.landmeasure.maparea.model.SaveEvent
import com.galmevan.landmeasure.maparea.model.TraceData
import com.galmevan.landmeasure.maparea.permission.PermissionCallback
import com.galmevan.landmeasure.maparea.permission.PermissionManager
import com.galmevan.landmeasure.maparea.util.FileUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Stack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SaveActivity : ActBase<ActivitySaveBinding>(), GoogleMap.SnapshotReadyCallback {

    /**
     * Assigned in bindMethods. Both the spinner load and the save read it from worker threads, so
     * neither may run before bindMethods.
     */
    private lateinit var database: DatabaseHelper

    /**
     * Id of the record being edited, copied from the SaveEvent; null makes saveData insert instead
     * of update.
     */
    private var saveId: Int? = null
    private var des = ""
    /**
     * Points of the measured trace; each SaveEvent replaces them, and saveData converts them to
     * LatLong in index order.
     */
    private var saveTrace = Stack<LatLng>()
    /**
     * Photo references shown and stored. Entries can be camera content-URI strings, absolute paths
     * of gallery copies, or whatever strings an edited record already held.
     */
    private var images = ArrayList<String>()
    /**
     * Paths of gallery copies written by saveExtraImagesInCache; onBackPressed deletes exactly
     * these.
     */
    private var pathList = ArrayList<String>()
    /**
     * Map snapshot from the SaveEvent; when null, saveData writes no PNG.
     */
    private var savePhoto: Bitmap? = null
    private lateinit var saveMeasureType: String
    /**
     * Record being edited; when non-null, onSaveEvent copies its title, description, group and
     * photos into the form.
     */
    private var saveAsMeasureData: MeasureData? = null

    /**
     * Group names in spinner order. The last entry is always the create-group item, which the
     * selection listener detects by position.
     */
    private lateinit var spinnerList: ArrayList<String>
    private lateinit var groupList: ArrayList<GroupModel>
    private var spinnerAdapter: SpinnerAdapter? = null

    /**
     * Tags the camera request so onRequestPermissionsResult reacts only to that result.
     */
    private val PERMISSION_REQUEST_CODE = 100

    /**
     * Group name stored with the measurement; spinner selection overwrites it.
     */
    private var newGroupTitle = "No Group"
    /**
     * Group color stored with the measurement; it changes only when the color picker returns a
     * nonzero color.
     */
    private var newGroupColor = Color.BLACK
    private var fileName = ""

    /**
     * Swatch inside the create-group dialog, remembered just before the color picker launches so
     * the result can tint it.
     */
    private var colorChoose: LinearLayout? = null
    /**
     * FileProvider URI handed to the camera as its output target. The capture result is read back
     * from here, not from the result intent, and is cleared afterwards.
     */
    private var tempImageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the sticky subscription below, a SaveEvent posted before this screen existed is
        // delivered once registration happens; onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    override fun setViewBinding(): ActivitySaveBinding {
        return ActivitySaveBinding.inflate(layoutInflater)
    }

    override fun bindViews() {
    }

    /**
     * Starts both lists empty; setGroupSpinner later replaces spinnerList with the list returned
     * by the DAO.
     */
    override fun bindObjects() {
        spinnerList = ArrayList()
        groupList = ArrayList()
    }

    override fun bindListeners() {
        findViewById<ImageView>(R.id.iconBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.iconSave).setOnClickListener {
            saveData()
        }

        findViewById<Spinner>(R.id.spinner_group).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                    // The last position is the create-group item. With [No Group, Farm, + Create
                    // new group], position 2 opens the dialog and position 1 sets the group to
                    // "Farm".
                    when (position) {
                        spinnerList.size - 1 -> {

                            createNewGroupDialog()

                        }

                        else -> {

                            newGroupTitle = parent.getItemAtPosition(position).toString()
                            findViewById<Spinner>(R.id.spinner_group).setSelection(position)

                        }
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {


                }

            }

        findViewById<ImageView>(R.id.selectPhoto).setOnClickListener {
            showChooseDialog()
        }
    }

    private val permissionReadExternalStorageCallback = object : PermissionCallback {
        override fun permissionGranted() {


        }

        override fun permissionRefused() {


        }
    }

    /**
     * Shows a two-option picker. Camera needs the storage permission through PermissionManager and
     * then the camera permission; gallery needs only the storage permission. Either tap dismisses
     * the picker whichever branch ran.
     */
    private fun showChooseDialog() {

        val photoChooseDialog = Dialog(this, R.style.homeDialog)
        photoChooseDialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.dialog_photo_choose)
        }

        // Called after setCancelable(false), so the picker can still be closed by touching outside
        // it.
        photoChooseDialog.setCanceledOnTouchOutside(true)

        photoChooseDialog.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.WHITE
            )
        )

        photoChooseDialog.apply {

            findViewById<LinearLayout>(
                R.id.layout_camera
            ).setOnClickListener {
                if (PermissionManager.checkPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // If the camera permission is missing, it is requested here, and
                    // onRequestPermissionsResult repeats this same launch once it is granted.
                    if (checkPermission()) {
                        val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                        // The img folder under internal files, named after the app_name1 string.
                        // It is created first so the camera has an existing directory to write
                        // into.
                        var dir =
                            File(
                                "$filesDir" + File.separator + resources.getString(R.string.app_name1) + File.separator + "img" + File.separator
                            )

                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        // Named by the current time in milliseconds, for example <millis>.png, so
                        // repeated captures get different files.
                        val file = File(
                            (this@SaveActivity.filesDir.toString() + File.separator + resources.getString(
                                R.string.app_name1
                            ) + File.separator + "img" + File.separator),
                            "${System.currentTimeMillis()}.png"
                        )
                        // getUriForFile throws IllegalArgumentException unless a FileProvider with
                        // this authority covers the file's folder.
                        val authority = packageName + ".provider"
                        tempImageUri =
                            FileProvider.getUriForFile(this@SaveActivity, authority, file)
                        // The camera writes the full image to this URI; the capture launcher
                        // stores the URI string itself, not a file path.
                        takePicture.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri)
                        captureImageActivityResultLauncher.launch(takePicture)
                    } else {
                        requestPermission()
                    }
                } else {
                    PermissionManager.askForPermission(
                        this@SaveActivity,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        permissionReadExternalStorageCallback
                    )
                }
                photoChooseDialog.dismiss()
            }

            findViewById<LinearLayout>(
                R.id.layout_gallery
            ).setOnClickListener {

                if (PermissionManager.checkPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    val imageIntent = Intent(Intent.ACTION_GET_CONTENT)
                    // Both the base type and the EXTRA_MIME_TYPES filter come from string
                    // resources.
                    imageIntent.type = resources.getString(R.string.allType)
                    imageIntent.putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        arrayOf(resources.getString(R.string.imageType))
                    )
                    imageActivityResultLauncher.launch(imageIntent)
                } else {
                    PermissionManager.askForPermission(
                        this@SaveActivity,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        permissionReadExternalStorageCallback
                    )
                }
                photoChooseDialog.dismiss()

            }

        }

        photoChooseDialog.show()
    }

    /**
     * The snapshot used for saving arrives in SaveEvent; this callback stores nothing.
     */
    override fun onSnapshotReady(snapshot: Bitmap?) {
    }

    override fun bindMethods() {
        // Must run before setGroupSpinner, whose thread reads the database.
        database = DatabaseHelper.invoke(this)
        setGroupSpinner()
        setAdapter()

    }

    /**
     * Receives the color picker's result. An extra of 0 counts as no choice, so when a red is
     * returned the swatch turns red and newGroupColor becomes red, but 0 changes neither.
     */
    private var colorActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val data = result.data
                    val color: Int = data!!.getIntExtra(
                        "color_data",
                        0
                    )
                    if (color != 0) {

                        colorChoose?.setBackgroundColor(color)
                        newGroupColor = color

                    }

                }
            }

        }

    private fun setGroupSpinner() {

        // The DAO query runs off the main thread; the list edits and the adapter swap are posted
        // back to the UI thread.
        val t1 = Thread {

            spinnerList = database.saveInfoDao.groupList as ArrayList<String>
            runOnUiThread {
                // "No Group" is prepended only when absent, then the create-group item is
                // appended. [Farm] becomes [No Group, Farm, + Create new group], while [Farm, No
                // Group] keeps its order and only gains the last entry.
                if (!spinnerList.contains("No Group")) {
                    spinnerList.add(0, "No Group")
                }
                spinnerList.add("+ Create new group")
                val spinnerArrayAdapter =
                    ArrayAdapter(
                        this@SaveActivity,
                        R.layout.item_spinner,
                        spinnerList
                    )
                spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
                findViewById<Spinner>(R.id.spinner_group).adapter = spinnerArrayAdapter
                spinnerAdapter = spinnerArrayAdapter
            }

        }
        // The thread starts and the groupList additions below run at once on the calling thread,
        // without waiting for the query.
        t1.start()

        val g = GroupModel(
            "No Group",
            Color.RED
        )
        groupList.add(g)

        val g1 = GroupModel(
            "+ Create new group",
            Color.RED
        )
        groupList.add(g1)

    }

    /**
     * Reads the form and validates the name. An empty name or one starting with a space, such as "
     * Farm", shows a toast and saves nothing; "Farm " passes.
     */
    private fun saveData() {

        fileName = findViewById<EditText>(R.id.et_measure_name).text.toString()
        des = findViewById<EditText>(R.id.et_measure_des).text.toString()

        when {
            fileName.isNotEmpty() -> {
                if (fileName[0] != ' ') {

                    // The snapshot is written as snapShot/<name>.png, and photoPath below is built
                    // from the same folder plus ".png", so for the name "Farm" both point at
                    // .../snapShot/Farm.png. Without a map snapshot no file is written. The save
                    // state is set only by onSaveEvent, so saving before that event arrives throws
                    // UninitializedPropertyAccessException.
                    savePhoto?.let { saveImageInCache(this, it, fileName) }
                    val filenameNow = (filesDir.absolutePath + File.separator + resources.getString(
                        R.string.app_name1
                    ) + File.separator + "snapShot" + File.separator) + fileName

                    // Stack indexing follows insertion order, so the first point pushed becomes
                    // traceList[0].
                    var traceList = ArrayList<LatLong>()
                    for (i in 0 until saveTrace.size) {
                        traceList.add(
                            LatLong(
                                saveTrace[i].latitude,
                                saveTrace[i].longitude
                            )
                        )
                    }

                    val saveData = MapData(
                        snapShotPath = "$filenameNow.png",
                        photoPath = mutableListOf(ImageData(images)),
                        traceAll = mutableListOf(TraceData(traceList.toList())),
                        title = fileName,
                        des = des,
                        measureType = saveMeasureType,
                        groupName = newGroupTitle,
                        groupColor = newGroupColor,
                        savedTime = System.currentTimeMillis()
                    )

                    // The database write runs on a worker thread; saveData returns before it
                    // completes.
                    val t1 = Thread {

                        // A null saveId means a new record; otherwise the same fields are written
                        // with id set, so the stored row is replaced rather than
                        // duplicated.
                        if (saveId == null) {
                            database.saveInfoDao.addNewMeasurement(saveData)
                        } else {

                            val updateData = MapData(
                                id = saveId,
                                snapShotPath = "$filenameNow.png",
                                photoPath = mutableListOf(ImageData(images)),
                                traceAll = mutableListOf(TraceData(traceList.toList())),
                                title = fileName,
                                des = des,
                                measureType = saveMeasureType,
                                groupName = newGroupTitle,
                                groupColor = newGroupColor,
                                savedTime = System.currentTimeMillis()
                            )
                            database.saveInfoDao.update(updateData)

                        }

                        // The toast, the interstitial request and finish run only after the insert
                        // or update has returned.
                        runOnUiThread {
                            showInter(1)
                            Toast.makeText(this, "Successfully Saved", Toast.LENGTH_SHORT).show()
                            finish()
                        }

                    }
                    t1.start()

                } else {
                    Toast.makeText(
                        this,
                        "First letter of Measurement Name can't be white space",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            else -> {
                Toast.makeText(this, "Please Enter Measurement Name", Toast.LENGTH_LONG).show()

            }
        }

    }

    /**
     * Gallery result: the picked URI is copied into a local PNG, then the list is rebuilt.
     */
    private var imageActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val data = result.data
                    addSingleImageToDatabase(data?.data.toString())
                    setAdapter()
                }
            }

        }

    /**
     * Camera result: the stored entry is the content URI string of the file the camera wrote.
     */
    private var captureImageActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {

                    images.add("${tempImageUri}")
                    // Cleared so a later capture always supplies a fresh target.
                    tempImageUri = null
                    setAdapter()

                }
            }

        }

    /**
     * Decodes the picked image through FileUtil and writes a PNG copy into the img folder; images
     * gets the copy's absolute path. Nothing is written to the database here; the record is
     * written only in saveData. File(uri).name takes the last segment, so ".../media/42" becomes
     * 42.png. A null bitmap adds nothing.
     */
    private fun addSingleImageToDatabase(mUriString: String) {

        val mFile = File(mUriString)
        val fileUtil = FileUtil()

        val bitmap = fileUtil.getBitmap(this, Uri.parse(mUriString))
        if (bitmap != null) {
            val saveImagePath = saveExtraImagesInCache(this, bitmap, ("${mFile.name}.png"))
            images.add("${saveImagePath?.absolutePath}")

        }

    }

    /**
     * Writes the bitmap as snapShot/<fileNameToSave>.png. The bitmap is compressed into memory
     * first, then written in one go. Exceptions are printed and swallowed, so callers get no
     * failure signal.
     */
    private fun saveImageInCache(context: Context, bitmap: Bitmap, fileNameToSave: String): File? {
        var file: File? = null
        try {
            var dir =
                File("${context.filesDir.absolutePath}" + File.separator + context.resources.getString(
                    R.string.app_name1
                ) + File.separator + "snapShot" + File.separator)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            file = File(dir.path + File.separator + "$fileNameToSave.png")

            // Returns false when the file already exists. The stream below truncates it anyway, so
            // saving under the same name replaces the earlier snapshot.
            file.createNewFile()
            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos)
            val bitmapdata: ByteArray = bos.toByteArray()

            //write the bytes in file
            FileOutputStream(file).use { fos ->
                fos.write(bitmapdata)
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * Same write as saveImageInCache, but into the img folder and with fileNameToSave used as is,
     * without adding .png.
     */
    private fun saveExtraImagesInCache(
        context: Context,
        bitmap: Bitmap,
        fileNameToSave: String
    ): File? {
        var file: File? = null
        try {

            var dir =
                File("${context.filesDir.absolutePath}" + File.separator + context.resources.getString(
                    R.string.app_name1
                ) + File.separator + "img" + File.separator)

            if (!dir.exists()) {
                dir.mkdirs()
            }
            // Recorded before the write is attempted, so onBackPressed checks exists() before
            // deleting.
            pathList.add(dir.path + File.separator + fileNameToSave)
            file = File(dir.path + File.separator + fileNameToSave)

            file.createNewFile()
            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos)
            val bitmapdata: ByteArray = bos.toByteArray()

            //write the bytes in file
            FileOutputStream(file).use { fos ->
                fos.write(bitmapdata)
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * Sticky, so an event posted before registration is still delivered, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSaveEvent(event: SaveEvent) {
        // Removing the sticky event stops a later SaveActivity from receiving this same
        // measurement again.
        EventBus.getDefault().removeStickyEvent(event)

        saveId = event.id
        // Clearing before addAll makes the trace an exact copy of the event's points.
        saveTrace.clear()
        saveTrace.addAll(event.trace)
        savePhoto = event.snapShot
        saveMeasureType = event.mType
        saveAsMeasureData = event.mMeasureData

        // Only an edited record prefills the form; a new measurement keeps its defaults.
        if (saveAsMeasureData != null) {

            findViewById<EditText>(R.id.et_measure_name).setText(saveAsMeasureData!!.title)
            findViewById<EditText>(R.id.et_measure_des).setText(saveAsMeasureData!!.des)
            findViewById<Spinner>(R.id.spinner_group).setSelection(
                spinnerList.indexOf(
                    saveAsMeasureData!!.groupName
                )
            )

            // Clearing first means the edited record's photos replace any that were chosen
            // earlier.
            images.clear()
            // Only the first photoPath entry, if any, is read; its image paths replace the current
            // list.
            for (s in saveAsMeasureData!!.photoPath.getOrNull(0)?.listImagePaths.orEmpty()) {

                images.add(s)

            }
            setAdapter()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds the create-group dialog. OK validates the name as saveData does, inserts the group at
     * index 1 of both lists and rebuilds the spinner adapter. The color is whatever newGroupColor
     * holds from the picker, and the same value is saved with the measurement.
     */
    private fun createNewGroupDialog() {
        val newGroupDialog = Dialog(this, R.style.homeDialog)
        newGroupDialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.dialog_create_new_group)
        }

        newGroupDialog.setCanceledOnTouchOutside(true)

        newGroupDialog.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.WHITE
            )
        )

        newGroupDialog.apply {

            findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
                newGroupDialog.dismiss()
            }

            findViewById<TextView>(R.id.txt_ok).setOnClickListener {

                // A local name: a refused name must not become the measurement's group.
                val newGroupTitle = findViewById<EditText>(R.id.et_group_name).text.toString()

                when {
                    newGroupTitle.isNotEmpty() -> {
                        if (newGroupTitle[0] != ' ') {

                            val g = GroupModel(
                                newGroupTitle,
                                newGroupColor
                            )
                            // With [No Group, Farm, + Create new group] and the name "Orchard",
                            // the list becomes [No Group, Orchard, Farm, + Create new group].
                            groupList.add(1, g)
                            spinnerList.add(1, newGroupTitle)
                            val spinnerArrayAdapter =
                                ArrayAdapter(
                                    this@SaveActivity,
                                    R.layout.item_spinner,
                                    spinnerList
                                )
                            spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
                            this@SaveActivity.findViewById<Spinner>(R.id.spinner_group).adapter =
                                spinnerArrayAdapter
                            spinnerAdapter = spinnerArrayAdapter

                            // Selection is posted 200 ms after the new adapter is attached.
                            // Selecting index 1 fires the spinner listener, which sets the field
                            // newGroupTitle to the new name.
                            Handler(Looper.getMainLooper()).postDelayed({

                                this@SaveActivity.findViewById<Spinner>(R.id.spinner_group).setSelection(1)

                            }, 200L)

                            newGroupDialog.dismiss()

                        } else Toast.makeText(
                            this@SaveActivity,
                            "First letter of group name can't be white space",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> Toast.makeText(
                        this@SaveActivity, "Group name can't be empty", Toast.LENGTH_SHORT
                    ).show()
                }

            }

            // Opens ChooseColorActivity and remembers this swatch so colorActivityResultLauncher
            // can tint it.
            findViewById<LinearLayout>(R.id.layout_color_choose).setOnClickListener {

                val colorChooseIntent =
                    Intent(this@SaveActivity, ChooseColorActivity::class.java)

                colorChoose = findViewById(R.id.layout_color_choose)
                colorActivityResultLauncher.launch(colorChooseIntent)

            }

        }

        newGroupDialog.show()

    }

    override fun onBackPressed() {

        // Leaving by back deletes the copies this screen made that exist as local files before the
        // screen closes; the photos of a measurement being edited stay.
        pathList.forEach {

            with(File(it)) {
                if (this.exists()) {
                    this.delete()
                }
            }
        }
        finish()
        super.onBackPressed()
    }

    /**
     * Builds a new PhotosAdapter over the shared images list each time. Its remove callback edits
     * that same list, so saveData stores the list after removals.
     */
    private fun setAdapter() {

        val photosAdapter = PhotosAdapter(
            this, images,
            object : OnRemoveItem {
                override fun onItemRemove(pos: Int) {

                    images.removeAt(pos)

                }

            }
        )

        findViewById<RecyclerView>(R.id.rcv_images)
            .layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        findViewById<RecyclerView>(R.id.rcv_images).adapter = photosAdapter

    }

    /**
     * Checks only the camera permission; the storage check is made separately through
     * PermissionManager.
     */
    private fun checkPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(android.Manifest.permission.CAMERA),
            PERMISSION_REQUEST_CODE
        )
    }

    /**
     * Acts only on PERMISSION_REQUEST_CODE. A grant repeats the camera launch from the picker
     * dialog. On a denial, from API 23 up, when the camera is still not granted, a dialog offers
     * OK to request again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {

            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            val cameraAccepted =
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (cameraAccepted) {
                Toast.makeText(applicationContext, "Permission Granted", Toast.LENGTH_SHORT)
                    .show()
                val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                var dir =
                    File(
                        "$filesDir" + File.separator + resources.getString(R.string.app_name1) + File.separator + "img" + File.separator
                    )

                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(
                    (this@SaveActivity.filesDir.toString() + File.separator + resources.getString(
                        R.string.app_name1
                    ) + File.separator + "img" + File.separator),
                    "${System.currentTimeMillis()}.png"
                )
                val authority = packageName + ".provider"
                tempImageUri =
                    FileProvider.getUriForFile(this, authority, file)
                takePicture.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri)
                captureImageActivityResultLauncher.launch(takePicture)
            } else {
                Toast.makeText(applicationContext, "Permission Denied", Toast.LENGTH_SHORT)
                    .show()


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        showMessageOKCancel("You need to allow access permissions",
                            DialogInterface.OnClickListener { dialog, which ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermission()
                                }
                            })
                        return
                    }


                }
            }
        }
    }

    /**
     * Cancel passes no listener, so it only closes the dialog.
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    /**
     * Requests an interstitial with the ad unit id from resources and passes n through unchanged;
     * the completion block does nothing.
     */
    private fun showInter(n: Int) {

        AdmobAdManager.getInstance(this).loadInterstitialAd(
            this@SaveActivity,
            getString(R.string.interstitial_id_first),
            n
        ) {
        }
    }

}
