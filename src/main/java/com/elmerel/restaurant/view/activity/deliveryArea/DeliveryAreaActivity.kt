/*
 * Shows one restaurant location's delivery zones as tinted polygons on a Google map and as a list,
 * lets the user switch zones on or off and set a block switch, then sends everything back in a
 * save request. Control runs from onCreate through initMap to onMapReady, which starts the fetch,
 * so the map exists before anything is drawn. The presenter then calls back into
 * onSuccessfullyGetDeliveryArea, which fills the list and draws the zones. Zone toggles come back
 * through onZoneClick. The toolbar save button triggers saveData, and
 * onSuccessfullySaveDeliveryZone finishes the cycle. The fetched response, the marker list, the
 * drawn polygons and the camera bounds are shared state that these steps read and change.
 */
package com.elmerel.restaurant.view.activity.deliveryArea

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ZonePolygon
import com.elmerel.restaurant.model.deliveryArea.AdminData
import com.elmerel.restaurant.model.deliveryArea.CustSearchData
import com.elmerel.restaurant.model.deliveryArea.DeliveryZone
import com.elmerel.restaurant.model.deliveryArea.GetDeliveryAreaRequest
import com.elmerel.restaurant.model.deliveryArea.GetDeliveryAreaResponse
import com.elmerel.restaurant.model.saveDeliveryZone.OpenOn
import com.elmerel.restaurant.model.saveDeliveryZone.Payment
import com.elmerel.restaurant.model.saveDeliveryZone.SaveData
import com.elmerel.restaurant.model.saveDeliveryZone.SaveDeliveryZoneRequest
import com.elmerel.restaurant.model.saveDeliveryZone.SaveDeliveryZoneResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.deliveryArea.adapter.DeliveryZonesAdapter
import com.elmerel.restaurant.view.activity.deliveryArea.presenter.DeliveryAreaActivityPresenter
import com.elmerel.restaurant.view.activity.deliveryArea.view.DeliveryAreaActivityView
import com.elmerel.restaurant.view.common.BaseActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import kotlinx.android.synthetic.main.activity_delivery_area.*
import java.util.ArrayList

/**
 * Acts as the presenter's view, the map's ready, click and drag listener, and the zone list's
 * toggle listener, so every callback lands on this activity's shared state.
 */
class DeliveryAreaActivity : BaseActivity(), DeliveryAreaActivityView, OnMapReadyCallback,
    GoogleMap.OnMapClickListener, GoogleMap.OnMarkerDragListener,
    DeliveryZonesAdapter.onZoneStatusClickListener {

    /**
     * Pin placed at the centre of the camera bounds after zones are drawn.
     */
    private var centerMarker: Marker? = null
    /**
     * Set by checkAndDisableControls for the operator role and passed into the adapter when it is
     * built.
     */
    var disable: Boolean = false
    lateinit var mPresenter: DeliveryAreaActivityPresenter
    var name: String = ""
    var address: String = ""
    /**
     * Holds -1 when the launching intent has no "LOCATIONS" extra, because the Int default is
     * widened to Long.
     */
    var locationID: Long = 0
    lateinit var adapter: DeliveryZonesAdapter
    private lateinit var mMap: GoogleMap
    var isIndia: Boolean = true
    /**
     * Every draggable vertex marker added by addMarkerInMap, across all zones, in insertion order;
     * drawPolygonOnMap outlines them in this order.
     */
    private var markerList: MutableList<Marker> = ArrayList()
    var deliveryZone: ArrayList<DeliveryZone> = ArrayList()
    /**
     * Rebuilt from scratch for each active zone in addMarkerInMap, so after a pass it holds only
     * the last active zone's points; it stays uninitialised if no zone has status 1.
     */
    private lateinit var latLngBounds: LatLngBounds.Builder
    /**
     * Outline drawn from markerList; kept so the previous outline can be removed before a new one
     * is added.
     */
    private var mainPolygon: Polygon? = null
    /**
     * One entry per drawn zone, holding its polygon and vertex markers so findAndRemovePolygon can
     * take both off the map by zone id.
     */
    var listOfPolygons: MutableList<ZonePolygon> = ArrayList()
    /**
     * Last fetched response; saveData copies the service fields from the service entry whose
     * zones are shown (index 1), so it must be loaded before saving.
     */
    var response = GetDeliveryAreaResponse()
    /**
     * Block-switch code cached in SharedPref under the restaurant name; it is written by saveData
     * and read back here on the next open.
     */
    var switchValue: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_area)
        customToolBarWithBackIconAndSave(
            toolbarMainTB,
            getString(R.string.delivery_area), View.OnClickListener {
                // The save click only proceeds when the role check returns true, so operators
                // never send a save request.
                if (checkAndDisableControls())
                    saveData()
            },
            getString(R.string.save)
        )
        toolbarMainTB.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorDarkGreen
            )
        )
        // The status-bar colour set below is only drawn while this flag is present.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(
            this,
            R.color.colorDarkGreen
        )
        initView()
        initMap()
        // Runs before the fetch so that disable is already set when the adapter is created from
        // the response.
        checkAndDisableControls()
        createUpdateWebsiteButton(rootLayoutCL, "")
    }

    fun initView() {

        name = intent.getStringExtra("Name") ?: ""
        // The lookup key is the restaurant name from the intent, so locations sharing a name share
        // one stored switch value.
        switchValue = SharedPref.getInstance(this).getString(name)
        address = intent.getStringExtra("ADDRESS") ?: ""
        restNameTV.text = name
        restAddressTV.text = address
        locationID = intent.getIntExtra("LOCATIONS", -1).toLong()
        mPresenter = DeliveryAreaActivityPresenter(this, this)
    }

    fun initMap() {
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    /**
     * Only the zones of the second service entry (index 1) are shown. With fewer than two
     * services, or no zones there, the adapter and map stay empty and saveData sends nothing,
     * because adapter is still unassigned.
     */
    override fun onSuccessfullyGetDeliveryArea(response: GetDeliveryAreaResponse) {
        this.response = response
        isIndia = SharedPref.getInstance(this).getBoolean("IS_INDIA")
        // The currency icon is chosen from the stored IS_INDIA flag and handed to the adapter for
        // each row.
        val icon = if (isIndia) {
            R.drawable.ic_rupee
        } else {
            R.drawable.ic_coin
        }

        if (response.lstService.size > 1) {
            if (!response.lstService[1].deliveryZones.isNullOrEmpty()) {
                // "0011" is stored for a blocked location, "0001" otherwise
                when (switchValue) {
                    "0001" -> {
                        blockSC.isChecked = false
                    }
                    "0011" -> {
                        blockSC.isChecked = true
                    }
                    else -> {
                        blockSC.isChecked = false
                    }
                }

                adapter = DeliveryZonesAdapter(
                    disable,
                    this,
                    icon,
                    this,
                    response.lstService[1].deliveryZones
                )
                zonesRV.layoutManager = LinearLayoutManager(this)
                zonesRV.adapter = adapter

                // A cast does not copy, so this field refers to the same list object that was
                // passed to the adapter.
                deliveryZone = response.lstService[1].deliveryZones as ArrayList<DeliveryZone>
                setPolygon()

            }
        }
        // Re-applies the operator lock after the list has been built.
        checkAndDisableControls()
    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {
        showBaseToast(rootLayoutCL, message)
    }

    /**
     * The request carries only the location id plus empty admin and search data; chain id and
     * token come from SharedPref. When offline, the user just sees a message and nothing is
     * fetched.
     */
    fun initApi() {
        val request = GetDeliveryAreaRequest()
        val data = com.elmerel.restaurant.model.deliveryArea.Data()
        data.locationId = locationID
        val adminData = AdminData()
        val custSearchData = CustSearchData()
        data.adminData = adminData
        data.custSearchData = custSearchData

        request.chainId = SharedPref.getInstance(this).getString("CHAIN_ID")
        request.tId = SharedPref.getInstance(this).getString("userTokenID")
        request.data = data
        if (FrequentUtils.isNetworkConnected(this)) {
            mPresenter.getDeliveryArea(request)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Zoom is clamped between levels 4 and 20, and rotation is turned off so the map stays
        // north-up.
        googleMap.setMinZoomPreference(4f)
        googleMap.setMaxZoomPreference(20f)
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false

        mMap.setOnMarkerDragListener(this)
        mMap.setOnMapClickListener(this)
        // Fetching starts only here, so mMap is always initialised before setPolygon or
        // addMarkerInMap touch it.
        initApi()
    }

    override fun onMapClick(latLng: LatLng?) {
    }

    override fun onMarkerDrag(marker: Marker?) {

    }

    override fun onMarkerDragStart(marker: Marker?) {
    }

    /**
     * Redraws the outline through all markers after a drag, using the markers' current positions.
     */
    override fun onMarkerDragEnd(draggedMarker: Marker?) {
        val draggedMarkerIndex = markerList.indexOf(draggedMarker)
        markerList[draggedMarkerIndex] = draggedMarker!!
        drawPolygonOnMap()
    }


    private fun drawPolygonOnMap() {
        // Needs at least two markers; with zero or one marker, nothing is drawn and any earlier
        // outline stays on the map.
        if (markerList.size > 1) {
            val mMarkersLatLng = ArrayList<LatLng>()
            for (marker in markerList) {
                mMarkersLatLng.add(marker.position)
            }
            // The old outline is removed first so that only one outline is ever kept in
            // mainPolygon.
            mainPolygon?.remove()
            val polygonOptions = PolygonOptions()
            polygonOptions.addAll(mMarkersLatLng)
            polygonOptions.strokeColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
            polygonOptions.fillColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            polygonOptions.strokeWidth(5f)
            mainPolygon = mMap.addPolygon(polygonOptions)
        }
    }

    /**
     * Draws every active zone and then fits the camera with 300 px padding. Since latLngBounds is
     * rebuilt per zone, the fit and the centre pin follow the last active zone only.
     */
    fun setPolygon() {
        for (item in deliveryZone) {
            addMarkerInMap(item)
        }
        // Skipped when no zone had status 1, because the builder was never created and build()
        // would have nothing to include.
        if (this::latLngBounds.isInitialized) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), 300))
            if (centerMarker == null) {
                centerMarker = mMap.addMarker(
                    MarkerOptions().position(latLngBounds.build().center)
                        .icon(
                            FrequentUtils.getBitmapDescriptorFromVector(
                                this,
                                R.drawable.ic_map_symbol
                            )
                        )
                )
            } else {
                centerMarker?.position = latLngBounds.build().center
                centerMarker = mMap.addMarker(
                    MarkerOptions().position(latLngBounds.build().center)
                        .icon(
                            FrequentUtils.getBitmapDescriptorFromVector(
                                this,
                                R.drawable.ic_map_symbol
                            )
                        )
                )
            }
        }
    }

    /**
     * Zones whose status is not 1 are ignored. An active zone needs a non-null pointString, id and
     * fill colour, otherwise a NullPointerException is thrown.
     */
    private fun addMarkerInMap(item: DeliveryZone) {

        if (item.status == 1) {
            latLngBounds = LatLngBounds.Builder()
            val pointString: String = item.pointString!!
            // The comma-separated string is split, every entry equal to "0" is dropped, and the
            // rest is read in pairs as latitude then longitude. For example,
            // "12.9,77.6,0,13.0,77.7" becomes points (12.9, 77.6) and (13.0, 77.7).
            val coordinates = pointString.split(",").toMutableList()
            coordinates.removeAll { it == "0" }
            val polyLatLng: ArrayList<LatLng> = ArrayList()
            val zoneMarkers: ArrayList<Marker> = ArrayList()
            coordinates.chunked(2).forEach {
                val singleMarker = mMap.addMarker(
                    MarkerOptions().position(
                        LatLng(
                            it[0].toDouble(),
                            it[1].toDouble()
                        )
                    ).icon(
                        FrequentUtils.getBitmapDescriptorFromVector(
                            this,
                            R.drawable.ic_map_circle
                        )
                    ).draggable(true)
                )
                // Each vertex marker goes into both the shared markerList and this zone's own
                // list, which is kept with the polygon for later removal.
                markerList.add(singleMarker)
                polyLatLng.add(LatLng(it[0].toDouble(), it[1].toDouble()))
                zoneMarkers.add(singleMarker)
                latLngBounds.include(LatLng(it[0].toDouble(), it[1].toDouble()))
            }
            this.addPolygon(
                item.deliveryZoneId!!,
                polyLatLng,
                zoneMarkers, item.fillColor!!
            )
            polyLatLng.clear()
        }
    }

    private fun findAndRemovePolygon(zoneId: Long) {
        // Only the first match is removed; if the id was never drawn, nothing changes.
        val findZone = listOfPolygons.firstOrNull { it.zoneId == zoneId }
        if (findZone != null) {
            findZone.polygon?.remove()
            for (marker in findZone.latlngMarkerList) {
                marker.remove()
            }
            listOfPolygons.remove(findZone)
        }
    }

    /**
     * The zone arrives from the adapter's toggle. Status 1 draws it and zooms to it, since
     * addMarkerInMap has just rebuilt latLngBounds from this zone alone; any other status removes
     * it from the map.
     */
    override fun onZoneClick(zone: DeliveryZone) {
        if (zone.status!! == 1) {

            addMarkerInMap(zone)
            // Safe to build here because status 1 guarantees addMarkerInMap created latLngBounds
            // just above.
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), 300))

        } else {
            findAndRemovePolygon(zone.deliveryZoneId!!)
        }

    }


    /**
     * The polygon is filled with the zone's colour at alpha 100 of 255, and its stroke is
     * transparent. Color.parseColor throws IllegalArgumentException for a string it cannot parse,
     * for example one without the leading '#'.
     */
    private fun addPolygon(
        zoneId: Long,
        data: ArrayList<LatLng>, latlngMarkerList: ArrayList<Marker>, color: String
    ) {
        val polygonOptions = PolygonOptions()
        polygonOptions.addAll(data)

        polygonOptions.fillColor(ColorUtils.setAlphaComponent(Color.parseColor(color), 100))
        polygonOptions.strokeColor(ContextCompat.getColor(this, android.R.color.transparent))
        val polygon = mMap.addPolygon(polygonOptions)
        listOfPolygons.add(ZonePolygon(zoneId, polygon, latlngMarkerList, color))
    }

    /**
     * Builds the save request from the adapter's current rows, so toggled statuses are included,
     * plus service settings copied unchanged from response.lstService[1], the service the zones
     * belong to. Until the zones are shown (adapter, and so that service entry, present) a tap
     * sends nothing.
     */
    fun saveData() {
        if (!this::adapter.isInitialized) return
        val data = com.elmerel.restaurant.model.saveDeliveryZone.Data()
        val saveData = SaveData()
        val deliveryZone: ArrayList<com.elmerel.restaurant.model.saveDeliveryZone.DeliveryZone> =
            ArrayList()
        val paymentList: ArrayList<Payment> = ArrayList()
        with(adapter)
        {
            for (item in this.getData()) {

                val single = com.elmerel.restaurant.model.saveDeliveryZone.DeliveryZone()

                // Each zone and payment is sent with change status "10", while the service itself
                // is sent with "01" below.
                single.changeStatus = "10"

                single.deliveryZoneId = item.deliveryZoneId

                single.fillColor = item.fillColor
                single.fixedCharge = item.fixedCharge.toString()
                single.lineColor = item.lineColor
                single.zoneName = item.zoneName
                // Status is widened from the adapter's Int to the Long the save model expects;
                // null stays null.
                single.status = item.status?.toLong()
                single.pointString = item.pointString
                deliveryZone.add(single)
            }
            saveData.deliveryZones = deliveryZone
            saveData.active = 1

            // Only payment ids are resent; other payment fields are left at the model's defaults.
            for (item in this@DeliveryAreaActivity.response.lstService[1].payment) {
                val paymentSingle = Payment()

                paymentSingle.changeStatus = "10"
                paymentSingle.id = item.id
                paymentList.add(paymentSingle)

            }
            saveData.payment = paymentList
            val openOn = OpenOn()

            openOn.sun = this@DeliveryAreaActivity.response.lstService[1].openOn.sun
            openOn.mon = this@DeliveryAreaActivity.response.lstService[1].openOn.mon
            openOn.tue = this@DeliveryAreaActivity.response.lstService[1].openOn.tue
            openOn.wed = this@DeliveryAreaActivity.response.lstService[1].openOn.wed
            openOn.thu = this@DeliveryAreaActivity.response.lstService[1].openOn.thu
            openOn.fri = this@DeliveryAreaActivity.response.lstService[1].openOn.fri
            openOn.sat = this@DeliveryAreaActivity.response.lstService[1].openOn.sat

            saveData.openOn = openOn
            saveData.dynamicFee = this@DeliveryAreaActivity.response.lstService[1].dynamicFee
            saveData.id = this@DeliveryAreaActivity.response.lstService[1].id

            saveData.maxOrderAmt = this@DeliveryAreaActivity.response.lstService[1].maxOrderAmt
            saveData.minOrderAmt = this@DeliveryAreaActivity.response.lstService[1].minOrderAmt
            saveData.name = this@DeliveryAreaActivity.response.lstService[1].name
            saveData.flatFee1 = this@DeliveryAreaActivity.response.lstService[1].flatFee1
            saveData.flatFee2 = this@DeliveryAreaActivity.response.lstService[1].flatFee2
            saveData.flatFee3 = this@DeliveryAreaActivity.response.lstService[1].flatFee3
            saveData.minDelay = this@DeliveryAreaActivity.response.lstService[1].minDelay
            saveData.minFlatFee = this@DeliveryAreaActivity.response.lstService[1].minFlatFee
            saveData.minVarFee = this@DeliveryAreaActivity.response.lstService[1].minVarFee
            saveData.orderAmt1 = this@DeliveryAreaActivity.response.lstService[1].orderAmt1
            saveData.orderAmt2 = this@DeliveryAreaActivity.response.lstService[1].orderAmt2
            saveData.orderAmt3 = this@DeliveryAreaActivity.response.lstService[1].orderAmt3
            saveData.varFee1 = this@DeliveryAreaActivity.response.lstService[1].varFee1
            saveData.varFee2 = this@DeliveryAreaActivity.response.lstService[1].varFee2
            saveData.varFee3 = this@DeliveryAreaActivity.response.lstService[1].varFee3
            saveData.readyIn = this@DeliveryAreaActivity.response.lstService[1].readyIn
            saveData.readyInMin = this@DeliveryAreaActivity.response.lstService[1].readyInMin
            saveData.lookupServiceFeeRuleId =
                this@DeliveryAreaActivity.response.lstService[1].lookupServiceFeeRuleId
            saveData.restServiceId = this@DeliveryAreaActivity.response.lstService[1].restServiceId
            saveData.changeStatus = "01"
            saveData.restLocationId = locationID
            // The block switch maps to isBlock "1" or "0". The matching code is written to
            // SharedPref before the network call, so it is stored even if the save is not sent or
            // fails.
            if (blockSC.isChecked) {
                saveData.isBlock = "1"
                SharedPref.getInstance(this@DeliveryAreaActivity)
                    .setString(name, "0011")
            } else {
                saveData.isBlock = "0"
                SharedPref.getInstance(this@DeliveryAreaActivity)
                    .setString(name, "0001")
            }
        }
        data.saveData = saveData
        val request = SaveDeliveryZoneRequest()
        request.chainId = SharedPref.getInstance(this).getString("CHAIN_ID")
        request.tId = SharedPref.getInstance(this).getString("userTokenID")
        request.data = data
        // When offline the request is dropped after the SharedPref write above, with only a
        // message shown.
        if (FrequentUtils.isNetworkConnected(this)) {
            mPresenter.saveDeliveryZone(request)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    /**
     * Sets IS_NEED_TO_UPDATE in SharedPref after a successful save and shows the update button.
     */
    override fun onSuccessfullySaveDeliveryZone(response: SaveDeliveryZoneResponse) {
        showFeedbackMessage(getString(R.string.delivery_area_updated))
        showUpdateButton()
        SharedPref.getInstance(this).setBoolean("IS_NEED_TO_UPDATE", true)
    }

    /**
     * Returns false for the operator role, after disabling the block switch and setting disable.
     * It returns true for every other role and changes nothing in that case.
     */
    fun checkAndDisableControls(): Boolean {
        return if (SharedPref.getInstance(this).getString("ROLENAME") == getString(R.string.roleOperator)) {
            blockSC.isEnabled = false
            disable = true
            false
        } else {
            true
        }
    }
}
