/*
 * Declares prepare, commit and rollback steps for a transactional resource; each may throw.
 */
package com.brivoza.system.kernel;

public interface TransactionResource
{
    public void commit()  throws Exception ;
    public void rollback()  throws Exception ;
    public void prepareToCommit() throws Exception;
}
