/*
 * Static field-by-field copy helpers, each writing a source object's values onto an existing
 * target of the same interface. Arguments run target first, source second, the reverse of
 * CriteriaHeaderDirector.copyCREHeader. The DBREF and data dictionary override copies reject a
 * null argument before writing anything. The font and DS item copies do no check.
 */
package com.drarirex.pt.e1.base.metadata.factory;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public class DirectorUtilities 
{
	private DirectorUtilities() {}//Do not allow construction.
	
	
	public static void copyDBREFs( IDBREF trg , IDBREF src )
	{
		if( src != null && trg != null ) 
		{
			// The id goes through a new UnsignedInt before it is set, while the dictionary and
			// table names are set as returned.
			trg.setIdInstance( new UnsignedInt( src.getIdInstance() ) );
			trg.setSzDict( src.getSzDict() );
			trg.setSzTable( src.getSzTable() );
		}//END if
		else
		{
			// Thrown when either argument is null, so a null never leaves the target partly
			// written.
			throw new IllegalArgumentException( "src and trg IDBREF parameters must be non-null." );
		}
	}//END copyDBREFs()
	
	
	public static void copyDdOverrides( IDdOverrides trg , IDdOverrides src )
	{
		if( null != trg && null != src )
		{
			trg.setDefaultValue( src.getDefaultValue() );
			
			trg.setDispBhvr( src.getDispBhvr() );
			trg.setDispBhvrFunction( src.getDispBhvrFunction() );
			trg.setDispParm( src.getDispParm() );
			trg.setDispRule( src.getDispRule() );
			trg.setDisplayDecimals( src.getDisplayDecimals() );
			
			trg.setEditBhvr( src.getEditBhvr() );
			trg.setEditBhvrFunction( src.getEditBhvrFunction() );
			trg.setEditParm1( src.getEditParm1() );
			trg.setEditParm2( src.getEditParm2() );
			trg.setEditRule( src.getEditRule() );
			
			trg.setIsBlankAllowed( src.isBlankAllowed() );
			
			trg.setNextNumberIndex( src.getNextNumberIndex() );
			trg.setNextNumberSystem( src.getNextNumberSystem() );
			
			trg.setSearchForm( src.getSearchForm() );
			trg.setUpperCaseOnly( src.upperCaseOnly() );
		}//END if
		else
		{
			throw new IllegalArgumentException( "target and source IDdOverrides parameters must be non-null." );
		}//END else
	}//END copyDdOverrides()

	
	/**
	 * Sets twelve font attributes in turn. A null argument throws NullPointerException on the
	 * first call, before any attribute is written.
	 */
	public static void copyLogFont( IJdeLogFont trgFont , IJdeLogFont srcFont ) {
		trgFont.setCharSet( srcFont.getCharSet() );
		trgFont.setClipPrecision( srcFont.getClipPrecision() );
		trgFont.setEscapement( srcFont.getEscapement() );
		trgFont.setFlags( srcFont.getFlags() );
		trgFont.setHeight( srcFont.getHeight() );
		trgFont.setLFFaceName( srcFont.getLFFaceName() );
		trgFont.setOrientation( srcFont.getOrientation() );
		trgFont.setOutPrecision( srcFont.getOutPrecision() );
		trgFont.setPitchAndFamily( srcFont.getPitchAndFamily() );
		trgFont.setQuality( srcFont.getQuality() );
		trgFont.setWeight( srcFont.getWeight() );
		trgFont.setWidth( srcFont.getWidth() );
	}//END copyLogFont()
	
	
	/**
	 * Sets the same scalar fields that DSItemDirector.construct copies, but not the from and to
	 * DSOBJs, so the target keeps whatever DSOBJs it already had.
	 */
	public static void copyDSItem( IDSItem trg , IDSItem src )
	{
		trg.setDataItem( src.getDataItem() );
		trg.setDictionaryId( src.getDictionaryId() );
		trg.setDisplaySequence( src.getDisplaySequence() );
		trg.setDsPromptId( src.getDsPromptId() );
		trg.setItemId( src.getItemId() );
		trg.setPage( src.getPage() );
		trg.setCopyWord( src.getCopyWord() );
	}//END copyDSItem()
}//END DirectorUtilities Class
