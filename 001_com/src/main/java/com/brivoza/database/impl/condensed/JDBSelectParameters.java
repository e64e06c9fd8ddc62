/*
 * Holds the settings of one SELECT: the database objects read, an optional join, the field list,
 * selection, grouping, sort, distinct, union and no-lock flags. Constructors take the database
 * objects from one object, an array, a join's participants, a subquery or a set of union
 * subqueries, and setters may overwrite any setting later. Fields start in an all-fields mode
 * where getFields returns null and the add methods add nothing; a non-null setFields switches to
 * an explicit list that addFields and addFieldsToList extend, skipping fields already held.
 * Composite-table specs are looked up once and cached.
 */
package com.brivoza.database.impl.condensed;

import java.util.Iterator;

import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.CachedArrayList;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBGroupBy;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBJoinSelection;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSubquery;
import com.brivoza.database.impl.resultset.JDBFieldSet;
import com.brivoza.database.services.spec.JDBCompositeTableDDInfo;

public class JDBSelectParameters implements JDBParameters
{
   private static final JDBField[] EMPTY_FIELD_ARRAY = new JDBField[0];

   private static final String OPERATION_NAME = "SELECT";

   public static final int SELECTION_WITHOUT_JDBFIELDFUNCTION = 0;

   public static final int SELECTION_WITH_PURE_JDBFIELDFUNCTION = 1;

   public static final int SELECTION_WITH_MIXED_JDBFIELDFUNCTION = 2;

   /**
    * Starts at 1 and is passed back unchanged by getAuditStatus; this class reads it nowhere else.
    */
   private int mAuditStatus = 1;

   private JDBDatabaseObject[] mDatabaseObjects = null;
   private boolean mDistinct = false;
   private boolean mUnion = false;
   private boolean mUnionAll = false;

   /**
    * Explicit field list, stays empty in all-fields mode because setFields(null) clears it and the
    * add methods skip adding.
    */
   private CachedArrayList mFields = new CachedArrayList( JDBField.class );

   private boolean mFieldsAll = true;

   private boolean mIsJoin = false;
   private JDBJoin mJoin = null;

   /**
    * Optional override read by getPrimaryDatabaseObjects; while null the regular database objects
    * stand in.
    */
   private JDBDatabaseObject[] mPrimaryDatabaseObjects = null;

   private JDBSelection mSelection = null;

   private JDBJoinSelection[] mSimpleJoinSelection = null;

   private JDBSort mSort = null;

   private JDBSubquery[] mUnionSubqueries = null;

   private JDBGroupBy mGroupBy = null;

   private int mPrimaryTableLocation = 0;

   private boolean mIsMultipleTables = false;

   /**
    * Filled by the first successful getCompositeTableSpecs call and not cleared when the database
    * objects change afterwards.
    */
   private JDBCompositeTableDDInfo[] mCompositeTableSpecs = null;

   private boolean mUseNoLock = false;

   public JDBSelectParameters( JDBDatabaseObject objectToLock )
   {
      setDatabaseObjects( new JDBDatabaseObject[]{objectToLock} );
   }

   public JDBSelectParameters( JDBDatabaseObject[] databaseObjects )
   {
      setDatabaseObjects( databaseObjects );
   }

   public JDBSelectParameters( JDBJoin join )
   {
      mIsJoin = true;
      mJoin = join;
      setDatabaseObjects( join.getParticipants() );
   }


   /**
    * Copies fields, selection and group by from the subquery; a null field list keeps the
    * all-fields mode.
    */
   public JDBSelectParameters( JDBSubquery subquery )
   {

      if ( subquery.getDatabaseObject() != null )
      {
         setDatabaseObjects( new JDBDatabaseObject[]{subquery.getDatabaseObject()} );
      }
      
      JDBJoin join = subquery.getJoin();
      // A join's participants replace the single database object set just above; with neither a
      // join nor an object the database objects stay null.
      if ( join != null )
      {
         mIsJoin = true;
         mJoin = join;


         setDatabaseObjects( join.getParticipants() );
      }

      setFields( subquery.getFields() );
      setSelection( subquery.getSelection() );
      setGroupBy( subquery.getGroupBy() );
   }

   /**
    * One database object per subquery at the same index; the union and union-all flags are not set
    * here and stay false until their setters run.
    */
   public JDBSelectParameters( JDBSubquery[] subqueries )
   {
      mUnionSubqueries = subqueries;
      JDBDatabaseObject[] dbObjects = new JDBDatabaseObject[mUnionSubqueries.length];
      for ( int i = 0; i < dbObjects.length; i++ )
      {
         dbObjects[i] = mUnionSubqueries[i].getDatabaseObject();
      }
      setDatabaseObjects( dbObjects );
   }

   /**
    * Leaves the database objects null, so setDatabaseObjects must run before getDatabaseObject,
    * toString or getCompositeTableSpecs are used.
    */
   public JDBSelectParameters()
   {
   }

   /**
    * Appends the fields not already held and returns only those; example: held A and B, given B
    * and C, it adds C and returns an array holding C. In all-fields mode it adds nothing and
    * returns the shared empty array.
    */
   public JDBField[] addFields( JDBField[] newFields )
      throws JDBException
   {
      if ( mFieldsAll )
      {
         return EMPTY_FIELD_ARRAY;
      }

      CachedArrayList newlyAddedFields = new CachedArrayList( JDBField.class );
      JDBFieldSet set = new JDBFieldSet( (JDBField[])mFields.getCachedArray(), true );

      for ( int i = 0; i < newFields.length; i++ )
      {
         if ( !set.contains( newFields[i] ) )
         {
            mFields.add( newFields[i] );
            newlyAddedFields.add( newFields[i] );
         }
      }
      return (JDBField[])newlyAddedFields.getCachedArray();
   }

   /**
    * Like addFields but reports added fields by appending them to the caller's list; a null input
    * or the all-fields mode makes it do nothing.
    */
   public void addFieldsToList( JDBField[] newFields, CachedArrayList list )
      throws JDBException
   {
      if ( !mFieldsAll && newFields != null )
      {
         for ( int i = 0; i < newFields.length; i++ )
         {
            // The membership set is rebuilt for each candidate from the list as it then stands.
            if ( !new JDBFieldSet( (JDBField[])mFields.getCachedArray(), true ).contains( newFields[i] ) )
            {
               mFields.add( newFields[i] );
               list.add( newFields[i] );
            }
         }
      }
   }

   /**
    * Throws if the database objects are null or empty, since index 0 is read directly.
    */
   public JDBDatabaseObject getDatabaseObject()
   {
      return mDatabaseObjects[0];
   }

   public JDBDatabaseObject[] getDatabaseObjects()
   {
      return mDatabaseObjects;
   }

   public String getOperationName()
   {
      return OPERATION_NAME;
   }

   public JDBField[] getFields()
   {
      if ( mFieldsAll )
      {
         return null;
      }
      else
      {
         return (JDBField[])mFields.getCachedArray();
      }
   }

   public JDBJoin getJoin()
   {
      return mJoin;
   }

   public int getPrimaryTableLocation()
   {
      return mPrimaryTableLocation;
   }

   public JDBSelection getSelection()
   {
      return mSelection;
   }

   public JDBJoinSelection[] getSimpleJoinSelection()
   {
      return mSimpleJoinSelection;
   }

   public JDBSort getSort()
   {
      return mSort;
   }

   public JDBGroupBy getGroupBy()
   {
      return mGroupBy;
   }

   public JDBSubquery[] getUnionSubqueries()
   {
      return mUnionSubqueries;
   }

   public boolean isDistinct()
   {
      return mDistinct;
   }

   public boolean isUnion()
   {
      return mUnion;
   }

   public boolean isUnionAll()
   {
      return mUnionAll;
   }
   
   public boolean isJoin()
   {
      return mIsJoin;
   }

   public boolean isMultipleTables()
   {
      return ( mIsMultipleTables );
   }

   public void setMultipleTables( boolean multipleTables )
   {
      mIsMultipleTables = multipleTables;
   }

   public void setDatabaseObjects( JDBDatabaseObject[] objects )
   {
      mDatabaseObjects = objects;
   }

   public void setDistinct( boolean value )
   {
      mDistinct = value;
   }

   public void setUnion( boolean value )
   {
      mUnion = value;
   }

   public void setUnionAll( boolean value )
   {
      mUnionAll = value;
   }

   /**
    * Null returns to all-fields mode and empties the list; any other array, even an empty one,
    * becomes the explicit list.
    */
   public void setFields( JDBField[] value )
   {
      if ( value == null )
      {
         mFieldsAll = true;
         mFields.clear();
      }
      else
      {
         mFieldsAll = false;
         mFields.setCachedArray( value );

      }
   }

   /**
    * Keeps the join flag in step with the join, but unlike the join constructor leaves the
    * database objects as they are.
    */
   public void setJoin( JDBJoin join )
   {
      mJoin = join;
      mIsJoin = mJoin != null;
   }

   public void setPrimaryTableLocation( int location )
   {
      mPrimaryTableLocation = location;
   }

   public void setSelection( JDBSelection value )
   {
      mSelection = value;
   }

   public void setSimpleJoinSelection( JDBJoinSelection[] joinsel )
   {
      mSimpleJoinSelection = joinsel;
   }

   public void setSort( JDBSort value )
   {
      mSort = value;
   }

   public void setGroupBy( JDBGroupBy value )
   {
      mGroupBy = value;
   }

   public void setUnionSubqueries( JDBSubquery[] subqueries )
   {
      mUnionSubqueries = subqueries;
   }

   /**
    * Each object and field is followed by a comma and space, then come distinct, selection, group
    * by and sort; one object T with nothing else set gives <T, false, null,null, null>.
    */
   public String toString()
   {
      StringBuffer buffer = new StringBuffer( 100 );
      buffer.append( "<" );
      for ( int i = 0; i < mDatabaseObjects.length; i++ )
      {
         buffer.append( mDatabaseObjects[i] );
         buffer.append( ", " );
      }

      for ( Iterator iter = mFields.iterator(); iter.hasNext(); )
      {
         buffer.append( iter.next() );
         buffer.append( ", " );
      }

      buffer.append( mDistinct );
      buffer.append( ", " );
      buffer.append( mSelection );
      buffer.append( "," );
      buffer.append( mGroupBy );
      buffer.append( ", " );
      buffer.append( mSort );
      buffer.append( ">" );

      return buffer.toString();
   }

   public int getAuditStatus()
   {
      return mAuditStatus;
   }

   public void setAuditStatus( int status )
   {
      mAuditStatus = status;
   }

   /**
    * Counts fields with and without a field function: both kinds give MIXED, only functions give
    * PURE, and no functions, including all-fields mode or an empty list, give WITHOUT. Example:
    * two function fields and one plain field yield 2.
    */
   public int getJDBFieldFunctionStatusInSelectClause()
      throws JDBException
   {
      int status = SELECTION_WITHOUT_JDBFIELDFUNCTION;

      JDBField[] fields = getFields();
      int fieldFunctionCount = 0;
      int simpleFieldCount = 0;

      if ( fields != null )
      {
         for ( int i = 0; i < fields.length; i++ )
         {
            if ( fields[i].getFieldFunction() != null )
            {
               fieldFunctionCount++;
            }
            else
            {
               simpleFieldCount++;
            }
         }
      }

      if ( fieldFunctionCount != 0 && simpleFieldCount != 0 )
      {
         status = SELECTION_WITH_MIXED_JDBFIELDFUNCTION;
      }
      else if ( fieldFunctionCount != 0 && simpleFieldCount == 0 )
      {
         status = SELECTION_WITH_PURE_JDBFIELDFUNCTION;
      }

      return status;
   }

   /**
    * Looks up one composite-table spec per database object by its name, in the same order, and
    * keeps the array for later calls.
    */
   public JDBCompositeTableDDInfo[] getCompositeTableSpecs( SpecMap specMap )
      throws JDBException, NullPointerException
   {
      // Checked before the cache, so a null map fails even once specs are cached.
      if ( specMap == null )
      {
         throw new NullPointerException( "specMap" );
      }
      if ( mCompositeTableSpecs != null )
      {
         return mCompositeTableSpecs;
      }

      int specSize = mDatabaseObjects.length;
      JDBCompositeTableDDInfo[] specs = new JDBCompositeTableDDInfo[specSize];

      for ( int i = 0; i < specSize; i++ )
      {
         try
         {
            specs[i] = (JDBCompositeTableDDInfo)specMap.getSpec(
                  new SpecReference( mDatabaseObjects[i].getName(), SpecType.COMPOSITE_TABLE ) );
         }
         catch ( SpecException ex )
         {
            // A JDBException carried as the cause is rethrown as is; any other spec failure is
            // wrapped. The cache is set only after the loop, so a failed call leaves it empty and
            // the next call repeats every lookup.
            if ( ex.getCause() instanceof JDBException )
            {
               throw (JDBException)ex.getCause();
            }
            throw new JDBException( ex );
         }
      }

      mCompositeTableSpecs = specs;
      return mCompositeTableSpecs;
   }

   public void setPrimaryDatabaseObjects( JDBDatabaseObject[] objs )
   {
      mPrimaryDatabaseObjects = objs;
   }

   /**
    * Falls back to the regular database objects while no primary ones were set.
    */
   public JDBDatabaseObject[] getPrimaryDatabaseObjects()
   {
      if ( mPrimaryDatabaseObjects != null )
      {
         return mPrimaryDatabaseObjects;
      }
      return mDatabaseObjects;
   }

   public JDBDatabaseObject getPrimaryDatabaseObject()
   {
      return getPrimaryDatabaseObjects()[0];
   }

   public void setSQLNoLockOption( boolean setting )
   {
      mUseNoLock = setting;
   }

   public boolean getSQLNoLockOption()
   {
      return mUseNoLock;
   }
}
