/*
 * Builds the HTTP stack as singletons: one GsonConverterFactory and one OkHttpClient feed
 * Retrofit, which then creates the ApiService. Dagger resolves the order from the parameter lists,
 * so the client and converter exist before Retrofit is built.
 */
package no.torsadex.safemate.nextofkin.di.modules

import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import no.torsadex.safemate.nextofkin.networking.api.ApiService
import no.torsadex.safemate.nextofkin.networking.api.BaseUrlInterceptor
import no.torsadex.safemate.nextofkin.networking.api.HeaderInterceptor
import no.torsadex.safemate.nextofkin.networking.api.TorsadexURLProvider
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun providesRetrofit(
        gsonConverterFactory: GsonConverterFactory,
        okHttpClient: OkHttpClient
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(TorsadexURLProvider().getBaseURL())
            .addConverterFactory(gsonConverterFactory)
            .client(okHttpClient)
            .build()

    @Provides
    @Singleton
    fun providesOkHttpClient(): OkHttpClient {
        // Application interceptors run in the order added, so BaseUrlInterceptor sees each request
        // first and HeaderInterceptor last.
        return OkHttpClient.Builder()
            .connectTimeout(IO_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(IO_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(IO_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(BaseUrlInterceptor())
            .addInterceptor(HttpLoggingInterceptor().apply {
                // NONE turns logging off; raising the level would log requests and responses.
                level = HttpLoggingInterceptor.Level.NONE
            })
            .addInterceptor(HeaderInterceptor())
            .connectionSpecs(listOf(ConnectionSpec.CLEARTEXT, ConnectionSpec.MODERN_TLS))
            .build()
    }

    @Provides
    @Singleton
    fun providesConverterFactory(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    companion object {
        // Applied to connect, write and read separately, so each phase may take up to 30 seconds.
        private const val IO_TIMEOUT = 30L // Seconds
    }
}
