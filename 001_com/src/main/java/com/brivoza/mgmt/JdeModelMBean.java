package com.brivoza.mgmt;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;

import java.io.File;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.Descriptor;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.Notification;
import javax.management.NotificationBroadcaster;
import javax.management.NotificationListener;
import javax.management.ReflectionException;
import javax.management.RuntimeOperationsException;
import javax.management.modelmbean.InvalidTargetObjectTypeException;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLElement;

import org.apache.commons.modeler.BaseModelMBean;
import org.apache.commons.modeler.modules.ModelerSource;

/**
 * The <strong>JdeModelMBean</strong> is an implementation of a ModelMBean supporting both resource management and
 * persistence of its configuration.
 * <p>
 * When an attribute is updated, the MBean is stored if either the attribute's descriptor or the MBean descriptor
 * declares a "persistPolicy" of "OnUpdate" or "Always".
 */
public class JdeModelMBean extends BaseModelMBean implements NotificationListener
{
   static private Logger logger = Logger.getLogger(JdeModelMBean.class.getName());

   protected class PersistenceDetail
   {
      protected String persistPolicy = "Never";
      private long persistPeriod = 0;


      public PersistenceDetail(Descriptor descriptor)
      {
         // ensure we are passed a valid descriptor object
         if (descriptor == null)
         {
            throw new NullPointerException("The specified attribute descriptor must not be null");
         }
      }
   }

   protected PersistenceDetail beanPersistenceDetail  = null;

   protected String            persistName            = null;

   protected String            persistLocation        = null;

   /**
    * Whatever the agent returns for persistLocation and persistName. load() reads it only when it
    * is a File; any other type leaves the attributes unchanged.
    */
   protected Object            persistObject          = null;

   boolean                     persistEnabled         = false;


   /**
    * The default JdeModelMBean default constructor
    * 
    * @throws RuntimeOperationsException if an unexpected error occurs during management initialization 
    * @throws MBeanException an unexpected error occurs while configuring the persistence location
    */
   public JdeModelMBean() throws MBeanException, RuntimeOperationsException
   {
      super();
      evalutePersistencePolicy();
   }


   /**
    * Creates a new model MBean associated with the given <code>ModelMBeanInfo</code> object. The ModelMBeanInfo may be
    * null at creation, but it must be set using the <code>setModelMBeanInfo</code> method before the ModelMBean can be
    * registered.
    * <p>
    * When this ModelMBeanInfo contains a MBeanDescriptor with a <strong>persistName</strong> and <strong>persistLocation</strong>
    * values, the persistence policy is initialized and the state of the MBean is loaded.
    * 
    * @param mbeanInfo the ModelMBeanInfo object to be used by the ModelMBean.
    * @exception MBeanException An attempt to load the persistent state of the MBean failed.
    * @exception RuntimeOperationsException An attempt to load the persistent state of the MBean failed.
    */

   public JdeModelMBean(ModelMBeanInfo mbeanInfo) throws MBeanException, RuntimeOperationsException
   {
      super(mbeanInfo);
      evalutePersistencePolicy();
   }


   /**
    * Creates a new model MBean associated with the given mbeanClass.
    * <p>
    * When the associated ModelMBeanInfo contains a MBeanDescriptor with a 
    * <strong>persistName</strong> and <strong>persistLocation</strong> values, the persistence 
    * policy is initialized and the state of the MBean is loaded.
    * 
    * @param mbeanClassName the class name of the ModelMBean.
    * @exception MBeanException An attempt to load the persistent state of the MBean failed.
    * @exception RuntimeOperationsException An attempt to load the persistent state of the MBean failed.
    */
   public JdeModelMBean(String mbeanClassName) throws MBeanException, RuntimeOperationsException
   {
      super(mbeanClassName);
      evalutePersistencePolicy();
   }


   /**
    * Creates a new model MBean associated with the given mbeanClass, using the given modeler source.
    * 
    * @param mbeanClassName the class name of the ModelMBean.
    * @param modelerSource the modeler source for the MBean
    * @throws MBeanException An attempt to load the persistent state of the MBean failed.
    * @throws RuntimeOperationsException An attempt to load the persistent state of the MBean failed.
    */
   public JdeModelMBean(String mbeanClassName, ModelerSource modelerSource) throws MBeanException,
         RuntimeOperationsException
   {
      super(mbeanClassName, modelerSource);
      evalutePersistencePolicy();
   }


   /**
    * Reads persistName and persistLocation from the MBean descriptor. Both must be present and
    * non-empty, or the MBean runs without persistence and nothing is loaded. When both are set,
    * the agent must supply a persistence object and its state is loaded right away, so a failed
    * load makes the constructor fail.
    */
   private void evalutePersistencePolicy() throws MBeanException, RuntimeOperationsException
   {
      persistEnabled = false;
      // A bean built without ModelMBeanInfo has no descriptor to read, so it is left with no
      // persistence settings.
      if (null == info)
         return;

      try
      {
         // check to see if this MBean has configuration persistence
         persistName = (String) info.getMBeanDescriptor().getFieldValue("persistName");
         persistLocation = (String) info.getMBeanDescriptor().getFieldValue("persistLocation");
         // A missing value and an empty string are treated alike: persistence stays off and no
         // error is raised.
         if (null == persistName || 0 == persistName.length() || null == persistLocation || 0 == persistLocation.length())
         {
            return;
         }

         // there is persistence policy state to configure
         beanPersistenceDetail = new PersistenceDetail(info.getMBeanDescriptor());

         // A null result means the location and name resolve to nothing, which is reported as a
         // failure rather than silently skipped.
         persistObject = E1Agent.getAgent().getPersistenceLocation(persistLocation, persistName);
         if (null == persistObject)
         {
            throw new RuntimeOperationsException(new RuntimeException(
                  "Unable to obtain a persistence object for path '" + persistLocation + "' for named item '" + persistName
                        + "'."));
         }

         // load the persisted state for this MBean
         load();
      }
      catch (MBeanException mbE)
      {
         // Each failure is logged before it is rethrown, so it is recorded even if the caller
         // discards the exception.
         logger.log(Level.WARNING, "Failed to load the persistent state for MBean.", mbE);
         throw mbE;
      }
      catch (RuntimeOperationsException roE)
      {
         logger.log(Level.WARNING, "Failed to load the persistent state for MBean.", roE);
         throw roE;
      }
      catch (InstanceNotFoundException infE)
      {
         logger.log(Level.WARNING, "Failed to load the persistent state for MBean.", infE);
         // The constructors do not declare InstanceNotFoundException, so a missing stored instance
         // is wrapped in RuntimeOperationsException.
         throw new RuntimeOperationsException(new RuntimeException(infE));
      }

   }


   /**
    * Sets the value of a specific attribute of the Model MBean.
    * <p>
    * The persistence policy is evaluated and the attribute is persisted according to the specified policy. 
    * Moreover, the lastUpdateTimeStamp of the attribute is updated.
    * 
    * @param attribute The identification of the attribute to be set and the new value.
    * @exception AttributeNotFoundException
    * @exception MBeanException Wraps an <code>Exception</code> thrown by the MBean's setter.
    * @exception ReflectionException Wraps an <code>Exception</code> thrown while trying to invoke the setter.
    * @see #getAttribute
    */
   @Override
   public void setAttribute(Attribute attribute) throws AttributeNotFoundException, MBeanException, ReflectionException
   {
      // The superclass sets the value first. If it throws, the descriptor cache and the
      // persistence step below are never reached.
      super.setAttribute(attribute);

      Object storeImmediately = null;
      ModelMBeanAttributeInfo attrInfo = null;

      // determine whether this write operation should commit to persistent storage
      if (null != (attrInfo = this.info.getAttribute(attribute.getName())))
      {
         // Either the attribute's own policy or the MBean-wide policy is enough to trigger a
         // store.
         boolean bPersistPolicy = (checkPersistencePolicy(attrInfo.getDescriptor(), attribute.getValue()) || checkPersistencePolicy(
               info.getMBeanDescriptor(), null));

         // update the cached value and the lastUpdatedTimeStamp of this attribute
         attrInfo.getDescriptor().setField("value", super.getAttribute(attribute.getName()));
         // Stored as a decimal string of epoch milliseconds, the form getAttribute parses back.
         // The cached value is read back through the getter, not taken from the argument.
         attrInfo.getDescriptor().setField("lastUpdatedTimeStamp", Long.toString((new Date()).getTime()));

         if (bPersistPolicy)
         {
            try
            {
               // persist the attribute immediately
               this.store();
            }
            catch (InstanceNotFoundException infE)
            {
               // The value is already applied at this point; the message tells the caller that
               // only the store failed.
               throw new MBeanException(infE, "Failed to persist the MBean, however, the value has been set");
            }
         }
      }
   }


   /**
    * Returns the value of a specific attribute defined for this Model MBean.
    * <p>
    * If the attribute's currencyTimeLimit descriptor indicates that a cached value should be used, the cqched value 
    * is returned otherwise the 'super' methods is invoked and the cached values are updated.
    * 
    * @return The value retrieved. 
    * @exception AttributeNotFoundException
    * @exception MBeanException Wraps an <code>Exception</code> thrown by the MBean's getter.
    * @exception ReflectionException Wraps an <code>Exception</code> thrown while trying to invoke the getter.
    * @see #setAttribute
    */
   @Override
   public Object getAttribute(String attr) throws AttributeNotFoundException, MBeanException, ReflectionException
   {
      // Applies the currencyTimeLimit cache to described attributes. The limit is in seconds:
      // below 0 means always cached, 0 means never cached, above 0 means cached until it expires.
      Object retObject = null;
      ModelMBeanAttributeInfo attrInfo = null;

      String currencyTime = "0";
      boolean bUseCache = false;
      boolean bRefreshCache = true;

      // see if this attribute is described by the ModelMBeanInfo
      if (null != (attrInfo = this.info.getAttribute(attr)))
      {
         Descriptor descriptor = attrInfo.getDescriptor();
         boolean bUseDefault = false;
         Object defaultVal = null;

         // Only the presence of the defaultValue field is checked, so a field holding null still
         // counts as a default and null is returned on failure.
         String[] names = descriptor.getFieldNames();
         for (int i = 0; i < names.length; i++)
         {
            if ("defaultValue".equals(names[i]))
            {
               bUseDefault = true;
               defaultVal = descriptor.getFieldValue("defaultValue");
               break;
            }
         }

         // retrieve the currency time limit from the attribute descriptor
         String objCurrencyTimeLimit = null;
         // Lookup order is the attribute descriptor, then the MBean descriptor, then "0". The
         // fallback is written into the attribute descriptor so later calls find it there.
         if (null == (objCurrencyTimeLimit = (String) descriptor.getFieldValue("currencyTimeLimit")))
         {
            // see if the MBean has a currency time limit as well
            if (null == (objCurrencyTimeLimit = (String) info.getMBeanDescriptor().getFieldValue("currencyTimeLimit")))
            {
               objCurrencyTimeLimit = currencyTime;
               descriptor.setField("currencyTimeLimit", currencyTime);
            }
         }

         // convert the currencyTimeLimit
         long lngCurrencyLimit = (new Long(objCurrencyTimeLimit.toString())).longValue();
         // A value that is not a whole number throws NumberFormatException out of this method.
         if (lngCurrencyLimit < 0)
         {
            // always use the cached value
            bUseCache = true;
            // With a negative limit the getter is never called. An attribute whose value was never
            // cached therefore returns null.
            bRefreshCache = false;
         }
         else if (lngCurrencyLimit == 0)
         {
            // the cache value is never used
            bUseCache = false;
            bRefreshCache = true;
         }
         else
         {
            // a missing lastUpdatedTimeStamp is treated as a stale cached value
            String lastUpdate = (String) attrInfo.getDescriptor().getFieldValue("lastUpdatedTimeStamp");
            // A missing stamp becomes 0, the epoch, so any positive limit counts as expired.
            if (lastUpdate == null)
            {
               lastUpdate = currencyTime;
            }
            // With a limit of 30 and a stamp of 1000000, the cached value is used while the
            // current time is below 1000000 + 30 * 1000 = 1030000.
            long lastUpdateTimeStamp = (new Long(lastUpdate)).longValue();

            // determine whether the limit has expired
            if ((new Date()).getTime() < (lastUpdateTimeStamp + (lngCurrencyLimit * 1000)))
            {
               bUseCache = true;
               bRefreshCache = false;
            }
            else
            {
               bUseCache = false;
               bRefreshCache = true;
            }
         }

         // The cache is cleared before the getter runs. If the getter throws and there is no
         // default, the descriptor keeps "0" and a null value.
         if (bRefreshCache)
         {
            // clear the last update time stamp and last returned value from the descriptor
            descriptor.setField("lastUpdatedTimeStamp", "0");
            descriptor.setField("value", null);
         }

         if (bUseCache)
         {
            // return the cached value
            retObject = descriptor.getFieldValue("value");
         }
         else
         {
            // attempt to obtain the value for this default
            try
            {
               retObject = super.getAttribute(attr);
            }
            catch (AttributeNotFoundException anfE)
            {
               // retrieval of this attribute yielded a failure, if there is a default value use it
               if (bUseDefault)
               {
                  // The default is cached below with a fresh timestamp, so it keeps being served
                  // until the limit expires.
                  retObject = defaultVal;
               }
               else
               {
                  // re-throw the failure
                  throw anfE;
               }
            }
            catch (MBeanException mbE)
            {
               // retrieval of this attribute yielded a failure, if there is a default value use it
               if (bUseDefault)
               {
                  retObject = defaultVal;
               }
               else
               {
                  // re-throw the failure
                  throw mbE;
               }
            }
            catch (ReflectionException refE)
            {
               // retrieval of this attribute yielded a failure, if there is a default value use it
               if (bUseDefault)
               {
                  retObject = defaultVal;
               }
               else
               {
                  // re-throw the failure
                  throw refE;
               }
            }

            // update the last updated timestamp and last returned value values of the descriptor
            descriptor.setField("lastUpdatedTimeStamp", Long.toString((new Date()).getTime()));
            descriptor.setField("value", retObject);
         }
      }
      else
      {
         // this attribute is not managed by the ModelMBeanInfo the parent bean may have the descriptor,
         // however, this has no bearing om this implementation.
         retObject = null;
         // Attributes missing from the ModelMBeanInfo go straight to the superclass with no
         // caching.
         retObject = super.getAttribute(attr);
      }

      return retObject;
   }


   /**
    * Invokes an operation on this JDE ModelMBean instance.
    * <p>
    * If the operation's currencyTimeLimit descriptor indicates that the last cached value should be returned then the 
    * last cached value is returned. Otherwise, the method is actually invoked and the cached return value is updated.
    * 
    * @param operationName
    * @param params 
    * @param signature
    * @return The result of invoking the method on the ModelMBean.
    */
   @Override
   public Object invoke(String operationName, Object[] params, String[] signature) throws MBeanException,
         ReflectionException
   {
      // Uses the same currencyTimeLimit rules as getAttribute, with the result cached in
      // lastReturnedValue. The cache is keyed by operation name only: params and signature are not
      // compared, so a cached result is returned for any arguments.
      Object retObject = null;
      ModelMBeanOperationInfo opInfo = null;

      String currencyTime = "0";
      boolean bUseCache = false;
      boolean bRefreshCache = true;

      // see if this operation is described by the ModelMBeanInfo
      if (null != (opInfo = info.getOperation(operationName)))
      {
         Descriptor descriptor = opInfo.getDescriptor();

         // retrieve the currency time limit from the operation descriptor
         String objCurrencyTimeLimit = null;
         // Lookup order is the operation descriptor, then the MBean descriptor, then "0", which is
         // written back into the operation descriptor.
         if (null == (objCurrencyTimeLimit = (String) descriptor.getFieldValue("currencyTimeLimit")))
         {
            // see if the MBean has a currency time limit as well
            if (null == (objCurrencyTimeLimit = (String) info.getMBeanDescriptor().getFieldValue("currencyTimeLimit")))
            {
               objCurrencyTimeLimit = currencyTime;
               descriptor.setField("currencyTimeLimit", currencyTime);
            }
         }

         // convert the currencyTimeLimit
         long lngCurrencyLimit = (new Long(objCurrencyTimeLimit.toString())).longValue();
         if (lngCurrencyLimit < 0)
         {
            // always use the cached value
            bUseCache = true;
            // With a negative limit the operation is never invoked; if nothing was cached yet the
            // result is null.
            bRefreshCache = false;
         }
         else if (lngCurrencyLimit == 0)
         {
            // the cache value is never used
            bUseCache = false;
            bRefreshCache = true;
         }
         else
         {
            // a missing lastUpdatedTimeStamp is treated as a stale cached value
            String lastUpdate = (String) opInfo.getDescriptor().getFieldValue("lastUpdatedTimeStamp");
            if (lastUpdate == null)
            {
               lastUpdate = currencyTime;
            }
            long lastUpdateTimeStamp = (new Long(lastUpdate)).longValue();

            // determine whether the limit has expired
            if ((new Date()).getTime() < (lastUpdateTimeStamp + (lngCurrencyLimit * 1000)))
            {
               bUseCache = true;
               bRefreshCache = false;
            }
            else
            {
               bUseCache = false;
               bRefreshCache = true;
            }
         }

         if (bRefreshCache)
         {
            // clear the last update time stamp and last returned value from the descriptor
            descriptor.setField("lastUpdatedTimeStamp", "0");
            // Cleared before the call, so an exception from the operation leaves an empty cache
            // behind.
            descriptor.setField("lastReturnedValue", null);
         }

         if (bUseCache)
         {
            // return the cached value
            retObject = descriptor.getFieldValue("lastReturnedValue");
         }
         else
         {
            retObject = super.invoke(operationName, params, signature);

            // update the last updated timestamp and last returned value values of the descriptor
            descriptor.setField("lastUpdatedTimeStamp", Long.toString((new Date()).getTime()));
            descriptor.setField("lastReturnedValue", retObject);
         }
      }
      else
      {
         // this operation is not managed by the ModelMBeanInfo but, it may be managed by the parent Object
         retObject = super.invoke(operationName, params, signature);
      }

      return retObject;
   }


   /**
    * Loads the persisted attribute values of the MBean.
    * <p>
    * This method is called during construction of the JdeModelMBean instance. However, if opreations on the instance 
    * corrupt the state and the MBeanServer is unable to restore the state (or persistence is disabled) then this 
    * method may be used to restore the state.
    * 
    * @throws MBeanException Wraps a <code>Exception</code> thrown during the load operation itself.
    * @throw InstanceNotFoundException The MBean was not found in the persistence store. 
    * @throws RuntimeOperationsException An <code>Exception</code> thrown during the load operation itself.
    */
   @Override
   public void load() throws MBeanException, RuntimeOperationsException, InstanceNotFoundException
   {
      XMLElement root = null;
      // persistObject stays null when persistName or persistLocation is unset or when the agent
      // returned nothing.
      if (null == persistObject)
      {
         logger.log(
               Level.WARNING,
               "ModelMBean::load() called without a valid persistence object, validate the persistLocation and persistName MBean descriptors");
         throw new RuntimeOperationsException(
               new RuntimeException(
                     "ModelMBean::load() called without a valid persistence object, validate the persistLocation and persistName MBean descriptors"));
      }

      // load the MBean state
      logger.log(Level.FINER, "Loading persisted MBean values from path '" + persistLocation + "' with name '"
            + persistName + "'.");

      // Only File objects are read. For any other type root stays null and the method returns
      // without changing anything.
      if (persistObject instanceof File)
      {
         // attempt to load a file based persistence configuration 
         try
         {
            DOMParser parser = new DOMParser();
            parser.parse(((File) persistObject).toURL());

            // set the 'root' element of the parsed XML document
            root = (XMLElement) parser.getDocument().getDocumentElement();
         }
         catch (Exception e)
         {
            logger.log(Level.WARNING, "Failed to parse the  persisted MBean values from path '" + persistLocation
                  + "' with name '" + persistName + "' using path" + ((File) persistObject).getAbsolutePath() + ".");
            // Every parse failure is reported as RuntimeOperationsException with the original
            // cause attached.
            throw new RuntimeOperationsException(new RuntimeException(e));
         }
      }

      // see if there is an 'root' XML node
      if (null != root)
      {

         // Expects child elements of the form attribute with name, className and value XML
         // attributes under the document root.
         MBeanAttributeInfo attrInfo[] = this.info.getAttributes();
         if (null != attrInfo)
         {

            // walk through the set of available attributes of this ModelMBeanInfo
            for (int idx = 0; idx < attrInfo.length; idx++)
            {
               // only attempt to set writable attributes
               if (!attrInfo[idx].isWritable())
                  continue;

               try
               {
                  // try to find a named attribute within the supilated XML stream
                  XMLElement stateElement = null;
                  if (null != (stateElement = (XMLElement) root.selectSingleNode("attribute[@name = '"
                        + attrInfo[idx].getName() + "']")))
                  {
                     String className = stateElement.getAttribute("className");
                     if (null == className)
                     {
                        // there is no class name so there is no class type for the element
                        continue;
                     }

                     String elementValue = stateElement.getAttribute("value");
                     // This goes through the overriding setAttribute, so each restored value
                     // refreshes the descriptor cache and may call store() under an OnUpdate or
                     // Always policy.
                     setAttribute(new Attribute(attrInfo[idx].getName(), E1AgentUtils.castToObject(elementValue,
                           className)));
                  }
               }
               catch (Exception e)
               {
               }
            }
         }
      }
   }


   /**
    * Evaluates the persistence policy and determines whether the persistence policy enables persistence.
    * <ul>
    * <li>If the persistence policy is <strong>OnUpdate</strong> then return 'true'.
    * <li>If the persistence policy is <strong>Always</strong> then return 'true'.
    * </ul>
    * @param desc An instance of a Descriptor Object
    * @param value The value being set
    * @return boolean true if the persistence policy implies persiatence at this time.
    */
   private boolean checkPersistencePolicy(Descriptor desc, Object value)
   {
      if (null == desc.getFieldValue("descriptorType"))
      {
         return false;
      }

      // establish the persistence policy
      if ("OnUpdate".equals(desc.getFieldValue("persistPolicy"))
            || "Always".equals(desc.getFieldValue("persistPolicy")))
      {
         // The match is case-sensitive: "onUpdate" or "always" do not enable persistence.
         return true;
      }

      return false;
   }


   /**
    * Callback method from the MBeanServer, indicating a notification was broadcast by the Managed Resource.
    * <p>
    * This implementation routes the brodcast notification to the registered listeners registered against this JdeModelMBean 
    * instance.
    *
    * @param notification The Notification instance broadcast by the manage resource.
    * @param handbackObject This will always be the ManagedResouce
    */
   @Override
   public void handleNotification(Notification notification, Object handbackObject)
   {
      // setManagedResource registers with the resource itself as handback. Only notifications
      // carrying that exact object, compared by identity, are forwarded.
      if (handbackObject == resource)
      {
         // route the notification to the agent
         try
         {
            super.sendNotification(notification);
         }
         catch (Throwable thr)
         {
            // Errors are logged and not thrown, so a failed forward never propagates back into the
            // resource's broadcast.
            logger.log(Level.WARNING, "Failed to send notification '" + notification.getType() + "'.", thr);
         }
      }
   }


   /**
    * The managed resource is registered for notification and the base functionality is performed.
    * @param resource
    * @param objectName
    * @exception InstanceNotFoundException
    * @exception InvalidTargetObjectTypeException
    * @exception MBeanException
    * @exception RuntimeOperationsException
    */
   @Override
   public void setManagedResource(Object resource, String objectName) throws InstanceNotFoundException,
         InvalidTargetObjectTypeException, MBeanException, RuntimeOperationsException
   {
      // The listener is registered only after the base call succeeds. The resource is passed as
      // handback to satisfy the check in handleNotification.
      super.setManagedResource(resource, objectName);
      if (resource instanceof NotificationBroadcaster)
      {
         ((NotificationBroadcaster) resource).addNotificationListener(this, null, resource);
      }
   }
}
