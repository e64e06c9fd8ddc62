package com.brivoza.mgmt.components;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.Query;
import javax.management.QueryExp;

import oracle.xml.parser.v2.XMLDocument;

/**
 * Representation of a component that has been added to this agent.
 */
public class ManagedComponent implements MBeanRegistration
{
	protected String componentName;
	protected String version;
	protected String sar;
	protected String target;
	protected String jarfile;
	
	/**
	 * Beans description.
	 */
	protected String description;
	
	/**
	 * JMX ObjectName assigned to this instance.
	 */
	private ObjectName objectName;
	
	/**
	 * Manifest file for the scf driver file.
	 */
	private XMLDocument scfManifest = null;
	
	/**
	 * File pointing to the component file in the components directory.
	 */
	private File file = null;
	
	/**
	 * The minimum agent level required in order to support the target type represented
	 * by this component.
	 */
	private long mimimumAgentLevel = 0;
	
	/**
	 * The target platform that this component supports (when applicable)
	 */
	private String platform = null;
	
	/**
	 * Constructor, a component is typically specific to a device type (target).
	 * 
	 * @param target The type of device target that is supported by the component
	 * @param componentName The name of the component
	 * @param description The description given to the component
	 * @param version The version of the component
	 * @param sar The name of the subarea
	 * @param jarfile the filename of the component
	 * @param scfManifest The xml representation of the manifest file required by SCF.
	 * @throws FileNotFoundException if the component file is missing or unreadable
	 */
	public ManagedComponent(String target, String componentName, String description, String version, String sar, String jarfile, XMLDocument scfManifest) throws FileNotFoundException
	{
		this.target = target;
		this.componentName = componentName;
		this.description = description;
		this.version = version;
		this.sar = sar;
		this.jarfile = jarfile;
		this.scfManifest = scfManifest;
		
		// With a null jarfile no file is checked and file stays null, so getFileSize,
		// getAbsolutePath and getLastModified will throw NullPointerException.
		if (jarfile != null)
		{
			file = new File(E1Agent.getAgent().getComponentsDir(), jarfile);
			// The file must both exist and be readable, or construction fails and no component
			// object is created.
			if (!file.exists() || !file.canRead())
			{
				throw new FileNotFoundException("Unable to find the file '" + file.getAbsolutePath());
			}
		}
	}
	
	public String getComponentName()
	{
		return componentName;
	}
	
	public String getVersion()
	{
		return version;
	}
	
	public String getSar()
	{
		return sar;
	}
	
	public String getJarfile()
	{
		return jarfile;
	}
	
	public String getTarget()
	{
		return target;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public long getFileSize()
	{
		return file.length();
	}
	
	public String getAbsolutePath()
	{
		return file.getAbsolutePath();
	}
	
	public long getLastModified()
	{
		return file.lastModified();
	}
	
	/**
	 * @see MBeanRegistration#preRegister(MBeanServer, ObjectName)
	 */
	public ObjectName preRegister(MBeanServer server, ObjectName objectName)
	{
		// The name given is kept unchanged, so getObjectName and delete use the exact name the
		// server registered.
		this.objectName = objectName;
		return objectName;
	}
	
	/**
	 * Retrieve this instances' ObjectName.
	 * @return the ObjectName.
	 */
	public String getObjectName()
	{
		// Null before registration and again after postDeregister.
		return (objectName != null) ? objectName.getCanonicalName() : null;
	}
	
	/**
	 * @see MBeanRegistration#preDeregister()
	 */
	public void preDeregister()
	{}
	
	/**
	 * @see MBeanRegistration#postDeregister()
	 */
	public void postDeregister()
	{
		// Clearing file means the file-based getters throw NullPointerException once the bean is
		// deregistered.
		objectName = null;
		file = null;
	}
	
	/**
	 * Delete this component. This operation should not be invoked
	 * unless the calling code can also removed this instance from
	 * a factory.
	 * @throws Exception
	 */
	public void delete() throws Exception
	{
		// Check to see if there are any insances are using this component.
		QueryExp qExp = Query.match(Query.attr("componentName"), Query.value(componentName));
		// Only beans in the jde domain whose componentName attribute equals this component's name
		// are checked.
		ObjectName pattern = new ObjectName("jde:*");
		for (Iterator iter = Server.getServer().getMBeanServer().queryNames(pattern, qExp).iterator(); iter.hasNext();)
		{
			ObjectName obj = (ObjectName) iter.next();
			String instance = obj.getKeyProperty("instanceName");
			// A match blocks deletion only if its name carries an instanceName key; matches
			// without that key are ignored.
			if (instance != null)
			{
				throw new Exception("Unable to delete the component '" + componentName + "', it is being used by the instance '" + instance + "'.");
			}
		}
		
		// The component is not being used by any instances, delete
		// the physical file from the file system.
		File file = (jarfile != null) ? new File(E1Agent.getAgent().getComponentsDir(), jarfile) : null;
		// A file already gone is not an error. If the delete fails, the exception is thrown before
		// unregistering, so the component stays registered.
		if ((file != null) && file.exists() && !file.delete())
		{
			throw new Exception("Unable to delete the file '" + file.getAbsolutePath() + "', the file may be in use.");
		}
		
		// Remove the reference to this instance
		Server.getServer().unregisterComponent(objectName);
	}
	
	/**
	 * @see MBeanRegistration#postRegister(Boolean)
	 */
	public void postRegister(Boolean registrationDone)
	{}
	
	public XMLDocument getScfManifest()
	{
		return scfManifest;
	}

	public long getMinimumAgentLevel()
	{
		return mimimumAgentLevel;
	}
	
	public void setMimimumAgentLevel(long mimimumAgentLevel)
	{
		this.mimimumAgentLevel = mimimumAgentLevel;
	}
	
	public void setPlatform(String platform)
	{
		this.platform = platform;
	}
	
	public String getPlatform()
	{
		return this.platform;
	}
}
