package com.brivoza.runtime.base;

/**
 * Raised by the tree engine when a bulk load of tree nodes fails or is cut short.
 */
public class BulkTreeLoadException extends Exception
{
        public BulkTreeLoadException(String err)
        {
                // Holds a message only; no cause is kept.
                super(err);
        }
}
