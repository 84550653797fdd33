/*
 * Ships a prebuilt SQLite database inside the app and opens it from the app's private files
 * directory. On first use the file is copied from a raw resource or an asset; later calls find it
 * present and open it without copying. getDb and getAssetDb both resolve the path through
 * getAppDataPath, copy if needed, then open the file read-write.
 */
package com.alreno.csbus.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LocalDatabaseHelper {
    private static final String tag = LocalDatabaseHelper.class.getSimpleName();

    public static String getAppDataPath(Context context, String dbName) {
        // Maps dbName to a file of that name under the app's private files directory; the file
        // need not exist yet.
        return context.getFileStreamPath(dbName).getPath();
    }

    /**
     * Synchronized, so that a query opening the database waits while another thread copies it.
     */
    public static synchronized String copyDatabaseFile(Context context, String dbName, int rawDbId) {
        // 取设备上文件路径
        String databaseFileName = getAppDataPath(context, dbName);

        Log.d(tag, "databaseFilePath:" + databaseFileName);

        // An existing file is never overwritten, so a changed packaged database is not picked up
        // while the old copy remains.
        File databaseFile = new File(databaseFileName);
        // 如果不存在
        if (!databaseFile.exists()) {
            InputStream inStream = null;
            FileOutputStream outStream = null;
            try {
                inStream = context.getResources().openRawResource(rawDbId);
                outStream = new FileOutputStream(databaseFileName);
                byte[] buffer = new byte[8192];
                int count = 0;
                // read returns -1 at the end of the stream, and each pass writes only count bytes,
                // so a 20000-byte file goes out in chunks of 8192, 8192 and 3616.
                while ((count = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, count);
                }
            } catch (FileNotFoundException e) {
                // This is caught before IOException, its superclass. It comes from opening the
                // source or creating the output, so no partial file exists to delete.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // 复制失败时删除不完整的文件，下次重新复制
                databaseFile.delete();
            } finally {
                // Close failures are ignored so that the path is still returned.
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                    if (inStream != null) {
                        inStream.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        return databaseFileName;
    }

    /**
     * Does the same copy as the raw-resource overload, but reads from the assets folder by file
     * name.
     */
    private static String copyDatabaseFile(Context context, String dbName, String assetFileName) {
        // 取设备上文件路径
        String databaseFileName = getAppDataPath(context, dbName);

        Log.d(tag, "databaseFilePath:" + databaseFileName);

        File databaseFile = new File(databaseFileName);
        // 如果不存在
        if (!databaseFile.exists()) {
            InputStream input = null;
            FileOutputStream output = null;
            try {
                input = context.getResources().getAssets().open(assetFileName);
                output = new FileOutputStream(databaseFileName);
                byte[] buffer = new byte[8192];
                int count = 0;
                while ((count = input.read(buffer)) > 0) {
                    output.write(buffer, 0, count);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // 复制失败时删除不完整的文件，下次重新复制
                databaseFile.delete();
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception e) {
                }
            }
        }

        return databaseFileName;
    }

    /**
     * @param dbName : Db save name
     * @param assetsFileName : the name of file in the Assets
     */
    public static SQLiteDatabase getAssetDb(Context context, String dbName, String assetsFileName) {
        // A failed copy leaves no file, so opening throws instead of creating an empty database
        // that would never be copied over.
        return SQLiteDatabase.openDatabase(
                copyDatabaseFile(context, dbName, assetsFileName), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Copies from the raw resource on the first call, then opens the file read-write. The caller
     * owns the returned database and is the one to close it.
     */
    public static SQLiteDatabase getDb(Context context, String dbName, int rawDbId) {
        return SQLiteDatabase.openDatabase(
                copyDatabaseFile(context, dbName, rawDbId), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

}
