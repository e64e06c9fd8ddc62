package com.brivoza.database.services.udc;

/**
 * The information of UDCInformation, as its callers see it.
 */
public interface IUDCInformation
{
    public int compareTo(Object obj);

    /**
     * Descriptions are mutable: lookups overwrite a value's description with one of another
     * language.
     */
    public void setDescription(String description);

    public String getDescription();

    public String getLanguageCode();

    public String getValue();

    public String getSpecialHandlingCode();

    public String getUDCOwnershipFlag();

    public boolean isHardcoded();
}
