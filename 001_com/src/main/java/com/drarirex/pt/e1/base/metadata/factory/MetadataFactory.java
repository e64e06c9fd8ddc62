package com.drarirex.pt.e1.base.metadata.factory;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.bsfn.BSFNDirector;
import com.drarirex.pt.e1.base.metadata.factory.bsvw.BSVWDirector;
import com.drarirex.pt.e1.base.metadata.factory.dstemplate.DSTemplateDirector;
import com.drarirex.pt.e1.base.metadata.factory.dstemplate.POTEXTDirector;
import com.drarirex.pt.e1.base.metadata.factory.fda.ASVRDetailDirector;
import com.drarirex.pt.e1.base.metadata.factory.fda.ASVRHeaderDirector;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDADirector;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDATextDirector;
import com.drarirex.pt.e1.base.metadata.factory.gbrlink.GBRLinkDirector;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRSpecDirector;
import com.drarirex.pt.e1.base.metadata.factory.manifest.SpecManifestDirector;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDASpecDirector;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDATextDirector;
import com.drarirex.pt.e1.base.metadata.factory.smarttemplate.SmartTemplateDirector;
import com.drarirex.pt.e1.base.metadata.factory.tble.DDCLMNDirector;
import com.drarirex.pt.e1.base.metadata.factory.tble.DDKEYDDirector;
import com.drarirex.pt.e1.base.metadata.factory.tble.DDKEYHDirector;
import com.drarirex.pt.e1.base.metadata.factory.tble.DDTABLDirector;
import com.drarirex.pt.e1.base.metadata.factory.tble.TableDirector;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

import java.util.Arrays;
import java.util.Comparator;

public abstract class MetadataFactory {

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(MetadataFactory.class.getName());
	
	/**
	 * Null when the class could not be loaded. The matching create method then throws
	 * IllegalStateException.
	 */
	private static Class sToByteBuffFactory;
	private static Class sToCastorFactory;
	
	static {
		// Static initializers run in textual order. sE1Logger is declared above, so it is already
		// set when getClassForString logs.
		sToCastorFactory = MetadataFactory.getClassForString("com.drarirex.pt.e1.metadata.castorAccess.ToCastorFactory");
	}
	
	public static final boolean IS_C_STRUCT_BINDING_SUPPORTED;
	static {
		
		//The C-structure binding classes depend on java.nio, so they are only loaded when 
		//  java.nio.ByteBuffer is available.
		
		boolean isCStructBindingSupported;
		
		try {
			// Loaded only as a probe. Failure here is the one ClassNotFoundException the catch
			// below can see, since getClassForString catches its own.
			Class byteBuffer = Class.forName("java.nio.ByteBuffer");
			
			if( sE1Logger.isDebug() ) {
				StringBuffer sb = new StringBuffer( 286 );
				sb.append( "Running at least a 1.4 JVM.  Able to load " );
				sb.append( byteBuffer.getName() );
				sb.append( " class.  Now able to load " );
				sb.append( "C-structure metadata binding classes." );
				
				sE1Logger.debug(	JdeLogComponent.METADATA ,
									sb.toString() ,
									null ,
									null ,
									null );
			}//END if
			
			// Only reached when java.nio loads. Otherwise sToByteBuffFactory stays null.
			sToByteBuffFactory = MetadataFactory.getClassForString("com.drarirex.pt.e1.metadata.cstructAccess.ToByteBufferFactory");
			
			isCStructBindingSupported = true;
		}//End try
		catch( ClassNotFoundException cnfEx ) {
			
			if( sE1Logger.isDebug() ) {
				StringBuffer errMsgSB = new StringBuffer( 286 );
				errMsgSB.append( "Running 1.3 or earlier JVM.  Not able to load " );
				errMsgSB.append( "the java.nio package.  Cannot load C-structure metadata " );
				errMsgSB.append( "binding classes.  " );
				errMsgSB.append( "This is OK if running in a Java-only (no JNI) process." );
				
				sE1Logger.debug(	JdeLogComponent.METADATA ,
									errMsgSB.toString() ,
									null ,
									null ,
									cnfEx );
			}//END if
			
			isCStructBindingSupported = false;
		}//END catch
		
		// Assigned once through a local, because a blank final set in both try and catch would not
		// compile.
		IS_C_STRUCT_BINDING_SUPPORTED = isCStructBindingSupported;
	}//END static

	
	
	
	/**
	 * The {@link Director}s, indexed by the array index of their {@link JdeSpecType}.
	 * 
	 */
	private static final Director[] DIRECTOR_MAP;


	static {
		
		if( sE1Logger.isDebug() ) {
			sE1Logger.debug( JdeLogComponent.METADATA , "Starting to create the director map." , null , null , null );
		}//END if

		// One slot per spec type. Any type without a line below stays null, and transform on it
		// throws NullPointerException.
		Director[] DIRECTOR_MAP_STATIC = new Director[ JdeSpecType.getNumOfSpecTypes() ];
	
	
		//Register a director for each supported spec type...
		DIRECTOR_MAP_STATIC[JdeSpecType.SVRDTL.getArrayIndex()] = new ASVRDetailDirector();
		DIRECTOR_MAP_STATIC[JdeSpecType.SVRHDR.getArrayIndex()] = new ASVRHeaderDirector();
		
		DIRECTOR_MAP_STATIC[JdeSpecType.BUSVIEW.getArrayIndex()] = new BSVWDirector();
		DIRECTOR_MAP_STATIC[JdeSpecType.BUSFUNC.getArrayIndex()] = new BSFNDirector();
	
		DIRECTOR_MAP_STATIC[JdeSpecType.GBRLINK.getArrayIndex()] = new GBRLinkDirector();
		DIRECTOR_MAP_STATIC[JdeSpecType.GBRSPEC.getArrayIndex()] = new GBRSpecDirector();
		
		// WORKFLOW is built by its own GBRSpecDirector instance.
		DIRECTOR_MAP_STATIC[JdeSpecType.WORKFLOW.getArrayIndex()] = new GBRSpecDirector();
		
		DIRECTOR_MAP_STATIC[JdeSpecType.SMRTTMPL.getArrayIndex()] = new SmartTemplateDirector();
		DIRECTOR_MAP_STATIC[JdeSpecType.DSTMPL.getArrayIndex()] = new DSTemplateDirector();
	
		DIRECTOR_MAP_STATIC[JdeSpecType.RDASPEC.getArrayIndex()] = new RDASpecDirector();
		DIRECTOR_MAP_STATIC[JdeSpecType.RDATEXT.getArrayIndex()] = new RDATextDirector();
		
		DIRECTOR_MAP_STATIC[JdeSpecType.FDASPEC.getArrayIndex()] = new FDADirector();
		DIRECTOR_MAP_STATIC[JdeSpecType.FDATEXT.getArrayIndex()] = new FDATextDirector();
		
		DIRECTOR_MAP_STATIC[JdeSpecType.GLBLTBL.getArrayIndex()] = new TableDirector();
		DIRECTOR_MAP_STATIC[JdeSpecType.MANIFEST.getArrayIndex()] = new SpecManifestDirector();
		
		DIRECTOR_MAP_STATIC[JdeSpecType.DDCLMN.getArrayIndex()] = new DDCLMNDirector();
		DIRECTOR_MAP_STATIC[JdeSpecType.DDKEYD.getArrayIndex()] = new DDKEYDDirector();
		DIRECTOR_MAP_STATIC[JdeSpecType.DDKEYH.getArrayIndex()] = new DDKEYHDirector();
		DIRECTOR_MAP_STATIC[JdeSpecType.DDTABL.getArrayIndex()] = new DDTABLDirector();
		DIRECTOR_MAP_STATIC[JdeSpecType.POTEXT.getArrayIndex()] = new POTEXTDirector();
		
		// The array is published only after every slot is filled.
		DIRECTOR_MAP = DIRECTOR_MAP_STATIC;


		if( sE1Logger.isDebug() ) {
			sE1Logger.debug( JdeLogComponent.METADATA , "Finished creating the director map." , null , null , null );
		}//END if
	}//END static
	
	
	
	/**
	 * The factory method for creating the {@link IMetaDataObject} 	that corresponds to the 
	 * specType of the <b>source</b> parameters.
	 * 
	 * @param importSource  the parsable source to build a metadata object
	 * @return  the resulting IMetaDataObject
	 */
	abstract public IMetaDataObject createMetaDataObj( Object importSource , JdeSpecType specType ) throws SerializationException;


	/**
	 * The factory method for creating the {@link Builder} that corresponds to the 
	 * specType of the <b>source</b> parameter.
	 * 
	 * @param  specType	the IMetaDataObject's specType
	 * @return  the resulting Builder
	 * 
	 * @see Builder#fetchResult()
	 */
	abstract public Builder createBuilder( JdeSpecType specType ) throws SerializationException;
	
	
	
	/**
	 * Use this method when changing the ByteBuffer factory is desired.  The input should be the full package, 
	 * class path of the factory to use.  If the class cannot be found, the factory is set to null.
	 * 
	 * @param factoryClassName  the full package class name of the factory subclass
	 */
	protected static void setByteBufferFactory( String factoryClassName )
	{
		sToByteBuffFactory = getClassForString( factoryClassName );
	}//END setByteBufferFactory()
	
	/**
	 * This method returns the class name of the current ByteBuffer factory
	 * 
	 * @return current theByteBuffer factory
	 */
	protected static String getByteBufferFactory()
	{
		// Throws NullPointerException when the factory class was not found or was set to an
		// unknown name.
		return sToByteBuffFactory.getName();
	}//END getByteBufferFactory()
	
	
	
	
	/**
	 * Use this method when changing the Castor factory is desired.  The input should be the full package, 
	 * class path of the factory to use.  If the class cannot be found, the factory is set to null.
	 * 
	 * @param factoryClassName  the full package class name of the factory subclass
	 */
	protected static void setCastorFactory( String factoryClassName )
	{
		sToCastorFactory = getClassForString( factoryClassName );
	}//END setCastorFactory()
	
	/**
	 * This method returns the class name of the current Castor Factory
	 * 
	 * @return current theCastor factory
	 */
	protected static String getCastorFactory()
	{
		// Same null rule as getByteBufferFactory.
		return sToCastorFactory.getName();
	}//END getCastorFactory()
	
	
	
	/**
	 * The builder comes from the subclass, the director from DIRECTOR_MAP by spec type. The
	 * director must fill the builder before fetchResult.
	 */
	public IMetaDataObject transform( IMetaDataObject metaDataObject ) throws SerializationException
	{
		if( sE1Logger.isDebug() ) {
			sE1Logger.debug( JdeLogComponent.METADATA , "About to transform " + metaDataObject , null , null , null );
		}//END if
		Builder builder = createBuilder( metaDataObject.getSpecType() );
		// The spec type's array index must fall inside the map and have a registered director.
		DIRECTOR_MAP[metaDataObject.getSpecType().getArrayIndex()].construct( builder , metaDataObject );
		IMetaDataObject rslt = builder.fetchResult();

		if( sE1Logger.isDebug() ) {
			sE1Logger.debug( JdeLogComponent.METADATA , "Transformed object " + rslt , null , null , null );
		}//END if
		
		return rslt;
	}//END transform()
	
	
	
	/**
	 * <p>This method will attempt to create a ToByteBuffFactory instance.  If not 
	 * found by class loading attempt, an IllegalStateException will be thrown; if it 
	 * cannot be instantiated, an Error will be thrown.</p>
	 * 
	 * @return  a ToByteBuffFactory implementation
	 */
	public static MetadataFactory createToByteBufferFactory()
	{
		// The class is looked up when MetadataFactory initializes or after a setter, so each call
		// only instantiates it.
		if( null == sToByteBuffFactory ) {
			throw new IllegalStateException( "ByteBuffer factory is null.  Implementation could not be found." );
		}//END if
		return createInstanceForClass( sToByteBuffFactory );
	}//END createToByteBuffFactory()
	
	/**
	 * <p>This method will attempt to create a ToCastorFactory instance.  If not 
	 * found by class loading attempt, an IllegalStateException will be thrown; if it 
	 * cannot be instantiated, an Error will be thrown.</p>
	 * 
	 * @return  a ToCastorFactory implementation
	 */
	public static MetadataFactory createToCastorFactory()
	{
		if( null == sToCastorFactory ) {
			throw new IllegalStateException( "Castor factory is null.  Implementation could not be found." );
		}//END if
		return createInstanceForClass( sToCastorFactory );
	}//END createToCastorFactory()
	


	/**
	 * <p>This method will do a class.forName on the fully qualified 
	 * path and class name if specified.
	 * </p>
	 * 
	 * <p>It is assumed the fully qualified 
	 * path and class name will be in the form ...</p>
	 * 
	 * <pre>
	 * 	...package.ClassName
	 * </pre>
	 * 
	 * @param fullyQualifiedPathAndClassName  the full path and classname for the 
	 *  implementation of the MetadataFactory
	 * @return  the loaded class, or null if it could not be found
	 */
	public static Class getClassForString( String fullyQualifiedPathAndClassName )
	{
		Class clazz = null;
		
		try {
			
			if( sE1Logger.isDebug() ) {
				sE1Logger.debug( JdeLogComponent.METADATA , "Attempting to load the factory class, " + fullyQualifiedPathAndClassName , null , null , null );
			}//END if
			
			// Loads and initializes the class through this class's loader. Errors other than
			// ClassNotFoundException are not caught here.
			clazz = Class.forName( fullyQualifiedPathAndClassName ); //throws ClassNotFoundException
		}//END try
		catch( ClassNotFoundException cnfEx ) {
			
			if( sE1Logger.isDebug() ) {
				StringBuffer errMsgSB = new StringBuffer( 286 );
				errMsgSB.append( "Could not find factory class definition for, " );
				errMsgSB.append( fullyQualifiedPathAndClassName );
				errMsgSB.append( ".  This is not always an error - not all " );
				errMsgSB.append( "configurations will have access to all factories." );
				
				sE1Logger.debug(	JdeLogComponent.METADATA ,
									errMsgSB.toString() ,
									null ,
									null ,
									cnfEx );
			}//END if
			
			// A missing class returns null rather than throwing, because some configurations lack
			// some factories.
			clazz = null;
		}//END catch
			
		return clazz;
	}//END getClassForString()
	
	
	/**
	 * Needs an accessible no-argument constructor. A class that is not a MetadataFactory throws an
	 * uncaught ClassCastException.
	 */
	private static MetadataFactory createInstanceForClass( Class clazz )
	{
		if( sE1Logger.isDebug() ) {
			sE1Logger.debug( JdeLogComponent.METADATA , "About to create an instance of the class, " + clazz.getName() , null , null , null );
		}//END if
		//Call newInstance() on the Class
		//  If the class cannot be instantiated because it is an interface, abstract class, or an 
		//  array then an instantiation exception will occur.  This should be treated as a fatal
		//  error.
		//  Further, if the class has an IllegalAccessException (e.g. the class or its default 
		//  constructor is not public), the class cannot be instantiated and an IllegalAccessException 
		//  will occur.  This should also be treated as a fatal error.
		MetadataFactory retFactory = null;
		
		try {
			retFactory = (MetadataFactory) clazz.newInstance();
			//throws IllegalAccessException... and Throws InstantiationException ...
		}//END try
		catch( InstantiationException iex ) {
			StringBuffer errMsgSB = new StringBuffer( 286 );
			errMsgSB.append( "The class, " );
			errMsgSB.append( clazz.getName() );
			errMsgSB.append( ", is either an interface or abstract and " );
			errMsgSB.append( "connot be instantiated." );

			// The Error carries only the message. The original exception is logged here, not
			// chained as its cause.
			Error err = new Error( errMsgSB.toString() );
			sE1Logger.severe(	JdeLogComponent.METADATA ,
								errMsgSB.toString() ,
								null ,
								null ,
								iex );
			throw err;
		}//END catch
		catch( IllegalAccessException jaccEx ) {
			StringBuffer errMsgSB = new StringBuffer( 286 );
			errMsgSB.append( "This factory class is not allowed to create the " );
			errMsgSB.append( "class, " );
			errMsgSB.append( clazz.getName() );
			errMsgSB.append( "." );

			Error err = new Error( errMsgSB.toString() );
			sE1Logger.severe(	JdeLogComponent.METADATA ,
								errMsgSB.toString() ,
								null ,
								null ,
								jaccEx );
			throw err;
		}//END catch
		
		return retFactory;
	}//ENDcreateInstanceForClass()
	
	
	/**
	 * Runs only when the passed logger is at app level, yet writes through this class's logger at
	 * debug. localDirectors must not be longer than the number of spec types.
	 */
	protected static void logSupportedSpecTypes( Object[] localDirectors , E1Logger logger ) {
		if (logger.isApp()) {
			StringBuffer buffer = new StringBuffer( "Supported spec types : " );
			Object[] arrayCopy = JdeSpecType.getSpecTypes().toArray();
			
			// Sorting by array index lines arrayCopy[i] up with localDirectors[i]. This assumes
			// indices run 0 to n-1 with no gaps.
			Arrays.sort( arrayCopy , new Comparator() {
		
				public int compare(Object o1 , Object o2) {
					short s1 = ((JdeSpecType)o1).getArrayIndex();
					short s2 = ((JdeSpecType)o2).getArrayIndex();
		
					if (s1<s2) return -1;
					if (s1>s2) return 1;
					
					return 0;
				}
			} );
			
			for (int i=0; i<localDirectors.length; i++) {
				if (localDirectors[i] != null) {
					// Example: with directors at 0 and 2 only, the result is "Supported spec types
					// : " followed by types 0 and 2, each with a trailing space.
					buffer.append( (JdeSpecType)arrayCopy[i] + " " );
				}
			}
			
			sE1Logger.debug( JdeLogComponent.METADATA , buffer.toString() , null , null , null );
		}
	}
	
}//END MetadataFactory
