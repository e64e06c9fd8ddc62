package com.brivoza.util.exception;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FoundationExceptionTest
{
    /** An exception wrapping a cause carries the cause's message. */
    @Test
    public void wrappedCauseMessageIsInTheMessage()
    {
        assertEquals("[LINKED_EXCEPTION] [disk full] Exception Caught.",
                     new FoundationException(new RuntimeException("disk full")).getMessage());
    }
}
