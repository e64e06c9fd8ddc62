/*
 * Wraps a ByteBuffer region as a data structure item spec and reads and writes its values through
 * typed spec-field wrappers, so every setter changes the buffer directly. The fields are built
 * from the shared spec buffer in declaration order, with the from and to data structure objects in
 * the middle. They are either wrapped as they already are in the buffer, or created from a source
 * item together with static data. The static size helpers report header size, body size and
 * per-field sizes, which the base class uses when it lays out fields by reflection.
 */
package com.drarirex.pt.e1.metadata.cstructAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.base.metadata.types.COPYWORD;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DataStructObjectBbFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.LiteralContext;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSItemBbImpl extends MDObjBbImpl implements IDSItem
{
	// Start attributes declarations.
	private static final int DATA_ITEM_LENGTH = 30;
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(DSItemBbImpl.class.getName() );
	/**
	 * Every wrap and create call for the from and to objects passes this same context.
	 */
	private static final LiteralContext LitContext = LiteralContext.LIT_OFFSET_FROM_LIT;
	private SpecFieldUInt idItem = null;
	private SpecFieldShort nPage = null;
	private SpecFieldShort nDisplaySeq = null;
	private DataStructObject zDsObjFrom = null;
	private DataStructObject zDsObjTo = null;
	private SpecFieldUShort wCopyWord = null;
	private SpecFieldNID szDict = null;
	private SpecFieldUInt idDsPrompt = null;
	private SpecFieldString szDataItem = null;
	// End attributes declarations.

	public DSItemBbImpl(ByteBuffer data, IDSItem dsItem, ByteBuffer staticData) throws SerializationException 
	{
		super(data);
		// Runs after super(data) because it reads the buffer through getSpecData().
		setupStructureAttributes(dsItem, staticData);
	}

	public DSItemBbImpl(ByteBuffer b) throws SerializationException
	{
		// Passing no source item makes both data structure objects wrap what is already in the
		// buffer.
		this(b, null, null);
	}	
	
	@Override
	protected  void setupStructureAttributes()
	{
		// Only the two-argument private overload is supported; this no-argument form always fails
		// with an Error.
		throw new Error("Not implemented in this class - do not call.  See override of this method.");
	}
	
	/**
	 * Wraps the spec data; without a source item the data structure objects are wrapped,
	 * otherwise they are created from the source item using the static data.
	 */
	private void setupStructureAttributes(IDSItem dsItem, ByteBuffer staticData) throws SerializationException 
	{
		// Fields are created from the same spec buffer in the same order as they are declared
		// below.
		ByteBuffer specData = getSpecData();
		idItem = new SpecFieldUInt(specData);
		nPage = new SpecFieldShort(specData);
		nDisplaySeq = new SpecFieldShort(specData);
		if (null == dsItem) {
			zDsObjFrom = DataStructObjectBbFactory.getInstance().wrapDataStructObjectBbImpl(specData, LitContext);
		} else {
			// The source item's from object supplies both the DSO type and the values, and static
			// data is passed along for the copy.
			zDsObjFrom = DataStructObjectBbFactory.getInstance().createDSOBbImpl(dsItem.getDsObjFrom().getDSOType(), 
																			dsItem.getDsObjFrom(), specData, staticData, LitContext);
		}
		// Made the same choice as for the from object; the to object is set up after it in the
		// buffer sequence.
		if (null == dsItem) {
			zDsObjTo = DataStructObjectBbFactory.getInstance().wrapDataStructObjectBbImpl(specData, LitContext);
		} else {
			zDsObjTo = DataStructObjectBbFactory.getInstance().createDSOBbImpl(dsItem.getDsObjTo().getDSOType(), 
																			dsItem.getDsObjTo(), specData, staticData, LitContext);
		}
		wCopyWord = new SpecFieldUShort(specData);
		szDict = new SpecFieldNID(specData);
		idDsPrompt = new SpecFieldUInt(specData);
		szDataItem = new SpecFieldString(DATA_ITEM_LENGTH, specData);
		
		// Scrub our unsupported characters...
		szDataItem.enableIllegalXMLCharacterScrubber();
		// Called only after every field, including the to object, has been built.
		dumpFieldValues();
	}

	public static int calcNeededBufferSize(int startOffset) {
		// Covers only the fixed header; the from and to bodies are sized separately by
		// calcNeededBufferSizeForBody.
		return calcNeededBufferSizeForHeader(startOffset);
	}

	/**
	 * This is the body area and uses the startOffset; it covers the from and to
	 * data structure objects.
	 */
	public static int calcNeededBufferSizeForBody(IDSItem dsItemMetadata, int startOffset) {
		int needed = DataStructObjectBbFactory.getInstance().calcNeededBodyBufferSizeForDSOBJ(dsItemMetadata.getDsObjFrom(), startOffset);
		// The to body is measured at the offset just past the from body, so starting at 100 with a
		// 24-byte from body, it is measured at 124, and the return value is 24 plus its size.
		needed += DataStructObjectBbFactory.getInstance().calcNeededBodyBufferSizeForDSOBJ(dsItemMetadata.getDsObjTo(), startOffset+needed);
		return needed;
	}
	
	public static int calcNeededBufferSizeForHeader(int startOffset) 
	{
		// The base class works out the layout from this class's declared fields, using the two
		// static size hooks below for the fields it cannot size itself.
		return getNeededBufferSize(DSItemBbImpl.class, startOffset);
	}

	/**
	 * @param field - is the field on this class to check.
	 * @return - if this is a known complex type, then it returns the size/alignment values 
	 * 		as required by MDObjBbImpl for calculating the offset, otherwise null.
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field field) 
	{
		try {
			if (field.equals(DSItemBbImpl.class.getDeclaredField("zDsObjFrom")) ||
				field.equals(DSItemBbImpl.class.getDeclaredField("zDsObjTo"))) 
			{
				// Both data structure object fields report the shared DSO size and alignment;
				// every other field gets null.
				return DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ();
			}
		} catch (NoSuchFieldException nsfe) {
			// Reached only if a field name used above no longer exists on the class.
			throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
		}
		return null;
	}

	/**
	 * @param field - is the field on this class to check.
	 * @return the size (with padding) of the field value.
	 */
	public static int getUnknownFieldSize(Field field) 
	{
		try {
			if (field.equals(DSItemBbImpl.class.getDeclaredField("szDataItem"))) {
				// Reports 62 bytes, which is the 30 character length plus 32.
				return 30+32;
			}
		} catch (NoSuchFieldException nsfe) {
			AssertionError ea = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
			sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ea);
			throw ea;
		}
		// Any other field asked about here is a layout error and is rejected.
		throw new AssertionError(field.getName() + " attribute needs to be supported by getUnknownFieldSize().");
	}

	/**
	 * Returns the value of the given field on this object.
	 */
	@Override
	protected Object getFieldValue(Field field) throws IllegalAccessException
	{
		// The reflective read runs in this class, so the access check allows its own private
		// fields.
		return field.get(this);
	}

	public UnsignedInt getItemId()
	{
		return new UnsignedInt(idItem.getValue());
	}

	public void setItemId(UnsignedInt id) {
		idItem.setValue(id.toLong());
	}

	public short getPage() {
		return nPage.getValue();
	}

	public void setPage(short page) {
		nPage.setValue(page);
	}

	public short getDisplaySequence() {
		return nDisplaySeq.getValue();
	}

	public void setDisplaySequence(short seq) {
		nDisplaySeq.setValue(seq);
	}

	public DataStructObject getDsObjFrom() {
		return zDsObjFrom;
	}

	public DataStructObject getDsObjTo() {
		return zDsObjTo;
	}

	public COPYWORD getCopyWord() {
		// Narrows the stored unsigned value to short before the enum lookup, so a value above
		// 32767 wraps negative, for example 40000 becomes -25536.
		return COPYWORD.getEnumFromNum((short)wCopyWord.getValue());
	}

	public void setCopyWord(COPYWORD copyWordenum) {
		wCopyWord.setValue(copyWordenum.toShort());
	}

	public NID getDictionaryId() {
		// Parses the stored text with the no-throw factory, so invalid content does not raise an
		// exception.
		return NID.createNIDNoThrow(szDict.toString());
	}

	public void setDictionaryId(NID dictId) {
		szDict.setNID(dictId);
	}

	public UnsignedInt getDsPromptId() {
		return new UnsignedInt(idDsPrompt.getValue());
	}

	public void setDsPromptId(UnsignedInt promptId) {
		idDsPrompt.setValue(promptId.toLong());
	}

	public DataItem getDataItem() {
		// Builds a new DataItem from the scrubbed string each time it is called.
		return new DataItem(szDataItem.toString());
	}

	public void setDataItem(DataItem item) {
		szDataItem.setString(item.toString());
	}
}
