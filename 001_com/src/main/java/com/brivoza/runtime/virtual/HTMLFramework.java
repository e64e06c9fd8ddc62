package com.brivoza.runtime.virtual;

import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.virtual.input.DSELInputProcessor;
import com.brivoza.runtime.virtual.input.DSEQInputProcessor;
import com.brivoza.runtime.virtual.input.ExportGridInputProcessor;
import com.brivoza.runtime.virtual.input.FetchUpdateInputProcessor;
import com.brivoza.runtime.virtual.input.FileUploadDownloadInputProcessor;
import com.brivoza.runtime.virtual.input.HTML4AppRecoveryInputProcessor;
import com.brivoza.runtime.virtual.input.HTML4FormInputProcessor;
import com.brivoza.runtime.virtual.input.HTML4PreviewFormInputProcessor;
import com.brivoza.runtime.virtual.input.HTML4PreviewPOInputProcessor;
import com.brivoza.runtime.virtual.input.ImportGridInputProcessor;
import com.brivoza.runtime.virtual.input.LiteralInputProcessor;
import com.brivoza.runtime.virtual.input.POInputProcessor;
import com.brivoza.runtime.virtual.input.UploadDownloadInputProcessor;
import com.brivoza.runtime.virtual.output.CEOutputRenderer;
import com.brivoza.runtime.virtual.output.EURAppOutputRenderer;
import com.brivoza.runtime.virtual.output.HTML4OutputRenderer;
import com.brivoza.runtime.virtual.output.SilentAppOutputRenderer;
import com.brivoza.services.login.LoginEnvironment;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The HTML web client's framework: which input processor reads a request for the object on top
 * of the application stack (by its input processor type), which renderer writes the page (by the
 * launcher and the device), and the client's message bundle.
 */
public class HTMLFramework
{
	/**
	 * Holds no state, so one instance serves every request.
	 */
	private static HTMLFramework sInstance = new HTMLFramework();

	/** The client's message bundle. */
	private static final String BUNDLE = "com.brivoza.jas.res.OWResource";

	private HTMLFramework()
	{
	}

	public static HTMLFramework getInstance()
	{
		return sInstance;
	}

	/**
	 * The input processor for the top object; with no top object (a new stack) the system input
	 * processor, which opens the application the request names. Types without a processor of
	 * their own post their commands like a form.
	 */
	public InputProcessor getInputProcessor(int browserType, IApplicationStackObject topObject)
	{
		// With no top object there is nothing to route by, so the request can only be a launch or
		// a system event.
		int type = topObject == null ? IApplicationStackObject.SYSTEM_INPUTPROCESSOR : topObject.getInputProcessorType();
		switch (type)
		{
			case IApplicationStackObject.SYSTEM_INPUTPROCESSOR:
				// The base class queues only system events, and its processInput queues nothing.
				return new InputProcessor();
			case IApplicationStackObject.PO_INPUTPROCESSOR:
				return new POInputProcessor();
			case IApplicationStackObject.DSEL_INPUTPROCESSOR:
				return new DSELInputProcessor();
			case IApplicationStackObject.DSEQ_INPUTPROCESSOR:
				return new DSEQInputProcessor();
			case IApplicationStackObject.LITERAL_INPUTPROCESSOR:
				return new LiteralInputProcessor();
			case IApplicationStackObject.EXPORTGRID_INPUTPROCESSOR:
				return new ExportGridInputProcessor();
			case IApplicationStackObject.IMPORTGRID_INPUTPROCESSOR:
				return new ImportGridInputProcessor();
			case IApplicationStackObject.FETCHUPDATE_INPUTPROCESSOR:
				return new FetchUpdateInputProcessor();
			case IApplicationStackObject.PREVIWFORM_INPUTPROCESSOR:
				return new HTML4PreviewFormInputProcessor();
			case IApplicationStackObject.PREVIEWPO_INPUTPROCESSOR:
				return new HTML4PreviewPOInputProcessor();
			case IApplicationStackObject.UPLOADDOWNLOADTEMPLATE_INPUTPROCESSOR:
				return new UploadDownloadInputProcessor();
			case IApplicationStackObject.APPREC_INPUTPROCESSOR:
				return new HTML4AppRecoveryInputProcessor();
			case IApplicationStackObject.FILEUPLOADDOWNLOAD_INPUTPROCESSOR:
				return new FileUploadDownloadInputProcessor();
			// Every type without a case of its own, including unknown values, gets the form
			// processor. A new processor is made per call, so none is shared between requests.
			default:
				return new HTML4FormInputProcessor();
		}
	}

	/**
	 * The renderer for the login's device: pocket devices (platforms 3 and 4) get the compact
	 * renderer, the others HTML 4.
	 */
	public OutputRenderer getOutputRenderer(LoginEnvironment loginEnv)
	{
		int platform = loginEnv.getFormFactor().getPlatform();
		// Every other value, including unknown ones, gets the HTML 4 renderer.
		if (platform == 3 || platform == 4)
		{
			return new CEOutputRenderer();
		}
		return new HTML4OutputRenderer();
	}

	/**
	 * Silent applications and end user reports have renderers of their own.
	 */
	public OutputRenderer getOutputRenderer(LoginEnvironment loginEnv, String launcher)
	{
		// Only this launcher name ignores case. "EUREPORT_LAUNCHER" must match exactly, and a null
		// launcher falls through to the device choice.
		if ("SILENT_APPLICATION".equalsIgnoreCase(launcher))
		{
			return new SilentAppOutputRenderer();
		}
		if ("EUREPORT_LAUNCHER".equals(launcher))
		{
			return new EURAppOutputRenderer();
		}
		return getOutputRenderer(loginEnv);
	}

	public ResourceBundle getBundle(Locale locale)
	{
		// A null locale means the JVM default. A missing bundle makes ResourceBundle.getBundle
		// throw MissingResourceException.
		return ResourceBundle.getBundle(BUNDLE, locale == null ? Locale.getDefault() : locale);
	}
}
