/*
 * Static Android helpers. They open a URL with a view intent and post a notification whose ticker
 * carries a marked URL. They also format byte counts, turn an image Uri into a file path and a
 * decoded Bitmap, and write a Bitmap to a timestamped JPEG file of at most about 500 KB.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.telvovex.app.store.hd.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaUtils {
    /**
     * Throws ActivityNotFoundException if no installed app handles the view intent.
     */
    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public static void showTrackNotification(Context context, String url) {
        // Colons become '*' after the fixed prefix. For example, "a:b" becomes
        // "open_track_url_notify&&a*b".
        String text = "open_track_url_notify&&" + url.replace(':', '*');

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setTicker(text)
                .setContentTitle("this is contenttile")
                .setContentText("this is contentText")
                .build();
        // The notification is posted under id 1 and cancelled at once, so any earlier notification
        // this app posted with id 1 is replaced and then removed.
        manager.notify(1, notification);
        manager.cancel(1);
    }

    /**
     * Each threshold uses a strict greater-than, so exactly 1048576 bytes gives "1024.0KB" and
     * 1536 bytes gives "1.5KB". Zero gives "0.0KB". Locale.CHINA makes the decimal separator a
     * point.
     */
    public static String formatSize(long size) {
        String fileSizeString;
        if (size > 1024 * 1024 * 1024) {
            fileSizeString = String.format(Locale.CHINA, "%.1f", size / (1024 * 1024 * 1024f)) + "GB";
        } else if (size > 1024 * 1024) {
            fileSizeString = String.format(Locale.CHINA, "%.1f", size / (1024 * 1024f)) + "MB";
        } else {
            fileSizeString = String.format(Locale.CHINA, "%.1f", size / 1024f) + "KB";
        }

        return fileSizeString;
    }

    /**
     * Path resolution order: document Uris from the media or downloads providers, then any content
     * Uri, then file Uris. Any other Uri leaves path null, and decodeFile then returns null.
     */
    public static Bitmap decodeBitmapFromUri(Context c, Uri uri) {
        String path = null;
        if (DocumentsContract.isDocumentUri(c, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // Media document ids have the form "type:id", and the part after the colon is the
                // row id. An id without a colon throws ArrayIndexOutOfBoundsException.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                path = getDataColumn(c, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, new String[]{id});
            } else if (isDownloadsDocument(uri)) {
                // The downloads document id must be numeric, or Long.valueOf throws
                // NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                path = getDataColumn(c, contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(c, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        }

        return BitmapFactory.decodeFile(path);
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Reads the DATA column of the first matching row. It returns null when the cursor is null,
     * there is no row, or any exception is thrown. The finally block closes the cursor on every
     * path.
     */
    public static String getDataColumn(Context c, Uri uri, String where, String[] args) {
        Cursor cursor = null;
        String[] projection = { MediaStore.Images.Media.DATA };
        try {
            cursor = c.getContentResolver().query(uri, projection, where, args,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int col_index = cursor.getColumnIndexOrThrow(projection[0]);
                return cursor.getString(col_index);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static File saveBitmapToFile(Bitmap bitmap) {
        //把bitmap压缩至500KB以内
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;  // 压缩比例0-100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops by 10 from 100 down to 0. The check uses integer KB, so up to 513023 bytes
        // still passes as 500. At quality 0 the loop stops even if the output is still larger.
        while ((baos.toByteArray().length / 1024) > 500 && quality > 0) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        // The name has only one-second resolution, so two saves in the same second write to the
        // same file.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String filename = dateFormat.format(new Date(System.currentTimeMillis()));
        File file = new File(PathConfig.imageDir, filename + ".png");//将要保存图片的路径
        try {
            // Fails with null if PathConfig.imageDir does not exist or cannot be written.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return file;
    }
}
