/*
 * Holds one watchlist's identity, ownership flags, thresholds, refresh interval and row limit, and
 * moves them between HTTP request parameters, an XML metadata blob and a JavaScript object literal
 * for the client. The numeric settings are persisted only inside the XML: toXML writes them and
 * caches the bytes in mMetaData, and the constructors that receive metadata call fromXML to read
 * them back into the fields. The request constructor parses each number on its own and falls back
 * to -1 or a default when input is missing or malformed. toJSON and blankWatchlistJSON render a
 * full or an empty watchlist in the same shape for the client.
 */
package com.brivoza.runtime.model.onecenter;

import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.XmlDocument;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletServiceRequest;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.util.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

public class WatchlistModel
{
	private static WLLogger logger = new WLLogger(WatchlistModel.class.getName());

	private WatchlistManager mWatchlistManager;
	/**
	 * Id a client sends for an unsaved watchlist; the request constructor replaces it with a
	 * random UUID, and blankWatchlistJSON emits it as the id.
	 */
	public final static String BLANK_WATCHLIST_ID = "NEW";
	/**
	 * Used whenever a version is null or the literal text "null".
	 */
	public final static String DEFAULT_VERSION = "";

	private String mId = null;
    private String mName = null;
    private String mDesc = "";
    private boolean mIncludeInDD = true;
    /**
     * -1 marks a threshold, interval or row limit as unset; it is written to and read back from
     * the XML as the text "-1".
     */
    private int mWarnThresh = -1;
    private int mCritThresh = -1;
    private int mRefreshInt = -1;
    /**
     * Refresh unit, "m" for minutes or "h" for hours; parseDocument recognises only these two
     * endings.
     */
    private String mMinHour = "m";
    private int mMaxRecs = -1;
    private String mQueryId = null;
	private String mLineType =  "1"; // "1" when private, "0" otherwise
    private boolean mPrivate = true;
    private boolean mPublished = false;
    private boolean mCheckedOut = false;
    /**
     * Exposed only while the watchlist is checked out; see getReservedBy.
     */
    private String mReservedBy;
	private String mAppId = null; //to designate application to perform action on
	private String mFormId = null;
	private String mVersion = null;
	private String mTaskId = null;
	private String mUserId = null;
	private String mHostName = null;
	private MafletServiceRequest mMafRequest;
	/**
	 * UTF-8 XML bytes, either passed in or cached by the last toXML call; fromXML parses exactly
	 * this array.
	 */
	private byte mMetaData[] = null;


	/**
	 * Tag and attribute names shared by buildDocument and parseDocument; renaming one side breaks
	 * reading of stored metadata.
	 */
	private static final String sWATCHLISTDATAMODEL = "WLDATAMODEL";
	private static final String sWLRI                = "WLRI";
	private static final String sWLMR                = "WLMR";
	private static final String sWLTHRESHOLD         = "WLTHRESHOLD";
	private static final String sWARNTHRESHOLD       = "WARNTHRESHOLD";
	private static final String sCRITICALTHRESHOLD   = "CRITICALTHRESHOLD";
	
    /**
     * Fallbacks for unparseable request values; empty values use the manager's defaults instead.
     */
    private static int DEFAULT_MAX_ROWS = 200;
    private static int DEFAULT_REFRESH_INTERVAL = 60;

	/**
	 * Sets only the name; the id stays null and every other field keeps its initial value.
	 */
	public WatchlistModel(String name)
	{
		mName = name;
	}
		
	//construct WatchlistModel for given user and application form
	public WatchlistModel(String userId, String appId, String formId,
			String version)
	{
		//create model with empty values
		this.mAppId = appId;
		this.mFormId = formId;
		// A version of "null" is treated as absent, so it becomes DEFAULT_VERSION rather than the
		// four-letter text.
		this.mVersion = ((version == null) || version.equals("null")) ? DEFAULT_VERSION
						: version;
		this.mUserId = userId;
	}

	public WatchlistModel(String id, String name, String desc, boolean includeInDD,
				byte[] metaData, String queryId, String appId, String formId,
				String version, String taskId, String userId, String lineType,
				boolean isPrivate, boolean isPublished, boolean isCheckedOut)
	{
		//create model from stored values and XML metadata
		this.mId = id;
		this.mName = name;
		this.mDesc = desc;
		this.mIncludeInDD = includeInDD;
		this.mQueryId = queryId;
		this.mAppId = appId;
		this.mFormId = formId;
		this.mVersion = version;
		this.mTaskId = taskId;
		this.mUserId  = userId;
		this.mLineType = lineType;
		this.mPrivate = isPrivate;
		this.mPublished = isPublished;
		this.mCheckedOut = isCheckedOut;
		this.mMetaData = metaData;
		// The numeric settings come only from the metadata here; parseDocument assigns them in
		// order, so a parse failure partway leaves earlier fields updated and later ones at their
		// -1 or "m" initial values.
		fromXML();
	}
	public WatchlistModel(WatchlistModel from)
	{
	    // The copy always gets a fresh random id, so it never shares an id with its source.
	    this.mId = UUID.randomUUID().toString();
		this.mName = from.getName();
		this.mDesc = from.getDesc();
		this.mIncludeInDD = from.isIncludeInDD();
		this.mQueryId = from.getQueryId();
		this.mAppId = from.getAppId();
		this.mFormId = from.getFormId();
		this.mVersion = from.getVersion();
		this.mTaskId = from.getTaskId();
		this.mUserId  = from.getUserId();
		this.mLineType = from.getLineType();
		this.mPrivate = from.isPrivate();
		this.mPublished = from.isPublished();
		this.mCheckedOut = from.isCheckedOut();
		// The same metadata array is reused and reparsed below when present; without it the
		// settings are copied directly. Thresholds or refresh settings changed on the source
		// since its last toXML are not carried over when metadata exists.
		this.mMetaData = from.getMetaData();
		this.mHostName = from.getHostName();
		if (this.mMetaData != null) {
			fromXML();
		}
		else {
			this.mWarnThresh = from.getWarnThresh();
			this.mCritThresh = from.getCritThresh();
			this.mRefreshInt = from.getRefreshInt();
			this.mMinHour = from.getMinHour();
			this.mMaxRecs = from.getMaxRecs();
		}
	}

	//construct WatchlistModel from maflet request parameters
	public WatchlistModel(MafletServiceRequest request)
	{
		mMafRequest = request;
		String id = request.getParameter("id");
		// A missing id or "NEW" means a new watchlist and gets a random UUID; any other value is
		// kept as the existing id.
		if ((id == null) || BLANK_WATCHLIST_ID.equals(id)) {
		    mId = UUID.randomUUID().toString();
		}
		else {
		    mId = id;
		}
		mName = request.getParameter("name");
        // Missing parameters leave name and description null; toJSON substitutes an empty string
        // only for the description.
        mDesc = request.getParameter("desc");
        
		String st = request.getParameter("lineType");
		if (st != null) mLineType = st;
		// Boolean.parseBoolean yields false for null or any text other than "true" in any case, so
		// absent flags are false.
		mCheckedOut = Boolean.parseBoolean(request.getParameter("isCheckedOut"));
		mIncludeInDD = Boolean.parseBoolean(request.getParameter("includeInDD"));
		
		try
		{
		    String s = request.getParameter("warnThresh");
		    // Integer.parseInt throws on null or non-numeric text such as "abc", which the catch
		    // turns into -1.
		    mWarnThresh = Integer.parseInt(s);
		}
		catch (Exception e)
		{
		    mWarnThresh = -1;
		}
		
		try
		{
		    String s = request.getParameter("critThresh");
		    mCritThresh = Integer.parseInt(s);
		}
		catch (Exception e)
		{
		    mCritThresh = -1;
		}

		String minHour = request.getParameter("minHour");
		// Only the first character is kept, so "hours" becomes "h"; null or empty input becomes
		// "m".
		mMinHour = (minHour == null || minHour.length() == 0) ? "m" : minHour.substring(0,1);
			
		try
		{
		    String s = request.getParameter("refreshInt");
		    // Empty or missing input takes the manager's default, while non-numeric input such as
		    // "x5" throws and falls back to the class constant 60; the two paths can give
		    // different values.
		    if (s == null || s.length() <= 0) {
		        mRefreshInt = WatchlistManager.getDefaultRefreshInterval();
		    }
		    else {
	            mRefreshInt = Integer.parseInt(s);
		    }
		}
		catch (Exception e)
		{
		    mRefreshInt = DEFAULT_REFRESH_INTERVAL;
		}

		try
		{
		    String s = request.getParameter("maxRecs");
            // Same split as the refresh interval: empty input uses the manager default, bad input
            // uses DEFAULT_MAX_ROWS of 200.
            if (s == null || s.length() <= 0) {
                mMaxRecs = WatchlistManager.getDefaultMaxRows();
            }
            else {
                mMaxRecs = Integer.parseInt(s);
            }
		}
		catch (Exception e)
		{
		    mMaxRecs = DEFAULT_MAX_ROWS;
		}

		mQueryId = request.getParameter("queryId");
		mAppId = request.getParameter("appId");
		mFormId = request.getParameter("formId");
		String version = request.getParameter("version");
		mVersion = ((version == null) || version.equals("null")) ? DEFAULT_VERSION
				: version;
		mTaskId = request.getParameter("taskId");
		try
		{
			// The user comes from the session's login; if that fails the error is logged, mUserId
			// stays null and construction continues.
			mUserId =  Login.quickProcessLogin(mMafRequest.getSession())
						.getLoginEnvironment().getUserId();
		}
		catch (LoginException le)
		{
			logger.error("Could not determine userId without a valid login session.",
					le);
		}
		mHostName = request.getRemoteHost();
	}

	/**
	 * Serializes the data model info. to an XML document.
	 * 
	 * @return The serialized XML bytes, or null if writing fails.
	 */
	public byte[] toXML()
	{
		// Produces, for example, WLRI="5m" and WLMR="200" on a WLDATAMODEL root, with
		// WARNTHRESHOLD 3 and CRITICALTHRESHOLD 10 nested under WLTHRESHOLD.
		Document doc = XmlDocument.createXmlDocument();
		Element modelEl = doc.createElement(sWATCHLISTDATAMODEL);
		doc.appendChild(modelEl);
		
		buildDocument(doc, modelEl);

		ByteArrayOutputStream byteArrayOutputStream = null;
		if (doc != null)
		{
			try
			{
				byteArrayOutputStream = new ByteArrayOutputStream();
				XmlDocument.write(doc, new BufferedWriter(
						new OutputStreamWriter(byteArrayOutputStream, "UTF-8")));
			}
			catch (Exception exc)
			{
				logger.error("toXML failed", exc);
				// On a write failure the previous mMetaData is left untouched and null is
				// returned.
				return null;
			}
		}

		// Caching the bytes lets getMetaData and the copy constructor see the latest settings
		// without another toXML call.
		mMetaData = byteArrayOutputStream.toByteArray();
		logger.app("toXML", mMetaData);
		return mMetaData;
	}
	
	/**
	 * Builds all of the tags under the root tag (WatchlistDataModel).
	 * 
	 * @param doc The document.
	 * @param el The root element.
	 */
	private void buildDocument(Document doc, Element el)
	{
		// The refresh interval followed by its unit
		el.setAttribute(sWLRI, mRefreshInt + mMinHour);
		
		// The maximum records returned when querying
		el.setAttribute(sWLMR, mMaxRecs + "");
		
		// The threshold tag
		Element thresholdEl = doc.createElement(sWLTHRESHOLD);
		el.appendChild(thresholdEl);
		
		// Warning threshold.
		Element warnEl = doc.createElement(sWARNTHRESHOLD);
		// Thresholds are stored as decimal text so getTagValue can read them back with
		// Integer.parseInt.
		Text warnText = doc.createTextNode(mWarnThresh + "");
		warnEl.appendChild(warnText);
		thresholdEl.appendChild(warnEl);
		
		// Critical threshold.
		Element critEl = doc.createElement(sCRITICALTHRESHOLD);
		Text critText = doc.createTextNode(mCritThresh + "");
		critEl.appendChild(critText);
		thresholdEl.appendChild(critEl);
	}

	/**
	 * Parses the raw XML document and stores the information in the Watchlist
	 * data model object.
	 */
	private void fromXML()
	{
		logger.app("fromXML", mMetaData);
		ByteArrayInputStream inputStream = new ByteArrayInputStream(mMetaData);
		InputSource inputSource = new InputSource(inputStream);
		inputSource.setEncoding("UTF-8");
		Document doc = null;
		Element el = null;
		try
		{
			doc = XmlDocument.createXmlDocument(inputSource, false);
			// The first child must be the root element; any other node type makes the cast throw,
			// which the catch below absorbs.
			el = (Element) doc.getFirstChild();
			parseDocument(el);
		}
		catch (Exception exc)
		{
			// Every parse error, including a missing or non-numeric WLMR attribute, is logged and
			// swallowed, so callers cannot tell that settings were not loaded.
			logger.error("fromXML failed", exc);
			return;
		}
	}
	
	/**
	 * Parses the XML and calls the various tag methods.
	 * 
	 * @param el The element to parse.
	 */
	private void parseDocument(Element el)
	{
		// The max records returned when querying
		mMaxRecs = Integer.parseInt(el.getAttribute(sWLMR));

		// The refresh interval. This is an int followed by a single char:
		// m - update frequency in min.
		// h - update frequency in hr.
		String ri = el.getAttribute(sWLRI);
		// For "15h" the value ends with "h", so the text before the first "h" gives 15 and the
		// unit becomes "h"; a missing attribute reads as "" and matches neither branch, leaving
		// the interval and unit unchanged.
		if(ri.endsWith("m")) {
		    // indexOf finds the first "m"; toXML writes digits before the unit, so in its output
		    // that is the unit itself.
		    mRefreshInt = Integer.parseInt((ri.substring(0, ri.indexOf("m"))));
		    mMinHour = "m";
		}
        else if(ri.endsWith("h")) {
            mRefreshInt = Integer.parseInt((ri.substring(0, ri.indexOf("h"))));
            mMinHour = "h";
        }
		
		// The warning and critical thresholds
		NodeList nodeList = el.getElementsByTagName(sWLTHRESHOLD);
		if (nodeList != null)
		{
			// Only the first WLTHRESHOLD descendant is read; any others are ignored.
			Node node = nodeList.item(0);
			if (node != null && node instanceof Element)
			{
				el = (Element) node;
				// A missing threshold tag or empty element throws inside getTagValue, and the
				// exception reaches the catch in fromXML.
				mWarnThresh = Integer.parseInt(getTagValue(
						sWARNTHRESHOLD, el));
				mCritThresh = Integer.parseInt(getTagValue(
						sCRITICALTHRESHOLD, el));
			}
		}
	}
	
	/**
	 * Returns the text value of the first element with the given tag.
	 * Each tag is expected to have a single text child.
	 *  
	 * @param tag The tag.
	 * @param el The element with the tag we are looking for.
	 * @return The value of the given tag.
	 */
	private String getTagValue(String tag, Element el)
	{
		// Searches all descendants, not just direct children, and returns the value of the first
		// child node of the first match.
		NodeList nodeList = el.getElementsByTagName(tag);
		Node node = nodeList.item(0);
		return node.getChildNodes().item(0).getNodeValue();
	}
	 
	public String toJSON(String event)
	{
		// Builds a parenthesised JavaScript object literal with single-quoted strings, not strict
		// JSON; 4606 is only the starting capacity.
		StringBuilder sb = new StringBuilder(4606);
		sb.append("({event:'").append(encodeValue(event)).append("',");
		// encodeValue turns null into the text "null", so a null id is emitted as 'null'.
		sb.append("id:'").append(encodeValue(mId)).append("',");
		sb.append("name:'").append(HTMLEncoder.encode(mName)).append("',");
		sb.append("desc:'").append((mDesc != null) ? HTMLEncoder.encode(mDesc) : "").append("',");
		// A purely numeric line type such as "1" or "-2" is emitted as a bare number, other text
		// is quoted, and null is appended as a bare null.
		sb.append("lineType:").append((mLineType == null || mLineType.matches("-?\\d+"))
				? mLineType : "'" + encodeValue(mLineType) + "'").append(",");
		sb.append("includeInDD:").append(mIncludeInDD).append(",");
		sb.append("warnThresh:").append(mWarnThresh).append(",");
		sb.append("critThresh:").append(mCritThresh).append(",");
		sb.append("minHour:'").append((mMinHour != null) ? encodeValue(mMinHour) : "m").append("',");
		sb.append("refreshInt:").append(mRefreshInt).append(",");
		sb.append("maxRecs:").append(mMaxRecs).append(",");
		sb.append("queryId:'").append(encodeValue(mQueryId)).append("',");
		// The published flag, host name and user id are not part of the output.
		sb.append("isPrivate:").append(isPrivate()).append(",");
		sb.append("isCheckedOut:").append(isCheckedOut()).append(",");
		// Empty unless the watchlist is checked out.
		sb.append("reservedBy:'").append(encodeValue(getReservedBy())).append("',");
		sb.append("appId:'").append(encodeValue(mAppId)).append("',");
		sb.append("formId:'").append(encodeValue(mFormId)).append("',");
		sb.append("version:'").append(encodeValue(mVersion)).append("',");
		sb.append("taskId:'").append(encodeValue(mTaskId)).append("',");
		// String.hashCode over everything appended so far, including the trailing comma after
		// taskId, so a change to any field's value or to the formatting changes hashValue.
		int hash = sb.toString().hashCode();
		sb.append("hashValue:").append(hash).append("})");
		return sb.toString();
	}
	 
	public String toJSON()
	{
		// The event is the text "null", so the output carries event:'null'.
		return toJSON("null");
	}

	private static String encodeValue(String value)
	{
		// String.valueOf makes null encodable, producing the text "null" instead of throwing.
		return HTMLEncoder.encode(String.valueOf(value));
	}
	
	public static String blankWatchlistJSON(String event)
	{
		// Unlike toJSON, refreshInt, maxRecs and lineType are quoted strings here, and there is
		// neither a reservedBy nor a hashValue field.
		StringBuffer sb = new StringBuffer(4606);
		sb.append("({event:'").append(encodeValue(event)).append("',");
		sb.append("id:'").append(WatchlistModel.BLANK_WATCHLIST_ID).append("',");
		sb.append("name:'").append("',");
		sb.append("desc:'").append("',");
		sb.append("lineType:'").append("1").append("',");
		sb.append("includeInDD:").append("true").append(",");
		sb.append("warnThresh:").append(-1).append(",");
		sb.append("critThresh:").append(-1).append(",");
		sb.append("refreshInt:'").append(WatchlistManager.getDefaultRefreshInterval()).append("',");
		sb.append("minHour:'").append("m").append("',");
		sb.append("maxRecs:'").append(  WatchlistManager.getDefaultMaxRows()).append("',");
		sb.append("queryId:'").append("").append("',");
		sb.append("isPrivate:").append("true").append(",");
		sb.append("isCheckedOut:").append("false").append(",");
		sb.append("appId:'").append("").append("',");
		sb.append("formId:'").append("").append("',");
		sb.append("version:'").append("").append("',");
		sb.append("taskId:'").append("").append("'})");
		return sb.toString();
	}
	 
	public WatchlistManager getWatchlistManager()
	{
		return mWatchlistManager;
	}

	public void setAppId(String appId)
	{
		this.mAppId = appId;
	}

	public String getAppId()
	{
		return mAppId;
	}

	public void setQueryId(String queryId)
	{
		this.mQueryId = queryId;
	}

	public String getQueryId()
	{
		return mQueryId;
	}

	public void setFormId(String formId)
	{
		this.mFormId = formId;
	}

	public String getFormId()
	{
		return mFormId;
	}

	public void setVersion(String version)
	{
		this.mVersion = version;
	}

	public String getVersion()
	{
		return mVersion;
	}

	public void setTaskId(String sTaskId)
	{
		this.mTaskId = sTaskId;
	}

	public String getTaskId()
	{
		return mTaskId;
	}

	public void setIncludeInDD(boolean tf)
	{
		mIncludeInDD = tf;
	}
	
	public boolean isIncludeInDD()
	{
		return mIncludeInDD;
	}

	public void setWarnThresh(int times)
	{
		mWarnThresh = times;
	}
	
	public int getWarnThresh()
	{
		return mWarnThresh;
	}

	public void setCritThresh(int times)
	{
		mCritThresh = times;
	}
	
	public int getCritThresh()
	{
		return mCritThresh;
	}

	public void setRefreshInt(int interval)
	{
		mRefreshInt = interval;
	}
	
	public int getRefreshInt()
	{
		return mRefreshInt;
	}

	public void setMinHour(String minHour)
    {
		mMinHour = minHour;
	}
	
	public String getMinHour()
	{
		return mMinHour;
	}

    public void setMaxRecs(int maxRecs)
	{
		mMaxRecs = maxRecs;
	}
	
	public int getMaxRecs()
	{
		return mMaxRecs;
	}

	public void setName(String name)
	{
		mName = name;
	}
	
	public String getName()
	{
		return mName;
	}
		
	public String getDesc()
	{
		return mDesc;
	}

	public String setUserId(String userId)
	{
		// Returns the value just assigned.
		return mUserId = userId;
	}
	
	public String getUserId()
	{
		return mUserId;
	}
	
	public void setId(String id)
	{
		mId = id;
	}
	
	public String getId()
	{
		return mId;
	}
	public boolean isPrivate()
	{
		return mPrivate ;
	}
	public void setPrivate(boolean isPrivate)
	{
		mPrivate  = isPrivate;
		// Keeps the line type aligned with privacy, true giving "1" and false "0"; setLineType
		// does not update mPrivate in return.
		setLineType(isPrivate ? "1" : "0");
	}
	
	public boolean isPublished()
	{
		return mPublished ;
	}
	public void setPublished(boolean isPublished)
	{
		mPublished  = isPublished;
	}
	
	public boolean isCheckedOut()
	{
		return mCheckedOut ;
	}
	public void setCheckedOut(boolean isCheckedOut)
	{
		mCheckedOut  = isCheckedOut;
	}

	public String getReservedBy()
	{
		// Returns an empty string rather than any stored user while the watchlist is not checked
		// out.
		if (isCheckedOut())
			return mReservedBy;
		else
			return "";
	}
	public void setReservedBy(String user)
	{
		mReservedBy  = user;
	}

	public void setLineType(String filter)
	{
		mLineType = filter;
	}

	public String getLineType()
	{
		return mLineType;
	}
	public byte[] getMetaData()
	{
		// Returns the internal array itself, so a caller that changes its bytes changes this
		// model's metadata.
		return mMetaData;		
	}
	
	public String getHostName()
	{
		return mHostName;		
	}

    public void setHostName(String hostName)
    {
        this.mHostName = hostName;        
    }
}
