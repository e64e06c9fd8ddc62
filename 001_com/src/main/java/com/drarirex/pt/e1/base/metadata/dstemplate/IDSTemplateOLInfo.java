package com.drarirex.pt.e1.base.metadata.dstemplate;

/**
 * Interface for the OL info for a DS Template.
 *
 */
public interface IDSTemplateOLInfo
{
    /**
     * Returns the short name of the System Code that owns this
     * DS Template Online Info.
     *
     * @return String containing the short System Code name
     */
    String getSystemCode();

    /**
     * Returns the description of this DS Template.
     *
     * @return String containing the description
     */
    String getTemplateDescription();
}
