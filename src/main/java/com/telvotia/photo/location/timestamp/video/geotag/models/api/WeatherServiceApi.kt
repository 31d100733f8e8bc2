/*
 * Retrofit endpoint: a GET of "weather" with coordinates, appid and units as query parameters,
 * yielding a WeatherResponse call.
 */
package com.telvotia.photo.location.timestamp.video.geotag.models.api

import com.telvotia.photo.location.timestamp.video.geotag.models.model.WeatherResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherServiceApi {
    @GET("weather")
    fun getRealtime(@Query("lat") lat: Double, @Query("lon") lon: Double, @Query("appid") appid: String, @Query("units") units: String): Call<WeatherResponse>
}
