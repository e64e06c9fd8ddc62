/*
 * Declares one method through which an operation gives a text form of itself for logging.
 */
package com.brivoza.system.kernel;

public interface TransactionOperation
{
   public String getLoggableString();
}
