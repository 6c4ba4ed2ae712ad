/*
 * Maps each Chinese character to the first letter of its pinyin. It encodes the character in
 * GB2312 and finds which CODES range its two-byte code falls in. ASCII characters are lower-cased,
 * and anything outside the ranges is kept as is.
 */
package com.jalmetor.chinesemedical.Utils;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母：GB2312 一级汉字按拼音排序，按各字母首字的区位码分段查表。
 */
public class PingYinUtil {

    /** 每个首字母第一个汉字的 GB2312 码（高字节*256+低字节），最后一项是一级汉字的结束码。 */
    private static final int[] CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB,
            0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * 23 letters against 24 codes: range i runs from CODES[i] up to CODES[i + 1]. No Mandarin
     * syllable begins with i, u or v, so those letters are absent.
     */
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();

    /**
     * "张三" 得到 "zs"；不是一级汉字的字符原样保留（字母转小写）。
     */
    public static String getFirstSpell(String chinese) {
        StringBuilder sb = new StringBuilder();
        if (chinese == null) {
            return "";
        }
        Charset gb2312 = Charset.forName("GB2312");
        for (char ch : chinese.toCharArray()) {
            if (ch < 128) {
                sb.append(Character.toLowerCase(ch));
                continue;
            }
            byte[] bytes = String.valueOf(ch).getBytes(gb2312);
            // A character GB2312 cannot encode comes back as a single replacement byte. The length
            // check turns it into code 0, which matches no range, so the character is kept
            // unchanged.
            int code = bytes.length == 2 ? ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff) : 0;
            char letter = ch;
            for (int i = 0; i < LETTERS.length; i++) {
                if (code >= CODES[i] && code < CODES[i + 1]) {
                    letter = LETTERS[i];
                    break;
                }
            }
            sb.append(letter);
        }
        return sb.toString();
    }
}
