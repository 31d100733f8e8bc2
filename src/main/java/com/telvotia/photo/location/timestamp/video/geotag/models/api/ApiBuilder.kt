/*
 * Builds a WeatherServiceApi through Retrofit and OkHttp. The base URL comes from the weather.url
 * system property, or a fixed default when that property is unset.
 */
package com.telvotia.photo.location.timestamp.video.geotag.models.api

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiBuilder {
    companion object{
        private var BASE_URL = System.getProperty("weather.url") ?: "https://api.openweathermap.org/data/2.5/"

        fun getRetrofit(): WeatherServiceApi{
            // Each call builds a new client. A write may take up to five minutes, but a read times
            // out after fifteen seconds.
            val okHttpClient = OkHttpClient.Builder().writeTimeout(5, TimeUnit.MINUTES).readTimeout(15, TimeUnit.SECONDS).build()
            // The scalars converter is added before Gson, so Retrofit offers each type to it
            // first. Types it doesn't handle fall through to Gson.
            return Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create())).client(okHttpClient).build().create(WeatherServiceApi::class.java)
        }
    }
}
