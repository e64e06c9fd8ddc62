/*
 * Declares a data-structure object for a system variable, holding which variable it is as a
 * SystemVariableID and its data type as a JdeEVDT, each with a getter and setter. SystemVariableID
 * is a closed EnumBase set. Its private constructor registers each constant under its own class,
 * and getEnumFromNum maps a stored short back to the constant.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;

public interface DSOSystemVariable extends DataStructObject
{

	JdeEVDT getEverestDataTypeID();

	void setEverestDataTypeID( JdeEVDT digevdt );
	
	SystemVariableID getVariableID();

	void setVariableID( SystemVariableID digevdt ); 
	


	/**
	 * SystemVariableID enum class
	 */
	public static final class SystemVariableID extends EnumBase
	{
		
		//variable_id will start from 101 onwards
		public static final SystemVariableID BSFNReturnCode	= new SystemVariableID( "Business Function Return Code", (short)101 );
		public static final 
		SystemVariableID CurrentFormMode		= new SystemVariableID( "Current Form Mode", (short)102 );
		public static final SystemVariableID TableIOReturnCode	= new SystemVariableID( "Table IO return Code", (short)103 );
		/**
		 * Descriptions change style here: DragMode and most later entries use upper-case names
		 * such as "DRAG_MODE" instead of spaced phrases.
		 */
		public static final SystemVariableID DragMode		= new SystemVariableID( "DRAG_MODE", (short)104 );
		public static final SystemVariableID StartProcessStatus	= new SystemVariableID( "STARTPROCSTATUS", (short)105 );
        /**
         * Numbers skip from 105 to 108, and later from 111 to 125, so 106, 107 and 112 to 124
         * belong to no constant in this class.
         */
        public static final SystemVariableID ApplicationMode	= new SystemVariableID( "APPLICATION_MODE", (short)108 );
        public static final SystemVariableID EngineType 		= new SystemVariableID( "ENGINE_TYPE", (short)109 );
        public static final SystemVariableID TPCommitStatus 		= new SystemVariableID( "TP_COMMIT_STATUS", (short)110 );  
        public static final SystemVariableID TPFormStatus 		= new SystemVariableID( "TP_FORM_STATUS", (short)111 );

        public static final
	SystemVariableID ClientType		= new SystemVariableID( "CLIENT_TYPE", (short)125 );
	public static final SystemVariableID CurrWizardAction 	= new SystemVariableID( "CURR_WIZARD_ACTION", (short)126 );

		private SystemVariableID( String desc, short num )
		{
			super( desc, SystemVariableID.class, num );
		}

		/**
		 * Delegates to EnumBase keyed by SystemVariableID.class and casts the result; for example,
		 * 110 gives TPCommitStatus.
		 */
		public static SystemVariableID getEnumFromNum(short n)
		{
			return (SystemVariableID)EnumBase.getEnumFromNum(SystemVariableID.class, n);
		}
	}

}
