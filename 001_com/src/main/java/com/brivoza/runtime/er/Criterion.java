package com.brivoza.runtime.er;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.JDECalendarException;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;
import java.util.Vector;

public class Criterion implements IExpression, Serializable
{
  
  private static E1Logger sE1Logger = JdeLog.getE1Logger(Criterion.class);
//Comparison operators
  public static final byte OP_NEG = -10; 
  public static final byte OP_EQUAL = 0; 
  public static final byte OP_NOT_EQUAL = 1; 
  public static final byte OP_LESS_THAN = 2;
  public static final byte OP_GREATER_THAN = 3; 
  public static final byte OP_LESS_THAN_OR_EQUAL = 4; 
  public static final byte OP_GREATER_THAN_OR_EQUAL = 5; 
  public static final byte OP_IN_LIST = 6; 
  public static final byte OP_NOT_IN_LIST = 7; 
  public static final byte OP_IN_RANGE = 8; 
  public static final byte OP_NOT_IN_RANGE = 9; 
  public static final byte OP_EQUAL_OR_EMPTY = 10;
  
  //Boolean Operators
  public static final byte OP_BOOL_AND = 30; 
  public static final byte OP_BOOL_INCLUSIVE_OR = 31; 
  public static final byte OP_BOOL_EXCLUSIVE_OR = 32; 
  public static final byte OP_BOOL_NOT = 33;  
  
  //All the ZERO values as set to minimum date
  public static final int ZERO_YEAR  = 1900;
  public static final int ZERO_MONTH = 1;
  public static final int ZERO_DAY   = 1;
  
  IExpression mArg1; //Left Argument of the Criterion
  IExpression mArg2; // Right Argument of the Criterion
  byte mOper; //Actual Comparison Operator, Boolean Operator
  
  
  public Criterion(byte oper, IExpression arg1, IExpression arg2)
  {
      mArg1=arg1;// Left Argument always present 
      mArg2=arg2;// Right Argument sometimes not present
      mOper=oper;//Operator always present 
  }
  public Object getID()
  {
      return null;
  }

  public int getDataType()
  {
      return 0;
  }

    /**
      * @see IExpression#getValue(IERState,int,boolean)    
      * @param state - ER Execution State
      * @param row - Row number 
      * @param dontMapThis - ignored, the value is evaluated the same way as without it
      * @return value either boolean or other
      * @throws ExpressionException
      */
   public Object getValue(IERState state, int row, boolean dontMapThis) throws ExpressionException
  {
      return getValue( state, row);
  }
  /**
      * @see IExpression#getValue(IERState,int)    
      * @param state - ER Execution State
      * @param row - Row number 
      * @return value either boolean or other
      * @throws ExpressionException
      */
  public Object getValue(IERState state, int row) throws ExpressionException
  {
      /* Initialize the variables and the arguments */
      Object leftObject=null;
      Object rightObject=null;
      leftObject=mArg1.getValue(state,row); //Get the Left Argument
      //Check if we have Right Argument
      if(mArg2!=null)
          rightObject=mArg2.getValue(state,row); //Get the Right Argument
      //Check if both the arguments are of type Boolean
      if ( leftObject instanceof Boolean && rightObject instanceof Boolean )  //Does not fall in the conversion style of ER
      {
          return booleanValueComp(state,(Boolean)leftObject,(Boolean)rightObject);
      }
      
      if ( (leftObject instanceof String) && leftObject.equals("true") && mOper == OP_BOOL_INCLUSIVE_OR ) //If String then have to compare it with "true" and "false" String Value of the Argument
      {
        return "true";
      }
      
      if ( (leftObject instanceof String) && leftObject.equals("false") && mOper == OP_BOOL_AND ) //If String we need to compare with "false" and "false" String Value of the Argument
      {
        return "false";
      }
      
      int argType = mArg1.getDataType(); //Get the Type of the Argument
      
      if(argType == DataTypes.EVDT_MATH_NUMERIC || argType == DataTypes.EVDT_INT ) //If the Argument Type is Numeric or Int
      {
          return numericValueComp(state, leftObject, rightObject); //Pass the left Argument value and the right argument value
      }
      else if(argType == DataTypes.EVDT_JDEDATE) //If the Argument Type is Date Argument
      {
          return dateValueComp(state, leftObject,rightObject); //Pass it to the Date Specific Method
      }
      else if(argType == DataTypes.EVDT_JDEUTIME) //If the Argument Type is UTime Argument
      {
          return utimeValueComp(state, leftObject,rightObject); //Pass it to the UTime Specific Method
      }
 			 //If none of the above data types it is of type String only
      return stringValueComp(state, leftObject, rightObject); //Pass it to the string Specific Method
  }

  /* Set Value for the Criterion is not Supported there cannot be any cases where we need to set a value to the criterion*/

  public void setValue(IERState state, int row, Object newValue)
  {
  }
/**
* Method to calculate the Boolean Comparison for two Boolean Objects
* @param state - ER Execution State
* @param leftBool - Left Argument
* @param rightBool - Right Argument
* @return Object - Object which contains the Boolean Comparison Result
*/
  public Object booleanValueComp(IERState state,Boolean leftBool,Boolean rightBool)throws ExpressionException
  {
      String exceptionText="";
   // convert them to primitives.
    boolean isTrue      = leftBool.booleanValue();
    boolean compareTrue = rightBool.booleanValue();

    switch(mOper)
    {
      case OP_EQUAL:
        return new Boolean(isTrue == compareTrue);
      case OP_NOT_EQUAL:
        return new Boolean(isTrue != compareTrue);
      case OP_BOOL_AND:
      {
        if(!isTrue)
        {
          return "false";
        }
        else
        {
          return new Boolean(isTrue && compareTrue);
        }
      }

      case OP_BOOL_INCLUSIVE_OR:
        if(isTrue)
        {
          return "true";
        }
        else
        {
          return new Boolean(isTrue || compareTrue);
        }
      case OP_BOOL_EXCLUSIVE_OR:
        return new Boolean(isTrue ^ compareTrue);
      default:
        exceptionText = state.getExceptionText("JH_UNSUPPORTEDOP");
         //Log information into Log File
            if(sE1Logger.isApp())
            {
              StringBuffer methodInfo = new StringBuffer(286);
              methodInfo.append(state.getAppObjKey().getOID());
              methodInfo.append(", The operator used is unsupported for the data type,Please check the ER." );
              sE1Logger.app(JdeLogComponent.RUNTIME,exceptionText,methodInfo.toString(),null,null);
            }
        throw new ExpressionException(exceptionText,"JH_UNSUPPORTEDOP");

    }

  }
  /**
  * Method to calculate the Numeric value Comparison for two Objects
  * @param state - ER Execution State
  * @param leftObj - Left Argument
  * @param rightObj - Right Argument, a single value or a Vector of values
  * @return Object - Object which contains the Boolean Comparison Result
  */
  public Object numericValueComp(IERState state, Object leftObj, Object rightObj)throws ExpressionException
  {
      String exceptionText="";
      tagMathNumeric tmpNum = tagMathNumeric.MATH_NUM_ZERO; //Left Argument Math Numeric
      tagMathNumeric rightTmpNum = tagMathNumeric.MATH_NUM_ZERO;//Right Argument Math Numeric
      tagMathNumeric[] refTmpNum = new tagMathNumeric[0];
      Object obj = null; //Object to store the List object
      try
      {
       tmpNum = new tagMathNumeric((leftObj==null||(leftObj instanceof String && ((String)leftObj).length()==0)? "0":leftObj), 1);
      }
    catch(NumberFormatException nfe)
    {
      exceptionText = state.getExceptionText("JH_NONNUMERIC");
         // Log an exception into Log file
      if(sE1Logger.isApp())
      {
        
        StringBuffer methodInfo = new StringBuffer(286);
        methodInfo.append("NumberFormatException occured in the Criterion.numericValueComp():") ;
        methodInfo.append(exceptionText);
        methodInfo.append(" Form Name:");
        methodInfo.append(state.getAppObjKey().getOID()); //FormName
        sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,nfe);
      }
      if(state.showExceptions())
          throw new ExpressionException(exceptionText,"JH_NONNUMERIC");
    }
      if(rightObj instanceof Vector) //Check if the Right Argument is a Collection
      {
          obj = rightObj; 
          //Cast the object to a vector and convert to a MathNumeric array
          refTmpNum = new tagMathNumeric[((Vector)obj).size()];
          //Traverse through each item and convert numeric values to MathNumeric type
          for(int i=0; i< refTmpNum.length; i++)
          {
        refTmpNum[i] = tagMathNumeric.MATH_NUM_ZERO;
        try{
            if(((Vector)obj).elementAt(i)==null)//If its Null means it was set to 0
              refTmpNum[i] = new tagMathNumeric("0", 1);
            else
            refTmpNum[i] = new tagMathNumeric(((Vector)obj).elementAt(i), 1);
          }
          catch(NumberFormatException nfe)
          {
        exceptionText = state.getExceptionText("JH_NONNUMERIC");
            // Log an exception into Log file
        if(sE1Logger.isApp())
        {
        
          StringBuffer methodInfo = new StringBuffer(286);
          methodInfo.append("NumberFormatException occured in the Criterion.numericValueComp():") ;
          methodInfo.append(exceptionText);
          methodInfo.append(" | Form Name :");
          methodInfo.append(state.getAppObjKey().getOID()); //FormName
          sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,nfe);
        }
        if(state.showExceptions())
          throw new ExpressionException(exceptionText,"JH_NONNUMERIC");
        }
          }
      }
      else
      {
        try{
        rightTmpNum = new tagMathNumeric((rightObj==null||(rightObj instanceof String && ((String)rightObj).length()==0)? "0":rightObj), 1);
        }
        catch(NumberFormatException nfe)
        {
          exceptionText = state.getExceptionText("JH_NONNUMERIC");
            // Log an exception into Log file
          if(sE1Logger.isApp())
          {
        
            StringBuffer methodInfo = new StringBuffer(286);
            methodInfo.append("NumberFormatException occured in the Criterion.numericValueComp():") ;
            methodInfo.append(exceptionText);
            methodInfo.append(" | Form Name :");
            methodInfo.append(state.getAppObjKey().getOID()); //FormName
            sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,nfe);
          }
          if(state.showExceptions())
            throw new ExpressionException(exceptionText,"JH_NONNUMERIC");
        }
      }
    switch(mOper) //Switch between the types 
    {
      case OP_EQUAL:case OP_EQUAL_OR_EMPTY://In case of Equal to or Equal to or Empty, we use tagMathNumeric.compareTo 

        return new Boolean(tmpNum.compareTo(rightTmpNum) == 0);
      case OP_NOT_EQUAL:
        //Use compareTo for this
        return (tmpNum.compareTo(rightTmpNum) != 0 ? new Boolean(true) : new Boolean(false));
      case OP_LESS_THAN:
        return (tmpNum.compareTo(rightTmpNum)==-1 ? new Boolean(true) : new Boolean(false));
      case OP_GREATER_THAN:
        return (tmpNum.compareTo(rightTmpNum)==1 ? new Boolean(true) : new Boolean(false));
      case OP_LESS_THAN_OR_EQUAL:
        return tmpNum.compareTo(rightTmpNum) != 1  ? new Boolean(true) : new Boolean(false);
      case OP_GREATER_THAN_OR_EQUAL:
        return tmpNum.compareTo(rightTmpNum) != -1 ? new Boolean(true) : new Boolean(false);
      case OP_IN_LIST:
        //Check if the Right Argument is a Collection here too
          if(rightObj instanceof Vector)
          {
              boolean comparisonValue = false;
              //Traverse through the Reference Object and check exists or not
          for(int i = 0; i< refTmpNum.length ; i++)
          {
                  //If it exists then return true
                  if(tmpNum.compareTo(refTmpNum[i])==0)
                  {
                    comparisonValue=true;
                    break;
                  }
          }
          return new Boolean(comparisonValue);
          
          }
          else//In case of a single value treat this as an equality check
          {
              if(tmpNum.compareTo(rightTmpNum) == 0)
              {
                  return new Boolean(true);
              }
              else
              {
                  return new Boolean(false);
              } 
          }
        
      case OP_NOT_IN_LIST:
        //Similarly test for the oposite to OP_IN_LIST
        if(rightObj instanceof Vector)
        {
            boolean comparisonValue = true;
            for(int i = 0; i< refTmpNum.length ; i++)
            {
                if(tmpNum.compareTo(refTmpNum[i])==0)
                {
                  comparisonValue=false;
                  break;
                }
            }
            return new Boolean(comparisonValue);
        }
        else
        {
            if(tmpNum.compareTo(rightTmpNum) == 0)
            {
                return new Boolean(false);
            }
            else
            {
                return new Boolean(true);
            }  
        }
       
      case OP_IN_RANGE:
        //If the Right Argument is of a vector type then a range will be of size 2, else give a warning and exception
          if(rightObj instanceof Vector)
          {
              if(refTmpNum.length!=2)
              {
                exceptionText = state.getExceptionText("JH_INVALIDRANGE");
                   //Log information into the Log File
                if(sE1Logger.isApp())
                 {
                  StringBuffer methodInfo = new StringBuffer(286);
                  methodInfo.append(state.getAppObjKey().getOID()); //FormName
                  methodInfo.append(" | ");
                  methodInfo.append(exceptionText);
                  sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,null);
                }

                throw new ExpressionException(exceptionText,"JH_INVALIDRANGE");
              }
              else
              {
                 return  (tmpNum.compareTo(refTmpNum[0])!=-1 && tmpNum.compareTo(refTmpNum[1])!= 1 ? new Boolean(true):new Boolean(false));
              }

          }
          else
          {
              exceptionText = state.getExceptionText("JH_NOTARANGE");
                //Log Information into the Log File
              if(sE1Logger.isApp())
              {
                StringBuffer methodInfo = new StringBuffer(286);
                methodInfo.append(state.getAppObjKey().getOID()); //FormName
                methodInfo.append(" | ");
                methodInfo.append(exceptionText);
                sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,null);
              }

              throw new ExpressionException(exceptionText,"JH_NOTARANGE");
          }

      case OP_NOT_IN_RANGE:
        //For this we tend to proceed with the OP_IN_RANGE and the positive of this
        if(rightObj instanceof Vector)
        {

          if(refTmpNum.length!=2)
              {
                exceptionText = state.getExceptionText("JH_INVALIDRANGE");
                //Log information into the Log File
               if(sE1Logger.isApp())
                 {
                  StringBuffer methodInfo = new StringBuffer(286);
                  methodInfo.append(state.getAppObjKey().getOID()); //FormName
                  methodInfo.append(" | ");
                  methodInfo.append(exceptionText);
                  sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,null);
                }

                throw new ExpressionException(exceptionText,"JH_INVALIDRANGE");
              }
              else
              {
                   return  ( tmpNum.compareTo(refTmpNum[0])!=-1 && tmpNum.compareTo(refTmpNum[1])!=1 ? new Boolean(false):new Boolean(true));
              }
        }
        else
        {
              exceptionText = state.getExceptionText("JH_NOTARANGE");
                //Log Information into the Log File
              if(sE1Logger.isApp())
              {
          StringBuffer methodInfo = new StringBuffer(286);
          methodInfo.append(state.getAppObjKey().getOID()); //FormName
          methodInfo.append(" | ");
          methodInfo.append(exceptionText);
          sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,null);
        }

              throw new ExpressionException(exceptionText,"JH_NOTARANGE");
        }
      default:
        exceptionText = state.getExceptionText("JH_UNSUPPORTEDOP");
        //Log Information into the Log file
        if(sE1Logger.isApp())
        {
    StringBuffer methodInfo = new StringBuffer(286);
    methodInfo.append(state.getAppObjKey().getOID()); //FormName
    methodInfo.append(" | ");
    methodInfo.append(exceptionText);
    sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,null);
        }

        throw new ExpressionException(exceptionText,"JH_UNSUPPORTEDOP");

    }
  }
  /**
  * Method to calculate the Date value Comparison for two Objects
  * @param state - ER Execution State
  * @param leftObj - Left Argument
  * @param rightObj - Right Argument
  * @return Object - Object which contains the Boolean Comparison Result
  */
  private Object dateValueComp(IERState state, Object leftObj, Object rightObj)throws ExpressionException
  {
      String exceptionText="";
      SqlDate sqlLeft = null; //Convert Object of Left Argument to SqlDate
      SqlDate sqlRight = null; //Convert Object of Right Argument to SqlDate
      /*
       * Check if the mArg2 is null if so then default the type = 0
       */
      int argType = mArg2==null?0:mArg2.getDataType(); 
      
      if(leftObj instanceof SqlDate) //If the Left Operand is SqlDate 
          sqlLeft = (SqlDate)leftObj; 
      else//Else convert Left Operand Object to SqlDate
          sqlLeft = obj2Date(state, leftObj, DataTypes.EVDT_JDEDATE);
      if(rightObj instanceof SqlDate)//If the Right Operand is SqlDate
          sqlRight = (SqlDate) rightObj;
      else//Else convert Right Operand Object to SqlDate
          sqlRight = obj2Date(state, rightObj, argType);
          
      switch(mOper)
      { 
          //A blank left date matches, otherwise compare for equality
          case OP_EQUAL_OR_EMPTY:   
            if (isBlankDate(sqlLeft)) 
              return new Boolean(true);
          case OP_EQUAL:
          {
              return new Boolean(sqlLeft.equals(sqlRight)); //equals method
          }      
          case OP_NOT_EQUAL:
          {
              return new Boolean(!(sqlLeft.equals(sqlRight)));//not operation 
          }
          case OP_LESS_THAN:
          {
              return new Boolean(sqlLeft.before(sqlRight)); //before method
          }
          case OP_GREATER_THAN:
          {
              return new Boolean(sqlLeft.after(sqlRight)); //after method
          }
          case OP_LESS_THAN_OR_EQUAL: 
          {
              if(sqlLeft.before(sqlRight)) return new Boolean(true); //Test condition 1
              return new Boolean(sqlLeft.equals(sqlRight));//else its equal to            
          }
          case OP_GREATER_THAN_OR_EQUAL:
          {  
              if(sqlLeft.after(sqlRight))  return new Boolean(true) ; //Test condition 1
              return new Boolean(sqlLeft.equals(sqlRight));//else its equal to            
          }
          default:
              exceptionText = state.getExceptionText("JH_UNSUPPORTEDOP");
              //Log Information into the Log file
               if(sE1Logger.isApp())
                  {
            StringBuffer methodInfo = new StringBuffer(286);
            methodInfo.append(state.getAppObjKey().getOID()); //FormName
            methodInfo.append(" | ");
            methodInfo.append(exceptionText);
            sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,null);
                   }

              throw new ExpressionException(exceptionText,"JH_UNSUPPORTEDOP");
      }
  }


  private SqlDate obj2Date( IERState state, Object obj, int argType) {
  
      String delim = "/";
      String order = "MDY";
      SqlDate sqlDate = null;
 
      if (obj != null) {
          if (argType != DataTypes.EVDT_STRING
                  && argType != DataTypes.EVDT_CHAR) {
              // Convert the string to a sql date using the user's date format preferences
              sqlDate = OWFormatValidator.string2Date (obj.toString(),state.getOwClient() .getUserPreference(),state.getOwClient().getCenturyCutOff());
          } else {
              //convert string to date using a fixed month/day/year format
              sqlDate = Statics.string2Date(obj.toString(), delim, order,state.getOwClient().getCenturyCutOff());
          }
      }
 
      if (sqlDate == null) {
          // if the conversion fails, force 1900/1/1
          sqlDate = new SqlDate(ZERO_YEAR, ZERO_MONTH, ZERO_DAY);
      }
 
      return sqlDate;
  }
  /**
  * Method to calculate the UTime value Comparison for two Objects
  * @param state - ER Execution State
  * @param leftObj - Left Argument
  * @param rightObj - Right Argument
  * @return Object - Object which contains the Boolean Comparison Result
  */
  private Object utimeValueComp(IERState state, Object leftObj, Object rightObj)throws ExpressionException
  {
      String exceptionText="";
    
      JDECalendar utimeLeft=null; //UTime Left Argument
      JDECalendar utimeRight=null;//UTime Right Argument
      int argType = mArg2==null?0:mArg2.getDataType(); 
      
      if(leftObj instanceof JDECalendar)//If already JDECalendar
          utimeLeft = (JDECalendar)leftObj;
      else
          utimeLeft = obj2JDECal(state,leftObj,DataTypes.EVDT_JDEUTIME);//Else convert Object to JDECalendar
      if(rightObj instanceof JDECalendar)//If right is already JDECalendar           
          utimeRight = (JDECalendar)rightObj;
      else
      {
          try
          {
              utimeRight = obj2JDECal(state,rightObj,argType);//Else convert Object to JDECalendar
          }
          catch(IllegalArgumentException iae)
          {
              exceptionText = state.getExceptionText("JH_CREUNRESOLVED");
               //Log an Exception into the Log File
              if(sE1Logger.isApp())
              {
                  StringBuffer methodInfo = new StringBuffer(286);
                  methodInfo.append("IllegalArgumentException occured in the Criterion.utimeValueComp():") ;
                  methodInfo.append(exceptionText);
                  methodInfo.append(" | Form Name :");
                  methodInfo.append(state.getAppObjKey().getOID()); //FormName
                  sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,iae);
              }
              throw new ExpressionException(exceptionText,"JH_CREUNRESOLVED");
          }
      }
      switch(mOper)
      { 
          case OP_EQUAL_OR_EMPTY:   
          case OP_EQUAL:
          {
              return new Boolean(utimeLeft.equals(utimeRight)); //equals method
          }
           case OP_NOT_EQUAL:
          {
              return new Boolean(!(utimeLeft.equals(utimeRight)));//not operation 
          }
          case OP_LESS_THAN:
          {
              return new Boolean(utimeLeft.before(utimeRight)); //before method
          }
          case OP_GREATER_THAN:
          {
              return new Boolean(utimeLeft.after(utimeRight)); //after method
          }
          case OP_LESS_THAN_OR_EQUAL: 
          {
              if(utimeLeft.before(utimeRight)) return new Boolean(true); //Test condition 1
              return new Boolean(utimeLeft.equals(utimeRight));//else its equal to            
          }
          case OP_GREATER_THAN_OR_EQUAL:
          {  
              if(utimeLeft.after(utimeRight))  return new Boolean(true) ; //Test condition 1
              return new Boolean(utimeLeft.equals(utimeRight));//else its equal to            
          }
          default:
              exceptionText = state.getExceptionText("JH_UNSUPPORTEDOP");
              //Log Information into the Log File
              if(sE1Logger.isApp())
              {
          StringBuffer methodInfo = new StringBuffer(286);
          methodInfo.append(state.getAppObjKey().getOID()); //FormName
          methodInfo.append(" ");
          methodInfo.append(exceptionText);
          sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,null);
              }

              throw new ExpressionException(exceptionText,"JH_UNSUPPORTEDOP");
      }
  }
  
  public JDECalendar obj2JDECal(  IERState state, Object obj , int argType) {
  
      JDECalendar jdeCal = null;
 
      if (obj != null) {
 
          if (obj instanceof JDECalendar) {
              return (JDECalendar)obj;
          }
 
          try {
              if (argType == DataTypes.EVDT_JDEUTIME
                      || argType == DataTypes.EVDT_STRING
                      || argType == DataTypes.EVDT_CHAR) {
                  // Convert the string to a calendar using the user's date format preferences
                  jdeCal = OWFormatValidator.string2JDECalendar (obj.toString(),state.getUserPreference(),state.getOwClient().getCenturyCutOff());
              } 
          } catch (JDECalendarException ex) {
              return new JDECalendar();
          }
      }
 
      if (jdeCal == null) {
          return new JDECalendar();
      }
 
      return jdeCal;
  }

  /**
  * Method to calculate the String value Comparison for two Objects
  * @param state - ER Execution State
  * @param leftObj - Left Argument
  * @param rightObj - Right Argument, a single value or a Vector of values
  * @return Object - Object which contains the Comparison Result
  */
  public Object stringValueComp(IERState state, Object leftObj, Object rightObj)throws ExpressionException
  {
      String exceptionText="";
    
      String leftStr=null; //String representing Left Argument
      String rightStr=null;//String representing Right Argument
      String[] refStr= new String[0]; //Reference Array of Strings 
      leftStr = obj2String(leftObj); //Convert object to leftString
      
      if(rightObj instanceof Vector) //If Collection
      {
          refStr= new String[((Vector)rightObj).size()]; //Initialize to the size of the Reference String
          //Traverse for the each item and convert to the string reference
          for(int i=0; i< ((Vector)rightObj).size(); i++)
          {
              refStr[i]= obj2String(((Vector)rightObj).elementAt(i));//Convert the objects one by one
          }
      }
      else //If Single Item
      {
          rightStr = obj2String(rightObj); //Convert object to rightString
      }
      switch(mOper)
      { 
          case OP_NEG:
              if(rightStr.length()>0)
                  rightStr = "-" + rightStr;
              return rightStr;
          case OP_EQUAL:
              {
                  return new Boolean(leftStr.equals(rightStr)); 
              }
          case OP_NOT_EQUAL:
          {
              return new Boolean(!(leftStr.equals(rightStr)));
          }
          case OP_LESS_THAN:
          {
              return (leftStr.compareTo(rightStr)<0 ? new Boolean(true) : new Boolean(false));
          }
          case OP_GREATER_THAN:
          {
              return (leftStr.compareTo(rightStr)>0 ? new Boolean(true) : new Boolean(false));
          }
          case OP_LESS_THAN_OR_EQUAL:
          {
              return (leftStr.compareTo(rightStr)<=0 ? new Boolean(true) : new Boolean(false));

          }
          case OP_GREATER_THAN_OR_EQUAL:
          {
              return (leftStr.compareTo(rightStr)>=0 ? new Boolean(true) : new Boolean(false));

          }
          case OP_IN_LIST:
          {
             //Check if the Right Argument is a Collection here too
              if(rightObj instanceof Vector)
              {
                  boolean comparisonValue = false;
                  //Traverse through the Reference Object and check exists or not
                  for(int i = 0; i< refStr.length ; i++)
                  {
                      //If it exists then return true
                      if(leftStr.equals(refStr[i]))
                      {
                        comparisonValue=true;
                        break;
                      }
                  }
                  return new Boolean(comparisonValue);
          
              }
              else//In case of a single value treat this as an equality check
              {
                  if(leftStr != null && rightStr != null) 
                  {
                      return new Boolean(leftStr.equals(rightStr));
                  } 
                  else
                  {
                      exceptionText = state.getExceptionText("JH_NOTALIST");
                        //Log Information into the Log File
                      if(sE1Logger.isApp())
                      {
                        StringBuffer methodInfo = new StringBuffer(286);
                        methodInfo.append(state.getAppObjKey().getOID()); //FormName
                        methodInfo.append(" | ");
                        methodInfo.append(exceptionText);
                        sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,null);
        
                      }

                      throw new ExpressionException(exceptionText,"JH_NOTALIST");
                  } 
              }

          }
          case OP_NOT_IN_LIST:
          {
              //Similar to the above code for the Negative case
              if(rightObj instanceof Vector)
              {
                  boolean comparisonValue = true;
                  for(int i = 0; i< refStr.length ; i++)
                  {
                      if(leftStr.equals(refStr[i]))
                      {
                             comparisonValue=false;
                             break;
                      }
             
                  }
                  return new Boolean(comparisonValue);
              }
                else
                {
                    if(leftStr != null && rightStr != null)
                    {
                        return new Boolean(!(leftStr.equals(rightStr)));
                    } 
                    else
                    {
                        exceptionText = state.getExceptionText("JH_NOTALIST");
                          //Log Information into the Log FIle
                        if(sE1Logger.isApp())
                        {
                          StringBuffer methodInfo = new StringBuffer(286);
                          methodInfo.append(state.getAppObjKey().getOID()); //FormName
                          methodInfo.append(" | ");
                          methodInfo.append(exceptionText);
                          sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,null);
          
                        }
                          throw new ExpressionException(exceptionText,"JH_NOTALIST");

                    } 
                }

          }
          case OP_IN_RANGE:
          {
              if(rightObj instanceof Vector)
              { 
                  if(refStr.length!=2)
                  {
                      exceptionText = state.getExceptionText("JH_INVALIDRANGE");
                      if(sE1Logger.isApp())
                       {
                        StringBuffer methodInfo = new StringBuffer(286);
                        methodInfo.append(state.getAppObjKey().getOID()); //FormName
                        methodInfo.append(" | ");
                        methodInfo.append(exceptionText);
                        sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,null);
            
                      }
                      
                      throw new ExpressionException(exceptionText,"JH_INVALIDRANGE");
                  }
                  else
                  {
                       return  (leftStr.compareTo(refStr[0])>=0 && leftStr.compareTo(refStr[1])<=0 ? new Boolean(true) : new Boolean(false));
                  }
              }
              else
              {
                  exceptionText = state.getExceptionText("JH_NOTARANGE");
                    //Log Information into the Log File
                  if(sE1Logger.isApp())
                  {
                    StringBuffer methodInfo = new StringBuffer(286);
                    methodInfo.append(state.getAppObjKey().getOID()); //FormName
                    methodInfo.append(" | ");
                    methodInfo.append(exceptionText);
                    sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,null);
      
                  }
                  
                  throw new ExpressionException(exceptionText,"JH_NOTARANGE");
              }

          }
          case OP_NOT_IN_RANGE:
          {
              if(rightObj instanceof Vector)
              {
                  if(refStr.length!=2)
                  {
                    exceptionText = state.getExceptionText("JH_INVALIDRANGE");
                     //Log Information into the Log File
                    if(sE1Logger.isApp())
                    {
                      StringBuffer methodInfo = new StringBuffer(286);
                      methodInfo.append(state.getAppObjKey().getOID()); //FormName
                      methodInfo.append(" | ");
                      methodInfo.append(exceptionText);
                      sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,null);
      
                    }

                    throw new ExpressionException(exceptionText,"JH_INVALIDRANGE");
                  }
                  else
                  {
                      return  (leftStr.compareTo(refStr[0])>=0 && leftStr.compareTo(refStr[1])<=0 ? new Boolean(false) : new Boolean(true));

                  }
              }
              else
              {
                  exceptionText = state.getExceptionText("JH_NOTARANGE");
                    //Log Information into the Log File
                  if(sE1Logger.isApp())
                  {
                    StringBuffer methodInfo = new StringBuffer(286);
                    methodInfo.append(state.getAppObjKey().getOID()); //FormName
                    methodInfo.append(" | ");
                    methodInfo.append(exceptionText);
                    sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,null);
      
                  }
                  
                  throw new ExpressionException(exceptionText,"JH_NOTARANGE");
              }

          }
          case OP_EQUAL_OR_EMPTY:
          {
              if (leftStr == null || leftStr.equals(""))
              {
                  return new Boolean(true);
              }
              return new Boolean(leftStr.equals(rightStr));
          }
          case OP_BOOL_AND:
          {

            boolean lValue = Boolean.valueOf(leftStr).booleanValue();
            boolean rValue = Boolean.valueOf(rightStr).booleanValue();
            return new Boolean(lValue && rValue);
          }
          case OP_BOOL_INCLUSIVE_OR:
          {
            boolean lValue = Boolean.valueOf(leftStr).booleanValue();
            boolean rValue = Boolean.valueOf(rightStr).booleanValue();
            return new Boolean(lValue || rValue);
          }
          case OP_BOOL_EXCLUSIVE_OR:
          {
            boolean lValue = Boolean.valueOf(leftStr).booleanValue();
            boolean rValue = Boolean.valueOf(rightStr).booleanValue();
            return new Boolean(lValue ^ rValue);
          }
          case OP_BOOL_NOT:
          {
            boolean rValue = Boolean.valueOf(rightStr).booleanValue();
            return new Boolean(!rValue);
          }
          default:
              exceptionText = state.getExceptionText("JH_NONNUMERIC");
              //Log Infoemation into the Log File
              if(sE1Logger.isApp())
              {
                StringBuffer methodInfo = new StringBuffer(286);
                methodInfo.append(state.getAppObjKey().getOID()); //FormName
                methodInfo.append(" | ");
                methodInfo.append(exceptionText);
                sE1Logger.app(JdeLogComponent.RUNTIME,methodInfo.toString(),"Please check the ER.",null,null);

              }

              throw new ExpressionException(exceptionText,"JH_UNSUPPORTEDOP");
      }
  }
  

  /**
  * This Method is used to provide the string representation of the object,
  * with trailing blanks removed.
  * @param obj - Object to be casted to String
  * @return String - object value cast to string, empty for null or a NUL character
  */
  public String obj2String(Object obj)
  {

      if(obj==null || obj.equals(new Character('\u0000')))
      {
          return "";
      }  
      return Statics.stripTrailingBlanks(obj.toString());
  }
  
   /**
  * This Method is used to return whether the date is a blank date or not
  * @param obj - Object to be casted to Date
  * @return boolean - True if its a blank date or Null
  */
  public boolean isBlankDate(Object obj)
  {    
      if( obj == null || "".equals(obj) )
      {
        return true;                
      }
      if( (obj instanceof SqlDate) )
      {       
         if( obj.equals( new SqlDate(ZERO_YEAR, ZERO_MONTH, ZERO_DAY)) )
         {
             return  true;
         }   
      }
      return false;
  }  
  
  public String toString()
  {
      return  this.print(0);
  }
  public String print(int depth)
  {
      StringBuffer print = new StringBuffer(Util.createPad('\t',depth));

      if(mOper==Criterion.OP_NEG)
          print.append(" - ");
      if(mArg1!=null)
          print.append(mArg1.toString());
      else
          print.append("null");
      switch(mOper)
      {
          case Criterion.OP_BOOL_AND:
          {
              print.append(" && ");
              break;
          }
          case Criterion.OP_BOOL_EXCLUSIVE_OR:
          {
              print.append(" ^^ ");
              break;
          }
          case Criterion.OP_BOOL_INCLUSIVE_OR:
          {
              print.append(" || ");
              break;
          }
          case Criterion.OP_BOOL_NOT:
          {
              print.append(" ! ");
              break;
          }

          case Criterion.OP_EQUAL:
          case Criterion.OP_EQUAL_OR_EMPTY:
          {
              print.append(" == "); //Equals
              break;
          }
          case Criterion.OP_NOT_EQUAL:
          {
              print.append(" != "); //Not Equal To
              break;
          }
          case Criterion.OP_LESS_THAN:
          {
              print.append(" < ");//Less Than
              break;
          }
          case Criterion.OP_LESS_THAN_OR_EQUAL:
          {
              print.append(" <= ");//Less Than or Equal To
              break;
          }
          case Criterion.OP_GREATER_THAN:
          {
              print.append(" > ");//Greater Than
              break;
          }
          case Criterion.OP_GREATER_THAN_OR_EQUAL:
          {
              print.append(" >= "); //greater Than or Equal to
              break;
          }
          case Criterion.OP_NOT_IN_LIST:
          {
              print.append(" !IN LIST ");
              break;
          }
          case Criterion.OP_IN_LIST:
          {
              print.append(" IN LIST ");
              break;
          }
          case Criterion.OP_NOT_IN_RANGE:
          {
              print.append(" !IN RANGE ");
              break;
          }
          case Criterion.OP_IN_RANGE:
          {
              print.append(" IN RANGE ");
              break;
          }
          default:
          {}
      }
      if(mArg2!=null)
          print.append(mArg2.toString());
      else
          print.append("null");
      return print.toString();
  }
}
