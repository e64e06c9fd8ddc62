package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.MetadataFactory;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

/**
 * Seperates knowledge of how to create a builder / director combination from the code that
 * initiates the construction.
 *
 */
public abstract class GBRRecordBuilderDirectorFactory
{

	/**
	 * Declared before the static blocks, which run in text order, so the logger exists when the
	 * first block logs.
	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRRecordBuilderDirectorFactory.class.getName());
	private static Class sToByteBuffFactory;
	/**
	 * Null when the class cannot be loaded. createToCastorFactory then throws
	 * IllegalStateException.
	 */
	private static Class sToCastorFactory = MetadataFactory.getClassForString("com.drarirex.pt.e1.metadata.castorAccess.gbrspec.ToCastorGBRRecordBuilderDirectorFactory");
	
	static
	{
		// The ByteBuffer factory class is loaded only when C struct binding is supported.
		// Otherwise it stays null and createToByteBufferFactory throws.
		if(MetadataFactory.IS_C_STRUCT_BINDING_SUPPORTED)
		{
			if (sE1Logger.isDebug())
				sE1Logger.debug(JdeLogComponent.METADATA, "Running under a 1.4 or later JVM.  Loading cstructAccess GBRRecord Builder.", null, null, null);
			sToByteBuffFactory = MetadataFactory.getClassForString("com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.ToByteBufferGBRRecordBuilderDirectorFactory");
		}
	}

	/**
	 * Creates an array size equal to IGBRRecord.GBRRecordType.getNumOfTypes().
	 * The size of the array must equal that number so that the arrayIndex of each GBRRecordType fits in the array bounus
	 */
	public static final GBRRecordDirector[] directorMap = new GBRRecordDirector[IGBRRecord.GBRRecordType.getNumOfTypes()];

	/**
	 * Initializes the GBRDirector[] to an instance of GBRDirector for each GBRRecord type.
	 */
	static
	{
        // Director instances are shared by every factory and every call, so directors must keep no
        // per-record state.
        directorMap[IGBRRecord.GBRRecordType.GBRBF.getArrayIndex()] = new GBRBFDirector();

		//criteria
        directorMap[IGBRRecord.GBRRecordType.GRT_IF.getArrayIndex()] = new GBRCriteriaDirector();
        // IF, WHILE and ELSEIF all carry criteria, so each gets a GBRCriteriaDirector.
        directorMap[IGBRRecord.GBRRecordType.GRT_WHILE.getArrayIndex()] = new GBRCriteriaDirector();

		//variables
        directorMap[IGBRRecord.GBRRecordType.GBRVARIABLE.getArrayIndex()] = new GBRVariableDirector();

		//function invocations
        directorMap[IGBRRecord.GBRRecordType.GBRFI.getArrayIndex()] = new GBRFIDirector();

		//assignments
        directorMap[IGBRRecord.GBRRecordType.GBRASSIGN.getArrayIndex()] = new GBRAssignmentDirector();

		//com events
        directorMap[IGBRRecord.GBRRecordType.COMEVENT.getArrayIndex()] = new GBRCOMEventDirector();

		//BSF
        directorMap[IGBRRecord.GBRRecordType.SystemLevelBSFN.getArrayIndex()] = new GBRSystemLevelBSFNDirector();

		//options
        directorMap[IGBRRecord.GBRRecordType.OPTIONS.getArrayIndex()] = new GBROptionsDirector();

		//fileIO
        directorMap[IGBRRecord.GBRRecordType.FILEIO_OP.getArrayIndex()] = new GBRFileIODirector();

		//ReportInterconnect
        directorMap[IGBRRecord.GBRRecordType.GBRRI.getArrayIndex()] = new GBRRIDirector();

		//comment
        directorMap[IGBRRecord.GBRRecordType.GBRCOMMENT.getArrayIndex()] = new GBRCommentDirector();

		//Interface Variable
        directorMap[IGBRRecord.GBRRecordType.INTERFACEVAR.getArrayIndex()] = new GBRInterfaceVarDirector();

		//dispatch invocations
        directorMap[IGBRRecord.GBRRecordType.DISPINVOKE.getArrayIndex()] = new GBRInvokeDirector();

		//simple types
        directorMap[IGBRRecord.GBRRecordType.GBREvent.getArrayIndex()] = new GBRSimpleTypeDirector();
        // Records of these types carry only the common fields, so they need no type-specific
        // copying.
        directorMap[IGBRRecord.GBRRecordType.EndIf.getArrayIndex()] = new GBRSimpleTypeDirector();
        directorMap[IGBRRecord.GBRRecordType.EndWhile.getArrayIndex()] = new GBRSimpleTypeDirector();
        directorMap[IGBRRecord.GBRRecordType.Else.getArrayIndex()] = new GBRSimpleTypeDirector();
        // ELSEIF is registered apart from IF and WHILE but uses the same criteria director.
        directorMap[IGBRRecord.GBRRecordType.GRT_ELSEIF.getArrayIndex()] = new GBRCriteriaDirector();
	}

	/**
	 * This is the method used by the GBRSpecDirector to decide what GBR Builder / Director
	 * delegates to the correct InnerDirector to transform the appropriate chunk of the
	 * GBRSpec to the GBRSpecBuilder and adds the transformed record to the builder.
	 */
	public void transform(GBRSpecBuilder builder, IGBRRecord obj) throws SerializationException
	{
		// A fresh record builder is made for every record, so results never share a builder.
		GBRRecordBuilder gbrRecordBuilder = createGBRRecordBuilder(obj.getRecordType());
		GBRRecordDirector director = getDirectorForType(obj.getRecordType());

		// The director fills the builder's record, and only then is the result added to the spec.
		director.construct(gbrRecordBuilder, obj);

		builder.addGBRRecordToCollection(gbrRecordBuilder.fetchResult());
	}

	/**
	 * Gets the proper builder implementation of the <em>generic data structure</em>
	 * that this Factory supports.
	 */
	public abstract GBRRecordBuilder createGBRRecordBuilder(IGBRRecord.GBRRecordType type);


	/**
	 * Returns null for a type with no registered director. transform then throws
	 * NullPointerException on construct.
	 */
	public GBRRecordDirector getDirectorForType(IGBRRecord.GBRRecordType type)
	{
		return directorMap[type.getArrayIndex()];
	}

   /**
    * Used to create an appropriate implementation of the <em>Abstract Factory Pattern</em>
    * for an JVM environment that supports ByteBuffers.
    */
   public static GBRRecordBuilderDirectorFactory createToByteBufferFactory()
   {
	   // Null when C struct binding is unsupported or the class could not be loaded.
	   if (sToByteBuffFactory == null) {
	       throw new IllegalStateException("ByteBuffer factory is null.  Implementation could not be found.");
	   }

       return createInstanceForClass(sToByteBuffFactory);
   }
   
   /**
    * Creates the <em>Abstract Factory Pattern</em> for a Castor
    * implementation.
    */
   public static GBRRecordBuilderDirectorFactory createToCastorFactory()
   {
	   if (sToCastorFactory == null) {
	       throw new IllegalStateException("Castor factory is null.  Implementation could not be found.");
	   }

       return createInstanceForClass(sToCastorFactory);
   }

   /**
    * The class needs an accessible no-argument constructor. Either reflective failure is logged
    * and rethrown as an Error, not a checked exception.
    */
   private static GBRRecordBuilderDirectorFactory createInstanceForClass(Class factoryClass)
   {
       if (sE1Logger.isDebug())
           sE1Logger.debug(JdeLogComponent.METADATA, "About to create an instance of the class, " + factoryClass.getName(), null, null, null);

       try
       {
           return (GBRRecordBuilderDirectorFactory) factoryClass.newInstance();
       }
       catch (InstantiationException e)
       {
           StringBuffer buf = new StringBuffer(286);
           buf.append("The class, ");
           buf.append(factoryClass.getName());
           buf.append(", is either an interface or abstract and connot be instantiated.");

           sE1Logger.severe(JdeLogComponent.METADATA, buf.toString(), null, null, e);
           throw new Error(buf.toString());
       }
       catch (IllegalAccessException e)
       {
           StringBuffer buf = new StringBuffer(286);
           buf.append("This factory class is not allowed to create the class, ");
           buf.append(factoryClass.getName());
           buf.append(".");

           sE1Logger.severe(JdeLogComponent.METADATA, buf.toString(), null, null, e);
           throw new Error(buf.toString());
       }
   }

   /**
	 * Logs the supported types, i.e. those that have a director.
	 */
	protected static void logSupportedGBRRecordTypes(Object[] dirs, E1Logger logger)
	{
		// Nothing is built unless app-level logging is on.
		if(logger.isApp())
		{
			StringBuffer sbuf = new StringBuffer("Supported GBRSPEC record types : ");
			// Position i in dirs must match position i in the type list. dirs must not be longer
			// than that list, or indexing throws.
			Object[] types = IGBRRecord.GBRRecordType.getTypes().toArray();
			for(int i=0;i< dirs.length; ++i)
			{
				// Types without a director are left out of the message.
				if(dirs[i] != null)
					sbuf.append( (IGBRRecord.GBRRecordType)types[i] + " ");
			}
			logger.app(JdeLogComponent.METADATA, sbuf.toString(), null, null, null);
		}
	}
}
