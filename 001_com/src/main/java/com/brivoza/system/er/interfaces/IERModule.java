package com.brivoza.system.er.interfaces;

import com.brivoza.system.er.base.ERException;

/**
 * Methods to be implemented by a system that wishes to enable the
 * executable rules functionality.
 */

public interface IERModule
{
    /**
     * Execute the executable rules for an event ID
     * 
     * @param base Current running context.
     * @param id ER identifier to execute
     * @param rcode Implementation specific return code
     * @param eventType Flag to identify the type of ER specified
     */
    public void executeEventRules(IERStateBase base, Object id, int rcode, int eventType) throws ERException;
    
    /**
     * Determine if event rules have been defined for a specific id and a specific event
     * type.
     */
    public boolean hasEventRules(Object id, int eventType);
    
    /*
     * Returns the event rules of the named section.
     */
    public Object getEventRules(String sectionName);
    
    /** 
     * Determines whether the given file takes part in the transaction.
     * 
     * @param fileID ER identifier for the file
     * @param eventType Flag to suggest the ER event type
     * @return True if the file is included in the transaction
     */
    public boolean isIncludedInTransaction(Object fileID, int eventType);
}
