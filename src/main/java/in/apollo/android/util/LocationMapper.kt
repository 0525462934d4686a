/*
 * Flattens a LocationBundle into a map keyed by field name. Numeric fields go through toString, so
 * a latitude of 12.5 becomes "12.5". The provider, wifiHotspots and cellularTower values are put
 * in as they are.
 */
@file:JvmName("LocationMapper")

package `in`.apollo.android.util

import `in`.apollo.android.location.model.LocationBundle

fun LocationBundle.toMap(): HashMap<String, String> {
    return mapOf(
            Pair("longitude", this.longitude.toString()),
            Pair("latitude", this.latitude.toString()),
            Pair("accuracy", this.accuracy.toString()),
            Pair("speed", this.speed.toString()),
            Pair("bearing", this.bearing.toString()),
            Pair("altitude", this.altitude.toString()),
            Pair("provider", this.provider),
            Pair("timestamp", this.timestamp.toString()),
            Pair("numberOfSatellites", this.numberOfSatellites.toString()),
            Pair("wifiHotspots", this.wifiHotspots),
            Pair("cellularTower", this.cellularTower),
            Pair("signalStrength", this.signalStrength.toString())) as HashMap<String, String>
}
