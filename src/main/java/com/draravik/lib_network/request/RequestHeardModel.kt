/*
 * Carries device and location values as mutable strings and joins them into one query-style string
 * through toString.
 */
package com.draravik.lib_network.request

/**
 * Only toString is overridden, so equals, hashCode and copy still cover all twelve fields.
 */
data class RequestHeardModel(
    var deviceId: String = "",
    var region: String = "",
    var osVersion: String = "",
    var os: String = "Android",
    var deviceBrand: String = "",
    var deviceModel: String = "",
    var network: String = "",
    var lat: String = "",
    var lon: String = "",
    var r: String = "",
    var ver: String = "",
    var locRegion: String = ""
) {

    /**
     * Builds a query-style string with the fields in a fixed order, values not encoded. The
     * defaults give "deviceId=&region=&osVersion=&os=Android&…".
     */
    override fun toString(): String {
        // Values go in as they are, so a value holding '&' or '=' adds extra separators to the
        // output.
        return "deviceId=$deviceId" +
                "&region=$region" +
                "&osVersion=$osVersion" +
                "&os=$os" +
                "&deviceBrand=$deviceBrand" +
                "&deviceModel=$deviceModel" +
                "&network=$network" +
                "&lat=$lat" +
                "&lon=$lon" +
                "&r=$r" +
                "&ver=$ver" +
                "&locRegion=$locRegion"
    }
}
