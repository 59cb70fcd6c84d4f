package com.belvetor.zhj.mylibrary.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's folder on external storage, ending with "/"; made when missing.
     */
    public static String getFilePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "houseapp");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
