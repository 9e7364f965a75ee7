/*
 * Reflects over R's nested classes and checks the int constant held in each of their fields.
 */
package com.ralnerex.science10716;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsAreWellFormedAndUnique() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) reads the static value; a non-static or non-int field throws and
                // fails the test.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field fixes this class's type byte, bits 16 to 23; put returns the
                    // earlier owner if another class already claimed that byte.
                    typeByte = (id >>> 16) & 0xff;
                    String owner = typeOwners.put(typeByte, name);
                    assertTrue(name + " shares its type with " + owner, owner == null);
                }
                assertEquals(name, (int) typeByte, (id >>> 16) & 0xff);
                // add returns false for a value already seen in any earlier field or class.
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
    }
}
