package no.torsadex.safemate.nextofkin.networking.api

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class MultipartUtils(private val context: Context) {
    private fun uriToFile(context: Context, uri: Uri): File? {
        // The millisecond timestamp gives each call its own file name, so earlier copies aren't
        // overwritten.
        val tempFile = File(context.cacheDir, "temporary_image_${System.currentTimeMillis()}.jpg")

        return try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                tempFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            } ?: return null
            tempFile
        } catch (_: Exception) {
            null // Return null on failure
        }
    }

    fun fromImage(imageUri: Uri): MultipartBody.Part {
        val file = uriToFile(context, imageUri)
            ?: throw FileNotFoundException("Failed to create file from URI")

        val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("file", file.name, requestBody)
    }
}
