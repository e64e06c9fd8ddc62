/*
 * Keeps a media object's state in one JDEMediaObjectModel and passes most operations, with itself
 * and that model, to the static methods of MediaObjectEngine, so the model is the state those
 * methods share. Each instance gets its own numeric id from a class-wide counter. The NetManager
 * and client come from its own fields when set, otherwise from the owning form that init assigns.
 * While recording is on and not suppressed, GUI changes pile up in a vector until cleared;
 * rendering builds a new adaptee for each call.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.spec.MOInfo;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IMediaObject;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.model.MOCharCache;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.Vector;

/**
 * A media object: the attachments (text, images, files, URLs) stored under a name and key. It is
 * either a control embedded on a form, or a window of its own opened by the client
 * (createMediaObject) for the attachments of a form, grid row or system function. The
 * behaviour is in MediaObjectEngine, the rendering in VTMediaObjectRenderAdaptee. Render mode 0
 * shows the viewer, 1 the page to add a file or image, 2 the page to add a URL.
 */
public class VTMediaObject extends VTComponent implements IMediaObject, IApplicationStackObject
{
  /**
   * Shared by all instances and changed only inside the synchronized nextInstanceId, so concurrent
   * constructions never get the same id.
   */
  private static long sInstanceCounter = 0;

  /**
   * Replaced by setModel, which lets a detail window share this object's model instead of copying
   * it.
   */
  private JDEMediaObjectModel mModel = new JDEMediaObjectModel();
  private transient OWVirtual mOWVirtual = null;
  private transient NetManager mNetManager = null;
  private transient String mInstanceId = null;
  private transient int mRenderMode = 0;
  private transient boolean mDisplaySpellCheckCompleteMsg = false;
  /**
   * Where this window's files are queued; handed on unchanged to any detail window it opens.
   */
  private transient String mFilePath = null;
  /**
   * Recording and its suppression are separate flags; isRecording needs the first set and the
   * second clear.
   */
  private transient boolean mRecording = false;
  private transient boolean mRecordingSuppressed = false;
  private transient Vector mGUIChanges = new Vector();

  public VTMediaObject()
  {
    super();
    // Each construction takes the next id, so the first instance in a JVM gets "1".
    mInstanceId = nextInstanceId();
  }

  public VTMediaObject(ControlSpec controlSpec)
  {
    super(controlSpec);
    mInstanceId = nextInstanceId();
    // Only this constructor passes a control spec to the model and calls setEBMO; both
    // createMediaObject factories use the no-argument one.
    mModel.setSpec(controlSpec);
    mModel.setEBMO();
  }

  private static synchronized String nextInstanceId()
  {
    // Pre-increment moves the counter before it is read, so ids start at 1 and no id is handed out
    // twice.
    return Long.toString(++sInstanceCounter);
  }

  /**
   * A media object window not bound to a form.
   */
  public static VTMediaObject createMediaObject()
  {
    return new VTMediaObject();
  }

  /**
   * A media object window for the named object; the path is where its files are queued.
   */
  public static VTMediaObject createMediaObject(NetManager netManager, String moName, String filePath)
  {
    // No client is set here; until setOWVirtual assigns one, getOWClient returns null for a window
    // without a form owner.
    VTMediaObject mo = new VTMediaObject();
    mo.mNetManager = netManager;
    mo.mFilePath = filePath;
    mo.mModel.setMOName(moName);
    return mo;
  }

  public void setOWVirtual(OWVirtual virtual)
  {
    mOWVirtual = virtual;
  }

  public JDEMediaObjectModel getModel()
  {
    return mModel;
  }

  public void setModel(JDEMediaObjectModel model)
  {
    mModel = model;
  }

  public String getInstanceId()
  {
    return mInstanceId;
  }

  public int getRenderMode()
  {
    return mRenderMode;
  }

  public void setRenderMode(int mode)
  {
    mRenderMode = mode;
  }

  public boolean isReadOnly()
  {
    return mModel.isReadOnly();
  }

  /*
   * IMediaObject
   */

  public void init(IForm form, String moName, String key)
  {
    // Only a VTForm becomes the owner; another IForm leaves the owner as it was, and the
    // NetManager and client then come from this object's own fields.
    if (form instanceof com.brivoza.runtime.vtcomponent.form.VTForm)
    {
      setFormOwner((com.brivoza.runtime.vtcomponent.form.VTForm) form);
    }
    mModel.setMOName(moName);
    mModel.setMOKey(key);
    // A new MOInfo built from the same name and key replaces any set earlier, so name, key and
    // info stay in step.
    mModel.setMOInfo(new MOInfo(moName, key));
  }

  public String getMOKey()
  {
    return mModel.getMOKey();
  }

  public String getMOName()
  {
    return mModel.getMOName();
  }

  public String getName()
  {
    return mModel.getMOName();
  }

  public MOInfo getMOInfo()
  {
    return mModel.getMOInfo();
  }

  public void setMOInfo(MOInfo info)
  {
    mModel.setMOInfo(info);
  }

  public NetManager getNetManager()
  {
    // Order: an own NetManager wins; without one the form owner's is used; only when there is no
    // form owner is the client's taken.
    if (mNetManager == null && mFormOwner != null)
    {
      return mFormOwner.getNetManager();
    }
    return (mNetManager != null) ? mNetManager : getOWClient().getNetManager();
  }

  public OWClient getOWClient()
  {
    // A set virtual client takes precedence over the form owner's; the owner's is used only while
    // none is set.
    if (mOWVirtual == null && mFormOwner != null)
    {
      return mFormOwner.getOwClient();
    }
    return mOWVirtual;
  }

  public void setMediaObjectSecurity(UserRTSecurity security)
  {
    mModel.setMediaObjectSecurity(security);
  }

  public MOCharCache getMOCharCache(String name)
  {
    return mModel.getMOCharCache(name);
  }

  public void setMOCharCache(MOCharCache cache)
  {
    mModel.setMOCharCache(cache);
  }

  public void clearMOCharCache(String name)
  {
    mModel.clearMOCharCache(name);
  }

  public void saveFormMO()
  {
    MediaObjectEngine.saveFormMO(this, mModel);
  }

  public void cancelFormMO()
  {
    MediaObjectEngine.cancelFormMO(this, mModel);
  }

  /**
   * Opens this media object in a window of its own.
   */
  public void showMO()
  {
    getOWClient().showWindow(this, true);
  }

  /**
   * Opens a window on the same media object for its detail (the full viewer).
   */
  public IMediaObject showDetailMOPrompt()
  {
    // The detail window reuses this NetManager, name and file path.
    VTMediaObject detail = createMediaObject(getNetManager(), getMOName(), mFilePath);
    // The cast needs the client in use to be an OWVirtual; any other client type throws
    // ClassCastException here.
    detail.mOWVirtual = (OWVirtual) getOWClient();
    // Sharing the model means attachments changed in the detail window are visible in this one,
    // and the reverse.
    detail.setModel(mModel);
    detail.showMO();
    return detail;
  }

  public boolean sysMODisplay(String name, String key, int item, int initFunction)
  {
    // Always reports true; whatever the engine does is not reflected in the result.
    MediaObjectEngine.sysMODisplay(this, mModel, name, key, item, initFunction);
    return true;
  }

  public boolean sysMOEdit(String name, String key, int item, int editFunction)
  {
    MediaObjectEngine.sysMOEdit(this, mModel, name, key, item, editFunction);
    return true;
  }

  public void sysMOSetText(String name, String key, String text, int item)
  {
    MediaObjectEngine.sysMOSetText(this, mModel, name, key, text, item);
  }

  public void sysMOSave(String name, String key)
  {
    MediaObjectEngine.sysMOSave(this, mModel, name, key);
  }

  public void sysMOChangeKey(String name, String key)
  {
    MediaObjectEngine.sysMOChangeKey(this, mModel, name, key);
  }

  public void sysMOAccess(String name, String key, char mode, int item)
  {
    MediaObjectEngine.sysMOAccess(this, mModel, name, key, mode, item);
  }

  public int sysMOInsertOLEItem(String name)
  {
    return MediaObjectEngine.sysMOInsertOLEItem(this, mModel, name);
  }

  public void sysMODisableChar()
  {
    MediaObjectEngine.sysMODisableChar(this, mModel);
  }

  public void sysMOActivateItem(int item)
  {
    MediaObjectEngine.sysMOActivateItem(this, mModel, item);
  }

  public void sysMODeleteItem(int item)
  {
    MediaObjectEngine.sysMODeleteItem(this, mModel, item);
  }

  public void sysMOSetGenTextID(Object id)
  {
    MediaObjectEngine.sysMOSetGenTextID(this, mModel, id);
  }

  public void sysMOHideIconPanel(boolean flag)
  {
    MediaObjectEngine.sysMOHideIconPanel(this, mModel, flag);
  }

  public void sysMOLockSplitterBar(boolean flag)
  {
    MediaObjectEngine.sysMOLockSplitterBar(this, mModel, flag);
  }

  public void sysMOStartWebBrowser(String queue, String fileName)
  {
    MediaObjectEngine.sysMOStartWebBrowser(this, mModel, queue, fileName);
  }

  public void sysMOSetCursorHome(int row)
  {
    MediaObjectEngine.sysMOSetCursorHome(this, mModel, row);
  }

  public void sysMOInsertText(int row, String text)
  {
    MediaObjectEngine.sysMOInsertText(this, mModel, row, text);
  }

  /*
   * Spell checking
   */

  public void saveSpelledCheckedText(String text)
  {
    MediaObjectEngine.saveActiveItemText(this, mModel, text);
  }

  public void setDisplaySpellCheckCompleteMsg()
  {
    mDisplaySpellCheckCompleteMsg = true;
  }

  /**
   * True once after a spell check completed, so the message is shown once.
   */
  public boolean processDisplaySpellCheckCompleteMsg()
  {
    // Read and reset in one step: a second call returns false until
    // setDisplaySpellCheckCompleteMsg is called again.
    boolean show = mDisplaySpellCheckCompleteMsg;
    mDisplaySpellCheckCompleteMsg = false;
    return show;
  }

  /*
   * Control on a form
   */

  public Object getIDObject()
  {
    return mModel.getIDObject();
  }

  public void setIDObject(Object idObject)
  {
    mModel.setIDObject(idObject);
  }

  public short getTabIndex()
  {
    return mModel.getTabIndex();
  }

  public void setTabIndex(short tabIndex)
  {
    mModel.setTabIndex(tabIndex);
  }

  public String getControlType()
  {
    return "VTMediaObject";
  }

  public boolean processVirtualEvent(VTEvent event)
  {
    // Only operation 10 is acted on, by moving focus here; all other operations are ignored, and
    // every event reports true.
    switch (event.getOperation())
    {
      case 10:
        setFocused();
        break;
      default:
        break;
    }
    return true;
  }

  public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    // A new adaptee per call keeps no rendering state between requests; the embedded variants also
    // get the login environment.
    new VTMediaObjectRenderAdaptee(this).renderEmbeddedHTML4(request, env, out);
  }

  public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    new VTMediaObjectRenderAdaptee(this).renderEmbeddedHTML32(request, env, out);
  }

  public void renderXML(LoginEnvironment env, PrintWriter out)
  {
  }

  /*
   * Window of its own
   */

  public String getRuntimeApplicationInfo()
  {
    return null;
  }

  public String getDescription(Locale locale)
  {
    // A missing name gives an empty string rather than null; the hover text reuses it, and the
    // locale is not used.
    return (getMOName() == null) ? "" : getMOName();
  }

  public String getOpenAppHoverText(Locale locale)
  {
    return getDescription(locale);
  }

  public int getInputProcessorType()
  {
    return MO_INPUTPROCESSOR;
  }

  public void renderSilentApp(MafletRequest request, PrintWriter out)
  {
  }

  public void renderEURApp(MafletRequest request, PrintWriter out)
  {
  }

  public void renderHTML4(MafletRequest request, PrintWriter out)
  {
    new VTMediaObjectRenderAdaptee(this).renderHTML4(request, out);
  }

  public void renderHTML32(MafletRequest request, PrintWriter out)
  {
    new VTMediaObjectRenderAdaptee(this).renderHTML32(request, out);
  }

  public void renderXML(MafletRequest request, PrintWriter out)
  {
  }

  public void windowDidShow()
  {
  }

  /**
   * Closing the window drops the text kept for download.
   */
  public void windowDidClose()
  {
    MediaObjectEngine.removeTextForDownload(this);
  }

  public void cancelWindow()
  {
    MediaObjectEngine.cancelFormMO(this, mModel);
    getOWClient().closeWindow(this);
  }

  public void handleVirtualEventException(VirtualEventException veex)
  {
    // The description is asked for with a null locale, which getDescription ignores; an unnamed
    // object shows an empty title.
    getOWClient().showError(getDescription(null), veex.getMessage());
  }

  public void startRecording()
  {
    mRecording = true;
  }

  public void stopRecording()
  {
    mRecording = false;
  }

  public void suppressRecording(boolean suppress)
  {
    mRecordingSuppressed = suppress;
  }

  public Vector getGUIChangeEvents()
  {
    // Hands out the live vector, not a copy, so callers see later recordings, and
    // clearGUIChangeEvents empties what they hold.
    return mGUIChanges;
  }

  public void clearGUIChangeEvents()
  {
    mGUIChanges.clear();
  }

  public GUIChangeEvent recordGUIChangeEvent(int type, Object control, Object data, int subType, int tabClick)
  {
    // Returns null when not recording, so callers must allow for no event; otherwise the event is
    // kept until cleared.
    if (!isRecording())
    {
      return null;
    }
    GUIChangeEvent event = new GUIChangeEvent(type, control, data, subType, tabClick);
    mGUIChanges.add(event);
    return event;
  }

  public boolean isRecording()
  {
    // Suppression wins: nothing is recorded while it is set, even between startRecording and
    // stopRecording; lifting it resumes recording if still started.
    return mRecording && !mRecordingSuppressed;
  }

  public void renderHTML4GUIChange(MafletRequest request, PrintWriter out)
  {
  }

  public void processJSR168Edit(OWClient owClient)
  {
  }

  public void performPostRenderActions(MafletRequest request)
  {
  }

  public void prepareEURGUIChange(MafletRequest request)
  {
  }
}
