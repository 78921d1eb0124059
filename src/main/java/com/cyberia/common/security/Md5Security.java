/*
 * Hashes the UTF-8 bytes of a string with MD5 and hex-encodes them; any failure, including a null
 * argument, is rethrown as an unchecked exception.
 */
package com.cyberia.common.security;

import java.security.MessageDigest;

/**
 * MD5 摘要，返回 32 位小写十六进制字符串
 */
public class Md5Security {

    public static String getMD5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff makes the byte unsigned, so -1 prints as ff, and %02x pads 10 to 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
