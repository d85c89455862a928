/*
 * Converts bytes to Base64 text with the standard alphabet and "=" padding, and back. encode packs
 * each three input bytes into a 24-bit word and writes four characters, padding a one- or two-byte
 * tail. decode collects what decodeToStream writes into an in-memory stream. decodeToStream turns
 * each four-character group back into up to three bytes through sextetValue and skips the spaces
 * that encode inserts between groups.
 */
package com.solvovia.anyloan.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 encoder and decoder.
 */
public class Base64Codec {
    // Mapping table from 6-bit values to Base64 characters.
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();


    /**
     * Translates the specified byte array into Base 64.
     * A space is inserted after every 15 groups of four characters.
     */
    public static String encode(byte[] inbuf) {
        int inbufLength = inbuf.length;
        StringBuffer text = new StringBuffer(inbuf.length * 3 / 2);
        // The loop runs while at least three bytes remain. For empty input blocks is -3, neither
        // tail branch matches, and the result is "".
        int blocks = inbufLength - 3;
        int newlineCount = 0;
        int i = 0;
        while (i <= blocks) {
            // Masking with 0xFF stops negative bytes from sign-extending. For "Man" (0x4D, 0x61,
            // 0x6E) the word is 0x4D616E, and its four 6-bit slices give "TWFu".
            int word = ((inbuf[i] & 0xFF) << 16) | ((inbuf[i + 1] & 0xFF) << 8) | (inbuf[i + 2] & 0xFF);
            i += 3;
            text.append(ALPHABET[(word >> 18) & 0x03F]);
            text.append(ALPHABET[(word >> 12) & 0x03F]);
            text.append(ALPHABET[(word >> 6) & 0x03F]);
            text.append(ALPHABET[word & 0x03F]);
            if (newlineCount++ >= 14) {
                newlineCount = 0;
                text.append(" ");
            }
        }
        // Two leftover bytes give three characters plus "=", so "Ma" becomes "TWE=". One leftover
        // byte gives two characters plus "==", so "M" becomes "TQ==".
        if (i == inbufLength - 2) {
            // One character padding needed
            int word = ((inbuf[i] & 0xFF) << 16) | ((inbuf[i + 1] & 0xFF) << 8);
            text.append(ALPHABET[(word >> 18) & 0x03F]);
            text.append(ALPHABET[(word >> 12) & 0x03F]);
            text.append(ALPHABET[(word >> 6) & 0x03F]);
            text.append("=");
        } else if (i == inbufLength - 1) {
            // Two character padding needed
            int word = ((inbuf[i] & 0xFF) << 16);
            text.append(ALPHABET[(word >> 18) & 0x03F]);
            text.append(ALPHABET[(word >> 12) & 0x03F]);
            text.append("==");
        }
        return text.toString();
    }

    /**
     * A–Z map to 0–25, a–z to 26–51 and digits to 52–61. "=" maps to 0 so padding adds only zero
     * bits. Any other character, including a space inside a group, throws RuntimeException.
     */
    private static int sextetValue(char code) {
        int val;
        if (code >= 'A' && code <= 'Z') {
            val = code - 'A';
        } else if (code >= 'a' && code <= 'z') {
            val = code - 'a' + 26;
        } else if (code >= '0' && code <= '9') {
            val = code - '0' + 26 + 26;
        } else {
            switch (code) {
                case '+': {
                    val = 62;
                    break;
                }
                case '/': {
                    val = 63;
                    break;
                }
                case '=': {
                    val = 0;
                    break;
                }
                default:
                    throw new RuntimeException("unexpected code: " + code);
            }
        }
        return val;
    }

    public static byte[] decode(String in) {
        ByteArrayOutputStream bis = new ByteArrayOutputStream();
        try {
            decodeToStream(in, bis);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte result[] = bis.toByteArray();
        try {
            bis.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return result;
    }

    /**
     * Translates the specified Base64 string into bytes written to the stream.
     *
     * @param s the Base64 string (not null)
     * @param os the stream receiving the decoded bytes
     */
    private static void decodeToStream(String s, OutputStream os) throws IOException {
        int i = 0;
        int len = s.length();
        while (true) {
            // Characters up to and including the space are skipped, but only between
            // four-character groups.
            while (i < len && s.charAt(i) <= ' ') {
                i++;
            }
            if (i == len) {
                break;
            }
            // A trailing group shorter than four characters makes charAt throw
            // StringIndexOutOfBoundsException. For "TWE=" tri is (19<<18)+(22<<12)+(4<<6)+0 =
            // 0x4D6100.
            int tri = (sextetValue(s.charAt(i)) << 18) + (sextetValue(s.charAt(i + 1)) << 12) + (sextetValue(s.charAt(i + 2)) << 6)
                    + (sextetValue(s.charAt(i + 3)));
            os.write((tri >> 16) & 255);
            // "=" in the third position means the group held one byte, and in the fourth position
            // two bytes. Either case ends decoding, so text after padding is ignored.
            if (s.charAt(i + 2) == '=') {
                break;
            }
            os.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=') {
                break;
            }
            os.write(tri & 255);
            i += 4;
        }
    }

}
