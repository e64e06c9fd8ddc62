/*
 * Builds a read-only, in-memory catalog of business method descriptions by SAX-parsing an XML
 * resource once, when the class is first initialized. The static block runs loadCatalog, which
 * opens the resource and feeds it to ParseHandler. For each business-method element, ParseHandler
 * builds a Description and stores it in the shared static map under the key from makeKey. Lookups
 * through the singleton then read that map, and any load failure surfaces as CatalogLoadException.
 */
package com.drarirex.pt.e1.bizcontainer.catalog;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *  Definition of all business methods available to a bizcontainer list.
 *
 *  <p>The catalog is loaded from resource data on the classpath.</p>
 *
 *  <p>Method descriptions can be retrieved from the catalog either by providing
 *  the qualified method name or by providing the module and method names as separate
 *  parameters.</p>
 *
 */
public final class BusinessMethodCatalog {

	/**
	 * Declared above the static block because Java runs static initializers in textual order, and
	 * loadCatalog logs through this field and fills BUSINESS_METHODS.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(BusinessMethodCatalog.class.getName());

	/** Set of all business methods, keyed by qualified name. */
	private static final HashMap BUSINESS_METHODS = new HashMap();
	
	/**
	 * The instance holds no state of its own, so every lookup goes to the static map.
	 */
	private static final BusinessMethodCatalog INSTANCE = new BusinessMethodCatalog();
	
	/** Name of the catalog resource as it would appear in the classpath. */
	public static final String CATALOG_NAME = "BusinessMethodCatalog.xml";

	static {
		// This runs once per class loader. A CatalogLoadException thrown here leaves class
		// initialization as ExceptionInInitializerError, and later uses of the class then fail
		// with NoClassDefFoundError.
		loadCatalog();
	}

	/** Private constructor, the class is a singleton. */
	private BusinessMethodCatalog() {}
	
	/** Get the single instance of the catalog. */
	public static BusinessMethodCatalog getInstance() {
		return INSTANCE;
	}
	
	/** Get the definition of a business method by module and name. */
	public BusinessMethodDescription getBusinessMethodDescription(String module, String methodName) {
		// Only the module is upper-cased, so lookups are case-insensitive on module but
		// case-sensitive on method name. A null module throws NullPointerException inside makeKey.
		return getBusinessMethodDescription(makeKey(module, methodName));
	}
	
	/** Get the definition of a business method by qualified name. */
	public BusinessMethodDescription getBusinessMethodDescription(String key) {
		// Returns null when no entry exists. The caller must already have normalized the key, for
		// example "SALES.GetOrder". The map is written only during class initialization, which the
		// JVM finishes before any other thread can use the class, so reads take no lock.
		return (BusinessMethodDescription) BUSINESS_METHODS.get(key);
	}
	
	/** Load the method descriptions from the catalog. */
	private static void loadCatalog() {

		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.BIZLOGIC, "begining load of business method catalog", null, null, null);
		
		// The name is resolved from the classpath root of that class's loader, without a leading
		// slash.
		InputStream catalog = BusinessMethodDescription.class.getClassLoader().getResourceAsStream(CATALOG_NAME);
		if (catalog == null) {
			String text = "business method catalog not found on classpath: " + CATALOG_NAME;
			sE1Logger.severe(JdeLogComponent.BIZLOGIC, text, null, null, null);
			throw new CatalogLoadException(text);
		}

		// The outer finally closes the stream whether parsing succeeds or throws.
		try {
			SAXParserFactory spf = null;
			SAXParser saxParser = null;
			try {
				// For each of the three ways parser creation can fail, the cause is only logged.
				// The thrown CatalogLoadException carries just the message.
				spf = SAXParserFactory.newInstance();
				saxParser = spf.newSAXParser();
			}
			catch (ParserConfigurationException e) {
				String text = "failed to create SAX parser: " + e.getMessage();
				sE1Logger.severe(JdeLogComponent.BIZLOGIC, text, null, null, e);
				throw new CatalogLoadException(text);
			}
			catch (SAXException e) {
				String text = "failed to create SAX parser: " + e.getMessage();
				sE1Logger.severe(JdeLogComponent.BIZLOGIC, text, null, null, e);
				throw new CatalogLoadException(text);
			}
			catch (FactoryConfigurationError e) {
				String text = "failed to create SAX parser: " + e.getMessage();
				sE1Logger.severe(JdeLogComponent.BIZLOGIC, text, null, null, e);
				throw new CatalogLoadException(text);			
			}
			
			ParseHandler handler = new ParseHandler();
			try {
					// Entries are put into the map as each element is parsed, so a parse error
					// partway through leaves the earlier entries in place before the exception
					// propagates.
					saxParser.parse(catalog, handler);
			}
			catch (SAXException e) {
				String text = "failed to parse business method catalog: " + e.getMessage();
				sE1Logger.severe(JdeLogComponent.BIZLOGIC, text, null, null, e);
				throw new CatalogLoadException(text);
			}
			catch (IOException e) {
				String text = "failed to parse business method catalog: " + e.getMessage();
				sE1Logger.severe(JdeLogComponent.BIZLOGIC, text, null, null, null);
				throw new CatalogLoadException(text);
			}
			
		}
		finally {
			try {
				// A close failure is only logged, so it never replaces the parse outcome or its
				// exception.
				catalog.close();
			}
			catch (IOException e) {
				sE1Logger.severe(JdeLogComponent.BIZLOGIC,"failed to close business method catalog stream: " + e.getMessage(), null, null, e);
			}
		}

		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.BIZLOGIC, "completed load of business method catalog", null, null, null);
	
	}

	/** Normalize the name of a method to make it a key. */
	private static String makeKey(String module, String methodName) {
		// Example: module "sales" with method "GetOrder" gives the key "SALES.GetOrder".
		StringBuffer normalizedName = new StringBuffer(module.toUpperCase());
		normalizedName.append(".").append(methodName);
		return normalizedName.toString();
	}
	
	/** Business method description implementation. */
	private static class Description 
			implements BusinessMethodDescription, BusinessFunctionDescription {

		private String mModule;
		private String mMethodName;
		private String mImplClassName;
		private boolean mIsBusinessFunction;
		private DataObjectFactory mDataStructFactory = null; 
		
		/** Constructor populates required fields and internal state. */
		Description(String module, String methodName, String implClass) 
				throws ClassNotFoundException, InstantiationException, IllegalAccessException {
			
			mModule = module;
			mMethodName = methodName;
			mImplClassName = implClass;

			// forName loads and initializes the class. Only BusinessFunction implementations are
			// instantiated, once each, through their no-arg constructor and solely to obtain their
			// data structure factory. Other classes keep a null factory.
			Class cls = Class.forName(implClass);
			if (BusinessFunction.class.isAssignableFrom(cls))	{	
				mIsBusinessFunction = true;
				BusinessFunction bsfn = (BusinessFunction) cls.newInstance();
				mDataStructFactory = bsfn.getDataStructureFactory();
			}	
			else {
				mIsBusinessFunction = false;
			}
		}

		public String getModuleName() {	
			return mModule;	
		}
		
		public String getMethodName() {	
			return mMethodName;	
		}
		
		public String getImplClassName() {	
			return mImplClassName;	
		}
		
		public boolean isBusinessFunction() {	
			return mIsBusinessFunction;	
		}

		public DataObjectFactory getDataStructFactory() {
			return mDataStructFactory;
		}

		/**
		 * Returns itself in every case, so for a non-business-function entry the factory obtained
		 * through this view is null.
		 */
		public BusinessFunctionDescription getBsfnDescription() {
			return this;
		}

	}
	
	/** SAX parse handler populates methods from business method catalog. */
	private static class ParseHandler extends DefaultHandler {
		
		ParseHandler() {
		}
		
		public void startElement(String uri, String name, String qName, Attributes attrs) {
			
			// Element names are matched case-insensitively. All other elements are ignored, so
			// nesting and surrounding markup have no effect.
			if (qName.equalsIgnoreCase("business-method")) {

				String module = attrs.getValue("module");
				String methodName = attrs.getValue("methodName");
				String implClass = attrs.getValue("implClassName");

				// An element missing any of the three attributes is skipped with a warning. The
				// logged name may be null.
				if (module == null || methodName == null || implClass == null) {
					sE1Logger.warn(JdeLogComponent.BIZLOGIC, "incomplete business method description in catalog, name=" + methodName, null, null, null);
					return;
				}

				if (sE1Logger.isDebug())
					sE1Logger.debug(JdeLogComponent.BIZLOGIC, "  loaded business method: " + module + "." + methodName, null, null, null);
				
				Description desc = buildDescription(module.toUpperCase().trim(), methodName.trim(), implClass.trim());
				if (desc != null) {
					// A later element with the same key replaces the earlier description.
					String key = makeKey(module.toUpperCase(), methodName);
					BUSINESS_METHODS.put(key, desc);
				}
				else {
					sE1Logger.severe(JdeLogComponent.BIZLOGIC, "failed to load description of business method: " + module.toUpperCase().trim() + "." + methodName.trim(), null, null, null);
				}
				
			}
			
		}
		
		/** Build a description of a business method. */
		private Description buildDescription(String module, String methodName, String implClass) {
			// Only the three checked reflection exceptions are caught here; they are logged and
			// turned into null so parsing continues with the next element. The caller then logs a
			// second, shorter message for the same entry.
			Description desc = null;			
			try {
				desc = new Description(module, methodName, implClass);
			}
			catch (ClassNotFoundException e) {
				sE1Logger.severe(JdeLogComponent.BIZLOGIC, "error load business method description: " + e.getMessage(), null, null, e);
			}
			catch (InstantiationException e) {
				sE1Logger.severe(JdeLogComponent.BIZLOGIC, "error load business method description: " + e.getMessage(), null, null, e);
			}
			catch (IllegalAccessException e) {
				sE1Logger.severe(JdeLogComponent.BIZLOGIC, "error load business method description: " + e.getMessage(), null, null, e);
			}
			return desc;
		}
	}
	
}
