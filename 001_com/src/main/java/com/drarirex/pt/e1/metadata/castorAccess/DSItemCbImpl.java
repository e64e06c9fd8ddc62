package com.drarirex.pt.e1.metadata.castorAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.base.metadata.types.COPYWORD;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DataStructObjectCbFactory;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DsObjFrom;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DsObjTo;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord;

/**
 * DSItemCbImpl implements IDSItem and ICastorWrapper.
 * <br>
 */
public class DSItemCbImpl implements IDSItem, ICastorWrapper
{

  private static final E1Logger sE1Logger = JdeLog.getE1Logger(DSItemCbImpl.class.getName());

  private DSItem thisCastorObj;

  private DataStructObject dsoFrom;
  private DataStructObject dsoTo;

  /**
   * public constructor
   *
   */
  public DSItemCbImpl()
  {
    // Delegates so a fresh item also gets empty from and to DSOBJs.
    this(new DSItem());
  }

  /**
   * Constructor used to create a DSItemCbImpl from a DSItem.
   * Missing from and to DSOBJs are created empty.
   *
   * @param castorObj
   */
  public DSItemCbImpl(DSItem castorObj)
  {
    // The given DSItem is wrapped, not copied; any missing from or to DSOBJ is added into the
    // caller's object.
    thisCastorObj = castorObj;

    // Filling these in guarantees getDsObjFrom and getDsObjTo never return null, and lets the
    // setters call setDSOBJ without null checks.
    if (null == thisCastorObj.getDsObjFrom())
    {
      DsObjFrom fromDSOBJ = new DsObjFrom();
      DSOBJ dsobj = new DSOBJ();
      fromDSOBJ.setDSOBJ(dsobj);
      thisCastorObj.setDsObjFrom(fromDSOBJ);
    }
    if (null == thisCastorObj.getDsObjTo())
    {
      DsObjTo toDSOBJ = new DsObjTo();
      DSOBJ dsobj = new DSOBJ();
      toDSOBJ.setDSOBJ(dsobj);
      thisCastorObj.setDsObjTo(toDSOBJ);
    }
    // The wrappers sit over the castor DSOBJs just ensured above, so they stay in step with the
    // castor item until a setter replaces them.
    dsoTo = DataStructObjectCbFactory.wrapDataStructObjectCBImpl(thisCastorObj.getDsObjTo().getDSOBJ());
    dsoFrom = DataStructObjectCbFactory.wrapDataStructObjectCBImpl(thisCastorObj.getDsObjFrom().getDSOBJ());
  }

  /**
   * Returns the copyword.
   *
   * @return COPYWORD enumeration
   */
  public COPYWORD getCopyWord()
  {
    return COPYWORD.getEnumFromLabel(thisCastorObj.getCopyWord().toString());
  }

  /**
   * Returns the data item.
   *
   * @return DataItem
   */
  public IDSItem.DataItem getDataItem()
  {
    return new IDSItem.DataItem(thisCastorObj.getDataItem());
  }

  /**
   * Returns the dictionary id.
   *
   * @return NID id
   */
  public NID getDictionaryId()
  {
    return NID.createNIDNoThrow(thisCastorObj.getDictionaryId());
  }

  /**
   * Returns the display sequence specified on the DS_ITEM.
   *
   * @return short
   */
  public short getDisplaySequence()
  {
    return thisCastorObj.getDisplaySeq();
  }

  /**
   * Returns the DSOBJ representing the from data structure.
   *
   * @return DataStructObject
   */
  public DataStructObject getDsObjFrom()
  {
    return dsoFrom;
  }


  /**
   * Sets the DSOBJ representing the from data structure.
   *
   * @param frmObj DataStructObject
   */
  public void setDsObjFrom(DataStructObject frmObj)
  {
    if (frmObj == null)
    {
      throw new IllegalArgumentException("frmObj cannot be null");
    }
    // frmObj must be an ICastorWrapper around a DSOBJ, otherwise a ClassCastException is thrown.
    // The castor item and the cached wrapper change together.
    thisCastorObj.getDsObjFrom().setDSOBJ((DSOBJ) ((ICastorWrapper) frmObj).getCastorObject());
    dsoFrom = frmObj;
  }

  /**
   * Returns the DSOBJ representing the to data structure.
   *
   * @return DataStructObject
   */
  public DataStructObject getDsObjTo()
  {
    return dsoTo;
  }

  /**
   * Sets the DSOBJ representing the to data structure.
   *
   * @param toObj DataStructObject
   */
  public void setDsObjTo(DataStructObject toObj)
  {
    if (toObj == null)
    {
      throw new IllegalArgumentException("toObj cannot be null");
    }
    thisCastorObj.getDsObjTo().setDSOBJ((DSOBJ) ((ICastorWrapper) toObj).getCastorObject());
    dsoTo = toObj;
  }

  /**
   * Returns the prompt id.
   *
   * @return UnsignedInt id
   */
  public UnsignedInt getDsPromptId()
  {
    return new UnsignedInt(thisCastorObj.getDsPromptId());
  }

  /**
   * Returns the item id.
   *
   * @return UnsignedInt
   */
  public UnsignedInt getItemId()
  {
    return new UnsignedInt(thisCastorObj.getItemId());
  }

  /**
   * Returns the page the data item is on.
   *
   * @return short
   */
  public short getPage()
  {
    return thisCastorObj.getPage();
  }


  /**
   * Sets the copyword.
   * If aCopyWord == null, this method will set copyword to EMPTY
   *
   * @param aCopyWord COPYWORD enumeration
   */
  public void setCopyWord(COPYWORD aCopyWord)
  {
    if (aCopyWord == null)
    {
      if (sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "setCopyWord() passed null.  Setting copyword to EMPTY.", null, null, null);
      }
      aCopyWord = COPYWORD.EMPTY;
    }
    // Because of the null mapping above, this method always stores a copyword. The COPYWORD label
    // must match a CopyWord label.
    thisCastorObj.setCopyWord(CopyWord.valueOf(aCopyWord.toString()));
  }

  /**
   * Sets the data item.
   *
   * If aDataItem == null || aDataItem.toString().length() == 0
   * this method will set the data item to null
   *
   * @param aDataItem DataItem
   */
  public void setDataItem(DataItem aDataItem)
  {
    // An empty data item is stored as null, so it is left out rather than kept as an empty string.
    if ((aDataItem == null) || (aDataItem.toString().length() == 0))
    {
      thisCastorObj.setDataItem(null);
    }
    else
    {
      thisCastorObj.setDataItem(aDataItem.toString());
    }
  }

  /**
   * Set the dictionary id of the data item.
   *
   * @param aDictionaryId NID
   */
  public void setDictionaryId(NID aDictionaryId)
  {
    if (aDictionaryId == null)
    {
      thisCastorObj.setDictionaryId(null);
    }
    else
    {
      thisCastorObj.setDictionaryId(aDictionaryId.toString());
    }
  }

  /**
   * Sets the sequence the data item should be displayed in.
   * If seq = 0, Castor object will delete the DisplaySeq object.
   *
   * @param seq short
   */
  public void setDisplaySequence(short seq)
  {
    // Zero means unset. The value is stored and then removed again, so a zero sequence is not kept
    // as a present value.
    thisCastorObj.setDisplaySeq(seq);
    if (seq == 0)
    {
      thisCastorObj.deleteDisplaySeq();
    }
  }

  /**
   * Sets the prompt id.
   * if (Ui = 0), Castor object will delete the DsPromptId object.
   *
   * @param ui UnsignedInt
   */
  public void setDsPromptId(UnsignedInt ui)
  {
    // A null ui throws NullPointerException. Zero is treated as unset, as in setDisplaySequence.
    thisCastorObj.setDsPromptId(ui.toLong());
    if (ui.toLong() == 0)
    {
      thisCastorObj.deleteDsPromptId();
    }
  }

  /**
   * Sets the item id.
   * @param itemId UnsignedInt
   */
  public void setItemId(UnsignedInt itemId)
  {
    // No zero handling here, so an item id of 0 is kept as a set value; a null itemId throws
    // NullPointerException.
    thisCastorObj.setItemId(itemId.toLong());
  }

  /**
   * Sets the page the data item is on.
   *
   * If page = 0, Castor will delete Page object.
   *
   * @param page short
   */
  public void setPage(short page)
  {
    thisCastorObj.setPage(page);
    if (page == 0)
    {
      thisCastorObj.deletePage();
    }
  }

  /**
   * Method from the ICastorWrapper interface.
   * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
   */
  public Object getCastorObject()
  {
    return thisCastorObj;
  }
}
