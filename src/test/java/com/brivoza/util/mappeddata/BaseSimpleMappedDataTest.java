/*
 * Runs a writer thread that adds maps and stored values under 64 rotating names and clears the
 * maps every 64 rounds. Meanwhile the test thread calls getFieldList for one second and fails on
 * any list that contains null. The shared stop flag is set in a finally block and ends the writer.
 */
package com.brivoza.util.mappeddata;

import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Test;

/**
 * The fields of a mapped data without a business object: maps and stored values.
 */
public class BaseSimpleMappedDataTest
{
    @Test(timeout = 30000)
    public void theFieldListHoldsOnlyFieldsWhileAnotherThreadAddsAndClears() throws Exception
    {
        final BaseSimpleMappedData data = new BaseSimpleMappedData();
        // A one-element array gives the anonymous Runnable a flag the test thread can set. The
        // writer is a daemon, so it cannot keep the JVM running.
        final boolean[] stop = {false};
        Thread writer = new Thread(new Runnable() {
            public void run() {
                try {
                    for (int i = 0; !stop[0]; i++) {
                        data.addMap("map" + i % 64, "attribute");
                        data.setObject("value" + i % 64, "v");
                        // With i % 64 == 63 the clear comes after all 64 names have been added,
                        // e.g. after rounds 0 to 63.
                        if (i % 64 == 63)
                            data.clearMaps();
                    }
                } catch (MappedDataException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        writer.setDaemon(true);
        writer.start();
        try {
            long end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) {
                List fields = data.getFieldList();
                assertFalse(fields.toString(), fields.contains(null));
            }
        } finally {
            stop[0] = true;
        }
    }
}
