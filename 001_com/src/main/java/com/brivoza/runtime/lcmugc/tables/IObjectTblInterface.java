/*
 * Declares what ObjectTableFactory.getObjectTable returns: a table accessor that is first set up
 * with table parameters, unique key values or an ID and blob data, then used to fetch, check,
 * insert or update, and delete records. Each persistence access method takes the NetManager to
 * call through, and record sets come back as JASResultSet.
 */
package com.brivoza.runtime.lcmugc.tables;

import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public interface IObjectTblInterface 
{
	//*** Initialize and Setup functions
	int setUGCTableParams(NetManager aNetManager, String aParams, STemplate aTemplate);	
	int setUniqueKeySet( ArrayList aUniqueKeySet );
	//Setup data arraylist or byte array
	void setUniqueKeyID( String aID );
	/**
	 * Blob data can be supplied three ways: as a stream, as a char code with a key, or as a byte
	 * array.
	 */
	int setBlobDataValue( ByteArrayOutputStream aOS );
	int setBlobDataValue( char aENCode, String aIRKey );		
	int setBlobDataValue( byte[] aByteArray );
	
    //*** Return After executing access function
	JASResultSet getRecordSet( NetManager aNetManager );	   
	JASResultSet getNextRecordSet( NetManager aNetManager );
	
	//**** Persistence acccess functions 
	JASResultSet fetchSingleRecord( NetManager aNetManager, String aDataSource );
	String getObjDescription( NetManager aNetManager );
	boolean removeRecordFromLCMProject(  NetManager aNetManager,  String aDataSource );
	boolean insertOrUpdateRecord( NetManager aNetManager, String aDataSource, String aParentUKID, ArrayList aDataValues, boolean aTempOrPerm );
	int updateBlobData ( NetManager aNetManager, ByteArrayOutputStream aOS, String aDataSource, String aUniqueID, String aObjDesc);

	void deleteObjectRecord( NetManager aNetManager, String aDataSource );
		
	void setUniqueKeyColumns(JASResultSet aSyncObjectSet, String aNewID );
    void updateUniqueKeyColumnValues( JASResultSet aSyncObject, String aValue );	
	void updateDataColumns( JASResultSet aFromObjectRS, String aHashValue, boolean aTempOrPerm, boolean aNotInParentAlready, String aObjDesc );
	boolean isRecordExist( NetManager aNetManager, String aDataSource );
}
