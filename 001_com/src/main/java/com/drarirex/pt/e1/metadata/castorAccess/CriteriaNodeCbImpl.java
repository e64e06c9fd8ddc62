/*
 * Wraps a generated CRE_NODE object and exposes it through ICriteriaNode. Getters read the wrapped
 * node and map each stored value to the matching ICriteriaNode or JdeEVDT enum through its string
 * label. Setters write back to the node, clearing a field instead of storing it when the value
 * equals the default taken from a fresh CRE_NODE. Subject and predicate are held twice: as wrapper
 * fields returned by the getters, and as the DSOBJ inside the node's ZSubject and ZPredicate
 * holders.
 */
package com.drarirex.pt.e1.metadata.castorAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DataStructObjectCbFactory;
import com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_NODE;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ZPredicate;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ZSubject;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODEECompTypeType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODELogicOpType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * CriteriaNodeCbImpl implements ICastorWrapper
 *
 *
 * @see <code>CRE_NODE</code>
 */
public class CriteriaNodeCbImpl implements ICriteriaNode, ICastorWrapper
{

  private static final E1Logger sE1Logger = JdeLog.getE1Logger(CriteriaNodeCbImpl.class.getName());

  /**
   * Backing node for every property; getCastorObject hands out this same instance.
   */
  private CRE_NODE thisCRENode;

  private static final ICriteriaNode.LOGICAL_OP default_nextOperator;
  private static final ICriteriaNode.CRECOMPREL default_compType;
  private static final boolean default_protectedFlag;

  /**
   * Defaults are read once from a freshly constructed CRE_NODE, so they follow whatever that class
   * initializes. Getters fall back to them when a field is null, and setters compare against them
   * to decide whether to clear a field.
   */
  static
  {
    CRE_NODE dflts = new CRE_NODE();
    default_nextOperator = ICriteriaNode.LOGICAL_OP.getEnumFromLabel(dflts.getLogicOp().toString());
    default_compType = ICriteriaNode.CRECOMPREL.getEnumFromLabel(dflts.getECompType().toString());
    default_protectedFlag = dflts.getBProtected();
  }

  /**
   * With the no-arg constructor these stay null, and the getters return null, until setSubject or
   * setPredicate is called.
   */
  private DataStructObject subject;
  private DataStructObject predicate;

  /**
   * public constructor
   *
   */
  public CriteriaNodeCbImpl()
  {
    // Empty ZSubject and ZPredicate holders are attached up front so the setters can call
    // getZSubject().setDSOBJ and getZPredicate().setDSOBJ without a null check.
    thisCRENode = new CRE_NODE();
    ZSubject zsub = new ZSubject();
    ZPredicate zpred = new ZPredicate();
    thisCRENode.setZSubject(zsub);
    thisCRENode.setZPredicate(zpred);
  }

  public CriteriaNodeCbImpl(CRE_NODE castorCRENODE)
  {

    if (sE1Logger.isDebug())
      sE1Logger.debug(JdeLogComponent.METADATA, "new CriteriaNodeCbImpl(CRE_NODE)", null, null, null);


    thisCRENode = castorCRENODE;
    // Wraps the DSOBJs already in the given node, so the wrappers refer to the existing generated
    // objects rather than new ones.
    predicate = DataStructObjectCbFactory.wrapDataStructObjectCBImpl(thisCRENode.getZPredicate().getDSOBJ());
    subject = DataStructObjectCbFactory.wrapDataStructObjectCBImpl(thisCRENode.getZSubject().getDSOBJ());

  }

  /**
   * @return LOGICAL_OP
   * @see <code>ICriteriaNode#getNextOperator</code>
   *      implements ICriteriaNode#getNextOperator()
   */
  public ICriteriaNode.LOGICAL_OP getNextOperator()
  {
    // A null logic op on the node means the default was chosen.
    if (null == thisCRENode.getLogicOp())
    {
      return default_nextOperator;
    }
    return ICriteriaNode.LOGICAL_OP.getEnumFromLabel(thisCRENode.getLogicOp().toString());
  }


  /**
   * @param aNextOperator
   * @see <code>ICriteriaNode#setNextOpearator</code> implements
   *      {@link ICriteriaNode#setNextOpearator(com.drarirex.pt.e1.base.metadata.ICriteriaNode.LOGICAL_OP)}
   */
  public void setNextOpearator(ICriteriaNode.LOGICAL_OP aNextOperator)
  {
    // Both null and the default clear the field, so getNextOperator then returns
    // default_nextOperator. Any other value is looked up in CRE_NODELogicOpType by the operator's
    // toString text, so the two enums' names must line up.
    if ((null == aNextOperator) || (aNextOperator == default_nextOperator))
    {
      thisCRENode.setLogicOp(null);
    }
    else
    {
      CRE_NODELogicOpType type = CRE_NODELogicOpType.valueOf(aNextOperator.toString() + "");
      thisCRENode.setLogicOp(type);
    }
  }


  /**
   * @return DataStructObject
   * @see <code>ICriteriaNode#getSubject</code> implements ICriteriaNode#getSubject()
   */
  public DataStructObject getSubject()
  {
    return subject;
  }


  /**
   * @param aSubject
   * @see <code>ICriteriaNode#setSubject</code> implements
   *      ICriteriaNode#setSubject(DataStructObject)
   */
  public void setSubject(DataStructObject aSubject)
  {
    if (aSubject == null)
    {
      throw new IllegalArgumentException("aSubject cannot be null");
    }
    // The argument must be an ICastorWrapper whose castor object is a DSOBJ; otherwise a
    // ClassCastException is thrown before the subject field is changed.
    thisCRENode.getZSubject().setDSOBJ((DSOBJ) ((ICastorWrapper) aSubject).getCastorObject());
    subject = aSubject;
  }


  /**
   * @return CRECOMPREL
   * @see <code>ICriteriaNode#getCompType</code> implements ICriteriaNode#getCompType()
   */
  public ICriteriaNode.CRECOMPREL getCompType()
  {
    if (null == thisCRENode.getECompType())
    {
      return default_compType;
    }
    return ICriteriaNode.CRECOMPREL.getEnumFromLabel(thisCRENode.getECompType().toString());
  }


  /**
   * @param aCompType
   * @see <code>ICriteriaNode#setCompType</code> implements
   *      {@link ICriteriaNode#setCompType(com.drarirex.pt.e1.base.metadata.ICriteriaNode.CRECOMPREL)}
   */
  public void setCompType(ICriteriaNode.CRECOMPREL aCompType)
  {
    // Only the default clears the field. A null argument is not mapped to the default here, unlike
    // in setNextOpearator.
    if ((aCompType == default_compType))
    {
      thisCRENode.setECompType(null);
    }
    else
    {
      CRE_NODEECompTypeType type = CRE_NODEECompTypeType.valueOf(aCompType.toString() + "");
      thisCRENode.setECompType(type);
    }
  }


  /**
   * @return JdeEVDT
   * @see <code>ICriteriaNode#getDataType</code> implements ICriteriaNode#getDataType()
   */
  public JdeEVDT getDataType()
  {
    // There is no default for the data type; the stored EVDT is mapped to JdeEVDT by its string
    // label.
    return JdeEVDT.getEnumFromLabel(thisCRENode.getIdEVDT().toString());
  }


  /**
   * @param aDataType
   * @see <code>ICriteriaNode#setDataType</code> implements
   *      {@link ICriteriaNode#setDataType(com.drarirex.pt.e1.base.metadata.types.JdeEVDT)}
   */
  public void setDataType(JdeEVDT aDataType)
  {
    // Looks up the EVDT constant by the JdeEVDT name, so the two enums' names must match.
    thisCRENode.setIdEVDT(EVDT.valueOf(aDataType.toString()));
  }


  /**
   * @return DataStructObject
   * @see <code>ICriteriaNode#getPredicate</code> implements ICriteriaNode#getPredicate()
   */
  public DataStructObject getPredicate()
  {
    return predicate;
  }


  /**
   * @param aPredicate
   * @see <code>ICriteriaNode#setPredicate</code> implements
   *      ICriteriaNode#setPredicate(DataStructObject)
   */
  public void setPredicate(DataStructObject aPredicate)
  {
    if (aPredicate == null)
    {
      throw new IllegalArgumentException("aPredicate cannot be null");
    }
    // Same cast rule as setSubject: the node is updated first, so a failed cast leaves the
    // predicate field unchanged.
    thisCRENode.getZPredicate().setDSOBJ((DSOBJ) ((ICastorWrapper) aPredicate).getCastorObject());
    predicate = aPredicate;
  }


  /**
   * @return boolean
   * @see <code>ICriteriaNode#isProtected</code>
   * implements ICriteriaNode#isProtected()
   */
  public boolean isProtected()
  {
    return thisCRENode.getBProtected();
  }


  /**
   * @param aProtectedFlag
   * @see <code>ICriteriaNode#setProtectedFlag</code>
   *      implements ICriteriaNode#setProtectedFlag(boolean)
   */
  public void setProtectedFlag(boolean aProtectedFlag)
  {
    // A value equal to default_protectedFlag removes the stored flag through deleteBProtected
    // instead of writing it; any other value is stored.
    if ((aProtectedFlag != default_protectedFlag))
    {
      thisCRENode.setBProtected(aProtectedFlag);
    }
    else
    {
      thisCRENode.deleteBProtected();
    }
  }


  public Object getCastorObject()
  {
    return thisCRENode;
  }

  /**
   * Get a string representation of this object.
   *
   * @return String
   */
  public String toString()
  {
    // Delegates to the reflection helper, using "ICriteriaNode" as the label.
    return ReflectionBasedToStringHelper.toString("ICriteriaNode", this);
  }


}
