/*
 * Resolves the app's storage root and creates it when needed. External storage is used when
 * DeviceUtil reports an SD card, and the internal files directory otherwise. The image, zip and
 * app subdirectory paths are derived from that root. Every root-based getter goes through
 * getRootPath, which reruns initDirectoryPath whenever the current ROOT_PATH does not exist on
 * disk, so ROOT_PATH is shared mutable static state.
 */
package com.cyberia.game.util;

import com.cyberia.common.commonutils.FileUtil;

import java.io.File;

public class Configuration {

    private static final String TAG = Configuration.class.getSimpleName();

    /**
     * Default value, used only until initDirectoryPath first replaces it with a storage-dependent
     * path.
     */
    private static String ROOT_PATH = "file:///sdcard/985GAME/";

    public static void initDirectoryPath() {

        if (DeviceUtil.hasSDCard()) {
            ROOT_PATH = getExternalROOTPath();
        } else {
            ROOT_PATH = getInternalROOTPath();
        }
        File rootFolder = new File(ROOT_PATH);
        // mkdirs also creates any missing parent directories. The subfolders are built only when
        // this succeeds, so a failed root leaves ROOT_PATH pointing at a non-existent path, and
        // the next getRootPath call retries.
        boolean rootExist = (rootFolder.exists() || rootFolder.mkdirs());
        if (rootExist && DeviceUtil.isPathHasSpace(ROOT_PATH)) {
            rootFolder.setReadable(true, true);
            rootFolder.setWritable(true, true);
            rootFolder.setExecutable(true, true);

            // The root exists at this point, so getRootPath returns without recursing, and a plain
            // mkdir is enough for a single level.
            File installFolder = new File(getInstallDirectoryPath());
            boolean installExist = (installFolder.exists() || installFolder.mkdir());

            File userImageFolder = new File(getUserImageDirectoryPath());
            boolean userImageExist = (userImageFolder.exists() || userImageFolder.mkdir());
        }
    }

    public static String getRootPath() {
        if (!FileUtil.fileIsExists(ROOT_PATH)) {
            initDirectoryPath();
        }
        return ROOT_PATH;
    }

    public static String getUserImageDirectoryPath() {
        return getRootPath() + "image/";
    }

    public static String getHomeImageDirectoryPath() {
        // Always under the internal files directory, whatever the SD card state, unlike
        // getHomeImageDirectoryPath1, which sits under the root.
        return DeviceUtil.getInternalFilesDir()+"zip/";
    }

    public static String getHomeImageDirectoryPath1() {
        return getRootPath()+"zip/";
    }

    public static String getInstallDirectoryPath() {
        return getRootPath() + "app/";
    }

    public static String getExternalROOTPath() {
        return DeviceUtil.getExternalStorage() + "985GAME/";
    }

    public static String getInternalROOTPath() {
        return DeviceUtil.getInternalFilesDir();
    }

}
