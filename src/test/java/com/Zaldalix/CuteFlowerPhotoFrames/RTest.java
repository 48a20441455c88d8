/*
 * Checks by reflection that the generated R class holds well-formed resource ids. The first test
 * splits each id of every nested type except styleable into a package byte, a type byte and a
 * 16-bit entry number. The second test matches R.styleable's int[] arrays with the int index
 * constants named after them. Type bytes and ids seen so far are kept across types, so reuse by
 * another type fails.
 */
package com.Zaldalix.CuteFlowerPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;

public class RTest {

    /**
     * Expected top byte of every id, read with an unsigned shift so a high bit cannot make it
     * negative.
     */
    private static final int APP_PACKAGE = 0x7f;

    @Test
    public void eachTypeHoldsOneBlockOfIdsNumberedFromZero() throws Exception {
        Set<Integer> typeBytes = new HashSet<>();
        Set<Integer> allIds = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            TreeSet<Integer> entries = new TreeSet<>();
            // -1 means no field has been read yet; the first id fixes the type byte the rest must
            // match, e.g. (0x7f020003 >> 16) & 0xff = 0x02.
            int typeByte = -1;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name + " is in the app package", APP_PACKAGE, id >>> 24);
                if (typeByte < 0) {
                    typeByte = (id >> 16) & 0xff;
                    assertTrue(name + " has a type byte of its own", typeBytes.add(typeByte));
                }
                assertEquals(name + " is in its type's block", typeByte, (id >> 16) & 0xff);
                assertTrue(name + " repeats an id", allIds.add(id));
                entries.add(id & 0xffff);
            }
            assertTrue(type.getSimpleName() + " has entries", !entries.isEmpty());
            // Entries are distinct and non-negative, so size minus one equals the largest only for
            // exactly 0..last: {0,1,2} passes, {0,2} fails.
            assertEquals(type.getSimpleName() + " entries run from 0 without gaps",
                    entries.size() - 1, (int) entries.last());
        }
        assertTrue("R has resource types", !typeBytes.isEmpty());
    }

    @Test
    public void eachStyleableIndexPointsAtItsAttribute() throws Exception {
        int views = 0;
        for (Field array : R.styleable.class.getFields()) {
            if (array.getType() != int[].class) {
                continue;
            }
            views++;
            int[] attrs = (int[]) array.get(null);
            // Strict order also rules out a repeated attribute id within one array.
            for (int i = 1; i < attrs.length; i++) {
                assertTrue(array.getName() + " is ascending at " + i, attrs[i - 1] < attrs[i]);
            }
            Set<Integer> indexes = new HashSet<>();
            for (Field constant : R.styleable.class.getFields()) {
                String prefix = array.getName() + "_";
                if (constant.getType() != int.class || !constant.getName().startsWith(prefix)) {
                    continue;
                }
                int index = constant.getInt(null);
                assertTrue(constant.getName() + " is in range", index >= 0 && index < attrs.length);
                assertTrue(constant.getName() + " repeats an index", indexes.add(index));
                String attr = constant.getName().substring(prefix.length());
                // Names with the android_ prefix are not looked up in R.attr; every other one must
                // equal the id at its slot.
                if (!attr.startsWith("android_")) {
                    assertEquals(constant.getName(), R.attr.class.getField(attr).getInt(null), attrs[index]);
                }
            }
            // Indexes are unique and in range, so this count matches the length only when every
            // slot has a constant.
            assertEquals(array.getName() + " has one index a slot", attrs.length, indexes.size());
        }
        assertTrue("R.styleable has views", views > 0);
    }
}
