/*
 * Guesses the character set of a byte array and returns "UTF8", "SJIS", "ISO8859_1" or the
 * platform default name. A CHARACTER_SET hint, when present, is returned as given. Otherwise one
 * pass over the bytes rules out UTF-8, Shift_JIS and ISO-8859-1 as each one's byte rules are
 * broken, and counts evidence for each along the way. A fixed order of tests then picks the
 * result.
 */
package imaging;

import com.google.zxing.DecodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

public final class CharsetDetector {

    private static final String DEFAULT_ENCODING = Charset.defaultCharset().name();
    /**
     * When the platform default is SJIS or EUC_JP, any input still valid as Shift_JIS is reported
     * as "SJIS".
     */
    private static final boolean isShiftJis = "SJIS".equalsIgnoreCase(DEFAULT_ENCODING) || "EUC_JP".equalsIgnoreCase(DEFAULT_ENCODING);

    // Tracks in one pass which of UTF-8, Shift_JIS and ISO-8859-1 the bytes can still be.
    public static String guessEncoding(byte[] bytes, Map<DecodeHintType,?> hints) {
        if (hints != null && hints.containsKey(DecodeHintType.CHARACTER_SET)) {
            // The hint's toString is returned without checking that it names a known charset.
            return hints.get(DecodeHintType.CHARACTER_SET).toString();
        }
        int length = bytes.length;
        boolean canBeISO88591 = true;
        boolean canBeShiftJIS = true;
        boolean canBeUTF8 = true;
        int utf8BytesLeft = 0;
        int utf2BytesChars = 0;
        int utf3BytesChars = 0;
        int utf4BytesChars = 0;
        int sjisBytesLeft = 0;
        int sjisKatakanaChars = 0;
        int sjisCurKatakanaWordLength = 0;
        int sjisCurDoubleBytesWordLength = 0;
        int sjisMaxKatakanaWordLength = 0;
        int sjisMaxDoubleBytesWordLength = 0;
        int isoHighOther = 0;
        // The BOM test needs more than 3 bytes, so an array holding only EF BB BF does not count.
        boolean utf8bom = bytes.length > 3 && bytes[0] == (byte) 0xEF && bytes[1] == (byte) 0xBB && bytes[2] == (byte) 0xBF;
        // The loop ends early once all three candidates are ruled out.
        for (int i = 0; i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8); i++) {
            int value = bytes[i] & 0xFF;
            if (canBeUTF8) {
                // Inside a multi-byte sequence, each byte only needs its top bit set; an ASCII
                // byte there rules UTF-8 out.
                if (utf8BytesLeft > 0) {
                    if ((value & 0x80) != 0) {
                        utf8BytesLeft--;
                    } else {
                        canBeUTF8 = false;
                    }
                } else if ((value & 0x80) != 0) {
                    // The leading one bits give the sequence length: 0xE3 (1110 0011) leaves two
                    // bytes to come and counts as a three-byte character. A lead of 11111xxx, or a
                    // stray 10xxxxxx, rules UTF-8 out.
                    if ((value & 0x40) != 0) {
                        utf8BytesLeft++;
                        if ((value & 0x20) == 0) {
                            utf2BytesChars++;
                        } else {
                            utf8BytesLeft++;
                            if ((value & 0x10) == 0) {
                                utf3BytesChars++;
                            } else {
                                utf8BytesLeft++;
                                if ((value & 0x08) == 0) {
                                    utf4BytesChars++;
                                } else {
                                    canBeUTF8 = false;
                                }
                            }
                        }
                    } else {
                        canBeUTF8 = false;
                    }
                }
            }
            if (canBeISO88591) {
                // Bytes 0x80 to 0x9F rule ISO-8859-1 out. Bytes 0xA0 to 0xBF, and the
                // multiplication and division signs 0xD7 and 0xF7, are counted in isoHighOther.
                if (value > 0x7F && value < 0xA0) {
                    canBeISO88591 = false;
                } else if (value > 0x9F && (value < 0xC0 || value == 0xD7 || value == 0xF7)) {
                    isoHighOther++;
                }
            }
            if (canBeShiftJIS) {
                // A second byte must lie between 0x40 and 0xFC and must not be 0x7F.
                if (sjisBytesLeft > 0) {
                    if (value < 0x40 || value == 0x7F || value > 0xFC) {
                        canBeShiftJIS = false;
                    } else {
                        sjisBytesLeft--;
                    }
                } else if (value == 0x80 || value == 0xA0 || value > 0xEF) {
                    canBeShiftJIS = false;
                } else if (value > 0xA0 && value < 0xE0) {
                    // Bytes 0xA1 to 0xDF are single-byte katakana. The longest run is tracked, and
                    // any other kind of byte resets the run.
                    sjisKatakanaChars++;
                    sjisCurDoubleBytesWordLength = 0;
                    sjisCurKatakanaWordLength++;
                    if (sjisCurKatakanaWordLength > sjisMaxKatakanaWordLength) {
                        sjisMaxKatakanaWordLength = sjisCurKatakanaWordLength;
                    }
                } else if (value > 0x7F) {
                    // The remaining high lead bytes, 0x81 to 0x9F and 0xE0 to 0xEF, each start a
                    // two-byte character.
                    sjisBytesLeft++;
                    sjisCurKatakanaWordLength = 0;
                    sjisCurDoubleBytesWordLength++;
                    if (sjisCurDoubleBytesWordLength > sjisMaxDoubleBytesWordLength) {
                        sjisMaxDoubleBytesWordLength = sjisCurDoubleBytesWordLength;
                    }
                } else {
                    sjisCurDoubleBytesWordLength = 0;
                    sjisCurKatakanaWordLength = 0;
                }
            }
        }
        // A sequence cut off at the end of the input rules the candidate out.
        if (canBeUTF8 && utf8BytesLeft > 0) {
            canBeUTF8 = false;
        }
        if (canBeShiftJIS && sjisBytesLeft > 0) {
            canBeShiftJIS = false;
        }
        // UTF-8 wins only with a BOM or at least one multi-byte character, so plain ASCII falls
        // through to the later tests.
        if (canBeUTF8 && (utf8bom || (utf2BytesChars + utf3BytesChars + utf4BytesChars) > 0)) {
            return "UTF8";
        }
        if (canBeShiftJIS && (isShiftJis || sjisMaxKatakanaWordLength >= 3 || sjisMaxDoubleBytesWordLength >= 3)) {
            return "SJIS";
        }
        // When both are still possible, Shift_JIS wins if the katakana form exactly one run of
        // two, or if isoHighOther bytes make up at least a tenth of the input. Example: 2 such
        // bytes in 20 give 20 >= 20, so "SJIS". An empty array gives 0 >= 0 and also "SJIS", while
        // pure ASCII gives "ISO8859_1" unless the platform default is SJIS or EUC_JP.
        if (canBeISO88591 && canBeShiftJIS) {
            return (sjisMaxKatakanaWordLength == 2 && sjisKatakanaChars == 2) || isoHighOther * 10 >= length
                    ? "SJIS"
                    : "ISO8859_1";
        }
        if (canBeISO88591) {
            return "ISO8859_1";
        }
        if (canBeShiftJIS) {
            return "SJIS";
        }
        if (canBeUTF8) {
            return "UTF8";
        }
        return DEFAULT_ENCODING;
    }

}
