/*
 * Defines a closed set of spec type values, each pairing a text label with a short code from 0 to
 * 29 and registered with EnumBase under this class. The short constants give the raw codes, and
 * each object constant is built from the code constant of the same name, so BUSFUNC carries label
 * "BUSFUNC" and code 1. The static helpers pass JdeSpecType.class and a key to EnumBase and cast
 * the result, so lookups by code or label go through EnumBase for this class. The constructor is
 * private, so the thirty constants declared here are the only instances this class creates.
 */
package com.drarirex.pt.e1.base.metadata.types;

import com.brivoza.base.util.EnumBase;

import java.util.Collection;

/**
 * JDE specification types
 */
public final class JdeSpecType extends EnumBase
{
	/**
	 * Codes run without gaps from 0 to 29, and a code of 0 names UNDEFINED. A new type needs a new
	 * code here and a matching instance below, and a reused code would give two instances the same
	 * number.
	 */
	public static final short UNDEFINED_TYPE = 0;
	public static final short BUSFUNC_TYPE = 1;
	public static final short BUSVIEW_TYPE = 2;
	public static final short DDCLMN_TYPE = 3;
	public static final short DDDICT_TYPE = 4;
	public static final short DDKEYD_TYPE = 5;
	public static final short DDKEYH_TYPE = 6;
	public static final short DDTABL_TYPE = 7;
	public static final short DDTEXT_TYPE = 8;
	public static final short DSTMPL_TYPE = 9;
	public static final short FDASPEC_TYPE = 10;
	public static final short FDATEXT_TYPE = 11;
	public static final short GBRLINK_TYPE = 12;
	public static final short GBRSPEC_TYPE = 13;
	public static final short GLBLTBL_TYPE = 14;
	public static final short JDEAPP_TYPE = 15;
	public static final short JDEAUTH_TYPE = 16;
	public static final short JDECLIENT_TYPE = 17;
	public static final short JDECODE_TYPE = 18;
	public static final short JDEKRNL_TYPE = 19;
	public static final short JDEMOD_TYPE = 20;
	public static final short JDESEC_TYPE = 21;
	public static final short POTEXT_TYPE = 22;
	public static final short RDASPEC_TYPE = 23;
	public static final short RDATEXT_TYPE = 24;
	public static final short SMRTTMPL_TYPE = 25;
	public static final short SVRDTL_TYPE = 26;
	public static final short SVRHDR_TYPE = 27;
	public static final short WORKFLOW_TYPE = 28;
	public static final short MANIFEST_TYPE = 29;
	
	/**
	 * Each label is spelled exactly like its field name and paired with the same-named code, for
	 * example DDTABL with 7. getEnumFromLabel takes these labels, so renaming one changes what a
	 * label lookup finds.
	 */
	public static final JdeSpecType UNDEFINED = new JdeSpecType("UNDEFINED",UNDEFINED_TYPE);
	public static final JdeSpecType BUSFUNC = new JdeSpecType("BUSFUNC",BUSFUNC_TYPE);
	public static final JdeSpecType BUSVIEW = new JdeSpecType("BUSVIEW",BUSVIEW_TYPE);
	public static final JdeSpecType DDCLMN = new JdeSpecType("DDCLMN",DDCLMN_TYPE);
	public static final JdeSpecType DDDICT = new JdeSpecType("DDDICT",DDDICT_TYPE);
	public static final JdeSpecType DDKEYD = new JdeSpecType("DDKEYD",DDKEYD_TYPE);
	public static final JdeSpecType DDKEYH = new JdeSpecType("DDKEYH",DDKEYH_TYPE);
	public static final JdeSpecType DDTABL = new JdeSpecType("DDTABL",DDTABL_TYPE);
	public static final JdeSpecType DDTEXT = new JdeSpecType("DDTEXT",DDTEXT_TYPE);
	public static final JdeSpecType DSTMPL = new JdeSpecType("DSTMPL",DSTMPL_TYPE);
	public static final JdeSpecType FDASPEC = new JdeSpecType("FDASPEC",FDASPEC_TYPE);
	public static final JdeSpecType FDATEXT = new JdeSpecType("FDATEXT",FDATEXT_TYPE);
	public static final JdeSpecType GBRLINK = new JdeSpecType("GBRLINK",GBRLINK_TYPE);
	public static final JdeSpecType GBRSPEC = new JdeSpecType("GBRSPEC",GBRSPEC_TYPE);
	public static final JdeSpecType GLBLTBL = new JdeSpecType("GLBLTBL",GLBLTBL_TYPE);
	public static final JdeSpecType JDEAPP = new JdeSpecType("JDEAPP",JDEAPP_TYPE);
	public static final JdeSpecType JDEAUTH = new JdeSpecType("JDEAUTH",JDEAUTH_TYPE);
	public static final JdeSpecType JDECLIENT = new JdeSpecType("JDECLIENT",JDECLIENT_TYPE);
	public static final JdeSpecType JDECODE = new JdeSpecType("JDECODE",JDECODE_TYPE);
	public static final JdeSpecType JDEKRNL = new JdeSpecType("JDEKRNL",JDEKRNL_TYPE);
	public static final JdeSpecType JDEMOD = new JdeSpecType("JDEMOD",JDEMOD_TYPE);
	public static final JdeSpecType JDESEC = new JdeSpecType("JDESEC",JDESEC_TYPE);
	public static final JdeSpecType POTEXT = new JdeSpecType("POTEXT",POTEXT_TYPE);
	public static final JdeSpecType RDASPEC = new JdeSpecType("RDASPEC",RDASPEC_TYPE);
	public static final JdeSpecType RDATEXT = new JdeSpecType("RDATEXT",RDATEXT_TYPE);
	public static final JdeSpecType SMRTTMPL= new JdeSpecType("SMRTTMPL",SMRTTMPL_TYPE);
	public static final JdeSpecType SVRDTL = new JdeSpecType("SVRDTL",SVRDTL_TYPE);
	public static final JdeSpecType SVRHDR = new JdeSpecType("SVRHDR",SVRHDR_TYPE);
	public static final JdeSpecType WORKFLOW = new JdeSpecType("WORKFLOW",WORKFLOW_TYPE);
	public static final JdeSpecType MANIFEST = new JdeSpecType("MANIFEST",MANIFEST_TYPE);
	
	/**
	 * The label, this class and the code all go to EnumBase, which is what the static lookups
	 * below rely on.
	 */
	private JdeSpecType(String label, short num){
		super(label,JdeSpecType.class,num);
	}
	
	/**
	 * Casts EnumBase's result to this type, so passing 7 asks EnumBase for the instance registered
	 * with code 7, DDTABL.
	 */
	public static JdeSpecType getEnumFromNum(short num){
		return (JdeSpecType)EnumBase.getEnumFromNum(JdeSpecType.class,num);
	}
	
	public static JdeSpecType getEnumFromLabel(String label){
		return (JdeSpecType)EnumBase.getEnumFromLabel(JdeSpecType.class,label);
	}
	
	public static int getNumOfSpecTypes(){
		return EnumBase.getNumOfEnum(JdeSpecType.class);
	}
	
	/**
	 * The Collection is raw, so callers must cast each element to JdeSpecType.
	 */
	public static Collection getSpecTypes(){
		return EnumBase.getValues(JdeSpecType.class);
	}
	
}
