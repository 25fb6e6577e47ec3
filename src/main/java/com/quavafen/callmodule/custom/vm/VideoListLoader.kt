/*
 * Queries MediaStore's external video table and turns each row into a VideoInfo that is posted to
 * CustomViewModel.videoList. The projection, selection, arguments, sort order and column names all
 * come from StringDecoder. load blocks on the query in the calling thread, and because it posts
 * with postValue it can be called from any thread.
 */
package com.quavafen.callmodule.custom.vm

import android.content.Context
import android.provider.MediaStore
import com.quavafen.callmodule.data.model.VideoInfo
import com.quavafen.callshow.StringDecoder

internal class VideoListLoader(private val context: Context, private val viewModel: CustomViewModel) {

    fun load() {
        val videoList: MutableList<VideoInfo> = ArrayList()
        val projection = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        val selection = StringDecoder.decode("")
        val selectionArgs = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        val sortOrder = StringDecoder.decode("")

        try {
            // A null cursor returns without posting anything, so observers keep their previous
            // value; only a thrown exception posts an empty list.
            val cursor = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, sortOrder
            ) ?: return

            cursor.use {
                // getColumnIndexOrThrow throws on a missing column, and the catch below turns that
                // into an empty list.
                val idColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                val titleColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                val dataColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                val sizeColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                val durationColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))

                // Each row becomes one VideoInfo, and a query with no rows still posts an empty
                // list.
                while (cursor.moveToNext()) {
                    videoList.add(
                        VideoInfo().apply {
                            id = cursor.getInt(idColumn)
                            title = cursor.getString(titleColumn)
                            path = cursor.getString(dataColumn)
                            size = cursor.getLong(sizeColumn)
                            duration = cursor.getLong(durationColumn)
                        }
                    )
                }
                cursor.close()
                viewModel.videoList.postValue(videoList)
            }
        } catch (e: Exception) {
            // Any failure while querying yields an empty list
            viewModel.videoList.postValue(ArrayList())
        }
    }
}
