/*
 * Maps a criteria header record and its array of criteria nodes onto a ByteBuffer, either writing
 * a fresh record from an ICriteriaHeader or wrapping bytes already there. Both constructors first
 * lay the fixed header fields over the spec buffer and then build the node objects. The array of
 * node records follows the header, and the node bodies follow the array. On creation the total
 * length and node count are written back into the header once the bodies are placed; on wrapping,
 * the stored length is used to step the buffer past the whole record. Nodes call back into setAnd
 * and setOr so the header can write offsets that span neighbouring nodes, and static size
 * calculators follow the same layout so callers can size a buffer before building.
 */
package com.drarirex.pt.e1.metadata.cstructAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.types.JDEDate;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldJDEDate;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Byte buffer implementation of Criteria Header
 */
public class CriteriaHeaderBbImpl extends MDObjBbImpl 
                                  implements ICriteriaHeader,
                                             CriteriaNodeBbImpl.BooleanSetter
{
    /* ====================================================================== */
    //  STATIC VARIABLES
    /* ====================================================================== */ 

    private static final int                CATEGORY_CODE_LENGTH = 3;
    /**
     * Used only by getUnknownFieldSize, to log the AssertionError raised when a listed field name
     * can no longer be found by reflection.
     */
    private static final E1Logger           sE1Logger = JdeLog.getE1Logger(CriteriaHeaderBbImpl.class.getName());         
    
    /* ====================================================================== */
    //  VARIABLES
    /* ====================================================================== */ 

         // Length of entire data structure
    private SpecFieldLVARLEN lTAMVarLength    = null;      
        // Format/version number
    private SpecFieldUInt   idFormatNum     = null;      
        // Criterion Id
    private SpecFieldUInt   idCriterion     = null;   
        // View NID
    private SpecFieldNID    szView          = null;
        // Not used
    private SpecFieldUShort hJunk           = null; 
        // Description
    private SpecFieldString szDescription   = null; 
        // Number of nodes in array
    private SpecFieldUShort iNumberOfNodes  = null;     
        // Multipurpose category codes
    private SpecFieldString szCategoryCode1 = null;
    /**
     * Each category code is built as a CATEGORY_CODE_LENGTH (3) character string, and all five
     * report the same size in getUnknownFieldSize.
     */
    private SpecFieldString szCategoryCode2 = null;  
    private SpecFieldString szCategoryCode3 = null;
    private SpecFieldString szCategoryCode4 = null;
    private SpecFieldString szCategoryCode5 = null;        
        // Last change date
    private SpecFieldJDEDate szLastChangeDate   = null;
        // Last change time                 
    private SpecFieldString  szlastChangeTime   = null;
        // Last change user                 
    private SpecFieldString  szlastChangeUser   = null;

    // Our byte buffer implementations of CriteriaNode
    private CriteriaNodeBbImpl[] creNodeImpls = null;
    
    private JdeNativeAlignmentMember nativeAlignMember;
    
    /* ====================================================================== */
    //  CONSTRUCTORS
    /* ====================================================================== */ 
    
    public CriteriaHeaderBbImpl(ByteBuffer buffer, ICriteriaHeader header)
    {            
        super(buffer);

        // The fields must exist before the collections are built, because setupEmptyCollections
        // writes lTAMVarLength and iNumberOfNodes through them.
        setupStructureAttributes();
        
        // Writes the node records and bodies taken from header and then fills in the length and
        // count fields; header.getNodes() is called here, so header must not be null.
        setupEmptyCollections(header);
    }
    
    /**
     * Used when wrapping the existing buffer, not for creation
     */
    public CriteriaHeaderBbImpl(ByteBuffer buffer) 
                    throws SerializationException
    {
        super(buffer);

        // setupPopulatedCollections reads the node count from iNumberOfNodes, so the header fields
        // have to be wrapped first, and the final repositioning relies on lTAMVarLength being
        // wrapped as well.
        setupStructureAttributes();
        
        setupPopulatedCollections();
        
        //  Position the buffer right after the whole structure
        buffer.position(getByteBufferStartPos() + lTAMVarLength.getValue());
    }
    
    /**
     * Builds every header field over the shared spec buffer, one after another, so the order of
     * these statements fixes which bytes each field covers. Both collection setups read
     * specData.position() afterwards as the start of the node array, which means the array begins
     * wherever the last field leaves the buffer. dumpFieldValues runs only after every field
     * exists.
     */
    protected void setupStructureAttributes()
    {
        ByteBuffer specData = getSpecData();
        
        // Length of entire data structure
        lTAMVarLength    = new SpecFieldLVARLEN(specData);
        // Format/version number
        idFormatNum     = new SpecFieldUInt(specData);
        // Criterion Id
        idCriterion     = new SpecFieldUInt(specData);
        // View NID
        szView          = new SpecFieldNID(specData);
        // Not used
        hJunk           = new SpecFieldUShort(specData); 
        // Description
        szDescription   = new SpecFieldString(40, specData); 
        // Number of nodes in array
        iNumberOfNodes  = new SpecFieldUShort(specData);     
            // Multipurpose category codes
        szCategoryCode1 = new SpecFieldString(CATEGORY_CODE_LENGTH, specData);
        szCategoryCode2 = new SpecFieldString(CATEGORY_CODE_LENGTH, specData);  
        szCategoryCode3 = new SpecFieldString(CATEGORY_CODE_LENGTH, specData);
        szCategoryCode4 = new SpecFieldString(CATEGORY_CODE_LENGTH, specData);
        szCategoryCode5 = new SpecFieldString(CATEGORY_CODE_LENGTH, specData);        
        // Last change date
        szLastChangeDate = new SpecFieldJDEDate(specData);
        // Last change time                 
        szlastChangeTime = new SpecFieldString(6, specData);
        // Last change user                 
        szlastChangeUser = new SpecFieldString(10, specData);

        nativeAlignMember = new JdeNativeAlignmentMember(specData);

        dumpFieldValues();
    	
    }
    
    /**
     * Reads the stored node count and wraps that many CriteriaNodeBbImpl objects; with a count of
     * zero the array is empty and the loop never runs. Every node is handed the same start
     * position, the first byte after the node array, which each node passes on when wrapping its
     * predicate.
     */
    private void setupPopulatedCollections()
        throws SerializationException
    {
        ByteBuffer specData = getSpecData();
        
        //  Set up the node collection
        int             iNodeCount      = iNumberOfNodes.getValue();
        // specData now sits just past the last header field, which is where the node array begins.
        int             currPos         = specData.position();

            //  Create node array and populate
        int iNeededBuffSize = 
            MDObjBbImpl.getNeededBufferSizeForArray(
                            iNodeCount, 
                            CriteriaNodeBbImpl.class, 
                            currPos);
        
        //  Start of the node bodies, shared by every node
        int iCurrStartPos = currPos + iNeededBuffSize;
        
        //  Create the empty array
        creNodeImpls = new CriteriaNodeBbImpl[iNodeCount];
        
        //  Wrap each node of the array
        for (int iAddItemIdx = 0; 
                 iAddItemIdx < iNodeCount; 
                 iAddItemIdx++)
        {
            // Wrap existing buffer with new node object 
            CriteriaNodeBbImpl currNode = new CriteriaNodeBbImpl(specData, iCurrStartPos );

            creNodeImpls[iAddItemIdx] = currNode;
        }      
    }
    
    /**
     * On the creation path, node records go through specData while node bodies go through
     * workBuffer, a duplicate whose position starts after the space reserved for the array. For
     * example, if the array needs 60 bytes from position 100, bodies start at 160, and after the
     * loop lTAMVarLength becomes workBuffer's final position minus the header's start position.
     */
    private void setupEmptyCollections(ICriteriaHeader header)
    {        
        int            iNodeCount      = header.getNodes().size();
        ByteBuffer     specData        = getSpecData();
        
        // Create the collection
        creNodeImpls  = new CriteriaNodeBbImpl[iNodeCount];

        //  Work with a duplicate buffer for the node bodies
        ByteBuffer workBuffer = ByteBuffUtilities.DuplicateBuffer(specData);
        
        //  Adjust position of array start
        int currPos = specData.position();         
        // Reserving the whole array first keeps the bodies from landing on the node records that
        // are written through specData.
        workBuffer.position( currPos + 
                             MDObjBbImpl.getNeededBufferSizeForArray(
                                             iNodeCount, 
                                             CriteriaNodeBbImpl.class, 
                                             currPos));    
      
        //  Populate spec body array
        Iterator itrCres = header.getNodes().iterator();
        // Captured once and never updated by the loop, so every node receives the same start
        // position.
        int iCurrStartPos = workBuffer.position();
        int iCurrAddIdx   = 0;
        while (itrCres.hasNext())
        {        
            // Passing this as the BooleanSetter lets the node route setNextOpearator back to
            // setAnd and setOr here. The iterator must yield exactly iNodeCount nodes, because the
            // array was sized from an earlier size() call.
            CriteriaNodeBbImpl currCri = 
                new CriteriaNodeBbImpl( specData,
                                        workBuffer, 
                                        (ICriteriaNode)itrCres.next(), 
                                        iCurrStartPos,
                                        this);
            this.creNodeImpls[iCurrAddIdx] = currCri;
            iCurrAddIdx    += 1;
        }
        
        //  Now we can set the varlength
        lTAMVarLength.setValue(workBuffer.position() - getByteBufferStartPos());
        // Number of nodes in array
        iNumberOfNodes.setValue(iNodeCount);
        
        //  Move the main buffer to the end of what was written through the work buffer
        specData.position(workBuffer.position());
    }

    /* ====================================================================== */
    //  CRITERIA NODE BBUILDER USE 
    //  (BOOLEAN OPERATOR SETTERS WORK WITH OTHERS)
    /* ====================================================================== */ 

    public void setOr(CriteriaNodeBbImpl currNode)
    {   
        // currNode must be one of creNodeImpls, matched by identity; if it is absent, the scan
        // runs past the end and throws ArrayIndexOutOfBoundsException.
        int idxCurrent = 0;
        while (this.creNodeImpls[idxCurrent] != currNode)
        {
            idxCurrent++;
        }
        
        // Walks from currNode back toward the first node, giving each node whose OR offset is
        // still 0 its distance to the node after currNode, and stops at the first node that
        // already holds an offset. Example with four nodes and all OR offsets at 0: setOr(node 2)
        // writes 1 to node 2, 2 to node 1 and 3 to node 0. If node 1 had already held a value,
        // only node 2 would get 1.
        int offsetFromCurrNode = 1;
        
        //  Loop backwards until we hit a node whose OR offset is already set
        for (int idxLoopCurrent = idxCurrent; 
             idxLoopCurrent >= 0; 
             idxLoopCurrent--)
        {
            if (this.creNodeImpls[ idxLoopCurrent ].getNextOrOffset() != 0)
            {
                break;
            } else {
                //  We set the offset
                this.creNodeImpls[idxLoopCurrent].setNextOrOffset((short)offsetFromCurrNode++);
            }
        }   
    }  
    
    /**
     * Writes an AND offset of 1, pointing at the following node, unless currNode is the last node
     * or the array holds only one node, in which case it writes 0. Example with three nodes:
     * setAnd(node 0) writes 1 and setAnd(node 2) writes 0. Unlike setOr, no other node is touched,
     * and currNode does not have to be found in the array.
     */
    public void setAnd(CriteriaNodeBbImpl currNode)
    {   
        // The last node (or a single node) has no following AND
        if (creNodeImpls.length != 1 && creNodeImpls[creNodeImpls.length-1] != currNode)
        {
            currNode.setNextAndOffset((short)1);
        } 
        else
        {
            currNode.setNextAndOffset((short)0);
        }

    }    
    
    /* ====================================================================== */
    //  FRAMEWORK SUPPORT
    /* ====================================================================== */ 

    /**
     * Calculates the buffer size needed for the header and its body.
     */
    public static int calcNeededBufferSize(ICriteriaHeader header, int iStartPos)
    {
        // The header is sized at the caller's start position, and the body is then sized from the
        // first byte after it, because the size helpers take the absolute position as input.
        int iNeededBufSizeForHeader = 
            calcNeededBufferSizeForHeader(iStartPos);
        iStartPos += iNeededBufSizeForHeader;
        
        int iTotalNeededBufSize = iNeededBufSizeForHeader;

        // Accumulate total needed buffer size
        iTotalNeededBufSize += calcNeededBufferSizeForBody(header, iStartPos);
        
        return iTotalNeededBufSize;
    }
    
    public static int calcNeededBufferSizeForHeader(int iStartPos)
            
    {
        // Compute the needed buffer size for header attributes 
        // (anything with SpecField[TYPE] attr will be used)
        int iNeededSpecSize = 
            getNeededBufferSize(CriteriaHeaderBbImpl.class, iStartPos);
        return iNeededSpecSize;
    }

    /**
     * Calculates the buffer size needed for the body without instantiating 
     * an MDObject.
     */
    public static int calcNeededBufferSizeForBody(ICriteriaHeader header, int iStartPos)
    {
        // Accumulate total needed buffer size
        int iTotalNeededBufSize = 
            MDObjBbImpl.getNeededBufferSizeForArray(
                            header.getNodes().size(), 
                            CriteriaNodeBbImpl.class, 
                            iStartPos);

        // Each node body is sized at the running absolute position, that is, the start plus
        // everything counted so far, in iterator order. Example: with iStartPos 100 and an array
        // needing 60 bytes, the first body is sized from 160; if that body needs 40 bytes, the
        // second is sized from 200.
        Iterator itrCres = header.getNodes().iterator();
        
        while (itrCres.hasNext())
        {        
            iTotalNeededBufSize +=
                CriteriaNodeBbImpl.calcNeededBufferSizeForBody((ICriteriaNode)itrCres.next(), 
                                                               iTotalNeededBufSize + iStartPos);
        }

        return iTotalNeededBufSize;
    }

    /* ====================================================================== */
    //  OTHER METHODS
    /* ====================================================================== */ 

    public NID getView()
    {
        return szView.getNID();
    }
    
    public void setView(NID view)
    {
        szView.setNID(view);
    }
    
    public CRE_Description getDescription()
    {
        // Each call builds a new CRE_Description from the current buffer text, so a value written
        // by setDescription is seen by later calls; the other wrapper getters below work the same
        // way.
        return new CRE_Description(szDescription.toString());
    }
    
    public void setDescription(CRE_Description description)
    {
        szDescription.setString(description.toString());
    }
    
    public Collection getNodes()
    {    
        // Arrays.asList returns a fixed-size view backed by creNodeImpls, so add and remove throw
        // UnsupportedOperationException. CriteriaHeaderBuilderBbImpl iterates this view in array
        // order to hand out nodes.
        return Arrays.asList(creNodeImpls);
    }
    
    public JDEDate getLastChangeDate()
    {
        return szLastChangeDate.getValue();
    }
    
    public void setLastChangeDate(JDEDate lastChangeDate)
    {
        szLastChangeDate.setValue(lastChangeDate);
    }
    
    public LastChangeTime getLastChangeTime()
    {
        return new LastChangeTime(szlastChangeTime.toString());
    }
    
    public void setLastChangeTime(LastChangeTime lastChangeTime)
    {
        szlastChangeTime.setString(lastChangeTime.toString());
    }
    
    public LastChangeUser getLastChangeUser()
    {
        return new LastChangeUser(szlastChangeUser.toString());
    }
    
    public void setLastChangeUser(LastChangeUser lastChangeUser)
    {
        szlastChangeUser.setString(lastChangeUser.toString());
    }

    /* ====================================================================== */
    //  MDOBJBBIMPL - ABSTRACT CLASS IMPLEMENTATION
    /* ====================================================================== */ 
    
    public static int getUnknownFieldSize(Field field)
    {
        try
        {
            // Returns a fixed byte size for each SpecFieldString field declared above. Any other
            // field ends in the AssertionError below, so a new string field needs its own entry
            // here.
            if (  field.equals( CriteriaHeaderBbImpl.class.getDeclaredField("szDescription")   ) )
            {
                  return 82;
            }
            else if (  field.equals( CriteriaHeaderBbImpl.class.getDeclaredField("szCategoryCode1") ) )
            {
                  return 8;
            }
            else if (  field.equals( CriteriaHeaderBbImpl.class.getDeclaredField("szCategoryCode2") ) )
            {
                  return 8;
            }            
            else if (  field.equals( CriteriaHeaderBbImpl.class.getDeclaredField("szCategoryCode3") ) )
            {
                  return 8;
            }            
            else if (  field.equals( CriteriaHeaderBbImpl.class.getDeclaredField("szCategoryCode4") ) )
            {
                  return 8;
            }            
            else if (  field.equals( CriteriaHeaderBbImpl.class.getDeclaredField("szCategoryCode5") ) )
            {
                  return 8;
            }            
            else if (  field.equals( CriteriaHeaderBbImpl.class.getDeclaredField("szlastChangeTime") ) )
            {
                  return 14;
            }            
            else if (  field.equals( CriteriaHeaderBbImpl.class.getDeclaredField("szlastChangeUser") ) )
            {
                  return 22;
            }            
            else
            {
                throw new AssertionError(field.getName() + " attribute needs to be supported by getUnknownFieldSize().");
            }
        }
        catch (NoSuchFieldException nsf)
        {
            // Reached only when a name passed to getDeclaredField above no longer exists in this
            // class; the error is logged before it is thrown.
            AssertionError ae = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
            throw ae;
        }      
    }
    
    protected Object getFieldValue(Field field) throws IllegalAccessException
    {
        // Field.get checks access against the calling class, so this class's private fields have
        // to be read from inside it.
        return field.get(this);
    }
    
    // This class has no complex type fields
    public static int[] getComplexTypeFieldAndAlignmentSize(Field field)
    {
        return null;
    }
}
