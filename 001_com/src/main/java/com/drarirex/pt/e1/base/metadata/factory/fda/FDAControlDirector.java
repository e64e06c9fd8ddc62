/*
 * Turns a control record into a new control record through a builder, choosing a per-control-type
 * director from a static table. The factory's directorMap holds one instance of this class under
 * DR_CONTROL. Its construct method reads the record's control type and hands off to the matching
 * director's constructControl. The type-specific directors shown here extend this class: each
 * first calls the base constructControl, which creates the new record and copies the common
 * control fields, then reads that record back with fetchResult to copy its own fields.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl.FDAControlTypes;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord.FDARecordTypes;

/**
 * Director class for FDAControl records.  Uses the getControlDirector method to
 * get via a FDAControlTypes enum the appropriate IFDAControlDirector.
 */
public class FDAControlDirector
  implements FDARecordDirector, IFDAControlDirector {

  /**
   * Key under which FDARecordBuilderDirectorFactory stores an instance of this class in its
   * directorMap.
   */
  static final FDARecordTypes MY_TYPE = FDARecordTypes.DR_CONTROL;

  // fill the control map with the specific control directors.  At the bottom
  // of this code, fill any null controls with the default type.
  private static IFDAControlDirector[] sControlMap =
    new IFDAControlDirector[FDAControlTypes.getNumberOfControls()];

  static {
    // Slots are indexed by each type's getArrayIndex, so the array length from getNumberOfControls
    // must cover every index. EDIT and UDCEDIT share the edit director, GRID and PC share the grid
    // director, and both subform proxy kinds share the proxy director. Each slot gets its own
    // instance.
    sControlMap[FDAControlTypes.EDIT.getArrayIndex()] =
      new FDAEditControlDirector();
    sControlMap[FDAControlTypes.UDCEDIT.getArrayIndex()] =
      new FDAEditControlDirector();

    sControlMap[FDAControlTypes.RADIOBUTTON.getArrayIndex()] =
      new FDARadioButtonControlDirector();
    sControlMap[FDAControlTypes.CHECKBOX.getArrayIndex()] =
      new FDACheckBoxControlDirector();
    sControlMap[FDAControlTypes.GRID.getArrayIndex()] =
      new FDAGridControlDirector();
    sControlMap[FDAControlTypes.PC.getArrayIndex()] =
      new FDAGridControlDirector();

    sControlMap[FDAControlTypes.HYPERBUTTON.getArrayIndex()] =
      new FDAHyperButtonControlDirector();
    sControlMap[FDAControlTypes.SUBFORMPROXYEMBEDDED.getArrayIndex()] =
      new FDASubFormProxyDirector();
    sControlMap[FDAControlTypes.SUBFORMPROXYALIAS.getArrayIndex()] =
      new FDASubFormProxyDirector();

    sControlMap[FDAControlTypes.BITMAP.getArrayIndex()] =
      new FDABitmapControlDirector();
    sControlMap[FDAControlTypes.BI.getArrayIndex()] =
      new FDABIControlDirector();

    // Any control type not assigned above gets one shared base director, which copies only the
    // common fields and the two optional sub-records. After this loop no slot is null.
    int numberOfControls = FDAControlTypes.getNumberOfControls();
    FDAControlDirector defaultControlDirector = new FDAControlDirector();
    for (int i = 0; i < numberOfControls; i++) {
      if (sControlMap[i]==null)
        sControlMap[i] = defaultControlDirector;
    }
  }

  /**
   * Called by the Director class to construct a new FDA Control.  The fda
   * record is casted to an IFDAControl and its control type is retrieved.
   * Call the appropriate contructControl method to build the specific control.
   */
  public void construct(FDARecordBuilder builder, IFDARecord fdaRecord) {
     // A record that is not an IFDAControl fails here with ClassCastException before any record is
     // built.
     IFDAControl fdaControl = (IFDAControl) fdaRecord;
     getControlDirector(fdaControl.getControlType()).constructControl(builder,
                                                                      fdaRecord);
  }

  /**
   * Helper method for retrieving the appropriate IFDAControlDirector for the
   * given FDAControlTypes.
   */
  private IFDAControlDirector getControlDirector(
  FDAControlTypes fdaControlType) {
    // Checked up front so a missing type gives a clear message instead of a NullPointerException
    // from getArrayIndex.
    if (null == fdaControlType)
      throw new IllegalArgumentException("controlType cannot be null!");
    return sControlMap[fdaControlType.getArrayIndex()];
  }

  /**
   * @see IFDAControlDirector#constructControl(FDARecordBuilder,
   *                                           IFDARecord)
   */
  public void constructControl(FDARecordBuilder builder, IFDARecord fdaRecord) {
     IFDAControl sourceRec = (IFDAControl) fdaRecord;
     // This is the only place in the control path where the new record is created. The shown
     // subclasses call this method first and then reach the same record through
     // builder.fetchResult(), so that call must return the record built here.
     IFDAControl newRec = (IFDAControl) builder.buildFDARecord();

     newRec.setCgStyle(sourceRec.getCgStyle());
     newRec.setControlType(sourceRec.getControlType());
     newRec.setDBGroupID(sourceRec.getDBGroupID());
     newRec.setExWindowsStyleFlag(sourceRec.getExWindowsStyleFlag());
     newRec.setFormName(sourceRec.getFormName());
     newRec.setHeight(sourceRec.getHeight());
     newRec.setIsValueRequired(sourceRec.getIsValueRequired());
     newRec.setLeftCoordinate(sourceRec.getLeftCoordinate());
     newRec.setObjectId(sourceRec.getObjectId());
     newRec.setOverrideTextFlag(sourceRec.getOverrideTextFlag());
     newRec.setPushButtonAutoBehavior(sourceRec.getPushButtonAutoBehavior());
     newRec.setStandardFlags(sourceRec.getStandardFlags());
     newRec.setTabOrderIndex(sourceRec.getTabOrderIndex());
     newRec.setTextId(sourceRec.getTextId());
     newRec.setToolTipTextId(sourceRec.getToolTipTextId());
     newRec.setTopCoordinate(sourceRec.getTopCoordinate());
     newRec.setWidth(sourceRec.getWidth());
     newRec.setWinStyleFlag(sourceRec.getWinStyleFlag());
     newRec.setWindowItemId(sourceRec.getWindowItemId());

     // copy DD Overrides
     if (null != sourceRec.getDdOverrides()) {
       // The target container is created before copying. When the source has no overrides, the
       // target's are removed, so the new record matches the source in whether this part is
       // present.
       newRec.createDdOverrides();
       DirectorUtilities.copyDdOverrides(newRec.getDdOverrides(),
                                       sourceRec.getDdOverrides());
     } else {
       newRec.removeDdOverrides();
     }

     // copy EditAndStaticControlDBREF
     if (null != sourceRec.getEditAndStaticControlDbref()) {
       // Same create-or-remove rule as for the DD overrides, applied to the edit and static
       // control DBREF.
       newRec.createEditAndStaticControlDbref();
       DirectorUtilities.copyDBREFs(newRec.getEditAndStaticControlDbref(),
                                  sourceRec.getEditAndStaticControlDbref());
     } else {
       newRec.removeEditAndStaticControlDbref();
     }
  }
}
