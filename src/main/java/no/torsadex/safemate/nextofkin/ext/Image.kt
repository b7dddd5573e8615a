package no.torsadex.safemate.nextofkin.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Loads url into imageView, showing placeholder while loading and when the load fails. skipCache
 * fetches anew each time, for images that change under the same URL; loadCallback gets true once
 * the image is shown, false on failure (a null url fails too).
 */
fun Context.loadImage(url: String?,
                      imageView: ImageView,
                      placeholder: Int?,
                      skipCache: Boolean = true,
                      loadCallback: ((Boolean) -> Unit)? = null) {
    var request = Glide.with(this)
        .load(url)
        .skipMemoryCache(skipCache)
        .diskCacheStrategy(if (skipCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
    // Without a placeholder the view is blank while loading and after a failure.
    placeholder?.let { request = request.placeholder(it) }
    request.listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            loadCallback?.invoke(false)
            // false lets Glide show the placeholder as usual
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            loadCallback?.invoke(true)
            // false lets Glide put the image into the view. true would leave the view unchanged.
            return false
        }
    }).into(imageView)
}

/**
 * JPEG at full quality; the drawable must have a size, as a loaded image does.
 */
fun Drawable.toByteArray(): ByteArray {
    val stream = ByteArrayOutputStream()
    // JPEG has no alpha, so transparent areas do not survive. Quality 100 gives the largest file.
    toBitmap().compress(Bitmap.CompressFormat.JPEG, 100, stream)
    return stream.toByteArray()
}

/**
 * A new empty file in cacheDir/images for the camera to write into, shared through the app's
 * FileProvider; null when the file or its uri cannot be made.
 */
fun Context.createTempPictureUri(): Uri? {
    return try {
        // mkdirs returns false when the directory already exists, and that result is ignored.
        // createTempFile throws if the directory is still missing.
        val directory = File(cacheDir, "images").apply { mkdirs() }
        val file = File.createTempFile("camera_", ".jpg", directory)
        // The authority must match a FileProvider declared with the package name plus ".provider",
        // or getUriForFile throws IllegalArgumentException.
        FileProvider.getUriForFile(this, "$packageName.provider", file)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Camera photos are often stored sideways with an EXIF orientation tag. This writes an upright
 * JPEG copy into cacheDir and returns its file uri, or null when the image cannot be read.
 */
fun correctImageOrientationFromUri(context: Context, imageUri: Uri): Uri? {
    return try {
        val resolver = context.contentResolver
        // The uri is opened twice: once to decode the bitmap and once for EXIF, since decoding
        // uses up the first stream.
        val bitmap = resolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) } ?: return null
        val orientation = resolver.openInputStream(imageUri)?.use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } ?: ExifInterface.ORIENTATION_NORMAL
        // Mirrored and transposed orientations fall to 0 and are written without rotation.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        val upright = if (degrees == 0f) bitmap else {
            val matrix = Matrix().apply { postRotate(degrees) }
            // A 90 or 270 degree turn swaps width and height, so 4000x3000 becomes 3000x4000.
            // filter true smooths the rotated pixels.
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        // A new name per image, so an upload still reading the previous copy is not overwritten.
        val file = File(context.cacheDir, "corrected_image_${System.currentTimeMillis()}.jpg")
        // Quality 90, lower than toByteArray's 100, keeps this copy smaller.
        file.outputStream().use { upright.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // A file uri into this app's cacheDir, not a FileProvider content uri.
        Uri.fromFile(file)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
