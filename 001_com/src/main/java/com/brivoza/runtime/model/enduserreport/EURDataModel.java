package com.brivoza.runtime.model.enduserreport;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.StringEncoder;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.runtime.BIP.BIPLayoutModel;
import com.brivoza.runtime.BIP.BIPProxy;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One end-user (One View) report definition: its keys and status in F952400, the settings
 * (naming by data dictionary item or by column title, row set, active layout, server version),
 * the layouts, and the sections of fields it reports (system, form, grids).
 *
 * The stored definition (toXML with XML_TYPE_DB) is
 * &lt;report namedByDDItem='..' rowset='..' activeLayout='..' bipVersion='..'&gt; followed by the
 * sections as each section class writes them (&lt;system type='0'&gt;, &lt;formX type='1'
 * sectionId='X'&gt;, &lt;section type='2' sectionId='..'&gt;) and
 * &lt;layouts&gt;&lt;layout id name format default/&gt;&lt;/layouts&gt;. A model loaded for
 * administration (not for a running form: promote, discard, packaging) keeps the stored sections
 * as they are (isAdminMode, getXML), because their fields can only be resolved against a form.
 */
public class EURDataModel
{
  private static EURLogger logger = new EURLogger(EURDataModel.class.getName());

  /** getMode: a saved report, or a new one not saved yet. */
  public static final int MODE_EXISTING = 0;
  public static final int MODE_NEW = 1;

  private EURContext mContext;
  private String mId;
  private String mName;
  private String mOwner;
  private String mReserver;
  private String mCreator;
  private JDECalendar mCreatedDate;
  private String mProdCode;
  private String mAppId;
  private String mFormId;
  private String mStatus;
  private String mSharedId;
  private boolean mAdminMode;
  private boolean mRuntime;
  /**
   * Only the new-report constructor sets MODE_NEW, so stored reports and copies stay
   * MODE_EXISTING.
   */
  private int mMode = MODE_EXISTING;
  private boolean mNamedByDDItem = true;
  private String mRowset;
  private String mActiveLayoutId;
  private String mBIPVersion;
  private HashMap mLayouts = new HashMap();
  private EURCollection mFieldCollection = new EURCollection();
  /** Admin mode: the stored section elements, written back unchanged. */
  private ArrayList mStoredSections = new ArrayList();
  private boolean mModelDirty;
  private boolean mColumnDirty;

  /**
   * A new report of the context's form, owned by the session user, with a system section and an
   * empty section per grid of the form.
   */
  public EURDataModel(EURContext context)
  {
    mContext = context;
    mId = newId();
    mName = "";
    mOwner = context.getE1User();
    mCreator = mOwner;
    mCreatedDate = now();
    mProdCode = String.valueOf(EURContext.PROD_CODE);
    mAppId = context.getAppID();
    mFormId = context.getFormID();
    mStatus = EURLocalEngine.VALUE_STATUS_EDITING;
    mMode = MODE_NEW;
    mRowset = EURConfigManager.getDefaultRowsetSetting();
    mBIPVersion = context.getBIPVersion();
    mFieldCollection.add(new EURSystemSection(context));
    // Only grid candidates get a section up front. Form sections are created on the first addField
    // or AddAllToSections.
    ArrayList candidates = context.getAppModel().getCandidateCollection().getSections();
    for (int i = 0; i < candidates.size(); i++)
    {
      EURSection candidate = (EURSection) candidates.get(i);
      if (candidate.getType() == EURSection.SECTION_TYPE_GRID)
      {
        mFieldCollection.add(new EURGridSection(context, candidate.getSectionId()));
      }
    }
  }

  /**
   * A stored report. forClientUse true loads it for administration (see the class comment);
   * false resolves its fields against the context's form.
   */
  public EURDataModel(EURContext context, boolean forClientUse, String xmlDef, String id, String owner,
    String reserver, String creator, JDECalendar createdDate, String prodCode, String app, String form, String name,
    String status)
  {
    mContext = context;
    mAdminMode = forClientUse;
    mId = id;
    mOwner = owner;
    // A blank reserver is stored as null, so "not reserved" is always null and never spaces.
    mReserver = Statics.isNullOrBlank(reserver) ? null : reserver.trim();
    mCreator = creator;
    mCreatedDate = createdDate;
    mProdCode = prodCode;
    mAppId = app;
    mFormId = form;
    mName = name;
    mStatus = status;
    // Parsing needs mAdminMode already set, because it decides whether sections are resolved or
    // kept as text.
    parse(xmlDef);
    // getSection(0) is null for a definition without sections, so those also get the system
    // section inserted.
    if (!mAdminMode && !(mFieldCollection.getSection(0) instanceof EURSystemSection))
    {
      // the system variables are always the first section
      mFieldCollection.getSections().add(0, new EURSystemSection(context));
    }
  }

  /**
   * A copy of source with a new id, created now by the session user. A null name or owner keeps
   * the source's. keepContainer true makes a runtime copy (kept in the session's runtime folder
   * on the server, for one run).
   */
  public EURDataModel(EURContext context, String name, String owner, EURDataModel source, boolean keepContainer,
    boolean namedByDDItem, String rowset, String status)
  {
    mContext = context;
    mId = newId();
    mName = name != null ? name : source.getName();
    mOwner = owner != null ? owner : source.getOwner();
    mCreator = context.getE1User();
    mCreatedDate = now();
    mProdCode = source.getProdCode();
    mAppId = source.getAppId();
    mFormId = source.getFormId();
    mStatus = status;
    mRuntime = keepContainer;
    // Admin mode and the stored sections follow the source, so a copy of an administration model
    // is written back unchanged as well.
    mAdminMode = source.isAdminMode();
    mNamedByDDItem = namedByDDItem;
    mRowset = rowset;
    mActiveLayoutId = source.mActiveLayoutId;
    mBIPVersion = source.mBIPVersion;
    // This is a new map holding the same BIPLayoutModel objects as the source.
    mLayouts = new HashMap(source.mLayouts);
    mStoredSections = new ArrayList(source.mStoredSections);
    // Only system, form and grid sections are copied; a section of any other class is dropped.
    ArrayList sections = source.getFieldCollection().getSections();
    for (int i = 0; i < sections.size(); i++)
    {
      EURSection section = (EURSection) sections.get(i);
      if (section instanceof EURSystemSection)
      {
        // The system section is rebuilt on the new context, and only its variable settings are
        // taken from the source.
        EURSystemSection system = new EURSystemSection(context);
        system.updateSystemVars((EURSystemSection) section);
        mFieldCollection.add(system);
      }
      else if (section instanceof EURFormSection)
      {
        mFieldCollection.add(new EURFormSection((EURFormSection) section));
      }
      else if (section instanceof EURGridSection)
      {
        mFieldCollection.add(new EURGridSection((EURGridSection) section));
      }
    }
  }

  /**
   * If the key generator fails, a random UUID without dashes (32 hex characters) is used instead.
   */
  private static String newId()
  {
    try
    {
      return UniqueKeyGenerator.getNextUniqueKey();
    }
    catch (Exception e)
    {
      return Statics.replace(UUID.randomUUID().toString(), "-", "");
    }
  }

  private static JDECalendar now()
  {
    JDECalendar date = new JDECalendar();
    date.setCurrentTime();
    return date;
  }

  private void parse(String xmlDef)
  {
    // With a blank definition nothing is read: mRowset stays null and mNamedByDDItem keeps its
    // default of true.
    if (Statics.isNullOrBlank(xmlDef))
    {
      return;
    }
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setExpandEntityReferences(false);
      // A definition containing a DOCTYPE is rejected and ends in the IllegalStateException below.
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xmlDef.getBytes("UTF-8")));
      Element root = doc.getDocumentElement();
      // A missing namedByDDItem keeps the current value, whereas a missing rowset falls back to
      // the configured default.
      if (root.hasAttribute("namedByDDItem"))
      {
        mNamedByDDItem = Boolean.valueOf(root.getAttribute("namedByDDItem")).booleanValue();
      }
      mRowset = root.hasAttribute("rowset") ? root.getAttribute("rowset") : EURConfigManager.getDefaultRowsetSetting();
      mActiveLayoutId = root.hasAttribute("activeLayout") ? root.getAttribute("activeLayout") : null;
      mBIPVersion = root.hasAttribute("bipVersion") ? root.getAttribute("bipVersion") : null;
      NodeList children = root.getChildNodes();
      for (int i = 0; i < children.getLength(); i++)
      {
        Node node = children.item(i);
        if (node.getNodeType() != Node.ELEMENT_NODE)
        {
          continue;
        }
        Element element = (Element) node;
        if (element.getTagName().equals("layouts"))
        {
          parseLayouts(element);
        }
        else if (mAdminMode)
        {
          // Admin mode keeps the element as text, because its fields can only be resolved against
          // a running form.
          mStoredSections.add(serialize(element));
        }
        else
        {
          addStoredSection(element);
        }
      }
    }
    catch (Exception e)
    {
      // Any read failure, including a malformed section, aborts construction; no partly loaded
      // model is returned.
      logger.error("parse", e);
      throw new IllegalStateException("The report definition could not be read", e);
    }
  }

  private void addStoredSection(Element element)
  {
    // A missing type attribute reads as "" and, like an unknown type, adds no section.
    String type = element.getAttribute("type");
    if (type.equals(String.valueOf(EURSection.SECTION_TYPE_SYSTEM)))
    {
      mFieldCollection.add(new EURSystemSection(mContext, element));
    }
    else if (type.equals(String.valueOf(EURSection.SECTION_TYPE_FORM)))
    {
      mFieldCollection.add(new EURFormSection(mContext, element));
    }
    else if (type.equals(String.valueOf(EURSection.SECTION_TYPE_GRID)))
    {
      mFieldCollection.add(new EURGridSection(mContext, element));
    }
  }

  private void parseLayouts(Element layouts)
  {
    // getElementsByTagName searches all descendants, not only direct children. A layout id that
    // appears twice keeps the last element.
    NodeList list = layouts.getElementsByTagName("layout");
    for (int i = 0; i < list.getLength(); i++)
    {
      Element layout = (Element) list.item(i);
      BIPLayoutModel model = new BIPLayoutModel(layout.getAttribute("id"), layout.getAttribute("name"),
        layout.getAttribute("format"), Boolean.valueOf(layout.getAttribute("default")).booleanValue());
      mLayouts.put(model.getId(), model);
    }
  }

  private static String serialize(Element element) throws Exception
  {
    javax.xml.transform.Transformer transformer = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
    java.io.StringWriter writer = new java.io.StringWriter();
    transformer.transform(new javax.xml.transform.dom.DOMSource(element), new javax.xml.transform.stream.StreamResult(writer));
    return writer.toString();
  }

  // ---- definition

  /**
   * XML_TYPE_DB: the stored definition. XML_TYPE_BIP: the report data (sample data of the
   * current grid rows).
   */
  public void toXML(StringBuffer sb, int type)
  {
    // The BIP form always uses SampleData and writes no file, so only sb receives the data.
    if (type == EURContext.XML_TYPE_BIP)
    {
      toXML(sb, type, null, null, "SampleData");
      return;
    }
    // namedByDDItem is a boolean and needs no encoding; the string attributes are HTML-encoded and
    // written empty when null.
    sb.append("<report namedByDDItem='").append(mNamedByDDItem).append("' rowset='")
      .append(attribute(mRowset)).append("'");
    if (mActiveLayoutId != null)
    {
      sb.append(" activeLayout='").append(attribute(mActiveLayoutId)).append("'");
    }
    if (mBIPVersion != null)
    {
      sb.append(" bipVersion='").append(attribute(mBIPVersion)).append("'");
    }
    sb.append(">");
    // In admin mode the stored section text is written verbatim. Only the report attributes and
    // the layouts reflect current settings.
    if (mAdminMode)
    {
      for (int i = 0; i < mStoredSections.size(); i++)
      {
        sb.append((String) mStoredSections.get(i));
      }
    }
    else
    {
      ArrayList sections = mFieldCollection.getSections();
      for (int i = 0; i < sections.size(); i++)
      {
        EURSection section = (EURSection) sections.get(i);
        if (section instanceof EURSystemSection)
        {
          ((EURSystemSection) section).toXML(sb, EURContext.XML_TYPE_DB);
        }
        else if (section instanceof EURFormSection)
        {
          ((EURFormSection) section).toXML(sb, EURContext.XML_TYPE_DB);
        }
        else if (section instanceof EURGridSection)
        {
          ((EURGridSection) section).toXML(sb, EURContext.XML_TYPE_DB, null, null, null, mNamedByDDItem);
        }
      }
    }
    sb.append("<layouts>");
    // Layouts are written in HashMap order, so their order in the definition is not fixed.
    for (Iterator it = mLayouts.values().iterator(); it.hasNext();)
    {
      BIPLayoutModel layout = (BIPLayoutModel) it.next();
      sb.append("<layout id='").append(attribute(layout.getId())).append("' name='").append(attribute(layout.getName()))
        .append("' format='").append(attribute(layout.getFormat())).append("' default='").append(layout.isDefault())
        .append("'/>");
    }
    sb.append("</layouts>");
    sb.append("</report>");
  }

  /**
   * The report data: /DATA_DS/sections with the system, form and grid sections. Grid rows are
   * streamed into fileName (when given and rowset is not SampleData); what follows them stays in
   * sb. Returns 0 when a grid could not be written, else nonzero.
   */
  public int toXML(StringBuffer sb, int type, String fileName, BIPProxy proxy, String rowset)
  {
    sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DATA_DS><sections>");
    int result = 1;
    ArrayList sections = mFieldCollection.getSections();
    for (int i = 0; i < sections.size(); i++)
    {
      EURSection section = (EURSection) sections.get(i);
      if (section instanceof EURSystemSection)
      {
        ((EURSystemSection) section).toXML(sb, EURContext.XML_TYPE_BIP);
      }
      else if (section instanceof EURFormSection)
      {
        ((EURFormSection) section).toXML(sb, EURContext.XML_TYPE_BIP);
      }
      else if (section instanceof EURGridSection)
      {
        // Without an explicit proxy the context's own proxy is used; a null context passes null.
        int gridResult = ((EURGridSection) section).toXML(sb, EURContext.XML_TYPE_BIP, fileName,
          proxy == null && mContext != null ? mContext.getBIPProxy() : proxy, rowset, mNamedByDDItem);
        // One failed grid makes the result 0, but the remaining sections are still written, so sb
        // always holds a closed document.
        if (gridResult == 0)
        {
          result = 0;
        }
      }
    }
    sb.append("</sections></DATA_DS>");
    return result;
  }

  private static String attribute(String value)
  {
    return value == null ? "" : HTMLEncoder.encode(value);
  }

  /** Admin mode: the stored definition with the current settings. */
  public String getXML()
  {
    StringBuffer sb = new StringBuffer(4096);
    toXML(sb, EURContext.XML_TYPE_DB);
    return sb.toString();
  }

  /** The report column tags of the grid sections, in order. */
  public String[] getColumnTagList()
  {
    ArrayList tags = new ArrayList();
    ArrayList sections = mFieldCollection.getSections();
    for (int i = 0; i < sections.size(); i++)
    {
      if (sections.get(i) instanceof EURGridSection)
      {
        // The tags depend on mNamedByDDItem, which is why changing it marks the columns dirty.
        String[] names = ((EURGridSection) sections.get(i)).getReportColNameList(mNamedByDDItem);
        for (int j = 0; j < names.length; j++)
        {
          tags.add(names[j]);
        }
      }
    }
    return (String[]) tags.toArray(new String[tags.size()]);
  }

  // ---- fields

  public EURCollection getFieldCollection()
  {
    return mFieldCollection;
  }

  /**
   * Adds the candidate field (by client id) of the section; the section is created when the
   * report has none of that id. Returns the field, or null when the form offers none.
   */
  public EURField addField(String sectionId, String fieldId)
  {
    // The field must exist among the form's candidates; a section id or field id the form does not
    // offer returns null and changes nothing.
    EURSection candidate = mContext.getAppModel().getCandidateCollection().getSection(sectionId);
    if (candidate == null)
    {
      return null;
    }
    EURField field = candidate.getFieldByClientId(fieldId);
    if (field == null)
    {
      return null;
    }
    EURSection section = sectionFor(candidate);
    // A field already in the section by client id is not added again, but it is still returned.
    if (section.getFieldByClientId(fieldId) == null)
    {
      section.add(field);
    }
    return field;
  }

  private EURSection sectionFor(EURSection candidate)
  {
    EURSection section = mFieldCollection.getSection(candidate.getSectionId());
    if (section == null)
    {
      // Any non-form candidate becomes a grid section. Callers keep system candidates out
      // (AddAllToSections skips them).
      section = candidate.getType() == EURSection.SECTION_TYPE_FORM
        ? (EURSection) new EURFormSection(mContext, candidate.getSectionId())
        : new EURGridSection(mContext, candidate.getSectionId());
      // New sections are appended, so they come after every existing section in output order.
      mFieldCollection.add(section);
    }
    return section;
  }

  public void removeField(String sectionId, String fieldId)
  {
    EURSection section = mFieldCollection.getSection(sectionId);
    if (section != null)
    {
      section.remove(fieldId);
    }
  }

  /** Removes every form and grid field; the system section stays. */
  public void clearCollection()
  {
    ArrayList sections = mFieldCollection.getSections();
    for (int i = 0; i < sections.size(); i++)
    {
      EURSection section = (EURSection) sections.get(i);
      if (!(section instanceof EURSystemSection))
      {
        // Sections stay in place with empty field lists, so their order is kept for later
        // additions.
        section.getFieldList().clear();
      }
    }
  }

  /** Adds every report-enabled candidate field not in the report yet. */
  public void AddAllToSections()
  {
    ArrayList candidates = mContext.getAppModel().getCandidateCollection().getSections();
    for (int i = 0; i < candidates.size(); i++)
    {
      EURSection candidate = (EURSection) candidates.get(i);
      if (candidate instanceof EURSystemSection)
      {
        continue;
      }
      EURSection section = sectionFor(candidate);
      ArrayList fields = candidate.getFieldList();
      for (int j = 0; j < fields.size(); j++)
      {
        EURField field = (EURField) fields.get(j);
        if (section.getFieldByClientId(field.getClientId()) == null)
        {
          section.add(field);
        }
      }
    }
  }

  // ---- JSON

  /**
   * The report for the browser: keys, settings, layouts and the sections with their fields.
   */
  public void toJSON(StringBuffer sb)
  {
    sb.append("({");
    toJSONSummary(sb);
    sb.append(",sections:[");
    ArrayList sections = mFieldCollection.getSections();
    boolean first = true;
    for (int i = 0; i < sections.size(); i++)
    {
      EURSection section = (EURSection) sections.get(i);
      if (section instanceof EURSystemSection)
      {
        continue;
      }
      if (!first)
      {
        sb.append(",");
      }
      section.toJSON(sb, mNamedByDDItem);
      first = false;
    }
    sb.append("],system:");
    // The system section is looked up by id, not by index; a model without one writes system:null.
    EURSection system = mFieldCollection.getSection(EURSection.SECTION_ID_SYSTEM);
    if (system instanceof EURSystemSection)
    {
      ((EURSystemSection) system).toJSON(sb);
    }
    else
    {
      sb.append("null");
    }
    sb.append("})");
  }

  /** The keys, settings and layouts as object members (no braces). */
  void toJSONSummary(StringBuffer sb)
  {
    sb.append("id:'").append(js(mId)).append("',");
    // Strings are JS-escaped and null becomes '', so a report without an active layout shows
    // activeLayout:''.
    sb.append("name:'").append(js(getTrimedName())).append("',");
    sb.append("owner:'").append(js(mOwner)).append("',");
    sb.append("reserver:'").append(js(mReserver)).append("',");
    sb.append("status:'").append(js(mStatus)).append("',");
    sb.append("personal:").append(isPersonal()).append(",");
    sb.append("mode:").append(mMode).append(",");
    sb.append("namedByDDItem:").append(mNamedByDDItem).append(",");
    sb.append("rowset:'").append(js(mRowset)).append("',");
    sb.append("activeLayout:'").append(js(mActiveLayoutId)).append("',");
    sb.append("layouts:[");
    boolean first = true;
    for (Iterator it = mLayouts.values().iterator(); it.hasNext();)
    {
      BIPLayoutModel layout = (BIPLayoutModel) it.next();
      if (!first)
      {
        sb.append(",");
      }
      sb.append("{id:'").append(js(layout.getId())).append("',name:'").append(js(layout.getName()))
        .append("',format:'").append(js(layout.getFormat())).append("',isDefault:").append(layout.isDefault())
        .append("}");
      first = false;
    }
    sb.append("]");
  }

  private static String js(String value)
  {
    return value == null ? "" : StringEncoder.escapeForJS(value);
  }

  // ---- layouts

  /** Layouts by id; never null. */
  public HashMap getLayouts()
  {
    return mLayouts;
  }

  public void setLayouts(HashMap layouts)
  {
    // A null map becomes an empty one, which keeps getLayouts and the iteration below free of null
    // checks.
    mLayouts = layouts == null ? new HashMap() : layouts;
  }

  public void setActiveLayoutId(String id)
  {
    mActiveLayoutId = id;
  }

  /** The active layout, else the default one, else any; null without layouts. */
  public BIPLayoutModel getActiveLayout()
  {
    // An active id that names no layout is ignored and falls through to the default.
    if (mActiveLayoutId != null && mLayouts.containsKey(mActiveLayoutId))
    {
      return (BIPLayoutModel) mLayouts.get(mActiveLayoutId);
    }
    // With no default layout, the last one in HashMap order is returned. With several defaults,
    // the first one in that order wins.
    BIPLayoutModel any = null;
    for (Iterator it = mLayouts.values().iterator(); it.hasNext();)
    {
      BIPLayoutModel layout = (BIPLayoutModel) it.next();
      if (layout.isDefault())
      {
        return layout;
      }
      any = layout;
    }
    return any;
  }

  /** The output format of the active layout, or null. */
  public String getDefaultFormat()
  {
    BIPLayoutModel layout = getActiveLayout();
    return layout == null ? null : layout.getFormat();
  }

  // ---- file names on the server and in the temporary folder

  /**
   * The base of the server file names: application, form, owner and report name (letters and
   * digits kept, other characters as '_'), with a hash of them so that different names never
   * share files. A report keeps its files when it is loaded again or packaged and installed
   * elsewhere; a copy under another name or owner gets its own.
   */
  public String getFileBaseName()
  {
    // Example: app P01012, form W01012A, owner *PUBLIC, name "My report" gives
    // P01012_W01012A__PUBLIC_My_report_ followed by the hex hash of the unmapped key.
    String key = trim(mAppId) + "_" + trim(mFormId) + "_" + trim(mOwner) + "_" + getTrimedName();
    // The 9 extra characters are room for '_' plus at most 8 hex digits of the hash.
    StringBuffer sb = new StringBuffer(key.length() + 9);
    for (int i = 0; i < key.length(); i++)
    {
      char c = key.charAt(i);
      // Non-ASCII letters also become '_'. The hash of the original key separates names that map
      // alike, such as "a b" and "a_b".
      sb.append(c < 128 && Character.isLetterOrDigit(c) ? c : '_');
    }
    sb.append('_').append(Integer.toHexString(key.hashCode()));
    return sb.toString();
  }

  private static String trim(String value)
  {
    return value == null ? "" : value.trim();
  }

  public String getDataModelFileName()
  {
    return getFileBaseName() + ".xdm";
  }

  public String getDataModelZipFileName()
  {
    // For example "...xdm" becomes "...xdmz", the zip of the same file.
    return getDataModelFileName() + "z";
  }

  public String getReportFileName()
  {
    return getFileBaseName() + ".xdo";
  }

  public String getReportZipFileName()
  {
    return getReportFileName() + "z";
  }

  // ---- properties

  public EURContext getContext()
  {
    return mContext;
  }

  public String getId()
  {
    return mId;
  }

  public String getName()
  {
    return mName;
  }

  public String getTrimedName()
  {
    return mName == null ? "" : mName.trim();
  }

  public void setName(String name)
  {
    mName = name;
  }

  public String getOwner()
  {
    return mOwner;
  }

  /** A report of a user or role, not shared (*PUBLIC). */
  public boolean isPersonal()
  {
    // Any owner other than *PUBLIC, including null, counts as personal.
    return !EURLocalEngine.VALUE_PUBLIC.equals(mOwner);
  }

  /** A copy made for one run, kept in the session's runtime folder. */
  public boolean isRuntime()
  {
    return mRuntime;
  }

  public String getReserver()
  {
    return mReserver;
  }

  public String getCreator()
  {
    return mCreator;
  }

  public JDECalendar getCreatedDate()
  {
    return mCreatedDate;
  }

  public String getProdCode()
  {
    return mProdCode;
  }

  public String getAppId()
  {
    return mAppId;
  }

  public String getFormId()
  {
    return mFormId;
  }

  public String getStatus()
  {
    return mStatus;
  }

  public String getSharedId()
  {
    return mSharedId;
  }

  public void setSharedId(String sharedId)
  {
    mSharedId = sharedId;
  }

  public boolean isAdminMode()
  {
    return mAdminMode;
  }

  public int getMode()
  {
    return mMode;
  }

  public boolean isNamedByDDItem()
  {
    return mNamedByDDItem;
  }

  public void setNamedByDDItem(boolean namedByDDItem)
  {
    // The dirty flags are raised only on an actual change, so setting the same value again
    // triggers no rebuild.
    if (mNamedByDDItem != namedByDDItem)
    {
      mNamedByDDItem = namedByDDItem;
      mModelDirty = true;
      mColumnDirty = true;
    }
  }

  public String getRowset()
  {
    return mRowset;
  }

  public void setRowset(String rowset)
  {
    mRowset = rowset;
  }

  /**
   * The server version the report was made for. When the definition does not say: null for an
   * administration model, else empty.
   */
  public String getBIPVersion()
  {
    return mBIPVersion == null && !mAdminMode ? "" : mBIPVersion;
  }

  public boolean isModelDirty()
  {
    return mModelDirty;
  }

  public void setModelDirty(boolean dirty)
  {
    mModelDirty = dirty;
  }

  public boolean isColumnDirty()
  {
    return mColumnDirty;
  }

  public void setColumnDirty(boolean dirty)
  {
    mColumnDirty = dirty;
  }
}
