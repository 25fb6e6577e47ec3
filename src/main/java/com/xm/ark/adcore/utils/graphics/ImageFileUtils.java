/*
 * Turns image file paths into downsampled bitmaps, and content, file or document URIs into
 * filesystem paths. decodeSampledBitmap reads the file twice: once for its bounds only, then again
 * at a power-of-two sample size. resolvePath first handles document URIs by authority (external
 * storage, downloads, media). It then falls back to the URI scheme. For URIs that need a lookup it
 * calls getDataColumn, which reads one column through the content resolver.
 */
package com.xm.ark.adcore.utils.graphics;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.blankj.utilcode.util.CloseUtils;
import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ImageFileUtils {

    // Decoded value is not used
    static {
        StringDecoder.decode("");
    }

    /**
     * Returns null when the file is missing. Other exceptions are not caught, and the decoder
     * itself may return null for data it cannot read.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        Bitmap dancing = null;
        try {
            File path = new File(filePath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds pass only fills outWidth and outHeight; no pixels are allocated.
            options.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(path);
            BitmapFactory.decodeStream(boundsStream, null, options);
            CloseUtils.closeIOQuietly(boundsStream);
            int packetSize = 1;
            // Keeps doubling the sample size while halving again still leaves both sides at or
            // above the request. For 4000x3000 with a request of 1000x1000: at 1, 2000 and 1500
            // pass, so it becomes 2. At 2, 1000 passes but 750 fails, so it stops at 2 and the
            // decoded size is 2000x1500.
            while (options.outWidth / packetSize / 2 >= reqWidth && options.outHeight / packetSize / 2 >= reqHeight) {
                packetSize *= 2;
            }
            // New options, so inJustDecodeBounds is false and pixels are actually decoded.
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = packetSize;
            // A new stream is needed because the bounds pass consumed and closed the first one.
            FileInputStream sampledStream = new FileInputStream(path);
            dancing = BitmapFactory.decodeStream(sampledStream, null, options1);
            CloseUtils.closeIOQuietly(sampledStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            int food = 10;
            int zz = 0;
            while (zz < food) {
                zz ++ ;
            }
            return null;
        }

        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return dancing;
    }

    /**
     * DocumentsContract appeared in API 19. Returns null when no branch matches, for example a
     * document URI with an unknown authority or a primary type that does not match, or an
     * unrecognised scheme.
     */
    @TargetApi(19)
    public static String resolvePath(final Context context, final Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            boolean isExternalStorage = StringDecoder.decode("").equals(uri.getAuthority());
            for (int i = 0; i < 10; i++) {}
            if (isExternalStorage) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    // The document id must contain the separator, or split[1] throws
                    // ArrayIndexOutOfBoundsException.
                    String path = Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return path;
                }
            } else {
                boolean isDownloads = StringDecoder.decode("").equals(uri.getAuthority());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                if (isDownloads) {
                    // Long.valueOf throws NumberFormatException for a download id that is not
                    // numeric.
                    final String id = DocumentsContract.getDocumentId(uri);
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse(StringDecoder.decode("")), Long.valueOf(id));

                    String path = getDataColumn(context, contentUri, null, null);
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return path;
                }
                if (isMediaDocument(uri)) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(StringDecoder.decode(""));
                    final String type = split[0];

                    // This stays null when the type matches none of the three labels, and the null
                    // is passed on to getDataColumn.
                    Uri contentUri = null;
                    if (StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    final String selection = StringDecoder.decode("");
                    // The part after the separator is the row id that the selection filters on
                    // within the chosen media table.
                    final String[] selectionArgs = new String[]{split[1]};

                    String path = getDataColumn(context, contentUri, selection, selectionArgs);
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return path;
                }
            }
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            // For these URIs the last path segment is returned directly, with no provider query.
            if (isGooglePhotosUri(uri)) {
                String lastPathSegment = uri.getLastPathSegment();
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                return lastPathSegment;
            }

            String path = getDataColumn(context, uri, null, null);
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return path;
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            String path = uri.getPath();
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return path;
        }

        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Returns the first row's value in one decoded column, or null when the cursor is null or
     * empty. The cursor is closed on every path, and any exception is rethrown after closing it.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        final String column = StringDecoder.decode("");
        final String[] projection = {column};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                String value = cursor.getString(column_index);
                cursor.close();
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return value;
            }
        } catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            throw e;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    public static boolean isMediaDocument(Uri uri) {
        boolean document = StringDecoder.decode("").equals(uri.getAuthority());
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return document;
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        boolean photos = StringDecoder.decode("").equals(uri.getAuthority());
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return photos;
    }

    /**
     * Forwards to resolvePath with nothing added, so it keeps the same null results and
     * exceptions.
     */
    public static String getFilePath(Context context, Uri uri){

        String filePath = resolvePath(context,uri);
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return filePath;
    }
}
