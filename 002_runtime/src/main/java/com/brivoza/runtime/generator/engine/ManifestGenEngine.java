package com.brivoza.runtime.generator.engine;

import com.brivoza.base.spec.manifest.SOManifestFactory;
import com.brivoza.base.spec.manifest.SerializedAuditTrack;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.jas.JASProperty;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;

/**
 * The ManifestGenEngine is responsible for generating its data object (manifest for an application or a service).
 * Subclasses supply the spec manifest through getSpecManifest().
 */
public abstract class ManifestGenEngine extends BaseGenEngine
{
	/**
	 * Supplies the spec manifest to be wrapped into the generated manifest.
	 * @return The spec manifest.
	 * @throws JavaGenException Generation failure exception.
	 */
	protected abstract ISpecManifest getSpecManifest() throws JavaGenException;

	/**
	 * Not supported for manifests; only logs an error.
	 * @param pMainJavaGen Generator that invoked this method.
	 * @param pModel The Java Generator model.
	 */
	public void buildGenSet(Generator pMainJavaGen, GeneratorModel pModel) throws JavaGenException
	{
		Logger.writeErrorLog("buildGenSet() is not supported for ManifestGenEngine.");
	} // buildGenSet()

	/**
	 * Generates the manifest.
	 * @param pCurrentTask Generator that invoked this method.
	 * @param pModel The Java Generator model.
	 */
	public void generate(Generator pCurrentTask, GeneratorModel pModel)
	{
		try
		{
			// Determine the pathcode from the database
			String pathcode = getPathCode(pCurrentTask, pModel);
			
			// Create new SO manifest
			SOManifestFactory manFactory = SOManifestFactory.getInstance();
			// Set up variables for auditing the manifest
			Calendar mTime = Calendar.getInstance();
			// The port property defaults to an empty string, which Integer.parseInt rejects, so a
			// missing setting ends generation through the catch below with no manifest saved.
			int listenConnect = Integer.parseInt(JASProperty.getProperty("JDENET", "serviceNameConnect", ""));
			String hostname = "UNKNOWN";
			try
			{
				// A failed host name lookup is logged and the manifest is still saved, with
				// "UNKNOWN" as the audit host.
				hostname = InetAddress.getLocalHost().getHostName();
			}
			catch (UnknownHostException ex)
			{
				Logger.writeErrorLog("Could not determine local host name.", ex);
			} // try
			SerializedAuditTrack authorInfo = new SerializedAuditTrack(mTime.getTime(), hostname, listenConnect, pModel.getUserName());
			// Create and save the manifest
			saveObject(pModel, "MANIFEST", manFactory.createSOManifest(pathcode, getSpecManifest(), authorInfo), 28, null, true);
		}
		catch (Exception ex)
		{
			// Every failure, including a bad port property or a missing spec manifest, is caught
			// here; the caller sees only the error flag and the log.
			Generator.setError("Exception in Manifest generation");
			Logger.writeErrorLog(ex);
		} // try
	} // generate

	/**
	 * Given a Generator and GeneratorModel, look up the path code of the model's environment in the database.
	 * @param pMainJavaGen The Generator to use.
	 * @param pModel The GeneratorModel to use.
	 * @return The pathcode.
	 * @throws JavaGenException Generation failure exception.
	 */
	private String getPathCode(Generator pMainJavaGen, GeneratorModel pModel) throws JavaGenException
	{
		String pathcode = null;
		
		try
		{
			JDBServiceCache cache = JDBBootstrapCaches.getBootstrapSecurityCache();
			PathcodeLookupService serviceObject = new PathcodeLookupService(pMainJavaGen.getEnv().getDBConnection(), cache);

			// A JDBException from the lookup becomes a database-access JavaGenException; other
			// runtime failures from the lookup reach the catch-all in generate().
			pathcode = serviceObject.getPathcodeInformation(pModel.getEnvironment()).getPathcode();
		}
		catch (JDBException ex)
		{
			throw new JavaGenException(JavaGenErrorCode.DATABASE_ACCESS_FAILURE, ex, "F00942");
		} // try

		return pathcode;
	} // getPathCode
} // ManifestGenEngine
