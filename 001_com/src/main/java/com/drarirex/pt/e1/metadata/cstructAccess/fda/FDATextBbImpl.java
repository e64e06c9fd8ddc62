package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.fda.IFDAText;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldChar;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNullTermString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * This class represents a representation of FDA Text structure which are
 * created within a ByteBuffer owned by an outer structure.
 */
public class FDATextBbImpl extends MDObjBbImpl implements IFDAText {

	/**
	 * Factory instance for creating objects of this type based on an available
	 * buffer but with much less information initially available than the full
	 * constructor.
	 */
	public final static IByteBufferSpecTypeFactory myFactory = new IByteBufferSpecTypeFactory() {

		public IMetaDataObject createMetadataObject(ByteBuffer metadataBuffer) {
			return new FDATextBbImpl(metadataBuffer);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory
		 * #createMetadataBuilder
		 * (com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess)
		 */
		public Builder createMetadataBuilder(ByteBufferAccess dataAccess) {
			return new FDATextBuilderBbImpl(dataAccess);
		}
	};

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAHyperitemBbImpl.class.getName());

	private SpecFieldLVARLEN lVarLen;
	private SpecFieldUInt formatNumId;
	private SpecFieldNID applicationName;
	private SpecFieldUInt textId;
	private SpecFieldString language;
	private SpecFieldString systemCode;
	private SpecFieldChar textType;
	private SpecFieldString text; // Can be inited as null terminated.

	/**
	 * Constructor for this object that takes a byte buffer. The new instance
	 * will be fully ready for use.
	 * 
	 * @param dataBuf
	 *            The buffer wrapped by this object.
	 */
	public FDATextBbImpl(ByteBuffer dataBuf) {
		super(dataBuf);
		this.setupStructureAttributes();
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "new FDATextBbImpl(ByteBuffer data) is called", null, null, null);
	}

	/**
	 * Constructor for this object that takes a byte buffer access. The new
	 * instance will need some initialization before it is ready to use.
	 * 
	 * @param dataAccess
	 *            The buffer wrapped by this object.
	 * @param strLen
	 *            User requested strLen for the FDA text string. This is an
	 *            extra parameter meant to override the String length of the
	 *            unknown field.
	 */
	public FDATextBbImpl(ByteBufferAccess dataAccess, int strLen) {
		// The buffer is sized before super() runs, which is why calcNeededBufferSize is static.
		super(dataAccess.getByteBuffer(calcNeededBufferSize(strLen)));
		// The buffer is cleared first so that bytes not written by the fields start out zeroed.
		this.clearBuffer();
		this.setupStructureAttributes(strLen);
		// This runs after setup because it writes through lVarLen and formatNumId. It overwrites
		// the length set during setup with the spec data limit.
		this.initBuffer();
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "new FDATextBbImpl(ByteBufferAccess dataAccess, IFDAText template) is called", null, null, null);
	}

	/**
	 * Initializes the length and format fields of a newly created structure.
	 */
	public void initBuffer() {
		// The stored length is the whole spec buffer's limit, not the bytes the fields take up.
		this.lVarLen.setValue(getSpecData().limit());
		this.formatNumId.setValue(0L);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes
	 * ()
	 */
	@Override
	protected void setupStructureAttributes() {
		/*
		 * In this case, we don't use string size table for text string but
		 * terminate the string at NULL. A string length of -1 selects this
		 * special handling.
		 */
		this.setupStructureAttributes(-1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue
	 * (java.lang.reflect.Field)
	 */
	@Override
	protected Object getFieldValue(Field field) throws IllegalAccessException {
		// This is overridden per class because Field.get checks access against the calling class.
		// Only code declared here can read these private fields without setAccessible.
		return field.get(this);
	}

	/**
	 * Returns supported JdeSpecType for this object.
	 * 
	 * @return The supported JdeSpecType.
	 */
	public JdeSpecType getSpecType() {
		return JdeSpecType.FDATEXT;
	}

	/**
	 * Returns the ID for the mapped structure.
	 * 
	 * @return The ID of this object.
	 */
	public String getID() {
		return TypeUtils.getObjectID(this);
	}

	/**
	 * Returns an integer representing the size of the corresponding field in
	 * the structure whose size is not derived from an E1 type.
	 * 
	 * @param field
	 *            The field to check for size.
	 * @return An int containing the size of the given field.
	 */
	public static int getUnknownFieldSize(Field field) {
		// TODO: This is not adaptive...
		try {
			// Fields are matched by declared name, so renaming language, systemCode or text makes
			// lookups fail. Any other field asked for ends in an AssertionError.
			if (field.equals(FDATextBbImpl.class.getDeclaredField("language")))
				return 6;
			else if (field.equals(FDATextBbImpl.class.getDeclaredField("systemCode")))
				return 10;
			else if (field.equals(FDATextBbImpl.class.getDeclaredField("text")))
				return 2;
			else
				throw new AssertionError(field.getName() + " attribute needs to be supported by getUnknownFieldSize().");
		} catch (NoSuchFieldException e) {
			// The error is logged at severe level before it is rethrown, so it leaves a trace even
			// if a caller swallows it.
			AssertionError ex = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
			sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ex);
			throw ex;
		}
	}

	/**
	 * Internal implementation method for actually setting up the contents of
	 * the fields in the structure.
	 * 
	 * @param strLen
	 *            User requested strLen for the FDA text string. This is an
	 *            extra parameter meant to override the String length of the
	 *            unknown field.
	 */
	protected void setupStructureAttributes(int strLen) {
		ByteBuffer byteBuffer = getSpecData();

		/*
		 * Setup all the fields.
		 */
		lVarLen = new SpecFieldLVARLEN(byteBuffer);
		formatNumId = new SpecFieldUInt(byteBuffer);
		applicationName = new SpecFieldNID(byteBuffer);
		textId = new SpecFieldUInt(byteBuffer);
		language = new SpecFieldString(2, byteBuffer);
		systemCode = new SpecFieldString(4, byteBuffer);
		textType = new SpecFieldChar(byteBuffer);

		// Only exactly -1 selects the null-terminated form. Every other value, including other
		// negatives, is passed on as a fixed length.
		if (-1 == strLen) {
			/*
			 * The user is not providing explicit string length, we just assume
			 * the string is null-terminated.
			 */
			this.text = new SpecFieldNullTermString(byteBuffer);
			// The scrubber is enabled only for the null-terminated form used when wrapping
			// existing data. Fixed-length text built here does not get it.
			this.text.enableIllegalXMLCharacterScrubber();
		} else {
			/*
			 * User provides stringLen to override the default string length for
			 * a particular string.
			 */
			this.text = new SpecFieldString(strLen, byteBuffer);

			// This records the bytes used from the structure's start through the end of text. For
			// example, a start position of 100 and a position of 160 after text give 60.
			this.lVarLen.setValue(byteBuffer.position() - this.getByteBufferStartPos());
		}
	}

	/**
	 * Returns the buffer size needed for a text structure holding a string of
	 * the given length.
	 * 
	 * @param strLen
	 *            Length of the text string.
	 * @return The needed buffer size.
	 */
	public static int calcNeededBufferSize(int strLen) {
		// For example, strLen 20 gives the base class size plus 40, at two bytes per requested
		// character on top of the fixed fields.
		int size = getNeededBufferSize(FDATextBbImpl.class);
		size += strLen * 2;
		return size;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.base.metadata.fda.IFDAText#getApplicationName
	 * ()
	 */
	public NID getApplicationName() {
		return this.applicationName.getNID();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.base.metadata.fda.IFDAText#setApplicationName
	 * (com.drarirex.pt.e1.base.metadata.types.NID)
	 */
	public void setApplicationName(NID appName) {
		if (null == appName)
			throw new IllegalArgumentException("Application Name should not be null");
		this.applicationName.setNID(appName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.base.metadata.fda.IFDAText#getTextId()
	 */
	public UnsignedInt getTextId() {
		return new UnsignedInt(this.textId.getValue());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.base.metadata.fda.IFDAText#setTextId(com.drarirex
	 * .pt.e1.base.metadata.types.UnsignedInt)
	 */
	public void setTextId(UnsignedInt txtId) {
		if (null == txtId)
			throw new IllegalArgumentException("Text Id should not be null");
		this.textId.setValue(txtId.toLong());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.base.metadata.fda.IFDAText#getLanguage()
	 */
	public Language getLanguage() {
		// A null or blank stored code reads back as Language.DEFAULT_LANG, never as an empty
		// Language.
		Language lang = Language.DEFAULT_LANG;
		String s = this.language.toString();
		if (!Statics.isNullOrBlank(s)) {
			lang = new Language(s);
		}
		return lang;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.base.metadata.fda.IFDAText#setLanguage(com.drarirex
	 * .pt.e1.base.metadata.types.Language)
	 */
	public void setLanguage(Language lang) {
		// Null is stored as the default language rather than rejected, so it round-trips as
		// DEFAULT_LANG.
		if (null == lang) {
			this.language.setString(Language.DEFAULT_LANG.toString());
		} else {
			this.language.setString(lang.toString());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.drarirex.pt.e1.base.metadata.fda.IFDAText#getTextType()
	 */
	public char getTextType() {
		return this.textType.getChar();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.base.metadata.fda.IFDAText#setTextType(char)
	 */
	public void setTextType(char txtType) {
		this.textType.setChar(txtType);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.base.metadata.fda.IFDAText#getTextString()
	 */
	public String getTextString() {
		return this.text.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.base.metadata.fda.IFDAText#setTextString(java.
	 * lang.String)
	 */
	public void setTextString(String txt) {
		if (null == txt)
			throw new IllegalArgumentException("Text String should not be null");
		this.text.setString(txt);
	}
}
