/*
 * Holds one security definition as a serializable bean. It records which object it covers (object
 * id, type, data item, tab and exit ids), whose it is (a user or role id), an optional from and
 * through value pair, a set of boolean permissions and a set of int settings. Every field is read
 * and written through its own getter and setter with no validation, so an entry holds exactly what
 * callers last set. A new entry starts permissive: the constructor sets every can* flag to true
 * except canDisplay, which stays false. The int settings start at -1 apart from fastPath, which
 * starts at 1.
 */
package com.brivoza.base.spec;

import java.io.Serializable;

/**
 *
 * The OWSecurityEntry class is a JavaBean that defines the security
 * for an object. The class holds all of the relevant information
 * for a specific security definition including:
 *    - the object id
 *    - the objects type
 *    - the objects user id or role id
 *    - the security access
 *
*/

public class OWSecurityEntry implements Serializable
{
   /**
    * Fixed serialization version; changing it makes previously serialized entries fail to
    * deserialize with InvalidClassException.
    */
   static final long serialVersionUID = 912833678250L;

 /**
  * Both ends are plain strings, null after construction, and nothing here compares or orders them.
  */
 private String fromValue;
 private String throughValue;

 private boolean canAdd;
 private boolean canView;
 private boolean canChange;
 private boolean canDelete;

 private boolean canRun;
 private boolean canInstall;

 private boolean canCopy;
 private boolean canSelect;

 /**
  * canDisplay is the one can* flag the constructor leaves alone, so it starts false while the
  * others start true.
  */
 private boolean canDisplay;
 private boolean canPromptVer;
 private boolean canPromptVal;
 private boolean canPromptDataSel;

 private boolean canScroll;

   private String objectID;
   private String dataItem;
 private String tabID;
 private String exitID;
   private int type;

   private String UID;              // ID (user or role)

 /**
  * These int settings take any int through their setters with no range check, and each starts at
  * -1 from its initializer except fastPath.
  */
 private int portal = -1;

 private int documentation = -1;

 private int fineCut = -1;

 private int favorites = -1;

 private int effectivity = -1;

 private int explorer = -1;

 private int fastPath = 1;   // 1 is default

 private int roughCut = -1;

 /**
  * The constructor does not touch uniDirector or the five portal flags, so these initializers are
  * their only defaults: uniDirector and portalView start true, the other four false.
  */
 private boolean uniDirector = true;

   private boolean portalView = true;

   private boolean portalPersonalize = false;

   private boolean portalComponents = false;

   private boolean portalRelationships = false;

   private boolean portalToolbars = false;


 /**
  * Nulling fromValue, throughValue, objectID and dataItem restates their defaults. type would
  * otherwise be 0, so -1 is its real starting value, while tabID, exitID and UID are left null.
  */
 public OWSecurityEntry()
 {
   canAdd = true;
   canView = true;
   canChange = true;
   canDelete = true;
   canRun = true;
   canInstall = true;

   canCopy = true;
   canSelect = true;
   canPromptVer = true;
   canPromptVal = true;
   canPromptDataSel = true;

   canScroll = true;
   fromValue = null;
   throughValue = null;
   objectID = null;
   dataItem = null;
   type = -1;
 }

 public void setUID(String u)
 {
  UID = u;
 }

 public String getUID()
 {
  return(UID);
 }

 public void setObject(String o)
 {
  objectID = o;
 }

 public String getObject()
 {
  return(objectID);
 }

 public void setDataItem(String d)
 {
    dataItem = d;
 }

 public String getDataItem()
 {
   return(dataItem);
 }

 /**
  * Stores any int; a new entry reports -1 until this is called.
  */
 public void setType(int t)
 {
  type = t;
 }

 public int getType()
 {
  return(type);
 }

 public void setAdd(boolean ga)
 {
   canAdd = ga;
 }

 public boolean getAdd()
 {
   return (canAdd);
 }


 public void setView(boolean gv)
 {
   canView = gv;
 }


 public boolean getView()
 {
   return (canView);
 }


 public void setChange(boolean gch)
 {
   canChange = gch;
 }


 public boolean getChange()
 {
   return (canChange);
 }


 public void setDelete(boolean gd)
 {
   canDelete = gd;
 }

 public boolean getDelete()
 {
   return (canDelete);
 }


 public void setRun(boolean gr)
 {
   canRun = gr;
 }

 public boolean getRun()
 {
   return (canRun);
 }

 public void setInstall(boolean gi)
 {
   canInstall = gi;
 }

 public boolean getInstall()
 {
   return (canInstall);
 }

 public void setCopy(boolean cp)
 {
   canCopy = cp;
 }

 public boolean getCopy()
 {
   return (canCopy);
 }

 public void setSelect(boolean sl)
 {
   canSelect = sl;
 }

 public boolean getSelect()
 {
   return (canSelect);
 }

 public void setDisplay(boolean vD)
 {
   canDisplay = vD;
 }

 public boolean getDisplay()
 {
   return (canDisplay);
 }

 public void setScroll(boolean gs)
 {
   canScroll = gs;
 }

 public boolean getScroll()
 {
   return (canScroll);
 }

 public void setPromptVersion(boolean gpv)
 {
   canPromptVer = gpv;
 }

 public boolean getPromptVersion()
 {
   return (canPromptVer);
 }

 public void setPromptValue(boolean gpval)
 {
   canPromptVal = gpval;
 }

 public boolean getPromptValue()
 {
   return (canPromptVal);
 }

 public void setPromptDataSel(boolean pds)
 {
   canPromptDataSel = pds;
 }

 public boolean getPromptDataSel()
 {
   return (canPromptDataSel);
 }

 public void setFromValue(String fv)
 {
   fromValue = fv;
 }

 public String getFromValue()
 {
  return(fromValue);
 }

 public void setThroughValue(String tv)
 {
   throughValue = tv;
 }

 public String getThroughValue()
 {
  return(throughValue);
 }

 public void setTabID(String tabid)
 {
  tabID = tabid;
 }

 public String getTabID()
 {
  return(tabID);
 }

 public void setExitID(String eid)
 {
  exitID = eid;
 }

 public String getExitID()
 {
  return(exitID);
 }

  public void setPortal(int porta)
 {
    portal=porta;
 }

  public int getPortal()
  {
    return(portal);
  }

 public void setDoc(int doc)
 {
   documentation = doc;
 }

 public int getDoc()
 {
   return (documentation);
 }

 public void setFineCut(int fc)
 {
   fineCut = fc;
 }

 public int getFineCut()
 {
   return (fineCut);
 }

 public void setFavorites( int fav )
 {
   favorites = fav;
 }

 public int getFavorites()
 {
   return( favorites );
 }

 public void setEffectivity(int entry)
 {
  effectivity = entry;
 }

 public int getEffectivity()
 {
  return(effectivity);
 }

 public void setExplorer(int entry)
 {
  explorer = entry;
 }

 public int getExplorer()
 {
  return(explorer);
 }


 public void setFastPath(int e)
 {
  fastPath = e;
 }

 /**
  * Returns 1 on a new entry, unlike the sibling int getters, which return -1.
  */
 public int getFastPath()
 {
  return(fastPath);
 }

 public void setRoughCut(int e)
 {
  roughCut = e;
 }

 public int getRoughCut()
 {
  return(roughCut);
 }

 public void setUniDirector(boolean e)
 {
  uniDirector = e;
 }


 public boolean getUniDirector()
 {
  return(uniDirector);
 }

 public void setPortalView(boolean gv)
 {
   portalView = gv;
 }

 public boolean getPortalView()
 {
   return (portalView);
 }

 public void setPortalPersonalize(boolean gv)
 {
   portalPersonalize = gv;
 }

 public boolean getPortalPersonalize()
 {
   return (portalPersonalize);
 }

 public void setPortalComponents(boolean gv)
 {
   portalComponents = gv;
 }

 public boolean getPortalComponents()
 {
   return (portalComponents);
 }

 public void setPortalRelationships(boolean gv)
 {
   portalRelationships = gv;
 }
 public boolean getPortalRelationships()
 {
   return (portalRelationships);
 }

 public void setPortalToolbars(boolean gv)
 {
   portalToolbars = gv;
 }
 public boolean getPortalToolbars()
 {
   return (portalToolbars);
 }

}
