package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.StringUtils;
import com.brivoza.system.lib.JdeUtil;

import java.io.UnsupportedEncodingException;

/**
 * Converts RTF held in Java strings to plain text by scanning the string's UTF-16LE bytes. Only
 * characters with a zero high byte count as RTF syntax.
 */
public class RTF {
    public RTF() {
    }
    private static int _lparen	= 0x7B;   // '{'
    private static int _rparen	= 0x7D;   // '}'
    private static int _backslash = 0x5C; // '\'
    private static int _backquote = 0x27; // '''
    private static int _unicode = 0x75;   // 'u'
    private static int _cr	    = 0x0d;	  // carriage return
    private static int _lf		= 0x0a;	  // line feed
    private static int _space	= 0x20;	  // space bar
    private static int _limit	= 200;
    private static E1Logger sE1Logger = JdeLog.getE1Logger(RTF.class);

    /**
     * Returns the text, converted from RTF to plain text if allowed
     * @param strRTF String
     * @param allowRTF boolean
     * @param codepageName String
     * @return String
     */
	 public static String getText(String strRTF,boolean allowRTF,String codepageName) {
		// Null and empty input are returned unchanged.
		if (strRTF == null)
			return strRTF;
		if (strRTF.length() == 0)
			return strRTF;
		byte[] strRTFRV = RTF.writeToBinary(strRTF);
		return RTF.getText(strRTFRV,allowRTF,codepageName);
	}
   /**
    * Same as getText with allowRTF true.
    */
   public static String getText(String strRTF,String codepageName) {
		if (strRTF == null)
			return strRTF;
		if (strRTF.length() == 0)
			return strRTF;
		byte[] strRTFRV = RTF.writeToBinary(strRTF);
		return RTF.getText(strRTFRV,true,codepageName);
	}
	/**
	 *
	 * @param txt String
	 * @return byte[]
	 */
	private static byte[] writeToBinary(String txt){

		byte[] byteText = null;
		if (txt!=null){
		    try{
                // Every Java runtime supports UTF-16LE; if the catch ever ran, null would be
                // returned.
                byteText = txt.getBytes("UTF-16LE"); //$NON-NLS-1$
		    }catch (UnsupportedEncodingException ex) {
			   sE1Logger.severe(JdeLogComponent.JAS,"RTF.writeToBinary() : trying MediaObject writeToBinary()", null, null, ex); //$NON-NLS-1$
		    }
		}
		return byteText;
	}
	/**
	 * Decode the UTF-16LE byte array, converting RTF to plain text if allowed
	 * Note there are 2 bytes for each character found in the bytearray
	 * @param byteText byte[]
	 * @return String
	 */
	private static String getText(byte[] byteText,boolean allowRTF, String codepageName)  {

		String Text = null;
		if (byteText!=null){
			if (RTF.isRTF(byteText) && allowRTF)
				Text = RTF.toPlainText(byteText, 0, byteText.length, codepageName);
			else{
			    try{
				    Text  = new String(byteText,"UTF-16LE"); //$NON-NLS-1$
			    }catch (UnsupportedEncodingException ex) {
				  sE1Logger.severe(JdeLogComponent.JAS,"RTF.getText() : trying MediaObject getText()", null, null, ex); //$NON-NLS-1$
                }

			}

    	// Truncate string if it has a embedded 0
			if (Text != null) {
				// Removes the '\0' tail left by toPlainText, and also anything after a NUL in the
				// input itself.
				int i = Text.indexOf('\0');
				if (i >=0)
					Text = Text.substring(0,i);
			}
    	}
		return Text;
	}

	/**
	 * Determines if the text is in RTF format or not
	 *
	 * @return boolean
	 */
	public static boolean isRTF(byte[] text) {
		if(text == null || text.length < 10)
			return false;

		// Matches "{\rtf" stored as UTF-16LE, each ASCII character followed by a zero byte. Fewer
		// than 10 bytes cannot hold it.
		if (text[1] == 0 && text[0] == _lparen &&

				text[3] == 0 && text[2] == _backslash &&
				text[5] == 0 && text[4] == 'r' &&
				text[7] == 0 && text[6] == 't' &&
				text[9] == 0 && text[8] == 'f' )
		  return true;
		else
		  return false;
	}
	/**
	 * Take the RTF byte array and make it readable
	 * @param inbyte byte[]
	 * @param start int
	 * @param len int
	 * @param codepageName String
	 * @return String
	 */

	public static String toPlainText(byte[] inbyte, int start, int len, String codepageName) {
		int x =0,limit=0, k =0, pRTF = 0;
		int tabCount=1;
		byte[] parameterBuf = new byte[_limit];
	    int depth = 0;
	    boolean isParam = false;
	    boolean inlineCR = false;
	    byte[] outText = new byte[len];
	    String wanted = null;
	    int cnt = 0;
	    int pTxt = 0;
	    String RTFPlainText = null;
	    limit = (len -2 )/2;


	    byte[] byTemp = null;



		try{

		    // Each pass reads one UTF-16LE character: the low byte at pTxt and the high byte at
		    // pTxt+1. limit=(len-2)/2 stops one character early so pTxt+1 stays inside the array.
		    // For example, len 20 reads characters 0 to 8.
		    for ( x=0,pTxt = 0; x < limit && pTxt < len; x++, pTxt++) {
		    	// New section = depth
		    	if(inbyte[pTxt+1] == 0x00 && inbyte[pTxt] == _lparen && inlineCR == false)
		        depth = depth + 1;
		      else if(inbyte[pTxt+1] == 0x00 && inbyte[pTxt] == _rparen && inlineCR == false){
		        depth = depth -1;

                // Add a 'space' to the output if tab is found
                if(isParam && new String(parameterBuf,0,cnt,"UTF-16LE").equals("tab")){ //$NON-NLS-1$
                	outText[pRTF++] = (byte)_space;
                	outText[pRTF++] = 0x00;
                }
		        isParam = false;
		        }
		        // Start of a control word or an escaped character
		      else if(inbyte[pTxt+1] == 0x00 && inbyte[pTxt] == _backslash && inlineCR == false) {
		         // inlineCR stays true for exactly the next character, because continue skips the
		         // reset at the loop end. A '{', '}' or '\' there is written as a literal and does
		         // not change depth.
		         inlineCR = true;
		         isParam = true;
		         cnt = 0;
		         // Hex escape \'hh, optionally followed by a second one
		         if(depth <=1 && pTxt + 3 < len  && inbyte[pTxt+3] == 0x00 && inbyte[pTxt+2] == _backquote){
		         	byTemp = new byte[4];
		         	int idx =0;

		         	byteslot:
		         	while(true){
		         	   // pTxt points at the backslash, so +4 and +2 land on the low bytes of the
		         	   // two hex digits. A second \'hh right after is read the same way, giving 2
		         	   // or 4 digits that are decoded together.
		         	   byTemp[idx++] = inbyte[pTxt+=4];
		         	   byTemp[idx++] = inbyte[pTxt+=2];
		         	   if(pTxt + 5  < len && inbyte[pTxt+3] == 0x00 &&  inbyte[pTxt+2] == _backslash && inbyte[pTxt+5] == 0x00 &&  inbyte[pTxt+4] == _backquote){
		         	   	 byTemp[idx++] = inbyte[pTxt+=6];
		        	     byTemp[idx++] = inbyte[pTxt+=2];
		         	   }
		         	   // Together with the loop's pTxt++, this moves past the high byte of the
		         	   // last digit.
		         	   pTxt= pTxt+1;
		         	   // Counts the quote and the two hex digits; the loop's own x++ counts the
		         	   // backslash.
		         	   x = x + 3;
		         	   String s = new String(byTemp,0,idx);
		         	   byte[] b =StringUtils.hexToByte(s);
		         	   String encoding = null;
		         	   if(codepageName != null && codepageName.length() != 0) {
		         	     String cp = JdeUtil.getCodePage(codepageName);
		         	     encoding = JdeUtil.getEncoding(cp);
		         	   }

		         	   // Without a codepage name, or one that maps to no encoding, the platform
		         	   // default charset is used.
		         	   if(encoding != null)
		         	      RTFPlainText = new String(b,encoding);
		         	   else
		         	      RTFPlainText = new String(b);

		         	   // Transfer bytes back to 'outtext'
		         	   byte tmp[] = RTFPlainText.getBytes("UTF-16LE"); //$NON-NLS-1$
		         	   int tlen = tmp.length;
		         	   for( int j = 0;j< tlen;j++)
		         	      outText[pRTF++] = tmp[j];
		         	   break byteslot;
		         	} // while

		         	inlineCR = false;
		         	isParam =false;
		         	tabCount = 1;
		         	continue;

		         }
               else if(depth <=1 && pTxt + 6 < len  && inbyte[pTxt+2] == _unicode && inbyte[pTxt+3] == 0x00 && (Character.isDigit((char)inbyte[pTxt+4]) || inbyte[pTxt+4] == '-') && inbyte[pTxt+5] == 0x00 && Character.isDigit((char)inbyte[pTxt+6]) ){
		            byte TempParam[] = new byte[10];
		      		int Index=0;
		            pTxt=pTxt+4;
		            x++;
		            while(pTxt<len && (Character.isDigit((char)inbyte[pTxt]) || (Index == 0 && inbyte[pTxt] == '-')) )
		               {
		                  TempParam[Index++] = inbyte[pTxt];   // handle unicode chars
		                  pTxt=pTxt+2;
		               x++;
		               }

		            // Skip the '?' fallback character, or the space that ends the control word
		            if(pTxt<len && (inbyte[pTxt] == 0x3f || inbyte[pTxt] == _space)){
		              pTxt++;
		              x++;
		            }
		            else {
		              pTxt--;
		            }
		            
		            int charNum = Integer.parseInt(new String(TempParam,0,Index));
		            
		            Character unicode = new Character((char)charNum);

		            String unicodeStr = new String(unicode+"");
		            byte[] unicodeByte = unicodeStr.getBytes("UTF-16LE");
		            
		            for(int i=0; i<unicodeByte.length; i++){
		            	outText[pRTF++] = unicodeByte[i];
		            }
		      		isParam = false;
                  	inlineCR = false;
                  	tabCount = 1;
                  	continue;

		         }

				// Skip the second byte of the '\'
		         pTxt++;


		        continue;
		        }
		      else if((inbyte[pTxt+1] == 0x00 && inbyte[pTxt] == _cr || inbyte[pTxt+1] == 0x00 && inbyte[pTxt] == _lf) && isParam == false){
		        // not collecting a control word, so this is a raw CR or LF
			      if(depth > 1 || tabCount != 0) {
			           pTxt++;
			           continue;
		           }
		           else {
		            // Transfer CR back to 'outtext'
		            outText[pRTF++] = inbyte[pTxt];
		            outText[pRTF++] = inbyte[pTxt+1];
		            }

		        }
		      else if(isParam == true && inbyte[pTxt+1] == 0x00 && inbyte[pTxt] == _space){
		        // A space ends a control word and is consumed. "tab" becomes one space, and "par"
		        // only sets tabCount.
		        isParam = false;
		        wanted = new String(parameterBuf,0,cnt,"UTF-16LE"); //$NON-NLS-1$
		        if(wanted.compareTo("tab")== 0 ){
		           outText[pRTF++] = (byte)_space;
		           outText[pRTF++] = 0x00;
		           tabCount = 1;
		           }
		        else if(wanted.compareTo("par") == 0){
		           tabCount = 1;
		           }
		        cnt=0;
		        }
		      else if(depth <= 1 && (isParam == false || (inlineCR == true && (inbyte[pTxt+1] == 0x00 && inbyte[pTxt] == _lparen || inbyte[pTxt+1]== 0x00 && inbyte[pTxt] == _rparen || inbyte[pTxt+1]== 0x00 && inbyte[pTxt] == _backslash)))){
		        // Plain text or an escaped '{', '}' or '\'
		        // Transfer char back to 'outtext'
		        outText[pRTF++] = inbyte[pTxt];
		        // The second byte of the UTF-16LE char
		        outText[pRTF++] = inbyte[pTxt+1];
		        isParam = false;
		        tabCount = 0;
                }
		      else if(isParam == true && (parameterBuf[0] == 0x00 && parameterBuf[1] == 0x00 && inbyte[pTxt+1] == 0x00 && inbyte[pTxt] == _lf || parameterBuf[1] == 0x00 && parameterBuf[0] == _cr && inbyte[pTxt+1] == 0x00 && inbyte[pTxt] == _lf || !new String(parameterBuf,0,cnt,"UTF-16LE").equals("par") && (inbyte[pTxt+1] == 0x00 && inbyte[pTxt] == _cr || inbyte[pTxt+1] == 0x00 && inbyte[pTxt] == _lf))){
                  // Transfer CR & LF to outtext
                 isParam = false;
                 // A CR or LF ending a control word other than "par" becomes one CRLF. tabCount=1
                 // then makes the raw LF that follows be dropped, so the pair is not doubled.
                 outText[pRTF++] = (byte)_cr;
                 outText[pRTF++] = 0x00;
                 outText[pRTF++] = (byte)_lf;
                 outText[pRTF++] = 0x00;
                 tabCount = 1;
                 cnt = 0;
	        }
	      if(isParam == true) {
	      	// Control word characters are buffered as byte pairs; parameterBuf holds _limit bytes,
	      	// that is 100 characters.
	      	parameterBuf[cnt++] = inbyte[pTxt];
	        parameterBuf[cnt++] = inbyte[pTxt+1];
	      }
	     inlineCR = false;
	     pTxt++;
	     }//x

	   byte[] byTemp2 = new byte[pRTF];
	   int l=0;
	   for(int m=0;m<pRTF;m++){
	    		if(outText[m] == 0x27){
					byte b1 = outText[m+1];
					byte b2 = outText[m+2];
	    			int bt1 = 0, bt2 = 0;
	    			if(b1 > 0x60)
	    				bt1 = b1 - 0x57;
					else if(b1 > 0x40)
	    				bt1 = b1 - 0x37;
					else
	    				bt1 = b1 - 0x30;
	    			if(b2 > 0x60)
	    				bt2 = b2 - 0x57;
					else if(b2 > 0x40)
	    				bt2 = b2 - 0x37;
					else
	    				bt2 = b2 - 0x30;

					byTemp2[l++] = (byte)(bt1*16 + bt2);
					m = m + 2;
	    		}
				else{
					byTemp2[l++] = outText[m];
	    		}
			}
	   	// All len bytes are decoded, so the unused tail of outText becomes '\0' characters.
	   	RTFPlainText = new String(outText,"UTF-16LE"); //$NON-NLS-1$
		wanted = null;
		outText = null;
		}
		catch(Exception rtfPlainTextEx){
			if (sE1Logger.isDebug())
			 sE1Logger.debug(JdeLogComponent.JAS, "RTF.ToPlainText() Exception in  RTF ToPlainText()", null, null, rtfPlainTextEx); //$NON-NLS-1$
			// Any exception during parsing gives null, which getText returns unchanged.
			RTFPlainText = null;
	   	}
	   	return RTFPlainText;

	}
}
