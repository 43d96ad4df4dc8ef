/*
 * Stand-in for EmojiCompat's processor: an emoji is an ICU RGI_Emoji sequence not followed by U+FE0E.
 */
package unnamed;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;

public final class EmojiProcessor {
    private static final int ZERO_WIDTH_JOINER = 0x200D;
    private static final int TEXT_PRESENTATION = 0xFE0E;
    private static final int EMOJI_PRESENTATION = 0xFE0F;
    private static final int COMBINING_KEYCAP = 0x20E3;

    // checkMetadataCompatibility changes nothing: every emoji recognised here is in the RGI set.
    public Object process(CharSequence text, int start, int end, int maxEmojiCount, boolean checkMetadataCompatibility,
            EmojiEndFinder callback) {
        int offset = start;
        int count = 0;
        while (offset < end && count < maxEmojiCount) {
            int length = emojiLengthAt(text, offset, end);
            if (length > 0) {
                count++;
                if (!callback.handleEmoji(text, offset, offset + length)) {
                    break;
                }
                offset += length;
            } else {
                offset += Character.charCount(Character.codePointAt(text, offset));
            }
        }
        return callback.getResult();
    }

    private static int emojiLengthAt(CharSequence text, int start, int end) {
        int first = Character.codePointAt(text, start);
        if (!UCharacter.hasBinaryProperty(first, UProperty.EMOJI)) {
            return 0;
        }
        // First the widest stretch the emoji grammar allows, then its longest RGI prefix.
        int limit = start + Character.charCount(first);
        if (UCharacter.hasBinaryProperty(first, UProperty.REGIONAL_INDICATOR)) {
            if (limit < end) {
                int next = Character.codePointAt(text, limit);
                if (UCharacter.hasBinaryProperty(next, UProperty.REGIONAL_INDICATOR)) {
                    limit += Character.charCount(next);
                }
            }
        } else {
            limit = elementEnd(text, limit, end);
            while (limit + 1 < end && text.charAt(limit) == ZERO_WIDTH_JOINER) {
                int next = Character.codePointAt(text, limit + 1);
                if (!UCharacter.hasBinaryProperty(next, UProperty.EMOJI)) {
                    break;
                }
                limit = elementEnd(text, limit + 1 + Character.charCount(next), end);
            }
        }
        for (int candidateEnd = limit; candidateEnd > start;
                candidateEnd -= Character.charCount(Character.codePointBefore(text, candidateEnd))) {
            if (UCharacter.hasBinaryProperty(text.subSequence(start, candidateEnd), UProperty.RGI_EMOJI)) {
                boolean textStyle = candidateEnd < end && Character.codePointAt(text, candidateEnd) == TEXT_PRESENTATION;
                return textStyle ? 0 : candidateEnd - start;
            }
        }
        return 0;
    }

    private static int elementEnd(CharSequence text, int offset, int end) {
        while (offset < end) {
            int c = Character.codePointAt(text, offset);
            if (c != EMOJI_PRESENTATION && c != COMBINING_KEYCAP && !(c >= 0xE0020 && c <= 0xE007F)
                    && !UCharacter.hasBinaryProperty(c, UProperty.EMOJI_MODIFIER)) {
                break;
            }
            offset += Character.charCount(c);
        }
        return offset;
    }
}
