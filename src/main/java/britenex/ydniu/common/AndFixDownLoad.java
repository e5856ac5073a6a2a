/*
 * Downloads the resource at a URL into a fixed folder on external storage and reports whether the
 * whole copy finished. The file keeps the last path segment of the URL as its name, so a later
 * download of the same name overwrites it.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AndFixDownLoad {
    /**
     * Built once, when the class loads, from the external storage root; the trailing slash lets a
     * file name be appended directly.
     */
    public static String downloadDir = Environment.getExternalStorageDirectory()+"/ydniu1/";
    public static boolean downloadFile(Context mContext,String filePath){
        boolean state = false;
        try {
            URL url = new URL(filePath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream inputStream = conn.getInputStream();
            // Takes the text after the last slash, e.g. ".../patch/fix.apatch" gives "fix.apatch".
            String filename = filePath.substring(filePath.lastIndexOf("/") + 1);
            File file = new File(downloadDir);
            if (!file.exists()) {
                // mkdir creates only this last folder level, so its parent must already exist.
                file.mkdir();
            }
            File apkFile = new File(downloadDir+filename);
            // createNewFile leaves an existing file alone, and FileOutputStream then truncates it.
            apkFile.createNewFile();
            OutputStream outputStream = new FileOutputStream(apkFile);
            byte buffer[] = new byte[1024*4];
            int temp = 0;
            // Copies 4 KB chunks until read returns -1 at end of stream.
            while ((temp = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, temp);
                Log.i("test", "------");
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            // Reached only after every write and close succeeded; any exception earlier leaves the
            // result false.
            state = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("test", "------");
    }
    return state;

    }
}
