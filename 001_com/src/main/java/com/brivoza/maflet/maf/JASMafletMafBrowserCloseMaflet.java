/*
 * service builds the whole page as one string. Its script embeds the escaped window name and a
 * clean-up URL taken from the launcher named in the request. On load, detectClose schedules
 * detectClose2, which chooses between closing straight away and callCleanUp. callCleanUp uses
 * removeWindowState, which reads and rewrites the cookie through getCookie, getCookieVal and
 * setCookie. escapeJsString protects both embedded values inside their double-quoted literals.
 */
package com.brivoza.maflet.maf;

import com.brivoza.base.maf.MAFLauncherNotFoundException;
import com.brivoza.base.util.HTMLEncoder;
import com.drarirex.e1.container.MafletConfig;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * A Maflet that writes a browser close detection page. The page checks
 * whether the opening window is still present; if not, it removes the
 * window's entry from the e1AppState cookie and navigates to the launcher's
 * window close URL before closing itself.
 */
public class JASMafletMafBrowserCloseMaflet extends MafletService
{
  public void init(MafletConfig config) throws MafletException
  {
    super.init(config);
  }
  
  public void service(MafletServiceRequest request, MafletServiceResponse response)
      throws MafletException, IOException
  {
    // The target is HTML-encoded here and JavaScript-escaped again where it is embedded. This
    // HTML-encoded form is also what getWinCloseUrl receives.
    String linkTarget = HTMLEncoder.encode(request.getParameter("jdemafjasLinkTarget"));

    PrintWriter writer = response.getWriter();

    StringBuffer scriptBlock0 = new StringBuffer(2600);
    scriptBlock0.append("<html><head><title>Browser Close Detection</title>");
    scriptBlock0.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">");
    scriptBlock0.append("<script type=text/javascript>\n");
    scriptBlock0.append("var retryCount = 0;\n");
    scriptBlock0.append("var windowToCheck=\"").append(escapeJsString(linkTarget)).append("\";\n");
    scriptBlock0.append("var closeUrl=\"");

    // If no launcher has this id, the exception is swallowed and closeUrl is written with nothing
    // between its quotes.
    String launcherId = request.getParameter("jdemafjasLauncher");
    try
    {
      MafletMafLauncher launcher = MafletMafLauncherFactory.getMAFLauncher(launcherId);
      scriptBlock0.append(escapeJsString(launcher.getWinCloseUrl(request, linkTarget)));
    }
    catch (MAFLauncherNotFoundException e)
    {
      // do nothing
    }
    scriptBlock0.append("\";\n");

    scriptBlock0.append("function detectClose() {\n");
    // detectClose schedules detectClose2 only once, 100 ms after the body's onload.
    scriptBlock0.append("window.setTimeout(\"detectClose2()\", 100); }\n");
    
    scriptBlock0.append("function detectClose2() {\n");
    // opener exists
    scriptBlock0.append("if (window.opener) {\n");
    // opener closed
    scriptBlock0.append("try {\n");
    scriptBlock0.append("if (window.opener.closed) {\n");
    scriptBlock0.append("callCleanUp(1);\n");
    scriptBlock0.append("return; } else { \n");
    scriptBlock0.append("window.close();} } catch (e) {\n");
    scriptBlock0.append("callCleanUp(2);\n");
    scriptBlock0.append("return; } } else {\n");
    scriptBlock0.append("callCleanUp(4);\n");
    scriptBlock0.append("return; } }\n");
    scriptBlock0.append("function callCleanUp(number) {\n");
    // The cookie entry is removed before navigating to closeUrl. A busy wait of 500 ms then holds
    // the page before window.close().
    scriptBlock0.append("window.removeWindowState(window.windowToCheck);\n");
    scriptBlock0.append("window.location=window.closeUrl;\n");
    scriptBlock0.append("var x = (new Date()).getTime();\n");
    scriptBlock0.append("var y = x + 500;\n");
    scriptBlock0.append("while ((new Date()).getTime() < y){/* do nothing */}\n");
    scriptBlock0.append("window.close();}\n");
    // Entries have the form compId:windowName and each ends in '|'. Every entry whose window name
    // differs is copied back, so "A:w1|B:w2|" with w2 removed becomes "A:w1|". Text after the last
    // '|' is dropped.
    scriptBlock0.append("function removeWindowState(removeWindowName) {\n");
    scriptBlock0.append("var runAppCookie=window.getCookie(\"e1AppState\");\n");
    scriptBlock0.append("if (runAppCookie!=null) {\n");
    scriptBlock0.append("var i=0, j=0, sb=\"\", clen=runAppCookie.length;\n");
    scriptBlock0.append("while (i < clen) {\n");
    scriptBlock0.append("i = runAppCookie.indexOf(\"|\", i)+1;\n");
    scriptBlock0.append("if (i == 0) break;\n");
    scriptBlock0.append("var singleEntry=runAppCookie.substring(j,i-1);\n");
    scriptBlock0.append("j=i;\n");
    scriptBlock0.append("var k=singleEntry.indexOf(\":\");\n");
    scriptBlock0.append("var compId = singleEntry.substring(0,k);\n");
    scriptBlock0.append("var windowName = singleEntry.substring(k+1);\n");
    scriptBlock0.append("if(windowName!=removeWindowName) {\n");
    scriptBlock0.append("sb += compId + \":\" + windowName + \"|\"; } }\n");
    // The empty expires, domain and secure arguments are falsy, so only path=/ is added and the
    // cookie has no expiry date.
    scriptBlock0.append("window.setCookie(\"e1AppState\", sb, \"\", \"/\", \"\", \"\"); } }\n");

    scriptBlock0.append("function setCookie(name,value,expires,path,domain,secure) {\n");
    scriptBlock0.append("document.cookie = name + \"=\" + value +\n");
    scriptBlock0.append("((expires) ? \"; expires=\" + expires.toGMTString() : \"\") + \n");
    scriptBlock0.append("((path) ? \"; path=\" + path : \"\") +\n");
    scriptBlock0.append("((domain) ? \"; domain=\" + domain : \"\") +\n");
    scriptBlock0.append("((secure) ? \"; secure\" : \"\"); }\n");

    scriptBlock0.append("function getCookie(name) {\n");
    scriptBlock0.append("var arg = name + \"=\";\n");
    scriptBlock0.append("var alen = arg.length;\n");
    scriptBlock0.append("var clen = document.cookie.length;\n");
    scriptBlock0.append("var i = 0;\n");
    // Looks for name= at the start of document.cookie and after each space. It returns the
    // unescaped value through getCookieVal, or null when the name is absent.
    scriptBlock0.append("while (i < clen) {\n");
    scriptBlock0.append("var j = i + alen;\n");
    scriptBlock0.append("if (document.cookie.substring(i, j) == arg)\n");
    scriptBlock0.append("return this.getCookieVal (j);\n");
    scriptBlock0.append("i = document.cookie.indexOf(\" \", i) + 1;\n");
    scriptBlock0.append("if (i == 0) break; }\n");
    scriptBlock0.append("return null; } \n");

    scriptBlock0.append("function getCookieVal(offset) {\n");
    scriptBlock0.append("var endstr = document.cookie.indexOf (\";\", offset);\n");
    scriptBlock0.append("if (endstr == -1)\n");
    scriptBlock0.append("endstr = document.cookie.length;\n");
    scriptBlock0.append("return unescape(document.cookie.substring(offset, endstr)); }\n");

    scriptBlock0.append("</script></head>");
    scriptBlock0.append("<body onload=detectClose();></body></html>");
    
    writer.write(scriptBlock0.toString());
    writer.close();
  }

  private static String escapeJsString(String s)
  {
    if (s == null)
      return null;
    StringBuffer out = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c < 0x20 || c == 0x2028 || c == 0x2029)
      {
        String hex = Integer.toHexString(c);
        out.append("\\u");
        for (int k = hex.length(); k < 4; k++)
          out.append('0');
        out.append(hex);
      }
      else
      {
        out.append(c);
      }
    }
    return out.toString();
  }
}
