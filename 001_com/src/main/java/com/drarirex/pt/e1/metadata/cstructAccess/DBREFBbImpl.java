/*
 * Maps a database reference record onto a ByteBuffer: a table NID, an unsigned table instance id
 * and a dictionary NID, followed by an alignment member. The constructor lays these fields over
 * the spec buffer straight away, and the accessors read and write through them directly.
 */
package com.drarirex.pt.e1.metadata.cstructAccess;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Byte buffer implementation of DBREF
 */
public class DBREFBbImpl extends MDObjBbImpl implements IDBREF
{ 
    //  VARIABLES
    private SpecFieldNID tableSpec     = null;          // Physical Table name/NID 
    private SpecFieldUInt  idInstSpec     = null;       // Unique Table Instance identifier
    private SpecFieldNID dictSpec      = null;          // Dictionary name/NID (i.e. Item)
    
    private JdeNativeAlignmentMember nativeAlignMember;

    public DBREFBbImpl(ByteBuffer buffer)
    {            
        super(buffer);
        setupStructureAttributes();
    }
    
    protected void setupStructureAttributes()
    {
        ByteBuffer specData = getSpecData();
        
        tableSpec     = new SpecFieldNID(specData);          // Physical Table name/NID 
        idInstSpec     = new SpecFieldUInt(specData);       // Unique Table Instance identifier
        dictSpec      = new SpecFieldNID(specData);          // Dictionary name/NID (i.e. Item)
    	
        nativeAlignMember = new JdeNativeAlignmentMember(specData);

        dumpFieldValues();
    }

    public NID getSzTable()
    {
        return tableSpec.getNID();
    }
    
    public void setSzTable(NID table)
    {
        tableSpec.setNID(table);
    }

    public long getIdInstance()
    {
        return idInstSpec.getValue();
    }
    
    public void setIdInstance(UnsignedInt idInstance)
    {
    	// Null is rejected before toLong is called on the argument.
    	if(idInstance == null)
            throw new IllegalArgumentException("idInstance cannot be passed in a null.");
    	
        idInstSpec.setValue(idInstance.toLong());
    }

    public NID getSzDict()
    {
        return dictSpec.getNID();
    }
    
    public void setSzDict(NID dict)
    {
        // The dictionary NID cannot be set to null through this setter, although clearStructure
        // writes null to it directly.
        if(dict == null)
            throw new IllegalArgumentException("szDict cannot be null in a DBREF!");
        dictSpec.setNID(dict);    	
    }
    /**
     * Bypasses the setter checks, passing null to both NID fields and 0 as the instance id.
     */
    public void clearStructure()
    {
    	dictSpec.setNID(null);
    	tableSpec.setNID(null);
    	idInstSpec.setValue(0L);
    }

	public boolean isValid() {
        // Validity depends only on the dictionary text being non-blank after trim; the table and
        // the instance id are not checked.
        return this.dictSpec.toString().trim().length() > 0;
	}

   protected Object getFieldValue(Field field) throws IllegalAccessException
   {
       return field.get(this);
   }

   /**
    * Only the two NID fields get the scrubber; the numeric instance id has no text to scrub.
    */
   public void enableIllegalXMLCharacterScrubber() {
	   dictSpec.enableIllegalXMLCharacterScrubber();
	   tableSpec.enableIllegalXMLCharacterScrubber();
	   
   }
}
