/*
 * Tests the text helpers in AppHelpersKt: reading the emoji metadata table from a font image,
 * character boundaries before and after EmojiSupport loads, finding offsets inside a rectangle on
 * laid-out lines, and adding process-text menu items. Native graphics mode lets StaticLayout
 * report real character bounds. font builds a 100-byte font image in a temp file and maps it. find
 * turns fractions of character widths into a rectangle and asks findOffsetInRect for the first and
 * the last offset.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.RectF;
import android.text.*;

import java.io.*;
import java.nio.*;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextHelpersTest {
    // A font image: a table directory of tableCount entries (two written), then a 'meta' table
    // whose second data map is 'Emji', pointing at a little-endian root table at 96 with its
    // vtable at 88.
    private static MappedByteBuffer font(int tableCount, String secondTag) throws IOException {
        ByteBuffer image = ByteBuffer.allocate(100);
        image.putInt(0x00010000).putShort((short) tableCount).position(12);
        image.put("cmap".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0);
        image.put(secondTag.getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(44).putInt(56);
        image.putInt(1).putInt(0).putInt(0).putInt(2);
        image.put("dlng".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0);
        image.put("Emji".getBytes(StandardCharsets.US_ASCII)).putInt(40).putInt(16);
        image.order(ByteOrder.LITTLE_ENDIAN).putInt(12).putShort((short) 6).putShort((short) 8).putShort((short) 4);
        image.putInt(96, 8);
        // The temp file is deleted when the JVM exits.
        File file = File.createTempFile("font", ".ttf");
        file.deleteOnExit();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(image.array());
            // The mapping stays valid after the file is closed, because a mapped buffer does not
            // depend on its channel.
            return out.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, 100);
        }
    }

    @Test
    public void readMetadataFindsTheEmojiTableAndRefusesBadFonts() throws IOException {
        // A valid image yields a little-endian buffer, a root at 96, a vtable at 88 and a vtable
        // size of 6.
        MetadataTable table = AppHelpersKt.readMetadata(font(2, "meta"));
        assertEquals(ByteOrder.LITTLE_ENDIAN, table.buffer.order());
        assertEquals(Arrays.asList(96, 88, 6), Arrays.asList(table.position, table.vtableStart, table.vtableSize));
        // A second table tag other than meta, or a table count of 101, is rejected with the same
        // message.
        for (MappedByteBuffer bad : new MappedByteBuffer[]{font(2, "glyf"), font(101, "meta")}) {
            assertEquals("Cannot read metadata.", assertThrows(IOException.class, () -> AppHelpersKt.readMetadata(bad)).getMessage());
        }
    }

    @Test
    public void characterIndexesKeepEmojiSequencesWhole() {
        // Not loaded: the platform's character breaks.
        assertNull(AppHelpersKt.getEmojiSupportOrNull());
        // Without emoji support each code point is one step, and a surrogate pair counts as one
        // character, so the next index after 0 is 2.
        assertEquals(1, AppHelpersKt.nextCharacterIndex("ab", 0));
        assertEquals(1, AppHelpersKt.previousCharacterIndex("ab", 2));
        assertEquals(2, AppHelpersKt.nextCharacterIndex("\uD83D\uDE00a", 0));

        // init returns the instance that getEmojiSupportOrNull reports from then on.
        assertSame(EmojiSupport.init(), AppHelpersKt.getEmojiSupportOrNull());
        String france = "\uD83C\uDDEB\uD83C\uDDF7";
        String germany = "\uD83C\uDDE9\uD83C\uDDEA";
        String keycap = "1\uFE0F\u20E3";
        String family = "\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC67";
        String text = "a" + france + germany + keycap + family + "1b";
        // Each flag is 4 UTF-16 units, the keycap is 3 and the family sequence is 8. After "a"
        // this gives 1, 5, 9, 12 and 20, and the trailing "1b" adds 21 and 22.
        int[] boundaries = {0, 1, 5, 9, 12, 20, 21, 22};
        for (int i = 0; i + 1 < boundaries.length; i++) {
            assertEquals(boundaries[i + 1], AppHelpersKt.nextCharacterIndex(text, boundaries[i]));
            assertEquals(boundaries[i], AppHelpersKt.previousCharacterIndex(text, boundaries[i + 1]));
        }
        // From inside the family sequence, next goes to its end at 20 and previous goes to its
        // start at 12.
        assertEquals(20, AppHelpersKt.nextCharacterIndex(text, 14));
        assertEquals(12, AppHelpersKt.previousCharacterIndex(text, 15));
    }

    // The first and the last offset findOffsetInRect finds on line 0 in the area from leftAlong of
    // character leftChar's width to rightAlong of rightChar's, with one segment per character and
    // the segments reaching into the area.
    private static String find(Layout layout, int leftChar, float leftAlong, int rightChar, float rightAlong) {
        int length = layout.getText().length();
        // Boundaries fall at every character, and -1 signals that there is no boundary in that
        // direction.
        RunHelper characters = new RunHelper() {
            public int nextEndBoundary(int offset) {
                return offset < length ? offset + 1 : -1;
            }

            public int previousStartBoundary(int offset) {
                return offset > 0 ? offset - 1 : -1;
            }

            public int nextStartBoundary(int offset) {
                return offset + 1 < length ? offset + 1 : -1;
            }

            public int previousEndBoundary(int offset) {
                return offset > 1 ? offset - 1 : -1;
            }
        };
        float[] bounds = new float[length * 4];
        layout.fillCharacterBounds(0, length, bounds, 0);
        RectF area = new RectF(bounds[leftChar * 4] + leftAlong * (bounds[leftChar * 4 + 2] - bounds[leftChar * 4]),
                layout.getLineTop(0), bounds[rightChar * 4] + rightAlong * (bounds[rightChar * 4 + 2] - bounds[rightChar * 4]),
                layout.getLineBottom(0));
        // A character counts when its bounds intersect the area.
        ActionFinder reaching = RectF::intersects;
        // The last argument chooses the search: true finds the first offset and false finds the
        // last.
        int first = AppHelpersKt.findOffsetInRect(new TextLayoutHolder(layout), layout, new BidiHolder(layout), 0, area, characters,
                reaching, true);
        int last = AppHelpersKt.findOffsetInRect(new TextLayoutHolder(layout), layout, new BidiHolder(layout), 0, area, characters,
                reaching, false);
        return first + "-" + last;
    }

    @Test
    public void findOffsetInRectOnLeftToRightMixedRightToLeftAndEmptyLines() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(20);
        String text = "abc \u05D0\u05D1\u05D2 def\n";
        Layout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, 1000).build();
        // The area covers characters 1 and 2, so the result runs from 1 to the end at 3.
        assertEquals("1-3", find(layout, 1, .1f, 2, .9f));
        // Right to left, the Hebrew word shows as 6 5 4.
        assertEquals("4-7", find(layout, 6, .1f, 4, .9f));
        // Characters 6 and 5 give 5-7, and character 4 alone gives 4-5.
        assertEquals("5-7", find(layout, 6, .1f, 5, .9f));
        assertEquals("4-5", find(layout, 4, .1f, 4, .9f));
        // Covers part of 5, all of 4, the space at 7 and the d at 8: the lowest start is 4 and the
        // highest end is 9.
        assertEquals("4-9", find(layout, 5, .1f, 8, .9f));
        assertEquals(-1, AppHelpersKt.findOffsetInRect(new TextLayoutHolder(layout), layout, new BidiHolder(layout), 1,
                new RectF(0, 0, 1000, 1000), null, null, true));
        String rightToLeft = "\u05e9\u05dc\u05d5\u05dd \u05e2\u05d5\u05dc\u05dd";
        layout = StaticLayout.Builder.obtain(rightToLeft, 0, rightToLeft.length(), paint, 1000).build();
        assertEquals("0-1", find(layout, 0, .1f, 0, .9f));
        // On a right-to-left line, character 1 sits left of character 0, so an area from the
        // middle of 1 to the middle of 0 gives 0-2.
        assertEquals("0-2", find(layout, 1, .5f, 0, .5f));
    }

    @Test
    public void processTextItemsOneEachBetweenSeparators() {
        Application app = RuntimeEnvironment.getApplication();
        // The start, 6, is packed into the high 32 bits and the end, 11, into the low bits, which
        // selects "world" in "hello world".
        long selection = 6L << 32 | 11L;
        MenuBuilder none = new MenuBuilder();
        // No activity handles the process-text intent yet, so nothing is added.
        AppHelpersKt.addProcessTextItems(none, app, true, "hello world", selection);
        Intent query = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        for (String name : new String[]{"Translate", "Define"}) {
            ResolveInfo info = new ResolveInfo();
            info.nonLocalizedLabel = name;
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "org." + name.toLowerCase();
            info.activityInfo.name = "org." + name.toLowerCase() + ".Main";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(query, info);
        }
        // With two handlers registered but the third argument true and an empty 3-to-3 selection,
        // nothing is added either.
        AppHelpersKt.addProcessTextItems(none, app, true, "hello world", 3L << 32 | 3L);
        assertTrue(none.items.isEmpty());

        MenuBuilder menu = new MenuBuilder();
        AppHelpersKt.addProcessTextItems(menu, app, false, "hello world", selection);
        // The items are a separator, Translate, Define and a separator, with Define keyed 1.
        assertEquals(4, menu.items.size());
        assertSame(MenuSeparator.INSTANCE, menu.items.get(0));
        assertSame(MenuSeparator.INSTANCE, menu.items.get(3));
        MenuItem define = (MenuItem) menu.items.get(2);
        assertEquals(Arrays.asList(new MenuKey(1), "Define"), Arrays.asList(define.key, define.label));
        // Clicking Define starts its activity with the selected "world" and the read-only extra
        // set to true.
        define.onClick.invoke();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("org.define.Main", started.getComponent().getClassName());
        assertEquals("world", started.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        assertTrue(started.getBooleanExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, false));
        assertEquals("Translate", ((MenuItem) menu.items.get(1)).label);
    }
}
