/*
 * Carries one field, read through getImage_info after an avatar upload.
 */
package com.cyberia.game.bean;

/**
 * 上传头像的结果
 */
public class ImageUpdateInfo {

    //新头像地址
    private String image_info;

    public String getImage_info() {
        return image_info;
    }
}
