/*
 * Runs the map screen where a user measures a path length, a polygon area or a single point of
 * interest, either by tapping the map or by recording location fixes. In manual mode three stacks
 * stay index-aligned: trace holds the coordinates, listPoints the marker for each coordinate, and
 * listLines[i] the segment from trace[i] to trace[i+1]. addPoint, removeLast, removePoint and the
 * drag callbacks keep that alignment and then call updateValueText to redraw the result. mMap is
 * lateinit and only set in onMapReady, so any handler that touches it needs the map to have been
 * delivered first. A saved measurement arrives as a MeasureData EventBus event and is replayed
 * through addPoint or addPOI, and hideEditLayout returns everything to the idle state.
 */
package com.galmevan.landmeasure.maparea.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationListener
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.galmevan.landmeasure.maparea.R
import com.galmevan.landmeasure.maparea.adapter.ImageAdapter
import com.galmevan.landmeasure.maparea.ads.AdEventListener
import com.galmevan.landmeasure.maparea.ads.AdmobAdManager
import com.galmevan.landmeasure.maparea.databinding.ActivityMainBinding
import com.galmevan.landmeasure.maparea.helper.ActBase
import com.galmevan.landmeasure.maparea.model.MeasureData
import com.galmevan.landmeasure.maparea.other.ExitDialogNative
import com.galmevan.landmeasure.maparea.prefmanager.PrefManagerRateUs
import com.galmevan.landmeasure.maparea.prefmanager.PreferencesManager
import com.galmevan.landmeasure.maparea.util.BasicUtilJava
import com.galmevan.landmeasure.maparea.util.checkForInternet
import com.galmevan.landmeasure.maparea.util.isGpsEnabled
import com.galmevan.landmeasure.maparea.util.Constants
import com.galmevan.landmeasure.maparea.util.SphericalUtil
import com.galmevan.landmeasure.maparea.util.getFormattedArea
import com.galmevan.landmeasure.maparea.util.getFormattedDistance
import com.galmevan.landmeasure.maparea.util.hide
import com.galmevan.landmeasure.maparea.util.internetAlert
import com.galmevan.landmeasure.maparea.util.show
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.willy.ratingbar.ScaleRatingBar

import java.text.NumberFormat
import java.util.Locale
import java.util.Stack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements several Google Maps and location callback interfaces so the activity itself can be
 * passed as the listener for map readiness, marker clicks and drags, my-location changes and the
 * API client connection.
 */
class MainActivity : ActBase<ActivityMainBinding>(), OnMapReadyCallback, LocationListener,
    GoogleApiClient.ConnectionCallbacks, GoogleMap.OnMarkerDragListener,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationChangeListener,
    GoogleMap.SnapshotReadyCallback {

    /**
     * Set to true by onLoadEvent when a saved measurement is being shown, and cleared by
     * hideEditLayout.
     */
    var editSavedItem = false

    /**
     * Latest value from the rating bar in initRateDialog; 0.0f means the user has not picked a
     * rating yet.
     */
    var rating_count: Float = 0.0f
    private lateinit var rate_dialog: Dialog
    var prefManagerRateUs: PrefManagerRateUs? = null

    /**
     * Semi-transparent green (alpha 160 of 255) used as the fill of the area polygon.
     */
    private val colorOfPoint = Color.argb(160, 46, 190, 46)
    /**
     * Colour of every segment drawn by addPoint, removePoint and redrawLine; onLoadEvent replaces
     * it with the saved group colour.
     */
    private var colorOfLine = Color.GREEN
    private val lineWidth: Float = 5f

    //  Stacks of points & lines
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Measured coordinates in drawing order; the top of the stack is the last point, which
     * addPoint and redrawLine connect to the next one.
     */
    val trace = Stack<LatLng>()
    /**
     * listLines[i] joins trace[i] and trace[i+1], so it always has one entry fewer than a fully
     * drawn trace.
     */
    private val listLines = Stack<Polyline>()
    /**
     * Marker for each manual point, at the same index as its coordinate in trace; GPS points get
     * markers only when layoutDone is tapped.
     */
    private val listPoints = Stack<Marker>()
    /**
     * Index of the selected marker in listPoints, or -1 when none is selected; delete, prev, next
     * and the drag callbacks all read it.
     */
    private var markerPos: Int = -1
    private var tempLatLng: LatLng? = null
    /**
     * Polygon currently shown for an area; getFormattedString removes it and draws a new one on
     * every update.
     */
    private var areaOverlay: Polygon? = null
    private var marker: BitmapDescriptor? = null
    private var markerPOI: BitmapDescriptor? = null
    private var selectedMarker: BitmapDescriptor? = null
    /**
     * Running path length in metres, kept in step with trace by adding or subtracting segment
     * lengths instead of recomputing the whole path.
     */
    private var distance: Double = 0.0
    var tempMapData: MeasureData? = null

    /**
     * Mode flags set by the three floating buttons or onLoadEvent and cleared by hideEditLayout;
     * onBackPressed uses them to decide whether a measurement is in progress.
     */
    private var isDistanceSelected = false
    private var isAreaSelected = false
    private var isPOISelected = false
    /**
     * True when points come from map taps, false when they come from location changes.
     */
    private var isManual = false
    var type: MeasureType? = null
    /**
     * Whether GPS recording is running; toggled by layoutStartMeasure.
     */
    private var isStart = false

    //Map variables
    private lateinit var mMap: GoogleMap
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLastLocation: Location? = null
    /**
     * Assigned in onConnected, so it must not be read before the API client has connected.
     */
    private lateinit var mLocationRequest: LocationRequest
    private var mCurrLocationMarker: Marker? = null
    private lateinit var mLocationCallback: LocationCallback

    //enum MeasureType.
    enum class MeasureType {
        DISTANCE,
        AREA,
        POI
    }

    /**
     * Shared locale-dependent number formatter.
     */
    companion object {
        val formatter_two_dec: NumberFormat = NumberFormat.getInstance(Locale.getDefault())
    }

    override fun setViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun bindViews() {

    }

    /**
     * Registers for EventBus here; onDestroy unregisters, so the two calls stay paired over the
     * activity's life.
     */
    override fun bindObjects() {
        EventBus.getDefault().register(this)
        // Internet Checking
        if (!checkForInternet(this)) {
            internetAlert(this)
        }
    }

    override fun bindListeners() {
        binding.iconMapChange.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showPopup(it)
            } else {
                val popupMenu =
                    PopupMenu(this@MainActivity, binding.iconMapChange)
                popupMenu.menuInflater.inflate(R.menu.map_type_items, popupMenu.menu)
                popupMenu.show()
                popupMenu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.item_normal_map -> changeMapType(
                            GoogleMap.MAP_TYPE_NORMAL
                        )
                        R.id.item_satelite_map -> changeMapType(
                            GoogleMap.MAP_TYPE_SATELLITE
                        )
                        R.id.item_terrain_map -> changeMapType(
                            GoogleMap.MAP_TYPE_TERRAIN
                        )
                    }
                    true
                }
            }
        }

        // Starting a distance measure re-attaches this activity as marker click listener, since a
        // POI measure may have removed it.
        binding.fabDistance.setOnClickListener {
            mMap.setOnMarkerClickListener(this)
            isDistanceSelected = true
            type = MeasureType.DISTANCE
            binding.resultValue.text = "0 m"
            showChooseDialog()
        }

        // Same set-up as distance, but type AREA makes getFormattedString compute an area and draw
        // the polygon.
        binding.fabArea.setOnClickListener {
            mMap.setOnMarkerClickListener(this)
            isAreaSelected = true
            type = MeasureType.AREA
            binding.resultValue.text = "0 m²"
            showChooseDialog()
        }

        // POI markers are never pushed onto listPoints, so marker clicks are detached rather than
        // routed to onMarkerClick, which looks markers up in that stack.
        binding.fabPOI.setOnClickListener {
            mMap.setOnMarkerClickListener(null)
            isPOISelected = true
            type = MeasureType.POI
            binding.resultValue.text = "Lattitude : 0 \nLongitude: 0"
            showChooseDialog()
        }

        // Undoes the most recent point, line and distance contribution through removeLast.
        binding.undoButton.setOnClickListener {
            removeLast()
        }

        // Deletion needs a selected marker, which onMarkerClick, prev or next sets through
        // markerPos.
        binding.deleteButton.setOnClickListener {
            if (markerPos != -1) removePoint(markerPos) else Toast.makeText(
                this,
                "Please Select any Marker",
                Toast.LENGTH_SHORT
            ).show()
        }

        // Moves the selection one marker back; the guard stops at index 0, so markerPos-- never
        // goes below zero.
        binding.prevButton.setOnClickListener {
            if (markerPos != -1 && markerPos != 0) {
                // First resets every marker to the normal icon and undraggable, so exactly one
                // marker ends up selected.
                var i = 0
                val size = listPoints.size
                if (size > 0) {
                    do {
                        val i2 = i + 1
                        listPoints[i].isDraggable = false
                        listPoints[i].setIcon(marker)
                        i = i2
                    } while (i2 < size)
                }
                markerPos--
                listPoints[markerPos].apply {
                    setIcon(selectedMarker)
                    setAnchor(0.5f, 0.0f)
                    isDraggable = true
                }
                tempLatLng = LatLng(
                    trace[markerPos].latitude,
                    trace[markerPos].longitude
                )
            }
        }

        // Mirror of prevButton: moves the selection forward, stopping at the last index
        // listPoints.size - 1.
        binding.nextButton.setOnClickListener {
            if (markerPos != -1 && markerPos != listPoints.size - 1) {
                var i = 0
                val size = listPoints.size
                if (size > 0) {
                    do {
                        val i2 = i + 1
                        listPoints[i].isDraggable = false
                        listPoints[i].setIcon(marker)
                        i = i2
                    } while (i2 < size)
                }
                markerPos++
                listPoints[markerPos].apply {
                    setIcon(selectedMarker)
                    setAnchor(0.5f, 0.0f)
                    isDraggable = true
                }
                tempLatLng = LatLng(
                    trace[markerPos].latitude,
                    trace[markerPos].longitude
                )
            }
        }

        binding.iconClose.setOnClickListener {
            showDiscardDialog()
        }

        // In GPS mode each tap flips recording; while on, every my-location change reaches
        // onMyLocationChange and extends the trace.
        binding.layoutStartMeasure.setOnClickListener {
            isStart = !isStart
            if (isStart) {
                mMap.setOnMyLocationChangeListener(this)
                binding.iconStartMeasure.setImageResource(R.drawable.pause)
                binding.textStartMeasure.setText(R.string.stopMeasurement)
            } else {
                mMap.setOnMyLocationChangeListener(null)
                binding.iconStartMeasure.setImageResource(R.drawable.play)
                binding.textStartMeasure.setText(R.string.startMeasurement)
            }

        }

        // redrawLine adds coordinates to trace without markers, so this tops up listPoints with
        // markers for the trailing coordinates. Example: trace has 5 points and listPoints 2, so
        // markers are drawn for trace[2], trace[3] and trace[4].
        binding.layoutDone.setOnClickListener {
            val size = trace.size
            // Points that already have a marker, from an earlier done, keep it.
            if (size > listPoints.size) {
                var i = listPoints.size
                do {
                    val i2 = i + 1
                    listPoints.push(drawMarker(trace[i]))
                    i = i2
                } while (i2 < size)
            }
        }

        // GoogleMap.snapshot delivers the map bitmap to MainActivitySnapshotCallback, which is
        // handed the SaveActivity intent along with the activity.
        binding.iconSave.setOnClickListener {
            val intent = Intent(this, SaveActivity::class.java)
            mMap.snapshot(MainActivitySnapshotCallback(this, intent))
        }
    }

    /**
     * Popup for choosing the map type on API 23 and above; each entry applies its type through
     * changeMapType and closes the popup.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun showPopup(v: View) {
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_menu_item, null)
        val pw = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupView.findViewById<TextView>(R.id.item_normal_map).setOnClickListener {
            changeMapType(GoogleMap.MAP_TYPE_NORMAL)
            pw.dismiss()
        }

        popupView.findViewById<TextView>(R.id.item_satelite_map).setOnClickListener {
            changeMapType(GoogleMap.MAP_TYPE_SATELLITE)
            pw.dismiss()
        }

        popupView.findViewById<TextView>(R.id.item_terrain_map).setOnClickListener {
            changeMapType(GoogleMap.MAP_TYPE_TERRAIN)
            pw.dismiss()
        }

        pw.isOutsideTouchable = true
        pw.isFocusable = true
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            pw.elevation = 10.0f
        }
        pw.contentView = popupView

        pw.showAtLocation(popupView, Gravity.TOP or Gravity.END, convertDpToPx(20), convertDpToPx(50))
        pw.showAsDropDown(v)
    }

    /**
     * Converts density-independent pixels to pixels and truncates. Example: 20 dp at density 2.625
     * gives 52.5, returned as 52.
     */
    private fun convertDpToPx(dip: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dip.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Main set-up: asks for fine location with request code 1 (handled in
     * onRequestPermissionsResult), requests the map asynchronously, then configures toolbar,
     * drawer, ads and the starting measure type.
     */
    override fun bindMethods() {

        prefManagerRateUs = PrefManagerRateUs(this)


        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    1
                )

            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    1
                )
            }
        }
        // The request built there is local and is not the one used for updates; onConnected builds
        // mLocationRequest.
        createLocationRequest()
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

        mapFragment?.getMapAsync(this)
        configureToolbar()
        configureNavigationDrawer()
        // Must be assigned before onConnected or onDestroy pass it to the fused location client,
        // since it is lateinit.
        mLocationCallback = object : LocationCallback() {}
        // Runs before onMapReady; with DISTANCE, updateValueText only formats the distance, which
        // is still 0.0, and never touches mMap.
        changeType(MeasureType.DISTANCE)
        showInterMain()
        loadNativeAd()
    }

    /**
     * Marks the splash phase as over, then waits for the interstitial to load or fail before
     * touching the UI.
     */
    private fun showInterMain() {
        Constants.isSplashScreen = false
        // The flags are polled on a separate thread so the wait does not happen on the UI thread;
        // the follow-up work is posted back with runOnUiThread.
        Thread {
            // Wait until the interstitial has either loaded or failed
            while (!AdmobAdManager.getInstance(this).isAdLoad && !AdmobAdManager.getInstance(this).isAdLoadFailed) {
                Log.e("ads: ", "still loading!")
            }
            runOnUiThread {
                if (AdmobAdManager.getInstance(this).isAdLoad) {
                    AdmobAdManager.getInstance(this).showProgress(this)
                }
                // After 1.5 seconds the progress view is dismissed and another interstitial load
                // is started with the given ad unit string.
                Handler().postDelayed({
                    AdmobAdManager.getInstance(this).dismissProgress(this)
                    AdmobAdManager.getInstance(this).loadInterstitialAd(
                        this,
                        getString(R.string.interstitial_id_first), 1
                    ) {
                    }
                }, 1500)
            }
        }.start()
    }

    private fun createLocationRequest() {
        val request = LocationRequest.create()
        request.interval = 10000
        request.fastestInterval = 5000
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }


    /**
     * Asks whether points come from map taps or from location fixes, storing the answer in
     * isManual before showing the edit controls.
     */
    private fun showChooseDialog() {
        val dialog = Dialog(this, R.style.homeDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back does not dismiss the dialog, but a touch outside it does.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.measurement_choose_dialog)
        dialog.setCanceledOnTouchOutside(true)
        val window: Window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        dialog.findViewById<LinearLayout>(R.id.layoutManual).setOnClickListener {

            isManual = true
            showEditLayout()
            dialog.dismiss()
        }
        dialog.findViewById<LinearLayout>(R.id.layoutGPS).setOnClickListener {
            isManual = false
            // A POI has no start/stop control (showEditLayout skips the GPS layout for POI), so
            // location tracking is attached as soon as GPS is chosen.
            if (isPOISelected) mMap.setOnMyLocationChangeListener(this)
            showEditLayout()
            dialog.dismiss()
        }
        dialog.show()

    }

    private fun configureNavigationDrawer() {
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.toolbar,
            R.string.open,
            R.string.close
        )

        toggle.drawerArrowDrawable.color = resources.getColor(R.color.white)

        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        binding.navigation.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.navbar_feedback -> {
                    BasicUtilJava().feedBackApp(this)
                }
                R.id.navbar_map -> {
                    binding.drawerLayout.closeDrawer(Gravity.START)
                }
                R.id.navbar_privacy_policy -> {
                    BasicUtilJava().privacyPolicy(this)
                }
                R.id.navbar_rate_us -> {
                    BasicUtilJava().ratingApp(this)
                }
                // Clears the current measurement first, so opening the saved list always leaves
                // the map idle.
                R.id.navbar_saved_measures -> {
                    hideEditLayout()
                    startActivity(Intent(this, SavedMeasureActivity::class.java))
                    binding.drawerLayout.closeDrawer(Gravity.START)
                }
                R.id.navbar_share_app -> {
                    BasicUtilJava().shareApp(this)
                }
            }
            true
        }
    }

    private fun configureToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_baseline_menu_24)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }


    /**
     * The home button toggles the drawer instead of navigating up.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {

            if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                binding.drawerLayout.closeDrawer(Gravity.START)
            } else {
                binding.drawerLayout.openDrawer(Gravity.START)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stores the map and creates the marker icons; permission and click handling wait for this,
     * because mMap is lateinit until now.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        marker = BitmapDescriptorFactory.fromResource(R.drawable.marker)
        selectedMarker = BitmapDescriptorFactory.fromResource(R.drawable.marker_selected)
        // Below API 23 permissions are granted at install, so my-location is enabled without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                buildGoogleApiClient()
                mMap.isMyLocationEnabled = true
            } else {
                if (!isGpsEnabled(this)) {
                    buildAlertMessageNoGps()
                }
            }
        } else {
            buildGoogleApiClient()
            mMap.isMyLocationEnabled = true
        }
        // A map tap first clears any marker selection, then adds a point only in manual mode; in
        // GPS mode taps only deselect.
        mMap.setOnMapClickListener { mapClickPosition: LatLng ->
            var i: Int
            if (selectedMarker != null) {

                i = 0
                val size = listPoints.size

                if (size > 0) {
                    do {
                        val i2 = i + 1
                        listPoints[i].isDraggable = false
                        listPoints[i].setIcon(marker)
                        i = i2

                    } while (i2 < size)
                }
            }
            // Distance and area share addPoint; the return keeps a tap from also reaching the POI
            // branch.
            if ((isDistanceSelected || isAreaSelected) && isManual) {
                addPoint(mapClickPosition)
                return@setOnMapClickListener
            }
            // A manual POI replaces any earlier one, since addPOI clears the map and trace.
            if (isPOISelected && isManual) {
                addPOI(mapClickPosition)
                type = MeasureType.POI
            }
        }

        // Returning false lets the map carry out its default my-location button behaviour after
        // the GPS prompt.
        mMap.setOnMyLocationButtonClickListener {
            if (!isGpsEnabled(this)) {
                buildAlertMessageNoGps()
            }
            false
        }
        mMap.setOnMarkerDragListener(this)
        mMap.setOnMarkerClickListener(this)
    }


    // <!-------------- Draw the Map Using Api. Add marker when user select type of poi distance--------------------->
    fun addPoint(p: LatLng) {
        // The first point has nothing to connect to, so only later points add a segment and its
        // length. Example: with trace A,B a tap at C draws B–C and adds that length to distance.
        if (!this.trace.empty()) {

            this.listLines.push(
                this.mMap.addPolyline(
                    PolylineOptions().color(colorOfLine).width(lineWidth).add(this.trace.peek())
                        .add(p)
                )
            )
            this.distance += SphericalUtil.computeDistanceBetween(p, this.trace.peek())
        }
        // Marker and coordinate are pushed together so listPoints[i] and trace[i] keep matching.
        this.listPoints.push(drawMarker(p))
        this.trace.push(p)
        updateValueText()
    }

    /**
     * Keeps only one point: clears every overlay and the trace, then draws the new marker and
     * shows its coordinates instead of a measured value.
     */
    private fun addPOI(p: LatLng) {
        mMap.clear()
        trace.clear()
        trace.push(p)
        // The POI marker is not added to listPoints, so undo, delete and selection do not apply to
        // it.
        drawMarker(p)
        binding.resultValue.text = "Latitude: ${p.latitude}" + "\nLongitude:${p.longitude}"
    }

    private fun updateValueText() {
        binding.resultValue.text = getFormattedString()
    }

    /**
     * DISTANCE returns the running distance; every other type, including null, is treated as an
     * area.
     */
    private fun getFormattedString(): CharSequence {
        if (type == MeasureType.DISTANCE) {
            return distance.getFormattedDistance()
        }
        // The old polygon is removed before a new one is added, so only one overlay exists at a
        // time.
        this.areaOverlay?.remove()
        val area: Double
        // An area needs at least three vertices; with two or fewer the result is 0.0 and no
        // polygon is drawn.
        if (this.trace.size < 3) {
            area = 0.0
        } else {
            area = SphericalUtil.computeArea(this.trace)
            this.areaOverlay = this.mMap.addPolygon(
                PolygonOptions().addAll(this.trace)
                    .strokeWidth(0.0f).fillColor(colorOfPoint)
            )
        }
        return area.getFormattedArea()

    }

    /**
     * Sets the measure type and refreshes the result text, removing the polygon when leaving area
     * mode.
     */
    private fun changeType(newType: MeasureType?) {
        type = newType
        updateValueText()
        if (type != MeasureType.AREA) {
            if (this.areaOverlay != null) {
                this.areaOverlay!!.remove()
            }
        }
    }

    /**
     * Shows the controls for the chosen mode: manual edit buttons, or the GPS start/stop control,
     * except for POI, which gets neither.
     */
    private fun showEditLayout() {

        if (!isPOISelected) {

            if (isManual) {
                show(binding.editLayoutManual)
                hide(binding.rcvShowImages)
                show(binding.bottomEditLayout)
            } else {
                show(binding.editLayoutGPS)
            }
        }

        hide(binding.floatingBtnMenu)
        show(binding.resultValue)
        show(binding.iconClose)
        show(binding.iconSave)
    }


    /**
     * Returns the screen to its idle state: hides the measure controls, clears every overlay and
     * stack, resets the mode flags and stops location-driven drawing.
     */
    fun hideEditLayout() {
        hide(binding.editLayoutManual)
        hide(binding.rcvShowImages)
        hide(binding.bottomEditLayout)
        hide(binding.editLayoutGPS)
        show(binding.floatingBtnMenu)
        hide(binding.resultValue)
        hide(binding.iconClose)
        hide(binding.iconSave)
        hide(binding.rcvShowImages)
        // mMap.clear removes the drawn markers, lines and polygon, so the stacks that still
        // reference them are emptied right after.
        mMap.clear()
        trace.clear()
        listLines.clear()
        listPoints.clear()
        markerPos = -1
        isDistanceSelected = false
        isAreaSelected = false
        isPOISelected = false
        isStart = false
        distance = 0.0
        editSavedItem = false
        mMap.setOnMyLocationChangeListener(null)
        binding.iconStartMeasure.setImageResource(R.drawable.play)
        binding.textStartMeasure.setText(R.string.startMeasurement)
    }

    /**
     * Any value other than these three map types leaves the map type unchanged.
     */
    private fun changeMapType(type: Int) {
        if (type == GoogleMap.MAP_TYPE_NORMAL) {
            mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        } else if (type == GoogleMap.MAP_TYPE_SATELLITE) {
            mMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
        } else if (type == GoogleMap.MAP_TYPE_TERRAIN) {
            mMap.mapType = GoogleMap.MAP_TYPE_TERRAIN
        }
    }


    /**
     * Connecting triggers onConnected, where fused location updates are requested.
     */
    private fun buildGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addApi(LocationServices.API)
            .build()
        mGoogleApiClient?.connect()
    }

    /**
     * Replaces the current-position marker with one at the new fix, then centres the camera there
     * and zooms to level 11.
     */
    override fun onLocationChanged(location: Location) {
        mLastLocation = location
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker?.remove()
        }
        val latLng = LatLng(location.latitude, location.longitude)
        val markerOptions = MarkerOptions().apply {
            position(latLng)
            title("Current Position")
            icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
        }
        mCurrLocationMarker = mMap.addMarker(markerOptions)
        mMap.addMarker(markerOptions)
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        // Zoom in the Google Map
        mMap.animateCamera(CameraUpdateFactory.zoomTo(11f))
        if (mGoogleApiClient != null) {
            mFusedLocationClient?.removeLocationUpdates(mLocationCallback)

        }

    }

    /**
     * Builds a balanced-power request for updates at most once a second and only after at least 10
     * m of movement, delivered on the main looper to mLocationCallback.
     */
    override fun onConnected(bundle: Bundle?) {
        mLocationRequest = LocationRequest()
        mLocationRequest.interval = 1000
        mLocationRequest.fastestInterval = 1000
        mLocationRequest.smallestDisplacement = 10f
        mLocationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        // The permission is checked again because it may have been refused or revoked since the
        // client was built.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            mFusedLocationClient?.requestLocationUpdates(
                mLocationRequest, mLocationCallback,
                Looper.getMainLooper()
            )

        }
    }

    override fun onConnectionSuspended(i: Int) {

    }

    /**
     * Adds a flat marker centred on the point and returns it; the !! asserts that the map returned
     * a marker.
     */
    private fun drawMarker(center: LatLng): Marker {
        return this.mMap.addMarker(
            MarkerOptions()
                .position(center)
                .flat(true)
                .anchor(0.5f, 0.5f)
                .icon(
                    if (isPOISelected) {
                        markerPOI
                    } else {
                        marker
                    }
                )
        )!!
    }

    /**
     * Undoes the last addPoint. Example: trace A,B,C with distance AB+BC; after undo trace is A,B
     * and distance is AB. A single point just loses its marker, with no segment to remove.
     */
    private fun removeLast() {
        if (!this.trace.empty()) {
            this.listPoints.pop().remove()
            val lastPoint = this.trace.pop()
            if (!this.trace.empty()) {
                this.distance -= SphericalUtil.computeDistanceBetween(lastPoint, this.trace.peek())
            }
            if (!this.listLines.empty()) {
                this.listLines.pop().remove()
            }

            updateValueText()
        }
    }

    /**
     * Removes the point at pos from the map and all three stacks, adjusting lines and distance
     * first while trace still holds the point.
     */
    private fun removePoint(pos: Int) {
        when {
            // A lone point has no segments, so distance just resets to zero.
            this.trace.size == 1 -> {
                this.distance = 0.0
            }
            // The first point only has the outgoing segment listLines[0].
            pos == 0 -> {
                this.listLines[pos].remove()
                this.listLines.removeAt(pos)
                this.distance -= SphericalUtil.computeDistanceBetween(
                    this.trace[pos],
                    this.trace[pos + 1]
                )
            }
            // The last point only has the incoming segment listLines[pos - 1].
            pos == this.trace.size - 1 -> {
                this.listLines[pos - 1].remove()
                this.listLines.removeAt(pos - 1)
                this.distance -= SphericalUtil.computeDistanceBetween(this.trace[pos], this.trace[pos - 1])
            }
            else -> {
                // A middle point loses both its segments and a new one joins its neighbours.
                // Example: trace A,B,C,D and pos 1: lines B–C and A–B are removed and A–C is
                // inserted at index 0, giving lines A–C and C–D.
                this.listLines[pos].remove()
                this.listLines.removeAt(pos)
                this.listLines[pos - 1].remove()
                this.listLines.removeAt(pos - 1)
                val line = PolylineOptions().color(colorOfLine)
                    .width(lineWidth)
                    .add(this.trace[pos - 1])
                this.listLines.add(
                    pos - 1,
                    this.mMap.addPolyline(
                        line
                            .add(this.trace[pos + 1])
                    )
                )
                // Net change: subtract both old segments and add the bridging one, so distance
                // becomes old − AB − BC + AC.
                this.distance -= SphericalUtil.computeDistanceBetween(this.trace[pos], this.trace[pos - 1])
                this.distance = this.distance -
                        SphericalUtil.computeDistanceBetween(this.trace[pos], this.trace[pos + 1]) +
                        SphericalUtil.computeDistanceBetween(this.trace[pos - 1], this.trace[pos + 1])
            }
        }

        // Done after the line and distance updates, which still index the removed point through
        // trace[pos].
        this.trace.removeAt(pos)
        this.listPoints[pos].remove()
        this.listPoints.removeAt(pos)
        // Indices after pos shift down by one, so the selection is cleared instead of pointing at
        // a different marker.
        markerPos = -1
        updateValueText()
    }

    /**
     * Handles request code 1 from bindMethods; on a grant it repeats the set-up so onMapReady runs
     * again with permission and can enable my-location.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        val mapFragment =
                            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
                        mapFragment?.getMapAsync(this)
                        configureToolbar()
                        configureNavigationDrawer()
                        mLocationCallback = object : LocationCallback() {}
                        changeType(MeasureType.DISTANCE)
                    } else {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            1
                        )
                    }
                }
                return
            }
        }
    }


    /**
     * Keeps the dragged marker's two segments and its trace entry in step with the marker while it
     * moves; markerPos is valid because only the selected marker is draggable.
     */
    override fun onMarkerDrag(m: Marker) {
        val path: MutableList<LatLng> =
            ArrayList()
        // The first point has no incoming segment, so listLines[markerPos - 1] exists only when
        // markerPos is above zero.
        if (markerPos != 0) {
            path.add(m.position)
            path.add(this.trace[markerPos - 1])
            this.listLines[markerPos - 1].points = path
        }
        this.trace[markerPos] = m.position
        // The last point has no outgoing segment, so listLines[markerPos] exists only for earlier
        // points.
        if (markerPos != this.trace.size - 1) {
            val pathNext: MutableList<LatLng> =
                ArrayList()
            pathNext.add(m.position)
            pathNext.add(this.trace[markerPos + 1])
            this.listLines[markerPos].points = pathNext
        }
        // Distance is recomputed on every drag step; an area and its polygon are refreshed only
        // once, in onMarkerDragEnd.
        if (this.type != MeasureType.AREA) {
            this.countDistance()
            updateValueText()
        }
    }

    /**
     * Adds up every consecutive segment. size is the index of the last segment start, so 3 points
     * give size 1 and sum segments 0-1 and 1-2. One or zero points give size -1 or -2 and leave
     * distance at 0.
     */
    private fun countDistance() {
        this.distance = 0.0

        var i = 0
        val size = this.trace.size - 2
        if (size >= 0) {
            while (true) {
                val i2 = i + 1
                distance += SphericalUtil.computeDistanceBetween(trace[i], trace[i2])
                if (i == size) {
                    return
                }
                i = i2
            }
        }
    }

    override fun onMarkerDragStart(p0: Marker) {

    }

    /**
     * Ends the drag: restores the normal icon and anchor, locks the marker and clears the
     * selection, so delete, prev and next need a fresh selection.
     */
    override fun onMarkerDragEnd(m: Marker) {
        listPoints[markerPos].apply {
            setIcon(marker)
            setAnchor(0.5f, 0.5f)
            isDraggable = false
        }
        markerPos = -1
        if (type == MeasureType.AREA) {
            updateValueText()
        }

    }

    /**
     * Selects the clicked marker: resets all markers, then highlights the clicked one and makes it
     * draggable.
     */
    override fun onMarkerClick(m: Marker): Boolean {
        var i = 0
        val size = listPoints.size
        if (size > 0) {
            do {
                val i2 = i + 1
                listPoints[i].isDraggable = false
                listPoints[i].setIcon(marker)
                i = i2
            } while (i2 < size)
        }
        // The clicked marker's position in listPoints is its index in trace and listLines.
        markerPos = listPoints.indexOf(m)
        listPoints[markerPos].apply {
            setIcon(selectedMarker)
            setAnchor(0.5f, 0.0f)
            isDraggable = true
        }
        tempLatLng = LatLng(
            trace[markerPos].latitude,
            trace[markerPos].longitude
        )
        // Returning true consumes the click, so the map does not run its default marker behaviour.
        return true
    }


    /**
     * During a measurement Back asks to discard it; otherwise it leads to the exit, rate or ad
     * flow.
     */
    override fun onBackPressed() {
        if ((isAreaSelected || isDistanceSelected || isPOISelected)) {
            showDiscardDialog()
        } else {
            performBack()
        }
    }

    /**
     * Receives location changes while attached; it extends the path for distance or area and only
     * shows the coordinates for POI.
     */
    override fun onMyLocationChange(location: Location) {

        if (!isPOISelected) {
            redrawLine(LatLng(location.latitude, location.longitude))
        } else {
            binding.resultValue.text = "Latitude: ${location.latitude}" + "\nLongitude:${location.longitude}"
        }

    }

    /**
     * Like addPoint, but draws a geodesic segment and adds no marker; layoutDone adds the missing
     * markers later.
     */
    private fun redrawLine(latLng: LatLng) {
        if (!trace.isEmpty()) {
            listLines.push(
                mMap.addPolyline(
                    PolylineOptions().width(lineWidth).color(colorOfLine).geodesic(true)
                        .add(trace.peek()).add(latLng)
                )
            )
            this.distance += SphericalUtil.computeDistanceBetween(latLng, this.trace.peek())
        }
        trace.push(latLng)

        updateValueText()

    }


    /**
     * Discard resets the whole measurement through hideEditLayout; Cancel keeps it, and the dialog
     * cannot be dismissed any other way.
     */
    private fun showDiscardDialog() {
        val alertBuilder = AlertDialog.Builder(this, R.style.DiscardDialogTheme)
        alertBuilder.setMessage("End measuring without saving?")
        alertBuilder.setCancelable(false)
        alertBuilder.setPositiveButton(
            Html.fromHtml("<font color='#000000'>Discard</font>"),
            DialogInterface.OnClickListener { dialog, id ->
                hideEditLayout()
                dialog.dismiss()
            })
        alertBuilder.setNegativeButton(
            Html.fromHtml("<font color='#000000'>Cancel</font>"),
            DialogInterface.OnClickListener { dialog, id -> dialog.dismiss() })
        alertBuilder.show()
    }

    override fun onSnapshotReady(p0: Bitmap?) {
        Log.e("TAG000", "onSnapshotReady: ")
    }


    /**
     * Empties the map and the stacks and resets distance and selection, but keeps the current mode
     * flags and controls, then shows the reset value.
     */
    fun clear() {
        this.mMap.clear()
        this.trace.clear()
        this.listLines.clear()
        this.listPoints.clear()
        this.markerPos = -1
        this.distance = 0.0
        this.updateValueText()
    }

    /**
     * Undoes the set-up in reverse: EventBus registration, fused location updates and the API
     * client connection.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
        mGoogleApiClient?.disconnect()
    }

    /**
     * Called on the main thread for each MeasureData posted to EventBus; mMap must already be set
     * by onMapReady.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadEvent(measureData: MeasureData) {
        editSavedItem = true
        tempMapData = measureData
        mMap.clear()
        trace.clear()
        if (tempMapData!!.photoPath.isNotEmpty()) {
            show(binding.rcvShowImages)
        } else {
            hide(binding.rcvShowImages)
        }
        distance = 0.0
        val measure = tempMapData!!.measureType
        // measureType decides the mode: "Areas" gives AREA, "Distances" gives DISTANCE and any
        // other value gives POI.
        if (measure.equals("Areas")) {
            type = MeasureType.AREA
            isAreaSelected = true
        } else {
            if (measure.equals("Distances")) {
                type = MeasureType.DISTANCE
                isDistanceSelected = true
            } else {
                type = MeasureType.POI
                isPOISelected = true
            }
        }
        // As with fabPOI, a POI marker cannot be selected; as with fabArea and fabDistance, the
        // points of an area or distance can, even when a POI cleared the listener before.
        mMap.setOnMarkerClickListener(if (type == MeasureType.POI) null else this)
        // Set before the replay so the segments drawn by addPoint use the saved group colour.
        colorOfLine = tempMapData!!.groupColor
        var i = 0
        // Only the first trace group is drawn, so traceAll must hold at least one entry.
        val markerList = tempMapData!!.traceAll[0]
        // Visits each stackTrace index from 0 to size − 1 and is skipped when the list is empty.
        // Example: 3 entries give i = 0, 1, 2, then break when i2 = 3 exceeds 2.
        if (markerList.stackTrace.size - 1 >= 0) {
            while (true) {
                val i2 = i + 1
                val latLong = markerList.stackTrace[i]
                val markerLatLng = LatLng(latLong.lat, latLong.longi)
                // Replaying through addPoint rebuilds markers, lines and distance exactly as
                // manual taps would; for POI each addPOI clears the previous point, so only the
                // last one stays.
                if (type != MeasureType.POI)
                    addPoint(markerLatLng)
                else
                    addPOI(markerLatLng)
                if (i2 > markerList.stackTrace.size - 1) {
                    break
                }
                i = i2

            }

        }

        // Shown as a manual measurement so the saved points can be edited; the camera centres on
        // the first point at zoom 12.5.
        if (trace.size != 0) {
            isManual = true
            showEditLayout()
            if (isPOISelected) show(binding.rcvShowImages)
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(trace[0], 12.5f))
        }

        // A measurement with no photoPath entry has no photos to list.
        val imgList = tempMapData!!.photoPath.getOrNull(0)?.listImagePaths
        // Runs after showEditLayout, which hides the image list in manual distance or area mode,
        // so setImgAdapter shows it again when images exist.
        if (!imgList.isNullOrEmpty())
            setImgAdapter(imgList as ArrayList<String>)
    }

    /**
     * Keeps the map entry checked in the drawer when returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        binding.navigation.setCheckedItem(R.id.navbar_map)
    }

    /**
     * Shows the image paths in a horizontal list.
     */
    private fun setImgAdapter(imgList: ArrayList<String>) {
        show(binding.rcvShowImages)
        val adapter = ImageAdapter(this@MainActivity, imgList)
        binding.rcvShowImages.layoutManager =
            LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvShowImages.adapter = adapter
    }

    /**
     * Offers to open the system location settings; the result is not used, and the user returns to
     * the map afterwards.
     */
    private fun buildAlertMessageNoGps() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("GPS Settings")
        builder.setMessage("Your GPS seems to be disabled, click 'YES' to enable it from Location Setting.")
            .setCancelable(false)
            .setPositiveButton(
                "YES"
            ) { _, _ ->
                locationResultLauncher.launch(
                    Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    )
                )

            }.setNegativeButton(
                "NO"
            ) { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    /**
     * Registered as a property initialiser, since activity result launchers must be registered
     * before the activity is started.
     */
    private var locationResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
        }


    /**
     * Chooses how to leave: the native exit dialog when an ad is held in mNativeRateAd, otherwise
     * the rate dialog until a rating is stored, then the plain exit dialog.
     */
    private fun performBack() {
        if (AdmobAdManager.getInstance(this).mNativeRateAd != null) {

            val edn = ExitDialogNative()
            edn.show(supportFragmentManager, edn.tag)
        } else {
            if (!PreferencesManager.getRate(this)) {
                initRateDialog()
            } else {
                initExitDialog()
            }
        }

    }

    /**
     * Confirming sets the splash flag back to true and closes every activity in the task.
     */
    private fun initExitDialog() {
        val ab = AlertDialog.Builder(this, R.style.AlertDialogCustom1).setTitle(
            Html.fromHtml(resources.getString(R.string.exit_string))
        ).setMessage(
            Html.fromHtml(resources.getString(R.string.exit_warning))
        ).setPositiveButton(
            Html.fromHtml(resources.getString(R.string.exit_yes)),
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                Constants.isSplashScreen = true
                finishAffinity()
            }
        ).setNegativeButton(
            Html.fromHtml(resources.getString(R.string.exit_cancel)),
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            }
        ).create()
        ab.show()
    }

    /**
     * Rating flow: cancel exits the app, close only hides the dialog, and OK acts on rating_count.
     */
    private fun initRateDialog() {
        rate_dialog = Dialog(this, R.style.WideDialog)
        rate_dialog.setContentView(R.layout.dialog_rate_us)
        val window = rate_dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val btn_cancel = rate_dialog.findViewById<LinearLayout>(R.id.dialaog_cancel)
        val close = rate_dialog.findViewById<ImageView>(R.id.close)
        val btn_ok = rate_dialog.findViewById<LinearLayout>(R.id.dialaog_ok)
        val simpleRatingBar = rate_dialog.findViewById<ScaleRatingBar>(R.id.simpleRatingBar)
        // Stores each change so the OK handler reads the latest rating.
        simpleRatingBar.setOnRatingChangeListener { ratingBar, rating, fromUser -> rating_count = rating }
        btn_cancel.setOnClickListener {
            Constants.isSplashScreen = true
            rate_dialog.dismiss()
            finishAffinity()
        }
        close.setOnClickListener { rate_dialog.dismiss() }
        btn_ok.setOnClickListener {

            // No rating yet: the dialog stays open with a hint.
            if (rating_count == 0.0f) {
                Toast.makeText(
                    applicationContext,
                    "Please click on 5 Star to give us rating on playstore.",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // Ratings of 4 or more open the store page; lower ratings open an email chooser.
                // Example: 3.5 takes the email path and then closes the app.
                if (rating_count >= 4) {
                    prefManagerRateUs?.putRate(true)
                    val appPackageName = packageName
                    val uri = "https://play.google.com/store/apps/details?id=$appPackageName"
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(uri)
                    startActivity(intent)
                    rate_dialog.dismiss()
                } else {
                    // Lower ratings are also recorded as rated, so performBack stops offering this
                    // dialog only if getRate reads what putRate stores.
                    prefManagerRateUs?.putRate(true)
                    val intent_email = Intent(
                        Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + Uri.encode(resources.getString(R.string.email)))
                    )
                    intent_email.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
                    try {
                        startActivity(
                            Intent.createChooser(
                                intent_email,
                                "Send email via..."
                            )
                        )
                    } catch (ex: ActivityNotFoundException) {
                        Toast.makeText(
                            applicationContext,
                            "There are no email clients installed.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    rate_dialog.dismiss()
                    finishAffinity()
                }
            }
        }
        rate_dialog.show()
        // Set after show, so Back cannot dismiss the dialog and the user must use its buttons.
        rate_dialog.setCancelable(false)
    }

    /**
     * Starts loading the native rate ad through the shared AdmobAdManager; performBack checks
     * mNativeRateAd on the same manager.
     */
    private fun loadNativeAd() {
        AdmobAdManager.getInstance(this)
            .LoadNativeRateAd(
                this,
                resources.getString(R.string.native_id_first),
                object : AdEventListener {
                    override fun onAdLoaded(`object`: Any?) {
                    }

                    override fun onAdClosed() {
                    }

                    override fun onLoadError(errorCode: String?) {
                    }
                }
            )
    }
}
