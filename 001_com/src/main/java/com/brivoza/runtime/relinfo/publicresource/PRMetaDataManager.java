package com.brivoza.runtime.relinfo.publicresource;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.relinfo.E1.E1Context;
import com.brivoza.runtime.relinfo.InspectFrame;
import com.brivoza.runtime.relinfo.RIException;
import com.brivoza.runtime.relinfo.RILink;
import com.brivoza.runtime.relinfo.RIObjInfo;

import java.util.ArrayList;

/**
 * Stores the public resources (generic web addresses) that related information links open. A
 * resource is a row of the user generated content table F952400 with the object type
 * GENERICURL: id (OID), name (UGCRPTNM), description (OMRDESC), creator (UGCOWNER, CRTU), path
 * type (MMFEXT) and address (OMRBLOB, UTF-8). A new resource takes the address of the URL
 * template the user picked. The templates are the [OWWEB] settings RI_URL_TEMPLATE_1,
 * RI_URL_TEMPLATE_2, ... each "name|description|address".
 */
public class PRMetaDataManager
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(PRMetaDataManager.class.getName());

  private static final String TABLE = "F952400";

  private PRMetaDataManager()
  {
  }

  /** The configured URL templates, in setting order. */
  public static ArrayList getURLTemplates(PRContext context)
  {
    ArrayList templates = new ArrayList();
    // Reads RI_URL_TEMPLATE_1, _2, ... and stops at the first number missing or blank, so a gap
    // (_1 and _3 set, _2 not) hides every later template. A setting without three parts is skipped
    // but does not end the list.
    for (int i = 1; ; i++)
    {
      String setting = JASProperty.getProperty("OWWEB", "RI_URL_TEMPLATE_" + i, (String) null);
      if (Statics.isNullOrBlank(setting))
      {
        break;
      }
      String[] parts = setting.split("\\|", 3);
      if (parts.length == 3)
      {
        templates.add(new URLTemplate(parts[0].trim(), parts[1].trim(), parts[2].trim()));
      }
    }
    return templates;
  }

  /**
   * The templates are read again on every call. The name is trimmed and matched case-sensitively,
   * the first match wins, and a null name gives null.
   */
  private static URLTemplate findTemplate(PRContext context, String name)
  {
    ArrayList templates = getURLTemplates(context);
    for (int i = 0; name != null && i < templates.size(); i++)
    {
      URLTemplate template = (URLTemplate) templates.get(i);
      if (template.getName().equals(name.trim()))
      {
        return template;
      }
    }
    return null;
  }

  /**
   * Saves a new resource with the frame's name and description and the address of its template;
   * returns the new id. An empty name, a name already used or a missing template address throws
   * RIException.
   */
  public static String createGenericURL(PRContext context, InspectFrame frame)
  {
    // Name and template are checked before a unique key is taken, so a rejected save draws no key.
    String name = validateName(context, frame.getNewName(), null);
    URLTemplate template = findTemplate(context, frame.getTemplateName());
    if (template == null || Statics.isNullOrBlank(template.getURL()))
    {
      throw new RIException(RIException.RI_EXCP_EMPTY_URL, new String[] { context.getProdObjectName() });
    }
    String id;
    try
    {
      id = UniqueKeyGenerator.getNextUniqueKey();
    }
    catch (Exception e)
    {
      // Any failure of the key generator is reported as a database error carrying its message.
      throw new RIException(RIException.RI_EXCP_DB_ERROR, new String[] { e.getMessage() });
    }
    NetManager netManager = context.getNetManager();
    String user = context.getE1Context().getUserId();
    JDECalendar now = new JDECalendar();
    now.setCurrentTime();
    STemplate t = new STemplate(TABLE, 16777216);
    t.addUpdateColumn("OID", id);
    t.addUpdateColumn("OMWOT", context.getProdDBKey());
    t.addUpdateColumn("UGCLNTYP", "0");
    t.addUpdateColumn("UGCRPTNM", name);
    // validateName looks names up in this lower-cased copy, so names clash regardless of case:
    // "Sales" and "sales" cannot both exist.
    t.addUpdateColumn("IDLST", name.toLowerCase());
    // A null description is stored as one space. getGenericURLById trims it, so it reads back as
    // "".
    t.addUpdateColumn("OMRDESC", frame.getNewDescription() == null ? " " : frame.getNewDescription());
    t.addUpdateColumn("UGCOWNER", user);
    t.addUpdateColumn("CRTU", user);
    t.addUpdateColumn("CRTUTIME", now);
    t.addUpdateColumn("PMLSTUT", now);
    // Stored as text. getGenericURLById parses it back and takes 0 when it is not a number.
    t.addUpdateColumn("MMFEXT", String.valueOf(frame.getPathType()));
    t.addUpdateColumn("OMRBLOB", bytes(template.getURL()));
    call(netManager, 5, t, "createGenericURL");
    return id;
  }

  /** The resource of the id, or null. */
  public static RIObjInfo getGenericURLById(PRContext context, String objId)
  {
    STemplate t = new STemplate(TABLE, 8388608);
    // The lookup is limited to this product's key, so an id belonging to another product gives
    // null.
    t.addWhereColumn("OID", objId, "=");
    t.addWhereColumn("OMWOT", context.getProdDBKey(), "=");
    JASResultSet rs = call(context.getNetManager(), 3, t, "getGenericURLById");
    if (rs == null || rs.getRows() < 1)
    {
      return null;
    }
    byte[] blob = (byte[]) rs.getValue(0, "OMRBLOB");
    Object updated = rs.getValue(0, "PMLSTUT");
    int pathType = 0;
    try
    {
      pathType = Integer.parseInt(trim(rs.getValue(0, "MMFEXT")));
    }
    catch (NumberFormatException e)
    {
      // a resource saved without a path type is a generic address
    }
    String creator = trim(rs.getValue(0, "UGCOWNER"));
    // The part list passed is null, so the returned resource is never dynamic. Edit is allowed
    // only when the trimmed owner equals the current user's id.
    return new PRUrlInfo(objId, trim(rs.getValue(0, "UGCRPTNM")), trim(rs.getValue(0, "OMRDESC")), creator,
      blob == null ? "" : string(blob), null, pathType, null, updated == null ? "" : updated.toString(), 0,
      creator.equals(context.getE1Context().getUserId()));
  }

  /** Deletes the resource the link opens. */
  public static void removeGenericURL(PRContext context, RILink link)
  {
    STemplate t = new STemplate(TABLE, 67108864);
    t.addWhereColumn("OID", link.getRIObjInfo().getId(), "=");
    t.addWhereColumn("OMWOT", context.getProdDBKey(), "=");
    call(context.getNetManager(), 7, t, "removeGenericURL");
  }

  /**
   * Saves the frame's name and description (and the address of its template, when one is
   * picked) on the resource being edited, the one the frame's container shows.
   */
  public static void updateGenericURL(E1Context e1Context, PRContext context, InspectFrame frame)
  {
    // The id comes from the link of the frame the container shows, not from the frame passed in.
    // Without one, a database error naming the product is thrown.
    PRFrame shown = frame.getContainer().getFrame();
    RILink link = shown == null ? null : shown.getLink();
    if (link == null || link.getRIObjInfo() == null)
    {
      throw new RIException(RIException.RI_EXCP_DB_ERROR, new String[] { context.getProdObjectName() });
    }
    String id = link.getRIObjInfo().getId();
    // Passing the resource's own id lets it keep its current name.
    String name = validateName(context, frame.getNewName(), id);
    JDECalendar now = new JDECalendar();
    now.setCurrentTime();
    STemplate t = new STemplate(TABLE, 33554432);
    t.addWhereColumn("OID", id, "=");
    t.addUpdateColumn("UGCRPTNM", name);
    t.addUpdateColumn("IDLST", name.toLowerCase());
    t.addUpdateColumn("OMRDESC", frame.getNewDescription() == null ? " " : frame.getNewDescription());
    t.addUpdateColumn("PMLSTUT", now);
    t.addUpdateColumn("USER", e1Context.getUserId());
    // With no template picked, or one with a blank address, the stored address is left unchanged.
    URLTemplate template = findTemplate(context, frame.getTemplateName());
    if (template != null && !Statics.isNullOrBlank(template.getURL()))
    {
      t.addUpdateColumn("OMRBLOB", bytes(template.getURL()));
    }
    call(context.getNetManager(), 6, t, "updateGenericURL");
  }

  /** The trimmed name; throws when it is empty or used by another resource. */
  private static String validateName(PRContext context, String name, String ownId)
  {
    // A blank name is rejected before any query is made.
    if (Statics.isNullOrBlank(name))
    {
      throw new RIException(RIException.RI_EXCP_EMPTY_NAME, new String[] { context.getProdObjectName() });
    }
    STemplate t = new STemplate(TABLE, 8388608);
    t.addSelectColumn("OID");
    t.addWhereColumn("OMWOT", context.getProdDBKey(), "=");
    t.addWhereColumn("IDLST", name.trim().toLowerCase(), "=");
    JASResultSet rs = call(context.getNetManager(), 3, t, "validateName");
    // Any row with another id rejects the name. For a new resource (ownId null), any row at all
    // does.
    for (int i = 0; rs != null && i < rs.getRows(); i++)
    {
      if (ownId == null || !ownId.equals(trim(rs.getValue(i, "OID"))))
      {
        throw new RIException(RIException.RI_EXCP_DUPLICATED_NAME, new String[] { name.trim() });
      }
    }
    // Callers store this trimmed name, so its lower case is exactly what the lookup above
    // compares.
    return name.trim();
  }

  /** Runs the table request; returns the selected rows (null for other requests). */
  private static JASResultSet call(NetManager netManager, int operation, STemplate t, String method)
  {
    try
    {
      DBResponse response = (DBResponse) netManager.callTableIO(TABLE, operation, -1L, 100, t, NetManager.SYNC, null);
      if (response.hasError())
      {
        throw new RIException(RIException.RI_EXCP_DB_ERROR, new String[] { method });
      }
      // Only operation 3 returns rows. All other operations give null even on success.
      return operation == 3 ? response.getJASResultSet() : null;
    }
    catch (RIException e)
    {
      // Rethrown as is so its own code is kept. Errors from hasError are not logged here.
      throw e;
    }
    catch (Exception e)
    {
      sE1Logger.severe(JdeLogComponent.RI, PRMetaDataManager.class.getName() + ":" + method, null, e);
      throw new RIException(RIException.RI_EXCP_DB_ERROR, new String[] { e.getMessage() });
    }
  }

  private static String trim(Object value)
  {
    return value == null ? "" : value.toString().trim();
  }

  private static byte[] bytes(String text)
  {
    try
    {
      return text.getBytes("UTF-8");
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      // Every Java platform must support UTF-8, so this cannot happen in practice.
      throw new IllegalStateException(e);
    }
  }

  private static String string(byte[] blob)
  {
    try
    {
      return new String(blob, "UTF-8");
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
