/*
 * Opens the generator's session with the server, using either a direct dispatcher or a URL
 * dispatcher built from the web server name and protocol flag. makeConnection creates a connection
 * from the model's credentials, environment and role, then wraps it in a NetManager stored on the
 * model. It then checks through matchJASGenCode that local and remote code levels agree. Each
 * failure path shows a dialog or status message and returns false. True is returned only after
 * both the login and the code-level check succeed.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.util.Statics;
import com.brivoza.jas.ServletProxyWrapper;
import com.brivoza.jas.net.JASNetURLDispatcher;
import com.brivoza.jas.net.JASServiceDispatcher;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.LoginResponse;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.NetManagerForRemoteJavaClient;
import com.brivoza.runtime.base.WebCodeLevel;
import com.brivoza.runtime.generator.GenConstants;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.services.login.EnvironmentEntry;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/**
 * This class is responsible for making the connection to the JAS Gateway. It uses net Manager to set up the connections to the server and e-connections to the database.
 * 
 */
public class ConnectionEngine extends BaseGenEngine {

	/**
	 * This is passed as the second constructor argument of both NetManager types, alongside the
	 * fixed 1000 and 100.
	 */
	private static final int NETMANAGERTHREADS = 5;

	/**
	 * Cleared each time a NetConnection is obtained, before the code-level check.
	 */
	private boolean mWaitForUser = false;

	public ConnectionEngine() {
		super();
	}

	@Override
	public void generate(Generator genObj, GeneratorModel model) {
	}

	@Override
	public void buildGenSet(Generator genLauncher, GeneratorModel model) {
	}

	/**
	 * Method to make a connection to JAS gateway
	 * 
	 * @param model
	 * @return boolean
	 */
	public boolean makeConnection(GeneratorModel model) {

		boolean boolReturn = false;
		JASServiceDispatcher dispatcher = null;

		// errorMsg is reassigned in each branch and later serves as a dialog title, so failures
		// after dispatcher creation are titled by connection mode.
		String errorMsg = "Unknown error in makeConnection";

		try {
			if (model.isDirectGen()) {
				Logger.writeStatusLog("Trying to connect directly to the database");
				// Direct mode needs no server name or URL; the name check and protocol choice
				// below apply only to the gateway path.
				dispatcher = new ServletProxyWrapper();
				errorMsg = "Error Connecting to Database";
			} else {
				errorMsg = "Error Connecting to JAS";
				Logger.writeStatusLog("Trying to connect to " + model.getWebServerName());
				URL url;
				String webServerName = model.getWebServerName();
				// A null or whitespace-only name stops here with a dialog, before any URL or
				// dispatcher is built.
				if (webServerName == null || webServerName.trim().length() == 0) {
					String msg = "Please enter a valid web server name and try again";
					Object[] options = { "OK" };
					Generator.setMessage(msg);
					Generator.showDialog(msg, errorMsg, 0, options);
					return false;
				}

				try {
					// The name is appended directly to the scheme, so it may carry a port or path.
					// A MalformedURLException from the URL constructor is caught just below.
					if (model.isHTTPS()) {
						Logger.writeStatusLog("\nUsing HTTPS protocol");
						url = new URL("https://" + webServerName);
					} else {
						Logger.writeStatusLog("\nUsing HTTP protocol");
						url = new URL("http://" + webServerName);
					}
				} catch (MalformedURLException mfe) {
					String msg = "Malformed address";
					Generator.setMessage(msg);
					Generator.showDialog(msg, errorMsg, 0, GenConstants.OK_OPTIONS);
					Logger.writeErrorLog(mfe.getMessage());
					return false;
				}
				dispatcher = new JASNetURLDispatcher(url);
			}
		} catch (Exception e) {
			// Any other exception while building the dispatcher, in either mode, ends with the
			// generic login dialog.
			String msg = "Unable to login, Please check JAS logs";
			Generator.setMessage(msg);
			Logger.writeErrorLog(e.getMessage());
			Generator.showDialog(msg, errorMsg, 0, GenConstants.OK_OPTIONS);
			return false;
		}
		Object con = null;
		Generator.setMessage("Connecting ...");
		// createNetConnection may return a NetConnection or a LoginResponse. responseHandled
		// records whether one of the branches below produced its own message; otherwise the
		// generic fallback dialog is shown.
		boolean responseHandled = false;
		try {
			// Returns a net connection or a Login Response
			con = NetConnection.createNetConnection(dispatcher, model.getUserName(), model.getPassword(), model.getEnvironment(), model.getRole());
		} catch (Exception e) {
			// Handle connection failure here
			Generator.setMessage(e.getMessage());
			// A login error thrown here only sets the status message and logs it. No dialog is
			// shown, and the generic fallback below is skipped.
			Logger.writeErrorLog(e.getMessage() + ": Unable to login, Please check JAS logs");
			return false;
		}
		if (con instanceof NetConnection) { // So create a NetManager connection
			Logger.writeStatusLog("\nJAS Connection established");
			NetManager nc = null;

			// Direct mode uses the base NetManager, while the gateway path uses the remote-client
			// subclass with the same arguments.
			if (model.isDirectGen()) {
				nc = new NetManager((NetConnection) con, NETMANAGERTHREADS, 1000, 100);
			} else {
				nc = new NetManagerForRemoteJavaClient((NetConnection) con, NETMANAGERTHREADS, 1000, 100);
			}

			// The manager is stored before the code check because matchJASGenCode reaches it
			// through the model. It stays stored even if the check fails.
			model.setNetManager(nc);
			mWaitForUser = false;
			Logger.writeStatusLog("\nMatching JAS-Gen Code");
			if (matchJASGenCode(model)) {
				Logger.writeStatusLog("Connection established successfully with " + model.getWebServerName());
				Generator.setMessage("Connected Successfully");
				boolReturn = true;
			} else {
				String title = "Code Mismatch";
				errorMsg = "Generator and JAS code are out of synch.\n"
						+ "Please note the out of synch class in stderr log\n"
						+ "Please exit the Generator and synch JAS and Generator class files";
				Generator.setError(title);
				Generator.showDialog(errorMsg, title, 0, GenConstants.OK_OPTIONS);
				Logger.writeErrorLog("\nGenerator and JAS code are out of synch\n");
			}
			responseHandled = true;
		}
		else if (con instanceof LoginResponse) { // display INVALID Env List
			LoginResponse lr = (LoginResponse) con;
			// Only a LoginResponse carrying an environment list gets a specific dialog listing
			// each valid environment name. Any other response, or a LoginResponse without a list,
			// falls through to the generic message.
			if (lr.isEnvList()) {
				Vector Envs = lr.getEnvList();
				String msg = "Please choose a valid Environment:";
				for (int i = 0; i < Envs.size(); i++) {
					EnvironmentEntry env = (EnvironmentEntry) Envs.elementAt(i);
					msg = msg + "\n" + env.getEnvironmentName();
				}
				Logger.writeErrorLog(msg);
				String title = "Invalid Environment";
				Generator.setError(title);
				Generator.showDialog(msg, errorMsg, 0, GenConstants.OK_OPTIONS);
				responseHandled = true;
			}
		}
		if (!responseHandled) {
			String msg = "Unable to login, Please check JAS logs";
			Generator.setMessage(msg);
			Generator.showDialog(msg, errorMsg, 0, GenConstants.OK_OPTIONS);
			Logger.writeErrorLog("\nUnable to connect to JAS\n");
		}
		return boolReturn;
	}

	// compare the code levels on both sides of the subconnection
	private boolean matchJASGenCode(GeneratorModel model) {
		// create a local WebCodeLevel and use it to initialize a request
		WebCodeLevel localCodeLevel = new WebCodeLevel();
		boolean b = true;
		try {
			// The serialized bytes are what checkJavaObjectVersion receives. The local object is
			// stored in the model only when the check returns true.
			byte[] data = Statics.obj2binary(localCodeLevel, false);
			// send this to the remote side - checkJavaObjectVersion sends this info to
			// the bridge and gets a boolean response back
			b = model.getNetManager().checkJavaObjectVersion(data);
			// Pass the local code data to GeneratorModel
			if (b) {
				model.setWebLevelObj(localCodeLevel);
			}
		} catch (JASServiceException e) {
			// Both exception kinds are logged and reported as a mismatch, so an error during the
			// check leads to the Code Mismatch dialog in makeConnection.
			Logger.writeErrorLog(e.getException());
			b = false;
		} catch (Exception e) {
			Logger.writeErrorLog(e);
			b = false;
		}
		return b;
	}

}
