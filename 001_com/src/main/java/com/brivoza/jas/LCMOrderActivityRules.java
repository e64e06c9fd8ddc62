package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>Title: LCMOrderActivityRules</p> This class is  responsible dealing with Order Activity Rules AIS api.
 */
public class LCMOrderActivityRules
{

	/**
	 * Reference to the Logger.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(LCMOrderActivityRules.class);

	/** Table holding the order activity rules.
	 */
	private static final String TABLE_NAME = "F982405";
	/**
	 * Static and shared. mUserTable maps "user|session" to object type, then current status, then
	 * next status, then "next|flag|action|index".
	 */
	private static LCMOrderActivityRules sInstance = null;
	private static Hashtable mUserTable = null;


	/**
	 * public static synchronized LCMOrderActivityRules getInstance() is responsible creating this singular object.
	 * @return LCMOrderActivityRules
	 */
	public static synchronized LCMOrderActivityRules getInstance()
	{

		if (null == sInstance)
		{
			sInstance = new LCMOrderActivityRules();
		}
		// mUserTable is created only here. The lookup and load methods use it without a null
		// check, so getInstance must run first.
		if (null == mUserTable)
		{
			mUserTable = new Hashtable();
		}
		return sInstance;
	}

	/**
	 * public boolean isStatusMarkedFinal() method is responsible deciding and marking status is final or not.
	 *
	 * @param nm Reference to the NetManager
	 * @param objectType Reference to the orderType value
	 * @param currentStatus Reference to the orderStatus value
	 * @param nextStatus Reference to the nextstatus value
	 * @return boolean.
	 */
	public boolean isStatusMarkedFinal(NetManager nm, String objectType, String currentStatus, String nextStatus)
	{

		// get the orderActivityRules for the object type and the current status of this user from the user table.
		Hashtable orderActivityRules = getOrderActivityRules(nm, objectType, currentStatus);

		// No rules loaded for this session, type and status means nothing is final.
		if (orderActivityRules == null || orderActivityRules.isEmpty())
		{
			return false;
		}

		Enumeration enumer = orderActivityRules.elements();

		while (enumer.hasMoreElements())
		{
			// the element contains the nextStatus|<tt>1</tt> if the flag read at index 1  <tt>OMWACTFLG</tt> is set to 1,  else <tt>0</tt>
			// and and the order of the elements in this stirng is  nextStatus|omwActflag
			// if the value matches for the nextStatus, ie., the value in the string at index '0'
			//"nextStatus|omwActflag|aAction" all should be present to perform this action by value at index 0, 1 and 2 respectively
			String value = (String) enumer.nextElement();
			// The pipe is escaped because split takes a regex. Entries built by
			// addOrderActivityRules always have four tokens, and only the first three are read.
			String[] valueTokens = value.split("\\|");
			// For example, "620|1|A|0" with nextStatus "620" returns true. A flag other than '1'
			// or an action other than 'A' does not.
			if (valueTokens[0] != null && valueTokens[0].trim().length() > 0 && valueTokens[0].equals(nextStatus))
			{
				if (valueTokens[1] != null  && valueTokens[1].trim().length() > 0 && valueTokens[1].charAt(0) == '1')
				{
					if (valueTokens[2] != null && valueTokens[2].trim().length() > 0 && valueTokens[2].charAt(0) == 'A') // 'A' action
                    {
                        return true;
                    }
				}
			}
		}
		return false;
	}

	/**
	 * public Hashtable getOrderActivityRules() is to retrieve the data from user table based for user, orderType and orderStatus
	 *
	 * @param nm Reference to the NetManager
	 * @param orderType Reference to the orderType value
	 * @param orderStatus Reference to the orderStatus value
	 * @return Hashtable
	 */
	public Hashtable getOrderActivityRules(NetManager nm, String orderType, String orderStatus)
	{

		// Returns null when the session has nothing loaded or the type or status is absent. Keys
		// are trimmed the same way as at load.
		long sessionID = nm.getUserSession().getSessionID();
		String userName = nm.getUserSession().getUserName();
		String currentUserSessionKey = buildUserSessionKey(userName, sessionID);
		Object obj = null;

		if (mUserTable.containsKey(currentUserSessionKey))
		{
			Hashtable objectTypeTable = (Hashtable) mUserTable.get(currentUserSessionKey);

			if (!objectTypeTable.containsKey(orderType.trim()))
            {
                return null;
            }

			Hashtable orderStatusTable = (Hashtable) objectTypeTable.get(orderType.trim());

			if (!orderStatusTable.containsKey(orderStatus.trim()))
            {
                return null;
            }

			obj = orderStatusTable.get(orderStatus.trim());
		}
		else
		{
			return null;
		}
		return (Hashtable) obj;
	}

	/**
	 * public void loadOrderActivityRules() is to populate  data from Order Activity Rules table into the user table.
	 *
	 * @param nm Reference to the NetManager
	 * @param objectType Reference to the ObjectType value
	 */
	public void loadOrderActivityRules(NetManager nm, String objectType)
	{

		//check for available orderType key in the userTable for this user and the session. if not create for the following objectType

		Hashtable objectTypeTable;

		long sessionID = nm.getUserSession().getSessionID();
		String userName = nm.getUserSession().getUserName();
		String currentUserSessionKey = buildUserSessionKey(userName, sessionID);
		Object obj = null;

		// A type already loaded for this session is not queried again. A type with no rules is
		// never stored, so every call queries it again.
		if (mUserTable.isEmpty() || !mUserTable.containsKey(currentUserSessionKey))
		{
			objectTypeTable = new Hashtable();
		}
		else if (((Hashtable) mUserTable.get(currentUserSessionKey)).containsKey(objectType.trim()))
		{
			// If this objectType under this user has been loaded before ,return.
			return;
		}
		else
		{
			objectTypeTable = (Hashtable) mUserTable.get(currentUserSessionKey);
		}

		String[] roles = nm.getUserSession().getUserRoleNames();

		// Loaded in order user, then each role, then *PUBLIC. Only the first rule for a current
		// and next status pair is kept, so user rules win over role rules and role rules over
		// *PUBLIC. Among roles, the order of getUserRoleNames decides.
		Hashtable orderStatusTable = new Hashtable();

		// get active rules for this order type of this user
		addOrderActivityRules(nm, objectType, userName, orderStatusTable);

		// get the active rules for  this order type of this roles
		for (int i = 0; i < roles.length; i++)
		{
			addOrderActivityRules(nm, objectType, roles[i], orderStatusTable);
		}

		// get active rules for this order type of this special value  *PUBLIC
		addOrderActivityRules(nm, objectType, "*PUBLIC", orderStatusTable);

		if (!orderStatusTable.isEmpty())
		{

			objectTypeTable.put(objectType.trim(), orderStatusTable);
			mUserTable.put(currentUserSessionKey, objectTypeTable);
		}
		else
		{
			obj = null;
		}
	}

	/**
	 * private void addOrderActivityRules() is to make calls to th AIS server and
	 * write the contents of  into local table.
	 *
	 * @param nm Reference to the NetManager object.
	 * @param objectType Reference to the orderType.
	 * @param userRole Reference to the role.
	 * @param orderStatusTable Reference to the Hashtable
	 */
	private void addOrderActivityRules(NetManager nm, String objectType, String userRole, Hashtable orderStatusTable)
	{
		//--- Create STemplate for the selection
		STemplate stempl = new STemplate(TABLE_NAME, 3);
		// Selects the rules for one object type and one user, role or *PUBLIC value.
		stempl.addWhereColumn("UGCOBTYP", objectType, "=");
		stempl.addWhereColumn("OMWUSER", userRole, "=");
		//---

		DBResponse resp = null;
		Object obj = null;

		try
		{
			//-----
			resp = (DBResponse) nm.callTableIO(TABLE_NAME, 3, -1, 1, stempl, NetManager.SYNC, null);
			JASResultSet jrs = resp.getJASResultSet();
			JASResultSet jrs2 = null;
			int rowCount = jrs.getRows();

			if (rowCount <= 0)
			{
				if (sE1Logger.isDebug())
				{
					StringBuffer msgBuff = new StringBuffer(286);
					msgBuff.append("getOrderActivityRules(): No rules are available for user/role (");
					msgBuff.append(userRole);
					msgBuff.append(")  Object Type (");
					msgBuff.append(objectType);
					msgBuff.append(")");
					sE1Logger.debug(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, null);
				}
				jrs = null;
				return;
			}

			Object obj1 = null;
			String orgOrderStatus = null;
            Hashtable currentNextStatusList;
			String nextOrderStatus = null;
			StringBuffer nextStatusBuff = null;

			currentNextStatusList = new Hashtable();
			// Each result set is read at row 0 only. Further rows come page by page until the page
			// ID is -1.
			while (jrs != null && jrs.getRows() > 0)
			{
                nextStatusBuff = new StringBuffer(80);
				String orderStatus = (String) jrs.getValue(0, "UGCLSTST");
				String nextStatus = (String) jrs.getValue(0, "UGCNXTST");
				String appAct = (String) jrs.getValue(0, "APPRACT");

                // If the PageID is -1 then it is the last record otherwise it is
                // the page id to get additional data with a fetch.
				long pageID = jrs.getNextPageID();
				// The flag and action are stored as text, so a null in any of the three columns
				// ends loading with an exception that is not caught here.
				obj = jrs.getValue(0, "OMWACTFLG");

				orgOrderStatus = orderStatus.trim();
				nextOrderStatus = nextStatus.trim();

                //value is in the formant of "nextStatus|omwActflag|aAction"
				// all three values should be present to check perform the activity in the AIS action request
                nextStatusBuff.append(nextStatus.trim()).append("|").append(obj.toString().trim()).append("|").append(appAct.toString().trim());

				// The first rule seen for a pair wins. The appended index is the count of next
				// statuses already held for that current status. A third distinct next status
				// under "540" gets "|2".
				if (orderStatusTable.containsKey(orgOrderStatus))
				{
					currentNextStatusList = (Hashtable) orderStatusTable.get(orgOrderStatus);
					if (!currentNextStatusList.containsKey(nextOrderStatus))
					{
                        int hashCount = currentNextStatusList.size();
						nextStatusBuff.append("|").append(hashCount);
						currentNextStatusList.put(nextOrderStatus, nextStatusBuff.toString());
					}
				}
				else
				{
					nextStatusBuff.append("|").append("0");
					currentNextStatusList = new Hashtable();
					currentNextStatusList.put(nextOrderStatus, nextStatusBuff.toString());
					orderStatusTable.put(orgOrderStatus, currentNextStatusList);
				}
				jrs = null;
				if (pageID != -1)
				{
					// If the PageID is NOT -1 then fetch the next page.
					stempl.setOperation(4);

					// If this page returns an error, jrs stays null and the loop ends quietly.
					// Rows read so far are kept.
					resp = (DBResponse) nm.callTableIO(TABLE_NAME, 4, pageID, null, NetManager.SYNC, null);
					if (!resp.hasError())
					{
						jrs2 = resp.getJASResultSet();
						jrs = jrs2;
					}
				}
			}
		}
		catch (JASServiceException e)
		{
			// Rows added before the exception stay in orderStatusTable and are still cached by the
			// caller.
			StringBuffer msgBuff = new StringBuffer(286);
			msgBuff.append("getOrderActivityRules(): Exception has occurred for user/role (");
			msgBuff.append(userRole);
			msgBuff.append(")  Object Type (");
			msgBuff.append(objectType);
			msgBuff.append(")");
			sE1Logger.warn(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, e);
		}
		catch (BadResponseDataException e)
		{
			StringBuffer msgBuff = new StringBuffer(286);
			msgBuff.append("getOrderActivityRules(): Exception has occurred for user/role (");
			msgBuff.append(userRole);
			msgBuff.append(")  Object Type (");
			msgBuff.append(objectType);
			msgBuff.append(")");
			sE1Logger.warn(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, e);
		}
    	obj = null;
	}

	/**
	 * Helper Method  private String buildUserSessionKey() is to build the String for user  name and the session
	 *
	 * @param userName Reference to the UserName.
	 * @param sessionID Reference to the sessionID
	 * @return String
	 */
	private String buildUserSessionKey(String userName, long sessionID)
	{
		// Key is "userName|sessionID", for example "JDE|12345". The name is trimmed so load,
		// lookup and removal build the same key.
		StringBuffer nKey = new StringBuffer(48);
		nKey.append(userName.trim());
		nKey.append("|");
        nKey.append(sessionID);
		return nKey.toString().trim();
	}

	/**
	 * cleanup the cache
	 * @param userName
	 * @param sessionID
	 */

	public void removeUserOrderActivityCache(String userName, long sessionID)
	{
		String nKey = buildUserSessionKey(userName, sessionID);

		if (mUserTable == null || mUserTable.isEmpty())
		{
			return;
		}
		Hashtable orderTypeTable = (Hashtable) mUserTable.get(nKey);

		if (orderTypeTable == null || orderTypeTable.isEmpty())
		{
			return;
		}

		// Nested tables are cleared in place, so a table returned earlier by getOrderActivityRules
		// becomes empty too.
		for (Enumeration table = orderTypeTable.elements(); table.hasMoreElements();)
		{
			Hashtable orderStatusTable = (Hashtable) table.nextElement();

			if (!orderStatusTable.isEmpty())
			{
				for (Enumeration values = orderStatusTable.elements(); values.hasMoreElements();)
				{
					((Hashtable) values.nextElement()).clear();
				}
				orderStatusTable.clear();
                orderStatusTable = null;
			}
		}
        orderTypeTable.clear();
        orderTypeTable = null;
		// cleanup main table
		mUserTable.remove(nKey);
	}
	/** func getFinalOrderActivity
  	 *  Gets the final activity for the order type specified in the parameter
	 *  by calling AIS service.
	 *  @param nm netmanager
	 *  @param orderType order type
	 *  @return returns the order string for the final orde activity
	 */
	public String getFinalOrderActivity(NetManager nm, String orderType)
  	{
		JASResultSet jrs = null;
		// Filters on action 'A' and flag '1', the same test isStatusMarkedFinal applies to cached
		// rules.
		STemplate stempl = new STemplate(TABLE_NAME, 8);
  		stempl.addWhereColumn("UGCOBTYP", orderType, "=");
		stempl.addWhereColumn("APPRACT", Character.valueOf('A'), "=");
		stempl.addWhereColumn("OMWACTFLG", Character.valueOf('1'), "=");
		DBResponse resp = null;

      	try
      	{
			//-----
	  		resp = (DBResponse) nm.callTableIO(TABLE_NAME, 8, -1, 150, stempl, NetManager.SYNC, null);
		  	//--------
		  	jrs = resp.getJASResultSet();
			int count = jrs.getRows();
			if( count<1 )
			{
		  		if (sE1Logger.isDebug())
		  		{
					StringBuffer msgBuff = new StringBuffer(286);
					msgBuff.append("getFinalOrderActivity(): No final rule available for Object Type (");
					msgBuff.append(orderType);
					msgBuff.append(")");
					sE1Logger.debug(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, null);
		 		}
		 		return null;
			}
		 						
 		  	// Only the first row's next status is returned, and it is not trimmed, unlike the
 		  	// cached statuses.
		  	return (String) jrs.getValue(0, "UGCNXTST");
	 	}
		catch (JASServiceException e)
		{
			StringBuffer msgBuff = new StringBuffer(286);
			msgBuff.append("getFinalOrderActivity(): Exception has occurred for Object Type (");
			msgBuff.append(orderType);
			msgBuff.append(")");
			sE1Logger.warn(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, e);
			return null;
		}
		catch (BadResponseDataException e)
		{
			StringBuffer msgBuff = new StringBuffer(286);
			msgBuff.append("getFinalOrderActivity(): BadResponseDataException has occurred for Object Type (");
			msgBuff.append(orderType);
			msgBuff.append(")");
			sE1Logger.warn(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, e);
		}
		return null;	
	}
}
