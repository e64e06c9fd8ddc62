package com.brivoza.database.services.security;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.spec.JDBCompositeTableDDInfo;

/**
 * The <font color="FF0000"><b>INTERNAL USE ONLY</b></font> definition of an
 * object which defines a security entry for an object / action.
 */
public abstract class SecurityEntry
{
    /**
     * The <code>updateRowSecurityEntryForBLANKS</code> method updates a row security 
     * entry's from value. It is a blank row size, blank row value combination.
     *
     * @param spec The Table Spec which row, from, and through values will be updated.
     *
     * @exception JDBException Thrown if unable to access the database.
     */    
    public void updateRowSecurityEntryForBLANKS(JDBCompositeTableDDInfo spec)
    throws JDBException
    {

        // Every accessor in this class throws IllegalStateException by default. A subclass
        // overrides only the accessors its security type supports, so callers must know the
        // entry's type first. The unchecked exception is thrown even though JDBException is
        // declared.
        throw new IllegalStateException("updateRowSecurityEntryForBLANKS method cannot update (" +
                                        spec + ") for this security type.");
    }


    /**
     * The <code>updateRowSecurityEntryForRAZRAB</code> method updates a row security 
     * entry's from value. It is a non-blank row size, blank row value combination.
     *
     * @param spec The Table Spec which row, from, and through values will be updated.
     *
     * @exception JDBException Thrown if unable to access the database.
     */    
    public void updateRowSecurityEntryForRAZRAB(JDBCompositeTableDDInfo spec)
    throws JDBException
    {

        // Same default as the BLANKS variant: unsupported unless overridden. The spec is used only
        // in the message.
        throw new IllegalStateException("updateRowSecurityEntryForRAZRAB method cannot update (" +
                                        spec + ") for this security type.");
    }


    /**
     * The <code>getFlag</code> method returns the specified flag type.
     *
     * @param flagType The type of flag to return.
     *
     * @return The value of the specified flag type.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  security flag exists, or where
     *                                  this call does not make sense.
     */
    public boolean getFlag(final SecurityEntryFlagType flagType)
    {
        // Overridden by the boolean-flag entries: action, application, column and exit. These fall
        // back here for flag types they do not hold, so asking for an unheld flag throws rather
        // than returning false.
        throw new IllegalStateException("getFlag method cannot get flag (" +
                                        flagType +
                                        ") for this security type.");
    }


    /**
     * The <code>getFlagValue</code> method returns the value for the
     * specified flag type.
     *
     * @param flagType The type of flag to return.
     *
     * @return The value of the specified flag type.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  flag value exists, or where
     *                                  this call does not make sense.
     */
    public String getFlagValue(final SecurityEntryFlagType flagType)
    {
        // Entries that keep a raw flag character, such as data browser and exclusive, override
        // this instead of getFlag. Calling getFlag on them reaches the boolean default and throws.
        throw new IllegalStateException("getFlagValue method cannot get flag value (" +
                                        flagType +
                                        ") for this security type.");
    }


    /**
     * The <code>getObjectName</code> method returns the specified object name.
     *
     * @return The object name for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  object name exists, or where
     *                                  this call does not make sense.
     */
    public String getObjectName()
    {
        // Column entries override this with the object name, which the factory has already
        // trimmed.
        throw new IllegalStateException("getObjectName method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getDataItem</code> method returns the specified data item.
     *
     * @return The data item for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  data item exists, or where
     *                                  this call does not make sense.
     */
    public String getDataItem()
    {
        // Column entries override this with the trimmed data item. Other shown entry types throw.
        throw new IllegalStateException("getDataItem method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getProductCode</code> method returns the specified product code.
     *
     * @return The product code for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  product code exists, or where
     *                                  this call does not make sense.
     */
    public String getProductCode()
    {
        // No shown entry type overrides this, so it throws for each of them.
        throw new IllegalStateException("getProductCode method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getFromValue</code> method returns the specified from value.
     *
     * @return The from value for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  from value exists, or where
     *                                  this call does not make sense.
     */
    public String getFromValue()
    {
        // Throws unless a subclass supplies a from value.
        throw new IllegalStateException("getFromValue method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getThroughValue</code> method returns the specified through value.
     *
     * @return The through value for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  through value exists, or where
     *                                  this call does not make sense.
     */
    public String getThroughValue()
    {
        // Throws unless a subclass supplies a through value.
        throw new IllegalStateException("getThroughValue method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getExitID</code> method returns the specified exit ID.
     *
     * @return The exit ID for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  exit ID exists, or where
     *                                  this call does not make sense.
     */
    public long getExitID()
    {
        // Exit entries override this. Their ID is -1 when the row had none.
        throw new IllegalStateException("getExitID method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getTabID</code> method returns the specified tab ID.
     *
     * @return The tab ID for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  tab ID exists, or where
     *                                  this call does not make sense.
     */
    public long getTabID()
    {
        // The factory passes -1 for a missing tab ID when it builds tab entries.
        throw new IllegalStateException("getTabID method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getOBID</code> method returns the OBID for this security entry.
     *
     * @return The OBID for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  where this call does not make sense.
     */
    public long getOBID()
    {
        // The factory passes -1 for a missing OBID when it builds special-controls entries.
        throw new IllegalStateException("getOBID method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getPortalView</code> method returns the specified portal view flag.
     *
     * @return The portal view flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  portal view exists, or where
     *                                  this call does not make sense.
     */
    public boolean getPortalView()
    {
        // These portal booleans are separate from getPortal, which returns an integer level.
        throw new IllegalStateException("getPortalView method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getPortalPersonalize</code> method returns the specified portal
     * personalize flag.
     *
     * @return The portal personalize flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  portal personalize flag exists, or where
     *                                  this call does not make sense.
     */
    public boolean getPortalPersonalize()
    {
        // Throws unless a subclass supplies a personalize flag.
        throw new IllegalStateException("getPortalPersonalize method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getPortalComponents</code> method returns the specified portal
     * components flag.
     *
     * @return The portal components flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  portal components flag exists, or where
     *                                  this call does not make sense.
     */
    public boolean getPortalComponents()
    {
        // Throws unless a subclass supplies a components flag.
        throw new IllegalStateException("getPortalComponents method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getPortalRelationships</code> method returns the specified portal
     * Relationships flag.
     *
     * @return The portal relationships flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  portal relationships flag exists, or where
     *                                  this call does not make sense.
     */
    public boolean getPortalRelationships()
    {
        // Throws unless a subclass supplies a relationships flag.
        throw new IllegalStateException("getPortalRelationships method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getPortalToolbars</code> method returns the specified portal
     * Toolbars flag.
     *
     * @return The portal toolbars flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  portal toolbars flag exists, or where
     *                                  this call does not make sense.
     */
    public boolean getPortalToolbars()
    {
        // Throws unless a subclass supplies a toolbars flag.
        throw new IllegalStateException("getPortalToolbars method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getPortal</code> method returns the specified portal
     * activera security.
     *
     * @return The portal flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  portal exists, or where
     *                                  this call does not make sense.
     */
    public int getPortal()
    {
        // Activera entries return their install column here. A blank column gives 3.
        throw new IllegalStateException("getPortal method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getDoc</code> method returns the specified documentum flag.
     *
     * @return The documentum flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  documentum flag exists, or where
     *                                  this call does not make sense.
     */
    public int getDoc()
    {
        // Activera entries return their run column here. A blank column gives 3.
        throw new IllegalStateException("getDoc method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getFineCut</code> method returns the specified fine cut flag.
     *
     * @return The fine cut flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  fine cut flag exists, or where
     *                                  this call does not make sense.
     */
    public int getFineCut()
    {
        // Activera entries return their view column here. A blank column gives 3.
        throw new IllegalStateException("getFineCut method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getFavorites</code> method returns the specified favorites flag.
     *
     * @return The Favorites flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no 
     *                                  Favorites flag exists, or where
     *                                  this call does not make sense.
     */
    public int getFavorites()
    {
        // Activera entries return their add column here. A blank column gives 3.
        throw new IllegalStateException("getFavorites method cannot be called" +
                                        "for this security type.");
    }


    /**
     * The <code>getEffectivity</code> method returns the specified effectivity flag.
     *
     * @return The effectivity flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  effectivity flag exists, or where
     *                                  this call does not make sense.
     */
    public int getEffectivity()
    {
        // Activera entries return their change column here. A blank column gives 3.
        throw new IllegalStateException("getEffectivity method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getExplorer</code> method returns the specified explorer flag.
     *
     * @return The explorer flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  explorer flag exists, or where
     *                                  this call does not make sense.
     */
    public int getExplorer()
    {
        // Activera entries return their delete column here. A blank column gives 3.
        throw new IllegalStateException("getExplorer method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getRoughCut</code> method returns the specified rough cut flag.
     *
     * @return The rough cut flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  rough cut flag exists, or where
     *                                  this call does not make sense.
     */
    public int getRoughCut()
    {
        // Activera entries return their select column here. A blank column gives 3.
        throw new IllegalStateException("getRoughCut method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getUniDirector</code> method returns the specified unidirector 
     * security flag.
     *
     * @return The unidirector security flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  unidirector security flag exists, or where
     *                                  this call does not make sense.
     */
    public boolean getUniDirector()
    {
        // Activera entries return true unless the copy column is "N" or "n".
        throw new IllegalStateException("getUniDirector method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getFastPath</code> method returns the specified fastpath flag.
     *
     * @return The fastpath flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  fastpath flag exists, or where
     *                                  this call does not make sense.
     */
    public int getFastPath()
    {
        // Activera entries return only 0, 1 or 2 here.
        throw new IllegalStateException("getFastPath method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getWorkflow</code> method returns the specified workflow flag.
     *
     * @return The workflow flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  workflow flag exists, or where
     *                                  this call does not make sense.
     */
    public int getWorkflow()
    {
        // No shown entry type supplies a workflow level, so the base throws.
        throw new IllegalStateException("getWorkflow method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>getReadOnlyReports</code> method returns the specified 
     * reports security flag.
     *
     * @return The reports security flag for this security entry.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  reports security flag exists, or where
     *                                  this call does not make sense.
     */
    public int getReadOnlyReports()
    {
        // No shown entry type supplies a reports level, so the base throws.
        throw new IllegalStateException("getReadOnlyReports method cannot be called " +
                                        "for this security type.");
    }


    /**
     * The <code>isInRange</code> method returns whether the value provided is in the
     * specified range ('from' value through 'to' value).
     *
     * @param value The value to check for being in range.
     *
     * @return true if the specified value is in range, false otherwise.
     *
     * @throws JDBException Thrown if there is a problem calculating whether the
     *                      value is in range.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type for which no
     *                                  ranges exist, or where
     *                                  this call does not make sense.
     */
    public boolean isInRange(final Object value)
        throws JDBException
    {
        // The value appears only in the message, so a null value prints as "null". The declared
        // JDBException is for subclasses that compute ranges.
        throw new IllegalStateException("isInRange method cannot determine if" +
                                        "value (" + value + ") is in range for " +
                                        "this security type.");
    }


    /**
     * The <code>isBusinessUnitSecurity</code> method returns whether or not
     * this security entry is for business unit security.
     *
     * @return true if it is business unit security, false otherwise.
     *
     * @exception IllegalStateException Thrown when this method is called
     *                                  for a security type where
     *                                  this call does not make sense.
     */
    public boolean isBusinessUnitSecurity()
    {
        // Throws unless a subclass states whether it is business unit security.
        throw new IllegalStateException("isBusinessUnitSecurity method cannot" +
                                        "be called for this security type.");
    }
}
