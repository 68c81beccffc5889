package com.quavevo.liangla.xiamen.Ble;

/**
 * Hex text helpers for the BLE frames and the gate codes.
 */
public class HexUtils {

    /** Uppercase hex of every byte, "" for null. */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Two hex digits to one byte, e.g. "F1" gives (byte) 0xF1. */
    public static byte hexToByte(String hex) {
        return (byte) Integer.parseInt(hex.trim(), 16);
    }

    /** Hex text to int, e.g. "27" gives 39. */
    public static int hexToInt(String hex) {
        return Integer.parseInt(hex.trim(), 16);
    }

    /** Strips spaces and a 0x prefix and uppercases; empty text gives "0". */
    public static String formatHex(String hex) {
        String s = hex == null ? "" : hex.replace(" ", "").trim();
        if (s.startsWith("0x") || s.startsWith("0X")) {
            s = s.substring(2);
        }
        return s.isEmpty() ? "0" : s.toUpperCase();
    }
}
