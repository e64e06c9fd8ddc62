/*
 * Checks that the XMLChannelReader singleton, obtained on a fresh thread, writes a buffer into a
 * pipe's sink, returns code 1, and that its worker thread ends once that calling thread has
 * finished. workerOf finds the worker by a name prefix built from the caller's name. The test
 * thread reads the pipe while the caller writes.
 */
package com.drarirex.pt.e1.metadata.serializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.ByteBuffer;
import java.nio.channels.Pipe;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;

/**
 * The worker that writes a buffer to a channel for its calling thread.
 */
public class XMLChannelReaderTest
{
    private static Thread workerOf(Thread caller)
    {
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().startsWith("XML Reader for thread - Thread[" + caller.getName() + ","))
                return t;
        return null;
    }

    @Test
    public void theWorkerWritesTheBufferAndEndsWithItsCallingThread() throws Exception
    {
        final Pipe pipe = Pipe.open();
        final XMLChannelReader[] reader = new XMLChannelReader[1];
        Thread caller = new Thread()
        {
            public void run()
            {
                reader[0] = XMLChannelReader.getSingleton();
                reader[0].setStateAndExecute(ByteBuffer.wrap("<a/>".getBytes(StandardCharsets.UTF_8)), pipe.sink());
            }
        };
        caller.start();
        // Reading with \A returns only at end of stream, so the test passes only if the sink gets
        // closed after the write.
        Scanner in = new Scanner(pipe.source(), "UTF-8").useDelimiter("\\A");
        assertEquals("<a/>", in.next());
        caller.join();
        assertEquals(1, reader[0].getReturnCode());
        Thread worker = workerOf(caller);
        if (worker != null)
            worker.join(5000);
        assertFalse(worker != null && worker.isAlive());
    }
}
