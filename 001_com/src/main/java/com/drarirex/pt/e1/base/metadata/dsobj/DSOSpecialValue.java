/*
 * Declares a data-structure object that holds a special value, made of a SpecialValueType tag and
 * a SpecialValueData payload, each with its own getter and setter. The nested SpecialValueType is
 * a closed set of named, numbered constants built on EnumBase. Each constant passes its
 * description, its own class and a short number to the base constructor, and getEnumFromNum turns
 * a stored number back into the matching constant. The numbers fall into two bands: a small band
 * from 0 to 14, and a band that starts at 10000 and climbs from there. Because the constructor is
 * private, the constants declared here are the only instances of the type.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.SpecialValueData;

public interface DSOSpecialValue extends DataStructObject
{
	/**
	 * Returns the tag stored by setType; the interface does not tie a given type to given data, so
	 * the tag and the payload are set on their own.
	 */
	SpecialValueType getType();
	void setType( SpecialValueType s1 );

	/**
	 * Payload kept apart from the type tag; nothing here checks that the data suits the current
	 * type.
	 */
	SpecialValueData getData();
	void setData( SpecialValueData s1 );
	
	
	/**
	 * Each constant is a static final instance created in declaration order when the class is
	 * first initialized. Numbers are cast to short, so every value must stay at or below 32767;
	 * the highest used here is 10090.
	 */
	public static final class SpecialValueType extends EnumBase
	{
		// Generic Base
		public static final SpecialValueType GenericBase		= new SpecialValueType( "Generic Base", (short)0 );
		/**
		 * Generic band: Blank through Alternate take 1 to 14 in a row right after the marker at 0,
		 * so this band has no gaps.
		 */
		public static final SpecialValueType Blank		= new SpecialValueType( "Blank", (short)1 );
		public static final SpecialValueType Zero		= new SpecialValueType( "Zero", (short)2 );
		public static final SpecialValueType One		= new SpecialValueType( "One", (short)3 );
		public static final SpecialValueType None		= new SpecialValueType( "None", (short)4 );
		public static final SpecialValueType Current		= new SpecialValueType( "Current", (short)5 );
		public static final SpecialValueType NullDate		= new SpecialValueType( "Null Date", (short)6 );
		public static final SpecialValueType True		= new SpecialValueType( "True", (short)7 );
		public static final SpecialValueType False		= new SpecialValueType( "False", (short)8 );
		public static final SpecialValueType Home		= new SpecialValueType( "Home", (short)9 );
		public static final SpecialValueType End		= new SpecialValueType( "End", (short)10 );
		public static final SpecialValueType All		= new SpecialValueType( "All", (short)11 );
		public static final SpecialValueType NullTime		= new SpecialValueType( "Null Time", (short)12 );
		public static final SpecialValueType Default		= new SpecialValueType( "Default", (short)13 );	
		public static final SpecialValueType Alternate		= new SpecialValueType( "Alternate", (short)14 );
	
		// Unique Base
		public static final SpecialValueType UniqueBase	= new SpecialValueType( "Unique Base", (short)10000 );
		/**
		 * Unique band: entries count upward from the 10000 marker, with TCYes at 10001 through
		 * TCIfTableExists at 10003, and the rest of the class continues the same sequence.
		 */
		public static final SpecialValueType TCYes		= new SpecialValueType( "TC yes", (short)10001 );
		public static final SpecialValueType TCNo		= new SpecialValueType( "TC No", (short)10002 );	
		public static final SpecialValueType TCIfTableExists	= new SpecialValueType( "TC Table Exists", (short)10003 );
	
	
		/**
		 * NoScale is 10004 and ScaleN is 10004 plus N, with a description showing 10 raised to N
		 * minus 1. For example, Scale3 is 10007 with "Scale by 100", and Scale10 is 10014 with
		 * "Scale by 1000000000".
		 */
		public static final SpecialValueType NoScale		= new SpecialValueType( "No Scale", (short)10004 );
		public static final SpecialValueType Scale1		= new SpecialValueType( "Scale by 1", (short)10005 );
		public static final SpecialValueType Scale2		= new SpecialValueType( "Scale by 10", (short)10006 );
		public static final SpecialValueType Scale3		= new SpecialValueType( "Scale by 100", (short)10007 );
		public static final SpecialValueType Scale4		= new SpecialValueType( "Scale by 1000", (short)10008 );
		public static final SpecialValueType Scale5		= new SpecialValueType( "Scale by 10000", (short)10009 );
		public static final SpecialValueType Scale6		= new SpecialValueType( "Scale by 100000", (short)10010 );
		public static final SpecialValueType Scale7		= new SpecialValueType( "Scale by 1000000", (short)10011 );
		public static final SpecialValueType Scale8		= new SpecialValueType( "Scale by 10000000", (short)10012 );
		public static final SpecialValueType Scale9		= new SpecialValueType( "Scale by 100000000", (short)10013 );
		public static final SpecialValueType Scale10		= new SpecialValueType( "Scale by 1000000000", (short)10014 );
	
		/**
		 * Node entries take 10015 to 10023 with no gaps; the spacing in these declarations varies,
		 * but the values are consecutive.
		 */
		public static final SpecialValueType  DropNodeAsFirstChild       =  new SpecialValueType( "Drop Node As First Child", (short)10015);
		public static final SpecialValueType  CurrentFetchedNode         =  new SpecialValueType( "Current Fetched Node", (short)10016);
		public static final SpecialValueType  CurrentDeletedNode         =  new SpecialValueType( "Current Deleted Node", (short)10017);
		public static final SpecialValueType  RootNode                   =  new SpecialValueType( "Root Node", (short)10018);
		public static final SpecialValueType  AllCurrentChildren       =  new SpecialValueType( "All current Children", (short)10019);	
		public static final SpecialValueType UnderExpandingParent = new SpecialValueType( "Under Expanding Parent", (short)10020);	
		public static final SpecialValueType UseRecipientRule = new SpecialValueType( "Use Recipient Rule", (short)10021);	
		public static final SpecialValueType SingleRecipient = new SpecialValueType( "Single Recipient", (short)10022);	
		public static final SpecialValueType MessageStructType = new SpecialValueType( "Message Struct Type", (short)10023);	

        /**
         * From here on, the description text is the field name itself, unlike the spaced
         * descriptions above such as "Null Date" or "Current Fetched Node".
         */
        public static final SpecialValueType SPCLVAL_CURRENTSUBFORM = new SpecialValueType( "SPCLVAL_CURRENTSUBFORM", (short)10024);	
        public static final SpecialValueType SPCLVAL_SFSAVE = new SpecialValueType( "SPCLVAL_SFSAVE", (short)10025);	
        public static final SpecialValueType SPCLVAL_SFDELETE = new SpecialValueType( "SPCLVAL_SFDELETE", (short)10026);	
        public static final SpecialValueType SPCLVAL_SFFIND = new SpecialValueType( "SPCLVAL_SFFIND", (short)10027);	
        public static final SpecialValueType SPCLVAL_SFCLEAR = new SpecialValueType( "SPCLVAL_SFCLEAR", (short)10028);	
        public static final SpecialValueType SPCLVAL_SFSELECT = new SpecialValueType( "SPCLVAL_SFSELECT", (short)10029);	
        public static final SpecialValueType SPCLVAL_UNDERSPECPARENT = new SpecialValueType( "SPCLVAL_UNDERSPECPARENT", (short)10030);	
        public static final SpecialValueType SPCLVAL_NA = new SpecialValueType( "SPCLVAL_NA", (short)10031);		
        public static final SpecialValueType SPCLVAL_WITHSPECNODEID = new SpecialValueType( "SPCLVAL_WITHSPECNODEID", (short)10032);		
        public static final SpecialValueType SPCLVAL_ALLCHILDREN = new SpecialValueType( "SPCLVAL_ALLCHILDREN", (short)10033);	
        public static final SpecialValueType SPCLVAL_PCINSERT = new SpecialValueType( "SPCLVAL_PCINSERT", (short)10034);	
        public static final SpecialValueType SPCLVAL_PCUPDATE = new SpecialValueType( "SPCLVAL_PCUPDATE", (short)10035);	
        public static final SpecialValueType SPCLVAL_PCPARENTNODE = new SpecialValueType( "SPCLVAL_PCPARENTNODE", (short)10036);	
        public static final SpecialValueType SPCLVAL_PCFIRSTCHILD = new SpecialValueType( "SPCLVAL_PCFIRSTCHILD", (short)10037);	
        public static final SpecialValueType SPCLVAL_PCLASTCHILD = new SpecialValueType( "SPCLVAL_PCLASTCHILD", (short)10038);	
        public static final SpecialValueType SPCLVAL_PCNEXTSIBLING = new SpecialValueType( "SPCLVAL_PCNEXTSIBLING", (short)10039);	
        public static final SpecialValueType SPCLVAL_PCPREVSIBLING = new SpecialValueType( "SPCLVAL_PCPREVSIBLING", (short)10040);	
        public static final SpecialValueType SPCLVAL_CALLOW = new SpecialValueType( "SPCLVAL_CALLOW", (short)10041);		
        public static final SpecialValueType SPCLVAL_CALDEFAULT = new SpecialValueType( "SPCLVAL_CALDEFAULT", (short)10042);		
        public static final SpecialValueType SPCLVAL_CALHIGH = new SpecialValueType( "SPCLVAL_CALHIGH", (short)10043);		
        public static final SpecialValueType SPCLVAL_CALNOCHANGE = new SpecialValueType( "SPCLVAL_CALNOCHANGE", (short)10044);			
        public static final SpecialValueType SPCLVAL_CALDELALLACT = new SpecialValueType( "SPCLVAL_CALDELALLACT", (short)10045);		
        public static final SpecialValueType SPCLVAL_CALDAYVIEW = new SpecialValueType( "SPCLVAL_CALDAYVIEW", (short)10046);		
        public static final SpecialValueType SPCLVAL_CALWEEKVIEW = new SpecialValueType( "SPCLVAL_CALWEEKVIEW", (short)10047);		
        public static final SpecialValueType SPCLVAL_CALMONTHVIEW = new SpecialValueType( "SPCLVAL_CALMONTHVIEW", (short)10048);		
        public static final SpecialValueType SPCLVAL_CALMULTIMONTHVIEW = new SpecialValueType( "SPCLVAL_CALMULTIMONTHVIEW", (short)10049);		
        public static final SpecialValueType SPCLVAL_CALSUNDAY = new SpecialValueType( "SPCLVAL_CALSUNDAY", (short)10050);		
        public static final SpecialValueType SPCLVAL_CALMONDAY = new SpecialValueType( "SPCLVAL_CALMONDAY", (short)10051);		
        public static final SpecialValueType SPCLVAL_CALTUESDAY = new SpecialValueType( "SPCLVAL_CALTUESDAY", (short)10052);		
        public static final SpecialValueType SPCLVAL_CALWEDNESDAY = new SpecialValueType( "SPCLVAL_CALWEDNESDAY", (short)10053);		
        public static final SpecialValueType SPCLVAL_CALTHURSDAY = new SpecialValueType( "SPCLVAL_CALTHURSDAY", (short)10054);		
        public static final SpecialValueType SPCLVAL_CALFRIDAY = new SpecialValueType( "SPCLVAL_CALFRIDAY", (short)10055);		
        public static final SpecialValueType SPCLVAL_CALSATURDAY = new SpecialValueType( "SPCLVAL_CALSATURDAY", (short)10056);		
        public static final SpecialValueType SPCLVAL_CALCHOOSECALBITMAP = new SpecialValueType( "SPCLVAL_CALCHOOSECALBITMAP", (short)10057);		
        public static final SpecialValueType SPCLVAL_CALDEFAULTCALBITMAP = new SpecialValueType( "SPCLVAL_CALDEFAULTCALBITMAP", (short)10058);		
        public static final SpecialValueType SPCLVAL_REMOVEALL = new SpecialValueType( "SPCLVAL_REMOVEALL", (short)10059);		
        public static final SpecialValueType SPCLVAL_UNSELECTEDOPTION = new SpecialValueType( "SPCLVAL_UNSELECTEDOPTION", (short)10060);	
        public static final SpecialValueType SPCLVAL_FIRSTROWOPTION = new SpecialValueType( "SPCLVAL_FIRSTROWOPTION", (short)10061);	
        public static final SpecialValueType SPCLVAL_PCENABLED = new SpecialValueType( "SPCLVAL_PCENABLED", (short)10062);	
        public static final SpecialValueType SPCLVAL_PCDISABLED = new SpecialValueType( "SPCLVAL_PCDISABLED", (short)10063);	
        public static final SpecialValueType SPCLVAL_PCROOTACTION = new SpecialValueType( "SPCLVAL_PCROOTACTION", (short)10064);	
        public static final SpecialValueType SPCLVAL_PCACTIONSEPARATOR  = new SpecialValueType( "SPCLVAL_PCACTIONSEPARATOR", (short)10065);	
        public static final SpecialValueType SPCLVAL_SELECTEDOPTION  = new SpecialValueType( "SPCLVAL_SELECTEDOPTION", (short)10066);
        /**
         * Numbers jump from 10066 to 10070, so no constant in this class carries 10067, 10068 or
         * 10069.
         */
        public static final SpecialValueType SPCLVAL_RECIPIENT_TYPE = new SpecialValueType( "SPCLVAL_RECIPIENT_TYPE", (short)10070);

        public static final SpecialValueType SPCLVAL_MAILMERGE = new SpecialValueType( "SPCLVAL_MAILMERGE", (short)10071);
        public static final SpecialValueType SPCLVAL_DOCGEN = new SpecialValueType( "SPCLVAL_DOCGEN", (short)10072);
        public static final SpecialValueType SPCLVAL_STATUS_COMPLETE = new SpecialValueType( "SPCLVAL_STATUS_COMPLETE", (short)10073);
        public static final SpecialValueType SPCLVAL_STATUS_INCOMPLETE = new SpecialValueType( "SPCLVAL_STATUS_INCOMPLETE", (short)10074);
        public static final SpecialValueType SPCLVAL_FORM_MODE_UPDATE = new SpecialValueType( "SPCLVAL_FORM_MODE_UPDATE", (short)10075);
        public static final SpecialValueType SPCLVAL_FORM_MODE_ADD = new SpecialValueType( "SPCLVAL_FORM_MODE_ADD", (short)10076);
        public static final SpecialValueType SPCLVAL_FORM_MODE_COPY = new SpecialValueType( "SPCLVAL_FORM_MODE_COPY", (short)10077);

        /**
         * The three save entries take 10078 to 10080, continuing the run that resumed at 10070.
         */
        public static final SpecialValueType SPCLVAL_SAVECLOSE = new SpecialValueType( "SPCLVAL_SAVECLOSE", (short)10078);
        public static final SpecialValueType SPCLVAL_SAVECONTINUE = new SpecialValueType( "SPCLVAL_SAVECONTINUE", (short)10079);
        public static final SpecialValueType SPCLVAL_SAVECLEAR = new SpecialValueType( "SPCLVAL_SAVECLEAR", (short)10080);

        public static final SpecialValueType SPCLVAL_SETVISIBLE = new SpecialValueType( "SPCLVAL_SETVISIBLE", (short)10081);
        public static final SpecialValueType SPCLVAL_SETHIDDEN = new SpecialValueType( "SPCLVAL_SETHIDDEN", (short)10082);

        public static final SpecialValueType SPCLVAL_IMAGEPICKER = new SpecialValueType( "SPCLVAL_IMAGEPICKER", (short)10083);

        /**
         * Chart entries run 10084 to 10089: two orientations first, then four sides.
         */
        public static final SpecialValueType SPCLVAL_CHART_VERTICAL = new SpecialValueType( "SPCLVAL_CHART_VERTICAL", (short)10084);
        public static final SpecialValueType SPCLVAL_CHART_HORIZONTAL = new SpecialValueType( "SPCLVAL_CHART_HORIZONTAL", (short)10085);

        public static final SpecialValueType SPCLVAL_CHART_LEFT = new SpecialValueType( "SPCLVAL_CHART_LEFT", (short)10086);
        public static final SpecialValueType SPCLVAL_CHART_TOP = new SpecialValueType( "SPCLVAL_CHART_TOP", (short)10087);
        public static final SpecialValueType SPCLVAL_CHART_BOTTOM = new SpecialValueType( "SPCLVAL_CHART_BOTTOM", (short)10088);
        public static final SpecialValueType SPCLVAL_CHART_RIGHT = new SpecialValueType( "SPCLVAL_CHART_RIGHT", (short)10089);

        /**
         * Each number in this class is used by exactly one constant, which is what lets
         * getEnumFromNum return a single constant for a given number.
         */
        public static final SpecialValueType SPCLVAL_GROUPBOX = new SpecialValueType( "SPCLVAL_GROUPBOX", (short)10090);
        /**
         * Passes SpecialValueType.class, and the lookup in getEnumFromNum is keyed by that same
         * class. So number 1 resolves to Blank here even though StructType also uses 1, for
         * TXTSUBST.
         */
        private SpecialValueType( String desc, short num )
		{
			super( desc, SpecialValueType.class, num );
		}

		/**
		 * Delegates to the EnumBase lookup for this class and casts the result. For example,
		 * getEnumFromNum((short)10007) gives Scale3 and getEnumFromNum((short)0) gives
		 * GenericBase.
		 */
		public static SpecialValueType getEnumFromNum(short n)
		{
			return (SpecialValueType)EnumBase.getEnumFromNum(SpecialValueType.class, n);
		}
	}
}
