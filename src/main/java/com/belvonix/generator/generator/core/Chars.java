package com.belvonix.generator.generator.core;

/**
 * Letter styles and ready-made nicknames. letter_variants[letter][style] holds the letter A to Z
 * (row 0 to 25) written in one of 48 styles; a column is the same style for every letter.
 */
public class Chars
{
    /**
     * The code point of "A" (or "a") in each style taken from Unicode's letter-like blocks:
     * mathematical capitals and smalls, circled, parenthesized, fullwidth and squared letters.
     */
    private static final int[] STYLE_STARTS = {
            0x1D400, 0x1D434, 0x1D468, 0x1D49C, 0x1D4D0, 0x1D504, 0x1D538, 0x1D56C, 0x1D5A0,
            0x1D5D4, 0x1D608, 0x1D63C, 0x1D670, 0x1D41A, 0x1D44E, 0x1D482, 0x1D4B6, 0x1D4EA,
            0x1D51E, 0x1D552, 0x1D586, 0x1D5BA, 0x1D5EE, 0x1D622, 0x1D656, 0x1D68A, 0x24B6,
            0x24D0, 0x249C, 0xFF21, 0xFF41, 0x1F110, 0x1F130, 0x1F150, 0x1F170,
    };

    /**
     * Pairs of a code point that a mathematical style leaves unassigned and the letter-like
     * symbol that stands in its place.
     */
    private static final int[] HOLES = {
            0x1D49D, 0x212C, 0x1D4A0, 0x2130, 0x1D4A1, 0x2131, 0x1D4A3, 0x210B, 0x1D4A4, 0x2110,
            0x1D4A7, 0x2112, 0x1D4A8, 0x2133, 0x1D4AD, 0x211B, 0x1D506, 0x212D, 0x1D50B, 0x210C,
            0x1D50C, 0x2111, 0x1D515, 0x211C, 0x1D51D, 0x2128, 0x1D53A, 0x2102, 0x1D53F, 0x210D,
            0x1D545, 0x2115, 0x1D547, 0x2119, 0x1D548, 0x211A, 0x1D549, 0x211D, 0x1D551, 0x2124,
            0x1D455, 0x210E, 0x1D4BA, 0x212F, 0x1D4BC, 0x210A, 0x1D4C4, 0x2134,
    };

    /**
     * The other styles: a capital letter followed by one combining mark, such as a line below,
     * a line above, a stroke or a slash through it.
     */
    private static final String MARKS =
            "\u0332\u0333\u0305\u033F\u0336\u0335\u0337\u0338\u0334\u0330\u0324\u0308\u030A";

    public final String[][] letter_variants = new String[26][STYLE_STARTS.length + MARKS.length()];

    public final String[] specials = {
            "꧁༺ＤＲＡＧＯＮ༻꧂",
            "★彡 𝓢𝓽𝓪𝓻 彡★",
            "༺☬𝕯𝖆𝖗𝖐☬༻",
            "▄︻デ 𝐒𝐧𝐢𝐩𝐞𝐫 ══━一",
            "『𝙽𝚒𝚗𝚓𝚊』",
            "☠ ⓡⓔⓐⓟⓔⓡ ☠",
            "♛ 𝑲𝒊𝒏𝒈 ♛",
            "ツ 𝘚𝘩𝘢𝘥𝘰𝘸 ツ",
            "✧ 𝔐𝔶𝔰𝔱𝔦𝔠 ✧",
            "【ＧＨＯＳＴ】",
            "⚔ 𝗪𝗮𝗿𝗿𝗶𝗼𝗿 ⚔",
            "❀ 𝓡𝓸𝓼𝓮 ❀",
            "⚡ 🅃🄷🅄🄽🄳🄴🅁 ⚡",
            "♔ 𝔔𝔲𝔢𝔢𝔫 ♔",
            "☾ 𝕃𝕦𝕟𝕒 ☽",
            "╰☆☆ 𝐒𝐭𝐨𝐫𝐦 ☆☆╮",
            "°•𝒜𝓃ℊℯ𝓁•°",
            "☬ 🆆🅾🅻🅵 ☬",
    };

    public Chars()
    {
        for (int letter = 0; letter < 26; letter++) {
            for (int style = 0; style < STYLE_STARTS.length; style++) {
                int codePoint = STYLE_STARTS[style] + letter;
                for (int i = 0; i < HOLES.length; i += 2) {
                    if (HOLES[i] == codePoint) codePoint = HOLES[i + 1];
                }
                letter_variants[letter][style] = new String(Character.toChars(codePoint));
            }
            for (int mark = 0; mark < MARKS.length(); mark++) {
                letter_variants[letter][STYLE_STARTS.length + mark] = (char) ('A' + letter) + MARKS.substring(mark, mark + 1);
            }
        }
    }
}
