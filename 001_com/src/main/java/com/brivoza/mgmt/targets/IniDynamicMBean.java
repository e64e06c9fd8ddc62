package com.brivoza.mgmt.targets;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.mgmtconsole.ManagementConsole;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.NoSuchPaddingException;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanConstructorInfo;
import javax.management.modelmbean.ModelMBeanInfo;
import javax.management.modelmbean.ModelMBeanInfoSupport;
import javax.management.modelmbean.ModelMBeanNotificationInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

import oracle.xml.parser.v2.XMLElement;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.modeler.AttributeInfo;
import org.apache.commons.modeler.ManagedBean;

/***********************************************************************************************************************
 * This class is an implementation of an INI file as a dynamic MBEan.  This bean shall be registered as an MBean for
 * some parent object such that the data stored in an INI file can be represented simply as a collection of MBeans for
 * the JMX console (read: generalization of INI items and attributes).
 * 
 */
public class IniDynamicMBean extends NotificationBroadcasterSupport implements DynamicMBean, MBeanRegistration
{
  /** The log object for the module */
  private static Logger logger = Logger.getLogger(IniDynamicMBean.class.getName());
  /** The commons modeler managed bean describing this object */
  private ManagedBean mb = null;
  /** If set, this INI section is used instead of the attribute's own section when reading values */
  protected String iniSectionOverride = null;
  /** The MBean server for the application */
  private MBeanServer mBeanServer = null;
  /** The parent of this target.  If you do not have a parent object, specify the ManagedTarget passed */
  protected ManagedTarget parent = null;
  /** The type of target (ie, OneWorld, Enterprise Server, et cetera. */
  protected String targetType = null;
  /** The instance name of the target (specific target instance) */
  protected String instanceName = null;
  /** The filename associated with this instance of the MBean */
  protected String filename;
  /** The ObjectName attributed to this Mbean */
  protected ObjectName objectName;
  /** The modification time of the file at the last read */
  protected long lastReadTime = 0L;
  /** The file that was used for 'configFile' attribute */
  protected File configFile = null;
  /** If a group name is to be associated with this metric (used for servers in groups, for example, clusters */
  protected String serverGroupName = null;
  /** Object that parses the INI file */
  private INIFileParser parser;
  
  /***********************************************************************************************************************
   * This constructor is invoked by managed targets to represent a specific INI file as an MBean.
   * 
   * @param parent The parent managed target containing all the ini file managed beans
   * @param beanName The name of the bean to find in the registry
   * @throws Exception This method throws an anonymous exception if the managed bean cannot be found
   * @throws IllegalArgumentException This method throws this exception if the parent passed is null (parent is necessary)
   */
  public IniDynamicMBean(ManagedTarget parent, String beanName) throws Exception
  {
    if (parent == null)
      throw new IllegalArgumentException("The ManagedTarget parent must be set.");
    
    this.parent = parent;
    this.instanceName = parent.getInstanceName();
    this.targetType = parent.getTargetType();
    this.mb = parent.getRegistry().findManagedBean(beanName);
    
    if (mb == null)
      throw new Exception("Unable to find the commons modeler managed bean for metric with name '" + beanName + ".");
    
    // the file is located in the parent's configuration directory
    String directory = parent.getConfigDir();
    // The file name is the bean-level "configFile" field joined to the parent's configuration
    // directory.
    this.filename = directory+File.separatorChar+E1AgentUtils.getField(mb.getFields(),"configFile");
    this.configFile = new File(filename);
    // The shared parser is created on first use, and that creates the file if it does not exist.
    parser = INIFileParser.getInstance(this.filename, true);
  }
  
  /***********************************************************************************************************************
   * This constructor is used to generate an INI dynamic MBean.
   * 
   * @param instanceName The instance name of the target
   * @param targetType The type of target
   * @param filename The filename that contains the configuration information (shall not be null)
   * @param beanName The name of the bean to find in the registry
   * @throws Exception This method throws an anonymous exception if the managed bean cannot be found
   */
  public IniDynamicMBean(String instanceName, String targetType, String filename, String beanName) throws Exception
  {
    this.instanceName = instanceName;
    this.targetType = targetType;
    this.mb = Server.getServer().getRegistry().findManagedBean(beanName);
    
    if (mb == null)
      throw new Exception("Unable to find the commons modeler managed bean for metric with name '" + beanName + ".");
    
    this.filename = filename;
    this.configFile = new File(filename);
    
    parser = INIFileParser.getInstance(this.filename, true);
  }
  
  /***********************************************************************************************************************
   * This constructor is used to generate an INI dynamic MBean for the management console.
   * 
   * @param serverGroupName The group name associated with this metric (may be null)
   * @param instanceName The instance name of the target
   * @param targetType The type of target
   * @param filename The filename that contains the configuration information (shall not be null)
   * @param beanName The name of the bean, used in the error message
   * @param mb The managed bean describing this object
   * @throws Exception This method throws an anonymous exception if the managed bean is null
   */
  public IniDynamicMBean(String serverGroupName, String instanceName, String targetType, String filename, String beanName,
      ManagedBean mb) throws Exception
  {
    this.serverGroupName = serverGroupName;
    this.instanceName = instanceName;
    this.targetType = targetType;
    this.mb = mb;
    
    if (mb == null)
      throw new Exception("Unable to find the commons modeler managed bean for metric with name '" + beanName + ".");
    
    // The management console acts as parent, so history and notifications go to it.
    parent = ManagementConsole.getInstance();
    
    this.filename = filename;
    this.configFile = new File(filename);
    
    parser = INIFileParser.getInstance(this.filename, true);
  }

  /**
   * This method reloads the contents of the INI file
   */
  private void reload()
  {
    try
    {
      logger.log(Level.FINEST, "Reloading the contents of the INI file '" + this.filename + "'.");
      // Load and parse run under the shared parser's lock so that no other MBean on the same file
      // can read or change the model between the two steps. loadFile empties the model, and only
      // parseLines refills it.
      synchronized(this.parser)
      {
        this.parser.loadFile();
        this.parser.parseLines();
      }
      // This is updated only after a successful load. On IOException the previous in-memory
      // contents stay in use and the failure is only logged.
      this.lastReadTime = this.configFile.lastModified();
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "Caught an exception while reloading the contents of the INI file '" + this.filename + "'.", e);
    }
  }
  
  /**
   * {@inheritDoc}
   */
  public Object getAttribute(String name) throws MBeanException, MBeanException, AttributeNotFoundException
  {
    if ("filename".equals(name))
      return this.filename;
    if ("modelerType".equals(name))
      return this.getClass().getName();
    
    // Find the attribute info of the requested attribute in the managed bean.
    AttributeInfo info = null;
    for (int i = 0; i < mb.getAttributes().length; i++)
      if (mb.getAttributes()[i].getName().equals(name))
      {
        info = mb.getAttributes()[i];
        break;
      }        
    
    if (info == null)
      throw new AttributeNotFoundException("Unable to find attribute named '" + name + "' in managed bean '" + mb.getName() + ".");
    
    reload();
    
    // This attribute has info, get the ini section and name and fetch it.
    String s = null; 
    synchronized(parser)
    {
      // iniSectionOverride, when set, replaces the attribute's own iniSection for reads.
      s = parser.getValue(iniSectionOverride != null?iniSectionOverride:E1AgentUtils.getField(info, "iniSection"), E1AgentUtils.getField(info, "storedName"));
    }

    // A value is decrypted only when the attribute is marked secure and the stored text passes the
    // Base64 check. Decryption errors are ignored, so the stored text is then returned as read.
    if (s != null && Base64.isArrayByteBase64(s.getBytes()) && "true".equals(E1AgentUtils.getField(info.getFields(), "secure")))
    {
      try { E1Agent.getAgent(); s = new String(E1Agent.decrypt(Base64.decodeBase64(s.getBytes()))); } catch (NoSuchPaddingException ignore) {} catch (NoSuchAlgorithmException ignore) {} catch (IOException ignore) {} catch (InvalidKeySpecException ignore) {} catch (InvalidKeyException ignore) {}
    }
    return E1AgentUtils.castToObject(s, info.getType());
  }

  /**
   * {@inheritDoc}
   */
  public void setAttribute(Attribute attribute) throws MBeanException, MBeanException, AttributeNotFoundException
  {
    setAttributeWithUserName(attribute, null);
  }
  
  /**
   * This method sets the attribute in the INI file and records the change, including the name of the user, as a
   * historical event.
   * @param attribute The attribute to set
   * @param userName The name of the user making the change (may be null)
   */
  public void setAttributeWithUserName(Attribute attribute, String userName) throws MBeanException, MBeanException, AttributeNotFoundException
  {
    // "filename" and "modelerType" are handled here because they are not described in the managed
    // bean's attributes.
    if ("filename".equals(attribute.getName()))
    {
      this.filename = attribute.getValue().toString();
      this.configFile = new File(filename);
      try
      {
        parser = INIFileParser.getInstance(this.filename, true);
      }
      catch (IOException e)
      {
        throw new MBeanException(e);
      }
      reload();
      return;
    }
    if ("modelerType".equals(attribute.getName()))
    {
      return; // ignore silently
    }
    
    // Find the attribute info of the requested attribute in the managed bean.
    AttributeInfo info = null;
    for (int i = 0; i < mb.getAttributes().length; i++)
      if (mb.getAttributes()[i].getName().equals(attribute.getName()))
      {
        info = mb.getAttributes()[i];
        break;
      }        
    
    if (info == null)
      throw new AttributeNotFoundException("Unable to find attribute named '" + attribute.getName() + "' in managed bean '" + mb.getName() + ".");

    boolean secureAttribute = "true".equals(E1AgentUtils.getField(info.getFields(), "secure"));
    
    // Secure values are masked in the log.
    logger.log(Level.FINER, "Setting the attribute '" + attribute.getName() + "' to value '" + (secureAttribute?"****************":attribute.getValue()) + "' in INI file '" + this.filename + "'.");
    try
    {
      String oldValue = null; 
      synchronized(parser)
      {
        // The reload happens inside the parser lock so that the old value reflects the file at the
        // moment of the change.
        reload(); // force a reload
        oldValue = parser.getValue(getSectionName(info), getEntryName(info));
      }
      
      // Keep the stored old value; the old value is decrypted for comparison, the new one is stored encrypted.
      String rawOldValue =oldValue;
      String parameterValue = attribute.getValue().toString();

      // decrypt the old value, but store the new
      if (oldValue != null && oldValue.length() > 0 && secureAttribute && Base64.isArrayByteBase64(oldValue.getBytes())) 
      {      
        try { E1Agent.getAgent(); oldValue = new String(E1Agent.decrypt(Base64.decodeBase64(oldValue.getBytes()))); } catch (NoSuchPaddingException ignore) {} catch (NoSuchAlgorithmException ignore) {} catch (IOException ignore) {} catch (InvalidKeySpecException ignore) {} catch (InvalidKeyException ignore) {}        
      }
      // Unlike decryption, an encryption failure aborts the set before setValue, so the file keeps
      // its previous value.
      if (parameterValue != null && secureAttribute) // only encrypt if it is set
      {
        try { E1Agent.getAgent(); parameterValue = new String(Base64.encodeBase64(E1Agent.encrypt(parameterValue.getBytes()))); }
        catch (NoSuchPaddingException e) { throw encryptionFailure(attribute, e); }
        catch (NoSuchAlgorithmException e) { throw encryptionFailure(attribute, e); }
        catch (IOException e) { throw encryptionFailure(attribute, e); }
        catch (InvalidKeySpecException e) { throw encryptionFailure(attribute, e); }
        catch (InvalidKeyException e) { throw encryptionFailure(attribute, e); }
      }
      
      synchronized(parser)
      {
        // This updates the model and the matching line, and it rewrites the whole file when the
        // parser was created with saveOnChange.
        parser.setValue(getSectionName(info), getEntryName(info), parameterValue); // this will rewrite the entry if it exists already for 'setValue'
      }     
        
      // History is recorded only when the value changed, the parent is set and objectName is set.
      // objectName exists only between preRegister and postDeregister. The comparison uses the
      // decrypted old value against the plain new value.
      if (this.parent != null && ((oldValue == null && attribute.getValue() != null) || !oldValue.equals(attribute.getValue().toString())) && this.objectName != null)
      {
        // record an event just saying that the value was changed
        XMLElement e = this.parent.recordHistoricalEvent("configMetricChanged");
        e.setAttribute("objectName", this.objectName.toString());
        e.setAttribute("oldValue", (rawOldValue!=null)?rawOldValue:"[null]");
        // parameterValue is already encrypted for secure attributes, so the event holds the stored
        // form rather than the plain text.
        e.setAttribute("newValue", (parameterValue!=null)?parameterValue:"[null]");
        e.setAttribute("name", info.getName());
        if (userName != null)
          e.setAttribute("userName", userName);
        
        String message_id = E1AgentUtils.getField(info, "messageID");
        if (message_id != null)
          e.setAttribute("messageID", message_id);
        String parent_message_id = E1AgentUtils.getField(mb.getFields(), "messageID");
        if (parent_message_id != null)
          e.setAttribute("parentMessageID", parent_message_id);
        // The history document is saved before listeners are notified. The notification's user
        // data is the file name.
        parent.saveHistoryDocument();
        // publish the notification
        this.sendNotification(new Notification("Ini.Attribute.Changed", this.objectName, System.currentTimeMillis(), filename));
      }
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "Unable to save the attribute '" + attribute.getName() + "' to INI file '" + this.filename + "', the changes will be lost.", e);
      throw new MBeanException(e);
    }
  }

  /**
   * Builds the exception reported when a secure attribute value cannot be encrypted; the value is not written.
   * @param attribute The attribute being set
   * @param e The cause
   * @return The exception to throw
   */
  private MBeanException encryptionFailure(Attribute attribute, Exception e)
  {
    logger.log(Level.WARNING, "Unable to encrypt the attribute '" + attribute.getName() + "' for INI file '" + this.filename + "', the value is not saved.", e);
    return new MBeanException(e, "Unable to encrypt the attribute '" + attribute.getName() + "'.");
  }

  /**
   * This accessor returns the name of the ini file section (defaults to the IniSection).  The attribute shall have an 
   * iniSection.
   * @param info The info interface that represents the attribute interfaces
   * @return The name of the ini section
   */
  protected String getSectionName(AttributeInfo info)
  {
    return E1AgentUtils.getField(info, "iniSection");
  }
  
  /**
   * This accessor returns the name of the name or key in the ini file (defaults to the storedName).  The attribute shall have an 
   * storedName.
   * @param info The info interface that represents the attribute interfaces
   * @return The name of the entry
   */
  protected String getEntryName(AttributeInfo info)
  {
    return E1AgentUtils.getField(info, "storedName");
  }
  
  /**
   * {@inheritDoc}
   */
  public AttributeList getAttributes(String[] names)
  {
    // An empty or null request returns null rather than an empty list. Names that fail are left
    // out, so the result may be shorter than the request.
    if (names == null || names.length == 0)
      return null;
    
    AttributeList al = new AttributeList();
    Object value = null;
    for (int i = 0; i < names.length; i++)
    {
      try
      {
        value = getAttribute(names[i]);
        al.add(new Attribute(names[i], value));
      }
      catch (MBeanException e)
      {
        ; // do nothing
      }
      catch (AttributeNotFoundException e)
      {
        ; // do nothing
      }
    }
    return al;
  }

  /**
   * {@inheritDoc}
   */
  public AttributeList setAttributes(AttributeList list)
  {
    // Each failure is ignored, and the list passed in is returned whether or not every set
    // succeeded.
    Iterator i = list.iterator();
    while (i.hasNext())
    {
      try
      {
        Attribute a = (Attribute)i.next();
        setAttribute(a);
      }
      catch (Exception e)
      {
      }
    }
    return list;
  }

  /**
   * {@inheritDoc}
   */
  public Object invoke(String command, Object[] signature, String[] param) throws MBeanException, ReflectionException
  {
    // Here the second argument carries the values and the third carries their type names. A
    // command that matches nothing, or whose types do not match, returns null without error.
    if ("reload".equals(command) && (signature == null || signature.length==0))
    {
      reload();
    }
    else if ("performDefaultConfig".equals(command) && param != null && param.length == 1 && "java.lang.String".equals(param[0]))
    {
      performDefaultConfig((String)signature[0]);
    }
    else if ("validateAttribute".equals(command) && param != null && param.length == 1 && "java.lang.String".equals(param[0]))
    {
    }
    else if ("setAttributeWithUserName".equals(command) && param != null && param.length == 2 && "javax.management.Attribute".equals(param[0]) && "java.lang.String".equals(param[1]))
    {
      try
      {
        setAttributeWithUserName((Attribute)signature[0], (String)signature[1]);
      }
      catch (AttributeNotFoundException e)
      {
        throw new MBeanException(e);
      }
    }
    return null;
  }

  /**
   * {@inheritDoc}
   */
  public MBeanInfo getMBeanInfo()
  {   
    // setAttributeWithUserName is appended to the modeler's operations so that it can be invoked
    // through JMX. For example, 3 modeler operations give an array of 4 with the new operation at
    // index 3. If building the info fails, the modeler info is returned without it.
    ModelMBeanInfo info = mb.createMBeanInfo();
    // add the ability to set the MBeans attribute
    ModelMBeanOperationInfo[] ops = new ModelMBeanOperationInfo[info.getOperations().length+1];
    System.arraycopy(info.getOperations(), 0, ops, 0, info.getOperations().length);
    try
    {
      ops[info.getOperations().length] = new ModelMBeanOperationInfo("setAttributeWithUserName", "Sets Attribute With User Name",
            new MBeanParameterInfo[] {
          new MBeanParameterInfo("attribute", "javax.management.Attribute", "Attribute"),
          new MBeanParameterInfo("userName", "java.lang.String", "User Name")
            },
            "java.lang.Object", ModelMBeanOperationInfo.ACTION);
      return new ModelMBeanInfoSupport(info.getClassName(), info.getDescription(), (ModelMBeanAttributeInfo[])info.getAttributes(), 
          (ModelMBeanConstructorInfo[])info.getConstructors(), ops, (ModelMBeanNotificationInfo[])info.getNotifications());
    }
    catch (Throwable t)
    {
      return (MBeanInfo)info;
    }
  }

  /**
   * {@inheritDoc}
   */
  public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception
  {
    this.mBeanServer = server;
    
    // The ObjectName is always built here in domain "jde", and the proposed name is ignored. For
    // example: jde:instanceName=I,targetType=T,metricType=config,metricName=M.
    Hashtable ht = new Hashtable();
    ht.put("instanceName", this.instanceName);
    ht.put("targetType", this.targetType);
    ht.put("metricType", "config");
    if (serverGroupName != null)
      ht.put("groupName", ObjectName.quote(serverGroupName));
    if (mb != null && mb.createMBeanInfo() != null)
    {
      Object mg = mb.createMBeanInfo().getMBeanDescriptor().getFieldValue("metricGroup");
      if (mg != null && mg.toString().length() > 0)
        ht.put("metricGroup", mg.toString());
    }
    ht.put("metricName", mb.getName());
    this.objectName = new ObjectName("jde", ht); 
    
    return objectName;
  }

  /**
   * {@inheritDoc}
   */
  public void postRegister(Boolean registrationDone)
  {
    // A parent that listens receives the "Ini.Attribute.Changed" notifications sent by
    // setAttributeWithUserName. It is removed again in preDeregister.
    if (this.parent != null && this.parent instanceof NotificationListener)
      this.addNotificationListener((NotificationListener)this.parent, null, null);
  }

  /**
   * {@inheritDoc}
   */
  public void preDeregister()
  {
    if (this.parent != null && this.parent instanceof NotificationListener)
    {
      try
      {
        this.removeNotificationListener((NotificationListener)this.parent);
      }
      catch (Exception e)
      {
        logger.fine("Could not remove the notification listener for bean");
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  public void postDeregister()
  {
    this.mBeanServer = null;
    // With objectName cleared, later sets still write the file but record no history and send no
    // notification.
    this.objectName = null;
  }

  /**
   * This method shall set the attribute to the default value and will do so for all attributes.
   * @param mode A string indicating whether to reset all data even if there is instance-specific data ('resetData')
   */
  public void performDefaultConfig(String mode)
  {
    // The cast relies on getMBeanInfo returning model MBean info.
    ModelMBeanAttributeInfo[] attributes = (ModelMBeanAttributeInfo[]) this.getMBeanInfo().getAttributes();
    if (attributes == null)
      return;
    
    for (int i = 0; i < attributes.length; i++)
    {
      if ("modelerType".equals(attributes[i].getName()))
        continue;
      
      String iniSection = (String)attributes[i].getDescriptor().getFieldValue("iniSection");
      String storedName = (String)attributes[i].getDescriptor().getFieldValue("storedName");
      
      // If this is an attribute that is platform specific, make sure that it applies to this platform
      String acceptablePlatforms = (String)attributes[i].getDescriptor().getFieldValue("platforms");
      String ourPlatform = E1Agent.getAgent().getPlatform();
      // Platforms are matched by substring. For example, "platforms" = "A,B" accepts platform "A",
      // and also any platform name that appears inside that string.
      if (acceptablePlatforms != null && acceptablePlatforms.indexOf(ourPlatform) == -1)
        continue;

      // do we specific sections and storednames?
      if (iniSection == null || storedName == null)
        continue;
      
      logger.log(Level.FINEST, "Determing the default value for attribute '" + attributes[i].getName() + "' for ini section '" + iniSection + "', entry '" + storedName + "'.");
      
      // Extract the default value
      String defaultValue = (String)attributes[i].getDescriptor().getFieldValue("default."+E1Agent.getAgent().getPlatform()); // try platform specific first
      if (defaultValue == null)
        defaultValue = (String)attributes[i].getDescriptor().getFieldValue("default"); // backup to the general one
      else
        logger.log(Level.FINER, "Using platform specfic value of '" + defaultValue + "'.");
      
      // only set the default value if a reset is requested or the entry is empty
      if (defaultValue == null)
      {
        logger.log(Level.FINEST, "There is no default value for attribute '" + attributes[i].getName() + "' for ini section '" + iniSection + "', entry '" + storedName + "', ignoring.");
      }
      else if ("resetData".equals(mode) ||  "".equals(parser.getValue(this.iniSectionOverride != null?this.iniSectionOverride:iniSection, storedName)))
      {
        logger.log(Level.FINER, "Setting the default value for object '" + objectName.toString() + "' to value '" + defaultValue);
        try
        {
          // Going through setAttribute means secure defaults are encrypted and the change is
          // recorded in history like a user edit.
          this.setAttribute(new Attribute(attributes[i].getName(), 
              E1AgentUtils.castToObject(defaultValue, attributes[i].getType())));
        }
        catch (Exception e)
        {
          logger.log(Level.FINE, "Unable to set the default value for object '" + objectName.toString() + "', attribute '" + attributes[i].getName() + "' to value '" + defaultValue);
        }
      }
      
      // check defaultEntryMustContain and augment the value if the value doesn't contain what we are looking for
      logger.log(Level.FINER, "Determing the defaultEntryMustContain value for attribute '" + attributes[i].getName() + "' for ini section '" + iniSection + "', entry '" + storedName + "'.");
      String defaultEntryMustContain = (String)attributes[i].getDescriptor().getFieldValue("defaultEntryMustContain."+E1Agent.getAgent().getPlatform()); // try platform specific first
      if (defaultEntryMustContain == null)
        defaultEntryMustContain = (String)attributes[i].getDescriptor().getFieldValue("defaultEntryMustContain"); // backup to the general one
      else
        logger.log(Level.FINER, "Using platform specfic value for defaultEntryMustContain of '" + defaultEntryMustContain + "'.");
      if (defaultEntryMustContain == null)
      {
        logger.log(Level.FINEST, "There is no defaultEntryMustContain value for attribute '" + attributes[i].getName() + "' for ini section '" + iniSection + "', entry '" + storedName + "', ignoring.");
      }
      else
      {
        // extract the current value
        try
        {
          // Any failure here, including one from getAttribute or setAttribute, is logged at FINE
          // and the attribute is skipped.
          String value = this.getAttribute(attributes[i].getName()).toString();
          // The containment test is a plain substring test. For example, value "a;b" with
          // defaultEntryMustContain ";c" becomes "a;b;c" when there is no
          // defaultEntryMustContainAndBeBefore.
          if (value.indexOf(defaultEntryMustContain) == -1) // doesn't contain the value
          { 
            StringBuffer newValue = new StringBuffer(value);
            // check if there is a location where it must exist
            logger.log(Level.FINEST, "Determing the defaultEntryMustContainAndBeBefore value for attribute '" + attributes[i].getName() + "' for ini section '" + iniSection + "', entry '" + storedName + "'.");
            String defaultEntryMustBeBefore = (String)attributes[i].getDescriptor().getFieldValue("defaultEntryMustContainAndBeBefore."+E1Agent.getAgent().getPlatform()); // try platform specific first
            if (defaultEntryMustBeBefore == null)
              defaultEntryMustBeBefore = (String)attributes[i].getDescriptor().getFieldValue("defaultEntryMustContainAndBeBefore"); // backup to the general one
            if (defaultEntryMustBeBefore == null)
            {
              logger.log(Level.FINEST, "There is no defaultEntryMustContainAndBeBefore value for attribute '" + attributes[i].getName() + "' for ini section '" + iniSection + "', entry '" + storedName + "', ignoring.");
              newValue.append(defaultEntryMustContain);
            }
            else
            {
              // insert the value in the string where the previous one shall appear
              logger.log(Level.FINE, "Updating the value for object '" + objectName.toString() + "' to have additional value '" + defaultEntryMustContain + "' but that value shall not come before '" + defaultEntryMustBeBefore + "' in the list of values.");
              int location = newValue.indexOf(defaultEntryMustBeBefore);
              // When the value that must come later is absent, the required text is appended.
              if (location == -1)
              {
                logger.log(Level.FINE, defaultEntryMustBeBefore + " not in the list of values.  Appending '" + defaultEntryMustContain + "' to the end.");
                newValue.append(defaultEntryMustContain);
              }
              else
              {
                newValue.insert(location-1, defaultEntryMustContain);
              }
            }
            
            this.setAttribute(new Attribute(attributes[i].getName(), 
                E1AgentUtils.castToObject(newValue.toString(), attributes[i].getType())));
          }
          else
          {
            logger.log(Level.FINER, defaultEntryMustContain + " for attribute '" + attributes[i].getName() + "' for ini section '" + iniSection + "', entry '" + storedName + "' already exists.  Ignoring");
          }
        }
        catch (Exception e)
        {
          logger.log(Level.FINE, "Unable to set the defaultEntryMustContain value for object '" + objectName.toString() + "', attribute '" + attributes[i].getName() + "' with value '" + defaultEntryMustContain);
        }
      }
    }
  }
  
  /*******************************************************************************************************************
   * This class implements a parser for an INI file.  
   *
   */
  public static class INIFileParser
  {
    protected Vector lines; // contents of the file by line.
    protected Vector subjects;
    protected Vector variables;
    protected Vector values;
    protected String fileName;
    protected boolean saveOnChange = false;
    private static Hashtable parserTable = new Hashtable();
    
    /**
     * This method returns an instance of the Parsing object for a given file name.  Instances are shared per file name
     * (ignoring case); the save on change flag is only used when the instance is first created.
     * 
     * @param fileName The name of the file that is parsed.
     * @param saveOnChange Whether or not this object should save when a change is made.
     * @return INIFileParser A Parsing instance
     * @throws IOException
     */
    public static INIFileParser getInstance(String fileName, boolean saveOnChange) throws IOException
    {
      synchronized(INIFileParser.class)
      {
        // Parsers are shared per file name, compared case-insensitively, so every MBean on the
        // same INI file reads and writes one in-memory copy and locks one object. For example,
        // "C:\x\a.ini" and "c:\X\A.INI" get the same instance. The saveOnChange flag of the first
        // caller wins.
        if (!parserTable.containsKey(fileName.toLowerCase()))
          parserTable.put(fileName.toLowerCase(), new INIFileParser(fileName, saveOnChange));
        return (INIFileParser)parserTable.get(fileName.toLowerCase());
      }
    }
    
    /**
     * This constructor creates a INIFileParser parser object, creating the file if it does not exist.
     * 
     * @param fn	A String representing the name of the file that is about to be run through the parser.
     * @exception IOException
     */
    private INIFileParser(String fn, boolean saveOnChange) throws IOException
    {
      // The model is filled only after the file exists. createFile returns true or throws.
      this.saveOnChange = saveOnChange;
      this.fileName=fn;
      
      if (!new File(fileName).exists())
      {
        if (!createFile())
          return;
      }
      
      loadFile();
      parseLines();
    }
    
    /**
     * This method loads the contents of the INI file.
     */
    public synchronized void loadFile() throws IOException
    {
      synchronized(this)
      {
        // The model is rebuilt from scratch, so parseLines must follow before values can be read.
        // Lines are trimmed, so indentation is not written back on save.
        Vector newLines = new Vector();
        BufferedReader in = new BufferedReader( new InputStreamReader(new FileInputStream(this.fileName)) );
        String line = "";
        while (line != null)
        {
          line = in.readLine();
          if (line == null)
            break;
          newLines.addElement(line.trim());
        }
        in.close();
        lines = newLines;
        subjects = new Vector();
        variables = new Vector();
        values = new Vector();
      }
    }
    
    /**
     * This method creates an empty INI file and performs the necessary operations to insure that the file is determined to be in
     * place.
     * @return boolean Whether or not the file was successfully created.
     */
    protected synchronized boolean createFile() throws IOException
    {
      // first create the containing folder (if non-existant)
      File f = new File(this.fileName);
      if (!f.getParentFile().exists())
        if (!f.getParentFile().mkdirs())
          throw new IOException("Unable to create the configuration file '" + f.getAbsolutePath() + "';  verify the operating system user has appropriate privelages.");

      // create the file and add header text
      synchronized(this)
      {
        DataOutputStream out = new DataOutputStream( new FileOutputStream(f) );
        String headerString;
        // The new file holds only a comment header, which parses to no sections.
        headerString = ";INI File: " + this.fileName + System.getProperty("line.separator");
        out.writeBytes(headerString);
        out.close();
      }            
      return true;
    }
    
    /** 
     * This function parses the lines out of the file.
     * 
     *
     */
    public synchronized void parseLines() throws IOException
    {
      int i;
      String line, currentSubject;
      currentSubject = null;
      // Assignments that appear before any section header get a null section, and addValue drops
      // them.
      for (i=0; i<lines.size(); i++)
      {
        line = (String)lines.elementAt(i);
        if (isaSubject(line))
          currentSubject = line.substring(1,line.length()-1);
        else if (isanAssignment(line))
          addAssignment(currentSubject, line);
        // A bare name in the SERVER COMPONENTS section is an entry whose value is its name, as
        // JdeProperty reads it.
        else if ("SERVER COMPONENTS".equalsIgnoreCase(currentSubject) && isaName(line))
          addValue(currentSubject, line, line, false);
      }
    }
    
    /**
     * This method adds an assignment in the file.
     * @param subject
     * @param line
     * @throws IOException
     * @return boolean true if the assignment was added, and false if the format was not proper
     */
    protected synchronized boolean addAssignment(String subject, String line) throws IOException
    {
      int i;
      String variable, value;
      
      // The line is split at the first '=' only, and neither side is trimmed. For example, "a=b=c"
      // gives variable "a" and value "b=c", while "a = b" gives variable "a " and value " b".
      i = line.indexOf("=");
      variable = line.substring(0, i);
      value = line.substring(i+1, line.length());
      // Entries with an empty value are never added to the model, so getValue returns "" for them,
      // just as for a missing entry.
      if (value.length() == 0)
        return false;
      if (variable.length() == 0)
        return false;

      return addValue(subject, variable, value, false);
    }
    
    /**
     * This method adds an assignment in the file and saves the file.
     * @param subject
     * @param variable
     * @param value
     * @return
     * @throws IOException
     */
    public synchronized boolean setValue(String subject, String variable, String value) throws IOException
    {
      boolean added = addValue(subject, variable, value, true);
      if (this.saveOnChange)
        saveFile();
      return added;
    }
    
    /**
     * This method adds an assignment in the file.
     * @param subject
     * @param variable
     * @param value
     * @return
     * @throws IOException
     */
    protected synchronized boolean addValue(String subject, String variable, String value, boolean modifyFile) throws IOException
    {
      int subject_index;
      Vector variables_vector, values_vector;
      
      if ((subject == null) || (subject.length() == 0))
      {
        return false;
      }
      if ((variable == null) || (variable.length() == 0))
      {
        return false;
      }
      
      // subjects, variables and values are parallel vectors. The index of a section name in
      // subjects selects its vector of entry names and its vector of values, and those two are
      // parallel as well. A repeated section header merges into the first one, and a repeated key
      // keeps the last value read.
      if (!subjects.contains(subject))
      {
        subjects.addElement(subject);
        variables.addElement(new Vector());
        values.addElement(new Vector());
      }
      
      subject_index = subjects.indexOf(subject);
      variables_vector = (Vector)variables.elementAt(subject_index);
      values_vector = (Vector)values.elementAt(subject_index);
      
      if (!variables_vector.contains(variable))
      {
        variables_vector.addElement(variable);
        values_vector.addElement(value);
      }
      
      values_vector.setElementAt(value, variables_vector.indexOf(variable));
      
      if (modifyFile)
        setLine(subject, variable, value);
      
      return true;
    }
    
    /**
     * This method determines whether or not the line (passed as a String) starts and ends with a '[' and ']' respectively.
     * @param line The line to checnk
     * @return Whether or not it is a subject
     */
    protected synchronized boolean isaSubject(String line)
    {
      if (line.startsWith("["))
        if (line.endsWith("]"))
          return true;
      return false;
    }
    
    /**
     * This method determines whether or not the line is a bare name (not blank, a comment, a subject or an assignment).
     * @param line The line to check
     * @return Whether or not it is a bare name
     */
    protected synchronized boolean isaName(String line)
    {
      return line.length() > 0 && !line.startsWith(";") && !line.startsWith("#") && !isaSubject(line) && !isanAssignment(line);
    }
    
    /**
     * This method inserts a line of the form "variable=value" (in the "SERVER COMPONENTS" section only the variable
     * is written).
     * @param subject
     * @param variable
     * @param value
     */
    protected synchronized void setLine(String subject, String variable, String value)
    {
      int assignmentLine, subjectLine, endOfSubjectLine;
      
      subjectLine = findSubjectLine(subject);
      if (subjectLine == -1)
        subjectLine = insertNewSubjectInOrder(subject);
      
      endOfSubjectLine = endOfSubject(subjectLine);
      assignmentLine = findAssignmentBetween(variable, subjectLine, endOfSubjectLine);
      
      // In this section, compared case-insensitively, only the bare name is written, never
      // "name=value".
      if("SERVER COMPONENTS".equalsIgnoreCase(subject)) 
      {
        if (assignmentLine == -1)
          insertNewLineBetween(variable, subjectLine+1, endOfSubjectLine);
        else
          lines.setElementAt(variable, assignmentLine);
        return;
      }
      
      if (assignmentLine == -1)
        insertNewLineBetween(variable + "=" + value, subjectLine+1, endOfSubjectLine);
      else
        lines.setElementAt(variable + "=" + value, assignmentLine);
    }
    
    /**
     * This method inserts a new subject in the lines using the subject name (ie., sort on the name of a subject).
     * 
     * @param subject
     * @return the new line
     */
    protected int insertNewSubjectInOrder(String subject)
    {
      // The new header goes before the first header that sorts after it, ignoring case, followed
      // by a blank line, and its index is returned. For example, adding "B" to "[A]" and "[C]"
      // places "[B]" where "[C]" was. If none sorts after it, a blank line and the header are
      // appended at the end.
      int i;
      String line, newLine;      
      
      newLine = "[" + subject + "]";
      for (i=0; i<lines.size(); i++)
      {
        line = (String)lines.elementAt(i);
        if (isaSubject(line))
          if ( newLine.compareToIgnoreCase(line) < 0 )
          {
            lines.insertElementAt(newLine, i);
            lines.insertElementAt("", i+1);
            return i;
          }
      }
      
      // the line is not currently in the file, just append to the end
      lines.addElement("");
      addSubjectLine(subject);

      return lines.size()-1; // end 
    }
    
    /**
     * This method inserts a new line (in sort order) between the passed start and end index.  The
     * line must be sorted in the collection of lines, the result is to maintain the sort order.
     * 
     * @param newLine
     * @param start
     * @param end
     */
    protected void insertNewLineBetween(String newLine, int start, int end)
    {
      int i;
      String line;
      
      // The new line goes before the first line in [start, end) that sorts after it, ignoring
      // case. Otherwise it goes at end. Blank and comment lines take part in the comparison, and
      // order is kept only if the range was already sorted.
      for (i=start; i<end; i++)
      {
        line = (String)lines.elementAt(i);
        if ( newLine.compareToIgnoreCase(line) < 0 )
        {
          lines.insertElementAt(newLine, i);
          return;
        }
      }
      
      lines.insertElementAt(newLine, end);
    } 
    
    /**
     * This method returns the assignment line number (index to the 'lines' collection) 
     * or '-1' if no assignment exists.
     * 
     * @param subject
     * @param variable
     * @return int: the line of the assignment or '-1' if no assignment exists
     */
    protected synchronized int findAssignmentLine(String subject, String variable)
    {
      int subjectLine, endOfSubjectLine;
      
      subjectLine = findSubjectLine(subject);
      endOfSubjectLine = endOfSubject(subjectLine);
      return findAssignmentBetween(variable, subjectLine, endOfSubjectLine);
    }
    
    /**
     * This method returns the index for the variable (its "variable=value" line, or the bare variable as the
     * "SERVER COMPONENTS" section holds it) or '-1' if the variable doesn't exist.
     * 
     * 
     * @param variable
     * @param start Index from where to start search 
     * @param end Index to the end of the range within the lines.
     * @return int: the index of the variable or '-1' if the variable was not found.
     */
    protected synchronized int findAssignmentBetween(String variable, int start, int end)
    {
      int i;
      for (i=start; i<end; i++)
        if (((String)lines.elementAt(i)).startsWith(variable+"=") || variable.equals(lines.elementAt(i)))
          return i;
      return -1;
    }
    
    /**
     * This method adds a new subject line to the lines collection.  
     * (Ie., this converts data added to this object beyond the memory representation of the file).
     * 
     * @param subject
     */
    protected synchronized void addSubjectLine(String subject)
    {
      lines.addElement("[" + subject + "]");
    }
    
    /**
     * This method returns the line number of the subject line given a subject.
     * 
     * @param subject
     * @return line number of the subject (index)
     */
    protected synchronized int findSubjectLine(String subject)
    {
      int i;
      String findSubjectLine;
      
      findSubjectLine = "[" + subject + "]";
      for (i=0; i<lines.size(); i++)
        if (findSubjectLine.equals((String)lines.elementAt(i)))
          return i;
      return -1;
    }
    
    /**
     * This method returns the line number of the end of a subject line.
     * @param i
     * @return line number
     */
    protected synchronized int endOfSubject(int i)
    {
      int j, end;
      
      // The end is one past the last assignment line (or bare name, in the SERVER COMPONENTS
      // section) of the section, not the next section header, so trailing blank or comment lines
      // are outside the range. For example, with "[S]" at 0, "a=1" at 1, "" at 2 and "[T]" at 3,
      // endOfSubject(0) is 2. A section with no entries gives i+1.
      end = i + 1;
      if (i >= lines.size())
        return lines.size();
      boolean components = i >= 0 && "[SERVER COMPONENTS]".equalsIgnoreCase((String)lines.elementAt(i));

      for (j = i+1; j<lines.size(); j++)
      {
        if (isanAssignment((String)lines.elementAt(j)) || (components && isaName((String)lines.elementAt(j))))
          end = j+1;
        if (isaSubject((String)lines.elementAt(j)))
          return end;
      }
      return end;
    }
    
    /**
     * This method determines wheter or not a line represents an assignement (ie., a variable=value line)
     * @param line
     * @return boolean true if it is an assignment, otherwise false.
     */
    protected synchronized boolean isanAssignment(String line)
    {
      // A line counts as an assignment when it contains '=' and does not start with ';' or '#'.
      if (line.indexOf("=") == -1)
        return false;
      if (line.startsWith(";"))
        return false;
      if (line.startsWith("#"))
        return false;
      return true;
    }
    
    /**
     * This method returns a copy of the lines in the INI file
     * @return A vector containing string objects of the lines from the INI file
     */
    public synchronized Vector getLines()
    {
      // This is a new Vector holding the same String elements.
      return (Vector)lines.clone();
    }
    
    /**
     * This method retrievs a list of variables for a given subject in the form of a String array.
     * @param subject The subject whose variables are desired.
     * @return String[] An array of variable names belonging to the given subject.
     */
    public synchronized String[] getVariables(String subject)
    {
      int subject_index = subjects.indexOf(subject);
      if (subject_index != -1)
      {
        Vector variables_vector = (Vector) variables.elementAt(subject_index);
        String[] vars_a = new String[variables_vector.size()];
        
        // Names are returned in the order they were first seen.
        variables_vector.copyInto(vars_a);
        return vars_a;
      }
      else
        return new String[0];
    }
    
    
    /**
     * This method retrievs a list of INIFileParser subjects in the form of a String array.
     * @return String[] An array of subject names.
     */
    public synchronized String[] getSubjects()
    {
      String[] subs_a = new String[subjects.size()];
      subjects.copyInto(subs_a);

      return subs_a;
    }
    
    /**
     * This method retrieves the data for a given subject/variable name combination.
     * @param subject The subject name under which the variable belongs.
     * @param variable The variable name that is associated with the data desired.
     * @return String A string representation of the data held in the subject & variable combination.
     */
    public synchronized String getValue(String subject, String variable)
    {
      // A missing section or entry yields "" and never null, so callers cannot tell an absent
      // entry from an empty one. Section and entry names must match case exactly.
      int subject_index = subjects.indexOf(subject);
      
      if (subject_index == -1)
        return "";
      
      Vector values_vector = (Vector) values .elementAt(subject_index);
      int variables_index = ((Vector) variables .elementAt(subject_index)).indexOf(variable);
      if (variables_index != -1)
        return (String) values_vector.elementAt(variables_index);
      else
        return ""; 
    }

    /**
     * This method removes a value from the INI file
     * 
     * @param subject
     * @param variable
     */
    public synchronized void deleteValue(String subject, String variable) throws IOException
    {
      int subject_index, variable_index, assignmentLine;
      Vector values_vector, variables_vector;
      
      subject_index = subjects.indexOf(subject);
      if (subject_index == -1)
        return;

      values_vector = (Vector) values.elementAt(subject_index);
      variables_vector = (Vector) variables.elementAt(subject_index);
      variable_index = variables_vector.indexOf(variable);
      
      if (variable_index != -1)
      {
        values_vector.removeElementAt(variable_index);
        variables_vector.removeElementAt(variable_index);
        
        // find the line that corresponds to the entry (if it exists and remove)
        assignmentLine = findAssignmentLine(subject, variable);
        if (assignmentLine != -1)
          lines.removeElementAt(assignmentLine);
        
        // Deleting the last entry of a section also removes the section header.
        if (variables_vector.size() == 0)
          deleteSubject(subject);
        
        if (this.saveOnChange)
          saveFile();
      }
    }

    /**
     * This method deletes a subset of lines that represent an INI file subject.  This is comprised of the subject line, and then
     * all the variable lines that exist until the next subject (exclusive of the previous subject and all values for the next subject).
     * @param subject
     * @throws IOException
     */
    public synchronized void deleteSubject(String subject) throws IOException
    {
      int subject_index, startOfSubject, endOfSubject;
      
      subject_index = subjects.indexOf(subject);
      if (subject_index == -1)
        return;
      
      values.removeElementAt(subject_index);
      variables.removeElementAt(subject_index);
      subjects.removeElementAt(subject_index);
      
      startOfSubject = findSubjectLine(subject);
      endOfSubject = endOfSubject(startOfSubject);
      // Removing repeatedly at startOfSubject works because each removal shifts the following
      // lines down. For example, start 4 and end 7 means three removals at index 4.
      for (int i = startOfSubject; i < endOfSubject; i++)
        lines.removeElementAt(startOfSubject);
      
      if (this.saveOnChange)
        saveFile();
    }
    
    /**
     * This method save the lines (in memory) to the file system.
     * @throws IOException
     */
    public synchronized void saveFile() throws IOException
    {
      synchronized(this)
      {
        // The whole file is rewritten from lines using the platform line separator. writeBytes
        // writes only the low byte of each char.
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(this.fileName)));
        for (int i = 0; i < lines.size(); i++)
          out.writeBytes((String)lines.elementAt(i) + System.getProperty("line.separator"));
        out.close();
      }
    }
  }
}
